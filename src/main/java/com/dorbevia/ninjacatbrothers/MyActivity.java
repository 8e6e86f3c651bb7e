package com.dorbevia.ninjacatbrothers;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class MyActivity extends Activity {
    // Screen size in pixels, read by GameView, Cat, Przeszkoda and Punkt.
    public static float width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView, so the screen size is already stored when the GameView is
        // built.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        setContentView(new GameView(this));
    }
}
