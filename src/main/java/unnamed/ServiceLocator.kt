/*
 * One instance is created eagerly and reached through getInstance; it holds a LaunchService and a
 * PageService. LaunchService logs openings through EventTracker and refreshes the step
 * notification. getTargetActivity only constructs a TimeRedPackageActivity, which is neither
 * started nor attached.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.renrilin.stepward.module.notify.StepNotification
import com.renrilin.stepward.module.redpackage.TimeRedPackageActivity

class ServiceLocator private constructor() {
    val launchService = LaunchService()
    val pageService = PageService()

    class LaunchService {
        fun markOpened(context: Context) {
            EventTracker.track("opened", context.packageName)
        }

        fun refreshReminder(context: Context) {
            StepNotification.update(context)
        }
    }

    class PageService {
        // The page that a launch for it opens
        fun getTargetActivity(): Activity = TimeRedPackageActivity()
    }

    companion object {
        private val instance = ServiceLocator()

        @JvmStatic
        fun getInstance() = instance
    }
}
