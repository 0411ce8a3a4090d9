package com.torveren.free.stickersapp;

import com.torveren.free.stickersapp.di.AppModules;

import d.a.h_2;
import d.f.b.j;
import d.s;

final class ConfigInitializer extends j implements d.f.a.b_2 {
    final ApplicationClassD application;

    /**
     * Holds the application so configure can pass it in when the callback runs.
     */
    ConfigInitializer(ApplicationClassD application) {
        super(1);
        this.application = application;
    }

    /**
     * The argument is cast without a check, so any other type throws ClassCastException.
     */
    @Override
    public Object a(Object arg) {
        configure((g.b.c.b_2) arg);
        return s.a;
    }

    // Passes the application context and the app's modules to the container
    public final void configure(g.b.c.b_2 receiver) {
        g.b.a.a.b.c_2.a(receiver, application);
        receiver.a(h_2.a(AppModules.INSTANCE.getModule()));
    }
}
