// Part of the in-house SDK, which no registry serves: the device id is the device's ANDROID_ID.
package com.oo.sdk.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
