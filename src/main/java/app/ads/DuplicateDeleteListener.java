/*
 * Confirm handler that keeps the first file of every duplicate group in DuplicateActivity and
 * deletes the others. It then drops groups left with one file or none, refreshes the adapter and
 * leaves the screen through onBackPressed. Both loops change lists while walking them, so their
 * index handling keeps every entry checked.
 */
package app.ads;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.wellelin.whatsweb.Activities.DuplicateActivity;
import com.wellelin.whatsweb.Application.MyApplication;

import java.io.File;

public class DuplicateDeleteListener implements DialogInterface.OnClickListener {
    public final DuplicateActivity activity;

    public DuplicateDeleteListener(DuplicateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApplication.active = true;
        for (int i = 0; i < activity.duplicateGroups.size(); i++) {
            // keep the first file of each group and delete the other copies
            int j = 1;
            // j advances only when nothing was removed, because remove(j) shifts the next entry
            // into slot j. Example: with [a, b, c] and both copies deleted, two removals at index
            // 1 leave [a].
            while (j < activity.duplicateGroups.get(i).getFilelist().size()) {
                File file = new File(activity.duplicateGroups.get(i).getFilelist().get(j).getFilePath());
                // A file that no longer exists counts as deleted, so its entry is still removed.
                if (file.delete() || !file.exists()) {
                    activity.duplicateGroups.get(i).getFilelist().remove(j);
                } else {
                    // a copy that could not be deleted stays in its group
                    j++;
                }
            }
        }

        for (int i = 0; i < activity.duplicateGroups.size(); i++) {

            if (activity.duplicateGroups.get(i).getFilelist().size() <= 1) {
                // i-- cancels the loop's i++, so the group shifted into slot i is checked as well.
                activity.duplicateGroups.remove(i);
                i--;
            }
        }
        RecyclerView.Adapter adapter = activity.adapter;
        // With a null adapter the redraw is skipped; the group list is still updated.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        activity.onBackPressed();
    }
}
