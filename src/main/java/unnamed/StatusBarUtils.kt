package unnamed

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

object StatusBarUtils {
    // A transparent status bar; isDarkStatus gives it dark icons for a light screen
    @JvmStatic
    fun setStatusBar(activity: Activity, isDarkStatus: Boolean) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = isDarkStatus
    }
}
