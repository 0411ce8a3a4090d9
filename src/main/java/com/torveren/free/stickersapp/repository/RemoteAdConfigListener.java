package com.torveren.free.stickersapp.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.torveren.free.stickersapp.utility.RemoteAdValues;

/**
 * Turns one remote config JSON value into the eleven ad flags held by StartupManager.
 */
final class RemoteAdConfigListener<TResult> implements OnCompleteListener<Boolean> {

    final StartupManager startupManager;

    RemoteAdConfigListener(StartupManager startupManager1)
    {
        startupManager = startupManager1;
    }

    /** Parses the ad settings JSON from remote config and publishes every flag */
    @Override
    public final void onComplete(Task<Boolean> it) {
        // The task result is never checked, so this reads whatever value remote config holds after
        // the fetch, successful or not.
        FirebaseRemoteConfigValue config = StartupManager.getRemoteConfig(startupManager).getValue("wa_stickers_ad_settings");
        RemoteAdValues remoteAdValues = new Gson()
                .fromJson(config.asString(), RemoteAdValues.class);
        // Each getter matches one JSON field; adding an ad placement needs a field in
        // RemoteAdValues, a LiveData in StartupManager and a line here.
        startupManager.getSplashNativeAd().a(remoteAdValues.getSplash_screen_native());
        startupManager.getSplashCloseInterstitialAd().
                a(remoteAdValues.getSplash_close_interstitial());
        startupManager.getDrawerNativeAd().a(remoteAdValues.getInside_drawer_menu_native());
        startupManager.getHomeCenterNativeAd().a(remoteAdValues.getHome_scree_center_native());
        startupManager.getWallpaperListNativeAd().a(remoteAdValues.
                getWlpaper_scree_inside_list_native());
        startupManager.getHomePackClickInterstitialAd().
                a(remoteAdValues.getHome_screen_pack_click_interstitial());
        startupManager.getWallpaperClickInterstitialAd().a(remoteAdValues.
                getWalpaper_click_interstitial());
        startupManager.getWallpaperDownloadInterstitialAd().
                a(remoteAdValues.getWalpaper_downld_click_interstitial());
        startupManager.getSetWallpaperInterstitialAd().
                a(remoteAdValues.getSet_asWalpaper_click_interstitial());
        startupManager.getMorePacksNativeAd().
                a(remoteAdValues.getMore_packs_native_inside_list());
        startupManager.getMorePacksClickInterstitialAd().
                a(remoteAdValues.getMore_packs_pack_click_interstitial());
    }

}
