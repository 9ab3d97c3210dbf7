/*
 * Runs a launch screen that shows up to two StartupView ad slots in turn and then sends the user
 * on to a screen picked from the launching intent's extras. onCreate binds the views and picks a
 * mode from a boolean extra. In ad-launch mode a looping PAG animation plays while both slots
 * preload. After the first slot loads, fails or shows, a one-shot end animation plays and then the
 * first slot appears. In the other mode the first slot loads and shows at once. Each slot's finish
 * callback chains onward, first to the second slot and then to routeFromIntent, which starts the
 * next screen and finishes this one.
 */
package com.renrilin.stepward.module.lauch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.renrilin.stepward.R;
import com.renrilin.stepward.base.utils.NetUtil;
import com.renrilin.stepward.module.main.MainActivity;
import com.renrilin.stepward.module.main.view.StartupView;
import com.renrilin.stepward.module.notify.StepNotification;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import unnamed.ChannelProvider;
import unnamed.DeepLinkRouter;
import unnamed.EventTracker;
import unnamed.IntentExtras;
import unnamed.LaunchActionHandler;
import unnamed.LaunchPolicy;
import unnamed.LaunchState;
import unnamed.NetFailureCallback;
import unnamed.NetSuccessCallback;
import unnamed.PrefsStore;
import unnamed.ProcessChecker;
import unnamed.ResumeStartupTask;
import unnamed.ServiceLocator;
import unnamed.StatsReporter;
import unnamed.StatusBarUtils;
import unnamed.StringDecoder;
import unnamed.VersionComparator;

@Route(path = "/launch/LaunchAdOutActivity")
public class LaunchAdOutActivity extends AppCompatActivity {
    /**
     * Second ad slot, made visible only after the first slot's finish callback runs
     * switchToSecondStartup.
     */
    public StartupView secondStartupView;
    public StartupView startupView;
    /**
     * Both views are built in code in onCreate, not taken from the layout. The loop view repeats
     * without end and the end view plays once, so the end view fires onAnimationEnd.
     */
    public PAGView pagViewLoop, pagViewEnd;
    /**
     * Hosts pagViewLoop; shown only in ad-launch mode.
     */
    public RelativeLayout pagViewContainer;
    public LinearLayout pagEndContainer;
    /**
     * Set from the launching intent in onCreate; picks the animated ad-launch flow or the direct
     * ad display in both onCreate and launchAdPlayback.
     */
    public boolean isAdLaunch = false;

    /**
     * Holds this activity; startLaunchActivity uses it as the source when retargeting the intent.
     */
    public Context context;

    /**
     * Leaving out the super call keeps the back key from finishing the activity while ads or
     * routing are still pending.
     */
    @Override
    public void onBackPressed() {
        // Back press is ignored on this screen.
    }

