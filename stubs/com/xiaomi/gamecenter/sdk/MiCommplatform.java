// Stand-in for the Xiaomi game-center sign-in service: a login answers success (code 0), or the codes a test queued.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

public class MiCommplatform {

    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private final Deque<Integer> loginCodes = new ArrayDeque<>();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
        Log.i("MiLogin", "user agreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = loginCodes.isEmpty() ? 0 : loginCodes.poll();
        Log.i("MiLogin", "login answers " + code);
        listener.finishLoginProcess(code, new MiAccountInfo());
    }

    /** For tests: the codes that the next logins answer, one each. */
    public void answerNextLogins(Integer... codes) {
        loginCodes.addAll(Arrays.asList(codes));
    }
}
