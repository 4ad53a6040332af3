/*
 * Test helpers and a runnable test that launch ActivityVideoDetails under Robolectric against
 * ApiServer. open must drain the held AsyncTask work and then the main looper before the activity
 * shows the API's answer; player fetches the player object from the activity's YouTube fragment.
 */
package com.valnevia.kpopvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.valnevia.util.Constant;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ApiServer;

/**
 * The start: does the host's part under Robolectric. Opens the video that -Dvideo names the way a
 * notification does, waits for the API's answer, saves target/screen.png and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Opens ActivityVideoDetails for the video id with the given extras and lets its request finish. */
    static ActivityController<ActivityVideoDetails> open(String id, Intent intent) throws Exception {
        // Does nothing after the first call, so every open in one run shares a single server.
        ApiServer.start();
        // Set before the activity is built, so the id is in place when its lifecycle runs.
        Constant.LATEST_IDD = id;
        PausedExecutorService executor = new PausedExecutorService();
        // Background work waits in this executor until runAll, so the request runs at a known
        // point.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        ActivityController<ActivityVideoDetails> controller = Robolectric.buildActivity(ActivityVideoDetails.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ActivityVideoDetails.class)).setup();
        executor.runAll();
        // Runs what the background work posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static YouTubePlayerSupportFragment.StandInPlayer player(ActivityVideoDetails activity) {
        // player stays null until the fragment's initialize has run, which start allows for when
        // printing.
        return ((YouTubePlayerSupportFragment) activity.getSupportFragmentManager().findFragmentById(R.id.youtube_player_fragment)).player;
    }

    @Test
    public void start() throws Exception {
        ActivityVideoDetails activity = open(System.getProperty("video", "1"), new Intent().putExtra("isNotification", true)).get();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes draw produce real pixels for the PNG.
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its target folder must already exist.
        FileOutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Toolbar title: " + activity.toolbar.getTitle());
        System.out.println("Player loaded: " + (player(activity) == null ? null : player(activity).videoId));
        System.out.println("Screenshot: target/screen.png");
    }
}
