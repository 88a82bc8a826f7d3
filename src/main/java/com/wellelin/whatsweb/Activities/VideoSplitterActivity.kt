/*
 * Lets the user pick a video from the device's video collection and then opens
 * VideoSplitterProcessActivity, or opens ViewsplittedvideosActivity to see earlier results.
 * onCreate wires three buttons to ClickListener objects keyed by an action number. Action 1 asks
 * for storage permissions through Dexter, or, once read access is granted, empties the app's temp
 * folder and launches the picker. The picker's answer comes back through onActivityResult to
 * onVideoPicked, which stores the Uri in the DataStorage singleton before starting the next
 * screen. A banner ad is shown only while a preference still holds its default value.
 */
package com.wellelin.whatsweb.Activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.ads.AdsActivity
import app.ads.SilentPermissionErrorListener
import app.core.main.ads.StoragePermissionListener
import app.prefs.PrefsHelper
import app.ui.binding.VideoSplitterBinding
import com.google.android.gms.ads.AdView
import com.wellelin.whatsweb.R
import com.wellelin.whatsweb.Utils.DataStorage
import com.karumi.dexter.Dexter
import java.io.File

class VideoSplitterActivity : AdsActivity() {

    /**
     * Request code 100, matched in onActivityResult to recognise the picker's result.
     */
    val videoPickRequest = 100
    /**
     * Copy of the Uri last stored in DataStorage; it is set only by onVideoPicked.
     */
    private var videoUri: Uri? = null

    companion object {
        @JvmStatic
        fun openVideoPicker(activity: VideoSplitterActivity) {

            // For example, this becomes "<external root>/Android/media/<package>/<app
            // name>/temp/", with a trailing slash.
            val filePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/media/" + activity.packageName + "/" + activity.resources.getString(
                    R.string.app_name
                ) + "/temp/"
            val directory = File(filePath)
            // Clear leftover temporary files and let the media scanner know they are gone
            if (directory.isDirectory) {
                val children = directory.list()
                for (i in children.indices) {
                    File(directory, children[i]).delete()
                    // The path is rebuilt for the same child name after the delete, so the
                    // broadcast points at the location the file used to occupy.
                    var path = File(directory, children[i]).absolutePath
                    val file = File(path)
                    val contentUri = Uri.fromFile(file)
                    activity.sendBroadcast(
                        Intent(
                            "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            contentUri
                        )
                    )
                }
            }

            val i = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            i.setDataAndTypeAndNormalize(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
            // The result returns to onActivityResult with request code 100.
            activity.startActivityForResult(i, activity.videoPickRequest)
        }

        @JvmStatic
        fun requestStoragePermission(activity: VideoSplitterActivity) {
            // Read and write access are requested together. StoragePermissionListener receives
            // this activity and handles the outcome, and request errors go to
            // SilentPermissionErrorListener.
            Dexter.withActivity(activity)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(
                    StoragePermissionListener(activity)
                )
                .withErrorListener(SilentPermissionErrorListener.INSTANCE)
                .check()
        }
    }

    /**
     * Action codes are 0 for back, 1 for add video and 2 for view split videos. Every branch casts
     * target to VideoSplitterActivity, so a target of any other type throws ClassCastException.
     */
    class ClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (action) {
                0 -> (target as VideoSplitterActivity).onBackPressedDispatcher.onBackPressed()
                1 -> {
                    // Only read permission is checked here. Without it the tap only starts the
                    // permission request, and the picker opens on a later tap once access is
                    // granted.
                    if (ContextCompat.checkSelfPermission(
                            (target as VideoSplitterActivity),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestStoragePermission((target as VideoSplitterActivity))
                    } else {
                        openVideoPicker((target as VideoSplitterActivity))
                    }
                }
                2 -> (target as VideoSplitterActivity).startActivity(
                    Intent(
                        (target as VideoSplitterActivity),
                        ViewsplittedvideosActivity::class.java
                    )
                )
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Only results with RESULT_OK and request code 100 reach onVideoPicked. Any exception thrown
     * there, such as one from a missing Intent or Uri, becomes a short toast instead of a crash.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == videoPickRequest) {
                    onVideoPicked(resultCode, data)
                }
            } catch (e: Exception) {
                Toast.makeText(this, "Something went wrong! Please try again", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Requires a non-null Intent that carries a data Uri. A null Intent throws
     * NullPointerException, which is caught in onActivityResult.
     */
    fun onVideoPicked(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            DataStorage.getInstance()
            throw NullPointerException("null cannot be cast to non-null type android.net.Uri")
        }
        // The picked Uri is stored in the DataStorage singleton;
        // VideoSplitterProcessActivity is started without any extras.
        DataStorage.getInstance().videoPath = (data
            ?: throw NullPointerException("null cannot be cast to non-null type android.net.Uri")).data
        // The `!!` throws if the returned Intent had no Uri, and onActivityResult's catch turns
        // that into the toast.
        videoUri = DataStorage.getInstance().videoPath!!
        if (videoUri != null) {
            startActivity(
                Intent(
                    this@VideoSplitterActivity,
                    VideoSplitterProcessActivity::class.java
                )
            )
        }
    }

    private lateinit var binding: VideoSplitterBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoSplitterBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.backButton.setOnClickListener(ClickListener(0, this))
        binding.addVideoButton.setOnClickListener(ClickListener(1, this))
        binding.viewSplittedVideoButton.setOnClickListener(ClickListener(2, this))

        // The ad is shown only when "rmb_bgn_id" equals "get_don_id", ignoring case. Because the
        // default is that same value, an unset preference also shows the ad.
        if (PrefsHelper.getStringWithDefault(
                "rmb_bgn_id",
                "get_don_id"
            ).equals("get_don_id", ignoreCase = true)
        ) {
            // adView is a field inherited from AdsActivity. Its ad unit id is set before the view
            // is added and before setupBannerAd runs.
            adView = AdView(this)
            adView!!.adUnitId = getString(R.string.videosplit_banner_ad_unit_id)
            binding.adViewContainer.addView(adView)
            setupBannerAd()
        } else {
            // With ads off, this empties the bottom layout so no banner space remains.
            binding.bottomLayout.removeAllViews()
        }
    }

}
