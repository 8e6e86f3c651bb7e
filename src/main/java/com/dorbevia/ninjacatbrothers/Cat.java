/*
 * Holds one cat's position, size and two bitmaps. skacz starts a move and flips both the shown
 * bitmap and the direction. Repeated update calls then slide x by 0.3 unitx per call until it
 * passes a limit set by the rura positions, which clears lot.
 */
package com.dorbevia.ninjacatbrothers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class Cat {
    boolean playing;
    boolean lot;
    Bitmap image;
    boolean wprawo;
    float x,y,w,h;
    Bitmap image2;
    boolean dead;
    boolean odblokowany;
    boolean type;
    Bitmap currimage;
    void skacz(){
        lot = true;
        // Compares references: when currimage is not image, including while it is still null, the
        // cat switches to image and moves left.
        if(currimage == image){
            currimage = image2;
            wprawo = true;
        }
        else {
            currimage = image;
            wprawo = false;
        }
    }
    void draw(Canvas canvas){
        canvas.drawBitmap(currimage,null,new RectF(x,y,x+w,y+h),null);
    }
    void dednij(){
        if(!GameView.alive) {
            x -= GameView.unitx*0.02f;
            y += GameView.unity*0.05f;
        }
    }
    void update(){
        if(wprawo && lot) {
            // type picks the limits: true keeps x between rura1x + 0.7w and rura2x - w/2, false
            // between rura2x + w/2 and rura3x - w/2; clearing lot makes later updates do nothing
            // until the next skacz.
            if (type && x < GameView.rura2x - w / 2)
                x += GameView.unitx * 0.3f;
            else if (!type && x < GameView.rura3x - w / 2)
                x += GameView.unitx * 0.3f;
            else
                lot = false;
        }
        else if(!wprawo && lot){
            if(type && x > GameView.rura1x + 0.7f*w)
                x -= GameView.unitx * 0.3f;
            else if(!type && x > GameView.rura2x + w / 2)
                x -= GameView.unitx * 0.3f;
            else lot = false;
        }
    }
}
