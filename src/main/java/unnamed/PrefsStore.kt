package unnamed

import com.blankj.utilcode.util.SPUtils

// The app's stored values, in its shared preferences. Values of several types may meet under one key:
// a read of another type than the stored one gets that read's default.
object PrefsStore {
    private val prefs get() = SPUtils.getInstance()

    private inline fun <T> read(default: T, get: () -> T): T =
        try { get() } catch (e: ClassCastException) { default }

    @JvmStatic
    fun getBoolean(key: String, default: Boolean = false) = read(default) { prefs.getBoolean(key, default) }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.put(key, value)

    fun getString(key: String, default: String = ""): String = read(default) { prefs.getString(key, default) }

    fun putString(key: String, value: String) = prefs.put(key, value)

    fun getInt(key: String, default: Int = 0) = read(default) { prefs.getInt(key, default) }

    fun putInt(key: String, value: Int) = prefs.put(key, value)

    fun getValue(key: String): Any? = prefs.all[key]
}
