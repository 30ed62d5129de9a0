/*
 * Reads FREObject values as Java types; any exception is logged at debug level and replaced by a
 * default.
 */
package com.mellero.anes.utils;

import android.util.Log;

import com.adobe.fre.FREObject;

public class FREConversionUtil {
    private final static String TAG = "AD_GDT";

    public static String toString(FREObject object) {
        try {
            return object.getAsString();
        } catch (Exception e) {
            Log.d(TAG, "toString error " + e.getMessage());
            // Failure returns null, so callers should check before use.
            return null;
        }
    }

    public static int toInt(FREObject object) {
        try {
            return object.getAsInt();
        } catch (Exception e) {
            Log.d(TAG, "toInt error " + e.getMessage());
            // A failed read returns 0, the same as a genuine zero.
            return 0;
        }
    }

    public static boolean toBoolean(FREObject object) {
        try {
            return object.getAsBool();
        } catch (Exception e) {
            Log.d(TAG, "toBoolean error " + e.getMessage());
            // Likewise false on failure.
            return false;
        }
    }
}
