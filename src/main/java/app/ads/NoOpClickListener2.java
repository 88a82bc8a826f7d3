package app.ads;

import android.content.DialogInterface;

/**
 * Shared stateless instance whose click does nothing beyond closing the dialog.
 */
public final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    public static final NoOpClickListener2 instance = new NoOpClickListener2();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
