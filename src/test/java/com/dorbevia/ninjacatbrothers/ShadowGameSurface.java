package com.dorbevia.ninjacatbrothers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test-side stand-in for the screen that a phone gives a SurfaceView. Robolectric's own holder
 * never creates the surface and its lockCanvas() returns null; this one draws each frame into a
 * Bitmap of the screen's size while the surface exists, and keeps a copy of the last frame posted
 * while a round runs. The test calls create() and destroy() as the phone would; once the surface
 * is gone, lockCanvas() returns null again.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {
    /**
     * The same holder is returned on every call, so callbacks the view adds are the ones create()
     * and destroy() call.
     */
    private final Screen screen = new Screen();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return screen;
    }

    public static class Screen extends FakeSurfaceHolder {
        private Bitmap bitmap, lastRoundFrame;
        /**
         * Written by the test thread and read by the loop thread.
         */
        private volatile boolean exists;
        /**
         * Written on the loop thread and read by the test thread.
         */
        volatile int frames, locksAfterDestroyed;

        void create() {
            // Needs the size stored by MyActivity.onCreate, 1080x1920 on the test phone.
            bitmap = Bitmap.createBitmap((int) MyActivity.width, (int) MyActivity.height, Bitmap.Config.ARGB_8888);
            // Starts blank, so saving works even if no frame was posted while a round ran.
            lastRoundFrame = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Set only once the bitmaps exist, so no lock finds them missing.
            exists = true;
            for (SurfaceHolder.Callback callback : getCallbacks()) callback.surfaceCreated(this);
        }

        void destroy() {
            // As on a phone, the surface stays usable until surfaceDestroyed returns; only later
            // locks are counted.
            for (SurfaceHolder.Callback callback : getCallbacks()) callback.surfaceDestroyed(this);
            exists = false;
        }

        void saveLastRoundFrame(String path) throws IOException {
            try (FileOutputStream out = new FileOutputStream(path)) {
                lastRoundFrame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        @Override
        public Canvas lockCanvas() {
            if (!exists) {
                locksAfterDestroyed++;
                return null;
            }
            return new Canvas(bitmap);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            frames++;
            // Copied only while a round runs, so menu frames after a loss never replace it.
            if (GameView.alive) new Canvas(lastRoundFrame).drawBitmap(bitmap, 0, 0, null);
        }
    }
}
