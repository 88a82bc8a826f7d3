package app.media.scan;

// Marker interface; declares no methods.
public interface MediaListener {
}
