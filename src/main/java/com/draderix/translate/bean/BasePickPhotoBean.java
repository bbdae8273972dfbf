package com.draderix.translate.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 多图识别：每张图片的路径和识别文字（greenDAO 实体，表 BASE_PICK_PHOTO_BEAN）
 */
@Entity
public class BasePickPhotoBean {

    @Id(autoincrement = true)
    private Long id;
    private String path;
    private String text;
    private long time;

    @Generated
    public BasePickPhotoBean(Long id, String path, String text, long time) {
        this.id = id;
        this.path = path;
        this.text = text;
        this.time = time;
    }

    @Generated
    public BasePickPhotoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
