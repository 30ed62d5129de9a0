// Stand-in for the Tencent GDT ad SDK (ad service): a unified banner in plain green.
package com.qq.e.ads.banner2;

import android.app.Activity;

import com.qq.e.comm.BlankAdView;

public class UnifiedBannerView extends BlankAdView {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity, 0xFF2E7D32);
        this.listener = listener;
    }

    public void loadAD() {
        arrive(listener::onADReceive);
    }

    @Override
    protected void onExposed() {
        listener.onADExposure();
    }
}
