// Part of the in-house SDK, which no registry serves: hears what a video ad's show did.
package com.oo.sdk.proxy.listener;

public interface IRewardProxyListener {
    void onAdShow();

    void onAdClose();

    void onAdReward();

    void onAdClickSkip();

    void onAdClick();

    void onAdShowFailed(int code, String message);
}
