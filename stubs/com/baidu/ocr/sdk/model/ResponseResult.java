// Stand-in for the Baidu OCR SDK's ResponseResult: an OCR answer as its JSON text and log id.
package com.baidu.ocr.sdk.model;

public class ResponseResult {

    private String jsonRes;
    private long logId;

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }
}
