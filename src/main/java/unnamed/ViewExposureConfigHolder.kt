package unnamed

import java.lang.ref.WeakReference

// The exposure config is held by reference
typealias ViewExposureConfigHolder<T> = WeakReference<T>
