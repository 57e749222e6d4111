// Part of the in-house SDK, which no registry serves: logs each call and hands it on to the served Umeng SDK.
package com.oo.sdk.data;

import com.oo.sdk.config.RGlobal;
import com.oo.sdk.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class Umeng {

    private static final Umeng INSTANCE = new Umeng();

    public static Umeng getInstance() {
        return INSTANCE;
    }

    public void onResume() {
        LogUtils.d("Umeng onResume");
        MobclickAgent.onResume(RGlobal.getContext());
    }

    public void onPause() {
        LogUtils.d("Umeng onPause");
        MobclickAgent.onPause(RGlobal.getContext());
    }

    public void onEventObject(String eventId, Map<String, Object> values) {
        LogUtils.d("Umeng onEventObject " + eventId + " " + values);
        MobclickAgent.onEventObject(RGlobal.getContext(), eventId, values);
    }

    public void onDestroy() {
        LogUtils.d("Umeng onKillProcess");
        MobclickAgent.onKillProcess(RGlobal.getContext());
    }
}
