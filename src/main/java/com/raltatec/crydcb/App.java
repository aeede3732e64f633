package com.raltatec.crydcb;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the context that utilities without one of their own use.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
