// Stand-in for Firebase Remote Config (not to be had here). It replaces the server with a file: a fetch
// reads the keys and values of the JSON object in remote_config.json in the app's files folder; with no
// such file (or no valid JSON in it) the fetch fails, as it does offline.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String FILE_NAME = "remote_config.json";
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> activeValues = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The instance of the running application, which the real library finds through its default app. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
        if (instance == null || instance.context != context) instance = new FirebaseRemoteConfig(context);
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads the file and makes its values active; the result tells whether any value changed. */
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>();
        try {
            File file = new File(context.getFilesDir(), FILE_NAME);
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, String.valueOf(json.get(key)));
            }
        } catch (Exception e) {
            return Tasks.forException(new FirebaseRemoteConfigException("Fetch failed: " + e.getMessage()));
        }
        synchronized (activeValues) {
            boolean changed = !activeValues.equals(fetched);
            activeValues.clear();
            activeValues.putAll(fetched);
            return Tasks.forResult(changed);
        }
    }

    public long getLong(String key) {
        String value = getString(key);
        try {
            return (long) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        synchronized (activeValues) {
            String value = activeValues.get(key);
            return value == null ? "" : value;
        }
    }

    public static class FirebaseRemoteConfigException extends Exception {
        public FirebaseRemoteConfigException(String message) {
            super(message);
        }
    }
}
