/*
 * An Application subclass that publishes itself through a static instance for code without a
 * Context, and sets up libraries and feature modules only in the main process. getAppContext
 * dereferences that instance, so calling it before onCreate throws NullPointerException.
 */
package com.torreto.lexue.teacher.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.torreto.lexue.teacher.module.AnalyticsSetup;
import com.torreto.lexue.teacher.module.ChatHelper;
import com.torreto.lexue.teacher.module.DeviceRegistration;
import com.torreto.lexue.teacher.module.ShareConfig;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.AppInitializer;

public class LeXue extends Application {
    
    public static final String APP_TAG = "LeXueV2";
    
    private static LeXue instance;

    public static LeXue getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        // Set first so the modules started below, and any static initializers they trigger, can
        // reach the context.
        instance = this;
        
        final String processName = ActivityHelper.getProcessName();
        // Other processes of the app also create this Application; matching the process name
        // against the package name skips module setup there.
        if (processName.equalsIgnoreCase(getPackageName())) {
            initModules();
        }
    }

    private void initModules() {
        initCoreLibraries();
        initFeatureModules();
    }

    private void initCoreLibraries() {
        AppInitializer.init();
    }

    private void initFeatureModules() {
        AnalyticsSetup.initAnalytics();
        DeviceRegistration.setup();
        ShareConfig.initShareSdk();
        ChatHelper.init();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A fresh default Configuration is applied on every call, so settings such as the user's
        // font scale are reset before the resources are returned.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
