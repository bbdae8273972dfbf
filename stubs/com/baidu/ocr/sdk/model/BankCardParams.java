// Stand-in for the Baidu OCR SDK's BankCardParams: the picture for the bank-card recogniser.
package com.baidu.ocr.sdk.model;

public class BankCardParams extends OcrRequestParams {
}
