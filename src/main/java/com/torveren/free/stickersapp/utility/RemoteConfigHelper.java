/*
 * Sets up the shared Firebase Remote Config instance with developer mode off, a minimum fetch
 * interval of one hour, and a default for the ad settings key, then returns it for the caller to
 * fetch and read.
 */
package com.torveren.free.stickersapp.utility;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.google.gson.Gson;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class RemoteConfigHelper {
    public static final RemoteConfigHelper instance = new RemoteConfigHelper();



    private RemoteConfigHelper() {
    }


    /**
     * 初始化firebase 远程配置
     */
    public final FirebaseRemoteConfig initRemoteConfig() {

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        //设置配置,如果为 true， 开发商模式，可以刷新配置
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .setMinimumFetchIntervalInSeconds(3600L).build();


        firebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);

        String key = "wa_stickers_ad_settings";
        Gson gson = new Gson();

        // The default is the JSON form of ad values with all eleven flags false, so reads before
        // any fetch see every flag off.
        Map<String, Object> defaultValue = MapsKt.mapOf(TuplesKt.to(key, gson.toJson(new RemoteAdValues(false, false, false, false, false, false, false, false, false, false, false))));

        firebaseRemoteConfig.setDefaults(defaultValue);


        return firebaseRemoteConfig;
    }

}
