// Stand-in for the Tencent GDT ad SDK (ad service): answers on the main looper; a shown ad closes itself after a short display.
package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;

public final class MainLooper {
    public static final long DISPLAY_MILLIS = 3000;
    /** Set by a test: native ads and unified interstitials that arrive while it holds find no fill. */
    public static boolean noFill;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void afterDisplay(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, DISPLAY_MILLIS);
    }
}
