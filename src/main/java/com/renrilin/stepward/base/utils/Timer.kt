/*
 * countDown calls onFinish after the given seconds in the caller's scope, unless the returned Job
 * is cancelled first. isExpired needs strictly more than the duration to have passed.
 */
package com.renrilin.stepward.base.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object Timer {
    fun countDown(seconds: Int, scope: CoroutineScope, onFinish: () -> Unit): Job = scope.launch {
        delay(seconds * 1000L)
        onFinish()
    }

    fun isExpired(startMillis: Long, durationMillis: Long): Boolean =
        System.currentTimeMillis() - startMillis > durationMillis
}
