/*
 * formatPrice always uses a dot, e.g. 3.14159.formatPrice(2) is "3.14"; hide uses GONE.
 */
package unnamed

import android.view.View
import java.util.Locale

fun Double.formatPrice(digits: Int): String = String.format(Locale.US, "%.${digits}f", this)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
