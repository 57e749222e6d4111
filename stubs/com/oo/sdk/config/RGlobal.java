// Part of the in-house SDK, which no registry serves: holds the context that the channel set up with.
package com.oo.sdk.config;

import android.content.Context;

public class RGlobal {

    private static Context context;

    public static void setContext(Context context) {
        RGlobal.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
