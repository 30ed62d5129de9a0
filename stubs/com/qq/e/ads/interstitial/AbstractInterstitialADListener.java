// Stand-in for the Tencent GDT ad SDK (ad service): the classic interstitial's callbacks, empty but for the load's outcome.
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public abstract class AbstractInterstitialADListener {
    public abstract void onADReceive();

    public abstract void onNoAD(AdError adError);

    public void onADOpened() {
    }

    public void onADExposure() {
    }

    public void onADClosed() {
    }
}
