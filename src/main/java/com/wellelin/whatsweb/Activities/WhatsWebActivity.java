/*
 * Hosts a web client in a WebView set up with a desktop user agent and links it to native
 * features. A JavaScript bridge saves media that page scripts hand over as data URLs. A chrome
 * client answers the page's file inputs through a gallery dialog, and onActivityResult returns the
 * chosen URI to the pending callback held in filesCallback or fileCallback. A navigation client
 * sends mail, image and other links outside the WebView. A menu toggle, stored as the hudibabago
 * pref, blocks focus so the keyboard cannot open, and touch handling then shows a hint.
 */
package com.wellelin.whatsweb.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ads.AdsActivity;
import app.ads.JavascriptRunnable;
import app.ads.VideoPermissionListener;
import app.ads.WhatsWebPermissionErrorListener;
import app.ads.PhotoPermissionErrorListener;
import app.ads.PhotoPermissionListener;
import app.media.scan.MediaListener;
import app.prefs.PrefsHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.Dialog.GalleryDialog;
import com.wellelin.whatsweb.R;
import com.karumi.dexter.Dexter;

import org.json.JSONObject;

import java.io.File;
import java.util.Locale;

public class WhatsWebActivity extends AdsActivity {
    /**
     * A desktop browser user agent that onCreate applies in place of the WebView's default.
     */
    public String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.3112.113 Safari/537.36";
    @BindView(R.id.backbtn)
    public ImageButton backbtn;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.noconnectionlayout)
    public LinearLayout noconnectionlayout;
    @BindView(R.id.tryagainbtn)
    public ImageButton tryagainbtn;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.ad_view_container)
    public FrameLayout adViewContainer;
    @BindView(R.id.warning_frame)
    public FrameLayout warningFrame;
    public Context context;
    @BindView(R.id.coordinatorlayout)
    public CoordinatorLayout coordinatorlayout;

    public WebSettings webSettings;
    @BindView(R.id.bottomlayout)
    public RelativeLayout bottomlayout;
    /**
     * Built in onCreate from the device language and reused by the retry button.
     */
    public String homeUrl = "";
    public MenuItem keyboardMenuItem;
    /**
     * Read by onActivityResult when an OK result carries no intent, and cleared after each answer
     * on the Lollipop path.
     */
    public String cameraPath;
    /**
     * When set and request code 100 returns OK, its file URI becomes the default chooser result.
     */
    public File videoFile;
    public ViewGroup contentLayout;
    /**
     * Time of the last bottom-edge tap; 0 makes the next tap count as a first tap.
     */
    public long lastTouchTime = 0L;
    /**
     * X position of that tap, compared with the next one in handleTouch.
     */
    public float lastTouchX = 0.0F;
    public ValueCallback<Uri> fileCallback;
    /**
     * The pending multi-URI chooser callback; onShowFileChooser keeps at most one.
     */
    public ValueCallback<Uri[]> filesCallback;
    /**
     * Old-path result used when an OK result comes back with a null intent.
     */
    public Uri fallbackUri = null;
    public AdView adView2;

    // Touches near the bottom of the page while the keyboard is blocked show a hint.
    public final boolean handleTouch(MotionEvent event) {
        // Acts only while focus is blocked; otherwise the touch passes straight through.
        if (contentLayout.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
            // A tap counts when its y lies within 160 px of the WebView height; with height 1800,
            // y must be above 1640.
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    && !(Math.abs(event.getY() - webview.getHeight()) >= 160.0F)) {
                // A first tap, or one 1300 ms or more after the last, is remembered and waits for
                // a second tap.
                if (System.currentTimeMillis() - lastTouchTime >= 1300L) {
                    lastTouchTime = System.currentTimeMillis();
                    lastTouchX = event.getX();
                    return false;
                }
                // A second tap within 1300 ms and within 180 px sideways shows the hint, e.g.
                // x=500 then x=600; resetting the time makes the next tap start over.
                if (Math.abs(lastTouchX - event.getX()) < 180.0F) {
                    MyApplication.showSnackbar(WhatsWebActivity.this, coordinatorlayout, getString(R.string.keyboard_msg));
                    lastTouchTime = 0;
                    return false;
                }
                // A quick second tap far to the side becomes the new first tap.
                lastTouchTime = System.currentTimeMillis();
                lastTouchX = event.getX();
            }
        }
        // Always false, so the WebView still receives every touch.
        return false;
    }


    /**
     * Receives media from javascript as data URLs and offers to save it.
     */
    public class NativeBridge {
        // the activity this bridge belongs to
        public final WhatsWebActivity activity = WhatsWebActivity.this;

        /**
         * The context argument is unused; the bridge reaches the activity through the outer
         * instance.
         */
        public NativeBridge(Context c) {
        }

        @JavascriptInterface
        public void saveImage(String url, String str) {
            Bitmap new_bitmap;
            // Decodes from the first comma on; a URL with no comma makes indexOf return -1, and
            // substring throws before the try.
            byte[] decodedBytes = Base64.decode(url.substring(url.indexOf(",")), Base64.DEFAULT);
            try {
                // PDF and audio share the file task, images are decoded to a Bitmap first, video
                // keeps raw bytes, and any other prefix is dropped.
                if (isPdf(url) || isAudio(url)) {
                    // JavaScript interface calls arrive off the UI thread, so the permission and
                    // dialog work is posted back to it.
                    runOnUiThread(new SaveFileTask(this, url, decodedBytes));
                } else {
                    if (isImage(url)) {
                        new_bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                        runOnUiThread(new SaveImageTask(this, new_bitmap));
                    } else if (isVideo(url)) {
                        runOnUiThread(new SaveVideoTask(this, decodedBytes));
                    }
                }
            } catch (Exception e) {
            }

        }

        /**
         * These prefix tests are case-sensitive, so "data:Video/…" matches none of them.
         */
        private boolean isVideo(String url) {
            return url.startsWith("data:video");
        }

        private boolean isImage(String url) {
            return url.startsWith("data:image");
        }

        private boolean isAudio(String url) {
            return url.startsWith("data:audio");
        }

        private boolean isPdf(String url) {
            return url.startsWith("data:application/pdf");
        }


    }

    /**
     * Answers the page's file inputs with a GalleryDialog. The chosen option starts a camera,
     * recorder or picker activity, and onActivityResult hands that activity's result to
     * filesCallback.
     */
    public class FileChooserChromeClient extends WebChromeClient {


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any earlier callback is answered with null before being replaced, so only one
            // chooser is pending.
            if (filesCallback != null) {
                filesCallback.onReceiveValue(null);
            }
            filesCallback = filePathCallback;
            GalleryDialog dialog = new GalleryDialog(context, new MediaListener() {
                @Override
                public void onOptionSelected(int index) {
                    // Option 1 takes a photo; option 2 requests storage, camera and audio before
                    // VideoPermissionListener continues.
                    if (index == 1) {
                        takePhoto(WhatsWebActivity.this);
                    } else if (index == 2) {
                        Dexter.withActivity(WhatsWebActivity.this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO).withListener(new VideoPermissionListener(WhatsWebActivity.this)).withErrorListener(new WhatsWebPermissionErrorListener(WhatsWebActivity.this)).check();
                    } else if (index == 3) {
                        // Option 3 opens a sound recorder under request code 200; if no app
                        // handles it, the start throws and a toast is shown instead.
                        Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
                        try {
                            WhatsWebActivity.this.startActivityForResult(intent, 200);
                        } catch (Exception e) {
                            Toast.makeText(WhatsWebActivity.this, "No audio recorder found in device", Toast.LENGTH_SHORT).show();
                        }
                    } else if (index == 4) {
                        // Options 4 and 5 both open the same content picker under request code 2.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/* video/*");
                        WhatsWebActivity.this.startActivityForResult(intent, 2);
                    } else if (index == 5) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/* video/*");
                        WhatsWebActivity.this.startActivityForResult(intent, 2);
                    }

                }
            });
            dialog.show();
            // Returning true tells WebView that the app will answer filePathCallback itself.
            return true;
        }
    }


    /**
     * Static hop used by the touch listener set in onCreate; the view argument is ignored.
     */
    public static boolean dispatchTouch(WhatsWebActivity whatsWebActivity, View view, MotionEvent event) {
        return whatsWebActivity.handleTouch(event);
    }

    /**
     * Requests storage, camera and audio permissions; PhotoPermissionListener receives the
     * outcome, and PhotoPermissionErrorListener receives request errors.
     */
    public static void takePhoto(WhatsWebActivity whatsWebActivity) {
        Dexter.withActivity(whatsWebActivity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO).withListener(new PhotoPermissionListener(whatsWebActivity)).withErrorListener(new PhotoPermissionErrorListener(whatsWebActivity)).check();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Lollipop and newer answer the Uri[] callback from onShowFileChooser; older versions
        // answer the single-Uri fileCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Codes 2 (picker), 200 (sound recorder) and 100 (video, per the check below) are
            // chooser results; other codes go to the superclass.
            if (requestCode == 2 || requestCode == 200 || 100 == requestCode) {
                // With no pending chooser there is nothing to answer, so the result is passed on.
                if (filesCallback == null) {
                    super.onActivityResult(requestCode, resultCode, intent);
                    return;
                }
                // Stays null unless one of the cases below fills it.
                Uri[] results = null;
                // If a video was recorded, return the file URI
                if (100 == requestCode && videoFile != null && resultCode == RESULT_OK) {
                    // A video written to videoFile is the default result, and the checks below can
                    // replace it.
                    results = new Uri[]{Uri.fromFile(videoFile)};
                }
                // check that the response is a good one
                if (resultCode == RESULT_OK) {
                    // An OK result with no intent uses a file URI built from cameraPath; with
                    // cameraPath null, any video URI set above is kept.
                    if (intent == null) {
                        if (cameraPath != null) {
                            String dataString = cameraPath;
                            if (dataString != null) {
                                results = new Uri[]{Uri.fromFile(new File(dataString))};
                            }
                        }
                    } else {
                        // A returned intent's data string, such as a picked item's content URI,
                        // replaces the video default.
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
                // Cancelled or empty results send null, which tells the page nothing was chosen;
                // clearing the fields afterwards makes the next chooser start clean (a kept camera
                // path would answer a later recording with the old photo).
                filesCallback.onReceiveValue(results);
                filesCallback = null;
                cameraPath = null;
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Only request code 1 with a pending single-Uri callback is handled here.
            if (requestCode == 1 && fileCallback != null) {

                if (requestCode == 1) {

                    if (fileCallback == null) return;

                    Uri result = null;
                    try {
                        if (resultCode == RESULT_OK) {
                            // A null intent falls back to fallbackUri; a cancelled result leaves
                            // null, which the page reads as nothing chosen.
                            result = intent == null ? fallbackUri : intent.getData();
                        }
                    } catch (Exception e) {
                        // A failure while reading the result shows a toast, and the callback below
                        // is still answered.
                        Toast.makeText(context, "activity :" + e, Toast.LENGTH_LONG).show();
                    }

                    fileCallback.onReceiveValue(result);
                    // Cleared so the next chooser starts fresh.
                    fileCallback = null;
                }
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the toolbar and, while ads are enabled, hides the banner and shows an
        // interstitial; portrait brings both back.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                toolbar.setVisibility(View.GONE);
                // Ads count as enabled while rmb_bgn_id, read with get_don_id as its default,
                // equals get_don_id with case ignored.
                if (PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id").equalsIgnoreCase("get_don_id")) {
                    adViewContainer.setVisibility(View.GONE);
                    showInterstitial();
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                toolbar.setVisibility(View.VISIBLE);
                if (PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id").equalsIgnoreCase("get_don_id"))
                    adViewContainer.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatswebnew);
        // Views must be bound before any @BindView field below is used.
        ButterKnife.bind(this);
        context = WhatsWebActivity.this;
        WhatsWebActivity.this.setSupportActionBar(toolbar);
        // This layout's focusability is the keyboard block that the menu toggles.
        this.contentLayout = findViewById(R.id.layout);
        // The window resizes for the soft keyboard instead of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        getSupportActionBar().setTitle("");

        webSettings = webview.getSettings();
        webSettings.setUserAgentString(userAgent);

        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // File and content URLs may load, but scripts in file URLs get no access to other files or
        // to web origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setBuiltInZoomControls(true);// allow pinch to zoom
        webSettings.setDisplayZoomControls(false);// disable the default zoom controls on the page


        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setNeedInitialFocus(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(true);

        // Restores the saved keyboard block; hudibabago defaults to true, which means not blocked.
        if (!PrefsHelper.getBoolean("hudibabago", true)) {
            contentLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        // Exposes NativeBridge to page scripts as NativeInterface; saveImage is its only
        // @JavascriptInterface method, so it is the only method scripts can call.
        webview.addJavascriptInterface(new NativeBridge(this), "NativeInterface");

        // to download any external media....
        webview.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download is not fetched natively; a script template from the
                // key_media_download pref is filled with the URL and run in the page.
                String javascript = PrefsHelper.getString("key_media_download");
                // the url goes into the script as an escaped string literal
                javascript = javascript.replace("bloblink", JSONObject.quote(url));
                // Posting to the WebView runs the script on the UI thread.
                if (webview != null) {
                    webview.post(new JavascriptRunnable(WhatsWebActivity.this, javascript));
                }
            }
        });
        webview.setWebViewClient(new PageNavigationClient());
        webview.setWebChromeClient(new FileChooserChromeClient());
        String language = Locale.getDefault().getLanguage();
        // The URL ends with the device language code, e.g. "de" on a German-language device.
        homeUrl = "https://web.whatsapp.com/\ud83c\udf10/" + language;
        // While offline, the WebView stays hidden and the no-connection layout shows; the retry
        // button loads homeUrl later.
        if (MyApplication.getInstance().isNetworkConnected()) {
            webview.loadUrl(homeUrl);
            webview.setVisibility(View.VISIBLE);
            noconnectionlayout.setVisibility(View.GONE);
        } else {
            webview.setVisibility(View.GONE);
            noconnectionlayout.setVisibility(View.VISIBLE);
        }


        // The banner is built only while ads are enabled; otherwise its container is hidden.
        if (PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id").equalsIgnoreCase("get_don_id")) {

            adView2 = new AdView(this);
            adView2.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
            adViewContainer.addView(adView2);

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            Display display = getWindowManager().getDefaultDisplay();

            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;

            float density = outMetrics.density;
            // Banner width in dp; e.g. 1080 px at density 2.625 gives 411 dp for the adaptive
            // size.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView2.setAdSize(adSize);
            adView2.loadAd(adRequest);


            // An interstitial also shows at start when the WhatsWebInterstitialAds pref is 1.
            if (PrefsHelper.getInt("WhatsWebInterstitialAds") == 1) {
                showInterstitial();
            }
        } else {
            adViewContainer.setVisibility(View.GONE);
        }

        // Every WebView touch passes through handleTouch.
        webview.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View view, MotionEvent event) {
                return dispatchTouch(WhatsWebActivity.this, view, event);
            }
        });
        // The flag is set before the dialog appears, so the intro shows on the first launch only.
        if (!PrefsHelper.getBoolean("showintro", false)) {
            PrefsHelper.putBoolean2("showintro", true);
            String introInfoText = getString(R.string.introInfoText);
            final SpannableString s =
                    new SpannableString(introInfoText);
            Linkify.addLinks(s, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
            final AlertDialog.Builder builder = new AlertDialog.Builder(WhatsWebActivity.this);
            builder.setMessage(s);
            builder.setCancelable(false)
                    .setPositiveButton("Ok", null);
            final AlertDialog dialog = builder.create();
            // The message view exists only after show(), so the movement method that makes the
            // linkified URLs and addresses tappable is set afterwards.
            dialog.show();
            ((TextView) dialog.findViewById(android.R.id.message))
                    .setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Selects the Menu XML and generates the Toolbar items.
        getMenuInflater().inflate(R.menu.menu_whatsweb, menu);

        // The icon follows the hudibabago pref, and invalidateOptionsMenu reruns this method to
        // swap it.
        keyboardMenuItem = menu.findItem(R.id.actionkeyboard);

        if (PrefsHelper.getBoolean("hudibabago", true)) {
            keyboardMenuItem.setIcon(R.mipmap.ic_action_keyboard);
        } else {
            keyboardMenuItem.setIcon(R.mipmap.ic_action_keyboard_hide);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.howitswork) {
            Intent intent = new Intent(WhatsWebActivity.this, HelpActivity.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.savedmedia) {
            Intent intent = new Intent(WhatsWebActivity.this, SavedMediaActivity.class);
            startActivity(intent);
            return true;
        }

        // Blocking hides any open keyboard, blocks focus in contentLayout and moves focus to the
        // root view; unblocking lets descendants take focus again.
        if (id == R.id.actionkeyboard) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (PrefsHelper.getBoolean("hudibabago", true)) {
                PrefsHelper.putBoolean2("hudibabago", false);
                try {
                    // getCurrentFocus can return null; the resulting exception is caught, and the
                    // block still applies.
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                } catch (Exception e) {
                }
                contentLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                webview.getRootView().requestFocus();

                MyApplication.showSnackbar(context, coordinatorlayout, getString(R.string.keyboard_block));
            } else {
                PrefsHelper.putBoolean2("hudibabago", true);
                contentLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                MyApplication.showSnackbar(context, coordinatorlayout, getString(R.string.keyboard_unblock));
            }
            // Rebuilds the menu so the matching icon is picked.
            invalidateOptionsMenu();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The WebView pauses and resumes together with the activity.
        webview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // WebView history goes into the same bundle and comes back in onRestoreInstanceState.
        webview.saveState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webview.restoreState(savedInstanceState);
    }

    @OnClick(value = {R.id.backbtn, R.id.tryagainbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();

                break;
            case R.id.tryagainbtn:
                // Retry does nothing while still offline; otherwise it reloads homeUrl and swaps
                // the layouts back.
                if (MyApplication.getInstance().isNetworkConnected()) {
                    webview.loadUrl(homeUrl);
                    webview.setVisibility(View.VISIBLE);
                    noconnectionlayout.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Overrides the WebView's handling of every link it is asked to follow, routing each one
     * elsewhere by a substring match.
     */
    public class PageNavigationClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checks run in order with contains, so "mailto:" anywhere opens a mail app, then
            // "jpg" anywhere goes to DownloadManager, and the rest open in a browser.
            if (url.contains("mailto:")) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else if (url.contains("jpg")) {
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request rq = new DownloadManager.Request(
                        Uri.parse(url));
                // Saved at the root of external storage under a name from
                // MyApplication.createImageFileName.
                File newFile = new File(Environment.getExternalStorageDirectory(), MyApplication.createImageFileName());
                rq.setDescription("Downloading...");
                rq.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                rq.setDestinationUri(Uri.fromFile(newFile));
                dm.enqueue(rq);
            } else {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    i.setData(Uri.parse(url));
                    // If no app handles the URL, the exception is ignored and nothing opens.
                    startActivity(i);
                } catch (Exception ignored) {
                }
            }
            // Returning true means the WebView never loads these URLs itself.
            return true;
        }

    }

}
