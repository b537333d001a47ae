/*
 * Writes an error-level line to the Android log under a fixed tag.
 */
package app.util;

import android.util.Log;

public class Logger {

    public static void logError(String message) {
        Log.e("c", message);
    }
}
