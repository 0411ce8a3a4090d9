package com.torveren.free.stickersapp.di;

import org.koin.core.module.Module;

public final class AppModules {
    public static final AppModules INSTANCE = new AppModules();
    /**
     * Built once when the class loads, so getModule always returns this same Module.
     */
    private static final Module module = g.b.d.a_2.a(false, false, AppModuleInitializer.INSTANCE, 3, null);

    private AppModules() {
    }

    public final Module getModule() {
        return module;
    }
}
