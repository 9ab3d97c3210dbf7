/*
 * Runs TimeRedPackageActivity under Robolectric against a loopback RedPackageServer and the
 * XYAdHandler ad, whose load, reward and close arrive as delayed posts on the main looper. The
 * play helper moves device time forward to fire those posts. It then polls in real time, because
 * the server answers on its own threads. Each test gets a fresh server, so the red packet starts
 * unclaimed, and the static failLoads switch is reset afterwards.
 */
package com.renrilin.stepward

import android.net.Uri
import android.os.Looper
import android.view.View
import backend.RedPackageServer
import com.renrilin.stepward.module.main.MainActivity
import com.renrilin.stepward.module.redpackage.TimeRedPackageActivity
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimeRedPackageActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: RedPackageServer

    @Before
    fun startBackend() {
        // Reading the port from backend_url points the app's requests at this server.
        server = RedPackageServer(Uri.parse(app.getString(R.string.backend_url)).port)
    }

    @After
    fun stopBackend() {
        server.stop()
        // failLoads is static, so it must be reset or every later test would see failed loads.
        XYAdHandler.failLoads = false
    }

    /**
     * setup() takes the activity through create, start and resume, so initView and initData have
     * already run when it returns.
     */
    private fun open() = Robolectric.buildActivity(TimeRedPackageActivity::class.java).setup().get()

    // Advances the device's clock, then gives the backend up to five seconds to answer
    private fun play(millis: Long, until: () -> Boolean) {
        // This runs every main-looper post due within millis of device time. For example, 3600
        // covers the 500 ms load plus the 3000 ms reward after showing, but not the 5000 ms close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // Each round idles again so that callbacks posted after the HTTP answer arrives get run.
        // When until never holds, play just returns and the next assertion fails.
        repeat(500) {
            if (until()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun View.shows() = visibility == View.VISIBLE

    @Test
    fun watchingTheAdShowsTheBackendsRewardThenTheEnd() {
        val activity = open()
        val views = activity.binding
        assertTrue(views.layoutWatch.container.shows())
        views.layoutWatch.btnWatch.performClick()
        // With the placeholder eCPM of 30.0, the server grants 30000 coins, and the screen is
        // expected to read 3.0.
        play(3600) { views.layoutReward.container.shows() }
        assertEquals("3.0", views.layoutReward.tvAmount.text.toString())
        views.layoutReward.btnConfirm.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        play(2000) { views.layoutEnd.container.shows() }
        assertTrue(!views.layoutReward.container.shows() && views.layoutEnd.container.shows())
    }

    @Test
    fun aSecondClaimEndsOnTheEndLayout() {
        val first = open().binding
        first.layoutWatch.btnWatch.performClick()
        play(3600) { first.layoutReward.container.shows() }
        // The packet is already claimed, so a new activity is expected to go straight to the end
        // layout. Its confirm button starts nothing.
        val activity = open()
        play(0) { activity.binding.layoutEnd.container.shows() }
        assertTrue(!activity.binding.layoutWatch.container.shows() && activity.binding.layoutEnd.container.shows())
        activity.binding.layoutEnd.btnConfirm.performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAdThatFailsEndsOnTheEndLayoutWhoseConfirmOpensMain() {
        XYAdHandler.failLoads = true
        val activity = open()
        // A condition that is already true means only device time advances: 600 ms passes the 500
        // ms failed load.
        play(600) { true }
        assertTrue(activity.binding.layoutEnd.container.shows())
        activity.binding.layoutEnd.btnConfirm.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theCloseButtonShowsAfterFiveSecondsAndFinishes() {
        val activity = open()
        val close = activity.binding.layoutWatch.ivClose
        // The close button is hidden at 4900 ms and showing at 5100 ms, so it appears at the
        // five-second mark.
        play(4900) { true }
        assertTrue(!close.shows())
        play(200) { true }
        assertTrue(close.shows())
        close.performClick()
        assertTrue(activity.isFinishing)
    }
}
