// Part of the in-house SDK, which no registry serves: converts dp to pixels.
package com.oo.sdk.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
