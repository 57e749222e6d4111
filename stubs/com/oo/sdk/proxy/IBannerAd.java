// Part of the in-house SDK, which no registry serves: what a channel's banner class does.
package com.oo.sdk.proxy;

import android.app.Activity;
import android.view.ViewGroup;

import com.oo.sdk.proxy.listener.IBannerProxyListener;

public interface IBannerAd {
    void initBanner(Activity activity);

    void setBannerContainer(ViewGroup container, ViewGroup.LayoutParams layoutParams);

    void showBanner();

    void hideBanner();

    void setBannerListener(IBannerProxyListener listener);
}
