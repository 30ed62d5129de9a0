// Stand-in for the Tencent GDT ad SDK (ad service): a classic banner in plain orange.
package com.qq.e.ads.banner;

import android.app.Activity;

import com.qq.e.comm.BlankAdView;

public class BannerView extends BlankAdView {
    private BannerADListener listener;

    public BannerView(Activity activity, String appId, String posId) {
        super(activity, 0xFFEF6C00);
    }

    public void setADListener(BannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        arrive(listener::onADReceiv);
    }

    @Override
    protected void onExposed() {
        listener.onADExposure();
    }
}
