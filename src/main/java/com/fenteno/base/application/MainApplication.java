/*
 * Saves the application context in a static field when the process starts, so getGlobalContext
 * returns null until onCreate has run.
 */
package com.fenteno.base.application;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no other context at hand.
 */
public class MainApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getGlobalContext() {
        return context;
    }
}
