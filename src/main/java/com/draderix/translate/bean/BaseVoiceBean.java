/*
 * A mutable holder for one conversation row. It has only the default constructor, so every field
 * stays null or 0 until a setter fills it.
 */
package com.draderix.translate.bean;

/**
 * 对话翻译的一行：type 为 "left" 显示在左侧，否则在右侧；
 * textTopLeft 原文，textBottomLeft 译文，两侧头像为 drawable 资源 id
 */
public class BaseVoiceBean {

    private String type;
    /**
     * Both image fields hold int resource ids. An unset one stays 0, which Android treats as no
     * resource, so a row built without them has no image id to show.
     */
    private int imageLeftPath;
    private int imageRightPath;
    private String textTopLeft;
    private String textBottomLeft;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getImageLeftPath() {
        return imageLeftPath;
    }

    public void setImageLeftPath(int imageLeftPath) {
        this.imageLeftPath = imageLeftPath;
    }

    public int getImageRightPath() {
        return imageRightPath;
    }

    public void setImageRightPath(int imageRightPath) {
        this.imageRightPath = imageRightPath;
    }

    public String getTextTopLeft() {
        return textTopLeft;
    }

    public void setTextTopLeft(String textTopLeft) {
        this.textTopLeft = textTopLeft;
    }

    public String getTextBottomLeft() {
        return textBottomLeft;
    }

    public void setTextBottomLeft(String textBottomLeft) {
        this.textBottomLeft = textBottomLeft;
    }
}
