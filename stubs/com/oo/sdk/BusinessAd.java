// Part of the in-house SDK, which no registry serves: creates and drives the channel's FormProxy and ProxyBanner.
// Its reward, full-screen and interstitial ads stand in for an ad service: a load readies one; a show of a ready
// ad reports show (then reward, for the rewarded one) and close; a show with none ready reports a failure.
package com.oo.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.oo.sdk.data.Bugly;
import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.IFormProxy;
import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.utils.LogUtils;
import com.yd.sdk.mi.FormProxy;
import com.yd.sdk.mi.ProxyBanner;

public class BusinessAd {

    private static final BusinessAd INSTANCE = new BusinessAd();
    private IBannerAd banner;
    private boolean rewardReady;
    private boolean fullVideoReady;

    public static BusinessAd getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        Bugly.getInstance().init(activity);
        IInitSDKListener initListener = new IInitSDKListener() {
            @Override
            public void onInitSuccess() {
                LogUtils.d("BusinessAd init success");
            }
        };
        IFormProxy formProxy = new FormProxy();
        formProxy.applicationInit(activity, initListener);
        formProxy.initSDK(activity, initListener);
        banner = new ProxyBanner();
        banner.initBanner(activity);
        banner.setBannerListener(new IBannerProxyListener() {
            @Override
            public void showBanner() {
                LogUtils.d("BusinessAd banner shown");
            }

            @Override
            public void closeBanner() {
                LogUtils.d("BusinessAd banner closed");
            }
        });
    }

    public void showBanner() {
        banner.showBanner();
    }

    public void hideBanner() {
        banner.hideBanner();
    }

    public void loadReward() {
        rewardReady = true;
    }

    public boolean isReadyReward() {
        return rewardReady;
    }

    public void showReward(IRewardProxyListener listener) {
        show("reward", rewardReady, listener);
        rewardReady = false;
    }

    public void loadFullVideo() {
        fullVideoReady = true;
    }

    public boolean isReadyFullVideo() {
        return fullVideoReady;
    }

    public void showFullVideo(IRewardProxyListener listener) {
        show("full video", fullVideoReady, listener);
        fullVideoReady = false;
    }

    public void showInsert(IRewardProxyListener listener) {
        show("insert", true, listener);
    }

    private void show(String kind, boolean ready, IRewardProxyListener listener) {
        LogUtils.d("BusinessAd " + kind + (ready ? " ad shown" : " ad not ready"));
        if (listener == null) {
            return;
        }
        if (!ready) {
            listener.onAdShowFailed(-1, "no " + kind + " ad ready");
            return;
        }
        listener.onAdShow();
        if (kind.equals("reward")) {
            listener.onAdReward();
        }
        listener.onAdClose();
    }

    public void exit(Activity activity, final IExitProxyListener listener) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listener.onExitSuccess();
                } else {
                    listener.onExitCancel();
                }
            }
        };
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton(android.R.string.ok, answer)
                .setNegativeButton(android.R.string.cancel, answer).show();
    }
}
