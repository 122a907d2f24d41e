/*
 * Creates the app's LocalBroadcastManager once at process start and gives the same instance to any
 * screen through getLocalBroadcastInstance.
 */
package com.jalsalio.apps.rpmliveclass;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MyApplication extends Application {
    private LocalBroadcastManager mLocalBroadcastManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns one shared instance per process, so this field only saves repeated
        // lookups.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    /**
     * The app's one LocalBroadcastManager, for broadcasts between its screens.
     */
    public LocalBroadcastManager getLocalBroadcastInstance() {
        return mLocalBroadcastManager;
    }
}
