/*
 * Holds the app's single Koin Module, built once when this class loads by running
 * AppModuleInitializer on a fresh Module.
 */
package com.torveren.free.stickersapp.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModules {
    public static final AppModules INSTANCE = new AppModules();
    private static final Module module = ModuleKt.module(false, false, AppModuleInitializer.INSTANCE);

    private AppModules() {
    }

    public final Module getModule() {
        return module;
    }
}
