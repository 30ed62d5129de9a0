// Stand-in for Huawei HMS Core on the device: the callback of a pending result.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
