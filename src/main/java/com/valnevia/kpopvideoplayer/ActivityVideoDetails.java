/*
 * Fetches one video's details from a web service and plays the video in an embedded YouTube
 * player, with a horizontal strip of related or favourite videos the user can step through.
 * onCreate builds a request for the video named in Constant.LATEST_IDD and runs getVideoDetail.
 * Its onPostExecute parses the reply into mVideoList and mVideoListRelated and then calls
 * setResultSlider. setResultSlider starts the player through initializeYoutubePlayer, records the
 * video in the recent table and binds the strip. Every navigation path (strip click, rewind,
 * forward, auto-advance) updates mCurrentPosition, itemVideo and Constant.LATEST_IDD together, and
 * the favourite and share menu items act on that shared current video.
 */
package com.valnevia.kpopvideoplayer;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valnevia.adapter.RelatedAdapter;
import com.valnevia.favorite.DatabaseHelper;
import com.valnevia.favorite.RecentDatabaseHelper;
import com.valnevia.item.ItemMostView;
import com.valnevia.util.API;
import com.valnevia.util.Constant;
import com.valnevia.util.ItemOffsetDecoration;
import com.valnevia.util.JsonUtils;
import com.valnevia.util.RecyclerTouchListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityVideoDetails extends AppCompatActivity {

    Toolbar toolbar;
    JsonUtils jsonUtils;

    TextView textViewTitle, text_cat, text_time, text_show, textViewView;
    ImageView imageViewPlay;
    WebView webViewDesc;
    ImageView imageViewVideo;

    LinearLayout linearLayoutMain, adLayout;
    ProgressBar progressBar;

    DatabaseHelper databaseHelper;
    RecentDatabaseHelper recentDatabaseHelper;
    /**
     * Holds every entry of the reply's HD_VIDEO array, but only index 0 is ever taken as the video
     * to play.
     */
    ArrayList<ItemMostView> mVideoList;
    /**
     * The list shown in the strip and walked by rewind, forward and auto-advance; on the
     * favourites path it is swapped for a new list object.
     */
    ArrayList<ItemMostView> mVideoListRelated;

    RelatedAdapter relatedAdapter;
    /**
     * The video currently playing or selected; favourite, share and the recent insert all read
     * their columns from it.
     */
    ItemMostView itemVideo;
    /**
     * Captured in onCreateOptionsMenu so updateFavouriteIcon can change the icon later.
     */
    Menu menu;

    /**
     * Index into mVideoListRelated of the current video, kept equal to the adapter's selected
     * position by every navigation path.
     */
    int mCurrentPosition = 0;
    boolean mIsFromFavorites = false;
    boolean isFromNotification;

    private int AD_COUNT = 0;
    private InterstitialAd mInterstitial;

    Button expandButton;
    Button expandButtonLess;

    RecyclerView recyclerViewRelatedVideo;
    private YouTubePlayerSupportFragment youTubePlayerFragment;
    /**
     * Stays null until initialization succeeds with a parsed video; every button handler checks it
     * before acting.
     */
    private YouTubePlayer youTubePlayer;
    private ArrayList<String> youtubeVideoArrayList;
    // 0 = no repeat, 1 = play next related video, 2 = repeat current video
    int mRepeatType = 0;
    /**
     * Created during construction on the main thread, so runnables posted from onStop run on the
     * main thread, where finish() may be called.
     */
    Handler handler = new Handler();

    View home_view_2;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its custom fonts to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitleTextAppearance(this, R.style.RobotoTextViewStyle);

        jsonUtils = new JsonUtils(this);
        jsonUtils.forceRTLIfSupported(getWindow());

        mVideoList = new ArrayList<>();
        mVideoListRelated = new ArrayList<>();
        databaseHelper = new DatabaseHelper(this);
        recentDatabaseHelper = new RecentDatabaseHelper(this);

        textViewTitle = findViewById(R.id.text);
        textViewView = findViewById(R.id.text_view);
        imageViewVideo = findViewById(R.id.image);
        linearLayoutMain = findViewById(R.id.lay_main);
        text_time = findViewById(R.id.text_time);

        progressBar = findViewById(R.id.progressBar);

        adLayout = findViewById(R.id.ad_view);

        recyclerViewRelatedVideo = findViewById(R.id.rv_most_video);
        // The strip scrolls sideways; nested scrolling is turned off so it does not take part in
        // nested scrolling with a scrolling parent.
        recyclerViewRelatedVideo.setHasFixedSize(false);
        recyclerViewRelatedVideo.setNestedScrollingEnabled(false);
        recyclerViewRelatedVideo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewRelatedVideo.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));

        home_view_2 = findViewById(R.id.home_view_2);
        // The isRTL string resource is compared with "true" to choose which side the gradient
        // shadow fades toward.
        if (getResources().getString(R.string.isRTL).equals("true")) {
            home_view_2.setBackgroundResource(R.drawable.bg_gradient_home_shadow_white_right);
        } else {
            home_view_2.setBackgroundResource(R.drawable.bg_gradient_home_shadow_white_left);
        }

        Intent intent = getIntent();
        isFromNotification = intent.getBooleanExtra("isNotification", false);

        // Gson turns an API object into a JSON tree, so the fields of API form the base of the
        // request, and the two properties below are added on top.
        JsonObject json = (JsonObject) new Gson().toJsonTree(new API());
        json.addProperty("method_name", "get_single_video");
        // The video to show comes from the static Constant.LATEST_IDD, not from the intent, so it
        // must be set before this screen starts.
        json.addProperty("video_id", Constant.LATEST_IDD);

        // With no network no request is made, so setResultSlider never runs and the player and
        // buttons are never wired.
        if (JsonUtils.isNetworkAvailable(ActivityVideoDetails.this)) {
            // The JSON request text is Base64-encoded and handed to the task; the URL passed to
            // execute reaches doInBackground as strings[0].
            new getVideoDetail(API.toBase64(json.toString())).execute("http://videoapp.example/kpop_web_services/api.php");
        }

        Bundle extras = intent.getExtras();
        // A missing favorite key leaves mIsFromFavorites false, so the server's related array is
        // used.
        if (extras != null) {
            if (extras.containsKey("favorite")) {
                mIsFromFavorites = extras.getBoolean("favorite");
            }
        }
    }

    /**
     * Runs the request off the main thread; onPreExecute and onPostExecute run on the main thread
     * and may touch views.
     */
    private class getVideoDetail extends AsyncTask<String, Void, String> {

        String base64;

        private getVideoDetail(String base64) {
            this.base64 = base64;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The main layout stays hidden behind the progress bar until onPostExecute restores
            // it.
            progressBar.setVisibility(View.VISIBLE);
            linearLayoutMain.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Returns the raw reply text; onPostExecute treats null or empty as no data.
            return JsonUtils.getJSONString(strings[0], base64);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            linearLayoutMain.setVisibility(View.VISIBLE);
            // On a null or empty reply only the no_data toast appears, and setResultSlider is
            // skipped, so no player starts.
            if (null == result || result.length() == 0) {
                showToast(getString(R.string.no_data));
            } else {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    // getJSONArray throws JSONException if HD_VIDEO is missing, which jumps
                    // straight to the catch with both lists still empty.
                    JSONArray jsonArray = mainJson.getJSONArray("HD_VIDEO");
                    JSONObject objJson;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);

                        ItemMostView objItem = new ItemMostView();
                        // Each getString throws on a missing key, ending the loop there; items
                        // added before that point are kept.
                        objItem.setId(objJson.getString("id"));
                        objItem.setCategoryId(objJson.getString("cat_id"));
                        objItem.setCategoryName(objJson.getString("category_name"));
                        objItem.setVideoUrl(objJson.getString("video_url"));
                        objItem.setVideoId(objJson.getString("video_id"));
                        objItem.setVideoName(objJson.getString("video_title"));
                        objItem.setDuration(objJson.getString("video_duration"));
                        objItem.setDescription(objJson.getString("video_description"));
                        objItem.setImageUrl(objJson.getString("video_thumbnail_b"));
                        objItem.setType(objJson.getString("video_type"));
                        objItem.setViewC(objJson.getString("total_views"));
                        mVideoList.add(objItem);

                        // mIsFromFavorites is read from the extras after execute() in onCreate. That
                        // still works because onPostExecute runs on the main thread, which happens
                        // only after onCreate returns.
                        if (!mIsFromFavorites) {
                            // On this path a missing related key also throws, after objItem has
                            // already been added to mVideoList.
                            JSONArray jsonArrayRelated = objJson.getJSONArray("related");
                            if (jsonArrayRelated.length() != 0) {
                                for (int j = 0; j < jsonArrayRelated.length(); j++) {
                                    JSONObject objRel = jsonArrayRelated.getJSONObject(j);

                                    ItemMostView objItemRel = new ItemMostView();
                                    objItemRel.setId(objRel.getString("rel_vid"));
                                    objItemRel.setCategoryName(objRel.getString("category_name"));
                                    objItemRel.setVideoUrl(objRel.getString("video_url"));
                                    objItemRel.setVideoId(objRel.getString("video_id"));
                                    objItemRel.setVideoName(objRel.getString("video_title"));
                                    objItemRel.setDuration(objRel.getString("video_duration"));
                                    objItemRel.setImageUrl(objRel.getString("video_thumbnail_b"));
                                    objItemRel.setType(objRel.getString("video_type"));
                                    objItemRel.setViewC(objRel.getString("total_views"));
                                    mVideoListRelated.add(objItemRel);

                                    // Selects the last related entry whose video_id matches the
                                    // main video. Example: related ids [a, b, c] with main id b
                                    // gives position 1; with no match it stays 0.
                                    if (objItem.getVideoId().equals(objItemRel.getVideoId())) {
                                        mCurrentPosition = j;
                                    }
                                }
                            }
                        } else {
                            // Opened from favourites: the favourites list serves as the related list
                            // This replaces the list, so the server's "related" array is never
                            // read on this path. Prev, next and auto-advance then step through the
                            // favourites.
                            mVideoListRelated = new DatabaseHelper(getBaseContext()).getFavourite();
                            // Same matching over the favourites list; with duplicate ids the last
                            // match wins, and with no match the position stays 0.
                            for (int k = 0; k < mVideoListRelated.size(); k++) {
                                if (objItem.getVideoId().equals(mVideoListRelated.get(k).getVideoId())) {
                                    mCurrentPosition = k;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse error, using whatever items were added before it.
                setResultSlider();
            }
        }
    }

    /**
     * Takes the first parsed item as the current video; with an empty list itemVideo stays null
     * and the player callback leaves youTubePlayer null.
     */
    private void setResultSlider() {
        if (mVideoList.size() > 0) {
            itemVideo = mVideoList.get(0);
        }
        initializeYoutubePlayer();

        ContentValues values = new ContentValues();
        // Inserts a recent row only when getFavouriteByIdRecent returns false for LATEST_IDD, so a
        // video found there is not written again.
        if (!recentDatabaseHelper.getFavouriteByIdRecent(Constant.LATEST_IDD)) {
            try {
                // The stored id is LATEST_IDD rather than itemVideo's id; the columns match those
                // used for the favourite insert in onOptionsItemSelected.
                values.put("id", Constant.LATEST_IDD);
                values.put("title", itemVideo.getVideoName());
                values.put("image", itemVideo.getImageUrl());
                values.put("rate", itemVideo.getViewC());
                values.put("type", itemVideo.getType());
                values.put("playid", itemVideo.getVideoId());
                values.put("time", itemVideo.getDuration());
                values.put("cname", itemVideo.getCategoryName());
                recentDatabaseHelper.addFavouriteRecent("recentfavourite", values, null);
            } catch (Exception e) {
            }
        }

        // The adapter shares the same list object, and the current index is highlighted and
        // scrolled into view.
        relatedAdapter = new RelatedAdapter(this, mVideoListRelated);
        recyclerViewRelatedVideo.setAdapter(relatedAdapter);
        relatedAdapter.setSelectedPosition(mCurrentPosition);
        recyclerViewRelatedVideo.scrollToPosition(mCurrentPosition);
        recyclerViewRelatedVideo.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerViewRelatedVideo, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position, current item and LATEST_IDD change before the player check, so
                // favourite and share already follow the clicked video even if the player is not
                // ready.
                mCurrentPosition = position;
                itemVideo = mVideoListRelated.get(position);
                Constant.LATEST_IDD = itemVideo.getId();
                if (youTubePlayerFragment == null || youTubePlayer == null) {
                    return;
                }
                relatedAdapter.setSelectedPosition(position);
                toolbar.setTitle(itemVideo.getCategoryName());
                youTubePlayer.loadVideo(itemVideo.getVideoId());
                updateFavouriteIcon();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menuvideo, menu);
        this.menu = menu;

        // Sets the icon for whichever video LATEST_IDD names when the menu is first built.
        updateFavouriteIcon();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_fav:
                ContentValues values = new ContentValues();
                // Toggles: a video already stored as a favourite is removed, otherwise it is added
                // with the current video's columns.
                if (databaseHelper.getFavouriteById(Constant.LATEST_IDD)) {
                    databaseHelper.removeFavouriteById(Constant.LATEST_IDD);
                    // Menu item 0 is taken to be the favourite icon. updateFavouriteIcon relies on
                    // the same order.
                    menu.getItem(0).setIcon(R.drawable.ic_fav);
                    Toast.makeText(ActivityVideoDetails.this, getString(R.string.favourite_remove), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        values.put("id", Constant.LATEST_IDD);
                        values.put("title", itemVideo.getVideoName());
                        values.put("image", itemVideo.getImageUrl());
                        values.put("rate", itemVideo.getViewC());
                        values.put("type", itemVideo.getType());
                        values.put("playid", itemVideo.getVideoId());
                        values.put("time", itemVideo.getDuration());
                        values.put("cname", itemVideo.getCategoryName());
                        databaseHelper.addFavourite("favourite", values, null);

                        menu.getItem(0).setIcon(R.drawable.ic_fav_hov);
                        Toast.makeText(ActivityVideoDetails.this, getString(R.string.favourite_add), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.menu_share:
                // With no video loaded there is nothing to share.
                if (itemVideo == null) {
                    break;
                }
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares the title, a newline, the video URL, a newline, then the share_msg text
                // followed directly by the package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, itemVideo.getVideoName() + "\n" + itemVideo.getVideoUrl() + "\n" + getResources().getString(R.string.share_msg) + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Shows ic_fav_hov when LATEST_IDD is a favourite and ic_fav otherwise; it needs menu to have
     * been set by onCreateOptionsMenu, and it is called after each change of current video.
     */
    private void updateFavouriteIcon() {
        if (databaseHelper.getFavouriteById(Constant.LATEST_IDD)) {
            menu.getItem(0).setIcon(R.drawable.ic_fav_hov);
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_fav);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // DETAIL_STOP pairs with the main screen's MAIN_STOP in the delayed check posted by
        // onStop.
        Constant.DETAIL_STOP = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Constant.DETAIL_STOP = true;
        // onResume clears DETAIL_STOP, so coming back within the minute stops this from finishing
        // the screen. Each onStop drops the check an earlier one posted, so the screen closes only
        // after a full minute stopped.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Close the screen if both main and detail screens stayed stopped for a minute
                if (Constant.MAIN_STOP && Constant.DETAIL_STOP) {
                    finish();
                }
            }
        }, DateUtils.MINUTE_IN_MILLIS);
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification, back goes to MainActivity with CLEAR_TOP, which drops any
        // activities above an existing MainActivity in the task, and then this screen finishes.
        if (!isFromNotification) {
            super.onBackPressed();
        } else {
            Intent i = new Intent(ActivityVideoDetails.this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    private void initializeYoutubePlayer() {
        // If the layout has no player fragment, neither the player nor any of the custom buttons
        // is wired.
        youTubePlayerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_player_fragment);

        if (youTubePlayerFragment == null) {
            return;
        }

        ImageView play_btn = findViewById(R.id.play_btn);
        // Initialization reports back later through the listener, so youTubePlayer is still null
        // when the buttons below are wired; they check it on each click.
        youTubePlayerFragment.initialize(getString(R.string.youtube_api_key), new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // Listeners are attached to a fresh or a restored player (after a rotation, say).
                // With no parsed video the player field stays null. Every control and the
                // related-list click check for null, so they all do nothing.
                if (itemVideo != null) {
                    ActivityVideoDetails.this.youTubePlayer = youTubePlayer;
                    ActivityVideoDetails.this.youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

                    ActivityVideoDetails.this.youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                        @Override
                        public void onPlaying() {
                            // The custom play button's icon follows the player's state: pause
                            // while playing, play when paused.
                            play_btn.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                        }

                        @Override
                        public void onPaused() {
                            play_btn.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                        }

                        @Override
                        public void onStopped() {

                        }

                        @Override
                        public void onBuffering(boolean b) {

                        }

                        @Override
                        public void onSeekTo(int i) {

                        }
                    });

                    ActivityVideoDetails.this.youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                        @Override
                        public void onLoading() {

                        }

                        @Override
                        public void onLoaded(String s) {

                        }

                        @Override
                        public void onAdStarted() {

                        }

                        @Override
                        public void onVideoStarted() {

                        }

                        @Override
                        public void onVideoEnded() {
                            // Mode 1 moves to the next strip entry only when one exists. Example:
                            // 5 items at position 4 gives 4 < 4 false, so playback just stops.
                            if (mRepeatType == 1) {
                                if (mCurrentPosition < mVideoListRelated.size() - 1) {
                                    mCurrentPosition = mCurrentPosition + 1;
                                    itemVideo = mVideoListRelated.get(mCurrentPosition);
                                    Constant.LATEST_IDD = itemVideo.getId();
                                    relatedAdapter.setSelectedPosition(mCurrentPosition);
                                    recyclerViewRelatedVideo.scrollToPosition(mCurrentPosition);
                                    toolbar.setTitle(itemVideo.getCategoryName());
                                    // loadVideo starts the next video, and the icon is updated for
                                    // the new LATEST_IDD.
                                    youTubePlayer.loadVideo(itemVideo.getVideoId());
                                    updateFavouriteIcon();
                                }
                            }
                            // Mode 2 rewinds to the start and plays the same video again.
                            if (mRepeatType == 2) {
                                youTubePlayer.seekToMillis(0);
                                youTubePlayer.play();
                            }
                            // Set after every end; when playback starts again, onPlaying switches
                            // it back to the pause icon.
                            play_btn.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                        }

                        @Override
                        public void onError(YouTubePlayer.ErrorReason errorReason) {

                        }
                    });

                    // A restored player carries on with its own video; only a fresh one loads it.
                    if (!wasRestored) {
                        ActivityVideoDetails.this.youTubePlayer.loadVideo(itemVideo.getVideoId());
                    }

                    toolbar.setTitle(itemVideo.getCategoryName());
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Only logged, so youTubePlayer stays null and every custom control does nothing.
                Log.e("TAG", "Youtube Player View initialization failed");
            }
        });

        ImageView forwardButton = findViewById(R.id.forward_btn);
        ImageView rewindButton = findViewById(R.id.rewind_btn);
        ImageView repeat_btn = findViewById(R.id.repeat_btn);
        ImageView fullscreenButton = findViewById(R.id.fullscreen_btn);

        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (youTubePlayer != null) {
                    // A single button pauses or resumes, depending on the player's current state.
                    if (youTubePlayer.isPlaying()) {
                        youTubePlayer.pause();
                    } else {
                        youTubePlayer.play();
                    }
                }
            }
        });

        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (youTubePlayer != null) {
                    // At the first entry rewind restarts the current video; otherwise it steps
                    // back one entry and loads it, with the same updates as a strip click.
                    if (mCurrentPosition == 0) {
                        youTubePlayer.seekToMillis(0);
                    } else {
                        mCurrentPosition = mCurrentPosition - 1;
                        recyclerViewRelatedVideo.scrollToPosition(mCurrentPosition);
                        itemVideo = mVideoListRelated.get(mCurrentPosition);
                        Constant.LATEST_IDD = itemVideo.getId();
                        relatedAdapter.setSelectedPosition(mCurrentPosition);
                        toolbar.setTitle(itemVideo.getCategoryName());
                        youTubePlayer.loadVideo(itemVideo.getVideoId());
                        updateFavouriteIcon();
                    }
                }
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (youTubePlayer != null) {
                    // At the last entry forward does nothing; otherwise it steps ahead one with
                    // the same updates as auto-advance.
                    if (mCurrentPosition < mVideoListRelated.size() - 1) {
                        mCurrentPosition = mCurrentPosition + 1;
                        recyclerViewRelatedVideo.scrollToPosition(mCurrentPosition);
                        itemVideo = mVideoListRelated.get(mCurrentPosition);
                        Constant.LATEST_IDD = itemVideo.getId();
                        relatedAdapter.setSelectedPosition(mCurrentPosition);
                        toolbar.setTitle(itemVideo.getCategoryName());
                        youTubePlayer.loadVideo(itemVideo.getVideoId());
                        updateFavouriteIcon();
                    }
                }
            }
        });

        repeat_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (youTubePlayer != null) {
                    // Each tap cycles 0 to 1 to 2 and back to 0 and swaps the icon to match; taps
                    // before the player is ready are ignored.
                    switch (mRepeatType) {
                        case 0:
                            repeat_btn.setImageResource(R.drawable.ic_repeat_orange_24dp);
                            mRepeatType = 1;
                            break;
                        case 1:
                            repeat_btn.setImageResource(R.drawable.ic_repeat_one_black_24dp);
                            mRepeatType = 2;
                            break;
                        case 2:
                            repeat_btn.setImageResource(R.drawable.ic_repeat_black_24dp);
                            mRepeatType = 0;
                            break;
                    }
                }
            }
        });

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (youTubePlayer != null) {
                    // Hands display over to the player's own fullscreen mode; nothing here leaves
                    // it again.
                    youTubePlayer.setFullscreen(true);
                }
            }
        });
    }

}
