package com.renrilin.stepward.base.utils

import com.blankj.utilcode.util.NetworkUtils

object NetUtil {
    // Runs success when the device is connected, failure when it is not
    fun checkNetwork(success: () -> Unit, failure: () -> Unit) {
        if (NetworkUtils.isConnected()) success() else failure()
    }
}
