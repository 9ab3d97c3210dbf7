/*
 * Checks LaunchPolicy's launch rules under Robolectric. Each test sets inputs through PrefsStore
 * values or the device maker in ShadowBuild, calls a LaunchPolicy method, and checks the result
 * along with what was stored back in PrefsStore or written to the shadow log. No stored value is
 * carried from one test into the next.
 */
package com.renrilin.stepward

import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import unnamed.LaunchPolicy
import unnamed.PrefsStore
import java.util.concurrent.TimeUnit

// Every key of the app is an empty string or today's date, which its hidden date format also makes empty
@RunWith(RobolectricTestRunner::class)
class LaunchPolicyTest {
    /**
     * Every test relies on starting with nothing stored, such as the null read expected after the
     * restricted call.
     */
    @Before
    fun clearStoredValues() = SPUtils.getInstance().clear()

    @Test
    fun rotationValueMovesOnOnceADayAndIsEmptyWhenFlaggedOrRestricted() {
        // While channel_restricted is true, the value is expected to be empty and nothing is
        // stored. Once it is false, a value is stored.
        PrefsStore.putBoolean("channel_restricted", true)
        assertEquals("", LaunchPolicy.nextRotationValue())
        assertNull(PrefsStore.getValue(""))
        PrefsStore.putBoolean("channel_restricted", false)
        assertEquals("", LaunchPolicy.nextRotationValue())
        val refill = PrefsStore.getValue("")
        assertNotNull(refill)
        // The 2 ms pause puts the next call at a later millisecond. The unchanged stored value
        // then shows that the value moves on once a day, not on every call.
        Thread.sleep(2)
        LaunchPolicy.nextRotationValue()
        assertEquals(refill, PrefsStore.getValue(""))
        assertFalse(LaunchPolicy.isReadyToLaunch())

        // Once this flag is true, the value stays empty and the flag is left as true rather than
        // overwritten.
        PrefsStore.putBoolean("", true)
        assertEquals("", LaunchPolicy.nextRotationValue())
        assertEquals(true, PrefsStore.getValue(""))
    }

    @Test
    fun throttleWindowIsTenSeconds() {
        // A last check time of 0 counts as elapsed. The passing call records the current time, so
        // an immediate second call is refused. Moving the time back by 10,001 ms, just over ten
        // seconds, lets the next call pass again.
        LaunchPolicy.lastCheckTime = 0L
        assertTrue(LaunchPolicy.isThrottleWindowElapsed())
        assertFalse(LaunchPolicy.isThrottleWindowElapsed())
        LaunchPolicy.lastCheckTime -= 10_001
        assertTrue(LaunchPolicy.isThrottleWindowElapsed())
    }

    @Test
    fun dailyLaunchLimitAllowsTen() {
        // A stored count of 9 is still under the limit, but 10 is refused.
        PrefsStore.putInt("", 9)
        assertTrue(LaunchPolicy.checkDailyLaunchLimit())
        PrefsStore.putInt("", 10)
        assertFalse(LaunchPolicy.checkDailyLaunchLimit())
        // The refused check is expected to log 11, one more than the stored 10.
        assertEquals("|11", ShadowLog.getLogsForTag("RecordWriter").last().msg)
    }

    @Test
    fun pushPromptFollowsTheMakerAndTheFifteenMinuteWindow() {
        // On a Google device the prompt shows without any stored time. On vivo it shows only when
        // the stored time is more than fifteen minutes old: 20 minutes passes, 5 does not.
        ShadowBuild.setManufacturer("Google")
        assertTrue(LaunchPolicy.shouldShowPushPrompt())
        ShadowBuild.setManufacturer("vivo")
        val now = System.currentTimeMillis()
        PrefsStore.putString("", (now - TimeUnit.MINUTES.toMillis(20)).toString())
        assertTrue(LaunchPolicy.shouldShowPushPrompt())
        PrefsStore.putString("", (now - TimeUnit.MINUTES.toMillis(5)).toString())
        assertFalse(LaunchPolicy.shouldShowPushPrompt())
        assertEquals(true, PrefsStore.getValue(""))
    }

    @Test
    fun pushPermissionIsAskedOnlyWhenPushIsEnabled() {
        // With push left disabled, nothing is logged under the HeytapPushManager tag. Enabling it
        // gives exactly one permission request.
        LaunchPolicy.requestPushPermission(RuntimeEnvironment.getApplication())
        assertTrue(ShadowLog.getLogsForTag("HeytapPushManager").isEmpty())
        PrefsStore.putBoolean("feature_push_enabled", true)
        LaunchPolicy.requestPushPermission(RuntimeEnvironment.getApplication())
        assertEquals(1, ShadowLog.getLogsForTag("HeytapPushManager").size)
    }

    @Test
    fun dailyFlagsAreStoredAndReadForToday() {
        // "1.2" against "1.3" does not trigger, but "1.2" against "1.2.0" does. A true flag stored
        // under the third argument followed by the first ("p1.2") then stops it from triggering.
        assertFalse(LaunchPolicy.shouldTriggerForKeys("1.2", "1.3", "p"))
        assertTrue(LaunchPolicy.shouldTriggerForKeys("1.2", "1.2.0", "p"))
        PrefsStore.putBoolean("p1.2", true)
        assertFalse(LaunchPolicy.shouldTriggerForKeys("1.2", "1.2.0", "p"))

        assertTrue(LaunchPolicy.checkAndStoreDailyFlag())
        assertEquals("", PrefsStore.getValue(""))
        LaunchPolicy.markTodayKey()
        assertEquals(true, PrefsStore.getValue(""))
        PrefsStore.putString("", "")
        LaunchPolicy.recordLaunchDate()
        assertEquals(true, PrefsStore.getValue(""))
    }

    @Test
    fun switchesAnswerFromStoredSettingsAndTheMaker() {
        // isPlatformEnabled is false until its switch is stored. isEligibleForPlan and
        // isNotFlagged are true until their flags are stored.
        assertFalse(LaunchPolicy.isPlatformEnabled())
        PrefsStore.putBoolean("switch_platform_enabled", true)
        assertTrue(LaunchPolicy.isPlatformEnabled())
        assertTrue(LaunchPolicy.isEligibleForPlan())
        PrefsStore.putBoolean("factory_plan_active", true)
        assertFalse(LaunchPolicy.isEligibleForPlan())
        assertTrue(LaunchPolicy.isNotFlagged())
        PrefsStore.putBoolean("feature_flagged", true)
        assertFalse(LaunchPolicy.isNotFlagged())

        // On Google, storing feature_enabled turns ROM compatibility off, yet HUAWEI passes with
        // it set.
        ShadowBuild.setManufacturer("Google")
        assertTrue(LaunchPolicy.checkRomCompatibility())
        PrefsStore.putBoolean("feature_enabled", true)
        assertFalse(LaunchPolicy.checkRomCompatibility())
        ShadowBuild.setManufacturer("HUAWEI")
        assertTrue(LaunchPolicy.checkRomCompatibility())
    }
}
