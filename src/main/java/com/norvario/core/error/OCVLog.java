/*
 * Wraps Android's Log with one global level threshold and a set of tag constants, and also records
 * each two-argument i, d and e call in an in-memory session string. cache persists that string to
 * shared preferences, and getLastSessionLog reads it back between start and end markers, so the
 * log of one run can be read after a restart. LOG_LEVEL filters only Logcat output; the session
 * string is appended whatever the level.
 */
package com.norvario.core.error;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OCVLog {

    /**
     * Lower values log more: a call reaches Logcat only when LOG_LEVEL is below its own cutoff, so
     * NONE (3) silences i, d and e alike, while DEBUG (1) still shows d and e but hides i.
     */
    public static final int LOG_LEVEL_DEBUG = 1;
    public static final int LOG_LEVEL_VERBOSE = 0;
    public static final int LOG_LEVEL_ERROR = 2;
    public static final int LOG_LEVEL_NONE = 3;
    /**
     * Not initialised, so it starts at 0, which is LOG_LEVEL_VERBOSE, until setLogLevel is called.
     */
    public static int LOG_LEVEL;
    /**
     * Gets one line of the form "tag @ time : message" per recorded call; only cache writes it
     * out.
     */
    private static String session = "";
    public static final String CRITICAL_ERROR = "OCV - Critical Error";
    public static final String INFORMATION = "OCV - Information";
    public static final String CAMERA = "OCV - Camera Image Error";
    public static final String CACHE = "OCV - Caching Error";
    public static final String GALLERY_LOAD = "OCV - Gallery Load Error";
    public static final String PUSH = "OCV - Push";
    public static final String PARSE = "OCV - Parse Error";
    public static final String LAYOUT = "OCV - Layout Error";
    public static final String POST = "OCV - POST Error";
    public static final String PARSE_WARNING = "OCV - Key not found";
    public static final String NO_INTERNET = "OCV - No Internet Connection";
    public static final String ADAPTER = "OCV - Adapter";
    public static final String FATAL_ERROR = "OCV - Fatal Error";
    public static final String SLIDER = "OCV - Slider";
    public static final String FEED = "OCV - Feed";
    public static final String BLOG = "OCV - Blog";

    public static final String SOCIAL_MEDIA = "OCV - Social Media Error";
    public static final String MEMORY_ERROR = "OCV - Out of Memory";
    public static final String VIEW = "OCV - Generic View";
    public static final String BIND_ERROR = "OCV - Generic Bind Error";
    public static final String CALENDAR = "OCV - Calendar Bind Error";
    public static final String TYPE_MISMATCH = "OCV - Type Mismatch";
    public static final String NETWORK_ERROR = "OCV - Network Error";

    public static final String MEMORY_WARNING = "OCV - Memory Warning";
    public static final String TICKER = "OCV - Ticker Tape";
    public static final String MAP = "OCV - Map";
    public static final String WEATHER = "OCV - Weather Widget";
    public static final String LAYOUT_WARNING = "OCV - Layout Warning";
    public static final String WARNING = "OCV - Warning";
    public static final String ERROR = "OCV - Error";

    public static void setLogLevel(int logType) {
        OCVLog.LOG_LEVEL = logType;
    }

    private static String getCurrentTime() {
        // Gives a 12-hour time with an AM/PM marker followed by month/day/two-digit year;
        // Locale.ENGLISH keeps that marker in English whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa MM/dd/yy", Locale.ENGLISH);
        return sdf.format(new Date());
    }

    public static void i(String tag, String message) {
        // Only the verbose level prints info messages; with LOG_LEVEL 1, for example, this is
        // skipped, yet the session line below still records the message.
        if (LOG_LEVEL == LOG_LEVEL_VERBOSE && message != null && !message.equals(""))
            Log.i(tag, message);
       // Runs even for a null or empty message, so the session then gets a line ending in "null"
       // or in nothing.
       session = session + tag + " @ " + getCurrentTime() + " : " + message + "\n";
    }

    public static void d(String tag, String message) {
        if (LOG_LEVEL < LOG_LEVEL_ERROR && message != null && !message.equals(""))
            Log.d(tag + " @ " + getCurrentTime(), message);
        session = session + tag + " @ " + getCurrentTime() + " : " + message + "\n";
    }

    /**
     * Same Logcat filter as the two-argument form, but nothing is added to the session string.
     */
    public static void d(boolean isBuild, String tag, String message) {
        if (LOG_LEVEL < LOG_LEVEL_ERROR && message != null && !message.equals(""))
            Log.d(tag + " @ " + getCurrentTime(), message);
    }

    public static void e(String tag, String message) {
        if (LOG_LEVEL < LOG_LEVEL_NONE && message != null && !message.equals(""))
            Log.e(tag + " @ " + getCurrentTime(), message);
        session = session + tag + " @ " + getCurrentTime() + " : " + message + "\n";
    }

    public static void cache(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Replaces any earlier stored log with the whole current session; apply queues the disk
        // write asynchronously instead of blocking the caller.
        prefs.edit().putString("log", session).apply();
    }

    public static String getLastSessionLog(Context context) {
        String log = "Start Of Log" + "\n-------------\n";
        try {
            SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
            // Falls back to "No Log" when nothing has been cached yet.
            log += prefs.getString("log", "No Log");
        } catch (Exception e) {
            // This error call itself appends to the session, and the method still returns the
            // start and end markers with no body between them.
            OCVLog.e(OCVLog.CACHE, "Couldn't load the last session!");
        }

        log += "\n-------------\nEnd Of Log";
        return log;
    }
}
