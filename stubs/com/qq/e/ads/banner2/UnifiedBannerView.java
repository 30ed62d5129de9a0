// Stand-in for the Tencent GDT ad SDK (ad service): a blank unified banner.
package com.qq.e.ads.banner2;

import android.app.Activity;

import com.qq.e.comm.BlankAdView;

public class UnifiedBannerView extends BlankAdView {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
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
