// Stand-in for the Tencent GDT ad SDK (ad service): a blank unified banner.
package com.qq.e.ads.banner2;

import android.app.Activity;

import com.qq.e.comm.BlankAdView;
import com.qq.e.comm.MainLooper;

public class UnifiedBannerView extends BlankAdView {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        MainLooper.post(() -> {
            if (!destroyed) {
                listener.onADReceive();
                receive();
            }
        });
    }

    @Override
    protected void onExposed() {
        listener.onADExposure();
    }
}
