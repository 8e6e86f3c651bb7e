/*
 * Starts MyActivity under Robolectric with ShadowGameSurface in place of the phone's surface, then
 * calls the screen's create() and destroy() by hand. While the surface exists, the game loop must
 * draw frames and advance the round. Once it is gone, the loop must stop locking the canvas.
 */
package com.dorbevia.ninjacatbrothers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: runs the game on a 1080x1920 phone for about a second, then leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyActivityTest {

    @Test
    public void startsPlaysAndLeaves() throws Exception {
        GameView.alive = true;
        // With meters at 0, any later rise shows that the loop ran update().
        GameView.meters = 0;
        ShadowGameSurface.Screen screen = startGameScreen();
        // The qualifiers w360dp-h640dp at xxhdpi (3x) give 360*3 = 1080 and 640*3 = 1920 pixels.
        assertEquals(1080f, MyActivity.width, 0f);
        assertEquals(1920f, MyActivity.height, 0f);

        screen.create();
        Thread.sleep(1000);
        int frames = screen.frames;
        assertTrue("no frame was drawn", frames > 0);
        assertTrue("the round did not advance", GameView.meters > 0);

        screen.destroy();
        // Read right after destroy(); 300 ms later the count must be unchanged.
        int framesAtDestroy = screen.frames;
        Thread.sleep(300);
        screen.saveLastRoundFrame("target/screen.png");
        assertEquals("the loop went on after surfaceDestroyed", 0, screen.locksAfterDestroyed);
        assertEquals(framesAtDestroy, screen.frames);
    }

    @Test
    public void comesBackAfterLeaving() throws Exception {
        ShadowGameSurface.Screen screen = startGameScreen();

        screen.create();
        Thread.sleep(200);
        screen.destroy();
        int framesAtLeaving = screen.frames;
        // Re-creating the same screen must start drawing again.
        screen.create();
        Thread.sleep(300);
        screen.destroy();
        assertTrue("no frame was drawn after coming back", screen.frames > framesAtLeaving);
        assertEquals(0, screen.locksAfterDestroyed);
    }

    /** Starts MyActivity and returns the screen of the GameView that it shows. */
    private static ShadowGameSurface.Screen startGameScreen() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        GameView view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The cast holds because the shadow's getHolder() returns its Screen.
        return (ShadowGameSurface.Screen) view.getHolder();
    }
}
