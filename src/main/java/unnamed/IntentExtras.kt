package unnamed

import android.content.Intent

object IntentExtras {
    // The extra under the key as text, whatever type it was put as
    @JvmStatic
    fun getString(intent: Intent, key: String): String? = intent.extras?.get(key)?.toString()
}
