/*
 * Starts the Mobile Ads SDK once, when the app process starts, with AppStartListener.instance as
 * its completion callback.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other;

import android.app.Application;

import app.support.AppStartListener;

import com.google.android.gms.ads.MobileAds;

public final class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, AppStartListener.instance);
    }
}
