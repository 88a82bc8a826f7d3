/*
 * Covers the home screen's buttons, drawer menu items and startup dialogs. Every test starts from
 * reset statics, and most build a fresh MainActivity. They then either click a view and read the
 * next started intent, or store values through PrefsHelper beforehand so that the update dialog,
 * rating prompt or back behaviour appears during setup. Promoted apps come from a remote config
 * file read during the splash run, and timed behaviour is driven by idleFor on the main looper.
 */
package com.wellelin.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.prefs.PrefsHelper;

import com.wellelin.whatsweb.Activities.MainActivity;
import com.wellelin.whatsweb.Activities.PrivacyPolicyActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        LibraryStatics.reset();
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles before reading the intent so a click handler that posts its work has still started
        // the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by the given seconds, running the delayed tasks due in
        // that span, such as the rating prompt and button scale animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void shareAndRateUs() {
        MainActivity home = home();
        Intent share = tap(home, R.id.sharebtn);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.share_msg), share.getStringExtra(Intent.EXTRA_TEXT));
        Intent rate = tap(home, R.id.rateusbtn);
        assertEquals("market://details?id=com.wellelin.whatsweb", rate.getDataString());
    }

    @Test
    public void bugReportOpensMailChooser() {
        MainActivity home = home();
        // The drawer item is clicked through the shadow's menu API; the mail intent arrives
        // wrapped inside a chooser intent.
        shadowOf(home).clickMenuItem(R.id.nav_bug_report);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void privacyPolicyLoadsStoredUrlAndBackCloses() {
        // PrefsHelper must be initialised before values can be stored; the stored policy URL is
        // what the policy screen's web view loads.
        PrefsHelper.getInstance().init(RuntimeEnvironment.getApplication());
        PrefsHelper.putString2("privacypolicy", "http://localhost/policy.html");
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.nav_privacy_policy);
        Intent next = shadowOf(home).getNextStartedActivity();
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        WebView webView = policy.findViewById(R.id.webview);
        assertEquals("http://localhost/policy.html", shadowOf(webView).getLastLoadedUrl());
        policy.findViewById(R.id.backbtn).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void promotedAppsFromRemoteSettingsOpenTheirListing() throws Exception {
        // The adsdetail values are JSON strings nested inside the outer JSON, hence the double
        // escaping of their quotes.
        try (FileWriter out = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "remote_config.json"))) {
            out.write("{\"adsdetail1\": \"{\\\"name\\\": \\\"Notes App\\\", \\\"appicon\\\": \\\"\\\", \\\"packagename\\\": \\\"org.example.notes\\\"}\","
                    + " \"adsdetail2\": \"{\\\"name\\\": \\\"Clock\\\", \\\"appicon\\\": \\\"\\\", \\\"packagename\\\": \\\"org.example.clock\\\"}\"}");
        }
        // The splash run reads the settings file and returns the intent used to build the home
        // screen.
        Intent next = StartTest.runSplash();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Notes App", ((TextView) home.findViewById(R.id.adsappname1)).getText().toString());
        assertEquals("Clock", ((TextView) home.findViewById(R.id.adsappname2)).getText().toString());
        // Tapping the second promoted tile opens the store listing for that tile's package name.
        assertEquals("market://details?id=org.example.clock", tap(home, R.id.adsclicklaoyout2).getDataString());
    }

    /**
     * Stores app_version 2 with update_required 1, a message and an update URL before building, so
     * the update dialog shows during setup; forceUpdate 1 gives the forced dialog and 0 the
     * optional one.
     */
    private static ActivityController<MainActivity> homeWithUpdate(int forceUpdate) {
        PrefsHelper.getInstance().init(RuntimeEnvironment.getApplication());
        PrefsHelper.putInt2("app_version", 2);
        PrefsHelper.putInt2("force_update", forceUpdate);
        PrefsHelper.putInt2("update_required", 1);
        PrefsHelper.putString2("message", "New version");
        PrefsHelper.putString2("update_url", "http://localhost/app");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndComesBackOnResume() {
        ActivityController<MainActivity> controller = homeWithUpdate(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A forced dialog cannot be cancelled and hides its negative button, while the positive
        // button opens the update URL.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://localhost/app", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        // Dismissing by hand and then pausing and resuming must bring up a new dialog instance,
        // not the old one.
        dialog.dismiss();
        controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void optionalUpdateCanBePutOff() {
        homeWithUpdate(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static MainActivity homeAfterTwoDays() {
        PrefsHelper.getInstance().init(RuntimeEnvironment.getApplication());
        // Storing aavsd one second in the past makes the prompt due; idle(3) then lets the delayed
        // prompt appear.
        PrefsHelper.putLong2("aavsd", System.currentTimeMillis() - 1000);
        MainActivity home = home();
        idle(3);
        return home;
    }

    @Test
    public void ratingPromptAfterTwoDays() {
        MainActivity home = homeAfterTwoDays();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.remindmelater).performClick();
        assertFalse(dialog.isShowing());
        // Remind me later moves aavsd to more than a day ahead.
        long due = PrefsHelper.prefs.getLong("aavsd", 0);
        assertTrue(due > System.currentTimeMillis() + 1000L * 60 * 60 * 24);

        // A second home screen shows the prompt again; a five-star rating opens this app's store
        // listing and sets xxxio to true.
        home = homeAfterTwoDays();
        ((MaterialRatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingbar)).setRating(5);
        assertEquals("market://details?id=com.wellelin.whatsweb", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(PrefsHelper.getBoolean("xxxio", false));
    }

    @Test
    public void lowRatingThanksAndNotNowNeverAsksAgain() {
        MainActivity home = homeAfterTwoDays();
        ((MaterialRatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingbar)).setRating(2);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Thanks for rate us!", ShadowToast.getTextOfLatestToast());

        // xxxio is cleared so the prompt shows again; not now then sets it back to true.
        PrefsHelper.putBoolean2("xxxio", false);
        homeAfterTwoDays();
        ShadowDialog.getLatestDialog().findViewById(R.id.notnowbtn).performClick();
        assertTrue(PrefsHelper.getBoolean("xxxio", false));
    }

    @Test
    public void removeAdsPurchaseEndsUnpaid() {
        MainActivity home = home();
        home.findViewById(R.id.removeadsbtn).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the remove-ads dialog leads to a failed purchase: an error toast appears,
        // rmb_bgn_id keeps its default and the remove-ads layout stays visible.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Something went wrong! Please try after some time", ShadowToast.getTextOfLatestToast());
        assertEquals("get_don_id", PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.removeadslayout).getVisibility());
    }

    @Test
    public void pressScalesTheButtonDownAndBack() {
        MainActivity home = home();
        View button = home.findViewById(R.id.sharebtn);
        long now = SystemClock.uptimeMillis();
        // A down event without an up leaves the button scaled below 1 after a second of animation;
        // the up event returns it to 1 within 0.001.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(1);
        assertTrue(button.getScaleX() < 1f);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(1);
        assertEquals(1f, button.getScaleX(), 0.001f);
    }

    @Test
    public void permanentlyDeniedPermissionLeadsToSettings() {
        MainActivity home = home();
        // The permission dialog is shown directly through the companion, and its positive button
        // opens the app details settings for this package.
        MainActivity.Companion.showPermissionDialog(home);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.wellelin.whatsweb", settings.getDataString());
    }

    @Test
    public void backLeavesTheApp() {
        PrefsHelper.getInstance().init(RuntimeEnvironment.getApplication());
        // ExitAds is stored as 1 before building, and a back press must still finish the home
        // screen.
        PrefsHelper.putInt2("ExitAds", 1);
        MainActivity home = home();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
