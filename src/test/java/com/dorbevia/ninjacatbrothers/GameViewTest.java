package com.dorbevia.ninjacatbrothers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/**
 * The jobs a player reaches, on a 1080x1920 phone (unitx and unity 120 px after initiate). The
 * tests call update() and updateMenus() as GameLoopThread does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameViewTest {

    /** The GameView that MyActivity creates, after the initiate() that the loop runs first. */
    private static GameView start() {
        // GameView keeps its state in statics that outlive one test, so each test resets them
        // first.
        GameView.unloc = new boolean[3][9];
        GameView.xprzycisk = 0;
        GameView.yprzycisk = 0;
        GameView.points = 0;
        GameView.alive = true;
        // away from the multiples of 50 and 40 + 20 at which pots and donuts may spawn
        GameView.meters = 1;
        // setup() runs onCreate, which stores the screen size and builds the GameView.
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        GameView view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // No surface is created in these tests, so the loop never starts and initiate() is called
        // by hand.
        view.initiate();
        return view;
    }

    private static void tap(GameView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Only a down event is sent, with no up to follow.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static void update(GameView view, int times) {
        for (int i = 0; i < times; i++) view.update();
    }

    /** Lets the menu slide up until it takes taps. */
    private static void showMenu(GameView view) {
        // Eighty menu steps are taken as enough; until the menu is up, a tap is not counted.
        for (int i = 0; i < 80; i++) view.updateMenus();
    }

    private static Bitmap sprite(GameView view, String name) throws Exception {
        // Looked up by name at run time, so renaming a sprite field fails here, not at compile
        // time.
        Field field = GameView.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Bitmap) field.get(view);
    }

    @Test
    public void playRound() {
        GameView.BEST_SCORE = 0;
        GameView view = start();
        Cat cat1 = view.cat1, cat2 = view.cat2;

        // the round starts with both cats jumping to the middle pipe; one in the air does not jump again
        assertTrue(cat1.lot);
        // cat1 is still in the air, so this tap leaves its direction as it was.
        tap(view, 100, 1000);
        assertTrue(cat1.wprawo);
        update(view, 12);
        assertFalse(cat1.lot);
        // Each cat rests half its width to one side of the pipe, within 0.3 of a cat width.
        assertEquals(GameView.rura2x - cat1.w / 2, cat1.x, cat1.w * 0.3f);
        assertEquals(GameView.rura2x + cat2.w / 2, cat2.x, cat2.w * 0.3f);

        // a tap on the left half sends cat1 back to the left pipe, where it stops
        tap(view, 100, 1000);
        assertTrue(cat1.lot);
        update(view, 12);
        float x = cat1.x;
        // One more update after landing must leave the cat where it stopped.
        update(view, 1);
        assertFalse(cat1.lot);
        assertEquals(x, cat1.x, 0f);
        assertEquals(GameView.rura1x + cat1.w / 2, cat1.x, cat1.w * 0.3f);
        assertEquals(GameView.rura2x + cat2.w / 2, cat2.x, cat2.w * 0.3f);

        // a tap on the right half sends cat2 to the right pipe
        tap(view, 1000, 1000);
        update(view, 12);
        assertFalse(cat2.lot);
        assertEquals(GameView.rura3x - cat2.w / 2, cat2.x, cat2.w * 0.3f);
        // Meters began at 1, and 12 + 12 + 1 + 12 = 37 updates have run, one meter each: 38.
        assertEquals(38, GameView.meters);

        // a donut that meets a cat is a point
        Punkt donut = new Punkt();
        donut.spawn();
        donut.x = cat1.x;
        donut.y = cat1.y;
        view.m[0] = donut;
        // Set together with the donut placed in slot 0, as this test needs for the next update.
        view.myszcounter = 1;
        update(view, 1);
        assertEquals(1, GameView.points);

        // a falling pot that meets a cat ends the round: the pot breaks and that cat falls
        Przeszkoda pot = new Przeszkoda();
        pot.spawn(0);
        pot.x = cat2.x;
        pot.y = cat2.y;
        view.p[0] = pot;
        view.spawncounter = 1;
        update(view, 1);
        assertFalse(GameView.alive);
        assertTrue(pot.rozwalony);
        float y1 = cat1.y, y2 = cat2.y;
        // After the round ends, update() no longer runs; updateMenus() drops only the cat that was
        // hit.
        view.updateMenus();
        assertEquals(y1, cat1.y, 0f);
        assertTrue(cat2.y > y2);
        assertEquals(39, GameView.meters);
        // BEST_SCORE was reset to 0 above, so this round's 39 becomes the best.
        assertEquals(39, GameView.BEST_SCORE);
    }

    @Test
    public void mainMenuStartsARoundOpensTheShopAndTheStats() {
        GameView view = start();
        GameView.alive = false;
        tap(view, 540, 300);
        assertFalse("a tap counted before the menu was up", GameView.alive);

        showMenu(view);
        tap(view, 540, 300);
        assertTrue(GameView.alive);
        // Play starts meters again from 0.
        assertEquals(0, GameView.meters);
        assertEquals(1, view.trybmenu);

        GameView.alive = false;
        showMenu(view);
        tap(view, 540, 960);
        assertEquals(2, view.trybmenu);

        // Play in the shop starts a round; ending it brings the main menu back.
        tap(view, 540, 200);
        GameView.alive = false;
        showMenu(view);
        tap(view, 540, 1500);
        assertEquals(3, view.trybmenu);
    }

    @Test
    public void catShopSellsSelectsAndPlays() throws Exception {
        GameView view = start();
        GameView.alive = false;
        showMenu(view);
        tap(view, 540, 960);

        // cell (0, 1) costs 50: bought with exactly 50, and never charged again
        GameView.points = 50;
        // Cell (0, 1) is unloc[0][1]; its price equals the points held.
        tap(view, 300, 564);
        assertTrue(GameView.unloc[0][1]);
        assertEquals(0, GameView.points);
        GameView.points = 100;
        // Tapping an owned cell again only selects it.
        tap(view, 300, 564);
        assertEquals(100, GameView.points);

        // cell (0, 2) costs 75: selected, but left locked
        GameView.points = 60;
        tap(view, 300, 708);
        // Cell (0, 2) sets xprzycisk to 2 and yprzycisk to 0.
        assertEquals(2, GameView.xprzycisk);
        assertEquals(0, GameView.yprzycisk);
        assertFalse(GameView.unloc[0][2]);
        assertEquals(60, GameView.points);

        // Play with a locked cat selected: the default cat
        tap(view, 540, 200);
        assertTrue(GameView.alive);
        // The default sprites are kot1b on cat1 and kot1 on cat2.
        assertSame(sprite(view, "kot1b"), view.cat1.image);
        assertSame(sprite(view, "kot1"), view.cat2.image2);

        // Play with the owned cat selected: its sprites on both cats
        GameView.alive = false;
        showMenu(view);
        tap(view, 540, 960);
        // Selects the cat bought above; no points are left to charge.
        tap(view, 300, 564);
        tap(view, 540, 200);
        assertSame(sprite(view, "bialy2"), view.cat1.image);
        assertSame(sprite(view, "bialy1"), view.cat2.image2);
    }

    @Test
    public void statsScreen() {
        GameView.BEST_SCORE = 0;
        GameView view = start();
        GameView.unloc[0][1] = true;
        GameView.points = 30;
        GameView.alive = false;
        showMenu(view);
        // GAMES_PLAYED is never reset, so the count before Play is kept.
        int games = GameView.GAMES_PLAYED;
        tap(view, 540, 300);

        // Stands for the meters of a round; opening the stats raises BEST_SCORE from 0 to it.
        GameView.meters = 77;
        GameView.alive = false;
        showMenu(view);
        tap(view, 540, 1500);
        assertEquals(3, view.trybmenu);
        assertEquals(77, GameView.BEST_SCORE);
        assertEquals(games + 1, GameView.GAMES_PLAYED);
        // The 30 points held plus the 50 paid for cell (0, 1).
        assertEquals(30 + 50, view.oglpkt);
        // With unloc[0][1] the only cell set, catsu is 2.
        assertEquals(2, view.catsu);

        // only its Play area is live, and it leads back to the main menu
        tap(view, 540, 1000);
        assertEquals(3, view.trybmenu);
        tap(view, 540, 200);
        assertEquals(1, view.trybmenu);
        assertFalse(GameView.alive);
    }
}
