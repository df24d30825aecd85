package com.sellaro.wishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import login.LoginServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The app reaches the login stand-in as its HTTP proxy; each test starts the app on a host it sets up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NamedNetworkInfo.class)
public class LoginTest {
    static LoginServer server;
    private final WishesApp app = (WishesApp) RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LoginServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Lets the notice of the start Robolectric made (on its default mobile network) go first. */
    @Before
    public void awaitFirstNotice() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(Login.class.getName())) {
                thread.join();
            }
        }
        server.getForms().clear();
    }

    @Test
    public void startPostsTheLaunchNotice() throws Exception {
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setLine1Number("5550100");
        telephony.setDeviceId("356938035643809");
        telephony.setSubscriberId("310260000000001");
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.onCreate();

        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("telephone", "5550100");
        expected.put("imei", "356938035643809");
        expected.put("imsi", "310260000000001");
        expected.put("version_code", "1");
        expected.put("start_count", String.valueOf(PreferenceManager.getDefaultSharedPreferences(app).getLong("start_count", 0)));
        assertEquals("2", expected.get("start_count"));
        assertEquals(expected, server.getForms().poll(20, TimeUnit.SECONDS));
    }

    @Test
    public void noNetworkNoRequest() throws Exception {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.onCreate();
        assertNull(server.getForms().poll(2, TimeUnit.SECONDS));
    }
}
