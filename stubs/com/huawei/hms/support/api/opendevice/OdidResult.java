// Stand-in for Huawei HMS Core on the device: the device's ODID.
package com.huawei.hms.support.api.opendevice;

import com.huawei.hms.support.api.client.Status;

public class OdidResult {
    private final String id;

    OdidResult(String id) {
        this.id = id;
    }

    /**
     * Always success (code 0) here.
     */
    public Status getStatus() {
        return new Status(0);
    }

    public String getId() {
        return id;
    }
}
