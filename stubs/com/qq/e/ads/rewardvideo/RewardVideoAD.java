// Stand-in for the Tencent GDT ad SDK (ad service): a blank reward video, watched to its end and closed.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.MainLooper;

public class RewardVideoAD {
    private static final long EXPIRY_MILLIS = 30 * 60 * 1000;
    private final RewardVideoADListener listener;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        MainLooper.post(() -> {
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + EXPIRY_MILLIS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        shown = true;
        MainLooper.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            // Here the reward and completion come by themselves after a fixed display, while the
            // real ad first plays a video.
            MainLooper.afterDisplay(() -> {
                listener.onReward();
                listener.onVideoComplete();
                listener.onADClose();
            });
        });
    }
}
