/*
 * Koin factory lambda that builds an AuthViewModel from the scope's StartupManager, creating a new
 * view model on every call.
 */
package com.torveren.free.stickersapp.di;

import com.torveren.free.stickersapp.repository.StartupManager;
import com.torveren.free.stickersapp.viewmodels.AuthViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class PackViewModelFactory extends Lambda<AuthViewModel>
        implements Function2<Scope, DefinitionParameters, AuthViewModel> {
    public static final PackViewModelFactory INSTANCE = new PackViewModelFactory();

    PackViewModelFactory() {
        super(2);
    }

    @Override
    public final AuthViewModel invoke(Scope receiver, DefinitionParameters it) {
        // Resolves StartupManager from the scope and throws if none is declared; the parameters
        // are ignored.
        StartupManager startupManager = receiver.get(Reflection.getOrCreateKotlinClass(StartupManager.class), null, null);
        // Only the StartupManager is shared; the AuthViewModel itself is never cached here.
        return new AuthViewModel(startupManager);
    }
}
