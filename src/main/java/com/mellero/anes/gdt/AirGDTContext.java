/*
 * Bridges an ActionScript app to an Android ad SDK: it shows a splash ad at startup, then loads
 * and shows interstitial, banner, reward-video and native ads on request. The constructor
 * registers this object for permission and key callbacks and overlays a full-screen container.
 * init parses the JSON config, sizes the banner and, after any runtime permission request, fetches
 * the splash into that container. next() ends the splash, removes the container and runs initAds.
 * SDK listeners set shared readiness flags that later show and query calls read, and each outcome
 * is sent back as an "ads" status event carrying a JSON type/action pair.
 */
package com.mellero.anes.gdt;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.air.AirGDTInputCallback;
import com.adobe.air.AirGDTPermissionResultsCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.mellero.anes.gdt.functions.HideBannerFunction;
import com.mellero.anes.gdt.functions.InitAdsFunction;
import com.mellero.anes.gdt.functions.InitFunction;
import com.mellero.anes.gdt.functions.IsInterstitialReady;
import com.mellero.anes.gdt.functions.IsVideoReady;
import com.mellero.anes.gdt.functions.RemoveAdsFunction;
import com.mellero.anes.gdt.functions.SetBannerPositionFunction;
import com.mellero.anes.gdt.functions.Share2WechatFunction;
import com.mellero.anes.gdt.functions.ShowInterstitialFunction;
import com.mellero.anes.gdt.functions.ShowNativeFunction;
import com.mellero.anes.gdt.functions.ShowVideoFunction;
import com.mellero.anes.gdt.functions.ToastFunction;
import com.mellero.anes.utils.FREConversionUtil;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class AirGDTContext extends FREContext implements AirGDTPermissionResultsCallback, AirGDTInputCallback {
    /**
     * Values of bannerPosition and of setBannerPosition's argument; any other value, including the
     * field's default 0, gives a top banner in addBanner but a bottom one in setBannerPosition.
     */
    private final static String TAG = "AD_GDT";
    private static int BANNER_TOP = 1;
    private static int BANNER_BOTTOM = 2;

    private AlertDialog alertDialog;
    private String appId;
    private String splashId;
    private String interstitialId;
    private String bannerPosId;
    private String nativeAdId;
    private String videoId;
    private String unifiedInterstitialId;
    /**
     * Fetch timeout handed to the SplashAD constructor; init sets it to 4000 before anything else.
     */
    private int fetchDelay;
    private InterstitialAD interstitialAD;
    private AbstractInterstitialADListener interstitialADListener;
    private UnifiedInterstitialAD unifiedInterstitialAD;
    private UnifiedInterstitialADListener unifiedInterstitialADListener;
    /**
     * Set by the unified interstitial listener when an ad arrives and cleared on close or reload;
     * isInterstitialReady and showInterstitial read it.
     */
    private boolean isUnifiedInterstitialReady;
    /**
     * Same role for the classic interstitial, which showInterstitial falls back to when the
     * unified one is not ready.
     */
    private boolean isInterstitialAdLoaded;
    private TextView skipView;
    /**
     * Bound to the main looper, so the delayed splash exit and the post-splash initAds run on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Minimum time, in ms, the splash phase lasts when no splash ad is returned, measured from
     * fetchSplashADTime.
     */
    private int minSplashTimeWhenNoAD = 2000;

    private boolean isAdInited;
    private int userOrientation;

    /**
     * Wall-clock time when the splash fetch started, set in fetchSplashAD and read by onNoAD.
     */
    private long fetchSplashADTime = 0;

    private SplashAD splashAD;

    /**
     * Both ways out of the splash, dismissal and no ad, end in next(), which is what starts the
     * other ad types.
     */
    private SplashADListener splashADListener = new SplashADListener() {
        @Override
        public void onADDismissed() {
            next();
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i(TAG, String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
            /** 如果加载广告失败，则直接跳转 */
            long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;
            long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelayMills;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    next();
                }
            }, shouldDelayMills);
        }


        @Override
        public void onADPresent() {
            Log.i(TAG, "SplashADPresent");
        }

        @Override
        public void onADClicked() {
        }

        @Override
        public void onADTick(long l) {
        }

        @Override
        public void onADExposure() {
        }
    };

    private ImageView splashHolder;

    /**
     * Set only by removeBanner; once true, initBanner and initUnifiedBanner return early, so later
     * initAds calls create no banner.
     */
    private boolean isAdsRemoved = false;

    /**
     * Listener for the classic banner; only exposure reports anything to ActionScript, the other
     * callbacks just log or do nothing.
     */
    private BannerADListener bannerADListener = new BannerADListener() {

        @Override
        public void onADReceiv() {
            Log.d(TAG, "Banner Loaded height=" + bannerView.getHeight());
        }

        @Override
        public void onADExposure() {
            Log.d(TAG, "Banner exposure height=" + bannerView.getHeight());
            // Exposure, not receipt, triggers the "show" event, so the reported height is that of
            // a banner already laid out.
            onBannerShowed();
        }

        @Override
        public void onADClosed() {

        }

        @Override
        public void onADClicked() {

        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i(
                    TAG,
                    String.format("Banner onNoAD，eCode = %d, eMsg = %s", adError.getErrorCode(),
                            adError.getErrorMsg()));

        }

        @Override
        public void onADOpenOverlay() {

        }

        @Override
        public void onADCloseOverlay() {

        }
    };
    private boolean isBannerHide;

    /**
     * The wrapper and activity are captured when the object is built, so the activity must already
     * exist at that point.
     */
    private AndroidActivityWrapper activityWrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
    private Activity activity = activityWrapper.getActivity();

    /**
     * Resolves a string resource by name through getResourceId, so the "R.string.<id>" entries
     * must be packaged with the app.
     */
    private String getString(String id) {
        return activity.getResources().getString(getResourceId("R.string." + id));
    }

    /**
     * Reads the single JSON-string argument, fills the ad ids and banner size, then starts the
     * splash path; an empty appId skips straight to next().
     */
    public void init(FREContext context, FREObject[] args) {
        // Set before parsing, so a JSON error still leaves a valid timeout.
        fetchDelay = 4000;
        String jsonStr = FREConversionUtil.toString(args[0]);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // "test" true swaps in fixed test ids and a bottom banner, ignoring the ids in the
            // JSON; a later "bannerPosition" key can still override the position.
            if (jsonObject.has("test") && jsonObject.getBoolean("test")) {
                appId = "1101152570";
                bannerPosId = "9079537218417626401";
                interstitialId = "8575134060152130849";
                nativeAdId = "7030020348049331";
                videoId = "";
                bannerPosition = BANNER_BOTTOM;
                splashId = "8863364436303842593";
                unifiedBannerId = "";
            } else {
                // getString throws when "appId" is missing; the catch below swallows it, appId
                // stays unset, and the isEmpty check then goes straight to next().
                appId = jsonObject.getString("appId");
                // optString yields "" for an absent key, which TextUtils.isEmpty treats as empty,
                // so that ad type is skipped by its loader.
                splashId = jsonObject.optString("splashId");
                interstitialId = jsonObject.optString("interstitialId");
                bannerPosId = jsonObject.optString("bannerId");
                nativeAdId = jsonObject.optString("nativeId");
                // These three keys use has() first, so when absent the fields keep their previous
                // value (null on first init) rather than "".
                if (jsonObject.has("videoId")) {
                    videoId = jsonObject.getString("videoId");
                }
                if (jsonObject.has("unifiedInterstitial")) {
                    unifiedInterstitialId = jsonObject.getString("unifiedInterstitial");
                }
                if (jsonObject.has("unifiedBannerId")) {
                    unifiedBannerId = jsonObject.getString("unifiedBannerId");
                }
            }
            // Accepts BANNER_TOP or BANNER_BOTTOM; the value is stored as given and only compared
            // later.
            if (jsonObject.has("bannerPosition")) {
                bannerPosition = jsonObject.getInt("bannerPosition");
            }
            // Screen size in pixels from the current display, read in whatever orientation the app
            // is in when init runs.
            Point screenSize = new Point();
            AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity()
                    .getWindowManager().getDefaultDisplay().getSize(screenSize);
            // Banner aspect is fixed at 6.4:1. With a 1080 px wide screen and percent 0.5 the size
            // is 540 x round(84.375) = 540 x 84.
            if (jsonObject.has("bannerWidthPercent")) {
                double percent = jsonObject.getDouble("bannerWidthPercent");
                adSize = new Point((int) Math.round(screenSize.x * percent), (int) Math.round(screenSize.x * percent / 6.4f));
            } else if (jsonObject.has("bannerHeightPercent")) {
                double percent = jsonObject.getDouble("bannerHeightPercent");
                int adHeight = (int) (screenSize.y * percent);
                adSize = new Point(Math.round(adHeight * 6.4f), adHeight);
            } else {
                // Default is full width: a 1080 px screen gives 1080 x round(168.75) = 1080 x 169.
                adSize = new Point(screenSize.x, Math.round(screenSize.x / 6.4f));
            }
            Log.d(TAG, "adsize w=" + adSize.x + ",h=" + adSize.y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "appId=" + appId + ",splashId=" + splashId + ",interstitialId=" + interstitialId +
                ",bannerId=" + bannerPosId + ",bannerPosition=" + bannerPosition + ",unifiedBanner=" + unifiedBannerId + ",unifiedInterstitial=" + unifiedInterstitialId);

        // No app id means no ads can load, so the splash is skipped and next() signals completion
        // and runs initAds.
        if (TextUtils.isEmpty(appId)) {
            next();
            return;
        }
        // Runtime permissions exist from API 23; below that the splash is fetched directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD();
        }
    }

    /**
     * True for an empty array, and false as soon as any entry is PERMISSION_DENIED.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Consumes back and home key-down events; when canBack is true it asks via a dialog whether to
     * finish the activity, and while it is false the key is still swallowed with no dialog.
     */
    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        boolean handled = true;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK || keyEvent.getKeyCode() == KeyEvent.KEYCODE_HOME)) {
            if (canBack) {
                // Dialog texts come from named string resources through getString.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(getString("air_gdt_exit_title"));
                builder.setMessage(getString("air_gdt_exit_message"));
                builder.setPositiveButton(getString("air_gdt_exit_yes"),
                        new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Finishing the activity is the only action of the positive
                                // button; the negative button just closes the dialog.
                                activity.finish();
                            }
                        });

                builder.setNegativeButton(getString("air_gdt_exit_no"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();

            }
        } else {
            // Key-up events and all other keys are left for other handlers.
            handled = false;
        }
        return handled;
    }

    /**
     * Motion events are never consumed.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Whether granted or denied, the splash fetch proceeds; the result only decides nothing beyond
     * that.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "Permission result");
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD();
        } else {
            fetchSplashAD();
        }
    }

    /**
     * Collects the three permissions not yet granted and requests them in one call with code 1024;
     * with none missing the splash is fetched at once.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (!(activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (lackedPermission.size() == 0) {
            fetchSplashAD();
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            Log.d(TAG, "Request Permission");
            // The answer arrives asynchronously in onRequestPermissionsResult, which then starts
            // the splash.
            activity.requestPermissions(requestPermissions, 1024);
        }

    }

    /**
     * Full-screen layer that hosts the splash ad; next() detaches it and sets it to null.
     */
    private FrameLayout container;


    /**
     * Registering as listener here is what routes permission results and key events to this
     * object; dispose unregisters both.
     */
    public AirGDTContext() {
        activityWrapper.addRequestPermissionsListener(this);
        activityWrapper.addInputEventListner(this);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        container = new FrameLayout(activity);
        // Added over the app's content so the splash covers the whole screen.
        activity.addContentView(container, params);
    }


    /**
     * Ends the splash phase: allows the exit dialog, starts the other ads, drops the splash
     * container and tells ActionScript the splash completed.
     */
    private void next() {
        canBack = true;
        // If fetchSplashAD forced portrait, landscape is requested back at once and initAds waits
        // 5000 ms, so ads are built after the rotation settles.
        if (isOrientationChanged) {
            Log.d(TAG, "DELAY request ");
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
           handler.postDelayed(new Runnable() {
               @Override
               public void run() {
                   initAds();
               }
           },5000);
        } else {
            initAds();
        }
        isAdInited = false;
        // The null check lets next() run more than once without touching a detached container.
        if (container != null) {
            ((ViewGroup) container.getParent()).removeView(container);
            container = null;
        }
        // Sent as {"type":"splash","action":"complete"}; dispatched directly rather than through
        // send2AS, so it is logged separately above.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "splash");
            jsonObject.put("action", "complete");
        } catch (Exception e) {
        }
        Log.d(TAG, "splash complete " + jsonObject.toString());
        dispatchStatusEventAsync("ads", jsonObject.toString());

    }

    /**
     * Set in fetchSplashAD when the splash forced portrait; read by next() to decide whether to
     * request landscape back.
     */
    private boolean isOrientationChanged;

    /**
     * Starts the splash ad in the overlay container; with no splash id it goes directly to next().
     */
    private void fetchSplashAD() {
        isOrientationChanged = false;
        if (TextUtils.isEmpty(splashId)) {
            next();
            return;
        }
        // The splash is shown in portrait, so a landscape app is switched and the change
        // remembered for next().
        userOrientation = activity.getApplicationContext().getResources().getConfiguration().orientation;
        if (userOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isOrientationChanged = true;
        }
        Log.d(TAG, "orienttation changed ?" + (isOrientationChanged ? "true" : "false") + " user " + userOrientation);
        // Recorded just before the request so onNoAD can measure how long the splash phase has
        // lasted.
        fetchSplashADTime = System.currentTimeMillis();
        try {
            // Creating the SplashAD starts the fetch; its listener later calls next(). If
            // construction throws, next() is called here instead so the app is not left on the
            // splash.
            splashAD = new SplashAD(activity, container, appId, splashId,
                    splashADListener, fetchDelay);
        } catch (Exception e) {
            next();
        }
    }

    /**
     * Names exposed to ActionScript; they match the cases in execCommand.
     */
    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functionMap = new HashMap<>();
        functionMap.put("init", new InitFunction());
        functionMap.put("showInterstitial", new ShowInterstitialFunction());
        functionMap.put("showVideo", new ShowVideoFunction());
        functionMap.put("initAds", new InitAdsFunction());
        functionMap.put("showNative", new ShowNativeFunction());
        functionMap.put("hideBanner", new HideBannerFunction());
        functionMap.put("setBannerPosition", new SetBannerPositionFunction());
        functionMap.put("removeAds", new RemoveAdsFunction());
        functionMap.put("isInterstitialReady", new IsInterstitialReady());
        functionMap.put("isVideoReady", new IsVideoReady());
        functionMap.put("makeToast", new ToastFunction());
        functionMap.put("share2Wechat", new Share2WechatFunction());
        return functionMap;
    }

    /**
     * False until the splash ends and while an interstitial or native ad is on screen; onKeyEvent
     * shows the exit dialog only when it is true.
     */
    private boolean canBack;

    /**
     * Builds a fresh unified interstitial and starts loading it; readiness is cleared first so a
     * stale flag is never reported during the reload.
     */
    private void loadUnifiedInterstitial() {
        isUnifiedInterstitialReady = false;
        if (TextUtils.isEmpty(unifiedInterstitialId)) {
            return;
        }
        // The listener is created once and reused across reloads.
        if (unifiedInterstitialADListener == null) {
            unifiedInterstitialADListener =
                    new UnifiedInterstitialADListener() {
                        // 加载回调
                        @Override
                        public void onADReceive() {
                            isUnifiedInterstitialReady = true;
                        }

                        @Override
                        public void onNoAD(AdError error) {
                        }

                        @Override
                        public void onADOpened() {
                        }

                        @Override
                        public void onADExposure() {
                        }

                        @Override
                        public void onADClicked() {
                        }

                        @Override
                        public void onADLeftApplication() {
                        }

                        // On close the ad is reported as shown and a new load starts on the same
                        // instance, keeping one ready for the next show.
                        @Override
                        public void onADClosed() {
                            // 此回调页面为关闭回调
                            isUnifiedInterstitialReady = false;
                            onInterstitalComplete(true);
                            unifiedInterstitialAD.loadAD();
                        }
                    };
        }
        // A new instance replaces any previous one each time this method runs.
        unifiedInterstitialAD =
                new UnifiedInterstitialAD(
                        activity, appId, unifiedInterstitialId, unifiedInterstitialADListener);
        unifiedInterstitialAD.loadAD();
    }

    /**
     * Loads a classic interstitial; with no id the method returns before touching the loaded flag.
     */
    private void loadInterstitial() {
        if (TextUtils.isEmpty(interstitialId)) {
            return;
        }
        isInterstitialAdLoaded = false;
        // Created once and reused for every new InterstitialAD below.
        if (interstitialADListener == null) {
            interstitialADListener = new AbstractInterstitialADListener() {
                @Override
                public void onADReceive() {
                    Log.d(TAG, "interstitial ad received");
                    isInterstitialAdLoaded = true;
                    // 获取广告回调
                }

                @Override
                public void onADClosed() {
                    // 广告关闭回调
                    Log.d(TAG, "interstitial complete");
                    isInterstitialAdLoaded = false;
                    onInterstitalComplete(true);
                }

                // Dropping the instance makes the next showInterstitial call take the "null"
                // branch, which reloads and reports a failed show.
                @Override
                public void onNoAD(AdError adError) {
                    // 无广告回调
                    interstitialAD = null;
                }
            };

        }
        interstitialAD = new InterstitialAD(activity, appId, interstitialId);
        interstitialAD.setADListener(interstitialADListener);
        interstitialAD.loadAD();
    }

    /**
     * Re-enables the exit dialog and reports
     * {"type":"interstitial","action":"closed","complete":"true"|"false"}; a successful show also
     * triggers a reload of the classic interstitial.
     */
    private void onInterstitalComplete(boolean showed) {
        canBack = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "interstitial");
            jsonObject.put("action", "closed");
            jsonObject.put("complete", showed ? "true" : "false");
        } catch (Exception e) {

        }
        if (showed) {
            loadInterstitial();
        }
        send2AS("ads", jsonObject.toString());
    }

    /**
     * All ad events except the splash completion go to ActionScript through here as status events.
     */
    private void send2AS(String type, String message) {
        Log.d(TAG, type + "->" + message);
        dispatchStatusEventAsync(type, message);
    }

    /**
     * Shows whichever interstitial is ready, preferring the unified one; asPopup picks the popup
     * style. Every path that cannot show calls onInterstitalComplete(false) so the caller always
     * gets a closed event.
     */
    private void showInterstitial(boolean asPopup) {
        canBack = false;
        // The unified ad reports completion later from its onADClosed callback.
        if (unifiedInterstitialAD != null && isUnifiedInterstitialReady) {
            if (asPopup) {
                unifiedInterstitialAD.showAsPopupWindow();
            } else {
                unifiedInterstitialAD.show();
            }
        } else {
            if (interstitialAD == null) {
                Log.d(TAG, "interstitial is null");
                // Starts a load for next time before reporting the failed show.
                loadInterstitial();
                onInterstitalComplete(false);
            } else {
                if (isInterstitialAdLoaded) {
                    try {
                        if (asPopup) {
                            interstitialAD.showAsPopupWindow();
                        } else {
                            interstitialAD.show();
                        }
                        // Closes the soft keyboard after the ad is shown.
                        hideSoftInput();
                    } catch (Exception e) {
                        Log.d(TAG, "interstital Error " + e.getLocalizedMessage());
                        onInterstitalComplete(false);
                    }

                } else {
                    Log.d(TAG, "interstitial is not loaded");
                    onInterstitalComplete(false);
                }
            }
        }
    }

    /**
     * Hides the keyboard only if some view has focus; otherwise there is no window token to use.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = activity.getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }

    }

    /**
     * Unified banner state; it shares bannerContainer with the classic banner, so only one of the
     * two is ever added.
     */
    private UnifiedBannerView unifiedBannerView;
    private UnifiedBannerADListener unifiedBannerADListener;
    private String unifiedBannerId;

    /**
     * Reports the configured adSize rather than the view's measured size.
     */
    private void onUnifiedBannerShowed() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "banner");
            jsonObject.put("action", "show");
            jsonObject.put("height", adSize.y);
            jsonObject.put("width", adSize.x);
        } catch (Exception e) {

        }
        send2AS("ads", jsonObject.toString());
    }

    /**
     * Skipped when ads were removed or a banner container already exists, so it runs only when the
     * classic banner did not create one.
     */
    private void initUnifiedBanner() {
        if (isAdsRemoved || bannerContainer != null) {
            return;
        }
        if (TextUtils.isEmpty(unifiedBannerId)) {
            Log.d(TAG, "UnifiedBannerId is empty, exit");
            return;
        }
        if (unifiedBannerADListener == null) {
            // Created once; only exposure is reported to ActionScript.
            unifiedBannerADListener = new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                }

                @Override
                public void onADReceive() {
                }

                @Override
                public void onADExposure() {
                    onUnifiedBannerShowed();
                }

                @Override
                public void onADClosed() {
                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADOpenOverlay() {
                }

                @Override
                public void onADCloseOverlay() {
                }
            };
        }
        unifiedBannerView =
                new UnifiedBannerView(activity, appId, unifiedBannerId, unifiedBannerADListener);
        // Added to the layout before loading so the SDK fills an attached view.
        addBanner(unifiedBannerView);
        unifiedBannerView.loadAD();
    }

    /**
     * Banner size in pixels computed in init; addBanner and onUnifiedBannerShowed read it, so init
     * must run first.
     */
    private Point adSize;

    /**
     * Creates a new reward video ad and listener and starts loading; all three status flags are
     * cleared first.
     */
    private void initRewardVideoAd() {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        rewardVideoAdLoaded = false;
        rewardVideoAdCached = false;
        rewardVideoAdError = false;
        // Each callback forwards a named event to ActionScript; onReward also marks the view as
        // earning a reward for the completion event.
        rewardVideoADListener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                rewardVideoAdLoaded = true;
                sendVideoEvent("videoLoaded");
            }

            @Override
            public void onVideoCached() {
                rewardVideoAdCached = true;
                sendVideoEvent("videoCached");
            }

            @Override
            public void onADShow() {
                sendVideoEvent("videoShow");
            }

            @Override
            public void onADExpose() {
                sendVideoEvent("videoExpose");
            }

            @Override
            public void onReward() {
                isRewardVideoComplete = true;
                sendVideoEvent("videoReward");
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                sendVideoEvent("videoComplete");
            }

            // On close the completion event goes out first, then the ad is reloaded and the flags
            // cleared so isVideoReady reports false until the new video is cached.
            @Override
            public void onADClose() {
                onRewardVideoAdComplete();
                sendVideoEvent("videoClose");
                rewardVideoAD.loadAD();
                rewardVideoAdLoaded = rewardVideoAdCached = false;
            }

            @Override
            public void onError(AdError adError) {
                final String msg = String.format(
                        Locale.getDefault(),
                        "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(),
                        adError.getErrorMsg());
                Log.d(TAG, msg);
                // The error flag is only recorded; the message is passed on as the event's extra
                // field.
                rewardVideoAdError = true;
                sendVideoEvent("videoError", msg);

            }
        };
        rewardVideoAD = new RewardVideoAD(activity, appId, videoId, rewardVideoADListener);
        rewardVideoAD.loadAD();
    }

    private boolean rewardVideoAdError;

    private boolean rewardVideoAdLoaded;
    private boolean rewardVideoAdCached;

    private RewardVideoAD rewardVideoAD;

    /**
     * Shows the video only if one is cached, not yet shown and not about to expire; every other
     * path sends a completion event with "complete":"false" at once.
     */
    public void showRewardVideo() {
        isRewardVideoComplete = false;
        if (rewardVideoAD == null) {
            onRewardVideoAdComplete();
        } else {
            // Cached, not just loaded, is required, matching what isVideoReady reports.
            if (rewardVideoAdCached) {
                if (!rewardVideoAD.hasShown()) {
                    // Safety margin: with an expiry at 60000 ms of elapsed realtime, the ad is
                    // shown only before 59000 ms.
                    long delta = 1000;
                    // 1000为误差值，单位ms
                    if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                        rewardVideoAD.showAD();
                    } else {
                        // An expired or already-shown ad is reloaded so a later call can succeed.
                        rewardVideoAD.loadAD();
                        onRewardVideoAdComplete();
                    }
                } else {
                    rewardVideoAD.loadAD();
                    onRewardVideoAdComplete();
                }
            } else {
                onRewardVideoAdComplete();
            }
        }

    }

    /**
     * Cleared at each show and set by onReward; sent as the "complete" field of the video
     * completion event.
     */
    private boolean isRewardVideoComplete;
    private RewardVideoADListener rewardVideoADListener;

    /**
     * Sends {"type":"video","action":"complete","complete":"true"|"false"}.
     */
    private void onRewardVideoAdComplete() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "video");
            jsonObject.put("action", "complete");
            jsonObject.put("complete", isRewardVideoComplete ? "true" : "false");

        } catch (Exception e) {

        }
        send2AS("ads", jsonObject.toString());
    }

    /**
     * Sends {"type":"video","action":"event","event":name,"extra":extra}; the one-argument form
     * uses an empty extra.
     */
    private void sendVideoEvent(String name) {
        sendVideoEvent(name, "");
    }

    private void sendVideoEvent(String name, String extra) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "video");
            jsonObject.put("action", "event");
            jsonObject.put("event", name);
            jsonObject.put("extra", extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        send2AS("ads", jsonObject.toString());

    }

    /**
     * Classic banner comes before the unified one, so when both ids are set the classic banner
     * claims bannerContainer and the unified banner is skipped.
     */
    private void initAds() {
        loadInterstitial();
        loadUnifiedInterstitial();
        initBanner();
        initUnifiedBanner();
        initRewardVideoAd();
        initNativeAd();
    }

    /**
     * Returns the cached flag as an FREObject, or null if the object cannot be created.
     */
    private FREObject isVideoReady() {
        FREObject rtn = null;
        try {
            rtn = FREObject.newObject(rewardVideoAdCached);
        } catch (Exception e) {
            Log.d(TAG, "error " + e.getMessage());

        }
        Log.d(TAG, (rewardVideoAdCached ? "cached " : " not cached"));
        return rtn;
    }

    /**
     * Expects a message string and an int duration, passed straight to Toast.makeText.
     */
    private void makeToast(FREObject[] args) {
        String message = FREConversionUtil.toString(args[0]);
        Toast.makeText(activity, message, FREConversionUtil.toInt(args[1])).show();
    }

    /**
     * True if either interstitial type is ready; null if the FREObject cannot be created.
     */
    private FREObject isInterstitialReady() {
        FREObject rtn = null;
        try {
            rtn = FREObject.newObject(isUnifiedInterstitialReady || isInterstitialAdLoaded);
        } catch (Exception e) {

        }
        return rtn;
    }

    /**
     * Destroys both banner types, detaches the container and sets isAdsRemoved so no banner is
     * created again.
     */
    private void removeBanner() {
        isAdsRemoved = true;
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (unifiedBannerView != null) {
            unifiedBannerView.destroy();
        }
        if (bannerContainer != null) {
            ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            bannerContainer = null;
        }
    }

    /**
     * Moves only the classic banner; BANNER_TOP gives top-centre and any other value
     * bottom-centre.
     */
    private void setBannerPosition(int position) {
        if (bannerView != null) {
            bannerLayoutParams.gravity = (
                    (position == BANNER_TOP ? Gravity.TOP : Gravity.BOTTOM)) | Gravity.CENTER_HORIZONTAL;
            bannerView.requestLayout();
        }

    }

    private int bannerPosition;
    private BannerView bannerView;
    private FrameLayout.LayoutParams bannerLayoutParams;
    private FrameLayout bannerContainer;

    /**
     * Hides or shows whichever banner is present, stopping refresh (0) while hidden and restoring
     * a 30 refresh when shown again.
     */
    private void hideBanner(boolean hide) {
        isBannerHide = hide;
        if (bannerContainer != null) {
            if (bannerView != null) {
                bannerView.setVisibility(hide ? View.GONE : View.VISIBLE);
                if (hide) {
                    bannerView.setRefresh(0);
                } else {
                    bannerView.setRefresh(30);
                }
            } else {
                if (unifiedBannerView != null) {
                    unifiedBannerView.setVisibility(hide ? View.GONE : View.VISIBLE);
                    if (hide) {
                        unifiedBannerView.setRefresh(0);
                    } else {
                        unifiedBannerView.setRefresh(30);
                    }
                }
            }
            bannerContainer.requestLayout();
        }
    }

    /**
     * Creates the classic banner unless ads were removed, a container already exists or no banner
     * id is set.
     */
    private void initBanner() {
        if (isAdsRemoved || bannerContainer != null) {
            return;
        }
        if (TextUtils.isEmpty(bannerPosId)) {
            Log.d(TAG, "BannerId is empty, exit");
            return;
        }
        bannerView = new BannerView(activity, appId, bannerPosId);
        bannerView.setADListener(bannerADListener);
        // 30 is the refresh value hideBanner restores when the banner is shown again.
        bannerView.setRefresh(30);
        addBanner(bannerView);
        bannerView.loadAD();
    }

    /**
     * Puts the banner in its own adSize-sized container added over the app content, anchored top
     * or bottom and centred; the banner fills the container.
     */
    private void addBanner(View banner) {
        bannerContainer = new FrameLayout(activity);
        bannerLayoutParams = new FrameLayout.LayoutParams(adSize.x, adSize.y);
        // Only BANNER_BOTTOM anchors to the bottom; any other bannerPosition anchors to the top.
        bannerLayoutParams.gravity = (bannerPosition == BANNER_BOTTOM ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(bannerContainer, bannerLayoutParams);

        FrameLayout.LayoutParams adLayout =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bannerContainer.addView(banner, adLayout);
    }

    /**
     * Reports the classic banner's laid-out height with the full screen width in pixels.
     */
    private void onBannerShowed() {
        JSONObject jsonObject = new JSONObject();
        try {
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            jsonObject.put("type", "banner");
            jsonObject.put("action", "show");
            jsonObject.put("height", bannerView.getHeight());
            jsonObject.put("width", screenWidth);
        } catch (Exception e) {

        }
        send2AS("ads", jsonObject.toString());
    }

    /**
     * Dispatches a command name to its handler; only the two readiness queries return a value,
     * everything else returns null, as do unknown names.
     */
    public FREObject execCommand(String command, FREContext context, FREObject[] args) {

        Log.d(TAG, "execCommand " + command);
        switch (command) {
            case "init":
                init(context, args);
                break;
            case "showInterstitial":
                showInterstitial(FREConversionUtil.toBoolean(args[0]));
                break;
            case "showVideo":
                showRewardVideo();
                break;
            case "showNative":
                showNative();
                break;
            case "hideBanner":
                hideBanner(FREConversionUtil.toBoolean(args[0]));
                break;
            case "setBannerPosition":
                setBannerPosition(FREConversionUtil.toInt(args[0]));
                break;
            case "initAds":
                initAds();
                break;
            case "removeAds":
                removeBanner();
                break;
            case "isInterstitialReady":
                return isInterstitialReady();
            case "isVideoReady":
                return isVideoReady();
            case "makeToast":
                makeToast(args);
                break;
            case "share2Wechat":
                share2Wx();
                break;
            default:
        }

        return null;
    }

    /**
     * Shares the image file "wechat.png" from the app's files directory to a fixed external share
     * activity; any failure, such as a missing file or app, is ignored.
     */
    private void share2Wx() {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(componentName);
        intent.setAction(Intent.ACTION_SEND);

        intent.setType("image/*");// 图片分享
        try {
            String picFile = new File(activity.getFilesDir(), "wechat.png").getAbsolutePath();

            ApplicationInfo applicationInfo = activity.getApplicationInfo();
            int targetSDK = applicationInfo.targetSdkVersion;

            Uri uri;
            // When both target and runtime SDK are API 24 or newer, file URIs cannot be shared, so
            // the image is inserted into the media store and its content URI used.
            if (targetSDK >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), picFile, "泡泡兔二维码", null));
            } else {
                uri = Uri.fromFile(new File(picFile));
            }

            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // NEW_TASK is set so the share activity starts in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            activity.startActivity(intent);

        } catch (Exception e) {
        }
    }

    /**
     * Unregisters the listeners added in the constructor and destroys the native, unified banner
     * and unified interstitial ads.
     */
    @Override
    public void dispose() {
        if (activityWrapper != null) {
            activityWrapper.removeInputEventListner(this);
            activityWrapper.removeRequestPermissionsListener(this);
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
        if (unifiedBannerView != null) {
            unifiedBannerView.destroy();
            unifiedBannerView = null;
        }
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
            unifiedInterstitialAD = null;
        }
    }

    /**
     * Dimmed full-screen layer for native ads, created lazily by createNativeContainer and reused
     * for later shows.
     */
    private FrameLayout nativeAdContainer;
    private NativeExpressAD nativeExpressAD;
    /**
     * Views delivered by the last native load; showNative takes and removes the first one each
     * time.
     */
    private List<NativeExpressADView> expressADViewList;
    private NativeExpressADView nativeExpressADView;

    private NativeExpressAD.NativeExpressADListener nativeExpressADListener;
    /**
     * Inner layer holding the current native view; startAnimation positions it to centre the ad.
     */
    private FrameLayout nativeAdWrapper;
    /**
     * Set by onNoAD; the next showNative reloads instead of showing.
     */
    private boolean nativeAdLoadError;

    /**
     * Builds the overlay once: a translucent black, clickable layer that blocks touches to the
     * app, starting invisible.
     */
    private void createNativeContainer() {
        if (nativeAdContainer == null) {
            nativeAdContainer = new FrameLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(nativeAdContainer, params);
            nativeAdContainer.setBackgroundColor(Color.argb(100, 0, 0, 0));
            nativeAdContainer.setVisibility(View.INVISIBLE);
            nativeAdContainer.setClickable(true);
            nativeAdWrapper = new FrameLayout(activity);
            nativeAdContainer.addView(nativeAdWrapper, params);
        }
    }

    /**
     * Shows the next preloaded native ad centred in the overlay; with no id, a failed load or no
     * list it reloads where it can and reports completion at once.
     */
    private void showNative() {
        canBack = false;
        if (TextUtils.isEmpty(nativeAdId)) {
            onNativeComplete();
            return;
        }
        if (nativeAdLoadError) {
            nativeExpressAD.loadAD(10);
            onNativeComplete();
            return;
        }

        if (expressADViewList == null) {
            onNativeComplete();
            return;
        }
        // The previous view is destroyed before the next one replaces it.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        try {
            // get(0) throws on an empty list; the list is then dropped and a reload started.
            nativeExpressADView = expressADViewList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            expressADViewList = null;
            nativeExpressAD.loadAD(10);
            onNativeComplete();
            return;
        }
        // When the last preloaded view is taken, a new batch is requested.
        expressADViewList.remove(nativeExpressADView);
        if (expressADViewList.size() == 0) {
            nativeExpressAD.loadAD(10);
        }
        createNativeContainer();
        nativeAdContainer.setVisibility(View.VISIBLE);
        if (nativeAdWrapper.getChildCount() > 0) {
            nativeAdWrapper.removeAllViews();
        }
        // Kept transparent until exposure, when startAnimation has the real size to centre the ad.
        nativeAdContainer.setAlpha(0);
        // Rendering is asynchronous; the listener's render callbacks follow.
        nativeExpressADView.render();
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        nativeAdWrapper.addView(nativeExpressADView, params);
    }

    /**
     * Creates the native ad loader and requests a batch; in landscape the ad width is 70% of the
     * screen width in dp, otherwise full width.
     */
    private void initNativeAd() {
        if (TextUtils.isEmpty(nativeAdId)) {
            return;
        }
        nativeAdLoadError = false;
        nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Replaces the whole list and clears the error flag.
                expressADViewList = list;
                nativeAdLoadError = false;
            }

            // A failed render counts as completion so the caller is not left waiting.
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                onNativeComplete();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
                int adWidth = nativeExpressADView.getWidth();
                int adHeight = nativeExpressADView.getHeight();
                Log.d(TAG, "after render screenwidth " + screenWidth + " screenHeight " + screenHeight + " adWidth " + adWidth
                        + " adHeight " + adHeight + "measuredHeight = " + nativeExpressADView.getMeasuredHeight());
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.d(TAG, "after exposure " + nativeExpressADView.getMeasuredHeight());
                // Exposure means the view has a size, so centring and the fade-in start here.
                startAnimation();
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
            }

            // Completion is reported and the overlay hidden, leaving the view for the next
            // showNative to destroy.
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                onNativeComplete();
                nativeAdContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i(
                        TAG,
                        String.format(
                                "onADError, error code: %d, error msg: %s",
                                adError.getErrorCode(),
                                adError.getErrorMsg()));
                nativeAdLoadError = true;
            }
        };
        userOrientation = activity.getApplicationContext().getResources().getConfiguration().orientation;
        if (userOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager windowManager =
                    (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(realDisplayMetrics);
            int windowScreenWidth = realDisplayMetrics.widthPixels;
            int windowScreenHeight = realDisplayMetrics.heightPixels;
            float density = realDisplayMetrics.density;
            // Pixels are converted to dp: a 2340 px wide screen at density 3 is 780 dp, giving an
            // ad width of (int)(780 * 0.7) = 546.
            int screenWidth = (int) (windowScreenWidth / density);
            int screenHeight = (int) (windowScreenHeight / density);
            Log.d(TAG, "NATIVE SCREEN " + screenWidth + ":" + screenHeight);
            nativeExpressAD = new NativeExpressAD(activity, new ADSize((int) (screenWidth * 0.7f), ViewGroup.LayoutParams.WRAP_CONTENT), appId,
                    nativeAdId, nativeExpressADListener);
        } else {
            nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT), appId,
                    nativeAdId, nativeExpressADListener);
        }
        // The same count of 10 is used at every reload point in showNative.
        nativeExpressAD.loadAD(10);
    }

    /**
     * Centres the wrapper on screen, makes the overlay opaque and runs a one-second fade from 0.1
     * to 1 with a downward slide of ty.
     */
    private void startAnimation() {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int adWidth = nativeExpressADView.getWidth();
        int adHeight = nativeExpressADView.getHeight();
        // With a 1080 px screen and a 900 px wide ad, tx = (1080 - 900) * 0.5 = 90.
        float tx = (screenWidth - adWidth) * 0.5f;
        float ty = (screenHeight - adHeight) * 0.5f;
        Log.d(TAG, "screenwidth " + screenWidth + " screenHeight " + screenHeight + " adWidth " + adWidth
                + " adHeight " + adHeight + " tx " + tx + " ty" + ty);
        nativeAdWrapper.setX(tx);
        nativeAdWrapper.setY(ty);
        nativeAdContainer.setAlpha(1);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, ty);
        alphaAnimation.setDuration(1000);
        translateAnimation.setDuration(1000);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        // Fill-after keeps the final alpha and offset once the animation ends.
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(true);
        nativeAdWrapper.setAnimation(animationSet);
        animationSet.startNow();
    }

    /**
     * Re-enables the exit dialog and sends {"type":"native","action":"complete"}.
     */
    private void onNativeComplete() {
        canBack = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "native");
            jsonObject.put("action", "complete");
        } catch (Exception e) {
            e.printStackTrace();
        }
        send2AS("ads", jsonObject.toString());
    }
}
