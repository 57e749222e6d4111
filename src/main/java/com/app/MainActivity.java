/*
 * Hosts the Unity game and bridges calls from game script to the ad layer (BusinessAd) and to
 * three analytics trackers. Script calls arrive through callJava, which queues the work on the
 * main thread via mHandler, or through CallJavaDirect, which answers readiness checks
 * synchronously on the calling thread. Reward-ad outcomes go back to the Unity object "GameSDK"
 * through handShowRewardResult on the UI thread. Every analytics event ends in SendDataEvent,
 * which stamps UID, ChannelId and eventId onto the map before fanning it out. onCreate must
 * initialize BusinessAd and YDEventTracker before the first SendGameStep, because SendDataEvent
 * calls YDEventTracker.
 */
package com.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.oo.sdk.BusinessAd;
import com.oo.sdk.data.Bugly;
import com.oo.sdk.data.Umeng;
import com.oo.sdk.data.YDEventTracker;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.utils.DeviceIdUtils;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {


    private final static int SHOW_BANNER_MESSAGE = 16;

    /**
     * Runnables posted here run on the main thread whatever thread posted them. Any plain message
     * that reaches the callback is consumed with no action, because the switch has only a default
     * case.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this must
        // precede super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        BusinessAd.getInstance().init(this);
        YDEventTracker.getInstance().init(this);
        // Sends a "GameStep" event, for example {step=10001, UID=..., ChannelId=...,
        // eventId=GameStep}, to all three trackers.
        SendGameStep(10001);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        },10000);

        SendGameStep(10005);
    }

    /**
     * Ad SDK callbacks may arrive off the UI thread, so the send is moved onto it. Unity resolves
     * the target by these exact object and method strings.
     */
    public void handShowRewardResult(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage("GameSDK",
                        "HandleShowReawrdResult", str);
            }
        });
    }

    /**
     * Each call queues its own 10-second delayed show, so two calls within that window produce two
     * showBanner calls on BusinessAd.
     */
    public void showBanner() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BusinessAd.getInstance().showBanner();
            }
        }, 10000);
    }

    /**
     * Posts without delay and does not remove runnables queued by showBanner, so a show requested
     * less than 10 seconds earlier still runs after this hide.
     */
    private void hideBanner() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BusinessAd.getInstance().hideBanner();
            }
        });
    }

    @Override
    protected void onPause() {
        Umeng.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Umeng.getInstance().onResume();
        super.onResume();
    }


    /**
     * Maps listener callbacks to strings for Unity: show gives AdShow, reward and skip both give
     * AdSuccess, click gives AdClick, and failure gives AdFail. Closing sends nothing. args is not
     * read.
     */
    public void ShowRewardVideoAd(String args) {
        BusinessAd.getInstance().showReward(new IRewardProxyListener() {
            @Override
            public void onAdShow() {
                handShowRewardResult("AdShow");
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdReward() {
                handShowRewardResult("AdSuccess");
            }

            @Override
            public void onAdClickSkip() {
                handShowRewardResult("AdSuccess");
            }

            @Override
            public void onAdClick() {
                handShowRewardResult("AdClick");
            }

            @Override
            public void onAdShowFailed(int i, String s) {
                handShowRewardResult("AdFail");
            }
        });
    }

    /**
     * A null listener is passed, so Unity gets no result for full-screen or interstitial ads.
     */
    public void ShowFullScreenAd(String args) {
        BusinessAd.getInstance().showFullVideo(null);
    }

    public void ShowInsertAd(String args) {
        BusinessAd.getInstance().showInsert(null);
    }


    /**
     * Parsing and reporting run on the main thread after posting. A JSON string without an
     * "eventId" key makes getString throw, and the catch below then drops the whole event.
     */
    public void SendAdEvent(final String args) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("ydgame打点日志：" + args.toString());
                try {
                    JSONObject jsonObject = new JSONObject(args);
                    String eventId = jsonObject.getString("eventId");
                    Iterator<String> iterator = jsonObject.keys();
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Object value = jsonObject.get(key);
                        if (value==null){
                            LogUtils.d("key:===="+key);
                        }
                        // Every value is stringified. For example {"eventId":"lvl","n":3} becomes
                        // {eventId="lvl", n="3"}, and a nested object is stored as its JSON text.
                        stringObjectMap.put(key, String.valueOf(value));
                    }
                    SendDataEvent(eventId, stringObjectMap);

                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.d("数据上报异常:" + args);
                }
            }
        });


    }

    private String getAndroidId() {
        return Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Mutates the caller's map in place, so the caller must pass a mutable map. The UID, ChannelId
     * and eventId keys overwrite any values the caller already set under those names. The same map
     * instance then goes to Umeng, TalkingData and YDEventTracker.
     */
    public void SendDataEvent(String eventId, Map<String, Object> valueMap) {
        String uid = DeviceIdUtils.getDeviceId(this);
        LogUtils.d("uid:" + uid);
        valueMap.put("UID", uid);
        valueMap.put("ChannelId", PlacementIdUtil.getOtherPlacements(this).get("channel"));
        valueMap.put("eventId", eventId);
        Umeng.getInstance().onEventObject(eventId, valueMap);
        TalkingDataSDK.onEvent(this, eventId, 0.0, valueMap);
        YDEventTracker.getInstance().SendEvent(eventId, valueMap);
    }


    public void SendBuglyLog(final String tag, final String logStr) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("ydgameBugly日志上报：" + logStr.toString());
                Bugly.getInstance().onBuglyLog(tag, logStr);
            }
        });
    }

    public void SendBuglyExceptionLog(final String logStr) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("ydgameBugly错误日志上报：" + logStr.toString());
                Bugly.getInstance().onBuglyException(logStr);
            }
        });
    }

    /**
     * args is ignored. The tracking event is sent immediately with a fixed sceneId 10001 and
     * bannerId 1, while the banner itself appears about 10 seconds later.
     */
    private void DoShowBanner(String args) {
        showBanner();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("sceneId", "10001");
        stringObjectMap.put("bannerId", "1");
        SendDataEvent("ShowBanner", stringObjectMap);
    }


    /**
     * The step is sent as a string, so 10001 becomes "10001".
     */
    public void SendGameStep(int stepId) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("step", String.valueOf(stepId));
        SendDataEvent("GameStep", stringObjectMap);
        LogUtils.d("ydgame打点日志：" + stringObjectMap.toString());
    }

    /**
     * Command names are matched case-sensitively: "showBanner" starts lowercase, while the other
     * commands start with a capital. Unknown commands are silently ignored.
     */
    public void callJava(final String msg, final String arg) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (msg.equals("showBanner")) {
                    DoShowBanner(arg);
                } else if (msg.equals("ShowRewardVideoAd")) {
                    ShowRewardVideoAd(arg);
                } else if (msg.equals("HideBanner")) {
                    hideBanner();
                } else if (msg.equals("ShowFullScreen")) {
                    ShowFullScreenAd(arg);
                } else if (msg.equals("ShowInsert")) {
                    ShowInsertAd(arg);
                } else if (msg.equals("LoadRewardAd")) {
                    LoadRewardAd();
                } else if (msg.equals("LoadFullScreenAd")) {
                    LoadFullScreenAd();
                }
            }
        });


    }

    /**
     * Runs on the caller's thread and returns false for any unrecognized name.
     */
    public boolean CallJavaDirect(final String msg) {
        if (msg.equals("IsAdRewardReady")) {
            return IsAdRewardReady();
        } else if (msg.equals("IsFullScreenReady")) {
            return IsFullScreenReady();
        }
        return false;
    }

    public  void LoadRewardAd() {
        BusinessAd.getInstance().loadReward();
    }

    public void LoadFullScreenAd() {
        BusinessAd.getInstance().loadFullVideo();
    }

    public boolean IsAdRewardReady() {
        return BusinessAd.getInstance().isReadyReward();
    }
    public boolean IsFullScreenReady() {
        return BusinessAd.getInstance().isReadyFullVideo();
    }

    /**
     * The placements must hold a "channel" entry, because toString is called on it without a
     * check.
     */
    public String GetChannelId() {
        return PlacementIdUtil.getOtherPlacements(this).get("channel").toString();
    }

    /**
     * Only shuts down Umeng on the main thread. The activity is neither finished nor killed here.
     */
    public void GameQuit() {
        LogUtils.d("GameQuitxxxx");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Umeng.getInstance().onDestroy();
            }
        });
    }

    @Override
    protected void onDestroy() {
        LogUtils.d("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Log.d("UMLog", "onBackPressed");
        Umeng.getInstance().onDestroy();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ydgame", "onKeyDown: " + keyCode);
        // The exit flow kills the process only on onExitSuccess. super.onKeyDown still runs for
        // every key, back included.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            BusinessAd.getInstance().exit(this, new IExitProxyListener() {
                @Override
                public void onExitSuccess() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                @Override
                public void onExitCancel() {

                }
            });
        }
        return super.onKeyDown(keyCode, event);
    }
}
