package unnamed

import android.app.Activity

object LaunchActionHandler {
    // Records the action the app was launched with
    fun handle(activity: Activity) {
        EventTracker.track("launch_action", activity.intent.action)
    }
}
