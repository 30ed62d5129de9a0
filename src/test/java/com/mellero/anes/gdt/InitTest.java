/*
 * Checks what init does before any ad is shown: the splash timing, the permission request and its
 * result, an empty appId, and a landscape app. Each test builds its own host, calls init with a
 * config, moves the main looper's clock in steps and reads the status events and shadow activity
 * state in between.
 */
package com.mellero.anes.gdt;

import static com.mellero.anes.gdt.AirHost.SPLASH_COMPLETE;
import static com.mellero.anes.gdt.AirHost.TEST_CONFIG;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.adobe.fre.FREObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    private AirHost host;

    @After
    public void tearDown() {
        host.dispose();
    }

    @Test
    public void initShowsTheSplashThenLoadsTheAds() {
        host = new AirHost(true);
        host.call("init", FREObject.newObject(TEST_CONFIG));
        host.idle(1000);
        // The splash is expected to complete between 1 s and 6 s after init when permissions are
        // granted.
        assertFalse(host.sent(SPLASH_COMPLETE));
        host.idle(5000);
        assertTrue(host.sent(SPLASH_COMPLETE));
        assertTrue(host.callBool("isInterstitialReady"));
    }

    @Test
    public void emptyAppIdCompletesAtOnce() {
        host = new AirHost(false);
        host.call("init", FREObject.newObject("{\"appId\":\"\"}"));
        // An empty appId sends the splash completion during the call and requests no permission,
        // even though nothing was granted.
        assertTrue(host.sent(SPLASH_COMPLETE));
        assertNull(shadowOf(host.activity).getLastRequestedPermission());
    }

    @Test
    public void splashWaitsForThePermissionResult() {
        host = new AirHost(false);
        host.call("init", FREObject.newObject(TEST_CONFIG));
        ShadowActivity.PermissionsRequest request = shadowOf(host.activity).getLastRequestedPermission();
        // The extension is expected to ask with request code 1024, and the answer below must carry
        // the same code.
        assertEquals(1024, request.requestCode);
        assertArrayEquals(AirHost.PERMISSIONS, request.requestedPermissions);
        host.idle(10000);
        // Ten seconds pass without completion, so the splash waits for the result rather than a
        // timer.
        assertFalse(host.sent(SPLASH_COMPLETE));

        int denied = PackageManager.PERMISSION_DENIED;
        // All three are denied, yet the splash is still expected to complete, so denial does not
        // block it.
        host.wrapper.onRequestPermissionsResult(1024, request.requestedPermissions, new int[]{denied, denied, denied});
        host.idle(10000);
        assertTrue(host.sent(SPLASH_COMPLETE));
    }

    @Test
    public void landscapeAppTurnsToPortraitForTheSplash() {
        // Must come before the host is built, because the activity is created when AirHost's
        // fields are initialised.
        RuntimeEnvironment.setQualifiers("+land");
        host = new AirHost(true);
        host.call("init", FREObject.newObject(TEST_CONFIG));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.activity.getRequestedOrientation());
        host.idle(4000);
        assertTrue(host.sent(SPLASH_COMPLETE));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.activity.getRequestedOrientation());
        // In landscape the interstitial is not ready yet when the splash ends, and is expected
        // within a further 6 s.
        assertFalse(host.callBool("isInterstitialReady"));
        host.idle(6000);
        assertTrue(host.callBool("isInterstitialReady"));
    }
}
