/*
 * Sends every message to Android's log under this class's simple name, "Logger", with the caller's
 * tag inside the text; d("Player", "start") logs "[ Player | start ]".
 */
package co.kr.dravetia.kbdc.common;

import android.util.Log;

public class Logger {
    private static final String TAG = Logger.class.getSimpleName();

    protected static final String LOGGER_FORMAT = "[ %s | %s ]";

    public static void d(String tag, String message) {
        Log.d(TAG, String.format(LOGGER_FORMAT, tag, message));
    }

    public static void e(String tag, String message) {
        Log.e(TAG, String.format(LOGGER_FORMAT, tag, message));
    }
}
