/*
 * Dialog button handler for DuplicateActivity with an empty click method; the stored activity is
 * not used in the shown code.
 */
package app.ads;

import android.content.DialogInterface;

import com.wellelin.whatsweb.Activities.DuplicateActivity;

public class DuplicateNoOpListener implements DialogInterface.OnClickListener {
    public final DuplicateActivity activity;

    public DuplicateNoOpListener(DuplicateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
