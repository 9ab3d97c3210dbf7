/*
 * Adapts runStartLaunchActivity of one launch screen to a () -> Unit callback.
 */
package unnamed

import com.renrilin.stepward.module.lauch.LaunchAdOutActivity

class NetFailureCallback(private val activity: LaunchAdOutActivity) : () -> Unit {
    override fun invoke() {
        activity.runStartLaunchActivity()
    }
}
