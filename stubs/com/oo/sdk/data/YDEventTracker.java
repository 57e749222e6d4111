// Part of the in-house SDK, which no registry serves; stands in for the in-house tracking server: logs each event.
package com.oo.sdk.data;

import android.content.Context;

import com.oo.sdk.utils.LogUtils;

import java.util.Map;

public class YDEventTracker {

    private static final YDEventTracker INSTANCE = new YDEventTracker();
    private Context context;

    public static YDEventTracker getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void SendEvent(String eventId, Map<String, Object> values) {
        if (context == null) {
            LogUtils.d("YDEventTracker not initialised, dropped " + eventId);
            return;
        }
        LogUtils.d("YDEventTracker " + eventId + " " + values);
    }
}
