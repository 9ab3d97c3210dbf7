/*
 * Initializes blankj Utils, then ARouter, with this application before any activity is created.
 */
package com.renrilin.stepward

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils

class StepwardApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        ARouter.init(this)
    }
}
