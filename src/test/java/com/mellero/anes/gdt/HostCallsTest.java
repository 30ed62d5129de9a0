/*
 * Covers the extension calls that act on the host rather than on ads: the toast, the picture
 * share, the exit dialog on the back key, and how showing ads and dispose change key handling. Key
 * presses go through the shared wrapper's dispatchKeyEvent, which returns true when any listener
 * reports the event handled, so press tells whether the extension consumed the key.
 */
package com.mellero.anes.gdt;

import static com.mellero.anes.gdt.AirHost.TEST_CONFIG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;

import com.adobe.fre.FREObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HostCallsTest {
    private static final String UNIFIED_AND_NATIVE = "{\"appId\":\"1\",\"splashId\":\"\",\"interstitialId\":\"\",\"bannerId\":\"\","
            + "\"nativeId\":\"4\",\"unifiedInterstitial\":\"6\",\"unifiedBannerId\":\"5\"}";
    private AirHost host;

    @After
    public void tearDown() {
        host.dispose();
    }

    private boolean press(int keyCode) {
        // Only the down event is sent; no matching up event follows.
        return host.wrapper.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void makeToastShowsIt() {
        host = AirHost.started(TEST_CONFIG);
        // Duration 1 is Toast.LENGTH_LONG and is expected to pass through unchanged.
        host.call("makeToast", FREObject.newObject("hello"), FREObject.newObject(1));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void share2WechatSendsThePicture() throws Exception {
        host = AirHost.started(TEST_CONFIG);
        // An 8 × 8 PNG is written where the share call is expected to find it, and deleted in
        // finally even if the call throws.
        File picture = new File(host.activity.getFilesDir(), "wechat.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try {
            host.call("share2Wechat");
        } finally {
            picture.delete();
        }
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), intent.getComponent());
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("image/*", intent.getType());
        // The picture is expected to go out as a content URI, not as a file path.
        assertEquals("content", intent.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());

        // With the picture gone, a second share is expected to start no activity.
        host.call("share2Wechat");
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }

    @Test
    public void backKeyAsksBeforeExiting() {
        host = AirHost.started(TEST_CONFIG);
        assertFalse(press(KeyEvent.KEYCODE_A));
        assertTrue(press(KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The stub splits the name on dots, so "R.string.air_gdt_exit_title" is resolved as type
        // "string" and name "air_gdt_exit_title" in the activity's package.
        assertEquals(host.activity.getString(host.context.getResourceId("R.string.air_gdt_exit_title")),
                shadowOf(dialog).getTitle());
        // The negative button is expected to close the dialog and leave the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(host.activity.isFinishing());

        // Home is also expected to raise the exit dialog, whose positive button must finish the
        // activity.
        press(KeyEvent.KEYCODE_HOME);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(100);
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void backKeyIsSwallowedWhileAnAdShows() {
        host = AirHost.started(TEST_CONFIG);
        host.call("showInterstitial", FREObject.newObject(false));
        assertTrue(press(KeyEvent.KEYCODE_BACK));
        host.call("showNative");
        host.idle(100);
        assertTrue(press(KeyEvent.KEYCODE_BACK));
        // The back key is consumed during both ads without ever raising the exit dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void disposeStopsListeningAndDestroysTheAds() {
        host = new AirHost(true);
        host.call("init", FREObject.newObject(UNIFIED_AND_NATIVE));
        // Disposing straight after init, before any idle, must stop the banner from ever being
        // reported.
        host.dispose();
        host.idle(1000);
        assertTrue(host.context.getStatusEvents().stream().noneMatch(event -> event.contains("banner")));

        host = AirHost.started(UNIFIED_AND_NATIVE);
        host.call("showInterstitial", FREObject.newObject(false));
        host.call("showNative");
        host.idle(100);
        host.dispose();
        // Cleared after dispose so that the check below counts only events sent later; none may
        // come, and back must no longer be consumed.
        host.context.getStatusEvents().clear();
        host.idle(5000);
        assertTrue(host.context.getStatusEvents().isEmpty());
        assertFalse(press(KeyEvent.KEYCODE_BACK));
    }
}
