/*
 * Koin factory lambda that builds an AdConfigViewModel around the shared StartupManager each time
 * one is requested.
 */
package com.torveren.free.stickersapp.di;

import com.torveren.free.stickersapp.repository.StartupManager;
import com.torveren.free.stickersapp.viewmodels.AdConfigViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class CategoryViewModelFactory extends Lambda<AdConfigViewModel>
        implements Function2<Scope, DefinitionParameters, AdConfigViewModel> {
    public static final CategoryViewModelFactory INSTANCE = new CategoryViewModelFactory();

    CategoryViewModelFactory() {
        // Arity 2 matches Function2's two arguments, the scope and the definition parameters.
        super(2);
    }

    @Override
    public final AdConfigViewModel invoke(Scope receiver, DefinitionParameters it) {
        // Resolves StartupManager from the scope and throws if none is declared; the parameters
        // are ignored.
        StartupManager startupManager = receiver.get(Reflection.getOrCreateKotlinClass(StartupManager.class), null, null);
        // A new view model is returned on every call; only the StartupManager inside it is shared.
        return new AdConfigViewModel(startupManager);
    }
}
