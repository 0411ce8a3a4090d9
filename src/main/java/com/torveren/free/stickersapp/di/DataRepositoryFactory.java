package com.torveren.free.stickersapp.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torveren.free.stickersapp.repository.DataRepository;
import com.torveren.free.stickersapp.utility.FileManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the single DataRepository from five other singletons, so every view model that receives
 * it shares these same instances.
 */
final class DataRepositoryFactory extends Lambda<DataRepository>
        implements Function2<Scope, DefinitionParameters, DataRepository> {
    public static final DataRepositoryFactory INSTANCE = new DataRepositoryFactory();

    DataRepositoryFactory() {
        super(2);
    }

    @Override
    public final DataRepository invoke(Scope receiver, DefinitionParameters it) {
        // Each get throws if its type is not declared. The arguments are passed positionally as
        // remote config, auth, database, b.d.a.a.c_2, then FileManager, so they must stay in the
        // constructor's order.
        FirebaseRemoteConfig remoteConfig = receiver.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null);
        FirebaseAuth auth = receiver.get(Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, null);
        FirebaseDatabase database = receiver.get(Reflection.getOrCreateKotlinClass(FirebaseDatabase.class), null, null);
        b.d.a.a.c_2 billingClient = receiver.get(Reflection.getOrCreateKotlinClass(b.d.a.a.c_2.class), null, null);
        FileManager downloadManager = receiver.get(Reflection.getOrCreateKotlinClass(FileManager.class), null, null);
        return new DataRepository(remoteConfig, auth, database, billingClient, downloadManager);
    }
}
