// Part of the in-house SDK, which no registry serves: hears that a channel's set-up succeeded.
package com.oo.sdk.proxy.listener;

public interface IInitSDKListener {
    void onInitSuccess();
}
