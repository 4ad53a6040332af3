// Stand-in for the YouTube Android Player API, which no registry serves: only the members the app calls.
package com.google.android.youtube.player;

/**
 * No constants here, unlike the library's enum of initialization outcomes.
 */
public enum YouTubeInitializationResult {}
