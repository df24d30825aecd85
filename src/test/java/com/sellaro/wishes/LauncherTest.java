package com.sellaro.wishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    static final int[] BUTTONS = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5,
            R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_10, R.id.btn_11, R.id.btn_12};
    private final ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
    private final Launcher launcher = controller.get();

    @Test
    public void buttonsShowTheTopLevelCategoriesInCursorOrder() {
        Cursor cursor = WishesDabase.getSQLiteDatabase().rawQuery("SELECT name FROM category WHERE pid=0", null);
        for (int id : BUTTONS) {
            View button = launcher.findViewById(id);
            if (cursor.moveToNext()) {
                assertEquals(View.VISIBLE, button.getVisibility());
                assertEquals(cursor.getString(0), ((TextView) button.findViewById(R.id.tv)).getText().toString());
                assertNotNull(((ImageView) button.findViewById(R.id.iv)).getDrawable());
            } else {
                assertEquals(View.INVISIBLE, button.getVisibility());
            }
        }
        assertEquals(8, cursor.getCount());
        cursor.close();
    }

    @Test
    public void dragMovesBetweenPagesAndTheIndicatorFollows() {
        Workspace workspace = launcher.findViewById(R.id.workspace);
        drag(workspace, 250, 200);
        assertPage(launcher, 0, R.drawable.index_1);
        drag(workspace, 250, 20);
        assertPage(launcher, 1, R.drawable.index_2);

        controller.recreate();
        assertPage(controller.get(), 1, R.drawable.index_2);
        drag(controller.get().findViewById(R.id.workspace), 20, 250);
        assertPage(controller.get(), 0, R.drawable.index_1);
    }

    @Test
    public void logoShowsAboutWithTheVersionName() {
        launcher.findViewById(R.id.iv_logo).performClick();
        TextView text = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.about_text);
        assertEquals(launcher.getString(R.string.about_string, "1.0"), text.getText().toString());
    }

    @Test
    public void firstButtonOpensItsSubcategoriesAndOthersTheirWishes() {
        launcher.findViewById(R.id.btn_2).performClick();
        assertOpened(launcher, WishesActivity.class, 2);
        launcher.findViewById(R.id.btn_1).performClick();
        Intent intent = assertOpened(launcher, CategoryActivity.class, 1);

        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        ListView list = category.findViewById(R.id.listview);
        assertEquals(4, list.getChildCount());
        View row = list.getChildAt(3);
        assertEquals("Christmas", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("The twenty-fifth of December", ((TextView) row.findViewById(R.id.tv_detail)).getText().toString());
        list.performItemClick(row, 3, list.getItemIdAtPosition(3));
        assertOpened(category, WishesActivity.class, 12);
    }

    private static Intent assertOpened(Activity from, Class<?> activity, int id) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("id", -1));
        return intent;
    }

    private static void assertPage(Launcher launcher, int page, int indicator) {
        View decor = launcher.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
        Workspace workspace = launcher.findViewById(R.id.workspace);
        assertEquals(page * workspace.getWidth(), workspace.getScrollX());
        ImageView index = launcher.findViewById(R.id.iv_index);
        assertEquals(indicator, shadowOf(index.getDrawable()).getCreatedFromResId());
    }

    /** A finger put down at fromX, moved to toX over half a second, and lifted. */
    static void drag(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, 100, 0));
    }
}
