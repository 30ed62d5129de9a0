// Stand-in for the Tencent GDT ad SDK (ad service): a blank classic interstitial.
package com.qq.e.ads.interstitial;

import android.app.Activity;

import com.qq.e.comm.MainLooper;

public class InterstitialAD {
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        // Unlike the real SDK, this stub never reports no fill through onNoAD.
        MainLooper.post(listener::onADReceive);
    }

    public void show() {
        MainLooper.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            MainLooper.afterDisplay(listener::onADClosed);
        });
    }

    public void showAsPopupWindow() {
        show();
    }
}
