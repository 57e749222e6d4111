package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start: plays Unity's part. Launches MainActivity, then reads the calls file named by -Dcalls, one call a line:
 * a MainActivity method (as Unity calls it, or a lifecycle one such as onPause) and its string arguments (the last one takes the rest of the line), "wait MS" to let time
 * pass, "key CODE" to press a key, "button -1" or "button -2" to answer the open dialog. Prints what each call
 * returns, and the log and UnitySendMessage lines that come out.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1d2e3v4i5c6e7");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] words = line.trim().split(" ", 2);
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (words[0].equals("wait")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words[1])));
            } else if (words[0].equals("key")) {
                int code = Integer.parseInt(words[1]);
                System.out.println("< " + activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
            } else if (words[0].equals("button")) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Integer.parseInt(words[1])).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("< process killed: " + ShadowProcess.wasKilled(android.os.Process.myPid()));
            } else {
                for (Method method : MainActivity.class.getDeclaredMethods()) {
                    if (method.getName().equals(words[0])) {
                        Class<?>[] types = method.getParameterTypes();
                        String[] args = words.length > 1 ? words[1].split(" ", types.length) : new String[0];
                        Object[] values = new Object[types.length];
                        for (int i = 0; i < types.length; i++) {
                            values[i] = types[i] == int.class ? Integer.valueOf(args[i]) : args[i];
                        }
                        method.setAccessible(true);
                        Object result = method.invoke(activity, values);
                        if (method.getReturnType() != void.class) {
                            System.out.println("< " + result);
                        }
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
