// Stand-in for the Tencent GDT ad SDK (ad service): a placeholder ad of one solid colour, exposed once it is laid out after it came.
package com.qq.e.comm;

import android.content.Context;
import android.view.View;

public abstract class BlankAdView extends View {
    protected boolean destroyed;
    private boolean received;
    private boolean exposed;
    private int refreshSeconds;

    /** Each kind of ad shows its own colour, so that a look at the screen tells which ad is where. */
    protected BlankAdView(Context context, int color) {
        super(context);
        setBackgroundColor(color);
    }

    /** The ad comes on the main looper: the listener hears of it, and it is exposed at the next layout. */
    protected void arrive(Runnable onArrival) {
        MainLooper.post(() -> {
            if (!destroyed) {
                onArrival.run();
                received = true;
                requestLayout();
            }
        });
    }

    protected abstract void onExposed();

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (received && !exposed && !destroyed) {
            exposed = true;
            onExposed();
        }
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void destroy() {
        destroyed = true;
    }
}
