/*
 * Supplies Koin's FirebaseRemoteConfig by delegating to
 * RemoteConfigHelper.instance.initRemoteConfig(); registered as Single, so that setup runs only on
 * the first request.
 */
package com.torveren.free.stickersapp.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torveren.free.stickersapp.utility.RemoteConfigHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class RemoteConfigProvider extends Lambda<FirebaseRemoteConfig>
        implements Function2<Scope, DefinitionParameters, FirebaseRemoteConfig> {
    public static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();

    RemoteConfigProvider() {
        super(2);
    }

    @Override
    public final FirebaseRemoteConfig invoke(Scope receiver, DefinitionParameters it) {
        // The scope and parameters are ignored; the helper alone decides how the instance is
        // configured.
        return RemoteConfigHelper.instance.initRemoteConfig();
    }
}
