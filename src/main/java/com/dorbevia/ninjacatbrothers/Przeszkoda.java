/*
 * A falling obstacle. spawn(0) places it above the screen at one of four random x positions with
 * one of six random fall speeds. update moves it down while it is above MyActivity.height, and
 * kolizja tests it against a cat's box. After rozwal it draws as four half-size pieces: x and x2
 * drift apart, while x3 and x4 stay at the spawn x.
 */
package com.dorbevia.ninjacatbrothers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.Random;

public class Przeszkoda {
    float x, y, x2, x3 ,x4,w, h;
    boolean rozwalony = false;
    float speed;
    public Bitmap image;


    public void update(){
        // Once it reaches the screen height it stops moving, and draw skips it.
        if (y < MyActivity.height) y += speed;
        if(rozwalony){
            x -= speed/3.0f;
            x2 += speed/2.5f;
        }
    }
    void draw(Canvas canvas){
        if(y<MyActivity.height) {
            if (!rozwalony)
                canvas.drawBitmap(GameView.doniczka, null, new RectF(x, y, x + w, y + h), null);
            else {
                canvas.drawBitmap(GameView.odp1, null, new RectF(x, y, x + w/2, y + h/2), null);
                canvas.drawBitmap(GameView.odp2, null, new RectF(x2, y, x2 + w/2, y + h/2), null);
                canvas.drawBitmap(GameView.odp3, null, new RectF(x4, y, x4 + w/2, y + h/2), null);
                canvas.drawBitmap(GameView.odp4, null, new RectF(x3, y, x3 + w/2, y + h/2), null);
            }

        }
    }
    boolean kolizja(float xcat, float ycat, float wcat, float hcat){
        // The vertical overlap uses the obstacle's w and the cat's wcat as heights, with a
        // 20-pixel allowance at the obstacle's top; hcat is not read.
        if((y + w > ycat) && (y + 20 < ycat + wcat)){
            if((x + w > xcat) && (x < xcat+wcat))
                return true;
        }
        return false;
    }
    void rozwal () {
        rozwalony = true;
    }
    /**
     * Only rand == 0 respawns; any other value leaves every field unchanged.
     */
    void spawn(int rand){
        if(rand == 0) {
            Random r = new Random();
            int lane = r.nextInt(4) + 1;
            if(lane == 1)
                x = GameView.rura2x - GameView.unitx;
            if(lane == 2)
                x = GameView.rura3x - GameView.unitx/2;
            if(lane == 3)
                x = GameView.rura1x + GameView.unitx/2;
            if(lane == 4)
                x = GameView.rura2x + GameView.unitx;
            y = -100;
            w = GameView.unitx;
            h = GameView.unity;
            int d = r.nextInt(6) + 1;
            x2 = x;
            x3 = x;
            x4 = x;
            // speed is unity divided by a value from 12 to 14.5; for example, unity 1340 with d 1
            // gives 100 px per update.
            if (d == 1) speed = GameView.unity / 13.4f;
            if (d == 2) speed = GameView.unity / 13.0f;
            if (d == 3) speed = GameView.unity / 12.5f;
            if (d == 4) speed = GameView.unity / 12.0f;
            if (d == 5) speed = GameView.unity / 14.0f;
            if (d == 6) speed = GameView.unity / 14.5f;
        }
    }
}
