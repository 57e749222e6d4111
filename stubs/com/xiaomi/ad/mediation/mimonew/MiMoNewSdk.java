// Stand-in for the Xiaomi ad SDK's set-up: init logs what it was given and reports success.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.i("MiAd", "init appId=" + appId + " appName=" + appName + " debug=" + config.debug + " staging=" + config.staging);
        listener.onSuccess();
    }
}
