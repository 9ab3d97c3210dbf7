/*
 * Every check compares manufacturer or brand with the whole name, ignoring case. So a device made
 * by HUAWEI under the brand HONOR passes both isHuawei and isHonor, and isXiaomi also accepts
 * redmi.
 */
package com.renrilin.stepward.base.utils

import android.os.Build

// The device's maker, from the build's manufacturer and brand
object Rom {
    private fun isMaker(vararg names: String) =
        names.any { Build.MANUFACTURER.equals(it, true) || Build.BRAND.equals(it, true) }

    fun isHuawei() = isMaker("huawei")
    fun isHonor() = isMaker("honor")
    fun isOppo() = isMaker("oppo")
    fun isVivo() = isMaker("vivo")
    fun isXiaomi() = isMaker("xiaomi", "redmi")
    fun isMeizu() = isMaker("meizu")
    fun isSamsung() = isMaker("samsung")
    fun isOnePlus() = isMaker("oneplus")
    fun isRealme() = isMaker("realme")
}
