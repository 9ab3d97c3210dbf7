package unnamed

// The app's switches, stored by the rest of the app; off until set
object SwitchConfig {
    fun isEnabled(): Boolean = PrefsStore.getBoolean("switch_platform_enabled")
}

object FeatureFlags {
    fun isFlagged(): Boolean = PrefsStore.getBoolean("feature_flagged")

    fun isEnabled(): Boolean = PrefsStore.getBoolean("feature_enabled")

    fun isPushEnabled(): Boolean = PrefsStore.getBoolean("feature_push_enabled")
}
