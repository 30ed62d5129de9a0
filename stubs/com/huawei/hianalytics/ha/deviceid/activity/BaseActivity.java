// Stand-in for the rest of the Huawei HiAnalytics SDK: the activity that holds the HMS client and takes its resolution result.
package com.huawei.hianalytics.ha.deviceid.activity;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.api.HuaweiApiClient;

public class BaseActivity extends Activity implements HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener {
    protected HuaweiApiClient a;

    @Override
    public void onConnected() {
        com.huawei.hianalytics.ha.d.e.a_2.b("BaseActivity", "onConnected");
    }

    protected void a(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            a.connect(this);
        } else {
            com.huawei.hianalytics.ha.d.e.a_2.b("BaseActivity", "HMS resolution failed, result code: " + resultCode);
        }
    }
}
