package com.sellaro.wishes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WishesActivityTest {
    static final String FIRST = "Happy birthday! May all your wishes come true.";

    static WishesActivity open(int id) {
        return Robolectric.buildActivity(WishesActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    /** The text of the list's first wish (position 0 is the header). */
    static TextView firstText(WishesActivity activity) {
        ListView list = activity.findViewById(R.id.listview);
        return list.getChildAt(1).findViewById(R.id.tv_text);
    }

    private static void setFix(boolean prefixOn, String prefix, boolean suffixOn, String suffix) {
        RuntimeEnvironment.getApplication().getSharedPreferences("fixor", Context.MODE_PRIVATE).edit()
                .putBoolean("prefix_able", prefixOn).putString("prefix_text", prefix)
                .putBoolean("suffix_able", suffixOn).putString("suffix_text", suffix).commit();
    }

    @Test
    public void textsShowWithPrefixAndSuffixAndATapSendsOneBySms() {
        setFix(true, "Dear Ann, ", true, " -- Bob");
        WishesActivity activity = open(2);
        assertEquals(1 + 3, ((ListView) activity.findViewById(R.id.listview)).getCount());
        TextView text = firstText(activity);
        assertEquals("  Dear Ann, " + FIRST + " -- Bob", text.getText().toString());

        text.performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms", sms.getData().getScheme());
        assertEquals("Dear Ann, " + FIRST + " -- Bob", sms.getStringExtra("sms_body"));
    }

    @Test
    public void onlyAnEnabledNonEmptyPrefixOrSuffixIsShownAndColoured() {
        int end = 2 + FIRST.length();
        assertSpans(true, "P:", false, " :S", "  P:" + FIRST, 2, 4);
        assertSpans(false, "P:", true, " :S", "  " + FIRST + " :S", end, end + 3);
        assertSpans(true, "P:", true, " :S", "  P:" + FIRST + " :S", 2, 4, end + 2, end + 5);
        assertSpans(true, "", false, "", "  " + FIRST);
    }

    private static void assertSpans(boolean prefixOn, String prefix, boolean suffixOn, String suffix, String shown, int... ranges) {
        setFix(prefixOn, prefix, suffixOn, suffix);
        WishesActivity activity = open(2);
        Spanned text = (Spanned) firstText(activity).getText();
        assertEquals(shown, text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        int[] found = new int[spans.length * 2];
        for (int i = 0; i < spans.length; i++) {
            assertEquals(activity.getResources().getColor(R.color.fixtextColor), spans[i].getForegroundColor());
            found[2 * i] = text.getSpanStart(spans[i]);
            found[2 * i + 1] = text.getSpanEnd(spans[i]);
        }
        assertArrayEquals(ranges, found);
    }

    @Test
    public void aTickedFavouriteIsStoredAndTheFavouritesListShowsIt() {
        WishesActivity activity = open(2);
        ListView list = activity.findViewById(R.id.listview);
        CheckBox box = list.getChildAt(2).findViewById(R.id.cb_favorite);
        long id = (Long) box.getTag();
        box.performClick();
        try {
            assertEquals(1, favorite(id));
            activity.findViewById(R.id.ib_favorites).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1 + 1, list.getCount());
            assertFalse(activity.findViewById(R.id.ib_favorites).isEnabled());
            assertTrue(activity.findViewById(R.id.ib_all).isEnabled());
            RoboMenu menu = new RoboMenu(activity);
            activity.onPrepareOptionsMenu(menu);
            assertTrue(menu.findItem(0).isEnabled());
            assertFalse(menu.findItem(1).isEnabled());

            shadowOf(activity).clickMenuItem(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1 + 3, list.getCount());
            assertFalse(activity.findViewById(R.id.ib_all).isEnabled());
            shadowOf(activity).clickMenuItem(2);
            assertEquals(FixorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            WishesTable.getWishesTable().setFavorite(id, false);
        }

        WishesActivity none = open(3);
        none.findViewById(R.id.ib_favorites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) none.findViewById(R.id.listview)).getCount());
    }

    private static int favorite(long id) {
        Cursor cursor = WishesDabase.getSQLiteDatabase().rawQuery("SELECT favorite FROM wishes WHERE _id=" + id, null);
        cursor.moveToFirst();
        int favorite = cursor.getInt(0);
        cursor.close();
        return favorite;
    }

    @Test
    public void aLongPressOffersCopyAndShareAndSendsNoSms() {
        WishesActivity activity = open(2);
        TextView text = firstText(activity);
        longPress(text);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new String[] {"Copy", "Share"}, dialog.getItems());
        dialog.clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(FIRST, clipboard.getText().toString());
        assertEquals(activity.getString(R.string.copy_tip), ShadowToast.getTextOfLatestToast());

        longPress(text);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.chooser_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(FIRST, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A touch held past the long-press timeout, then released. */
    private static void longPress(TextView view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
