// Stand-in for the Baidu OCR SDK's GeneralParams: the picture for general text recognition, and
// whether the text's direction is to be detected (tesseract's orientation detection).
package com.baidu.ocr.sdk.model;

public class GeneralParams extends OcrRequestParams {

    private boolean detectDirection;

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public boolean isDetectDirection() {
        return detectDirection;
    }
}
