/*
 * Builds the Dagger component once at process start, giving AppModule this application, and hands
 * it out through getAppComponent.
 */
package com.norrerex.dailyprayer.main;

import android.app.Application;

import di.AppComponent;
import di.AppModule;
import di.DaggerAppComponent;

public class MyApplication extends Application {

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    /**
     * Returns null if called before onCreate.
     */
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
