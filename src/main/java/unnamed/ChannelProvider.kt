package unnamed

import com.blankj.utilcode.util.Utils
import com.renrilin.stepward.R

// The app's distribution channel and its switches, from the app's settings and stored values
object ChannelProvider {
    @JvmStatic
    fun shouldCheckNetwork(): Boolean = Utils.getApp().resources.getBoolean(R.bool.check_network)

    fun getChannel(): String = Utils.getApp().getString(R.string.channel)

    fun isRestricted(): Boolean = PrefsStore.getBoolean("channel_restricted")
}
