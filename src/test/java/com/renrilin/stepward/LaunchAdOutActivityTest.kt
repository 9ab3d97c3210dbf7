/*
 * Robolectric tests of LaunchAdOutActivity's launch flow. Each builds the activity through setup
 * and moves the main looper's clock with idle so posted work runs. It then checks fields, started
 * activities, toasts, logs, broadcasts and stored values. Preferences are cleared before each
 * test.
 */
package com.renrilin.stepward

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.renrilin.stepward.module.lauch.LaunchActivity
import com.renrilin.stepward.module.lauch.LaunchAdOutActivity
import com.renrilin.stepward.module.main.MainActivity
import com.renrilin.stepward.module.main.view.StartupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import unnamed.PrefsStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchAdOutActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(intent: Intent = Intent()) = Robolectric.buildActivity(LaunchAdOutActivity::class.java, intent).setup()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Before
    fun clearStoredValues() = SPUtils.getInstance().clear()

    /**
     * Each call removes one recorded start, so two calls read two different intents; it gives null
     * once none remain.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun normalLaunchShowsBothSplashAdsThenOpensMain() {
        val controller = launch()
        val activity = controller.get()
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // By 600 ms the first ad is shown and the second is loaded but not shown.
        idle(600)
        assertEquals(StartupView.STATE_SHOWN, activity.startupView.currentState)
        assertEquals(StartupView.STATE_LOADED, activity.secondStartupView.currentState)
        // While the activity is paused, 5 s pass and the second ad stays loaded and visible but
        // unshown; resuming shows it within 100 ms.
        controller.pause()
        idle(5000)
        assertEquals(View.VISIBLE, activity.secondStartupView.visibility)
        assertEquals(StartupView.STATE_LOADED, activity.secondStartupView.currentState)
        controller.resume()
        idle(100)
        assertEquals(StartupView.STATE_SHOWN, activity.secondStartupView.currentState)
        // Nothing has been started once the second ad shows. 5 s later MainActivity has been
        // started and the launch screen is finishing.
        assertNull(started())
        idle(5000)
        assertEquals(MainActivity::class.java.name, started().component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linkExtraOpensTheLinkOverMain() {
        val activity = launch(Intent().putExtra("", "https://example.com/page")).get()
        // After 11 s, the two starts read here match what DeepLinkRouter.open makes with withMain
        // set: a view of the address, and MainActivity.
        idle(11000)
        assertEquals(Uri.parse("https://example.com/page"), started().data)
        assertEquals(MainActivity::class.java.name, started().component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun adLaunchPlaysLoopAndEndAnimationsBeforeTheFirstAd() {
        val activity = launch().get()
        // isAdLaunch is set after setup and the playback is started by hand, so the times below
        // count from this call.
        activity.isAdLaunch = true
        activity.launchAdPlayback()
        // At 600 ms the loop animation shows and the first ad is loaded but held. At 1100 ms the
        // end animation has replaced the loop. At 2100 ms the end animation is gone and the ad is
        // shown.
        idle(600)
        assertEquals(View.VISIBLE, activity.pagViewContainer.visibility)
        assertEquals(StartupView.STATE_LOADED, activity.startupView.currentState)
        idle(500)
        assertEquals(View.VISIBLE, activity.pagEndContainer.visibility)
        assertEquals(View.GONE, activity.pagViewContainer.visibility)
        assertEquals(StartupView.STATE_LOADED, activity.startupView.currentState)
        idle(1000)
        assertEquals(View.GONE, activity.pagEndContainer.visibility)
        assertEquals(StartupView.STATE_SHOWN, activity.startupView.currentState)
    }

    @Test
    fun launchWithoutNetworkOpensLaunchActivity() {
        // The network is removed before setup, and no idle follows, so the start of LaunchActivity
        // happens during setup itself.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = launch().get()
        assertEquals(LaunchActivity::class.java.name, started().component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun launchOtherAppThatIsNotInstalledToastsAndFinishes() {
        val activity = launch().get()
        activity.launchOtherApp()
        assertNotNull(ShadowToast.getLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun launchExtrasAreTrackedStoredAndBroadcast() {
        // Setup alone, with no idle, must store true under the extra's key, send one broadcast and
        // log to both trackers.
        launch(Intent().putExtra("", ""))
        assertEquals(true, PrefsStore.getValue(""))
        assertEquals(1, shadowOf(app).broadcastIntents.size)
        assertFalse(ShadowLog.getLogsForTag("EventTracker").isEmpty())
        assertFalse(ShadowLog.getLogsForTag("StatsReporter").isEmpty())
    }
}
