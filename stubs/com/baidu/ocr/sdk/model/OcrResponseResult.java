// Stand-in for the Baidu OCR SDK's OcrResponseResult: a card recogniser's answer, JSON
// {"log_id", "words_result_num", "words_result": {"<field>": {"words": "<value>"}, ...}}.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult extends ResponseResult {
}
