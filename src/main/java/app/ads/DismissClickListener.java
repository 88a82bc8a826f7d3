/*
 * Shared do-nothing dialog button handler; the AlertDialog still closes itself when the button is
 * pressed.
 */
package app.ads;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
