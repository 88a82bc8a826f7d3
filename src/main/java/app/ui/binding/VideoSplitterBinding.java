/*
 * Typed holder for the views of the video splitter screen, so callers reach them as fields instead
 * of by id lookups. Data binding builds a concrete subclass for the layout. That subclass finds
 * each view once and passes them to the constructor, which stores them in final fields that do not
 * change afterward.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellelin.whatsweb.R;

public abstract class VideoSplitterBinding extends ViewDataBinding {
    @NonNull
    public final TextView addVideosText;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final LinearLayout addVideoButton;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView viewSplittedVideoButton;

    /**
     * Views arrive in this parameter order from the subclass, which picks them by slot, not by
     * name. Field names need not match layout ids; for example, backButton is the view with id
     * backbtn.
     */
    public VideoSplitterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   @NonNull TextView addVideosText,
                                   @NonNull FrameLayout adViewContainer,
                                   @NonNull ImageButton backButton,
                                   @NonNull RelativeLayout bottomLayout,
                                   @NonNull LinearLayout addVideoButton,
                                   @NonNull CoordinatorLayout rootLayout,
                                   @NonNull Toolbar toolbar,
                                   @NonNull TextView viewSplittedVideoButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addVideosText = addVideosText;
        this.adViewContainer = adViewContainer;
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.addVideoButton = addVideoButton;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.viewSplittedVideoButton = viewSplittedVideoButton;
    }

    @NonNull
    public static VideoSplitterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must place the returned
        // root itself. The cast holds because data binding creates this layout's binding as a
        // subclass of this type.
        return (VideoSplitterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_videosplitter, null, false, DataBindingUtil.getDefaultComponent());
    }
}
