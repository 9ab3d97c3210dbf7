// Stand-in for the OPPO push SDK's HeytapPushManager (a push service that can't be had here): it supports
// push on OPPO-family devices and logs the permission request.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class HeytapPushManager {
    public static boolean isSupportPush(Context context) {
        return Build.MANUFACTURER.matches("(?i)oppo|oneplus|realme");
    }

    public static void requestNotificationPermission() {
        Log.i("HeytapPushManager", "requestNotificationPermission");
    }
}
