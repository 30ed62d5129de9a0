// Stand-in for Huawei HMS Core on the device: the open device API; this device's ODID is one random UUID.
package com.huawei.hms.support.api.opendevice;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

import java.util.UUID;

public class HuaweiOpendevice {
    public static final String OPEN_DEVICE_API = "HuaweiOpenDevice.API";
    private static final String ODID = UUID.randomUUID().toString();

    public static class HuaweiOpendeviceApi {
        public static PendingResult<OdidResult> getOdid(HuaweiApiClient client) {
            return callback -> new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new OdidResult(ODID)));
        }
    }
}
