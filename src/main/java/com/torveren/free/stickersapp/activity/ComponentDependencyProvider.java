/*
 * Zero-argument Kotlin function that resolves a StickerPackViewModel from Koin's root scope,
 * reached through the given ComponentCallbacks, using the stored qualifier and parameter supplier.
 * Nothing is looked up until invoke runs, which suits it as a lazy initializer. Each invoke asks
 * Koin again, so whether the same instance comes back depends on how Koin defines that type.
 */
package com.torveren.free.stickersapp.activity;

import android.content.ComponentCallbacks;

import com.torveren.free.stickersapp.viewmodels.StickerPackViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class ComponentDependencyProvider extends Lambda<Object> implements Function0<Object> {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public ComponentDependencyProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.callbacks).getRootScope().get(Reflection.getOrCreateKotlinClass(StickerPackViewModel.class), this.qualifier, this.parameters);
    }
}
