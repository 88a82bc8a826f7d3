/*
 * Receives taps and long presses on gallery items by position, and on nested images by parent and
 * child position.
 */
package app.ui.click;

public interface GalleryClickListener {
    void OnTitleClick(int position);

    void OnImageClick(int position);

    void OnChildImageClick(int parentPosition, int childPosition);

    void OnImageLongClick(int position);

    void OnChildImageLongClick(int parentPosition, int childPosition);
}
