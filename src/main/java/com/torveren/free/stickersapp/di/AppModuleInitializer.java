/*
 * Declares the app's dependency graph on a Koin Module passed in through invoke. It registers
 * seven Single definitions: the Firebase database, auth and remote config, TinyDB,
 * PackDownloadManager, StartupManager and a HashMap. It then registers five Factory definitions
 * marked as view models. Each definition pairs a Kotlin class key with one of the provider or
 * factory lambdas in this package, which Koin calls when that class is requested. Every view model
 * factory asks for the one StartupManager, and StartupManager's factory asks for five of the
 * singletons, so all view models end up sharing those same instances.
 */
package com.torveren.free.stickersapp.di;

import com.tinydb.TinyDB;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torveren.free.stickersapp.repository.StartupManager;
import com.torveren.free.stickersapp.utility.PackDownloadManager;
import com.torveren.free.stickersapp.viewmodels.AdConfigViewModel;
import com.torveren.free.stickersapp.viewmodels.AuthViewModel;
import com.torveren.free.stickersapp.viewmodels.PackListViewModel;
import com.torveren.free.stickersapp.viewmodels.SettingsViewModel;
import com.torveren.free.stickersapp.viewmodels.StickerPackViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;

import java.util.HashMap;

/**
 * Kotlin function object of arity one; AppModules passes its shared INSTANCE to Koin's module
 * builder, which calls it with the new Module.
 */
final class AppModuleInitializer extends Lambda implements Function1 {
    public static final AppModuleInitializer INSTANCE = new AppModuleInitializer();

    AppModuleInitializer() {
        // Lambda's constructor takes the function's arity, 1 here to match Function1.
        super(1);
    }

    @Override
    public Object invoke(Object val) {
        // The raw Function1 signature takes Object, so the argument is cast to Module; any other
        // type throws ClassCastException.
        registerModules((Module) val);
        // Unit.INSTANCE is the Kotlin no-value result that the Function1 contract expects back.
        return Unit.INSTANCE;
    }

    /**
     * Each block builds a BeanDefinition keyed by a Kotlin class, sets the lambda that creates the
     * instance, sets its Kind and then declares it on the module.
     */
    public final void registerModules(Module receiver) {
        // Providers
        FirebaseDatabaseProvider databaseProvider = FirebaseDatabaseProvider.INSTANCE;
        // Kind.Single makes Koin build the instance on the first request and hand that same object
        // to every later get.
        Kind lifeCycle = Kind.Single;

        BeanDefinition singleDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(FirebaseDatabase.class));

        singleDefinition.setDefinition(databaseProvider);
        singleDefinition.setKind(lifeCycle);

        // Options(false, false) keeps the definition lazy and does not let it override an earlier
        // definition for the same class.
        receiver.declareDefinition(singleDefinition, new Options(false, false));
        FirebaseAuthProvider authProvider = FirebaseAuthProvider.INSTANCE;
        Kind authLifeCycle = Kind.Single;

        singleDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(FirebaseAuth.class));

        singleDefinition.setDefinition(authProvider);
        singleDefinition.setKind(authLifeCycle);

        receiver.declareDefinition(singleDefinition, new Options(false, false));
        RemoteConfigProvider remoteConfigProvider = RemoteConfigProvider.INSTANCE;
        Kind remoteConfigLifeCycle = Kind.Single;

        // The FirebaseRemoteConfig setup in RemoteConfigProvider runs once per Koin container
        // because this definition is Single.
        singleDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class));

        singleDefinition.setDefinition(remoteConfigProvider);
        singleDefinition.setKind(remoteConfigLifeCycle);

        receiver.declareDefinition(singleDefinition, new Options(false, false));
        // BillingClientProvider is the lambda that supplies the TinyDB definition below.
        BillingClientProvider tinyDbProvider = BillingClientProvider.INSTANCE;
        Kind tinyDbLifeCycle = Kind.Single;

        // Keyed by the TinyDB class, which is the type DataRepositoryFactory asks the scope
        // for.
        singleDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(TinyDB.class));

        singleDefinition.setDefinition(tinyDbProvider);
        singleDefinition.setKind(tinyDbLifeCycle);

        receiver.declareDefinition(singleDefinition, new Options(false, false));
        UtilityProvider downloadManagerProvider = UtilityProvider.INSTANCE;
        Kind downloadManagerLifeCycle = Kind.Single;

        // Like TinyDB, PackDownloadManager needs a Context resolved from the scope when it is
        // first requested.
        singleDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(PackDownloadManager.class));

        singleDefinition.setDefinition(downloadManagerProvider);
        singleDefinition.setKind(downloadManagerLifeCycle);

        receiver.declareDefinition(singleDefinition, new Options(false, false));
        DataRepositoryFactory dataRepositoryFactory = DataRepositoryFactory.INSTANCE;
        Kind dataRepositoryLifeCycle = Kind.Single;

        // Of StartupManager's dependencies, all five are declared above as Single; only the
        // Context they need must come from another loaded module.
        singleDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(StartupManager.class));

        singleDefinition.setDefinition(dataRepositoryFactory);
        singleDefinition.setKind(dataRepositoryLifeCycle);

        receiver.declareDefinition(singleDefinition, new Options(false, false));
        HashMapProvider hashMapProvider = HashMapProvider.INSTANCE;
        Kind hashMapLifeCycle = Kind.Single;

        // Keyed by the raw HashMap class, so any get of HashMap returns this one mutable map,
        // shared by everything that asks for it.
        singleDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(HashMap.class));

        singleDefinition.setDefinition(hashMapProvider);
        singleDefinition.setKind(hashMapLifeCycle);

        receiver.declareDefinition(singleDefinition, new Options(false, false));
        // View Models
        StickerDetailViewModelFactory stickerDetailViewModelFactory;
        Kind stickerDetailViewModelLifeCycle;

        // Builds a SettingsViewModel through StickerDetailViewModelFactory, a fresh instance per
        // request around the shared StartupManager.
        BeanDefinition beanDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(SettingsViewModel.class));
        stickerDetailViewModelFactory = StickerDetailViewModelFactory.INSTANCE;
        // Kind.Factory makes Koin call the factory on every request instead of caching the result.
        stickerDetailViewModelLifeCycle = Kind.Factory;

        beanDefinition.setDefinition(stickerDetailViewModelFactory);
        beanDefinition.setKind(stickerDetailViewModelLifeCycle);

        receiver.declareDefinition(beanDefinition, new Options(false, false));

        // Every view model definition is declared first and then passed to ModuleExtKt.setIsViewModel; a new
        // view model should follow the same two steps.
        ModuleExtKt.setIsViewModel(beanDefinition);

        CategoryViewModelFactory categoryViewModelFactory;
        Kind categoryViewModelLifeCycle;

        // CategoryViewModelFactory builds AdConfigViewModel, again as a new instance per request
        // around the single StartupManager.
        beanDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AdConfigViewModel.class));
        categoryViewModelFactory = CategoryViewModelFactory.INSTANCE;
        categoryViewModelLifeCycle = Kind.Factory;

        beanDefinition.setDefinition(categoryViewModelFactory);
        beanDefinition.setKind(categoryViewModelLifeCycle);

        receiver.declareDefinition(beanDefinition, new Options(false, false));

        ModuleExtKt.setIsViewModel(beanDefinition);

        StickerViewModelFactory stickerViewModelFactory;
        Kind stickerViewModelLifeCycle;

        // StickerViewModelFactory builds StickerPackViewModel, following the same pattern.
        beanDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(StickerPackViewModel.class));
        stickerViewModelFactory = StickerViewModelFactory.INSTANCE;
        stickerViewModelLifeCycle = Kind.Factory;

        beanDefinition.setDefinition(stickerViewModelFactory);
        beanDefinition.setKind(stickerViewModelLifeCycle);

        receiver.declareDefinition(beanDefinition, new Options(false, false));

        ModuleExtKt.setIsViewModel(beanDefinition);

        StickerListViewModelFactory stickerListViewModelFactory;
        Kind stickerListViewModelLifeCycle;

        // StickerListViewModelFactory builds PackListViewModel.
        beanDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(PackListViewModel.class));
        stickerListViewModelFactory = StickerListViewModelFactory.INSTANCE;
        stickerListViewModelLifeCycle = Kind.Factory;

        beanDefinition.setDefinition(stickerListViewModelFactory);
        beanDefinition.setKind(stickerListViewModelLifeCycle);

        receiver.declareDefinition(beanDefinition, new Options(false, false));

        ModuleExtKt.setIsViewModel(beanDefinition);

        PackViewModelFactory packViewModelFactory;
        Kind packViewModelLifeCycle;

        // PackViewModelFactory builds AuthViewModel; like the four before it, it needs only
        // StartupManager.
        beanDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AuthViewModel.class));
        packViewModelFactory = PackViewModelFactory.INSTANCE;
        packViewModelLifeCycle = Kind.Factory;

        beanDefinition.setDefinition(packViewModelFactory);
        beanDefinition.setKind(packViewModelLifeCycle);

        receiver.declareDefinition(beanDefinition, new Options(false, false));

        ModuleExtKt.setIsViewModel(beanDefinition);
    }
}
