package com.oblatec.note;

import android.app.Application;
import android.content.Context;

import executor.ActivityHolder;
import model.AppConfig;

/**
 * The application: holds the app context, the signed-in user and the API address.
 */
public class App extends Application {

    public static Context context;
    /** The signed-in user (or the device's guest session); null until a session is loaded. */
    public static AppConfig config;
    /** Base address of the API; the system property "note.api" points it elsewhere. */
    public static String apiHost = System.getProperty("note.api", "https://api.example");

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until this runs, so earlier code must not rely on it.
        context = this;
        // Registered before any activity starts, so the holder sees each one.
        registerActivityLifecycleCallbacks(ActivityHolder.getInstance());
    }
}