    /**
     * The order matters: the views must be bound before the mode is applied, analytics read the
     * same intent that routeFromIntent later reads, and listeners are attached before any playback
     * can start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_launch_ad_out);
        StatusBarUtils.setStatusBar(this, false);

        // Each slot is initialised here, before launchAdPlayback gives it an ad position and a
        // finish callback.
        startupView = findViewById(R.id.startupview);
        startupView.initView();
        secondStartupView = findViewById(R.id.startupview2);
        secondStartupView.initView();
        pagViewContainer = findViewById(R.id.rl_pagView);
        pagEndContainer = findViewById(R.id.rl_pagEndView);

        // Defaults to false when the extra is absent, so a plain launch takes the direct-display
        // path.
        isAdLaunch = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        if (isAdLaunch) {
            // In ad-launch mode only the slots' background images are hidden; the PAG container is
            // made visible later, in launchAdPlayback.
            startupView.findViewById(R.id.iv_bg).setVisibility(View.GONE);
            secondStartupView.findViewById(R.id.iv_bg).setVisibility(View.GONE);
        } else {
            // The first slot shows at once and both animation containers are hidden, so the PAG
            // views created below never show in this mode.
            startupView.setVisibility(View.VISIBLE);
            pagViewContainer.setVisibility(View.GONE);
            pagEndContainer.setVisibility(View.GONE);
        }

        // These run in both modes, before any ad loads, and never change which screen comes next.
        sendBroadcastForExtra();
        handleLaunchIntent();
        reportLaunchExtras();

        // The views are created and attached in both modes, but only ad-launch mode plays them.
        pagViewLoop = new PAGView(this);
        pagViewEnd = new PAGView(this);
        pagViewLoop.setComposition(PAGFile.Load(getAssets(), StringDecoder.decode("")));
        pagViewEnd.setComposition(PAGFile.Load(getAssets(), StringDecoder.decode("")));
        // A repeat count of -1 loops without end, so the loop stops only when showEndAnimation
        // stops it. A count of 1 lets the end view finish and fire onAnimationEnd.
        pagViewLoop.setRepeatCount(-1);
        pagViewEnd.setRepeatCount(1);
        pagViewContainer.addView(pagViewLoop);
        pagEndContainer.addView(pagViewEnd);

        pagViewLoop.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {
            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {
            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
                // Checked at the end of each loop cycle. If the first slot loads during cycle one,
                // the end animation starts when that cycle ends; if it is still loading, another
                // cycle runs. The failed state is included so a failed load does not keep the loop
                // running.
                if (startupView.getCurrentState() == StartupView.STATE_LOADED || startupView.getCurrentState() == StartupView.STATE_FAILED || startupView.getCurrentState() == StartupView.STATE_SHOWN) {
                    showEndAnimation(pagView);
                }
            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {
            }
        });
        pagViewEnd.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {
            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                // The end animation ends with the first slot shown and asked to display its ad.
                showStartupAfterAnimation(pagView);
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {
            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {
            }
        });
        // When ChannelProvider asks for a network check, playback waits on the callbacks, which
        // are given this activity. Otherwise playback starts now.
        if (ChannelProvider.shouldCheckNetwork()
        ) {
            NetUtil.INSTANCE.checkNetwork(new NetSuccessCallback(this), new NetFailureCallback(this));
        } else {
            launchAdPlayback();
        }
    }

    /**
     * Called from the loop listener with the loop view. It swaps the visible container, stops the
     * loop and plays the end animation once.
     */
    public final void showEndAnimation(PAGView pagView) {
        pagEndContainer.setVisibility(View.VISIBLE);
        pagViewContainer.setVisibility(View.GONE);
        pagView.stop();
        pagViewEnd.play();
    }

    /**
     * Called from the end listener with the end view. It reveals the first slot, starts its ad,
     * hides both animation containers and stops the end view.
     */
    public final void showStartupAfterAnimation(PAGView pagView) {
        startupView.setVisibility(View.VISIBLE);
        startupView.showAd();
        pagViewContainer.setVisibility(View.GONE);
        pagEndContainer.setVisibility(View.GONE);
        pagView.stop();
    }

    /**
     * Positions and finish callbacks are set before any load or preload. This builds the chain:
     * first slot finishes, switchToSecondStartup runs, and the second slot's finish then runs
     * routeAfterAd.
     */
    public final void launchAdPlayback() {
        // Refreshes the step notification before ads start.
        StepNotification.Companion.update(this);
        startupView.setAdPosition(getFirstAdPosition());
        startupView.setFinishCallback(() -> {
            switchToSecondStartup();
        });

        secondStartupView.setAdPosition(getSecondAdPosition());
        secondStartupView.setFinishCallback(() -> {
            routeAfterAd();
        });

        // In ad-launch mode both slots preload behind the loop, and the first is shown later by
        // showStartupAfterAnimation. Otherwise the first slot loads and shows at once while the
        // second preloads.
        if (isAdLaunch) {
            pagViewContainer.setVisibility(View.VISIBLE);
            pagViewLoop.play();
            startupView.preloadAd();
            secondStartupView.preloadAd();
        } else {
            startupView.setVisibility(View.VISIBLE);
            startupView.loadAndShowAd();
            secondStartupView.preloadAd();
        }
    }

    /**
     * Ad position id passed to the first slot's setAdPosition; the second slot gets its own from
     * getSecondAdPosition.
     */
    public final String getFirstAdPosition() {
        return StringDecoder.decode("");
    }

    public final String getSecondAdPosition() {
        return StringDecoder.decode("");
    }

    /**
     * Swaps the visible slot, then hands ResumeStartupTask to launchWhenResumed. The task runs
     * only while the activity is resumed and is suspended while it is paused.
     */
    public final void switchToSecondStartup() {
        secondStartupView.setVisibility(View.VISIBLE);
        startupView.setVisibility(View.GONE);
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenResumed(new ResumeStartupTask(this));
    }

    public final void routeAfterAd() {
        // Reached from the second slot's finish callback; all routing is done by routeFromIntent.
        routeFromIntent();
    }

