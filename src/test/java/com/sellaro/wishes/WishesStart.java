/*
 * Builds the app's launcher activity under Robolectric with native graphics, prints the label of
 * each visible button listed in LauncherTest.BUTTONS, and saves the drawn window to
 * target/launcher.png. It then waits for one form at the login server before stopping it; the
 * server is started once for the class, before the test runs.
 */
package com.sellaro.wishes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (README): the host creates WishesApp from the manifest, on a mobile network whose
 * proxy is the login stand-in, then the manifest's launcher activity. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NamedNetworkInfo.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishesStart {
    @BeforeClass
    public static void startLoginServer() throws Exception {
        LoginTest.startServer();
    }

    @Test
    public void start() throws Exception {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sellaro.wishes");
        // The activity class is taken from the manifest's launch intent instead of being named
        // here, and setup() takes it through create, start and resume so its views have a size.
        Activity launcher = Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main)
                .setup().get();
        for (int id : LauncherTest.BUTTONS) {
            View button = launcher.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                System.out.println("button: " + ((TextView) button.findViewById(R.id.tv)).getText());
            }
        }
        View decor = launcher.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/launcher.png");
        // poll gives up after 20 seconds and returns null if no form has arrived; the server is
        // stopped either way.
        LoginTest.server.getForms().poll(20, TimeUnit.SECONDS);
        LoginTest.stopServer();
    }
}
