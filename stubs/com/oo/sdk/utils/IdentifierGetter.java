// Part of the in-house SDK, which no registry serves: looks resources up by name.
package com.oo.sdk.utils;

import android.content.Context;

public class IdentifierGetter {

    public static int getStringIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
