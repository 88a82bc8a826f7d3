/*
 * Dialog confirm handler for bulk deletion in SavedMediaActivity. It walks the activity's albums
 * and each album's photo wrappers, deleting the file behind every wrapper flagged as selected. It
 * then resets the adapter and calls loadMedia. It depends on three fields on the activity:
 * selectionMode, adapter and albums.
 */
package app.ads;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.FilteredAlbumAdapter;

import com.wellelin.whatsweb.Activities.SavedMediaActivity;
import com.wellelin.whatsweb.Wrapper.AlbumWrapper;
import com.wellelin.whatsweb.Wrapper.PhotoWrapper;

import java.io.File;
import java.util.Collection;
import java.util.List;

/**
 * Deletes every selected file, leaves selection mode, reloads the media and then goes back
 * through the activity's onBackPressed, which hides the action bar.
 */
public final class DeleteSelectedClickListener implements DialogInterface.OnClickListener {
    public final SavedMediaActivity activity;

    public DeleteSelectedClickListener(SavedMediaActivity savedMediaActivity) {
        this.activity = savedMediaActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        FilteredAlbumAdapter filteredAlbumAdapter;
        // Outside selection mode no file is touched; only onBackPressed runs.
        if (this.activity.selectionMode) {
            // Selection mode is cleared before any check, so it ends up off even when the adapter
            // is null or there are no albums.
            this.activity.selectionMode = false;
            if (this.activity.adapter != null) {
                List<AlbumWrapper> list = this.activity.albums;
                // With an empty album list, no file is deleted and the adapter is not reset, but
                // loadMedia below still runs.
                if (list.size() > 0) {
                    Collection collection = this.activity.albums;
                    int size = collection.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        List<AlbumWrapper> list2 = this.activity.albums;
                        Collection collection2 = list2.get(i2).getPhotoWrapperList();
                        int size2 = collection2.size();
                        for (int i3 = 0; i3 < size2; i3++) {
                            List<AlbumWrapper> list3 = this.activity.albums;
                            Object obj = list3.get(i2).getPhotoWrapperList().get(i3);
                            // Only wrappers whose selected flag is set lose their file. The
                            // boolean from delete is ignored, so a file that cannot be removed
                            // goes unreported and the loop simply moves on.
                            if (((PhotoWrapper) obj).isIsselected()) {
                                List<AlbumWrapper> list4 = this.activity.albums;
                                Object obj2 = list4.get(i2).getPhotoWrapperList().get(i3);
                                new File(((PhotoWrapper) obj2).getFilePath()).delete();
                            }
                        }
                    }
                    filteredAlbumAdapter = this.activity.adapter;
                    // Clearing selectable and notifying the adapter redraws the rows without
                    // selection controls before loadMedia rebuilds the media.
                    filteredAlbumAdapter.selectable = false;
                    RecyclerView.Adapter recyclerAdapter = this.activity.adapter;
                    recyclerAdapter.notifyDataSetChanged();
                }
            }
            this.activity.loadMedia();
        }
        this.activity.onBackPressed();
    }
}
