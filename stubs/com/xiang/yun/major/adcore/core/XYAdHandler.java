// Stand-in for the ad SDK's ad handler (an ad service that can't be had here): it "loads" a placeholder ad,
// shows it as a plain coloured view until its "video" ends, and reports load, show, reward and close on the main looper.
package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class XYAdHandler {
    /** A test may make every load fail. */
    public static boolean failLoads = false;
    /** The placeholder ad's eCPM. */
    public static double placeholderEcpm = 30.0;
    static final long LOAD_MILLIS = 500, REWARD_MILLIS = 3000, CLOSE_MILLIS = 5000;

    public interface Listener {
        default void onAdLoaded() {}
        default void onAdShowed() {}
        default void onAdClicked() {}
        default void onAdFailed(String message) {}
        default void onRewardFinish() {}
        default void onAdClosed() {}
    }

    public static final class AdInfo {
        public final double ecpm;

        AdInfo(double ecpm) {
            this.ecpm = ecpm;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String codeId;
    private final ViewGroup container;
    private final Listener listener;
    private AdInfo loaded;

    /** container: where the ad shows; null shows it over the whole activity. */
    public XYAdHandler(String codeId, ViewGroup container, Listener listener) {
        this.codeId = codeId;
        this.container = container;
        this.listener = listener;
    }

    /** Loads the ad. */
    public void o0Oo0O0O() {
        main.postDelayed(() -> {
            if (failLoads) {
                listener.onAdFailed("no fill: " + codeId);
            } else {
                loaded = new AdInfo(placeholderEcpm);
                listener.onAdLoaded();
            }
        }, LOAD_MILLIS);
    }

    /** Shows the loaded ad. */
    public void o0OoO00o(Activity activity) {
        if (loaded == null) {
            return;
        }
        ViewGroup parent = container != null ? container : activity.findViewById(android.R.id.content);
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(67, 160, 71));
        ad.setOnClickListener(v -> listener.onAdClicked());
        parent.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(listener::onAdShowed);
        main.postDelayed(() -> {
            parent.removeView(ad);
            listener.onRewardFinish();
        }, REWARD_MILLIS);
        main.postDelayed(listener::onAdClosed, CLOSE_MILLIS);
    }

    /** The loaded ad's info, or null before it has loaded. */
    public AdInfo o00ooO() {
        return loaded;
    }
}
