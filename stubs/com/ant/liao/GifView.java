/*
 * Stand-in for com.ant.liao.GifView, the GIF view of the MMS screen, whose jar no registry serves.
 * Glide's gifdecoder decodes the GIF (android.graphics.Movie decodes nothing under Robolectric);
 * the view shows the frames in turn, each for its own delay, scaled to the view.
 */
package com.ant.liao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View implements Runnable {
    private static final String TAG = "GifView";
    private GifDecoder mDecoder;
    private Bitmap mFrame;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Decodes the whole stream, closes it, and starts showing its frames. */
    public void setGifImage(InputStream is) {
        removeCallbacks(this);
        mDecoder = null;
        mFrame = null;
        try {
            StandardGifDecoder decoder = new StandardGifDecoder(new BitmapProvider());
            if (decoder.read(is.readAllBytes()) == GifDecoder.STATUS_OK && decoder.getFrameCount() > 0) {
                mDecoder = decoder;
                run();
            }
            is.close();
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
        invalidate();
    }

    /** Shows the next frame and schedules the one after it. */
    @Override
    public void run() {
        mDecoder.advance();
        mFrame = mDecoder.getNextFrame();
        invalidate();
        if (mDecoder.getFrameCount() > 1) {
            postDelayed(this, mDecoder.getNextDelay());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFrame != null) {
            canvas.drawBitmap(mFrame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    private static class BitmapProvider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
