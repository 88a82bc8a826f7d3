/*
 * Concrete binding for the video splitter layout that finds its views once and tracks whether a
 * rebind is due. The layout has no variables, so a rebind only clears pendingFlags. The flag is 1
 * after construction or invalidateAll and 0 once executeBindings runs, which is what
 * hasPendingBindings reports.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wellelin.whatsweb.R;

public class VideoSplitterBindingImpl extends VideoSplitterBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 holds the root, so
     * the ids take slots 1 to 7.
     */
    public static final SparseIntArray ID_VIEW_MAP;

    // Non-zero while bindings are pending.
    public long pendingFlags = -1L;

    static {
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(R.id.toolbar, 1);
        ID_VIEW_MAP.put(R.id.backbtn, 2);
        ID_VIEW_MAP.put(R.id.viewsplittedvideobtn, 3);
        ID_VIEW_MAP.put(R.id.btnaddvideo, 4);
        ID_VIEW_MAP.put(R.id.addvideostext, 5);
        ID_VIEW_MAP.put(R.id.bottomlayout, 6);
        ID_VIEW_MAP.put(R.id.adviewcontainer, 7);
    }

    public VideoSplitterBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root ) {
        // 8 is the slot count: the root plus seven mapped ids. A new id in ID_VIEW_MAP needs this
        // count raised, or its slot falls outside the array.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8, null, ID_VIEW_MAP));
    }

    // Receives the views mapped once by the public constructor.
    private VideoSplitterBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Each cast must match the view at that slot. For example, slot 2 is backbtn and becomes
        // backButton, and slot 0, the root, becomes rootLayout.
        super(_bindingComponent,  _root, 0
                , (TextView) bindings[5]
                , (FrameLayout) bindings[7]
                , (ImageButton) bindings[2]
                , (RelativeLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (CoordinatorLayout) bindings[0]
                , (Toolbar) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        // Tags the root with this binding so data binding can find it again from the view.
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    // The layout declares no variables and observes no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
