// Stand-in for the Baidu OCR SDK's GeneralResult: general text recognition, JSON
// {"log_id", "words_result_num", "words_result": [{"words": "<line>"}, ...]}.
package com.baidu.ocr.sdk.model;

public class GeneralResult extends ResponseResult {
}
