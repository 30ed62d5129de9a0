// Stand-in for the rest of the Huawei HiAnalytics SDK: the SDK's instance, which goes on once the ODID is stored.
package com.huawei.hianalytics.ha.a;

public class a_2 {
    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    public void b() {
        com.huawei.hianalytics.ha.d.e.a_2.b("HiAnalyticsInstance", "odid: " + com.huawei.hianalytics.ha.d.c.a.a_2.a().c().k());
    }
}
