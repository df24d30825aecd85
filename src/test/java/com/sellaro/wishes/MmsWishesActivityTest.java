package com.sellaro.wishes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MmsWishesActivityTest {
    private final MmsWishesActivity activity = Robolectric.buildActivity(MmsWishesActivity.class,
            new Intent().putExtra("id", 2)).setup().get();
    private final Gallery gallery = activity.findViewById(R.id.gallery);
    private final View gifView = activity.findViewById(R.id.gif_view);
    private final View imageView = activity.findViewById(R.id.imageview);

    /** Idles the main looper until the view shows, while the ImageLoader works in the background. */
    private static void awaitVisible(View view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    private int centrePixel() {
        Bitmap bitmap = Bitmap.createBitmap(gifView.getWidth(), gifView.getHeight(), Bitmap.Config.ARGB_8888);
        gifView.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void aGifPlaysItsFramesAndAPictureShowsInTheImageView() throws Exception {
        assertEquals(2, gallery.getCount());
        awaitVisible(gifView);
        assertEquals(View.GONE, imageView.getVisibility());
        assertEquals(0xFFFDD835, centrePixel());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0xFF8E24AA, centrePixel());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0xFFFDD835, centrePixel());

        gallery.setSelection(1);
        awaitVisible(imageView);
        assertEquals(View.GONE, gifView.getVisibility());
    }

    @Test
    public void tappingThePictureSendsACopyOfItByMms() throws Exception {
        gallery.setSelection(1);
        awaitVisible(imageView);
        imageView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.android.mms", intent.getPackage());
        assertEquals("image/*", intent.getType());
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
        try (InputStream asset = activity.getAssets().open("balloon.png");
                InputStream sent = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(asset.readAllBytes(), sent.readAllBytes());
        }
    }

    @Test
    public void exitClosesTheDatabaseAndDeletesTheCopies() throws Exception {
        awaitVisible(gifView);
        gallery.performItemClick(gallery.getSelectedView(), 0, gallery.getSelectedItemId());
        Uri stream = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        File copy = new File(activity.getFilesDir(), stream.getLastPathSegment());
        assertTrue(copy.exists());

        RuntimeEnvironment.getApplication().onTerminate();
        assertFalse(copy.exists());
        assertNull(WishesDabase.getSQLiteDatabase());
    }

    @Test
    public void aTickedPictureIsStoredAndTheFavouritesMenuShowsOnlyIt() {
        CheckBox box = gallery.getChildAt(0).findViewById(R.id.cb_favorite);
        long id = (Long) box.getTag();
        box.performClick();
        try {
            shadowOf(activity).clickMenuItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, gallery.getCount());
            assertEquals(id, gallery.getItemIdAtPosition(0));
            shadowOf(activity).clickMenuItem(0);
            assertEquals(2, gallery.getCount());
        } finally {
            MmsTable.getMmsTable().setFavorite(id, false);
        }
    }
}
