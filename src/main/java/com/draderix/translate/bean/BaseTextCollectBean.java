package com.draderix.translate.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 收藏的翻译（greenDAO 实体，表 BASE_TEXT_COLLECT_BEAN）
 */
@Entity
public class BaseTextCollectBean {

    @Id(autoincrement = true)
    private Long id;
    private String descLanguageOne;
    private String descLanguageTwo;
    private String typeOne;
    private String typeTwo;
    private long time;

    @Generated
    public BaseTextCollectBean(Long id, String descLanguageOne, String descLanguageTwo, String typeOne, String typeTwo, long time) {
        this.id = id;
        this.descLanguageOne = descLanguageOne;
        this.descLanguageTwo = descLanguageTwo;
        this.typeOne = typeOne;
        this.typeTwo = typeTwo;
        this.time = time;
    }

    @Generated
    public BaseTextCollectBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescLanguageOne() {
        return this.descLanguageOne;
    }

    public void setDescLanguageOne(String descLanguageOne) {
        this.descLanguageOne = descLanguageOne;
    }

    public String getDescLanguageTwo() {
        return this.descLanguageTwo;
    }

    public void setDescLanguageTwo(String descLanguageTwo) {
        this.descLanguageTwo = descLanguageTwo;
    }

    public String getTypeOne() {
        return this.typeOne;
    }

    public void setTypeOne(String typeOne) {
        this.typeOne = typeOne;
    }

    public String getTypeTwo() {
        return this.typeTwo;
    }

    public void setTypeTwo(String typeTwo) {
        this.typeTwo = typeTwo;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
