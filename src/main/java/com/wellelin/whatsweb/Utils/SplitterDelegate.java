package com.wellelin.whatsweb.Utils;

/**
 * Callbacks of a Splitter run, called on the splitting thread.
 */
public interface SplitterDelegate {
    void started();

    /**
     * part is the 1-based number of parts finished and path the finished part file.
     */
    void progress(int part, String path);

    void completed();
}
