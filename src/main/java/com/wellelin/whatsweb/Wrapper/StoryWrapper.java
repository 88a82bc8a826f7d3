/*
 * Serializable holder for one file's facts, with empty strings, zero numbers and no selection by
 * default. Nothing is derived: each setter stores its value as given, so date, size and type stay
 * whatever the filling code put in.
 */
package com.wellelin.whatsweb.Wrapper;

import java.io.Serializable;

/**
 * One media file of a list: its path, name, date, size, type and whether it is selected.
 */
public class StoryWrapper implements Serializable {
    private String filePath = "";
    private String fileName = "";
    private long creationdate;
    /**
     * A long, so that lengths beyond the int range still fit.
     */
    private long filelenght;
    private String type = "";
    private boolean isslected;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(long creationdate) {
        this.creationdate = creationdate;
    }

    public long getFilelenght() {
        return filelenght;
    }

    public void setFilelenght(long filelenght) {
        this.filelenght = filelenght;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isIsslected() {
        return isslected;
    }

    public void setIsslected(boolean isslected) {
        this.isslected = isslected;
    }
}
