/*
 * Tests the interstitial, rewarded video and native ad flows through AirHost. Each test starts the
 * extension with a JSON config, calls its functions by name and advances the main looper's clock.
 * It then checks the status events that the context recorded: completion events are matched whole
 * against the level strings below, and video progress is read from events whose action is "event".
 * tearDown clears the static MainLooper.noFill flag that one test sets, so the flag cannot carry
 * into the next test, and then disposes the host.
 */
package com.mellero.anes.gdt;

import static com.mellero.anes.gdt.AirHost.TEST_CONFIG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.adobe.fre.FREObject;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.MainLooper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * host.sent compares the whole "ads " + level entry, so each string here must match the sent
     * level character for character, including key order and the quoted "true" or "false".
     */
    private static final String INTERSTITIAL_DONE = "{\"type\":\"interstitial\",\"action\":\"closed\",\"complete\":\"true\"}";
    private static final String INTERSTITIAL_NOT_SHOWN = "{\"type\":\"interstitial\",\"action\":\"closed\",\"complete\":\"false\"}";
    private static final String VIDEO_DONE = "{\"type\":\"video\",\"action\":\"complete\",\"complete\":\"true\"}";
    private static final String VIDEO_NOT_SHOWN = "{\"type\":\"video\",\"action\":\"complete\",\"complete\":\"false\"}";
    private static final String NATIVE_DONE = "{\"type\":\"native\",\"action\":\"complete\"}";
    private static final String UNIFIED_AND_VIDEO = "{\"appId\":\"1\",\"splashId\":\"\",\"interstitialId\":\"\",\"bannerId\":\"\","
            + "\"nativeId\":\"\",\"unifiedInterstitial\":\"6\",\"videoId\":\"7\"}";
    /**
     * Every test must assign this field, because tearDown disposes it. In the tests that dispose
     * inside a loop or midway, the last host gets disposed a second time.
     */
    private AirHost host;

    @After
    public void tearDown() {
        MainLooper.noFill = false;
        host.dispose();
    }

    /**
     * Collects, in arrival order, the names of video progress events; events whose action is not
     * "event" are skipped.
     */
    private List<String> videoEvents() {
        List<String> names = new ArrayList<>();
        for (String event : host.context.getStatusEvents()) {
            if (event.contains("\"action\":\"event\"")) {
                // An event holding "event":"videoShow" becomes videoShow. The leading .* is
                // greedy, so the last such pair wins, and a name with non-word characters leaves
                // the whole event string unchanged.
                names.add(event.replaceAll(".*\"event\":\"(\\w+)\".*", "$1"));
            }
        }
        return names;
    }

    @Test
    public void initAdsLoadsTheAds() {
        // Without granted permissions or the ten-second splash wait of started(), initAds alone is
        // expected to make the interstitial ready within 100 ms.
        host = new AirHost(false);
        host.call("init", FREObject.newObject(TEST_CONFIG));
        host.call("initAds");
        host.idle(100);
        assertTrue(host.callBool("isInterstitialReady"));
    }

    @Test
    public void interstitialShowsClosesAndLoadsAgain() {
        // Runs the same show, close and reload cycle under the test config and the unified config,
        // passing true to showInterstitial only for the test config.
        for (String config : new String[]{TEST_CONFIG, UNIFIED_AND_VIDEO}) {
            host = AirHost.started(config);
            assertTrue(host.callBool("isInterstitialReady"));
            host.call("showInterstitial", FREObject.newObject(config.equals(TEST_CONFIG)));
            host.idle(1000);
            assertFalse(host.sent(INTERSTITIAL_DONE));
            // The close is expected between 1 s and 4 s after the show, and the interstitial is
            // then expected to be ready again at once.
            host.idle(3000);
            assertTrue(host.sent(INTERSTITIAL_DONE));
            assertTrue(host.callBool("isInterstitialReady"));
            host.dispose();
        }
    }

    @Test
    public void adsThatFindNoFillAreNotShownAndLoadAgain() {
        host = AirHost.started(UNIFIED_AND_VIDEO);
        host.call("showInterstitial", FREObject.newObject(false));
        // Set after the show, so only the reload that follows the close finds no fill. The second
        // show, made without any idle, must answer with complete "false" straight away.
        MainLooper.noFill = true;
        host.idle(4000);
        assertTrue(host.sent(INTERSTITIAL_DONE));
        assertFalse(host.callBool("isInterstitialReady"));
        host.call("showInterstitial", FREObject.newObject(false));
        assertTrue(host.sent(INTERSTITIAL_NOT_SHOWN));
        host.dispose();

        host = AirHost.started(TEST_CONFIG);
        // noFill is still true here, so this host's start-up loads also found nothing, and
        // showNative is expected to complete at once without a view.
        host.call("showNative");
        assertTrue(host.sent(NATIVE_DONE));
        MainLooper.noFill = false;
        host.idle(100);
        host.call("showNative");
        host.idle(100);
        assertNotNull(host.find(NativeExpressADView.class));
    }

    @Test
    public void videoIsRewardedAndLoadsAgain() {
        host = AirHost.started(UNIFIED_AND_VIDEO);
        assertTrue(host.callBool("isVideoReady"));
        host.call("showVideo");
        host.idle(5000);
        assertTrue(host.sent(VIDEO_DONE));
        // A full rewarded cycle ends with a fresh videoLoaded and videoCached, which is why
        // isVideoReady is true again afterwards.
        assertEquals(List.of("videoLoaded", "videoCached", "videoShow", "videoExpose", "videoReward",
                "videoComplete", "videoClose", "videoLoaded", "videoCached"), videoEvents());
        assertTrue(host.callBool("isVideoReady"));
    }

    @Test
    public void videoShownAlreadyOrExpiredIsNotShown() {
        host = AirHost.started(UNIFIED_AND_VIDEO);
        host.call("showVideo");
        // The second show, made while the first is still on screen, is expected to be refused with
        // complete "false".
        host.call("showVideo");
        assertTrue(host.sent(VIDEO_NOT_SHOWN));
        host.idle(5000);
        // Cleared so that videoEvents below sees only what happens after the wait.
        host.context.getStatusEvents().clear();
        // Advances the clock by 31 × 60 × 1000 = 1,860,000 ms; after that the loaded video must be
        // refused and no videoShow may follow.
        host.idle(31 * 60 * 1000);
        host.call("showVideo");
        assertTrue(host.sent(VIDEO_NOT_SHOWN));
        host.idle(5000);
        assertFalse(videoEvents().contains("videoShow"));
    }

    @Test
    public void nativeAdShowsCentredInAnOverlayUntilClosed() {
        host = AirHost.started(TEST_CONFIG);
        host.call("showNative");
        host.idle(100);
        NativeExpressADView ad = host.find(NativeExpressADView.class);
        View wrapper = (View) ad.getParent();
        View overlay = (View) wrapper.getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(1f, overlay.getAlpha(), 0f);
        int screenHeight = host.activity.getResources().getDisplayMetrics().heightPixels;
        // The wrapper is expected to be centred vertically against the screen height from the
        // display metrics. For example, an 800 px screen and a 300 px ad give a Y of 250, with a
        // 0.5 px tolerance.
        assertEquals((screenHeight - ad.getHeight()) * 0.5f, wrapper.getY(), 0.5f);
        assertFalse(host.sent(NATIVE_DONE));
        host.idle(4000);
        assertTrue(host.sent(NATIVE_DONE));
        // Closing is expected to leave the overlay INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void showingBeforeAnythingLoadedCompletesAtOnce() {
        host = new AirHost(false);
        host.call("init", FREObject.newObject(TEST_CONFIG));
        assertFalse(host.callBool("isInterstitialReady"));
        assertFalse(host.callBool("isVideoReady"));
        // Nothing has loaded before the splash ends, so every show is expected to send its done or
        // not-shown event during the call itself.
        host.call("showInterstitial", FREObject.newObject(false));
        host.call("showVideo");
        host.call("showNative");
        assertTrue(host.sent(INTERSTITIAL_NOT_SHOWN));
        assertTrue(host.sent(VIDEO_NOT_SHOWN));
        assertTrue(host.sent(NATIVE_DONE));
    }
}
