/*
 * Static mutable fields that screens and tests read and write directly; each holds one value for
 * the whole process.
 */
package com.valnevia.util;

public class Constant {

    // The id of the video the details screen shows.
    public static String LATEST_IDD;

    // Whether MainActivity and ActivityVideoDetails are stopped; nothing has shown MainActivity yet.
    public static boolean MAIN_STOP = true;
    public static boolean DETAIL_STOP = false;
}
