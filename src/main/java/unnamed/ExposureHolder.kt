/*
 * Plain mutable holder grouping a weakly referenced ViewExposureConfig, a last-exposure timestamp,
 * a v0 value and an enabled flag; the lateinit fields throw if read before assignment.
 */
package unnamed

import com.bytedance.applog.exposure.ViewExposureConfig
import com.bytedance.bdtracker.v0
import java.lang.ref.WeakReference

class ExposureHolder {
    lateinit var exposureConfigRef: WeakReference<ViewExposureConfig>
    @JvmField
    var lastExposureTime: Long = 0L
    lateinit var trackerConfig: v0
    @JvmField
    var enabled = false

}
