// Stand-in for the Adobe AIR runtime (the host program): an extension context. Status events are
// kept in order as "code level" for the host's side, as AIR queues them for ActionScript.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
    private final List<String> statusEvents = new ArrayList<>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    /**
     * Only records the event. AIR queues it for ActionScript instead.
     */
    public void dispatchStatusEventAsync(String code, String level) {
        statusEvents.add(code + " " + level);
    }

    public List<String> getStatusEvents() {
        return statusEvents;
    }

    public int getResourceId(String name) {
        String[] parts = name.split("\\.");
        Activity activity = AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
        return activity.getResources().getIdentifier(parts[2], parts[1], activity.getPackageName());
    }
}
