/*
 * Koin factory lambda that builds a PackListViewModel from the scope's StartupManager, creating
 * one new view model per request.
 */
package com.torveren.free.stickersapp.di;

import com.torveren.free.stickersapp.repository.StartupManager;
import com.torveren.free.stickersapp.viewmodels.PackListViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class StickerListViewModelFactory extends Lambda<PackListViewModel>
        implements Function2<Scope, DefinitionParameters, PackListViewModel> {
    public static final StickerListViewModelFactory INSTANCE = new StickerListViewModelFactory();

    StickerListViewModelFactory() {
        // Arity 2 matches Function2's two arguments, the scope and the definition parameters.
        super(2);
    }

    @Override
    public final PackListViewModel invoke(Scope receiver, DefinitionParameters it) {
        // Resolves StartupManager from the scope and throws if none is declared; the parameters
        // are ignored.
        StartupManager startupManager = receiver.get(Reflection.getOrCreateKotlinClass(StartupManager.class), null, null);
        // Each call creates a new PackListViewModel, while the StartupManager it receives is the
        // same singleton every time.
        return new PackListViewModel(startupManager);
    }
}
