// Part of the in-house SDK, which no registry serves: logs crash-report logs and hands them on to the served Bugly SDK.
package com.oo.sdk.data;

import android.content.Context;

import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {

    private static final Bugly INSTANCE = new Bugly();

    public static Bugly getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        CrashReport.initCrashReport(context, (String) PlacementIdUtil.getPlacements(context, "bugly").get("app_id"), false);
    }

    public void onBuglyLog(String tag, String log) {
        LogUtils.d("Bugly log " + tag + " " + log);
        BuglyLog.i(tag, log);
    }

    public void onBuglyException(String log) {
        LogUtils.d("Bugly exception " + log);
        CrashReport.postCatchedException(new Throwable(log));
    }
}
