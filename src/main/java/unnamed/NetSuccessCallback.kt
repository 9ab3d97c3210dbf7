/*
 * Adapts runAdPlayback of one launch screen to a () -> Unit callback.
 */
package unnamed

import com.renrilin.stepward.module.lauch.LaunchAdOutActivity

class NetSuccessCallback(private val activity: LaunchAdOutActivity) : () -> Unit {
    override fun invoke() {
        activity.runAdPlayback()
    }
}
