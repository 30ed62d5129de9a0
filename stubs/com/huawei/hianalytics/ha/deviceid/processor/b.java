// Stand-in for the rest of the Huawei HiAnalytics SDK: reads Android system properties.
package com.huawei.hianalytics.ha.deviceid.processor;

import android.os.SystemProperties;

public class b {
    public static String b(String key, String def) {
        return SystemProperties.get(key, def);
    }
}
