package unnamed

import com.blankj.utilcode.util.AppUtils

object VersionComparator {
    // Keys stored per app version start with this prefix
    @JvmStatic
    fun getKeyPrefix(): String = AppUtils.getAppVersionName() + "_"

    // True when both versions are the same, part by part ("1.2" matches "1.2.0")
    fun matches(version: String, other: String): Boolean {
        val a = version.split('.')
        val b = other.split('.')
        return (0 until maxOf(a.size, b.size)).all { i ->
            val x = a.getOrElse(i) { "0" }
            val y = b.getOrElse(i) { "0" }
            (x.toIntOrNull() ?: x) == (y.toIntOrNull() ?: y)
        }
    }
}
