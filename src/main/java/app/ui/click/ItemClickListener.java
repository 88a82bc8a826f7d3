/*
 * Reports a tap on the item at the given position.
 */
package app.ui.click;

public interface ItemClickListener {
    void onItemClick(int position);
}
