/*
 * Holds the startup services: remote config, auth, database, a local preference store and a pack
 * download manager. It exposes eleven ad flags as LiveData. Construction starts the remote config
 * fetch at once, and RemoteAdConfigListener later posts the parsed flags through the getters.
 * listenForRelease signs in anonymously when no user exists and hands off to
 * AnonymousSignInListener, which reads the database through the static getDatabase accessor. Other
 * methods forward preference reads and writes to TinyDB, download calls to PackDownloadManager and
 * page requests to the Retrofit service.
 */
package com.torveren.free.stickersapp.repository;

import com.tinydb.TinyDB;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torveren.free.stickersapp.database.ReleaseListener;
import com.torveren.free.stickersapp.models.ImageSearchResult;
import com.torveren.free.stickersapp.network.ApiService;
import com.torveren.free.stickersapp.network.NetworkClient;
import com.torveren.free.stickersapp.utility.PackDownloadManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.HashMap;

public final class StartupManager {

    /**
     * These are assigned only in the constructor and used without null checks, except apiService
     * in loadPage.
     */
    private FirebaseRemoteConfig remoteConfig;
    private FirebaseDatabase firebaseDatabase;
    private FirebaseAuth firebaseAuth;
    private TinyDB tinyDB;
    private PackDownloadManager downloadingManager;
    private ApiService apiService;

    /** Splash Screen */
    private final MutableLiveData<Boolean> splashNativeAd;
    private final MutableLiveData<Boolean> splashCloseInterstitialAd;

    /** Drawer */
    private final MutableLiveData<Boolean> drawerNativeAd;

    /** Home Screen */
    private final MutableLiveData<Boolean> homePackClickInterstitialAd;
    private final MutableLiveData<Boolean> homeCenterNativeAd;

    /** Wallpapers */
    private final MutableLiveData<Boolean> wallpaperListNativeAd;
    private final MutableLiveData<Boolean> wallpaperClickInterstitialAd;
    private final MutableLiveData<Boolean> wallpaperDownloadInterstitialAd;
    private final MutableLiveData<Boolean> setWallpaperInterstitialAd;

    /** More Packs */
    private final MutableLiveData<Boolean> morePacksNativeAd;
    private final MutableLiveData<Boolean> morePacksClickInterstitialAd;

    public final boolean getBoolean(String key)
    {
        return tinyDB.getBoolean(key);
    }

    public final void putBoolean(String key, boolean value)
    {
        tinyDB.putBoolean(key, value);
    }

    /**
     * Pack ids become decimal strings, so id 42 is tracked under "42"; downloadPack uses the same
     * conversion, which keeps downloads and their status checks keyed alike.
     */
    public final boolean isPackDownloading(int packId)
    {
        return downloadingManager.isDownloading(String.valueOf(packId));
    }

    /**
     * Adding and removing both go to the same download manager, so a listener added here can be
     * taken off with removeDownloadListener.
     */
    public final void addDownloadListener(PackDownloadManager.DownloadListener listener)
    {
        downloadingManager.addListener(listener);
    }

    public final void removeDownloadListener(PackDownloadManager.DownloadListener listener)
    {
        downloadingManager.removeListener(listener);
    }

    /**
     * Each getter returns the same MutableLiveData for the manager's lifetime, so observers
     * attached before remote config completes still receive the posted value.
     */
    public final MutableLiveData<Boolean> getSplashNativeAd()
    {
        return splashNativeAd;
    }

    public final MutableLiveData<Boolean> getSplashCloseInterstitialAd()
    {
        return splashCloseInterstitialAd;
    }

    public final MutableLiveData<Boolean> getDrawerNativeAd()
    {
        return drawerNativeAd;
    }

    public final MutableLiveData<Boolean> getHomePackClickInterstitialAd()
    {
        return homePackClickInterstitialAd;
    }

    public final MutableLiveData<Boolean> getHomeCenterNativeAd()
    {
        return homeCenterNativeAd;
    }

    public final MutableLiveData<Boolean> getWallpaperListNativeAd()
    {
        return wallpaperListNativeAd;
    }

    public final MutableLiveData<Boolean> getWallpaperClickInterstitialAd()
    {
        return wallpaperClickInterstitialAd;
    }

    public final MutableLiveData<Boolean> getWallpaperDownloadInterstitialAd()
    {
        return wallpaperDownloadInterstitialAd;
    }

