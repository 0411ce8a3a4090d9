/*
 * Runs when the remote config fetch-and-activate started in StartupManager's constructor
 * completes. It reads the "wa_stickers_ad_settings" value as a JSON string and maps it with Gson
 * onto RemoteAdValues. It then posts each of its eleven flags to the matching LiveData on the
 * manager, so observers of those getters receive the values.
 */
package com.torveren.free.stickersapp.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.torveren.free.stickersapp.utility.RemoteAdValues;

final class RemoteAdConfigListener<TResult> implements OnCompleteListener<Boolean> {

    final StartupManager startupManager;

    RemoteAdConfigListener(StartupManager startupManager1)
    {
        startupManager = startupManager1;
    }

    /** Parses the ad settings JSON from remote config and publishes every flag */
    @Override
    public final void onComplete(Task<Boolean> it) {
        // The task result is not checked, so the value is read whether or not the fetch succeeded.
        FirebaseRemoteConfigValue config = StartupManager.getRemoteConfig(startupManager).getValue("wa_stickers_ad_settings");
        // Gson fills RemoteAdValues from the JSON by matching keys to its field names.
        RemoteAdValues remoteAdValues = new Gson()
                .fromJson(config.asString(), RemoteAdValues.class);
        // postValue hands each value to the main thread, so this listener may run on any thread;
        // observers see the values only once the main thread processes them.
        startupManager.getSplashNativeAd().postValue(remoteAdValues.getSplash_screen_native());
        startupManager.getSplashCloseInterstitialAd().
                postValue(remoteAdValues.getSplash_close_interstitial());
        startupManager.getDrawerNativeAd().postValue(remoteAdValues.getInside_drawer_menu_native());
        startupManager.getHomeCenterNativeAd().postValue(remoteAdValues.getHome_scree_center_native());
        startupManager.getWallpaperListNativeAd().postValue(remoteAdValues.
                getWlpaper_scree_inside_list_native());
        startupManager.getHomePackClickInterstitialAd().
                postValue(remoteAdValues.getHome_screen_pack_click_interstitial());
        startupManager.getWallpaperClickInterstitialAd().postValue(remoteAdValues.
                getWalpaper_click_interstitial());
        startupManager.getWallpaperDownloadInterstitialAd().
                postValue(remoteAdValues.getWalpaper_downld_click_interstitial());
        startupManager.getSetWallpaperInterstitialAd().
                postValue(remoteAdValues.getSet_asWalpaper_click_interstitial());
        startupManager.getMorePacksNativeAd().
                postValue(remoteAdValues.getMore_packs_native_inside_list());
        startupManager.getMorePacksClickInterstitialAd().
                postValue(remoteAdValues.getMore_packs_pack_click_interstitial());
    }

}
