/*
 * A mutable value object describing one file entry, built by the five-argument constructor or
 * through setters. It does no checking, so any field may be null or 0.
 */
package com.draderix.translate.bean;

/**
 * 媒体库中的一个文档：标题、路径、大小（字节数的文本）、最后修改时间（毫秒）、类型图标
 */
public class Document {

    private String title;
    private String path;
    /**
     * Size is kept as text rather than a number, so sorting or comparing files by size needs
     * parsing first.
     */
    private String size;
    private long lastModifyTime;
    /**
     * Holds an int drawable resource id chosen per file type, and stays 0 when left unset.
     */
    private int typeDrawable;

    public Document() {
    }

    public Document(String title, String path, String size, long lastModifyTime, int typeDrawable) {
        this.title = title;
        this.path = path;
        this.size = size;
        this.lastModifyTime = lastModifyTime;
        this.typeDrawable = typeDrawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getTypeDrawable() {
        return typeDrawable;
    }

    public void setTypeDrawable(int typeDrawable) {
        this.typeDrawable = typeDrawable;
    }
}
