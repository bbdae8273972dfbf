/*
 * A plain value holder for one row of a language list, filled either at once by the four-argument
 * constructor or field by field through the setters.
 */
package com.draderix.translate.bean;

/**
 * 语言选择列表的一项：名称、说明、国旗图片（drawable 资源 id）、选中状态（0 未选中）
 */
public class BaseLanguageInfo {

    private String name;
    private String desc;
    private int imagePath;
    private int state;

    /**
     * Leaves name and desc null and both ints 0, so an item built this way starts with state 0.
     */
    public BaseLanguageInfo() {
    }

    public BaseLanguageInfo(String name, String desc, int imagePath, int state) {
        this.name = name;
        this.desc = desc;
        this.imagePath = imagePath;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImagePath() {
        return imagePath;
    }

    public void setImagePath(int imagePath) {
        this.imagePath = imagePath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
