// Stand-in for the Baidu speech-translation SDK's Language: the languages the client hears and
// translates into, each with its code on the translate API.
package com.baidu.translate.asr.data;

public enum Language {
    Chinese("zh"),
    English("en"),
    German("de"),
    French("fra"),
    Korean("kor"),
    Japanese("jp"),
    Russian("ru"),
    Spanish("spa"),
    Portuguese("pt"),
    Arabic("ara"),
    Thai("th");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    /** the language's code on the translate API (q, from, to) */
    public String getCode() {
        return code;
    }
}
