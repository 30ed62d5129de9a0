// Stand-in for the Tencent GDT ad SDK (ad service): a plain blue splash in the container, dismissed after a short display.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.MainLooper;

public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        MainLooper.post(() -> {
            View splash = new View(activity);
            splash.setBackgroundColor(0xFF1565C0);
            container.addView(splash, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            MainLooper.afterDisplay(listener::onADDismissed);
        });
    }
}
