// Stand-in for the Baidu speech-translation SDK's recognition result: the recognised text, its
// translation, and an error code (0 = success) with its message.
package com.baidu.translate.asr.data;

public class RecognitionResult {

    private final String asrResult;
    private final String transResult;
    private final int error;
    private final String errorMsg;

    public RecognitionResult(String asrResult, String transResult, int error, String errorMsg) {
        this.asrResult = asrResult;
        this.transResult = transResult;
        this.error = error;
        this.errorMsg = errorMsg;
    }

    public String getAsrResult() {
        return asrResult;
    }

    public String getTransResult() {
        return transResult;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