    public final MutableLiveData<Boolean> getSetWallpaperInterstitialAd()
    {
        return setWallpaperInterstitialAd;
    }

    public final MutableLiveData<Boolean> getMorePacksNativeAd()
    {
        return morePacksNativeAd;
    }

    public final MutableLiveData<Boolean> getMorePacksClickInterstitialAd()
    {
        return morePacksClickInterstitialAd;
    }

    /**
     * The listener is given this manager so that, on completion, it can read the remote config and
     * post into the LiveData fields.
     */
    private final void fetchAdSettings()
    {
        remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteAdConfigListener(this));
    }

    /** Signs in anonymously when needed before listening to the release node */
    public final void listenForRelease(ValueEventListener categoryListener,
                                       Function0<Unit> onAuthenticationFail)
    {
        // When getCurrentUser() returns null, sign-in must finish before the listener is attached; otherwise it
        // is attached at once. Only a failed sign-in calls onAuthenticationFail.
        if (firebaseAuth.getCurrentUser() == null)
        {
            // Sign-in completes asynchronously, so listenForRelease returns before the release
            // listener is attached in this branch.
            Task<AuthResult> signInTask = firebaseAuth.signInAnonymously();
            signInTask.addOnCompleteListener(new AnonymousSignInListener(this, categoryListener, onAuthenticationFail));
        }
        else
        {
            ReleaseListener.instance.addReleaseListener(firebaseDatabase, categoryListener);
        }
    }

    /**
     * Pages hold ten results; page is the page number, so 3 asks for results 21 to 30.
     */
    public final void loadPage(int page, Callback<ImageSearchResult> callback)
    {
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("key", "YOUR_API_KEY");
        // Page numbers are one-based: with 10 per page, page 1 asks for results 1 to 10.
        queryMap.put("per_page", "10");
        queryMap.put("page", String.valueOf(page));
        Call<ImageSearchResult> imageRequest;
        // When apiService is null no request is made and the callback is never called.
        if (apiService != null)
             imageRequest= apiService.fetchImages(queryMap);
        else
            imageRequest = null;

        if (imageRequest != null)
        {
            // enqueue runs the request off the calling thread and reports the response or failure
            // to callback.
            imageRequest.enqueue(callback);
        }
    }

    public final void downloadPack(int packId, String packUrl)
    {
        downloadingManager.downloadPack(String.valueOf(packId), packUrl);
    }

    /**
     * The eleven LiveData start with no value until the remote config listener posts into them.
     */
    public StartupManager(FirebaseRemoteConfig firebaseRemoteConfig,
                          FirebaseAuth firebaseAuth,
                          FirebaseDatabase firebaseDatabase,
                          TinyDB tinyDB,
                          PackDownloadManager downloadingManager)
    {
        this.remoteConfig = firebaseRemoteConfig;
        this.firebaseAuth = firebaseAuth;
        this.firebaseDatabase = firebaseDatabase;
        this.tinyDB = tinyDB;
        this.downloadingManager = downloadingManager;
        splashNativeAd = new MutableLiveData<>();
        splashCloseInterstitialAd = new MutableLiveData<>();
        drawerNativeAd = new MutableLiveData<>();
        homeCenterNativeAd = new MutableLiveData<>();
        homePackClickInterstitialAd = new MutableLiveData<>();
        wallpaperListNativeAd = new MutableLiveData<>();
        wallpaperClickInterstitialAd = new MutableLiveData<>();
        wallpaperDownloadInterstitialAd = new MutableLiveData<>();
        setWallpaperInterstitialAd = new MutableLiveData<>();
        morePacksNativeAd = new MutableLiveData<>();
        morePacksClickInterstitialAd = new MutableLiveData<>();
        // The LiveData fields must be created before this call, because the fetch's completion
        // listener posts into them.
        this.fetchAdSettings();
        // NetworkClient builds a new Retrofit object for this service over its shared HTTP client.
        this.apiService = NetworkClient.instance.createService(ApiService.class);
    }

    /**
     * These static accessors let listener classes in this package read the private database and
     * remote config fields by taking the manager as an argument.
     */
    public static final FirebaseDatabase getDatabase(StartupManager startupManager)
    {
        return startupManager.firebaseDatabase;
    }

    public static final FirebaseRemoteConfig getRemoteConfig(StartupManager startupManager)
    {
        return startupManager.remoteConfig;
    }

    public final TinyDB getTinyDB() {
        return this.tinyDB;
    }

}
