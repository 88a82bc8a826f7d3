/*
 * One shared instance that ignores the click, leaving the dialog to close itself by default.
 */
package app.ads;

import android.content.DialogInterface;

public final class SavedMediaNoOpListener implements DialogInterface.OnClickListener {
    public static final SavedMediaNoOpListener instance = new SavedMediaNoOpListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
