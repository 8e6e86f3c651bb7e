/*
 * A falling pickup. spawn puts it at y 0 in one of four random x positions at half-unit size.
 * update moves it down by speed, and usun moves it to MyActivity.height.
 */
package com.dorbevia.ninjacatbrothers;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.Random;

public class Punkt {
    float x, y, w, h,speed;
    public void update(){
        y += speed;
    }
    void draw(Canvas canvas){
        canvas.drawBitmap(GameView.paczus,null,new RectF(x,y,x+w,y+h),null);
    }
    boolean kolizja(float xcat, float ycat, float wcat, float hcat){
        // Like Przeszkoda, this uses w and wcat as vertical extents, but without the 20-pixel
        // allowance; hcat is not read.
        if((y + w > ycat) && (y < ycat + wcat)){
            if((x + w > xcat) && (x < xcat+wcat))
                return true;
        }
        return false;
    }
    void usun () {
        // After this, update still adds speed on each call, since y has no upper bound here.
        y = MyActivity.height;
    }
    void spawn(){
        Random r = new Random();
        int lane = r.nextInt(4)+1;
        if(lane == 1)
            x = GameView.rura2x - GameView.unitx/3;
        if(lane == 2)
            x = GameView.rura3x - GameView.unitx/3;
        if(lane == 3)
            x = GameView.rura1x + GameView.unitx/2;
        if(lane == 4)
            x = GameView.rura2x + GameView.unitx;
        y = 0;
        w = GameView.unitx/2;
        h = GameView.unity/2;
        // unity is an int, so this divides in whole pixels.
        speed = GameView.unity / 16;
    }
}
