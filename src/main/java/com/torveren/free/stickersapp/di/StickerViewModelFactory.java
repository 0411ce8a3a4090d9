/*
 * Koin factory lambda that builds a StickerPackViewModel from the scope's StartupManager, creating
 * one new view model per request.
 */
package com.torveren.free.stickersapp.di;

import com.torveren.free.stickersapp.repository.StartupManager;
import com.torveren.free.stickersapp.viewmodels.StickerPackViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class StickerViewModelFactory extends Lambda<StickerPackViewModel>
        implements Function2<Scope, DefinitionParameters, StickerPackViewModel> {
    public static final StickerViewModelFactory INSTANCE = new StickerViewModelFactory();

    StickerViewModelFactory() {
        // Arity 2 matches Function2's two arguments, the scope and the definition parameters.
        super(2);
    }

    @Override
    public final StickerPackViewModel invoke(Scope receiver, DefinitionParameters it) {
        // Resolves StartupManager from the scope and throws if none is declared; the parameters
        // are ignored.
        StartupManager startupManager = receiver.get(Reflection.getOrCreateKotlinClass(StartupManager.class), null, null);
        // Each call creates a new StickerPackViewModel, while the StartupManager it receives is
        // the same singleton every time.
        return new StickerPackViewModel(startupManager);
    }
}
