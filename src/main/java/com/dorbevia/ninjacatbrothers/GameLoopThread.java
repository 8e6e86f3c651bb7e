/*
 * Runs the game on its own thread. After view.initiate, each pass reads GameView.alive once, runs
 * up to two update (or updateMenus) steps of 0.5 ms to catch up with System.nanoTime, and draws
 * one frame on the locked surface canvas. It then sleeps in 1 ms steps until the next frame.
 * running starts false, so setRunning(true) must come before start or the loop exits at once;
 * setRunning(false) ends it after the current pass.
 */
package com.dorbevia.ninjacatbrothers;

import android.graphics.Canvas;

public class GameLoopThread extends Thread {
    private GameView view;
    private boolean running = false;
    private int fps = 30;
    private int frameCount = 0;

    public GameLoopThread(GameView view) {
        this.view = view;
    }

    public void setRunning(boolean run){
        running = run;
    }
    @Override
    public void run() {
        gameLoop();
    }
    private void gameLoop() {
        double lastUpdateTime = System.nanoTime();

        double lastRenderTime = System.nanoTime();
        int lastSecondTime = (int) (lastUpdateTime / 1.0E9);

        this.view.initiate();
        while(this.running) {
            Canvas canvas = null;
            double now = System.nanoTime();
            int updateCount = 0;
            // The game state is read once per frame and used for both update and draw.
            boolean inGame = GameView.alive;
            // Update as many times as needed to catch up with system time.
            if (inGame) {
                // Steps are 5.0E5 ns (0.5 ms), at most two per pass: if 3 ms have passed since
                // lastUpdateTime, only 1 ms is simulated here.
                while (now - lastUpdateTime > 5.0E5 && updateCount < 2) {
                    this.view.update();
                    lastUpdateTime += 5.0E5;
                    ++updateCount;
                }
            } else {
                while (now - lastUpdateTime > 5.0E5 && updateCount < 2) {
                    this.view.updateMenus();
                    lastUpdateTime += 5.0E5;
                    ++updateCount;
                }
            }

            double elapsed = now - lastUpdateTime;

            try {
                // Drops any backlog beyond one step, so the game slows instead of bursting
                // updates: with 3 ms of lag and two steps taken, elapsed is 2 ms and
                // lastUpdateTime becomes now minus 0.5 ms.
                if (elapsed > 5.0E5) {
                    lastUpdateTime = now - 5.0E5;
                }

                canvas = this.view.getHolder().lockCanvas();
                synchronized (this.view.getHolder()) {
                    if (inGame) {
                        this.view.drawGame(canvas);
                    } else {
                        this.view.drawMenus(canvas);
                    }
                }
            } finally {
                // lockCanvas returns null when the surface is not ready; only a canvas that was
                // actually locked is posted.
                if (canvas != null) {
                    this.view.getHolder().unlockCanvasAndPost(canvas);
                }
            }
            lastRenderTime = now;

            // Calculate the fps to be displayed.
            int thisSecond = (int) (lastUpdateTime / 1.0E9);
            if (thisSecond > lastSecondTime) {
                this.fps = this.frameCount;
                this.frameCount = 0;
                lastSecondTime = thisSecond;
            }

            // Wait until the next frame is due.
            while (now - lastRenderTime < 1.0E9 / 45 && now - lastUpdateTime < 5.0E5) {
                Thread.yield();

                try {
                    Thread.sleep(1L);
                } catch (Exception e) {
                }

                now = System.nanoTime();
            }
        }
    }
}
