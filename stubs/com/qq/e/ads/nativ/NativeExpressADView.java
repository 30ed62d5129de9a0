// Stand-in for the Tencent GDT ad SDK (ad service): a native express ad in plain purple: the asked width (or the full width) and a fixed height.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.BlankAdView;
import com.qq.e.comm.MainLooper;

public class NativeExpressADView extends BlankAdView {
    private static final int HEIGHT_DP = 250;
    private final int widthDp;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, int widthDp, NativeExpressAD.NativeExpressADListener listener) {
        super(context, 0xFF6A1B9A);
        this.widthDp = widthDp;
        this.listener = listener;
    }

    public void render() {
        arrive(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onExposed() {
        listener.onADExposure(this);
        MainLooper.afterDisplay(() -> {
            if (!destroyed) {
                listener.onADClosed(this);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = widthDp == ADSize.FULL_WIDTH ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(widthDp * density);
        setMeasuredDimension(width, Math.round(HEIGHT_DP * density));
    }
}
