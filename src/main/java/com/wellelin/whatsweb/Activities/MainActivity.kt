/*
 * Runs the app's home screen: it binds the launcher buttons, starts in-app billing, pulls remote
 * settings into preferences, shows promoted apps and ads, and prompts for updates and ratings.
 * onCreate sets up billing and the remote config fetch; when the fetch succeeds, its callback
 * copies values into PrefsHelper, then calls loadAdDetails and checkAppVersion, which read those
 * stored values back. Every button tap goes through the companion's handleButtonClick, which
 * either starts a screen directly or goes through requestStoragePermission first. The stored
 * "rmb_bgn_id" value decides whether ads, promoted apps and the remove-ads entry appear, and
 * hideAds changes it so later launches skip them. The update dialogs share the updateDialog field
 * and the checkUpdateOnResume flag with onResume.
 */
package com.wellelin.whatsweb.Activities

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.ads.AdsActivity
import app.ads.AppSettingsOpenListener
import app.ads.BillingEventListener
import app.ads.NoOpClickListenerAlt
import app.ads.RatingDialogClickListener
import app.ads.RatingListener
import app.prefs.PrefsHelper

import com.google.android.gms.ads.AdView
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.touchfeedback.ScaleOnTouch

import butterknife.BindView
import butterknife.ButterKnife

import com.google.firebase.analytics.FirebaseAnalytics
import com.wellelin.whatsweb.Application.MyApplication
import com.wellelin.whatsweb.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.loopj.android.http.AsyncHttpClient
import com.startapp.sdk.adsbase.StartAppAd

import games.moisoni.google_iab.BillingConnector

import java.util.ArrayList

import me.zhanghai.android.materialratingbar.MaterialRatingBar

import org.json.JSONException
import org.json.JSONObject

