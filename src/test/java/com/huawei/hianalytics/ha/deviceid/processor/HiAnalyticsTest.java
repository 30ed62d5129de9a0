/*
 * Robolectric tests for the HiAnalytics SDK. Two tests build HiAnalyticsInitConfig through its
 * Builder and check the values it keeps, the collect URL it picks from the overridden locale
 * system properties, and how it handles a bad channel. The other two check which messages reach
 * the Android log after HiAnalyticsTools.enableLog, and drive ODIDProcessor through repeated c()
 * calls and an activity result. The main looper is idled after each of those calls so that posted
 * work runs before the logs are read.
 */
package com.huawei.hianalytics.ha.deviceid.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.huawei.hianalytics.ha.util.HiAnalyticsTools;
import com.huawei.hms.analytics.HiAnalyticsInitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HiAnalyticsTest {
    private static final String BI_SERVER_URL = "https://agmetircs-drcn.dt.hicloud.com:6447";

    /**
     * Returns every message logged under that tag so far in the test, in log order, so equality
     * checks count all of them and not just the latest.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Sets both locale properties and then builds a fresh config, so each call sees only the pair
     * it was given.
     */
    private static String collectUrl(String locale, String region) {
        ShadowSystemProperties.override("ro.product.locale", locale);
        ShadowSystemProperties.override("ro.product.locale.region", region);
        return new HiAnalyticsInitConfig.Builder().build().getCollectURL();
    }

    @Test
    public void initConfigKeepsItsValuesAndCollectsOnlyInChina() {
        HiAnalyticsInitConfig config = new HiAnalyticsInitConfig.Builder().setAppId("app").setChannel("store").build();
        assertEquals("app", config.getAppID());
        assertEquals("store", config.getChannel());
        assertNotNull(config.getAbConfig());
        // The server URL is expected when either the locale is zh-CN or the region is CN, and an
        // empty string is expected only for en-GB with GB.
        assertEquals(BI_SERVER_URL, collectUrl("zh-CN", "GB"));
        assertEquals(BI_SERVER_URL, collectUrl("en-GB", "CN"));
        assertEquals("", collectUrl("en-GB", "GB"));
    }

    @Test
    public void emptyOrOverlongChannelBecomesEmpty() {
        assertEquals("", new HiAnalyticsInitConfig.Builder().setChannel("").build().getChannel());
        // A 257-character channel is expected to be dropped to empty, just as an empty one is kept
        // empty.
        assertEquals("", new HiAnalyticsInitConfig.Builder().setChannel("c".repeat(257)).build().getChannel());
    }

    @Test
    public void enableLogLetsTheSdkMessagesThrough() {
        // Log.WARN (5) lies above Log.INFO (4), so the info-level message from setAppId is
        // expected to be held back. The single-element list checked below shows this first call
        // logged nothing.
        HiAnalyticsTools.enableLog(Log.WARN);
        new HiAnalyticsInitConfig.Builder().setAppId("app");
        assertTrue(logs("HiAnalyticsInitConfig").isEmpty());
        HiAnalyticsTools.enableLog();
        new HiAnalyticsInitConfig.Builder().setAppId("app");
        assertEquals(List.of("setAppId() is executed."), logs("HiAnalyticsInitConfig"));
    }

    @Test
    public void odidIsFetchedStoredAndTheClientDisconnected() {
        HiAnalyticsTools.enableLog();
        ODIDProcessor processor = ODIDProcessor.a();
        processor.a(RuntimeEnvironment.getApplication());
        // The first pass is expected to log the not-connected failure under BaseActivity; the
        // second pass must then store the ODID, log it once and disconnect the client.
        processor.c();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("BaseActivity").contains("Login failed！Reason: Huaweiapiclient not connected！"));

        processor.c();
        shadowOf(Looper.getMainLooper()).idle();
        String odid = com.huawei.hianalytics.ha.d.c.a.a_2.a().c().k();
        // The ODID is read back from the config store record through k(), the same value the
        // HiAnalyticsInstance line prints.
        assertEquals(36, odid.length());
        assertEquals(List.of("odid: " + odid), logs("HiAnalyticsInstance"));
        assertTrue(logs("BaseActivity").contains("disConnectClint"));

        // An OK result for request 1000 followed by another pass is expected to log the ODID a
        // second time, which brings the HiAnalyticsInstance count to 2.
        processor.onActivityResult(1000, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        processor.c();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, logs("HiAnalyticsInstance").size());
    }
}
