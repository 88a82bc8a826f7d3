/*
 * Concrete binding for the video splitter process layout. It finds its eighteen views once, hands
 * seventeen to the abstract holder and keeps the root coordinator itself. It has no variables, so
 * rebinding only clears pendingFlags: the flag is 1 after construction or invalidateAll and 0
 * after executeBindings, and hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellelin.whatsweb.R;

public class VideoSplitterProcessBindingImpl extends VideoSplitterProcessBinding {

    /**
     * Maps each view id to its array slot. Slot 0 is the root, so the ids take 1 to 17, each used
     * once.
     */
    public static final SparseIntArray ID_VIEW_MAP;

    /**
     * The root view, which the abstract holder has no field for.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    // Non-zero while bindings are pending.
    public long pendingFlags = -1L;

    static {
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(R.id.toolbar, 1);
        ID_VIEW_MAP.put(R.id.backbtn, 2);
        ID_VIEW_MAP.put(R.id.splitedvideorecyclerview, 3);
        ID_VIEW_MAP.put(R.id.videocardview, 4);
        ID_VIEW_MAP.put(R.id.vdoview, 5);
        ID_VIEW_MAP.put(R.id.playbutton, 6);
        ID_VIEW_MAP.put(R.id.durationbox, 7);
        ID_VIEW_MAP.put(R.id.minus, 8);
        ID_VIEW_MAP.put(R.id.durationtext, 9);
        ID_VIEW_MAP.put(R.id.plus, 10);
        ID_VIEW_MAP.put(R.id.sec, 11);
        ID_VIEW_MAP.put(R.id.approxparts, 12);
        ID_VIEW_MAP.put(R.id.alldonetext, 13);
        ID_VIEW_MAP.put(R.id.vdosplit, 14);
        ID_VIEW_MAP.put(R.id.share_video, 15);
        ID_VIEW_MAP.put(R.id.save_videos, 16);
        ID_VIEW_MAP.put(R.id.adslayout, 17);
    }

    public VideoSplitterProcessBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root ) {
        // 18 slots cover the root plus seventeen mapped ids. Raise this count with any id added to
        // ID_VIEW_MAP, or the new slot falls outside the array.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 18, null, ID_VIEW_MAP));
    }

    // Receives the views mapped once by the public constructor.
    private VideoSplitterProcessBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
       // Slots are read in the holder's parameter order, not slot order: 17 (adslayout) comes
       // first, then 13, 12 and so on down to 4 (videocardview). Each cast must match the view at
       // that slot.
       super(_bindingComponent,  _root, 0
                , (RelativeLayout) bindings[17]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (ImageButton) bindings[2]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[9]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[10]
                , (TextView) bindings[16]
                , (TextView) bindings[11]
                , (TextView) bindings[15]
                , (RecyclerView) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[14]
                , (VideoView) bindings[5]
                , (CardView) bindings[4]
       );
        // Slot 0 is the root. Its plain tag is cleared after mapping, while the keyed tag below
        // links it to this binding.
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks a rebind as due before scheduling it, so hasPendingBindings is true until
        // executeBindings runs.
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
