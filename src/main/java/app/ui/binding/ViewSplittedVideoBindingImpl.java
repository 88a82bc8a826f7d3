/*
 * Concrete binding for the split-video viewing layout that finds its views once and hands them to
 * the abstract holder. No variables are bound, so rebinding only moves pendingFlags from 1, set by
 * construction or invalidateAll, to 0 in executeBindings. hasPendingBindings reports whether the
 * flag is non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellelin.whatsweb.R;

public class ViewSplittedVideoBindingImpl extends ViewSplittedVideoBinding{

    /**
     * Maps each view id to its array slot. Slot 0 is the root, so the ids take 1 to 10. Slot 9 is
     * bottomlayout, and so it feeds buttonLayout.
     */
    public static final SparseIntArray ID_VIEW_MAP;

    // Non-zero while bindings are pending.
    public long pendingFlags = -1L;
    static {
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(R.id.toolbar, 1);
        ID_VIEW_MAP.put(R.id.backbtn, 2);
        ID_VIEW_MAP.put(R.id.recyclerView, 3);
        ID_VIEW_MAP.put(R.id.nostories, 4);
        ID_VIEW_MAP.put(R.id.progressbar, 5);
        ID_VIEW_MAP.put(R.id.buttonlayout, 6);
        ID_VIEW_MAP.put(R.id.saveordeletebtn, 7);
        ID_VIEW_MAP.put(R.id.sharebtn, 8);
        ID_VIEW_MAP.put(R.id.bottomlayout, 9);
        ID_VIEW_MAP.put(R.id.ad_view_container, 10);
    }

    public ViewSplittedVideoBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root ) {
        // 11 slots cover the root plus ten mapped ids. Adding an id to ID_VIEW_MAP means raising
        // this count, or the new slot falls outside the array.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, null, ID_VIEW_MAP));
    }

    // Receives the views mapped once by the public constructor.
    private ViewSplittedVideoBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slots are read in parameter order, not slot order: 10 (ad_view_container) comes first
        // and 1 (toolbar) last. A cast that does not match the view at its slot fails with
        // ClassCastException when the binding is built.
        super(_bindingComponent,  _root, 0
                , (FrameLayout) bindings[10]
                , (ImageButton) bindings[2]
                , (RelativeLayout) bindings[9]
                , (LinearLayout) bindings[6]
                , (CoordinatorLayout) bindings[0]
                , (ImageView) bindings[4]
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[3]
                , (ImageButton) bindings[7]
                , (ImageButton) bindings[8]
                , (Toolbar) bindings[1]
        );
        this.rootLayout.setTag(null);
        // Tags the root with this binding, which lets data binding return it for that view later.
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
