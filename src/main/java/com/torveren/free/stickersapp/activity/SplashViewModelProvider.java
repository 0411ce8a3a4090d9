/*
 * Zero-argument Kotlin function that obtains an AdConfigViewModel for the given LifecycleOwner
 * from Koin's viewModel extension, with the stored qualifier and parameter supplier. The lookup
 * waits until invoke runs, so it can be passed to a lazy initializer. The owner decides how long
 * the resulting view model lives.
 */
package com.torveren.free.stickersapp.activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.torveren.free.stickersapp.viewmodels.AdConfigViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

public final class SplashViewModelProvider extends Lambda<ViewModel> implements Function0<ViewModel> {
    final LifecycleOwner owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public SplashViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        return LifecycleOwnerExtKt.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(AdConfigViewModel.class), this.qualifier, this.parameters);
    }
}
