package com.renrilin.stepward.module.mange

import unnamed.PrefsStore

object FactoryPlanManager {
    // Stored by the rest of the app; off until set
    fun isPlanActive(): Boolean = PrefsStore.getBoolean("factory_plan_active")
}
