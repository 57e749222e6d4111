// Part of the in-house SDK, which no registry serves: hears the answer to the exit confirmation.
package com.oo.sdk.proxy.listener;

public interface IExitProxyListener {
    void onExitSuccess();

    void onExitCancel();
}
