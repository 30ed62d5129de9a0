/*
 * Gives each Robolectric test its own host. The constructor builds a resumed activity, hands it to
 * the shared AndroidActivityWrapper, initialises AirGDTExtension and keeps the function map of the
 * one context it creates. Tests then call functions by name, move the paused main looper's clock
 * with idle, look for status events with sent and search the window's views with find. dispose
 * releases the context and then the extension.
 */
package com.mellero.anes.gdt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Map;

/** AIR's part: the activity handed to the wrapper, the extension loaded, its context and calls by name. */
class AirHost {
    static final String TEST_CONFIG = "{\"test\":true}";
    static final String SPLASH_COMPLETE = "{\"type\":\"splash\",\"action\":\"complete\"}";
    /**
     * Granted by the constructor when asked; InitTest expects exactly this array, in this order,
     * in the extension's permission request.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The same static wrapper is returned to every host, so setActivity below replaces the
     * activity that the previous host gave it.
     */
    final AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
    final FREExtension extension = new AirGDTExtension();
    final FREContext context;
    private final Map<String, FREFunction> functions;

    AirHost(boolean grantPermissions) {
        // The activity is set before initialize so that anything asking the wrapper for it, such
        // as FREContext.getResourceId, sees this host's activity.
        wrapper.setActivity(activity);
        if (grantPermissions) {
            // With these granted, the splash does not wait for a permission result, as
            // InitTest.splashWaitsForThePermissionResult shows it otherwise does.
            shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        }
        extension.initialize();
        context = extension.createContext("");
        functions = context.getFunctions();
    }

    /** Starts the extension with that config and lets the splash run its course. */
    static AirHost started(String config) {
        AirHost host = new AirHost(true);
        host.call("init", FREObject.newObject(config));
        // Ten seconds of simulated time covers the splash, which InitTest expects to complete
        // within six.
        host.idle(10000);
        return host;
    }

    FREObject call(String name, FREObject... args) {
        // A name missing from the map gives no function, so the call throws NullPointerException.
        return functions.get(name).call(context, args);
    }

    boolean callBool(String name) {
        return call(name).getAsBool();
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Status events are stored as "code level", and the extension's code here is "ads", so this
     * needs an exact entry.
     */
    boolean sent(String level) {
        return context.getStatusEvents().contains("ads " + level);
    }

    /** The first view of that type in the activity's window. */
    <T extends View> T find(Class<T> type) {
        return find(type, activity.getWindow().getDecorView());
    }

    /**
     * Depth-first and in child order: a view matching the type is returned before its children,
     * and null comes back when nothing matches.
     */
    private static <T extends View> T find(Class<T> type, View view) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(type, ((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    void dispose() {
        context.dispose();
        extension.dispose();
    }
}
