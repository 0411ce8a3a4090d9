/*
 * Checks how the eleven ad flags that StartupManager exposes as LiveData get their values at
 * startup. In one test they come from the settings served by the local server and are compared key
 * by key with stubs/data/remote-config.json. In the other the fetch fails and each flag must be
 * false. Both tests launch SplashActivityD and take StartupManager from Koin through
 * launchAndAwaitFlags.
 */
package com.torveren.free.stickersapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torveren.free.stickersapp.activity.SplashActivityD;
import com.torveren.free.stickersapp.repository.StartupManager;

import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Reflection;

public class AdConfigTest extends AppTest {

    /** Starts the app at its launcher and returns the flags by their remote-config field names. */
    private static Map<String, MutableLiveData<Boolean>> launchAndAwaitFlags() {
        SplashActivityD splash = Robolectric.buildActivity(SplashActivityD.class).setup().get();
        StartupManager m = GlobalContext.get().getKoin()
                .get(Reflection.getOrCreateKotlinClass(StartupManager.class), null, null);
        // Keys are the field names used in the settings JSON, so the map's key set compares
        // directly with the file's.
        Map<String, MutableLiveData<Boolean>> flags = new LinkedHashMap<>();
        flags.put("splash_screen_native", m.getSplashNativeAd());
        flags.put("inside_drawer_menu_native", m.getDrawerNativeAd());
        flags.put("home_scree_center_native", m.getHomeCenterNativeAd());
        flags.put("wlpaper_scree_inside_list_native", m.getWallpaperListNativeAd());
        flags.put("more_packs_pack_click_interstitial", m.getMorePacksClickInterstitialAd());
        flags.put("more_packs_native_inside_list", m.getMorePacksNativeAd());
        flags.put("splash_close_interstitial", m.getSplashCloseInterstitialAd());
        flags.put("home_screen_pack_click_interstitial", m.getHomePackClickInterstitialAd());
        flags.put("walpaper_click_interstitial", m.getWallpaperClickInterstitialAd());
        flags.put("walpaper_downld_click_interstitial", m.getWallpaperDownloadInterstitialAd());
        flags.put("set_asWalpaper_click_interstitial", m.getSetWallpaperInterstitialAd());
        // Waits until every flag holds a value, false included; a flag that is never set fails
        // through waitFor's assertion.
        waitFor(() -> flags.values().stream().allMatch(f -> f.getValue() != null));
        idle(Duration.ofSeconds(1));
        // After one more second the splash must still be open, so it has not moved on while the
        // flags arrived.
        assertFalse(splash.isFinishing());
        return flags;
    }

    @Test
    public void fetchedSettingsSetEveryFlagAndSplashLoadsNativeAd() throws Exception {
        String file = new String(Files.readAllBytes(Paths.get("stubs/data/remote-config.json")), StandardCharsets.UTF_8);
        // The settings field is itself a JSON string, so parsing happens twice: first the file,
        // then the string inside it.
        JsonObject expected = JsonParser.parseString(JsonParser.parseString(file).getAsJsonObject()
                .get("wa_stickers_ad_settings").getAsString()).getAsJsonObject();

        // Cleared first, so the final wait proves that this launch loaded a native ad.
        AdManager.nativeAd = null;
        Map<String, MutableLiveData<Boolean>> flags = launchAndAwaitFlags();
        // Equal key sets mean that no flag is missing from the file and that the file holds no key
        // without a flag.
        assertEquals(flags.keySet(), expected.keySet());
        for (String key : flags.keySet()) {
            assertEquals(key, expected.get(key).getAsBoolean(), flags.get(key).getValue());
        }
        // Guards the last wait, which can only pass if the file turns the splash native ad on.
        assertEquals(true, expected.get("splash_screen_native").getAsBoolean());
        waitFor(() -> AdManager.nativeAd != null);
    }

    @Test
    public void failedFetchAppliesAllFalseDefaults() throws Exception {
        // A fresh install: no values activated by an earlier test's fetch in this JVM.
        Field instance = FirebaseRemoteConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the static instance cleared, the next getInstance builds a config with nothing
        // activated.
        instance.set(null, null);
        // Replaces the URL set in AppTest's setup with loopback port 1; the test expects the fetch
        // to fail there.
        System.setProperty("firebase.url", "http://127.0.0.1:1/");

        for (Map.Entry<String, MutableLiveData<Boolean>> flag : launchAndAwaitFlags().entrySet()) {
            assertEquals(flag.getKey(), false, flag.getValue().getValue());
        }
    }
}
