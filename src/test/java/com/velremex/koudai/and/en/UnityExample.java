package com.velremex.koudai.and.en;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays Unity's part: launches MainActivity as Android launches the installed app, then calls the
 * bridge methods by name, one call a line of the file named by -Dcalls, e.g. ["GetUid"] or
 * ["AsyncRecharge", "{...}"], and prints what each returned, logged and started.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    /**
     * The installed app, as robolectric.properties names it: Android gives the package its signature
     * and the normal permissions at install, before the app starts.
     */
    public static class InstalledApp extends KoudaiApplication {
        @Override
        public void onCreate() {
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                    new Signature[]{new Signature("3082012a")};
            shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE);
            super.onCreate();
        }
    }

    static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Lets the UI thread and the SDKs' worker threads finish what they were given, for at most two seconds. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object call(MainActivity activity, String name, Object... args) throws Exception {
        for (Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(activity, args);
            }
        }
        throw new NoSuchMethodException(name + " with " + args.length + " arguments");
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = launch().get();
        settle();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            if (line.isBlank()) {
                continue;
            }
            JSONArray bridgeCall = JSON.parseArray(line);
            Object[] args = bridgeCall.subList(1, bridgeCall.size()).stream().map(String::valueOf).toArray();
            System.out.println(">>> " + line);
            Object result = call(activity, bridgeCall.getString(0), args);
            settle();
            System.out.println("<<< returned " + (result instanceof byte[] ? "byte[" + ((byte[]) result).length + "]" : result));
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                System.out.println("<<< started activity " + started);
            }
        }
        System.out.println("MainActivity finishing: " + activity.isFinishing());
    }
}
