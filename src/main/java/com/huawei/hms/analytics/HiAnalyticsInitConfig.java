/*
 * Holds an app id and a channel taken from the nested Builder, plus a collection URL chosen from
 * two system properties. It also holds an a_2 that the constructor creates and passes the constant
 * AB endpoint to. All fields are set once in the constructor and only read through getters
 * afterwards. The collect URL is the BI constant when the locale property contains "CN" or the
 * region property equals "CN"; otherwise it is the empty string.
 */
package com.huawei.hms.analytics;

import android.text.TextUtils;

public class HiAnalyticsInitConfig {
	
	private static final String AB_SERVER_URL = "https://abn-drcn.dt.hicloud.com/api/gateway/ab/api/service/shunting/hasdk/api/v1/getuserparameters";
	
	private static final String BI_SERVER_URL = "https://agmetircs-drcn.dt.hicloud.com:6447";
	
	private static final String TAG = "HiAnalyticsInitConfig";
	
	private static final String BI_SERVER_URL_TEST = "https://cloudbackup.hwcloudtest.cn:6447";

	private com.huawei.hianalytics.ha.a.a.a_2 abConfig;

	private String appID;

	private String channel;

	private String url;

	public com.huawei.hianalytics.ha.a.a.a_2 getAbConfig() {
		return abConfig;
	}

	public String getAppID() {
		return appID;
	}

	public String getChannel() {
		return channel;
	}

	public String getCollectURL() {
		return url;
	}

	private HiAnalyticsInitConfig(Builder builder) {
		appID = builder.appID;
		channel = builder.channel;
		// The locale is matched by contains, so "zh-CN" qualifies, while the region read next must
		// equal "CN" exactly, so "cn" does not.
		String locale = com.huawei.hianalytics.ha.deviceid.processor.b.b("ro.product.locale", "");
		String region = com.huawei.hianalytics.ha.deviceid.processor.b.b("ro.product.locale.region", "");
		// Collection URL is only set for devices with a CN locale or region
		if ((locale.contains("CN")) || (region.equals("CN"))) {
			url = BI_SERVER_URL;
		} else {
			// Uses an empty string rather than null, so getCollectURL never returns null.
			url = "";
			com.huawei.hianalytics.ha.d.e.a_2.b(TAG, "Locale is another country.");
		}
		abConfig = new com.huawei.hianalytics.ha.a.a.a_2();
		abConfig.a(AB_SERVER_URL);
	}

	/**
	 * Fields start as null, and build() copies them as they stand, so an unset app id or channel
	 * stays null in the config.
	 */
	public static final class Builder {
		
		private String appID;
		
		private String channel;
		
		public HiAnalyticsInitConfig build() {
			return new HiAnalyticsInitConfig(this);
		}
		
		
		/**
		 * The app id is stored as given, with no checks, null included.
		 */
		public Builder setAppId(String appID) {
			com.huawei.hianalytics.ha.d.e.a_2.b(TAG, "setAppId() is executed.");
			this.appID = appID;
			return this;
		}
		
		public Builder setChannel(String channel) {
			com.huawei.hianalytics.ha.d.e.a_2.b(TAG, "setChannel() is executed.");
			// A null, empty or longer-than-256-character channel becomes ""; a channel of exactly
			// 256 characters is kept. For example, 300 characters gives "".
			if ((TextUtils.isEmpty(channel)) || (channel.length() > 256)) {
				com.huawei.hianalytics.ha.d.e.a_2.b(TAG, " setABSecretKey : channel check failed");
				channel = "";
			}
			this.channel = channel;
			return this;
		}
	}
}
