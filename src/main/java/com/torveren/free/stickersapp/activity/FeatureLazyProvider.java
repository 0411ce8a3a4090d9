/*
 * Zero-argument function that looks up a PackListViewModel from the Koin root scope reached
 * through the stored component callbacks. The constructor only keeps the callbacks, qualifier and
 * parameter supplier, so each call to invoke repeats the lookup.
 */
package com.torveren.free.stickersapp.activity;

import android.content.ComponentCallbacks;

import com.torveren.free.stickersapp.viewmodels.PackListViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class FeatureLazyProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public FeatureLazyProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // The qualifier picks among several definitions and the parameters supplier supplies
        // constructor arguments; whether the result is new or shared depends on the Koin
        // definition.
        return ComponentCallbackExtKt.getKoin(this.callbacks).getRootScope().get(Reflection.getOrCreateKotlinClass(PackListViewModel.class), this.qualifier, this.parameters);
    }
}
