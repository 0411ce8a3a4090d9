/*
 * Koin configuration block written as a one-argument Kotlin lambda: startKoin calls invoke with
 * the KoinApplication, which is cast and handed to configure, and Unit is returned as a Kotlin
 * block requires.
 */
package com.torveren.free.stickersapp;

import com.torveren.free.stickersapp.di.AppModules;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;

final class ConfigInitializer extends Lambda implements Function1 {
    final ApplicationClassD application;

    ConfigInitializer(ApplicationClassD application) {
        // Arity 1, matching Function1.
        super(1);
        this.application = application;
    }

    @Override
    public Object invoke(Object arg) {
        // Throws ClassCastException if called with anything other than a KoinApplication.
        configure((KoinApplication) arg);
        return Unit.INSTANCE;
    }

    // Passes the application context and the app's modules to the container
    public final void configure(KoinApplication receiver) {
        KoinExtKt.androidContext(receiver, application);
        receiver.modules(CollectionsKt.listOf(AppModules.INSTANCE.getModule()));
    }
}
