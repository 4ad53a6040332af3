// Stand-in for the YouTube Android Player API, which no registry serves: a support fragment whose
// player keeps the loaded video, playing state, position and fullscreen, and shows the video id
// instead of playing it. A fragment restored from saved state, as after a rotation, gets its video
// and position back and reports the player as restored.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    public StandInPlayer player;
    private TextView screen;
    private Bundle restored;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (player != null) {
            outState.putString("videoId", player.videoId);
            outState.putInt("positionMillis", player.positionMillis);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        return screen;
    }

    /**
     * Builds the player and calls onInitializationSuccess at once, ignoring the developer key,
     * whereas the library first connects to the YouTube service, reports later and can fail
     * through onInitializationFailure.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player = new StandInPlayer();
        boolean wasRestored = restored != null && restored.getString("videoId") != null;
        if (wasRestored) {
            player.loadVideo(restored.getString("videoId"));
            player.seekToMillis(restored.getInt("positionMillis"));
        }
        listener.onInitializationSuccess(this, player, wasRestored);
    }

    public class StandInPlayer implements YouTubePlayer {
        public String videoId;
        public boolean playing, fullscreen;
        public int positionMillis;
        private PlaybackEventListener playback;
        private PlayerStateChangeListener state;

        /**
         * Ignores the style, whereas the library changes the player's controls.
         */
        public void setPlayerStyle(PlayerStyle style) {
        }

        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playback = listener;
        }

        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            state = listener;
        }

        public void loadVideo(String videoId) {
            this.videoId = videoId;
            positionMillis = 0;
            if (screen != null) {
                screen.setText("Stand-in player: " + videoId);
            }
            play();
        }

        public void play() {
            playing = true;
            if (playback != null) {
                playback.onPlaying();
            }
        }

        public void pause() {
            playing = false;
            if (playback != null) {
                playback.onPaused();
            }
        }

        public boolean isPlaying() {
            return playing;
        }

        public void seekToMillis(int millis) {
            positionMillis = millis;
        }

        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
        }

        /** Ends the current video, as the real player does when it reaches the end. */
        public void endVideo() {
            playing = false;
            if (state != null) {
                state.onVideoEnded();
            }
        }
    }
}
