// Stand-in for Huawei HMS Core on the device: a result that comes later.
package com.huawei.hms.support.api.client;

public interface PendingResult<R> {
    void setResultCallback(ResultCallback<R> callback);
}