    /**
     * Launches an installed app by package name with a true boolean extra added. If the package is
     * not installed, it shows a long toast and finishes. On success it does not finish; its caller
     * in routeFromIntent finishes afterwards.
     */
    public final void launchOtherApp() {
        if (!AppUtils.isAppInstalled(StringDecoder.decode(""))) {
            ToastUtils.showLong(StringDecoder.decode(""));

            finish();
            return;
        }
        Intent launchIntentForPackage = this.getPackageManager().getLaunchIntentForPackage(StringDecoder.decode(""));

        launchIntentForPackage.putExtra(StringDecoder.decode(""), true);

        this.startActivity(launchIntentForPackage);
    }

    /**
     * Runs launchAdPlayback; reached through runAdPlayback.
     */
    private Unit invokeAdPlayback() {
        launchAdPlayback();
        return null;
    }

    /**
     * Shows the second slot's ad; reached through runPlaySecondStartup.
     */
    private Object playSecondStartup(CoroutineScope scope, Continuation<? super Unit> continuation) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        secondStartupView.showAd();
        return null;
    }

    /**
     * Reuses the launching intent with all its extras, points it at LaunchActivity, starts it and
     * finishes this screen.
     */
    private Unit startLaunchActivity() {
        Intent intent = getIntent();
        intent.setClass(context , LaunchActivity.class);
        startActivity(intent);
        finish();
        return null;
    }

    /**
     * The two-extra check at the top splits routing. When neither extra is present, an else-if
     * chain over other extras takes the first match, so branch order sets priority when several
     * are present. Otherwise either a deep link opens or ARouter goes to a fixed path. Every path
     * ends in finish.
     */
    public final void routeFromIntent() {
        // Cleared first so other code sees that the splash is over, whichever branch runs.
        LaunchState.splashShowing = false;

        Intent intent = getIntent();
        if (!intent.hasExtra(StringDecoder.decode(""))
                && !intent.hasExtra(StringDecoder.decode(""))) {
            if (intent.hasExtra(StringDecoder.decode(""))) {
                // Most branches reuse the launching intent through setClass, so its extras carry
                // over to the next screen.
                intent.setClass(LaunchAdOutActivity.this, MainActivity.class);
                startActivity(intent);
            } else if (intent.hasExtra(StringDecoder.decode(""))) {
                // This branch marks the launch opened, reports the extra's value and may tag the
                // intent, but it calls no startActivity.
                ServiceLocator.getInstance().getLaunchService().markOpened(LaunchAdOutActivity.this);
                String stringExtra = intent.getStringExtra(StringDecoder.decode(""));
                StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), stringExtra,
                        StringDecoder.decode(""), StringDecoder.decode(""));
                // isEmpty covers both a null and an empty value before equals is called.
                if (!TextUtils.isEmpty(stringExtra)) {
                    if (stringExtra.equals(StringDecoder.decode(""))) {
                        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }
            } else if (intent.hasExtra(StringDecoder.decode(""))) {
                // A case-insensitive match on either of two values opens the deep link read
                // through IntentExtras. A third value goes to MainActivity with an added extra,
                // and any other value starts nothing.
                if (intent.getStringExtra(StringDecoder.decode(""))
                        .equalsIgnoreCase(StringDecoder.decode(""))
                        || intent.getStringExtra(StringDecoder.decode(""))
                        .equalsIgnoreCase(StringDecoder.decode(""))) {
                    DeepLinkRouter.open(LaunchAdOutActivity.this, IntentExtras.getString(intent, StringDecoder.decode("")), false);
                } else if (intent.getStringExtra(StringDecoder.decode(""))
                        .equalsIgnoreCase(StringDecoder.decode(""))) {
                    intent.setClass(LaunchAdOutActivity.this, MainActivity.class);
                    intent.putExtra(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    startActivity(intent);
                }
            } else if (intent.hasExtra(StringDecoder.decode(""))) {
                // If checkDailyLaunchLimit returns true, the page service's target activity opens,
                // with an int extra copied under another key (0 when absent). If it returns false,
                // MainActivity opens.
                if (LaunchPolicy.INSTANCE.checkDailyLaunchLimit()) {
                    intent.setClass(LaunchAdOutActivity.this, ServiceLocator.getInstance().getPageService().getTargetActivity().getClass());
                    intent.putExtra(StringDecoder.decode(""),
                            intent.getIntExtra(StringDecoder.decode(""), 0));
                } else {
                    intent.setClass(LaunchAdOutActivity.this, MainActivity.class);
                }
                intent.setAction(StringDecoder.decode(""));
                // setFlags replaces any flags the intent already had. NEW_TASK with CLEAR_TASK
                // starts a fresh task, so back does not return to earlier screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""));
            } else if (intent.hasExtra(StringDecoder.decode(""))) {
                // Sends the same broadcast as onCreate again, if the intent still matches.
                sendBroadcastForExtra();
                intent.setClass(LaunchAdOutActivity.this, MainActivity.class);
                intent.putExtra(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                startActivity(intent);
            } else if (intent.hasExtra(StringDecoder.decode(""))) {
                //启动第三方app
                launchOtherApp();
                // Reported even when launchOtherApp found the package missing and had already
                // finished.
                StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            } else if (intent.hasExtra(StringDecoder.decode(""))) {
                intent.setClass(LaunchAdOutActivity.this, MainActivity.class);
                intent.putExtra(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                startActivity(intent);

                StringDecoder.decode("");
                StringDecoder.decode("");
                // Both preference keys share the prefix from VersionComparator.getKeyPrefix.
                String preMorningKey = VersionComparator.getKeyPrefix() + StringDecoder.decode("");
                String preNightKey = VersionComparator.getKeyPrefix() + StringDecoder.decode("");
                long currentTimeMillis = System.currentTimeMillis();
                // Take t12 and t18 as the values getTimeOfHour returns for 12 and 18. A now before
                // t12 writes nothing. A now from t12 to t18 inclusive sets the morning key, and a
                // now after t18 sets the night key; for example, now equal to t18 sets the morning
                // key.
                if (currentTimeMillis < ProcessChecker.getTimeOfHour(12)
                        || currentTimeMillis > ProcessChecker.getTimeOfHour(18)) {
                    if (currentTimeMillis >= ProcessChecker.getTimeOfHour(18)) {
                        PrefsStore.putBoolean(preNightKey, true);
                    }
                } else {
                    PrefsStore.putBoolean(preMorningKey, true);
                }
                // Runs after the flags are written, so the reminder refresh can see them.
                ServiceLocator.getInstance().getLaunchService().refreshReminder(getApplicationContext());

            } else if (intent.hasExtra(StringDecoder.decode(""))) {
                intent.setClass(LaunchAdOutActivity.this, MainActivity.class);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                StatsReporter.reportWithExtra(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), null);
                startActivity(intent);
            } else if (intent.hasExtra(StringDecoder.decode(""))) {
                // Same limit check, flags and report as the branch above, reached through a
                // different extra.
                if (LaunchPolicy.INSTANCE.checkDailyLaunchLimit()) {
                    intent.setClass(LaunchAdOutActivity.this, ServiceLocator.getInstance().getPageService().getTargetActivity().getClass());
                    intent.putExtra(StringDecoder.decode(""),
                            intent.getIntExtra(StringDecoder.decode(""), 0));
                } else {
                    intent.setClass(LaunchAdOutActivity.this, MainActivity.class);
                }
                intent.setAction(StringDecoder.decode(""));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""));
            } else if (hasPushExtra()) {
                intent.setClass(LaunchAdOutActivity.this, MainActivity.class);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                startActivity(intent);
            } else if (hasWidgetExtra()) {
                intent.setClass(LaunchAdOutActivity.this, MainActivity.class);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                startActivity(intent);
            } else {
                // No known extra: MainActivity opens with the original extras.
                intent.setClass(LaunchAdOutActivity.this, MainActivity.class);
                startActivity(intent);
            }
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            // The true flag separates this call from the deep link opened in the chain above,
            // which passes false.
            DeepLinkRouter.open(LaunchAdOutActivity.this, intent.getStringExtra(StringDecoder.decode("")), true);
        } else {
            ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        }
        // Runs on every path, including after launchOtherApp has already called finish.
        finish();
    }

    /**
     * Analytics only, run once from onCreate. The first three checks exclude each other. The
     * independent ifs after them can each report, so one intent can produce several reports. The
     * final else-if chain acts on at most one extra.
     */
    public final void handleLaunchIntent() {
        Intent intent = getIntent();
        if (hasExtraValueMatch()) {
            EventTracker.track(StringDecoder.decode(""));
        } else if (hasNamedExtraValue()) {
            EventTracker.track(StringDecoder.decode(""));
        } else if (hasShortcutExtra()) {
            EventTracker.trackWithSource(StepNotification.Companion.getSource(), StringDecoder.decode(""));
        }
        if (intent.hasExtra(StringDecoder.decode(""))) {
            StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (intent.hasExtra(StringDecoder.decode(""))) {
            StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (intent.hasExtra(StringDecoder.decode(""))) {
            StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (hasSplashExtra()) {
            StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (hasWidgetExtra()) {
            StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (hasPushExtra()) {
            StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""));
        }

        if (intent.hasExtra(StringDecoder.decode(""))) {
            StatsReporter.reportWithExtra(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), null);
        }
        if (intent.hasExtra(StringDecoder.decode(""))) {
            StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            ServiceLocator.getInstance().getLaunchService().markOpened(LaunchAdOutActivity.this);
            String stringExtra = intent.getStringExtra(StringDecoder.decode(""));
            StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), stringExtra, StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            StatsReporter.reportWithExtra(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), null);
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), intent.getStringExtra(StringDecoder.decode("")), StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            EventTracker.trackWithSource(StepNotification.Companion.getSource(), StringDecoder.decode(""));
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            // Here the action is handed to LaunchActionHandler instead of being reported.
            LaunchActionHandler.INSTANCE.handle(this);
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            EventTracker.trackWithValue(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (intent.hasExtra(StringDecoder.decode(""))) {
            EventTracker.trackWithSource(StringDecoder.decode(""), StringDecoder.decode(""));
            // Besides tracking, this removes notification 60 through NotificationManagerCompat.
            NotificationManagerCompat.from(this).cancel(60);
        }
    }

    /**
     * Two independent reports, each passing the raw string value of its extra.
     */
    public final void reportLaunchExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra(StringDecoder.decode(""))) {
            StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), intent.getStringExtra(StringDecoder.decode("")),
                    StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (intent.hasExtra(StringDecoder.decode(""))) {
            StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), intent.getStringExtra(StringDecoder.decode("")),
                    StringDecoder.decode(""), StringDecoder.decode(""));
        }

    }

    /**
     * Each helper below reads getIntent again on every call, so it reflects the current intent.
     */
    public boolean hasPushExtra() {
        return getIntent().hasExtra(StringDecoder.decode(""));
    }

    public boolean hasSplashExtra() {
        if (getIntent().hasExtra(StringDecoder.decode(""))) {
            return true;
        }
        return false;
    }

    public boolean hasWidgetExtra() {
        if (getIntent().hasExtra(StringDecoder.decode(""))) {
            return true;
        }
        return false;
    }

    public boolean hasShortcutExtra() {
        return getIntent().hasExtra(StringDecoder.decode(""));
    }

    /**
     * Uses case-sensitive equals, unlike the equalsIgnoreCase in sendBroadcastForExtra.
     */
    public boolean hasNamedExtraValue() {
        return getIntent().hasExtra(StringDecoder.decode(""))
                && getIntent().getStringExtra(StringDecoder.decode("")).equals(StringDecoder.decode(""));
    }

    public boolean hasExtraValueMatch() {
        return getIntent().hasExtra(StringDecoder.decode(""))
                && getIntent().getStringExtra(StringDecoder.decode("")).equals(StringDecoder.decode(""));
    }

    /**
     * Runs when the extra matches either of two values, ignoring case. It stores a true flag in
     * PrefsStore and sends a broadcast.
     */
    public final void sendBroadcastForExtra() {
        if (getIntent().hasExtra(StringDecoder.decode(""))
                && (getIntent().getStringExtra(StringDecoder.decode("")).equalsIgnoreCase(StringDecoder.decode(""))
                || getIntent().getStringExtra(StringDecoder.decode("")).equalsIgnoreCase(StringDecoder.decode("")))) {
            PrefsStore.putBoolean(StringDecoder.decode(""), true);
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(""));
            // From Android 8.0 most implicit broadcasts are not delivered to receivers declared in
            // the manifest, so the receiver is named explicitly in this app's package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setComponent(new ComponentName(AppUtils.getAppPackageName(), StringDecoder.decode("")));
            }
            sendBroadcast(intent);
        }
    }

    /**
     * The three run methods are public entry points to the private helpers above, and each returns
     * null.
     */
    public Unit runAdPlayback() {
        invokeAdPlayback();
        return null;
    }

    public Object runPlaySecondStartup(CoroutineScope scope, Continuation<? super Unit> continuation) {
        playSecondStartup(scope, continuation);
        return null;
    }

    public Unit runStartLaunchActivity() {
        startLaunchActivity();
        return null;
    }

}
