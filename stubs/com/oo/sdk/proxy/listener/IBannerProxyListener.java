// Part of the in-house SDK, which no registry serves: hears a channel's banner come and go.
package com.oo.sdk.proxy.listener;

public interface IBannerProxyListener {
    void showBanner();

    void closeBanner();
}
