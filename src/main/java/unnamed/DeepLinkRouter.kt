package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renrilin.stepward.module.main.MainActivity

object DeepLinkRouter {
    // Opens the link; withMain opens the main screen under it first
    @JvmStatic
    fun open(context: Context, link: String?, withMain: Boolean) {
        if (withMain) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
        if (!link.isNullOrEmpty()) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
