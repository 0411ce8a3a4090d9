package com.torveren.free.stickersapp.utility;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Map;

import d.a.w;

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
                .a(3600L).build();


        firebaseRemoteConfig.a(firebaseRemoteConfigSettings);

        String key = "wa_stickers_ad_settings";
        b.b.d.p gson = new b.b.d.p();

        // The default map holds only this key, built from a RemoteAdValues whose flags are all
        // false.
        Map<String, Object> defaultValue = w.a(d.o.a(key, gson.a(new RemoteAdValues(false, false, false, false, false, false, false, false, false, false, false, 2047, null))));

        firebaseRemoteConfig.a(defaultValue);


        return firebaseRemoteConfig;
    }

}
