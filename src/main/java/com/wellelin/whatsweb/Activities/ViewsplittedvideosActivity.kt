/*
 * Lists every file under the app's SavedVideo media folder in a three-column grid and lets the
 * user pick files to share or delete. onCreate fills storyList first, and only then does
 * refreshView build the adapter over that list. Each StoryWrapper's isIsslected flag holds the
 * selection: a long press starts selection mode, taps toggle the flag, and back clears every flag.
 * The bottom bar linearLayout is visible exactly while selection actions are offered. A tap
 * outside selection mode passes storyList through MyApplication and opens
 * GalleryFullScreenActivity.
 */
package com.wellelin.whatsweb.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsActivity;
import app.ads.ViewsplittedvideosResetListener;
import app.gallery.StoryGridAdapter;
import app.ui.binding.ViewSplittedVideoBinding;
import app.ui.click.GalleryClickListener;
import app.prefs.PrefsHelper;
import com.google.android.gms.ads.AdView;

import com.wellelin.whatsweb.Application.MyApplication;
import com.wellelin.whatsweb.Wrapper.StoryWrapper;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;

class ViewsplittedvideosActivity : AdsActivity(), View.OnClickListener, GalleryClickListener {


    /**
     * Stays null until the first refreshView call, which uses that null to decide whether to build
     * the grid.
     */
    @JvmField
    var adapter: StoryGridAdapter? = null

    lateinit var binding: ViewSplittedVideoBinding
    /**
     * loadSavedVideos swaps in a new list, so it must run before refreshView creates the adapter,
     * because the adapter is handed whatever list instance exists at that moment.
     */
    @JvmField
    var storyList = ArrayList<StoryWrapper>()
    /**
     * Copied into the adapter by refreshView and OnImageLongClick, and reset by onBackPressed.
     */
    @JvmField
    var isSelectionMode = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewSplittedVideoBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Loading must come before refreshView, or the adapter would be built over an empty list
        // and the empty-state image would show.
        loadSavedVideos()
        refreshView()

