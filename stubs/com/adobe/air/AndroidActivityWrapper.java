// Stand-in for the Adobe AIR runtime (the host program): the host hands it its activity and passes
// each permission result and key event on to the listeners, as AIR does.
package com.adobe.air;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper {
    private static final AndroidActivityWrapper wrapper = new AndroidActivityWrapper();
    private final List<RequestPermissionsResultCallback> permissionsListeners = new ArrayList<>();
    private final List<InputEventCallback> inputListeners = new ArrayList<>();
    private Activity activity;

    public interface InputEventCallback {
        boolean onKeyEvent(KeyEvent keyEvent);

        boolean onGenericMotionEvent(MotionEvent motionEvent);
    }

    public interface KeyEventCallback {
    }

    public interface RequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static AndroidActivityWrapper GetAndroidActivityWrapper() {
        return wrapper;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void addRequestPermissionsListener(RequestPermissionsResultCallback listener) {
        permissionsListeners.add(listener);
    }

    public void removeRequestPermissionsListener(RequestPermissionsResultCallback listener) {
        permissionsListeners.remove(listener);
    }

    public void addInputEventListner(InputEventCallback listener) {
        inputListeners.add(listener);
    }

    public void removeInputEventListner(InputEventCallback listener) {
        inputListeners.remove(listener);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (RequestPermissionsResultCallback listener : new ArrayList<>(permissionsListeners)) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        boolean handled = false;
        for (InputEventCallback listener : new ArrayList<>(inputListeners)) {
            handled |= listener.onKeyEvent(keyEvent);
        }
        return handled;
    }
}
