// Stand-in for the rest of the Huawei HiAnalytics SDK: its log, off until a(level) turns it on at that Android log level.
package com.huawei.hianalytics.ha.d.e;

import android.util.Log;

public class a_2 {
    private static int level = Integer.MAX_VALUE;

    public static void a(int logLevel) {
        level = logLevel;
    }

    public static void b(String tag, String msg) {
        if (level <= Log.INFO) {
            Log.i(tag, msg);
        }
    }
}
