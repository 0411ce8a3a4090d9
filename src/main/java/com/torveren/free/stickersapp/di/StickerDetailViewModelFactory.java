/*
 * Koin factory lambda that builds a SettingsViewModel around the scope's StartupManager;
 * AppModuleInitializer registers it as a Factory view model, so each request gets a new instance.
 */
package com.torveren.free.stickersapp.di;

import com.torveren.free.stickersapp.repository.StartupManager;
import com.torveren.free.stickersapp.viewmodels.SettingsViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class StickerDetailViewModelFactory extends Lambda<SettingsViewModel>
        implements Function2<Scope, DefinitionParameters, SettingsViewModel> {
    public static final StickerDetailViewModelFactory INSTANCE = new StickerDetailViewModelFactory();

    StickerDetailViewModelFactory() {
        super(2);
    }

    @Override
    public final SettingsViewModel invoke(Scope receiver, DefinitionParameters it) {
        // Resolves StartupManager from the scope and throws if none is declared; the parameters
        // are ignored.
        StartupManager startupManager = receiver.get(Reflection.getOrCreateKotlinClass(StartupManager.class), null, null);
        // Passing the scope's StartupManager ties every SettingsViewModel to the one shared
        // repository instance.
        return new SettingsViewModel(startupManager);
    }
}
