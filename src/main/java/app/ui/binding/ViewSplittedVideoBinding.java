/*
 * Typed holder for the eleven views of the split-video viewing screen, reached as fields instead
 * of by id lookups. Data binding builds a concrete subclass for the layout, which finds each view
 * once and passes them to the constructor to be stored in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellelin.whatsweb.R;

public abstract class ViewSplittedVideoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RelativeLayout buttonLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Filled from the view with id nostories.
     */
    @NonNull
    public final ImageView noStoriesImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageButton saveOrDeleteButton;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The subclass fills these by slot, and field names follow the parameters rather than the
     * layout ids: frameLayout is the view with id ad_view_container, buttonLayout the one with id
     * bottomlayout, and linearLayout the one with id buttonlayout. Keep parameter order and the
     * subclass call in step.
     */
    public ViewSplittedVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       @NonNull FrameLayout frameLayout,
                                       @NonNull ImageButton backButton,
                                       @NonNull RelativeLayout buttonLayout,
                                       @NonNull LinearLayout linearLayout,
                                       @NonNull CoordinatorLayout rootLayout,
                                       @NonNull ImageView noStoriesImage,
                                       @NonNull ProgressBar progressBar,
                                       @NonNull RecyclerView recyclerView,
                                       @NonNull ImageButton saveOrDeleteButton,
                                       @NonNull ImageButton shareButton,
                                       @NonNull Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.backButton = backButton;
        this.buttonLayout = buttonLayout;
        this.linearLayout = linearLayout;
        this.rootLayout = rootLayout;
        this.noStoriesImage = noStoriesImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.saveOrDeleteButton = saveOrDeleteButton;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ViewSplittedVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the caller to place the root. Data
        // binding supplies a subclass of this type for the layout, which makes the cast hold.
        return (ViewSplittedVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_viewsplittedvideo, null, false, DataBindingUtil.getDefaultComponent());
    }
}
