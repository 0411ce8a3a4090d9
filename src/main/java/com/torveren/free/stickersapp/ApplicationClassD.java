package com.torveren.free.stickersapp;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import b.a.i_2;

public final class ApplicationClassD extends Application {

    private final void initNetworkConfig() {
        i_2.a_2 builder = i_2.f();
        builder.b(30000);
        builder.a(30000);
        i_2 config = builder.a();
        b.a.g_2.a(this.getApplicationContext(), config);
    }

    @Override
    public void onCreate() {
        // Must run first so the base Application setup completes before the app's own setup.
        super.onCreate();
        initNetworkConfig();
        g.b.c.a.b_2.a(new ConfigInitializer(this));
        // Lets AppCompat views load vector drawables referenced through resources on older
        // platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

}
