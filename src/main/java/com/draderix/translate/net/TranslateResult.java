/*
 * Plain data holder for a translation reply: the language pair and one src/dst pair per translated
 * line. Field names copy the JSON keys, underscore included, so a name-based parser fills them; no
 * field holds error_code or error_msg.
 */
package com.draderix.translate.net;

import java.util.List;

/**
 * 翻译接口返回的 JSON：{"from":"zh","to":"en","trans_result":[{"src":"你好","dst":"Hello"}]}
 * 出错时只有 error_code / error_msg，trans_result 为 null
 */
public class TranslateResult {

    private String from;
    private String to;
    /**
     * Callers must null-check this before iterating; it has one entry per input line.
     */
    private List<TransResultBean> trans_result;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public List<TransResultBean> getTrans_result() {
        return trans_result;
    }

    public void setTrans_result(List<TransResultBean> trans_result) {
        this.trans_result = trans_result;
    }

    public static class TransResultBean {
        /**
         * 原文（一行）
         */
        private String src;
        /**
         * 译文
         */
        private String dst;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getDst() {
            return dst;
        }

        public void setDst(String dst) {
            this.dst = dst;
        }
    }
}
