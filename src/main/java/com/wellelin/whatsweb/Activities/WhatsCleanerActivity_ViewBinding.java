/*
 * Binds the views of the activity's layout onto fields of WhatsCleanerActivity, and releases them
 * again, as a ButterKnife Unbinder. The constructor first looks up the one required view, the back
 * button, and routes its clicks to activity.onViewClicked through a debouncing listener. It then
 * fills ninety optional view fields by id, with a checked cast to each field's declared class. The
 * binding keeps the activity and the back button view so that unbind() can later null every bound
 * field and detach the listener. Construct it after the layout is inflated into the view passed
 * in, and call unbind() only once, after which no bound field may be used.
 */
package com.wellelin.whatsweb.Activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellelin.whatsweb.R;
import com.wellelin.whatsweb.Utils.SquareImageView;

/**
 * One instance belongs to one activity binding. Its two fields are the only state it carries from
 * the constructor to unbind().
 */
public final class WhatsCleanerActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the activity's fields. unbind() sets it to null, after which
   * this binding no longer refers to the activity.
   */
  public WhatsCleanerActivity activity;

  /**
   * The back button view that received the click listener, saved so unbind() can remove that
   * listener without a second lookup. It is null after unbind().
   */
  public View backButtonView;

  /**
   * Every id is searched for under the view argument, so it must be the root that contains the
   * inflated layout. Fields are written in source order. If a cast fails partway, the fields above
   * it are already set and the back button listener is already installed, while the caller gets no
   * Unbinder to undo them.
   */
  public WhatsCleanerActivity_ViewBinding(final WhatsCleanerActivity activity, View view) {
    this.activity = activity;

    View view1;
    // findRequiredView throws IllegalStateException when backbtn is absent. The description string
    // only feeds that message, naming the click method that needs the view, so a layout without
    // backbtn fails here before any activity field is written.
    view1 = Utils.findRequiredView(view, R.id.backbtn, "method 'onViewClicked'");
    // castView checks the class with a Class cast, so an ImageButton or any subclass of it passes.
    // If a plain ImageView sits under this id, it throws IllegalStateException, whose message
    // carries the field description.
    activity.backbtn = Utils.castView(view1, R.id.backbtn, "field 'backbtn'", ImageButton.class);
    // Stored before the listener is attached, so unbind() later clears the listener on this exact
    // view instance.
    backButtonView = view1;
    // ButterKnife's debouncing listener ignores clicks that arrive while it is disabled, and posts
    // its re-enable to the main thread. As a result, two taps handled in the same frame call
    // doClick only once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This uses the final constructor parameter captured by the anonymous class, not
        // this.activity. Nulling the field in unbind() therefore does not stop this call; only
        // removing the listener does.
        activity.onViewClicked();
      }
    });
    // The remaining views are optional: looked up directly, so a missing view leaves the field null
    activity.totalsizetxt = Utils.castView(view.findViewById(R.id.totalsizetxt), R.id.totalsizetxt, "field 'totalsizetxt'", TextView.class);
    // Each optional lookup follows one pattern. findViewById yields null for an absent id, and
    // castView passes that null through just as Class.cast does, so the activity must null-check
    // these fields before use. A view that is present but of the wrong class still throws here.
    activity.imagessize = Utils.castView(view.findViewById(R.id.imagessize), R.id.imagessize, "field 'imagessize'", TextView.class);
    activity.videossize = Utils.castView(view.findViewById(R.id.videossize), R.id.videossize, "field 'videossize'", TextView.class);
    activity.audiosize = Utils.castView(view.findViewById(R.id.audiosize), R.id.audiosize, "field 'audiosize'", TextView.class);
    activity.voicesize = Utils.castView(view.findViewById(R.id.voicesize), R.id.voicesize, "field 'voicesize'", TextView.class);
    activity.documentssize = Utils.castView(view.findViewById(R.id.documentssize), R.id.documentssize, "field 'documentssize'", TextView.class);
    activity.databasesize = Utils.castView(view.findViewById(R.id.databasesize), R.id.databasesize, "field 'databasesize'", TextView.class);
    activity.gifssize = Utils.castView(view.findViewById(R.id.gifssize), R.id.gifssize, "field 'gifssize'", TextView.class);
    activity.profilepicsize = Utils.castView(view.findViewById(R.id.profilepicsize), R.id.profilepicsize, "field 'profilepicsize'", TextView.class);
    activity.wallpaperssize = Utils.castView(view.findViewById(R.id.wallpaperssize), R.id.wallpaperssize, "field 'wallpaperssize'", TextView.class);
    // Typed as the androidx CoordinatorLayout; any other class with the same simple name under
    // this id fails the cast.
    activity.coordinatorlayout = Utils.castView(view.findViewById(R.id.coordinatorlayout), R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    activity.imagecolorlayout = Utils.castView(view.findViewById(R.id.imagecolorlayout), R.id.imagecolorlayout, "field 'imagecolorlayout'", LinearLayout.class);
    activity.videocolorlayout = Utils.castView(view.findViewById(R.id.videocolorlayout), R.id.videocolorlayout, "field 'videocolorlayout'", LinearLayout.class);
    activity.audiocolorlayout = Utils.castView(view.findViewById(R.id.audiocolorlayout), R.id.audiocolorlayout, "field 'audiocolorlayout'", LinearLayout.class);
    activity.voicecolorlayout = Utils.castView(view.findViewById(R.id.voicecolorlayout), R.id.voicecolorlayout, "field 'voicecolorlayout'", LinearLayout.class);
    activity.documentcolorlayout = Utils.castView(view.findViewById(R.id.documentcolorlayout), R.id.documentcolorlayout, "field 'documentcolorlayout'", LinearLayout.class);
    activity.databasecolorlayout = Utils.castView(view.findViewById(R.id.databasecolorlayout), R.id.databasecolorlayout, "field 'databasecolorlayout'", LinearLayout.class);
    activity.gifscolorlayout = Utils.castView(view.findViewById(R.id.gifscolorlayout), R.id.gifscolorlayout, "field 'gifscolorlayout'", LinearLayout.class);
    activity.profilepicturecolorlayout = Utils.castView(view.findViewById(R.id.profilepicturecolorlayout), R.id.profilepicturecolorlayout, "field 'profilepicturecolorlayout'", LinearLayout.class);
    activity.wallpaperolorlayout = Utils.castView(view.findViewById(R.id.wallpaperolorlayout), R.id.wallpaperolorlayout, "field 'wallpaperolorlayout'", LinearLayout.class);
    activity.colorlayout = Utils.castView(view.findViewById(R.id.colorlayout), R.id.colorlayout, "field 'colorlayout'", LinearLayout.class);
    activity.imagesizebtntxt = Utils.castView(view.findViewById(R.id.imagesizebtntxt), R.id.imagesizebtntxt, "field 'imagesizebtntxt'", TextView.class);
    // imagebtnlayout and videobtnlayout are cast to LinearLayout, while the audio, voice,
    // document, database, gif, profile picture and wallpaper button layouts below are cast to
    // RelativeLayout. A layout edit that swaps one container type must change the class argument
    // here and the field type in the activity together, or the cast throws at bind time.
    activity.imagebtnlayout = Utils.castView(view.findViewById(R.id.imagebtnlayout), R.id.imagebtnlayout, "field 'imagebtnlayout'", LinearLayout.class);
    activity.videosizebtntxt = Utils.castView(view.findViewById(R.id.videosizebtntxt), R.id.videosizebtntxt, "field 'videosizebtntxt'", TextView.class);
    activity.videobtnlayout = Utils.castView(view.findViewById(R.id.videobtnlayout), R.id.videobtnlayout, "field 'videobtnlayout'", LinearLayout.class);
    activity.audiosizebtntxt = Utils.castView(view.findViewById(R.id.audiosizebtntxt), R.id.audiosizebtntxt, "field 'audiosizebtntxt'", TextView.class);
    activity.audiocounttxt = Utils.castView(view.findViewById(R.id.audiocounttxt), R.id.audiocounttxt, "field 'audiocounttxt'", TextView.class);
    activity.audiobtnlayout = Utils.castView(view.findViewById(R.id.audiobtnlayout), R.id.audiobtnlayout, "field 'audiobtnlayout'", RelativeLayout.class);
    activity.voicesizebtntxt = Utils.castView(view.findViewById(R.id.voicesizebtntxt), R.id.voicesizebtntxt, "field 'voicesizebtntxt'", TextView.class);
    activity.voicecounttxt = Utils.castView(view.findViewById(R.id.voicecounttxt), R.id.voicecounttxt, "field 'voicecounttxt'", TextView.class);
    activity.voicebtnlayout = Utils.castView(view.findViewById(R.id.voicebtnlayout), R.id.voicebtnlayout, "field 'voicebtnlayout'", RelativeLayout.class);
    activity.documentsizebtntxt = Utils.castView(view.findViewById(R.id.documentsizebtntxt), R.id.documentsizebtntxt, "field 'documentsizebtntxt'", TextView.class);
    activity.documentcounttxt = Utils.castView(view.findViewById(R.id.documentcounttxt), R.id.documentcounttxt, "field 'documentcounttxt'", TextView.class);
    activity.documentbtnlayout = Utils.castView(view.findViewById(R.id.documentbtnlayout), R.id.documentbtnlayout, "field 'documentbtnlayout'", RelativeLayout.class);
    activity.databasesizebtntxt = Utils.castView(view.findViewById(R.id.databasesizebtntxt), R.id.databasesizebtntxt, "field 'databasesizebtntxt'", TextView.class);
    activity.databasebtnlayout = Utils.castView(view.findViewById(R.id.databasebtnlayout), R.id.databasebtnlayout, "field 'databasebtnlayout'", RelativeLayout.class);
    activity.gifsizebtntxt = Utils.castView(view.findViewById(R.id.gifsizebtntxt), R.id.gifsizebtntxt, "field 'gifsizebtntxt'", TextView.class);
    activity.gifscounttxt = Utils.castView(view.findViewById(R.id.gifscounttxt), R.id.gifscounttxt, "field 'gifscounttxt'", TextView.class);
    activity.gifbtnlayout = Utils.castView(view.findViewById(R.id.gifbtnlayout), R.id.gifbtnlayout, "field 'gifbtnlayout'", RelativeLayout.class);
    activity.profilepicturesizebtntxt = Utils.castView(view.findViewById(R.id.profilepicturesizebtntxt), R.id.profilepicturesizebtntxt, "field 'profilepicturesizebtntxt'", TextView.class);
    activity.profilepiccounttxt = Utils.castView(view.findViewById(R.id.profilepiccounttxt), R.id.profilepiccounttxt, "field 'profilepiccounttxt'", TextView.class);
    activity.profilepicturebtnlayout = Utils.castView(view.findViewById(R.id.profilepicturebtnlayout), R.id.profilepicturebtnlayout, "field 'profilepicturebtnlayout'", RelativeLayout.class);
    activity.wallpapersizebtntxt = Utils.castView(view.findViewById(R.id.wallpapersizebtntxt), R.id.wallpapersizebtntxt, "field 'wallpapersizebtntxt'", TextView.class);
    activity.wallpapercounttxt = Utils.castView(view.findViewById(R.id.wallpapercounttxt), R.id.wallpapercounttxt, "field 'wallpapercounttxt'", TextView.class);
    activity.wallpaperbtnlayout = Utils.castView(view.findViewById(R.id.wallpaperbtnlayout), R.id.wallpaperbtnlayout, "field 'wallpaperbtnlayout'", RelativeLayout.class);
    activity.imagecounttxt = Utils.castView(view.findViewById(R.id.imagecounttxt), R.id.imagecounttxt, "field 'imagecounttxt'", TextView.class);
    // SquareImageView is the app's own class from its Utils package. The cast accepts it or a
    // subclass, so a plain ImageView under imageview1 to imageview4 or videoview1 to videoview4
    // would throw.
    activity.imageview1 = Utils.castView(view.findViewById(R.id.imageview1), R.id.imageview1, "field 'imageview1'", SquareImageView.class);
    activity.imageview2 = Utils.castView(view.findViewById(R.id.imageview2), R.id.imageview2, "field 'imageview2'", SquareImageView.class);
    activity.imageview3 = Utils.castView(view.findViewById(R.id.imageview3), R.id.imageview3, "field 'imageview3'", SquareImageView.class);
    activity.imageview4 = Utils.castView(view.findViewById(R.id.imageview4), R.id.imageview4, "field 'imageview4'", SquareImageView.class);
    activity.imagecountimgtxt = Utils.castView(view.findViewById(R.id.imagecountimgtxt), R.id.imagecountimgtxt, "field 'imagecountimgtxt'", TextView.class);
    activity.imageboxlayout = Utils.castView(view.findViewById(R.id.imageboxlayout), R.id.imageboxlayout, "field 'imageboxlayout'", LinearLayout.class);
    // Toolbar here is the androidx.appcompat class, so a platform android.widget.Toolbar under
    // this id fails the cast.
    activity.toolbar = Utils.castView(view.findViewById(R.id.toolbar), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // These lookups are bound in the order img2, img1, img3 and on. They are independent, so the
    // order does not change the result; it only decides which cast throws first when several views
    // have the wrong class.
    activity.img2 = Utils.castView(view.findViewById(R.id.img2), R.id.img2, "field 'img2'", ImageView.class);
    activity.img1 = Utils.castView(view.findViewById(R.id.img1), R.id.img1, "field 'img1'", ImageView.class);
    activity.img3 = Utils.castView(view.findViewById(R.id.img3), R.id.img3, "field 'img3'", ImageView.class);
    activity.img4 = Utils.castView(view.findViewById(R.id.img4), R.id.img4, "field 'img4'", ImageView.class);
    activity.img5 = Utils.castView(view.findViewById(R.id.img5), R.id.img5, "field 'img5'", ImageView.class);
    activity.img6 = Utils.castView(view.findViewById(R.id.img6), R.id.img6, "field 'img6'", ImageView.class);
    activity.img7 = Utils.castView(view.findViewById(R.id.img7), R.id.img7, "field 'img7'", ImageView.class);
    activity.img8 = Utils.castView(view.findViewById(R.id.img8), R.id.img8, "field 'img8'", ImageView.class);
    activity.img9 = Utils.castView(view.findViewById(R.id.img9), R.id.img9, "field 'img9'", ImageView.class);
    activity.arr1 = Utils.castView(view.findViewById(R.id.arr1), R.id.arr1, "field 'arr1'", ImageView.class);
    activity.videocounttxt = Utils.castView(view.findViewById(R.id.videocounttxt), R.id.videocounttxt, "field 'videocounttxt'", TextView.class);
    activity.arr2 = Utils.castView(view.findViewById(R.id.arr2), R.id.arr2, "field 'arr2'", ImageView.class);
    activity.videoview1 = Utils.castView(view.findViewById(R.id.videoview1), R.id.videoview1, "field 'videoview1'", SquareImageView.class);
    activity.videoview2 = Utils.castView(view.findViewById(R.id.videoview2), R.id.videoview2, "field 'videoview2'", SquareImageView.class);
    activity.videoview3 = Utils.castView(view.findViewById(R.id.videoview3), R.id.videoview3, "field 'videoview3'", SquareImageView.class);
    activity.videoview4 = Utils.castView(view.findViewById(R.id.videoview4), R.id.videoview4, "field 'videoview4'", SquareImageView.class);
    activity.videocountimgtxt = Utils.castView(view.findViewById(R.id.videocountimgtxt), R.id.videocountimgtxt, "field 'videocountimgtxt'", TextView.class);
    activity.videoboxlayout = Utils.castView(view.findViewById(R.id.videoboxlayout), R.id.videoboxlayout, "field 'videoboxlayout'", LinearLayout.class);
    // arrow through arrow5 are six ImageViews, separate from arr1 and arr2. If an id appears more
    // than once in the layout, findViewById returns the first match its depth-first search
    // reaches, so only that view is bound.
    activity.arrow = Utils.castView(view.findViewById(R.id.arrow), R.id.arrow, "field 'arrow'", ImageView.class);
    activity.arrow1 = Utils.castView(view.findViewById(R.id.arrow1), R.id.arrow1, "field 'arrow1'", ImageView.class);
    activity.arrow2 = Utils.castView(view.findViewById(R.id.arrow2), R.id.arrow2, "field 'arrow2'", ImageView.class);
    activity.arrow3 = Utils.castView(view.findViewById(R.id.arrow3), R.id.arrow3, "field 'arrow3'", ImageView.class);
    activity.arrow4 = Utils.castView(view.findViewById(R.id.arrow4), R.id.arrow4, "field 'arrow4'", ImageView.class);
    activity.arrow5 = Utils.castView(view.findViewById(R.id.arrow5), R.id.arrow5, "field 'arrow5'", ImageView.class);
    activity.imagecardview = Utils.castView(view.findViewById(R.id.imagecardview), R.id.imagecardview, "field 'imagecardview'", CardView.class);
    activity.videocardview = Utils.castView(view.findViewById(R.id.videocardview), R.id.videocardview, "field 'videocardview'", CardView.class);
    activity.audiocardview = Utils.castView(view.findViewById(R.id.audiocardview), R.id.audiocardview, "field 'audiocardview'", CardView.class);
    activity.voicecardview = Utils.castView(view.findViewById(R.id.voicecardview), R.id.voicecardview, "field 'voicecardview'", CardView.class);
    activity.documentcardview = Utils.castView(view.findViewById(R.id.documentcardview), R.id.documentcardview, "field 'documentcardview'", CardView.class);
    activity.databasecardview = Utils.castView(view.findViewById(R.id.databasecardview), R.id.databasecardview, "field 'databasecardview'", CardView.class);
    activity.gifscardview = Utils.castView(view.findViewById(R.id.gifscardview), R.id.gifscardview, "field 'gifscardview'", CardView.class);
    activity.profilepicturecardview = Utils.castView(view.findViewById(R.id.profilepicturecardview), R.id.profilepicturecardview, "field 'profilepicturecardview'", CardView.class);
    activity.wallpapercardview = Utils.castView(view.findViewById(R.id.wallpapercardview), R.id.wallpapercardview, "field 'wallpapercardview'", CardView.class);
    activity.duplicatefilesizebtntxt = Utils.castView(view.findViewById(R.id.duplicatefilesizebtntxt), R.id.duplicatefilesizebtntxt, "field 'duplicatefilesizebtntxt'", TextView.class);
    activity.duplicatecardview = Utils.castView(view.findViewById(R.id.duplicatecardview), R.id.duplicatecardview, "field 'duplicatecardview'", CardView.class);
    // adslayout1 and adscardlayout1 are optional like the rest. A layout variant that omits them
    // binds with both fields null rather than failing.
    activity.adslayout1 = Utils.castView(view.findViewById(R.id.adslayout1), R.id.adslayout1, "field 'adslayout1'", RelativeLayout.class);
    activity.adscardlayout1 = Utils.castView(view.findViewById(R.id.adscardlayout1), R.id.adscardlayout1, "field 'adscardlayout1'", CardView.class);
  }

  /**
   * A single call releases every view reference this binding wrote. The activity must not touch
   * the bound fields afterwards, since each one then reads null.
   */
  @Override
  public void unbind() {
    // Copied to a local first, so the field can be cleared before the view fields are, while the
    // statements below still reach the activity through this local.
    WhatsCleanerActivity activity = this.activity;
    // Once this field is null, a second unbind() call fails at activity.backbtn below. Unbind must run at
    // most once per binding.
    this.activity = null;

    // Each field assigned in the constructor is set to null here, in the same order, starting with
    // backbtn. A field added to the constructor needs a matching line here, or the activity keeps
    // that view after unbind(). Fields whose views were never found are already null and are
    // simply written null again.
    activity.backbtn = null;
    activity.totalsizetxt = null;
    activity.imagessize = null;
    activity.videossize = null;
    activity.audiosize = null;
    activity.voicesize = null;
    activity.documentssize = null;
    activity.databasesize = null;
    activity.gifssize = null;
    activity.profilepicsize = null;
    activity.wallpaperssize = null;
    activity.coordinatorlayout = null;
    activity.imagecolorlayout = null;
    activity.videocolorlayout = null;
    activity.audiocolorlayout = null;
    activity.voicecolorlayout = null;
    activity.documentcolorlayout = null;
    activity.databasecolorlayout = null;
    activity.gifscolorlayout = null;
    activity.profilepicturecolorlayout = null;
    activity.wallpaperolorlayout = null;
    activity.colorlayout = null;
    activity.imagesizebtntxt = null;
    activity.imagebtnlayout = null;
    activity.videosizebtntxt = null;
    activity.videobtnlayout = null;
    activity.audiosizebtntxt = null;
    activity.audiocounttxt = null;
    activity.audiobtnlayout = null;
    activity.voicesizebtntxt = null;
    activity.voicecounttxt = null;
    activity.voicebtnlayout = null;
    activity.documentsizebtntxt = null;
    activity.documentcounttxt = null;
    activity.documentbtnlayout = null;
    activity.databasesizebtntxt = null;
    activity.databasebtnlayout = null;
    activity.gifsizebtntxt = null;
    activity.gifscounttxt = null;
    activity.gifbtnlayout = null;
    activity.profilepicturesizebtntxt = null;
    activity.profilepiccounttxt = null;
    activity.profilepicturebtnlayout = null;
    activity.wallpapersizebtntxt = null;
    activity.wallpapercounttxt = null;
    activity.wallpaperbtnlayout = null;
    activity.imagecounttxt = null;
    activity.imageview1 = null;
    activity.imageview2 = null;
    activity.imageview3 = null;
    activity.imageview4 = null;
    activity.imagecountimgtxt = null;
    activity.imageboxlayout = null;
    // Nulling the field only drops the activity's reference. It does not detach the toolbar from
    // its parent or change any state set on it.
    activity.toolbar = null;
    activity.img2 = null;
    activity.img1 = null;
    activity.img3 = null;
    activity.img4 = null;
    activity.img5 = null;
    activity.img6 = null;
    activity.img7 = null;
    activity.img8 = null;
    activity.img9 = null;
    activity.arr1 = null;
    activity.videocounttxt = null;
    activity.arr2 = null;
    activity.videoview1 = null;
    activity.videoview2 = null;
    activity.videoview3 = null;
    activity.videoview4 = null;
    activity.videocountimgtxt = null;
    activity.videoboxlayout = null;
    activity.arrow = null;
    activity.arrow1 = null;
    activity.arrow2 = null;
    activity.arrow3 = null;
    activity.arrow4 = null;
    activity.arrow5 = null;
    activity.imagecardview = null;
    activity.videocardview = null;
    activity.audiocardview = null;
    activity.voicecardview = null;
    activity.documentcardview = null;
    activity.databasecardview = null;
    activity.gifscardview = null;
    activity.profilepicturecardview = null;
    activity.wallpapercardview = null;
    activity.duplicatefilesizebtntxt = null;
    activity.duplicatecardview = null;
    activity.adslayout1 = null;
    activity.adscardlayout1 = null;

    // Removing the listener releases the anonymous class's hold on the activity. It also stops a
    // late tap from reaching onViewClicked after teardown.
    backButtonView.setOnClickListener(null);
    // Cleared only after the listener is removed, because the removal needs this reference. From
    // here on the binding holds neither the activity nor any view.
    backButtonView = null;
  }
}
