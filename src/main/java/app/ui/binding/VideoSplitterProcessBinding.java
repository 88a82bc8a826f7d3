/*
 * Typed holder for the seventeen views of the video splitter process screen, reached as fields
 * instead of by id lookups. Data binding builds a concrete subclass for the layout. That subclass
 * finds each view once and passes them to the constructor, which stores them in final fields. The
 * root coordinator is not held here; the subclass keeps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellelin.whatsweb.R;

public abstract class VideoSplitterProcessBinding extends ViewDataBinding {
    @NonNull
    public final TextView allDoneText;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RelativeLayout adLayout;

    @NonNull
    public final TextView approxParts;

    @NonNull
    public final RelativeLayout durationBox;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView minusButton;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final ImageView plusButton;

    @NonNull
    public final TextView saveVideosButton;

    @NonNull
    public final TextView secText;

    @NonNull
    public final TextView shareVideoButton;

    /**
     * Filled from the view with id splitedvideorecyclerview.
     */
    @NonNull
    public final RecyclerView videoRecycler;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView vdoSplitText;

    /**
     * Filled from the view with id vdoview, while vdoSplitText comes from id vdosplit.
     */
    @NonNull
    public final VideoView videoView;

    @NonNull
    public final CardView videoCardView;



    /**
     * Parameter order differs from field order, and the subclass relies on it because it passes
     * views by slot: adLayout comes first, from the view with id adslayout, and videoCardView
     * comes last. Reordering parameters here requires the same change in the subclass call, or
     * views are cast to the wrong types or land in the wrong fields.
     */
    public VideoSplitterProcessBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          @NonNull RelativeLayout adLayout,
                                          @NonNull TextView allDoneText, @NonNull TextView approxParts, @NonNull ImageButton backButton,
                                          @NonNull RelativeLayout durationBox,
                                          @NonNull TextView durationText, @NonNull ImageView minusButton, @NonNull ImageView playButton,
                                          @NonNull ImageView plusButton,
                                          @NonNull TextView saveVideosButton, @NonNull TextView secText, @NonNull TextView shareVideoButton,
                                          @NonNull RecyclerView videoRecycler,
                                          @NonNull Toolbar toolbar,
                                          @NonNull TextView vdoSplitText,
                                          @NonNull VideoView videoView,
                                          @NonNull CardView videoCardView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.allDoneText = allDoneText;
        this.approxParts = approxParts;
        this.backButton = backButton;
        this.durationBox = durationBox;
        this.durationText = durationText;
        this.minusButton = minusButton;
        this.playButton = playButton;
        this.plusButton = plusButton;
        this.saveVideosButton = saveVideosButton;
        this.secText = secText;
        this.shareVideoButton = shareVideoButton;
        this.videoRecycler = videoRecycler;
        this.toolbar = toolbar;
        this.vdoSplitText = vdoSplitText;
        this.videoView = videoView;
        this.videoCardView = videoCardView;
    }

    @NonNull
    public static VideoSplitterProcessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the caller to place the root. Data
        // binding supplies a subclass of this type for the layout, which makes the cast hold.
        return (VideoSplitterProcessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_splitter_process, null, false, DataBindingUtil.getDefaultComponent());
    }
}