class MainActivity : AdsActivity() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.coordinatorlayout)
    lateinit var coordinatorlayout: CoordinatorLayout

    @BindView(R.id.bottomlayout)
    lateinit var bottomlayout: RelativeLayout

    @BindView(R.id.whatswebbtn)
    lateinit var whatswebbtn: ImageButton

    @BindView(R.id.ad_view_container)
    lateinit var adViewContainer: FrameLayout

    @BindView(R.id.whatswebtxt)
    lateinit var whatswebtxt: TextView

    @BindView(R.id.videotrimmerbtn)
    lateinit var videotrimmerbtn: ImageButton

    @BindView(R.id.whatscleanerbtn)
    lateinit var whatscleanerbtn: ImageButton

    @BindView(R.id.removeadsbtn)
    lateinit var removeadsbtn: ImageButton

    @BindView(R.id.restoremsgbtn)
    lateinit var restoremsgbtn: ImageButton

    @BindView(R.id.gallerybtn)
    lateinit var gallerybtn: ImageButton

    @BindView(R.id.sharebtn)
    lateinit var sharebtn: ImageButton

    @BindView(R.id.statussaverbtn)
    lateinit var statussaverbtn: ImageButton

    @BindView(R.id.rateusbtn)
    lateinit var rateusbtn: ImageButton

    @BindView(R.id.directchatbtn)
    lateinit var directchatbtn: ImageButton

    @BindView(R.id.removeadslayout)
    lateinit var removeadslayout: RelativeLayout

    @BindView(R.id.removeadstxt)
    lateinit var removeadstxt: TextView

    @BindView(R.id.adsappimage1)
    lateinit var adsappimage1: ImageView
    @BindView(R.id.adsappimage2)
    lateinit var adsappimage2: ImageView

    @BindView(R.id.adsappname1)
    lateinit var adsappname1: TextView
    @BindView(R.id.adsappname2)
    lateinit var adsappname2: TextView

    @BindView(R.id.adsclicklaoyout1)
    lateinit var adsclicklaoyout1: LinearLayout
    @BindView(R.id.adsclicklaoyout2)
    lateinit var adsclicklaoyout2: LinearLayout

    @BindView(R.id.adslayout)
    lateinit var adslayout: LinearLayout

    /**
     * The next four are lateinit and assigned only in onCreate, so callers such as openAdMarket
     * and showRemoveAdsDialog depend on onCreate having run.
     */
    lateinit var analytics: FirebaseAnalytics
    lateinit var httpClient: AsyncHttpClient
    lateinit var billingConnector: BillingConnector
    lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Product id passed to the billing connector, both when it is registered and when
     * showRemoveAdsDialog starts a purchase; the two must match.
     */
    @JvmField
    var removeAdsProductId = "remove_ads"
    /**
     * Set by showRatingDialog each time it builds the dialog; exposed as a plain field so code
     * outside this class can reach the open dialog.
     */
    @JvmField
    var ratingDialog: Dialog? = null
    /**
     * Holds the one update dialog currently shown, so each new update dialog dismisses the
     * previous one instead of stacking.
     */
    var updateDialog: AlertDialog? = null
    /**
     * When true, onResume reruns checkAppVersion; it starts true and is set by checkAppVersion,
     * ending true only after a forced update prompt.
     */
    var checkUpdateOnResume = true

    /**
     * Order matters here: views are bound first, because the config callback, the ad setup and the
     * click wiring all touch bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)

        //Firebase Initialize
        analytics = FirebaseAnalytics.getInstance(this)

        // Do Toolbar work here
        setSupportActionBar(toolbar)

        // Clear the action bar title
        supportActionBar!!.setTitle("")

        //Http Client initialize
        httpClient = AsyncHttpClient()
        // Connect timeout in milliseconds, so 60000 allows one minute.
        httpClient.setConnectTimeout(60000)

        // Billing Initialize
        val INAPP_SKUS: MutableList<String> = ArrayList<String>()
        val SUBSCRIPTIONS_SKUS: MutableList<String> = ArrayList<String>()
        val CONSUMABLE_SKUS: MutableList<String> = ArrayList<String>()
        // remove_ads goes to the connector's non-consumable ids, so a purchase is kept and restored.
        CONSUMABLE_SKUS.add(removeAdsProductId)
        // The connector is configured fully, including auto-acknowledge and auto-consume, before
        // connect() is called; the event listener is attached afterwards.
        val connector = BillingConnector(this, getString(R.string.license_key))
        connector.setConsumableIds(INAPP_SKUS)
        connector.setNonConsumableIds(CONSUMABLE_SKUS)
        connector.setSubscriptionIds(SUBSCRIPTIONS_SKUS)
        connector.autoAcknowledge()
        connector.autoConsume()
        connector.connect()
        billingConnector = connector
        billingConnector.setBillingEventListener(BillingEventListener(this))

        // Firebase Remote Config
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // Allows a fresh fetch at most once per 60 seconds; within that window fetchAndActivate
        // serves the cached values.
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(60)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Registering the callback with the activity scopes it to this activity's lifecycle, so it
        // is removed when the activity stops and does not run against a stopped screen.
        remoteConfig.fetchAndActivate().addOnCompleteListener(
            this
        ) { task: Task<Boolean> ->
            if (task.isSuccessful) {
                // Each remote value is copied into preferences so that later code, here and in
                // other screens, reads it through PrefsHelper; getLong is narrowed with toInt.
                PrefsHelper.putInt2(
                    "SplashAds",
                    remoteConfig.getLong("SplashAds").toInt()
                )
                PrefsHelper.putInt2(
                    "Interstitialadsclick",
                    remoteConfig.getLong("Interstitialadsclick").toInt()
                )
                PrefsHelper.putInt2(
                    "RewardsAdsClick",
                    remoteConfig.getLong("RewardsAdsClick").toInt()
                )
                PrefsHelper.putInt2(
                    "WhatsWebInterstitialAds",
                    remoteConfig.getLong("WhatsWebInterstitialAds").toInt()
                )
                PrefsHelper.putInt2(
                    "ExitAds",
                    remoteConfig.getLong("ExitAds").toInt()
                )
                PrefsHelper.putString2(
                    "forceupdateapi",
                    remoteConfig.getString("forceupdateapi")
                )
                PrefsHelper.putString2(
                    "key_media_download",
                    remoteConfig.getString("key_media_download")
                )
                PrefsHelper.putString2(
                    "adsdetail1",
                    remoteConfig.getString("adsdetail1")
                )
                PrefsHelper.putString2(
                    "adsdetail2",
                    remoteConfig.getString("adsdetail2")
                )

                // Show the promoted apps
                loadAdDetails()

                //Get Force Update Values
                try {
                    // "forceupdateapi" must hold a JSON object with a boolean "status"; only when
                    // it is true are the update fields rewritten, and a missing field throws
                    // JSONException and skips the rest.
                    val jsonObject = JSONObject(PrefsHelper.getString("forceupdateapi"))
                    if (jsonObject.getBoolean("status")) {
                        PrefsHelper.putString2("privacypolicy", jsonObject.getString("privacy_policy"))
                        PrefsHelper.putInt2("app_version", jsonObject.getInt("app_version"))
                        PrefsHelper.putInt2("force_update", jsonObject.getInt("force_update"))
                        PrefsHelper.putInt2("update_required", jsonObject.getInt("update_required"))
                        PrefsHelper.putString2("update_url", jsonObject.getString("update_url"))
                        PrefsHelper.putString2("message", jsonObject.getString("message"))
                        checkAppVersion()
                    } else {
                        // With status false the update values stored on an earlier run stay in
                        // place, and checkAppVersion still compares against them.
                        checkAppVersion()
                    }
                } catch (e: JSONException) {
                    // Malformed JSON still leads to a version check, again using whatever was
                    // stored before.
                    e.printStackTrace()
                    checkAppVersion()
                }
            }
        }


        // Button click listeners
        ScaleOnTouch.forViews(videotrimmerbtn, removeadsbtn, restoremsgbtn, adsclicklaoyout1, adsclicklaoyout2, whatswebbtn, whatscleanerbtn, gallerybtn, sharebtn, statussaverbtn, rateusbtn, directchatbtn).setClickListener(
            View.OnClickListener { v: View ->
                handleButtonClick(
                    this@MainActivity,
                    v
                )
            }
        )

        // Rate Dialog
        if ((PrefsHelper.prefs?.getLong("aavsd", 0L) ?: 0L) == 0L) PrefsHelper.putLong2("aavsd", System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 2)) //2 Days
        // On first launch the preceding line stores a due time two days ahead: 1000*60*60*24*2 =
        // 172,800,000 ms added to the current time. The rating dialog is then posted 2 seconds
        // after onCreate only when "xxxio" is false and that due time has passed.
        if (!PrefsHelper.getBoolean("xxxio", false) && ((PrefsHelper.prefs?.getLong("aavsd", 0L) ?: 0L) < System.currentTimeMillis())) Handler().postDelayed({
            showRatingDialog(
                this@MainActivity
            )
        }, 2000)

        // Ads are shown only while "rmb_bgn_id" still equals "get_don_id", ignoring case; an unset
        // value reads as that default, so a fresh install shows ads.
        if (PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id").equals("get_don_id", true)) {
            // Ads Condition
            adView = AdView(this)
            adView!!.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id))
            adViewContainer.addView(adView)
            setupBannerAd()
            // Fills the promoted apps from values stored on an earlier run; the config callback
            // calls it again once fresh values arrive.
            loadAdDetails()

            //show interstitial ads
            val isAdShowing = MyApplication.appOpenManager?.isShowingAd
            // The interstitial needs SplashAds set to 1 and an app-open manager that exists and is
            // not showing an ad, so a null manager skips it.
            if (PrefsHelper.getInt("SplashAds") == 1 && isAdShowing!=null && !isAdShowing) {
                showInterstitial()
            }
        } else {
            // Once ads are removed, the banner container, promoted apps block and remove-ads block
            // are hidden.
            adViewContainer.visibility = View.GONE
            adslayout.visibility = View.GONE
            removeadslayout.visibility = View.GONE
        }

    }

    /**
     * Rebuilt whenever invalidateOptionsMenu is called, as hideAds does, so the remove-ads item
     * disappears right after ads are removed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_startup, menu)
        val item: MenuItem = menu.findItem(R.id.nav_removeads) as MenuItem
        if (PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id").equals("get_don_id", true)) {
            item.isVisible = true
        } else {
            item.isVisible = false
        }
        return true
    }

    /**
     * Handles the three menu entries and then defers to the superclass, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.nav_removeads) {
            showRemoveAdsDialog()
        } else if (id == R.id.nav_bug_report) {
            try {
                // The action is replaced by ACTION_SEND and the intent is restricted to one
                // package; if no activity matches, startActivity throws and the catch tries a
                // second package with a bare send intent.
                val intent = Intent(Intent.ACTION_CHOOSER)
                intent.action = Intent.ACTION_SEND
                intent.setPackage("com.google.android.gm")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
                intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.feedback))
                intent.type = "text/html"
                startActivity(Intent.createChooser(intent, resources.getString(R.string.send_bug_report_via)))
            } catch (e: Exception) {
                val intent = Intent(Intent.ACTION_CHOOSER)
                intent.action = Intent.ACTION_SEND
                intent.setPackage("com.google.android.email")
                startActivity(Intent.createChooser(intent, resources.getString(R.string.send_bug_report_via)))
            }
        } else if (id == R.id.nav_privacy_policy) {
            startActivity(Intent(this, PrivacyPolicyActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The dialog can't be cancelled and has only an Update button; because checkAppVersion leaves
     * checkUpdateOnResume true in this case, returning to the screen shows it again.
     */
    fun showForceUpdateDialog(message: String) {

        // Check if activity is finishing
        if (!isFinishing) {

            // Create AlertDialog
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.app_name))
            builder.setMessage(message)
            builder.setCancelable(false)
            builder.setPositiveButton(resources.getString(R.string.update),
                DialogInterface.OnClickListener { dialog, which ->
                    val update_url = PrefsHelper.getString("update_url")
                    // The URL comes from "update_url" stored by the config callback; if nothing
                    // can open it, the exception is swallowed and the dialog simply closes.
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(update_url))
                    try {
                        startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                    }
                })
            // Dismissing the previous dialog first keeps at most one update dialog on screen,
            // since checkAppVersion can run on every resume.
            updateDialog?.dismiss()
            val alertDialog = builder.create()
            updateDialog = alertDialog
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        }
    }

    /**
     * Same as the forced dialog but with a Later button and cancellable by back or outside tap;
     * checkAppVersion clears the resume flag for this case, so it is not shown again on resume.
     */
    fun showOptionalUpdateDialog(message: String) {

        // Check if activity is finishing
        if (!isFinishing) {

            // Create AlertDialog
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.app_name))
            builder.setMessage(message)
            builder.setCancelable(false)
            builder.setPositiveButton(resources.getString(R.string.update),
                DialogInterface.OnClickListener { dialog, which ->
                    val update_url = PrefsHelper.getString("update_url")
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(update_url))
                    try {
                        startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                    }
                })
            builder.setNegativeButton(resources.getString(R.string.later)) { dialog, which -> }

            // Dismiss the previous update dialog if already set
            updateDialog?.dismiss()
            updateDialog = builder.create()
            updateDialog!!.setCancelable(true)
            updateDialog!!.setCanceledOnTouchOutside(true)
            updateDialog!!.show()
        }
    }

    /**
     * Compares the installed versionCode with the stored "app_version"; a stored 0 returns without
     * touching checkUpdateOnResume. Example: installed 10, stored 12, update_required 1 and
     * force_update 1 give the forced dialog and the flag stays true; update_required 1 with
     * force_update 0 gives the optional dialog and the flag becomes false. If the installed
     * version is not lower, nothing changes.
     */
    fun checkAppVersion() {
        try {
            var versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
            if (PrefsHelper.getInt("app_version") == 0) return
            else if (versionCode < PrefsHelper.getInt("app_version")) {
                val forceupdate = PrefsHelper.getInt("force_update")
                val updaterequired = PrefsHelper.getInt("update_required")
                val message = PrefsHelper.getString("message")
                var updateOnResume = false
                if (updaterequired == 1 && forceupdate == 1) {
                    showForceUpdateDialog(message)
                    updateOnResume = true
                } else if (updaterequired == 1) {
                    showOptionalUpdateDialog(message)
                }
                // Also reached when update_required is not 1, in which case no dialog is shown and
                // the flag becomes false.
                checkUpdateOnResume = updateOnResume
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
        }
    }

    /**
     * Asks for write access to external storage, and on a grant starts the screen matching the
     * tapped view's id; any other id does nothing.
     */
    fun requestStoragePermission(view: View) {
        Dexter.withActivity(this)
            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // check if all permissions are granted
                    if (report.areAllPermissionsGranted()) {
                        when (view.id) {
                            R.id.whatscleanerbtn -> startActivity(Intent(this@MainActivity, WhatsCleanerActivity::class.java))
                            R.id.statussaverbtn -> startActivity(Intent(this@MainActivity, StorySaverActivity::class.java))
                            R.id.gallerybtn -> startActivity(Intent(this@MainActivity, WhatsGalleryActivity::class.java))
                            else -> {}
                        }
                    }
                    // check for permanent denial of any permission
                    else if (report.isAnyPermissionPermanentlyDenied) {
                        // permission is denied permanently, navigate user to app settings
                        showPermissionDialog(this@MainActivity)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>, token: PermissionToken
                ) {
                    // Continues the system prompt right away instead of showing a custom
                    // rationale.
                    token.continuePermissionRequest()
                }
            })
            .withErrorListener(PermissionErrorListener())
            .check()
    }

    /**
     * s is one stored promoted-app JSON object with "name" and "packagename"; the name becomes the
     * analytics event name and every parameter value, and the package builds the store link.
     */
    fun openAdMarket(s: String?) {
        var appname = "";
        var packagename: String? = "";
        var params = Bundle()

        try {
            val json = JSONObject(s)
            var text = json.getString("name")
            val textTrimmed = text.replace(" ", "")
            // Runs after all spaces are removed, so this trim only strips leading or trailing
            // control characters; for example "Photo Editor" becomes "PhotoEditor".
            val appName = textTrimmed.trim { it <= ' ' }
            appname = appName;
            packagename = json.getString("packagename");
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        params.putString("category", appname);
        params.putString("action", appname);
        params.putString("label", appname);
        analytics.logEvent(appname, params)

        // A market: URI opens the device's store app; when no app handles it, the exception is
        // swallowed and the tap does nothing.
        val uri = Uri.parse("market://details?id=$packagename")
        val i = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
        }

    }

    /**
     * Pay starts the purchase of removeAdsProductId through the connector; the result arrives
     * through the BillingEventListener set in onCreate. Later only closes the dialog.
     */
    fun showRemoveAdsDialog() {
        AppCompatAlertDialog.Builder(this).apply {
            setTitle(resources.getString(R.string.remove_ad_title))
            setMessage(R.string.remove_ad_msg)
            setPositiveButton(R.string.pay,
                { di, b ->
                    billingConnector.purchase(
                        this@MainActivity,
                        removeAdsProductId
                    )
                }
            )
            setNegativeButton(R.string.later) { dialog, which -> }
        }.create().apply {
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * Runs only while ads are shown. Both promoted-app JSON values must parse before any view is
     * updated, so a bad second entry leaves both slots unchanged.
     */
    fun loadAdDetails() {
        if (PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id").equals("get_don_id", true)
        ) {
            try {

                var json = JSONObject(PrefsHelper.getString("adsdetail1"))
                val name = json.getString("name")
                val appicon = json.getString("appicon")

                json = JSONObject(PrefsHelper.getString("adsdetail2"))
                val name2 = json.getString("name")
                val appicon2 = json.getString("appicon")

                adsappname1.text = name
                adsappname2.text = name2

                // Icons come from the "appicon" value of each entry and are loaded into the two
                // image views in the same order as the names.
                MyApplication.loadImageFromPath(this, appicon, adsappimage1)
                MyApplication.loadImageFromPath(this, appicon2, adsappimage2)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The exit ad from StartAppAd runs only while ads are on, an ad object exists, and ExitAds is
     * 1.
     */
    override fun onBackPressed() {
        if (PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id").equals("get_don_id", true)) {
            if (startAppAd != null && PrefsHelper.getInt("ExitAds") == 1) {
                StartAppAd.onBackPressed(this)
            }
        }

        //prevent open app ad
        try {
            // Clearing the app-open ad keeps it from appearing as the activity closes; any failure
            // is ignored so back navigation always proceeds.
            MyApplication.appOpenManager?.setAppOpenAd(null)
        } catch (e: Exception) {
        }

        super.onBackPressed()
    }

    /**
     * Rechecks the version on each return while the flag is set, which is how a forced update
     * prompt comes back after the user leaves it.
     */
    override fun onResume() {
        super.onResume()
        if (checkUpdateOnResume) checkAppVersion()
    }

    private class PermissionErrorListener : PermissionRequestErrorListener {
        override fun onError(dexterError: DexterError) {
            dexterError.name
        }
    }

    /**
     * Helpers take the activity as a parameter; handleButtonClick is the single click listener
     * installed on every launcher button in onCreate.
     */
    companion object {

        /**
         * Dispatches on the clicked view's id; views not listed fall into the empty else branch.
         */
        fun handleButtonClick(activity: MainActivity, v: View) {
            when (v.id) {
                R.id.whatswebbtn -> {
                    val intent = Intent(activity, WhatsWebActivity::class.java)
                    activity.startActivity(intent)
                }
                // Runtime permissions start at Android M, so on older versions the storage screens
                // open directly; from M on they go through requestStoragePermission, which routes
                // by the same id.
                R.id.whatscleanerbtn -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                    //Permission Granted. Otherwise request permission
                    val intent = Intent(activity, WhatsCleanerActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    activity.requestStoragePermission(v)
                }
                R.id.videotrimmerbtn -> {
                    val intent = Intent(activity, VideoSplitterActivity::class.java)
                    activity.startActivity(intent)
                }
                R.id.restoremsgbtn -> {
                    val intent = Intent(activity, NotificationUserListActivity::class.java)
                    activity.startActivity(intent)
                }
                R.id.sharebtn -> {
                    // Plain-text share of the app's share message, opened without a chooser
                    // wrapper.
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        activity.resources.getString(R.string.share_msg)
                    )
                    sendIntent.type = "text/plain"
                    activity.startActivity(sendIntent)
                }
                R.id.gallerybtn -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                    //Permission Granted. Otherwise request permission
                    val intent = Intent(activity, WhatsGalleryActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    activity.requestStoragePermission(v)
                }
                R.id.statussaverbtn -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                    //Permission Granted. Otherwise request permission
                    val intent = Intent(activity, StorySaverActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    activity.requestStoragePermission(v)
                }
                // Passes the raw stored JSON of the matching promoted app to openAdMarket.
                R.id.adsclicklaoyout1 -> activity.openAdMarket(PrefsHelper.getString("adsdetail1"))
                R.id.adsclicklaoyout2 -> activity.openAdMarket(PrefsHelper.getString("adsdetail2"))
                R.id.removeadsbtn -> activity.showRemoveAdsDialog()
                R.id.rateusbtn -> {
                    //Rate Us
                    val uri = Uri.parse("market://details?id=" + activity.packageName)
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        activity.startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                R.id.directchatbtn -> {
                    val intent = Intent(activity, DirectChatActivity::class.java)
                    activity.startActivity(intent)
                }
                else -> {}
            }
        }

        /**
         * Shown after a permanent permission denial; the positive button delegates to
         * AppSettingsOpenListener and the negative one to a no-op listener.
         */
        fun showPermissionDialog(activity: MainActivity) {
            AppCompatAlertDialog.Builder(activity).apply {
                setTitle(activity.resources.getString(R.string.app_name))
                setMessage(activity.resources.getString(R.string.permission_msg))
                setPositiveButton(R.string.enable, AppSettingsOpenListener(activity))
                setNegativeButton(R.string.cancel, NoOpClickListenerAlt.INSTANCE)
            }.create().show()
        }

        /**
         * Persists the new "rmb_bgn_id" value first, so every later check of that key, including
         * the next onCreate, takes the no-ads path, then hides the ad views on the current screen.
         */
        @JvmStatic
        fun hideAds(activity: MainActivity) {
            PrefsHelper.putString2("rmb_bgn_id", "por_hgn_id")
            activity.adViewContainer.visibility = View.GONE
            activity.adslayout.visibility = View.GONE
            activity.removeadslayout.visibility = View.GONE
            // Triggers onCreateOptionsMenu again so the remove-ads item is hidden now, not only
            // after a restart.
            activity.invalidateOptionsMenu() // call onCreateOptionsMenu() again
            //prevent open app ad
            try {
                MyApplication.appOpenManager?.setAppOpenAd(null)
            } catch (e: Exception) {
            }
        }

        /**
         * The builder marks the dialog cancellable, but setCancelable(false) on the created dialog
         * overrides it, so only the OK button closes it.
         */
        @JvmStatic
        fun showMessageDialog(activity: MainActivity, message: String?) {
            if (!activity.isFinishing) {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(activity.resources.getString(R.string.app_name))
                builder.setMessage(message)
                builder.setCancelable(true)
                builder.setPositiveButton(
                    activity.resources.getString(R.string.ok),
                    NoOpClickListenerAlt.INSTANCE
                )
                val showAlert = builder.create()
                showAlert.setCancelable(false)
                showAlert.setCanceledOnTouchOutside(false)
                showAlert.show()
            }
        }

        /**
         * Builds a fresh full-screen rating dialog on each call and stores it in the activity's
         * ratingDialog field. Any exception, such as a missing view or window, is swallowed and
         * the dialog is simply not shown.
         */
        fun showRatingDialog(activity: MainActivity) {
            try {
                if (!activity.isFinishing) {

                    activity.ratingDialog = Dialog(activity, R.style.startdialog)
                    activity.ratingDialog!!.setContentView(R.layout.dialog_rating)
                    // Width and height are set to MATCH_PARENT on the window attributes so the
                    // dialog fills the screen.
                    activity.ratingDialog!!.window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                    activity.ratingDialog!!.window!!.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                    val ratingBar: MaterialRatingBar =
                        activity.ratingDialog!!.findViewById(R.id.ratingbar)
                    val remindMeLater: TextView =
                        activity.ratingDialog!!.findViewById(R.id.remindmelater)
                    val neverRate: TextView = activity.ratingDialog!!.findViewById(R.id.notnowbtn)
                    // Star changes go to RatingListener; the two text buttons share
                    // RatingDialogClickListener, told apart by the integers 0 for remind-me-later
                    // and 1 for the never view.
                    ratingBar.onRatingBarChangeListener = RatingListener(activity)
                    remindMeLater.setOnClickListener(RatingDialogClickListener(0, activity))
                    neverRate.setOnClickListener(RatingDialogClickListener(1, activity))
                    activity.ratingDialog!!.show()
                    // Back can close the dialog, but taps outside it cannot.
                    activity.ratingDialog!!.setCancelable(true)
                    activity.ratingDialog!!.setCanceledOnTouchOutside(false)
                }
            } catch (e: Exception) {
            }
        }
    }
}
