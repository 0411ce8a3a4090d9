// Stand-in for Firebase Remote Config: defaults plus values fetched from GET {firebase.url}remote-config.json.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.StandInHttp;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        // Only stored: in Firebase the minimum fetch interval throttles fetches, but no fetch is
        // held back here.
        this.settings = settings;
    }

    /** Replaces the defaults; every value is kept as its string form. */
    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    /** Fetches on a background thread; on success the fetched values become active and the task gives true. */
    public Task<Boolean> fetchAndActivate() {
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        Thread worker = new Thread(() -> {
            try {
                JsonElement body = JsonParser.parseString(StandInHttp.get("remote-config.json"));
                if (!body.isJsonObject()) {
                    throw new IOException("remote-config.json is not a JSON object");
                }
                Map<String, String> fetched = new HashMap<>();
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    boolean isString = v.isJsonPrimitive() && v.getAsJsonPrimitive().isString();
                    fetched.put(e.getKey(), isString ? v.getAsString() : v.toString());
                }
                synchronized (this) {
                    active.clear();
                    active.putAll(fetched);
                }
                // Always true on success, while Firebase gives false when the fetched values were
                // already active.
                source.setResult(true);
            } catch (Exception e) {
                source.setException(e);
            }
        }, "standin-remote-config");
        worker.setDaemon(true);
        worker.start();
        return source.getTask();
    }

    /** The active value, else the default, else "". */
    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return new FirebaseRemoteConfigValue(value != null ? value : "");
    }
}
