/*
 * Checks the banner that the extension puts in the activity's window: its kind, its reported size
 * and place, hiding and moving it, and removeAds. Each test starts through AirHost.started, so the
 * splash has run and the banner is already up. The banner is then found as the first BlankAdView
 * in the view tree, which the tests expect to be either a BannerView or a UnifiedBannerView.
 */
package com.mellero.anes.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.adobe.fre.FREObject;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.BlankAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private static final String UNIFIED_ONLY = "{\"appId\":\"1\",\"splashId\":\"\",\"interstitialId\":\"\",\"bannerId\":\"\","
            + "\"nativeId\":\"\",\"unifiedBannerId\":\"5\",\"bannerPosition\":1,\"bannerWidthPercent\":0.5}";
    /**
     * Sets both banner ids and leaves nativeId out; the plain BannerView is expected when both are
     * given.
     */
    private static final String BOTH_BANNERS_NO_NATIVE_ID = "{\"appId\":\"1\",\"splashId\":\"\",\"interstitialId\":\"\","
            + "\"bannerId\":\"2\",\"unifiedBannerId\":\"5\"}";
    private AirHost host;

    @After
    public void tearDown() {
        host.dispose();
    }

    private View banner() {
        // Gives null when no banner is in the window, so atTop would then throw.
        return host.find(BlankAdView.class);
    }

    private boolean atTop() {
        return ((View) banner().getParent()).getTop() == 0;
    }

    @Test
    public void bannerShowsAtTheConfiguredPlaceAndSize() {
        host = AirHost.started(AirHost.TEST_CONFIG);
        assertTrue(banner() instanceof BannerView);
        assertTrue(host.sent("{\"type\":\"banner\",\"action\":\"show\",\"height\":50,\"width\":320}"));
        assertFalse(atTop());
        host.dispose();

        host = AirHost.started(UNIFIED_ONLY);
        assertTrue(banner() instanceof UnifiedBannerView);
        // 160 × 25 keeps the 320 × 50 proportions of the test-config banner at the 0.5 width
        // factor; bannerPosition 1 is expected at the top.
        assertTrue(host.sent("{\"type\":\"banner\",\"action\":\"show\",\"height\":25,\"width\":160}"));
        assertTrue(atTop());
    }

    @Test
    public void hideBannerHidesAndShowsItAgain() {
        for (String config : new String[]{AirHost.TEST_CONFIG, UNIFIED_ONLY}) {
            host = AirHost.started(config);
            host.call("hideBanner", FREObject.newObject(true));
            // Hiding is expected to take effect during the call, with no idle, and to use GONE
            // rather than INVISIBLE.
            assertEquals(View.GONE, banner().getVisibility());
            host.call("hideBanner", FREObject.newObject(false));
            assertEquals(View.VISIBLE, banner().getVisibility());
            host.dispose();
        }
    }

    @Test
    public void setBannerPositionMovesTheBanner() {
        host = AirHost.started(AirHost.TEST_CONFIG);
        host.call("setBannerPosition", FREObject.newObject(1));
        // The parent's top is read only after the looper has run for 100 ms; position 1 is
        // expected at the top, and 2 elsewhere.
        host.idle(100);
        assertTrue(atTop());
        host.call("setBannerPosition", FREObject.newObject(2));
        host.idle(100);
        assertFalse(atTop());
    }

    @Test
    public void removeAdsTakesTheBannersAwayForGood() {
        host = AirHost.started(BOTH_BANNERS_NO_NATIVE_ID);
        assertTrue(banner() instanceof BannerView);
        host.call("initAds");
        host.call("removeAds");
        host.call("setBannerPosition", FREObject.newObject(1));
        // Neither the later setBannerPosition nor a second initAds may bring a banner back after
        // removeAds.
        host.call("initAds");
        host.idle(1000);
        assertNull(banner());
    }
}
