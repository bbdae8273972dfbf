/*
 * Holds the JSON body of the ApiService calls that return a single object, with the nested
 * DataBean carrying whatever fields that call fills in.
 */
package com.draderix.translate.bean;

/**
 * 后台接口的通用返回：code（"200" 为成功）、msg 和 data
 * （开屏开关 screenStatus，版本信息 content / versionName / versionCode / apkFileUrl）
 */
public class BaseDataListBean {

    /**
     * Gson, wired in Api, matches field names to JSON keys, so renaming a field stops it being
     * filled. A key missing from the response leaves its field null.
     */
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One shape serves both the splash switch and the version calls, so in any response only the
     * fields that call sends are set and the rest stay null or 0.
     */
    public static class DataBean {
        /**
         * 开屏广告开关："0" 关闭
         */
        private String screenStatus;
        /**
         * 更新内容
         */
        private String content;
        private String versionName;
        /**
         * Because versionCode is an int, a missing versionCode reads as 0 rather than null.
         */
        private int versionCode;
        private String apkFileUrl;

        public String getScreenStatus() {
            return screenStatus;
        }

        public void setScreenStatus(String screenStatus) {
            this.screenStatus = screenStatus;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getApkFileUrl() {
            return apkFileUrl;
        }

        public void setApkFileUrl(String apkFileUrl) {
            this.apkFileUrl = apkFileUrl;
        }
    }
}
