// Stand-in for the Tencent GDT ad SDK (ad service): a blank unified interstitial.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.MainLooper;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        MainLooper.post(() -> {
            if (destroyed) {
                return;
            }
            if (MainLooper.noFill) {
                listener.onNoAD(new AdError(1, "no fill"));
            } else {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        MainLooper.post(() -> {
            if (!destroyed) {
                listener.onADOpened();
                listener.onADExposure();
                // The stub closes the ad by itself after a fixed display, while the real ad waits
                // for the user to close it.
                MainLooper.afterDisplay(() -> {
                    if (!destroyed) {
                        listener.onADClosed();
                    }
                });
            }
        });
    }

    public void showAsPopupWindow() {
        show();
    }

    public void destroy() {
        destroyed = true;
    }
}
