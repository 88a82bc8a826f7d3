/*
 * Robolectric tests that drive the web client screen the way a user reaches it, from the home
 * screen button, and check what it does. They cover page loading with a desktop user agent, the
 * one-time intro, the offline screen and retry, data URLs saved through the JavaScript bridge into
 * the app folder, answers to the page's file chooser, the keyboard blocker, menu navigation and
 * link routing. Every test opens the screen through openWebClient, so the intent the home screen
 * builds is part of what is tested. Save tasks run inline but post their results to the paused
 * main looper, so each action is followed by idle() before anything is asserted.
 */
package com.wellelin.whatsweb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.wellelin.whatsweb.Activities.HelpActivity;
import com.wellelin.whatsweb.Activities.MainActivity;
import com.wellelin.whatsweb.Activities.WhatsWebActivity;
import com.wellelin.whatsweb.Dialog.FileSaveDialog;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WebClientTest {
    /**
     * Application for the current test, used to grant permissions, fetch system services and
     * strings, and read activities started from any context.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        LibraryStatics.reset();
        app = RuntimeEnvironment.getApplication();
        // save tasks run at once; their onPostExecute still goes through the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs everything queued on the paused main looper. Without it, posted work such as
     * onPostExecute, dialog updates or started activities would not yet be visible to the asserts
     * that follow.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home screen -> web client button -> the started screen. */
    private WhatsWebActivity openWebClient() {
        // setup() takes the activity through create, start and resume, so its click listeners
        // exist before the button is pressed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.whatswebbtn).performClick();
        idle();
        // Pops the intent that the click produced. The screen is then built from that same intent,
        // so any extras the home screen adds reach WhatsWebActivity as they would on a device.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WhatsWebActivity.class.getName(), started.getComponent().getClassName());
        WhatsWebActivity web = Robolectric.buildActivity(WhatsWebActivity.class, started).setup().get();
        idle();
        return web;
    }

    /**
     * Flips the shadow's default-network flag. offlineShowsOfflineScreenAndRetryReloads shows that
     * the screen chooses between the webview and the offline layout from this state.
     */
    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(online);
    }

    @Test
    public void pageLoadsWithDesktopAgentAndIntroShowsOnce() {
        WhatsWebActivity web = openWebClient();
        WebView webview = web.findViewById(R.id.webview);
        // The page URL is matched only by prefix, so a path or query added after the host still
        // passes.
        assertTrue(shadowOf(webview).getLastLoadedUrl().startsWith("https://web.whatsapp.com/"));
        // A user agent containing "Macintosh" shows that the webview asks for the desktop page
        // rather than the mobile one.
        assertTrue(webview.getSettings().getUserAgentString().contains("Macintosh"));
        assertEquals(View.VISIBLE, webview.getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.noconnectionlayout).getVisibility());
        // The first dialog shown while the screen is built is the intro.
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        intro.dismiss();
        // second opening: no intro
        Robolectric.buildActivity(WhatsWebActivity.class).setup();
        // getLatestDialog keeps the last dialog shown, so identity with the dismissed intro proves
        // that the second build showed no dialog at all.
        assertTrue(ShadowDialog.getLatestDialog() == intro);
    }

    @Test
    public void offlineShowsOfflineScreenAndRetryReloads() {
        // Set before the screen is built, so its first look at connectivity already sees no
        // network.
        setOnline(false);
        WhatsWebActivity web = openWebClient();
        WebView webview = web.findViewById(R.id.webview);
        View offline = web.findViewById(R.id.noconnectionlayout);
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertEquals(View.GONE, webview.getVisibility());
        // A null last URL means loadUrl was never called, not just that a load failed.
        assertNull(shadowOf(webview).getLastLoadedUrl());
        // retry while still offline: nothing changes
        web.findViewById(R.id.tryagainbtn).performClick();
        idle();
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertNull(shadowOf(webview).getLastLoadedUrl());
        // Only after the network is back does a retry hide the offline layout and load the page.
        setOnline(true);
        web.findViewById(R.id.tryagainbtn).performClick();
        idle();
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals(View.VISIBLE, webview.getVisibility());
        assertTrue(shadowOf(webview).getLastLoadedUrl().startsWith("https://web.whatsapp.com/"));
    }

    @Test
    public void bridgeSavesDataUrlIntoAppFolderAndOpenViewsIt() throws Exception {
        // Granted up front so the save path can run without stopping for a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WhatsWebActivity web = openWebClient();
        WebView webview = web.findViewById(R.id.webview);
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        // Returns the object the activity registered on the webview under "NativeInterface", which
        // is the same object the page's script would call.
        Object bridge = shadowOf(webview).getJavascriptInterface("NativeInterface");
        ((WhatsWebActivity.NativeBridge) bridge).saveImage(
                "data:video/mp4;base64," + Base64.encodeToString(video, Base64.NO_WRAP), "video/mp4");
        idle();
        // Expected target folder: the external storage root plus the app name string.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        File[] saved = folder.listFiles();
        // Exactly one file confirms that a single save wrote a single file. The ".mp4" ending
        // shows the extension comes from the "video/mp4" type.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".mp4"));
        // The saved bytes must equal the decoded base64 payload byte for byte.
        assertArrayEquals(video, Files.readAllBytes(saved[0].toPath()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // On success the dialog shows the "downloaded" text and makes the open/share button row
        // visible.
        assertEquals(app.getString(R.string.downloaded), ((TextView) dialog.findViewById(R.id.txtStatus)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.buttonLayout).getVisibility());
        dialog.findViewById(R.id.btnOpen).performClick();
        idle();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("video/*", view.getType());
        assertTrue(view.getData().getPath().endsWith(saved[0].getName()));
    }

    @Test
    public void pdfFromBridgeIsSavedAsPdfFile() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WhatsWebActivity web = openWebClient();
        byte[] pdf = "%PDF-1.4".getBytes("US-ASCII");
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("NativeInterface");
        ((WhatsWebActivity.NativeBridge) bridge).saveImage(
                "data:application/pdf;base64," + Base64.encodeToString(pdf, Base64.NO_WRAP), "application/pdf");
        idle();
        File[] saved = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        // A PDF gets a "PDF_" name prefix as well as the ".pdf" extension.
        assertTrue(saved[0].getName().startsWith("PDF_") && saved[0].getName().endsWith(".pdf"));
        assertArrayEquals(pdf, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void imageThatCannotBeWrittenIsReportedAsNotSaved() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WhatsWebActivity web = openWebClient();
        // a plain file stands where the app folder belongs, so the image cannot be written there
        Files.write(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)).toPath(), new byte[0]);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 2 by 2 PNG is encoded, so the image data is valid and the only cause of failure
        // is the blocked folder.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("NativeInterface");
        ((WhatsWebActivity.NativeBridge) bridge).saveImage(
                "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), "image/png");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Failure is reported in the same status view that shows "downloaded" on success.
        assertEquals(app.getString(R.string.save_failed), ((TextView) dialog.findViewById(R.id.txtStatus)).getText().toString());
        // Nothing reaches the media scanner, so a failed write is never scanned.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void gifSaveDialogOpensTheGif() throws Exception {
        WhatsWebActivity web = openWebClient();
        File gif = new File(Environment.getExternalStorageDirectory(), "anim.gif");
        Files.write(gif.toPath(), "GIF89a".getBytes("US-ASCII"));
        // The dialog is built directly rather than through the bridge, given only a "Gif" label
        // and the file. That is enough for Open to start a viewer.
        Dialog dialog = new FileSaveDialog(web, "Gif", null, null, gif, null);
        dialog.show();
        dialog.findViewById(R.id.btnOpen).performClick();
        idle();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getData().getPath().endsWith("anim.gif"));
    }

    /**
     * Shows the page's file chooser and taps one option. answer[0] gets the URIs handed to the
     * page, and answer[1] becomes an empty array once the callback has run, so "answered with
     * null" (answer[0] null, answer[1] set) can be told apart from "not answered yet" (both null).
     */
    private Uri[][] openChooser(WhatsWebActivity web, int option) {
        WebView webview = web.findViewById(R.id.webview);
        final Uri[][] answer = {null, null};
        ValueCallback<Uri[]> callback = uris -> { answer[0] = uris; answer[1] = new Uri[0]; };
        // FileChooserParams is passed as null, so the chooser must work without it. A true result
        // means the app took over the chooser.
        assertTrue(shadowOf(webview).getWebChromeClient().onShowFileChooser(webview, callback, null));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        chooser.findViewById(option).performClick();
        idle();
        return answer;
    }

    @Test
    public void galleryChoiceHandsPickedUriToPage() {
        WhatsWebActivity web = openWebClient();
        Uri[][] answer = openChooser(web, R.id.galleryLayout);
        // The gallery option starts a GET_CONTENT pick for a result. receiveResult below delivers
        // that result back to the activity.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // A single picked URI reaches the page as a one-element array.
        assertArrayEquals(new Uri[]{picked}, answer[0]);
        // a cancelled pick answers the page with null
        answer = openChooser(web, R.id.documentsLayout);
        pick = shadowOf(web).getNextStartedActivityForResult();
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // answer[1] being set shows the callback did run, so the null in answer[0] is a real
        // answer to the page.
        assertNotNull(answer[1]);
        assertNull(answer[0]);
    }

    @Test
    public void cameraPhotoAndVideoAreHandedBackAsFileUris() {
        // Camera and audio permissions are granted so the camera and camcorder options start
        // capture directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        WhatsWebActivity web = openWebClient();
        Uri[][] answer = openChooser(web, R.id.cameraLayout);
        org.robolectric.shadows.ShadowActivity.IntentForResult shot = shadowOf(web).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra("output");
        // The camera is handed a content URI to write to, yet the page below is answered with a
        // file URI whose path is cameraPath.
        assertEquals("content", output.getScheme());
        // Read before the result is delivered, so the comparison uses the path that was set up for
        // this capture.
        String photoPath = web.cameraPath;
        // Result data is null, as camera apps that write to the output URI often return. The
        // answer must therefore come from the stored path, not from the intent.
        shadowOf(web).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(1, answer[0].length);
        assertEquals("file", answer[0][0].getScheme());
        assertEquals(photoPath, answer[0][0].getPath());
        // camcorder: the recorded file is handed back
        answer = openChooser(web, R.id.camcorderLayout);
        org.robolectric.shadows.ShadowActivity.IntentForResult rec = shadowOf(web).getNextStartedActivityForResult();
        assertEquals("android.media.action.VIDEO_CAPTURE", rec.intent.getAction());
        shadowOf(web).receiveResult(rec.intent, Activity.RESULT_OK, null);
        // For video too, the answer is built from web.videoFile rather than from the null result
        // data.
        assertArrayEquals(new Uri[]{Uri.fromFile(web.videoFile)}, answer[0]);
    }

    @Test
    public void keyboardBlockerFlipsPrefAndRepeatedTapShowsHint() {
        WhatsWebActivity web = openWebClient();
        shadowOf(web).clickMenuItem(R.id.actionkeyboard);
        idle();
        // The default passed to getBoolean is the opposite of the expected value, so only a value
        // actually stored as false passes. The same trick with a false default is used after the
        // second toggle.
        assertTrue(!app.getSharedPreferences("whatswebpro", 0).getBoolean("hudibabago", true));
        // With the blocker on, the content layout keeps focus away from its children, which keeps
        // the webview from taking focus.
        assertEquals(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS, web.contentLayout.getDescendantFocusability());
        // one tap near the bottom: no hint yet; a second tap at the same spot: hint
        com.wellelin.whatsweb.Application.MyApplication.snackbar = null;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Two DOWN events at the same y and the same event time, 10 px apart on x (100 then 110).
        // Only the second one produces the hint snackbar.
        web.handleTouch(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        assertNull(com.wellelin.whatsweb.Application.MyApplication.snackbar);
        web.handleTouch(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 110, 10, 0));
        assertNotNull(com.wellelin.whatsweb.Application.MyApplication.snackbar);
        shadowOf(web).clickMenuItem(R.id.actionkeyboard);
        assertTrue(app.getSharedPreferences("whatswebpro", 0).getBoolean("hudibabago", false));
    }

    @Test
    public void helpFromMenuOpensTutorialWithWebFallback() {
        WhatsWebActivity web = openWebClient();
        // The target is compared by class name string.
        shadowOf(web).clickMenuItem(R.id.savedmedia);
        assertEquals("com.wellelin.whatsweb.Activities.SavedMediaActivity",
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        shadowOf(web).clickMenuItem(R.id.howitswork);
        Intent helpIntent = shadowOf(web).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), helpIntent.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, helpIntent).setup().get();
        help.findViewById(R.id.watchtutorial).performClick();
        idle();
        Intent video = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The first attempt uses the "vnd.youtube:" scheme with the help screen's videoId.
        assertEquals("vnd.youtube:" + help.videoId, video.getDataString());
        // no app for the video scheme: the web page opens instead
        shadowOf(app).checkActivities(true);
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + help.videoId));
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "browser.example";
        info.activityInfo.name = "Browser";
        // Registers a fake browser for exactly the watch URL, so only the fallback intent can
        // start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(webIntent, info);
        help.findViewById(R.id.watchtutorial).performClick();
        idle();
        assertEquals(webIntent.getData(), shadowOf(help).getNextStartedActivity().getData());
    }

    @Test
    public void linksGoToMailDownloadsOrBrowser() {
        WhatsWebActivity web = openWebClient();
        WebView webview = web.findViewById(R.id.webview);
        android.webkit.WebViewClient client = shadowOf(webview).getWebViewClient();
        // mailto links are handed to another app. The true result means the webview does not load
        // them itself.
        assertTrue(client.shouldOverrideUrlLoading(webview, "mailto:someone@mail.example"));
        assertEquals("mailto:someone@mail.example", shadowOf(web).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webview, "https://media.example/photo.jpg"));
        android.app.DownloadManager dm = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // A URL ending in ".jpg" goes to DownloadManager as one request and starts no activity.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(webview, "https://site.example/page"));
        Intent browser = shadowOf(web).getNextStartedActivity();
        // Any other link opens outside the app through a browsable VIEW intent carrying the same
        // URL.
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://site.example/page", browser.getDataString());
    }
}
