package com.sellaro.wishes;

import android.util.Log;

/**
 * Sends every message under the single tag "Wishes", prefixed with the caller's name.
 */
public class ELog {
    private static final String TAG = "Wishes";

    public static void d(Object caller, String msg) {

        // Keeps only the simple class name, so "com.sellaro.wishes.Launcher" becomes "Launcher".
        // With no dot the index is -1 and the whole name is kept.
        String className = caller.getClass().getName();
        int index = className.lastIndexOf('.');
        className = className.substring(index + 1);

        Log.d(TAG, className + ": " + msg);
    }

    public static void v(String caller, String msg) {
        Log.v(TAG, caller + ": " + msg);
    }
    public static void d(String caller, String msg) {
        Log.d(TAG, caller + ": " + msg);
    }

    public static void i(String caller, String msg) {
        Log.i(TAG, caller + ": " + msg);
    }
    
    public static void w(String caller, String msg) {
        Log.w(TAG, caller + ": " + msg);
    }
    public static void e(String caller, String msg) {
        Log.e(TAG, caller + ": " + msg);
    }
}
