package unnamed

import com.bytedance.applog.exposure.ViewExposureConfig
import com.bytedance.bdtracker.v0

class ExposureHolder {
    lateinit var exposureConfigRef: ViewExposureConfigHolder<ViewExposureConfig>
    @JvmField
    var lastExposureTime: Long = 0L
    lateinit var trackerConfig: v0
    @JvmField
    var enabled = false

}
