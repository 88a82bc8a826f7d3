/*
 * Checks app startup: runSplash resolves the manifest's launch intent, runs SplashActivity through
 * setup, window focus and two seconds of main-looper time, and returns the activity it starts when
 * finishing. One test follows that intent to MainActivity and checks that its nine home buttons
 * are visible. The other writes a remote_config.json into the app's files folder before the splash
 * and checks that its values end up in PrefsHelper.
 */
package com.wellelin.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;


import app.prefs.PrefsHelper;

import com.wellelin.whatsweb.Activities.MainActivity;
import com.wellelin.whatsweb.Activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ResourcesMode;
import org.robolectric.annotation.SQLiteMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher activity that the manifest names and lets the splash run to its end. */
    static Intent runSplash() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launch intent through the package manager checks the manifest's launcher
        // entry rather than naming SplashActivity directly.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Focus is delivered explicitly so any work the splash begins on gaining focus is queued
        // before the clock moves.
        splash.get().onWindowFocusChanged(true);
        // Advances the main looper's clock by two seconds, running delayed tasks the splash posted
        // within that time; the splash must have finished by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void launcherShowsSplashThenHomeScreen() {
        // Fails early unless the run uses binary resources, native SQLite and API 35, the
        // environment the rest of the checks assume.
        assertEquals(ResourcesMode.Mode.BINARY, ConfigurationRegistry.get(ResourcesMode.Mode.class));
        assertEquals(SQLiteMode.Mode.NATIVE, ConfigurationRegistry.get(SQLiteMode.Mode.class));
        assertEquals(35, Build.VERSION.SDK_INT);

        Intent next = runSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // All nine home buttons must be visible.
        for (int id : new int[]{R.id.whatswebbtn, R.id.statussaverbtn, R.id.whatscleanerbtn, R.id.gallerybtn,
                R.id.videotrimmerbtn, R.id.restoremsgbtn, R.id.directchatbtn, R.id.sharebtn, R.id.rateusbtn}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }

    @Test
    public void splashStoresRemoteSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "remote_config.json"))) {
            // forceupdateapi holds a JSON string containing a second, escaped JSON object; its
            // app_version and update_url fields are stored as separate preferences alongside the
            // top-level SplashAds and Interstitialadsclick.
            out.write("{\"SplashAds\": 1, \"Interstitialadsclick\": 5, \"forceupdateapi\": "
                    + "\"{\\\"status\\\": true, \\\"privacy_policy\\\": \\\"http://localhost/p.html\\\", \\\"app_version\\\": 7, "
                    + "\\\"force_update\\\": 1, \\\"update_required\\\": 1, \\\"update_url\\\": \\\"http://localhost/u\\\", \\\"message\\\": \\\"New version\\\"}\"}");
        }
        runSplash();
        assertEquals(1, PrefsHelper.getInt("SplashAds"));
        assertEquals(5, PrefsHelper.getInt("Interstitialadsclick"));
        // 7 comes from inside the nested forceupdateapi object, so the nested string is parsed,
        // not stored whole.
        assertEquals(7, PrefsHelper.getInt("app_version"));
        assertEquals("http://localhost/u", PrefsHelper.getString("update_url"));
    }
}
