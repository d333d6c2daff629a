/*
 * Starts Adjust, Facebook and Helpshift in that order in onCreate, which runs once per process
 * before any activity. It keeps Adjust's session timing in step by forwarding each activity's
 * resume and pause to it. A failed Helpshift install does not stop the app from starting.
 */
package com.velremex.koudai.and.en;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.helpshift.Core;
import com.helpshift.InstallConfig;
import com.helpshift.exceptions.InstallException;
import com.helpshift.support.Support;

/**
 * Starts the Adjust, Facebook and Helpshift SDKs that MainActivity calls.
 */
public class KoudaiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Takes its token and environment from SDKConfig's constants, with verbose logging on.
        AdjustConfig adjustConfig = new AdjustConfig(this, SDKConfig.ADJUST_APP_TOKEN, SDKConfig.ADJUST_ENVIRONMENT);
        adjustConfig.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(adjustConfig);
        // Registered on the Application, so every activity of the app, not only MainActivity,
        // reports its resume and pause to Adjust.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

        FacebookSdk.sdkInitialize(this);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        // Core.init picks Support as the Helpshift provider and must come before Core.install.
        Core.init(Support.getInstance());
        try {
            Core.install(this, SDKConfig.HELPSHIFT_API_KEY, SDKConfig.HELPSHIFT_DOMAIN, SDKConfig.HELPSHIFT_APP_ID,
                    new InstallConfig.Builder().setEnableLogging(true).build());
        } catch (InstallException e) {
            // The failure is only logged, so onCreate goes on and the app runs without Helpshift.
            Log.e("KoudaiApplication", "Helpshift install failed", e);
        }
    }

    /**
     * Only resume and pause do work; the other five callbacks are empty.
     */
    private static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