        // The banner is added only when the stored value for this key equals its default, compared
        // ignoring case. Otherwise the ad container is hidden.
        if (PrefsHelper.getStringWithDefault("rmb_bgn_id", "get_don_id").equals("get_don_id", true)) {
            adView = AdView(this)
            adView!!.setAdUnitId(getString(com.wellelin.whatsweb.R.string.adaptive_banner_ad_unit_id))
            binding.frameLayout!!.addView(adView)
            setupBannerAd()
        } else {
            binding.frameLayout!!.visibility = View.GONE
        }
        binding.backButton.setOnClickListener(this@ViewsplittedvideosActivity)
        binding.saveOrDeleteButton.setOnClickListener(this@ViewsplittedvideosActivity)
        binding.shareButton.setOnClickListener(this@ViewsplittedvideosActivity)
    }

    /**
     * Walks the tree depth-first and wraps every non-directory file, with no extension filter. For
     * example, SavedVideo/a.mp4 and SavedVideo/sub/b.mp4 both end up in storyList. A null from
     * listFiles, such as for a missing folder, ends that branch silently.
     */
    fun collectVideos(path: String) {
        val files: Array<File?> = File(path).listFiles() ?: return
        for (i in files.indices) {
            val file = files[i]
            if (file!!.isDirectory) {
                collectVideos(file.absolutePath)
            } else {
                val wrapper = StoryWrapper()
                wrapper.filePath = files[i]!!.getAbsolutePath().toString()
                storyList.add(wrapper)
            }
        }
    }

    fun loadSavedVideos() {
        storyList = ArrayList()
        // Builds the path as external storage root + /Android/media/ + package name + app name +
        // /SavedVideo/.
        collectVideos(Environment.getExternalStorageDirectory().toString() + "/Android/media/" + packageName + "/" + resources.getString(com.wellelin.whatsweb.R.string.app_name) + "/SavedVideo/")

    }

    /**
     * The first call sets up the grid. Later calls only push isSelectionMode into the adapter and
     * redraw it.
     */
    fun refreshView() {
        if (adapter == null) {
            binding.recyclerView!!.setHasFixedSize(true)
            val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 3)
            layoutManager.isAutoMeasureEnabled = true
            binding.recyclerView!!.layoutManager = layoutManager
            adapter = StoryGridAdapter(this, storyList, this,2)
            binding.recyclerView!!.setAdapter(adapter)
        } else {
            adapter!!.selectionMode = isSelectionMode
            adapter!!.notifyDataSetChanged()
        }
        // With an empty list, the grid and the action bar are both hidden, so no selection actions
        // can be reached.
        if (storyList.size == 0) {
            binding.noStoriesImage!!.visibility = View.VISIBLE
            binding.recyclerView!!.visibility = View.GONE
            binding.linearLayout!!.visibility = View.GONE
        } else {
            binding.noStoriesImage!!.visibility = View.GONE
        }
    }

    /**
     * In selection mode a tap flips one item's flag. Any exception, such as a stale position, is
     * swallowed here.
     */
    override fun OnImageClick(position: Int) {
        try {
            if (isSelectionMode) {
                storyList[position].isIsslected = !storyList[position].isIsslected
                adapter!!.notifyDataSetChanged()
            } else {
                // The full-screen screen gets the list through the application object, while the
                // intent carries only the title, position and type 2.
                MyApplication.getInstance().storyList = storyList
                startActivityForResult(Intent(this, GalleryFullScreenActivity::class.java).putExtra("title", "Splitted Videos").putExtra("position", position).putExtra("type", 2), 101)
            }
        } catch (e: Exception) {
        }
    }

    override fun OnTitleClick(position: Int) {}
    /**
     * Entering selection mode also selects the pressed item. The bar slides in only when it is not
     * already visible, so the animation does not replay.
     */
    override fun OnImageLongClick(position: Int) {
        isSelectionMode = true
        storyList[position].isIsslected = true
        adapter!!.selectionMode = true
        adapter!!.notifyDataSetChanged()
        if (binding.linearLayout!!.visibility != View.VISIBLE) {
            MyApplication.slideIn(binding.linearLayout)
        }
    }

    /**
     * While the bar is visible, back leaves selection mode and does not finish the activity.
     */
    override fun onBackPressed() {
        if (binding.linearLayout!!.visibility == View.VISIBLE) {
            try {
                isSelectionMode = false
                if (adapter != null && storyList.size > 0) {
                    val size = storyList.size
                    for (i in 0 until size) {
                        storyList[i].isIsslected = false
                    }
                    adapter!!.selectionMode = false
                    adapter!!.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            MyApplication.slideOut(binding.linearLayout)
        } else {
            super.onBackPressed()
        }
    }

    override fun OnChildImageClick(position: Int, childPosition: Int) {}
    override fun OnChildImageLongClick(position: Int, childPosition: Int) {}
    override fun onClick(view: View?) {
        view!!.id.let {
            when (it) {
                com.wellelin.whatsweb.R.id.backbtn -> {
                    onBackPressed()
                }
                com.wellelin.whatsweb.R.id.saveordeletebtn -> {

                    // Both dialog buttons go to one ViewsplittedvideosResetListener instance that
                    // is built with this activity.
                    val resetListener = ViewsplittedvideosResetListener(this)
                    val alertDialogBuilder = AlertDialog.Builder(this)
                    alertDialogBuilder.setMessage("Are you sure you want to delete?")
                    alertDialogBuilder.setPositiveButton("Delete", resetListener)
                    alertDialogBuilder.setNegativeButton("Cancel", resetListener)
                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.show()
                }
                com.wellelin.whatsweb.R.id.sharebtn -> {
                    val share = Intent()
                    share.setAction(Intent.ACTION_SEND_MULTIPLE)
                    share.putExtra(Intent.EXTRA_TEXT, "")
                    share.setType("video/*")
                    val uris = ArrayList<Uri>()

                    // Only selected items are shared. If none are selected, the intent still
                    // starts with an empty EXTRA_STREAM list.
                    for (storyModel in storyList!!) {
                        if (storyModel!!.isIsslected) {
                            val imageFile = File(storyModel.filePath)
                            val uri: Uri
                            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                FileProvider.getUriForFile(this, "com.wellelin.whatsweb.provider", imageFile)
                            } else {
                                Uri.fromFile(imageFile)
                            }

                            uris.add(uri)
                        }
                    }
                    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    startActivity(share);
                }
            }
        }
    }
}
