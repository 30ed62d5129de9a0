// Stand-in for the rest of the Huawei HiAnalytics SDK: the A/B-test config.
package com.huawei.hianalytics.ha.a.a;

public class a_2 {
    private String url;

    public void a(String url) {
        this.url = url;
    }
}
