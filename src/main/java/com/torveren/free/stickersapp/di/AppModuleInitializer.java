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
import org.koin.core.definition.DefinitionFactory;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;

import java.util.HashMap;

/**
 * Module body handed to the module builder; arity 1 matches Function1, whose single argument is
 * the Module being filled in.
 */
final class AppModuleInitializer extends Lambda implements Function1 {
    public static final AppModuleInitializer INSTANCE = new AppModuleInitializer();

    AppModuleInitializer() {
        super(1);
    }

    @Override
    public Object invoke(Object val) {
        registerModules((Module) val);
        return Unit.INSTANCE;
    }

    /**
     * Infrastructure is declared as Kind.Single, one instance per container built on first
     * request, and view models as Kind.Factory, a new instance on every request.
     */
    public final void registerModules(Module receiver) {
        // Providers
        FirebaseDatabaseProvider inst = FirebaseDatabaseProvider.INSTANCE;
        DefinitionFactory kind = DefinitionFactory.INSTANCE;
        Kind lifeCycle = Kind.Single;

        // Each definition is keyed by the class given here, so a get for that type resolves to the
        // provider set on it.
        BeanDefinition beanCallbacks = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(FirebaseDatabase.class));

        beanCallbacks.setDefinition(inst);
        beanCallbacks.setKind(lifeCycle);

        // Not created at start, so the database and its persistence setting are set up only on
        // first get; with overriding off, a second definition for the same type is rejected.
        receiver.declareDefinition(beanCallbacks, new Options(false, false));
        FirebaseAuthProvider authinst = FirebaseAuthProvider.INSTANCE;
        DefinitionFactory authkind = DefinitionFactory.INSTANCE;
        Kind authlifeCycle = Kind.Single;

