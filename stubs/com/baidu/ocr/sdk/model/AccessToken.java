// Stand-in for the Baidu OCR SDK's AccessToken: the token OCR.initAccessToken hands out.
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private final String accessToken;
    private final long expiresTime;

    public AccessToken(String accessToken, long expiresTime) {
        this.accessToken = accessToken;
        this.expiresTime = expiresTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** when the token expires, in ms since the epoch */
    public long getExpiresTime() {
        return expiresTime;
    }
}
