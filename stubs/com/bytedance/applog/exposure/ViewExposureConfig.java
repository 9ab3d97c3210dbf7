// Stand-in for the AppLog SDK's ViewExposureConfig (not served by any registry): the type only.
package com.bytedance.applog.exposure;

public class ViewExposureConfig {
}
