// Stand-in for the TalkingData analytics SDK, which no registry serves: onEvent logs the event.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataSDK {

    public static void onEvent(Context context, String eventId, double value, Map<String, Object> params) {
        Log.i("TalkingData", "onEvent " + eventId + " " + value + " " + params);
    }
}
