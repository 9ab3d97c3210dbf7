package unnamed

import android.app.Activity
import com.xiang.yun.major.adcore.core.XYAdHandler

object AdLoader {
    // The handler of a rewarded ad; o0Oo0O0O loads it and onAdExpose tells that it can be shown
    fun loadRewardAd(
        activity: Activity,
        codeId: String,
        onAdExpose: () -> Unit,
        onADClicked: () -> Unit,
        onAdError: () -> Unit,
        onAdReward: () -> Unit,
        onAdClose: () -> Unit
    ): XYAdHandler = XYAdHandler(codeId, null, object : XYAdHandler.Listener {
        override fun onAdLoaded() = onAdExpose()
        override fun onAdClicked() = onADClicked()
        override fun onAdFailed(message: String) = onAdError()
        override fun onRewardFinish() = onAdReward()
        override fun onAdClosed() = onAdClose()
    })
}
