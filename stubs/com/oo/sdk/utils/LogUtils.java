// Part of the in-house SDK, which no registry serves: its debug log.
package com.oo.sdk.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String msg) {
        Log.d("ydgame", msg);
    }
}
