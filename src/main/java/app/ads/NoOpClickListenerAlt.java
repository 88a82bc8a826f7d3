/*
 * A second stateless do-nothing handler; BillingEventListener passes its INSTANCE for the Later
 * and OK buttons of the purchase dialogs.
 */
package app.ads;

import android.content.DialogInterface;

public final class NoOpClickListenerAlt implements DialogInterface.OnClickListener {
    public static final NoOpClickListenerAlt INSTANCE = new NoOpClickListenerAlt();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
