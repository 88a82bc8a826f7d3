/*
 * Plain serializable holder whose defaults are an empty title, a zero size and an empty mutable
 * list. The list is stored and returned by reference, so edits made through the getter change the
 * album itself. Nothing here recomputes filesize from the list.
 */
package com.wellelin.whatsweb.Wrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of files with their total size and whether the group is selected.
 */
public class AlbumWrapper implements Serializable {
    private String title = "";
    private double filesize;
    private List<PhotoWrapper> photoWrapperList = new ArrayList<>();
    private boolean isselected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getFilesize() {
        return filesize;
    }

    public void setFilesize(double filesize) {
        this.filesize = filesize;
    }

    public List<PhotoWrapper> getPhotoWrapperList() {
        return photoWrapperList;
    }

    public void setPhotoWrapperList(List<PhotoWrapper> photoWrapperList) {
        this.photoWrapperList = photoWrapperList;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
