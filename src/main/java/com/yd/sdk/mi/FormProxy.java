/*
 * Connects the shared SDK layer to Xiaomi's platform through the IFormProxy interface.
 * applicationInit runs with a Context: it stores the context in RGlobal, configures Umeng from the
 * "umeng" placements and the channel, then reports success at once. initSDK runs later with an
 * Activity. After 2 seconds it records user agreement and starts Xiaomi login; only a successful
 * login leads to initAd. The listener given to initSDK therefore fires only after both login and
 * ad-SDK initialization succeed, and it is never told of a failure.
 */
package com.yd.sdk.mi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.oo.sdk.config.RGlobal;
import com.oo.sdk.proxy.IFormProxy;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.lang.ref.WeakReference;

public class FormProxy implements IFormProxy {

    public static boolean miSplashEnd = false;
    private WeakReference<Activity> weakReference;
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_NETWORK:
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    private static final int CHECK_NETWORK = 17;



    @Override
    public void applicationInit(Context context, IInitSDKListener initSDKListener) {
        RGlobal.setContext(context);
        String channel = (String) PlacementIdUtil.getOtherPlacements(context).get("channel");
        // Uses the same "channel" placement entry that MainActivity reports as ChannelId, so
        // analytics and events share one channel value.
        UMConfigure.init(context, (String) PlacementIdUtil.getPlacements(context, "umeng").get("app_key"), channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);
        if (initSDKListener != null) {
            initSDKListener.onInitSuccess();
        }
    }

    @Override
    public void initSDK(Activity activity, IInitSDKListener initSDKListener) {
        weakReference = new WeakReference<>(activity);
        // Login starts 2000 ms after initSDK, on the main looper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().onUserAgreed(activity);
                MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                        // Code 0 means success. -18006 only logs, because a login is already
                        // running. Any other code retries at once, reusing this same listener, so
                        // repeated failures keep re-entering login until it succeeds or reports
                        // -18006.
                        if (code == 0) {
                            Log.i("ydgame", "小米sdk登录成功！");
                            initAd(activity, initSDKListener);

                        } else if (-18006 == code) {
                            Log.d("ydgame","登录操作正在进行中");
                        } else {
                            Log.e("ydgame", "登录失败" + code);
                            MiCommplatform.getInstance().miLogin(activity, this);
                        }
                    }
                });
            }
        }, 2000);


    }

    private void initAd(Activity activity, IInitSDKListener initSDKListener) {
        // Ad init takes the "app_id" from the "mi" placements and the app name from the string
        // resource named "app_name", with debug and staging both off.
        MiMoNewSdk.init(activity,
                (String) PlacementIdUtil.getPlacements(activity, "mi").get("app_id"),
                activity.getString(IdentifierGetter
                        .getStringIdentifier(activity,
                                "app_name")),
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false).build(), new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        LogUtils.d("小米广告sdk初始化成功");
                        if (initSDKListener != null) {
                            initSDKListener.onInitSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        // Failure is only logged. initSDKListener is not called, so a caller
                        // waiting on it gets no result.
                        LogUtils.d("小米广告sdk初始化失败");
                    }
                });
    }


}
