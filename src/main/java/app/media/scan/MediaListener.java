package app.media.scan;

// Receives the option picked in GalleryDialog: 1 camera, 2 camcorder, 3 recorder, 4 gallery, 5 documents.
public interface MediaListener {
    void onOptionSelected(int index);
}
