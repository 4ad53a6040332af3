/*
 * Publishes whether it is stopped in Constant.MAIN_STOP, clearing it in onResume and setting it in
 * onStop, each after the super call.
 */
package com.valnevia.kpopvideoplayer;

import android.support.v7.app.AppCompatActivity;

import com.valnevia.util.Constant;

/**
 * The app's start screen; the video details screen returns here and watches whether it is stopped.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onResume() {
        super.onResume();
        Constant.MAIN_STOP = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Constant.MAIN_STOP = true;
    }
}
