/*
 * Dialog button handler for ClearFullScreenActivity whose click does nothing; the held activity
 * reference is never read in the shown code.
 */
package app.ads;

import android.content.DialogInterface;

import com.wellelin.whatsweb.Activities.ClearFullScreenActivity;

public class ClearFullScreenNoOpListener implements DialogInterface.OnClickListener {
    public final ClearFullScreenActivity activity;

    public ClearFullScreenNoOpListener(ClearFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