        // A fresh BeanDefinition is built for each type; changing the previous object instead
        // would alter a definition that is already declared.
        beanCallbacks = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(FirebaseAuth.class));

        beanCallbacks.setDefinition(authinst);
        beanCallbacks.setKind(authlifeCycle);

        receiver.declareDefinition(beanCallbacks, new Options(false, false));
        RemoteConfigProvider remoteconfigInst = RemoteConfigProvider.INSTANCE;
        DefinitionFactory remoteConfigKind = DefinitionFactory.INSTANCE;
        Kind remoteConfigLifCycle = Kind.Single;

        beanCallbacks = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class));

        beanCallbacks.setDefinition(remoteconfigInst);
        beanCallbacks.setKind(remoteConfigLifCycle);

        receiver.declareDefinition(beanCallbacks, new Options(false, false));
        BillingClientProvider billingclientInst = BillingClientProvider.INSTANCE;
        DefinitionFactory billingClientKind = DefinitionFactory.INSTANCE;
        Kind billingClientLifyCycle = Kind.Single;

        // Keyed by the TinyDB class, which is the type DataRepositoryFactory asks the scope
        // for.
        beanCallbacks = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(TinyDB.class));

        beanCallbacks.setDefinition(billingclientInst);
        beanCallbacks.setKind(billingClientLifyCycle);

        receiver.declareDefinition(beanCallbacks, new Options(false, false));
        UtilityProvider filemanagerInst = UtilityProvider.INSTANCE;
        DefinitionFactory fileManagerKind = DefinitionFactory.INSTANCE;
        Kind fileManagerLifyCycle = Kind.Single;

        beanCallbacks = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(PackDownloadManager.class));

        beanCallbacks.setDefinition(filemanagerInst);
        beanCallbacks.setKind(fileManagerLifyCycle);

        receiver.declareDefinition(beanCallbacks, new Options(false, false));
        DataRepositoryFactory dataRepositoryFactory = DataRepositoryFactory.INSTANCE;
        DefinitionFactory dataRepositoryKind = DefinitionFactory.INSTANCE;
        Kind dataRepositoryLifyCycle = Kind.Single;

        // Of StartupManager's dependencies, all five are declared above as Single; only the
        // Context they need must come from another loaded module.
        beanCallbacks = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(StartupManager.class));

        beanCallbacks.setDefinition(dataRepositoryFactory);
        beanCallbacks.setKind(dataRepositoryLifyCycle);

        receiver.declareDefinition(beanCallbacks, new Options(false, false));
        HashMapProvider hashMapProvider = HashMapProvider.INSTANCE;
        DefinitionFactory hashMapKind = DefinitionFactory.INSTANCE;
        Kind hashMapLifyCycle = Kind.Single;

        // The raw HashMap key means every HashMap request, whatever its type arguments, gets this
        // one map.
        beanCallbacks = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(HashMap.class));

        beanCallbacks.setDefinition(hashMapProvider);
        beanCallbacks.setKind(hashMapLifyCycle);

        receiver.declareDefinition(beanCallbacks, new Options(false, false));
        // View Models
        StickerDetailViewModelFactory stickerDetailViewModelFactory;
        DefinitionFactory stickerDetailViewModelKind;
        Kind stickerDetailViewModelLifyCycle;

        // Builds a SettingsViewModel through StickerDetailViewModelFactory, a fresh instance per
        // request around the shared StartupManager.
        BeanDefinition beanDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(SettingsViewModel.class));
        stickerDetailViewModelFactory = StickerDetailViewModelFactory.INSTANCE;
        stickerDetailViewModelKind = DefinitionFactory.INSTANCE;
        stickerDetailViewModelLifyCycle = Kind.Factory;

        beanDefinition.setDefinition(stickerDetailViewModelFactory);
        beanDefinition.setKind(stickerDetailViewModelLifyCycle);

        receiver.declareDefinition(beanDefinition, new Options(false, false));

        // Every view model definition is declared first and then passed to ModuleExtKt.setIsViewModel; a new
        // view model should follow the same two steps.
        ModuleExtKt.setIsViewModel(beanDefinition);

        CategoryViewModelFactory categoryViewModelFactory;
        DefinitionFactory categoryViewModelKind;
        Kind categoryViewModelLifyCycle;

        // Builds an AdConfigViewModel through CategoryViewModelFactory.
        beanDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AdConfigViewModel.class));
        categoryViewModelFactory = CategoryViewModelFactory.INSTANCE;
        categoryViewModelKind = DefinitionFactory.INSTANCE;
        categoryViewModelLifyCycle = Kind.Factory;

        beanDefinition.setDefinition(categoryViewModelFactory);
        beanDefinition.setKind(categoryViewModelLifyCycle);

        receiver.declareDefinition(beanDefinition, new Options(false, false));

        ModuleExtKt.setIsViewModel(beanDefinition);

        StickerViewModelFactory stickerViewModelFactory;
        DefinitionFactory stickerViewModelKind;
        Kind stickerViewModelLifyCycle;

        // Builds a StickerPackViewModel through StickerViewModelFactory.
        beanDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(StickerPackViewModel.class));
        stickerViewModelFactory = StickerViewModelFactory.INSTANCE;
        stickerViewModelKind = DefinitionFactory.INSTANCE;
        stickerViewModelLifyCycle = Kind.Factory;

        beanDefinition.setDefinition(stickerViewModelFactory);
        beanDefinition.setKind(stickerViewModelLifyCycle);

        receiver.declareDefinition(beanDefinition, new Options(false, false));

        ModuleExtKt.setIsViewModel(beanDefinition);

        StickerListViewModelFactory stickerListViewModelFactory;
        DefinitionFactory stickerListViewModelKind;
        Kind stickerListViewModelLifyCycle;

        // Builds a PackListViewModel through StickerListViewModelFactory.
        beanDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(PackListViewModel.class));
        stickerListViewModelFactory = StickerListViewModelFactory.INSTANCE;
        stickerListViewModelKind = DefinitionFactory.INSTANCE;
        stickerListViewModelLifyCycle = Kind.Factory;

        beanDefinition.setDefinition(stickerListViewModelFactory);
        beanDefinition.setKind(stickerListViewModelLifyCycle);

        receiver.declareDefinition(beanDefinition, new Options(false, false));

        ModuleExtKt.setIsViewModel(beanDefinition);

        PackViewModelFactory packViewModelFactory;
        DefinitionFactory packViewModelKind;
        Kind packViewModelLifyCycle;

        // Builds an AuthViewModel through PackViewModelFactory.
        beanDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AuthViewModel.class));
        packViewModelFactory = PackViewModelFactory.INSTANCE;
        packViewModelKind = DefinitionFactory.INSTANCE;
        packViewModelLifyCycle = Kind.Factory;

        beanDefinition.setDefinition(packViewModelFactory);
        beanDefinition.setKind(packViewModelLifyCycle);

        receiver.declareDefinition(beanDefinition, new Options(false, false));

        ModuleExtKt.setIsViewModel(beanDefinition);
    }
}
