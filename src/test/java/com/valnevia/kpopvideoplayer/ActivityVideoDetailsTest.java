/*
 * Robolectric tests of ActivityVideoDetails: each opens a video through Start.open against the
 * local API server, then drives menus, buttons, touches and the player that Start.player returns,
 * and checks views, Constant and the databases. Constant's fields are static, so the closing-timer
 * test sets MAIN_STOP itself instead of relying on its starting value.
 */
package com.valnevia.kpopvideoplayer;

import static com.valnevia.kpopvideoplayer.Start.open;
import static com.valnevia.kpopvideoplayer.Start.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.youtube.player.YouTubePlayerSupportFragment.StandInPlayer;
import com.valnevia.favorite.RecentDatabaseHelper;
import com.valnevia.util.Constant;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityVideoDetailsTest {

    // In videos.json, videos 1, 2 and 3 are "Boy Groups", 4 and 5 "Girl Groups".
    static ActivityVideoDetails open(String id) throws Exception {
        // Start.open is written out in full because this method shadows the static import of the
        // same name.
        return Start.open(id, new Intent()).get();
    }

    static void click(ActivityVideoDetails activity, int id) {
        activity.findViewById(id).performClick();
    }

    static int icon(ActivityVideoDetails activity, int id) {
        // getCreatedFromResId gives the drawable resource the image was loaded from, so callers
        // compare the result with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static boolean selected(ActivityVideoDetails activity, int position) {
        // Idles the main looper first so a pending rebind from setSelectedPosition is laid out; a
        // position that isn't laid out gives a null holder and a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.recyclerViewRelatedVideo.findViewHolderForAdapterPosition(position).itemView.isSelected();
    }

    static void menu(ActivityVideoDetails activity, int id) {
        // Selects the item straight through onOptionsItemSelected, with no toolbar click.
        activity.onOptionsItemSelected(activity.menu.findItem(id));
    }

    @Test
    public void opensTheVideoFromANotification() throws Exception {
        ActivityVideoDetails activity = Start.open("4", new Intent().putExtra("isNotification", true)).get();
        // Video 4 is a Girl Groups video, and the toolbar shows its category name.
        assertEquals("Girl Groups", activity.toolbar.getTitle());
        assertEquals("gT6Jm9uBv2D", player(activity).videoId);
        // Once the answer is applied, the progress bar is gone and the main layout is visible.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.linearLayoutMain.getVisibility());
    }

    @Test
    public void tappingARelatedVideoPlaysIt() throws Exception {
        ActivityVideoDetails activity = open("2");
        // Video 2's category holds videos 1, 2 and 3, so there are three rows, with video 2
        // selected at position 1.
        assertEquals(3, activity.relatedAdapter.getItemCount());
        assertTrue(selected(activity, 1));
        View row = activity.recyclerViewRelatedVideo.findViewHolderForAdapterPosition(2).itemView;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and point, 5 px inside row 2, make a single tap for
        // RecyclerTouchListener's detector, which reports position 2, that is video 3.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.recyclerViewRelatedVideo.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getLeft() + 5, row.getTop() + 5, 0));
        }
        assertEquals("3", Constant.LATEST_IDD);
        assertEquals("zC4Hn7yQs1K", player(activity).videoId);
        assertTrue(selected(activity, 2));
        assertFalse(selected(activity, 1));
    }

    @Test
    public void favouriteMenuTogglesTheVideo() throws Exception {
        ActivityVideoDetails activity = open("1");
        // The first selection stores video 1 as a favourite, switches the first menu icon to
        // ic_fav_hov and toasts favourite_add; the second selection reverses all three.
        menu(activity, R.id.menu_fav);
        assertTrue(activity.databaseHelper.getFavouriteById("1"));
        assertEquals(R.drawable.ic_fav_hov, shadowOf(activity.menu.getItem(0).getIcon()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.favourite_add), ShadowToast.getTextOfLatestToast());
        menu(activity, R.id.menu_fav);
        assertFalse(activity.databaseHelper.getFavouriteById("1"));
        assertEquals(R.drawable.ic_fav, shadowOf(activity.menu.getItem(0).getIcon()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.favourite_remove), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedFromFavouritesTheRelatedListIsTheFavourites() throws Exception {
        // Favouriting 4 and then 1 stores them in that order; opened with the favorite extra, the
        // related list is those two rows, 4 at position 0 and video 1 selected at position 1.
        menu(open("4"), R.id.menu_fav);
        menu(open("1"), R.id.menu_fav);
        ActivityVideoDetails activity = Start.open("1", new Intent().putExtra("favorite", true)).get();
        assertEquals(2, activity.relatedAdapter.getItemCount());
        assertEquals("4", activity.mVideoListRelated.get(0).getId());
        assertTrue(selected(activity, 1));
    }

    @Test
    public void recentsRecordAVideoOnce() throws Exception {
        open("5");
        // Opening video 5 twice must leave a single recentfavourite row for it, since the table
        // itself accepts repeated ids.
        open("5");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1, DatabaseUtils.queryNumEntries(new RecentDatabaseHelper(context).getReadableDatabase(), "recentfavourite", "id=?", new String[]{"5"}));
    }

    @Test
    public void shareSendsTitleUrlAndMessage() throws Exception {
        ActivityVideoDetails activity = open("5");
        menu(activity, R.id.menu_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The text is the title, the YouTube watch URL for its video id, then share_msg followed
        // by the package name, with newlines between them.
        assertEquals("Cherry Pop (Performance)\nhttps://www.youtube.com/watch?v=wF5Xr1oPe8S\n"
                + activity.getString(R.string.share_msg) + activity.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
        // Id 99 isn't in videos.json, so the server's answer lists no video and share starts
        // nothing.
        activity = open("99");
        menu(activity, R.id.menu_share);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playerControls() throws Exception {
        ActivityController<ActivityVideoDetails> controller = Start.open("1", new Intent());
        ActivityVideoDetails activity = controller.get();
        StandInPlayer player = player(activity);
        // While playing, the button shows the pause icon; each click flips playing and the icon.
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, icon(activity, R.id.play_btn));
        click(activity, R.id.play_btn);
        assertFalse(player.playing);
        assertEquals(R.drawable.ic_play_circle_outline_black_24dp, icon(activity, R.id.play_btn));
        click(activity, R.id.play_btn);
        assertTrue(player.playing);

        // Forward from video 1 moves to position 1, video 2; rewind goes back to video 1, whose
        // category, Boy Groups, is the title.
        click(activity, R.id.forward_btn);
        assertEquals("pL8Vd2tRw5E", player.videoId);
        assertEquals("2", Constant.LATEST_IDD);
        click(activity, R.id.rewind_btn);
        assertEquals("kq1Zb3mNx0A", player.videoId);
        assertEquals("Boy Groups", activity.toolbar.getTitle());

        int[] icons = {R.drawable.ic_repeat_orange_24dp, R.drawable.ic_repeat_one_black_24dp, R.drawable.ic_repeat_black_24dp};
        // mRepeatType cycles 1, 2, 0, which is mode % 3, with icons[mode - 1] shown after each
        // click.
        for (int mode = 1; mode <= 3; mode++) {
            click(activity, R.id.repeat_btn);
            assertEquals(mode % 3, activity.mRepeatType);
            assertEquals(icons[mode - 1], icon(activity, R.id.repeat_btn));
        }

        click(activity, R.id.fullscreen_btn);
        assertTrue(player.fullscreen);

        // A fresh paused executor holds the recreated activity's background work until runAll, as
        // Start.open does.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        controller.recreate();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        // The restored fragment brings back video 1, and forward still reaches video 2, so the
        // list position survives recreation.
        assertEquals("kq1Zb3mNx0A", player(activity).videoId);
        click(activity, R.id.forward_btn);
        assertEquals("pL8Vd2tRw5E", player(activity).videoId);
    }

    @Test
    public void endOfVideoFollowsTheRepeatMode() throws Exception {
        ActivityVideoDetails activity = open("1");
        StandInPlayer player = player(activity);
        // One click sets repeat mode 1: ending video 1 loads video 2 and selects its row.
        click(activity, R.id.repeat_btn);
        player.endVideo();
        assertEquals("pL8Vd2tRw5E", player.videoId);
        assertTrue(selected(activity, 1));
        // A second click sets mode 2: ending at 90 s restarts the same video from 0 and keeps it
        // playing.
        click(activity, R.id.repeat_btn);
        player.seekToMillis(90000);
        player.endVideo();
        assertEquals("pL8Vd2tRw5E", player.videoId);
        assertEquals(0, player.positionMillis);
        assertTrue(player.playing);
    }

    @Test
    public void backFromANotificationOpensMainActivity() throws Exception {
        ActivityVideoDetails activity = Start.open("1", new Intent().putExtra("isNotification", true)).get();
        // Home after a notification launch starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
        // finishes this screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesAMinuteAfterStoppingWhileMainIsStopped() throws Exception {
        Constant.MAIN_STOP = true;
        ActivityController<ActivityVideoDetails> controller = Start.open("1", new Intent());
        controller.pause().stop();
        // The screen is still running 59 s after stop and is finishing once a full 60 s have
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(controller.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void noAnswerShowsNoDataAndNoNetworkSendsNoRequest() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Port 1 sends the app's request away from the API server, so no answer arrives; finally
        // restores the port for later tests.
        System.setProperty("http.proxyPort", "1");
        try {
            ActivityVideoDetails activity = open("1");
            // A failed request toasts no_data and leaves the related adapter unbuilt.
            assertEquals(activity.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
            assertNull(activity.relatedAdapter);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the activity sends nothing: the title stays app_name and no
        // adapter is made.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityVideoDetails activity = open("1");
        assertEquals(activity.getString(R.string.app_name), activity.toolbar.getTitle());
        assertNull(activity.relatedAdapter);
    }

    @Test
    public void rewindAtTheFirstRestartsAndForwardStopsAtTheLast() throws Exception {
        ActivityVideoDetails activity = open("1");
        StandInPlayer player = player(activity);
        // At the first video, rewind from 5 s seeks back to 0 instead of changing video.
        player.seekToMillis(5000);
        click(activity, R.id.rewind_btn);
        assertEquals(0, player.positionMillis);
        assertEquals("kq1Zb3mNx0A", player.videoId);

        activity = open("3");
        player = player(activity);
        // Video 3 is last, at position 2: forward does nothing, and in repeat mode 1 its end loads
        // no further video.
        click(activity, R.id.forward_btn);
        click(activity, R.id.repeat_btn);
        player.endVideo();
        assertEquals("zC4Hn7yQs1K", player.videoId);
        assertEquals(2, activity.mCurrentPosition);
    }
}
