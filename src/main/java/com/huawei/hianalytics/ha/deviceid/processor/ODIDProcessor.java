/*
 * Requests the device's ODID through an API client built with the open-device API, with this
 * object registered for connection callbacks and failures. a(Context) builds and connects the
 * client. c() then asks for the ODID, or only reconnects if the client is not yet connected. The
 * reply is handled asynchronously by OdidResultCallback: a zero status with a non-empty id is
 * handed on, and any non-null result ends with b() disconnecting the client. a(Context) must run
 * before c(), since c() does nothing while the inherited client field is still null.
 */
package com.huawei.hianalytics.ha.deviceid.processor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hianalytics.ha.deviceid.activity.BaseActivity;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.opendevice.HuaweiOpendevice;
import com.huawei.hms.support.api.opendevice.OdidResult;

public class ODIDProcessor extends BaseActivity {
	
	/**
	 * Created eagerly when the class loads, and a() returns this same object on every call.
	 */
	private static ODIDProcessor instance = new ODIDProcessor();
	
	public static ODIDProcessor a() {
		return instance;
	}
	
	/**
	 * Each call builds a new client and replaces the stored one before connecting it.
	 */
	public void a(Context context) {
		this.a = new HuaweiApiClient.Builder(context).addApi(HuaweiOpendevice.OPEN_DEVICE_API)
    		.addConnectionCallbacks(this)
    		.addOnConnectionFailedListener(this)
    		.build();
		this.a.connect(this);
	}
	
	public void b() {
		com.huawei.hianalytics.ha.d.e.a_2.b("BaseActivity", "disConnectClint");
		// The null check makes this a no-op when a(Context) has not yet built a client.
		if (this.a != null) {
			this.a.disconnect();
		}
	}
	
	public void c() {
		if (this.a == null) {
		  return;
		}
		// If the client is not connected, this call only starts a connection and does not request
		// the ODID.
		if (!this.a.isConnected()) {
			com.huawei.hianalytics.ha.d.e.a_2.b("BaseActivity", "Login failed！Reason: Huaweiapiclient not connected！");
			this.a.connect(this);
		} else {
			// The request is asynchronous, and its result arrives later in
			// OdidResultCallback.onResult.
			HuaweiOpendevice.HuaweiOpendeviceApi.getOdid(this.a).setResultCallback(new OdidResultCallback());
		}
	}

	private class OdidResultCallback implements ResultCallback<OdidResult> {
		
		public void handleResult(OdidResult result) {
			// A null result returns here, so b() below is reached only for non-null results.
			if (result == null) {
				com.huawei.hianalytics.ha.d.e.a_2.b("BaseActivity", "OdidResult: Failed to invoke the interface");
			} else {
				int retCode = result.getStatus().getStatusCode();
				// Status code 0 is the only success case; any other code skips the id and is
				// reported with its value.
				if (retCode == 0) {
					com.huawei.hianalytics.ha.d.e.a_2.b("BaseActivity", "get odid success!");
					String odid = result.getId();
					// TextUtils.isEmpty covers both null and "", so only a non-empty id is passed
					// on.
					if (!TextUtils.isEmpty(odid)) {
						com.huawei.hianalytics.ha.d.c.a.a_2.a().c().j(odid);
						com.huawei.hianalytics.ha.a.a_2.a().b();
					} else {
						com.huawei.hianalytics.ha.d.e.a_2.b("BaseActivity", "odid is empty");
					}
				} else {
					com.huawei.hianalytics.ha.d.e.a_2.b("BaseActivity", "get odid failed,status code :" + retCode);
				}
				// Runs after both success and failure codes, once a result object exists.
				ODIDProcessor.this.b();
			}
		}

		@Override
		public void onResult(OdidResult result) {
			handleResult(result);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // The base handling runs first, for every request code.
	    super.onActivityResult(requestCode, resultCode, data);
	    // 1000 is the request code used for HMS resolution results
	    if (requestCode == 1000) {
	        a(resultCode, data);
	    }
	}

}
