/*
 * Binds one fixed row position to a NotificationUserAdapter and, on a click, forwards that
 * position to the adapter's cell click listener.
 */
package app.gallery;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public final NotificationUserAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        adapter.getCellClickListener().onItemClick(position);
    }

    public PositionClickListener(NotificationUserAdapter notificationUserAdapter, int i) {
        this.adapter = notificationUserAdapter;
        this.position = i;
    }
}
