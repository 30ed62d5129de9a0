/*
 * Both methods pass a level on to a_2.a, and the no-argument enableLog passes a fixed 3.
 */
package com.huawei.hianalytics.ha.util;

public class HiAnalyticsTools {

	public static void enableLog() {
		com.huawei.hianalytics.ha.d.e.a_2.a(3);
	}

	public static void enableLog(int level) {
		com.huawei.hianalytics.ha.d.e.a_2.a(level);
	}
}
