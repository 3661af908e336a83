// Stands in for firebase-config's FirebaseRemoteConfig: the real one fetches from Google's servers,
// and there are none here, so the active values are the ones set on it with setDefaultsAsync (a test
// sets the values "the server" would send that way) and fetchAndActivate completes at once. Values
// read as the real one reads them: booleans from "true"/"1"/"yes"…, an unset key gives false or 0.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final List<String> TRUE = Arrays.asList("1", "true", "t", "yes", "y", "on");

    private volatile Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** With no server, the fetch interval changes nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Replaces every value with these (each kept as its text, as the real one keeps defaults). */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> next = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) next.put(entry.getKey(), String.valueOf(entry.getValue()));
        values = next;
        return Tasks.forResult(null);
    }

    /** Nothing new is fetched, so the result is false (the active values stay as they are). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        String value = values.get(key);
        return value != null && TRUE.contains(value.toLowerCase());
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(values.get(key));
        } catch (NullPointerException | NumberFormatException e) {
            return 0.0;
        }
    }
}
