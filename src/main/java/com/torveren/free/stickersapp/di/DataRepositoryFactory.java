package com.torveren.free.stickersapp.di;

import com.tinydb.TinyDB;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torveren.free.stickersapp.repository.StartupManager;
import com.torveren.free.stickersapp.utility.PackDownloadManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the single StartupManager from five other singletons, so every view model that receives
 * it shares these same instances.
 */
final class DataRepositoryFactory extends Lambda<StartupManager>
        implements Function2<Scope, DefinitionParameters, StartupManager> {
    public static final DataRepositoryFactory INSTANCE = new DataRepositoryFactory();

    DataRepositoryFactory() {
        super(2);
    }

    @Override
    public final StartupManager invoke(Scope receiver, DefinitionParameters it) {
        // Each get throws if its type is not declared. The arguments are passed positionally as
        // remote config, auth, database, TinyDB, then PackDownloadManager, so they must stay in the
        // constructor's order.
        FirebaseRemoteConfig remoteConfig = receiver.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null);
        FirebaseAuth auth = receiver.get(Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, null);
        FirebaseDatabase database = receiver.get(Reflection.getOrCreateKotlinClass(FirebaseDatabase.class), null, null);
        TinyDB tinyDB = receiver.get(Reflection.getOrCreateKotlinClass(TinyDB.class), null, null);
        PackDownloadManager downloadManager = receiver.get(Reflection.getOrCreateKotlinClass(PackDownloadManager.class), null, null);
        return new StartupManager(remoteConfig, auth, database, tinyDB, downloadManager);
    }
}
