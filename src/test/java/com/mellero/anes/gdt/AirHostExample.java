/*
 * Runs each extension function once, in order, against a single host, printing each return value
 * and the status events that arrived since the previous step. The config comes from the gdt.config
 * system property and falls back to the test config. The test has no assertions, so it fails only
 * if a call throws.
 */
package com.mellero.anes.gdt;

import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Does AIR's part and no more: loads the extension and calls each function once, printing what comes back. */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
    private AirHost host;
    /**
     * Index of the next status event to print; it carries over from step to step so that each
     * event is printed once.
     */
    private int printed;

    @Test
    public void run() {
        host = new AirHost(true);
        step("init", FREObject.newObject(System.getProperty("gdt.config", "{\"test\":true}")));
        step("isInterstitialReady");
        step("showInterstitial", FREObject.newObject(false));
        step("isVideoReady");
        step("showVideo");
        step("showNative");
        step("hideBanner", FREObject.newObject(true));
        step("setBannerPosition", FREObject.newObject(1));
        step("makeToast", FREObject.newObject("Hello from AIR"), FREObject.newObject(0));
        step("share2Wechat");
        step("initAds");
        step("removeAds");
        host.dispose();
    }

    private void step(String name, FREObject... args) {
        FREObject result = host.call(name, args);
        System.out.println(name + " returned " + (result == null ? "nothing" : result.getAsBool()));
        // Ten simulated seconds after each call let the splash, loads and ad closes run before the
        // events are printed.
        host.idle(10000);
        List<String> events = host.context.getStatusEvents();
        for (; printed < events.size(); printed++) {
            System.out.println("  event " + events.get(printed));
        }
    }
}
