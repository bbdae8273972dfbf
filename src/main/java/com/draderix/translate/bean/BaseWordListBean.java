/*
 * Holds the JSON body of the ApiService calls that return a list, where each item is a DataBean
 * with an int id, a title and a url.
 */
package com.draderix.translate.bean;

import java.util.List;

/**
 * 后台列表接口的返回：code、msg 和 data 列表（注册应用时为空列表，办公列表时为各项）
 */
public class BaseWordListBean {

    private String code;
    private String msg;
    /**
     * Gson fills this from the response array. If the response has no data key, the field stays
     * null rather than an empty list, so callers that iterate it need a null check first.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
