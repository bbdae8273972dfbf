// Stand-in for the Baidu OCR SDK's OCRError: a failed OCR call. getMessage() reads
// "[<errorCode>] <message>", so callers can look for the code in it.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    /** the picture could not be read */
    public static final int IMAGE_FORMAT_ERROR = 216201;
    /** the recogniser could not be run */
    public static final int SERVICE_INTERNAL_ERROR = 282000;
    /** no field of the card template was found in the picture */
    public static final int TARGET_RECOGNIZE_ERROR = 282103;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super("[" + errorCode + "] " + message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
