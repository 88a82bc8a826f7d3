/*
 * Serializable holder whose file list starts empty and is stored and returned by reference.
 * filessize is set on its own and is not recomputed from the list.
 */
package com.wellelin.whatsweb.Wrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of files with the same content, and their combined size.
 */
public class DuplicateWrapper implements Serializable {
    private List<StoryWrapper> filelist = new ArrayList<>();
    private double filessize;

    public List<StoryWrapper> getFilelist() {
        return filelist;
    }

    public void setFilelist(List<StoryWrapper> filelist) {
        this.filelist = filelist;
    }

    public double getFilessize() {
        return filessize;
    }

    public void setFilessize(double filessize) {
        this.filessize = filessize;
    }
}
