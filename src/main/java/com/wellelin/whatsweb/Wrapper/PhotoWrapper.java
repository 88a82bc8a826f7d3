/*
 * Serializable holder with empty-string defaults for path and name, unselected at first. The
 * setters store values as given, with no checks, so name and path need not match.
 */
package com.wellelin.whatsweb.Wrapper;

import java.io.Serializable;

/**
 * One file of an album: its path, name and whether it is selected.
 */
public class PhotoWrapper implements Serializable {
    private String filePath = "";
    private String filename = "";
    private boolean isselected;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
