// Stand-in for the Baidu OCR SDK's BankCardResult: the bank-card recogniser's answer, JSON
// {"log_id", "result": {"bank_card_number", "valid_date", "bank_card_type", "bank_name"}}
// (each field present when its line was found on the card).
package com.baidu.ocr.sdk.model;

public class BankCardResult extends ResponseResult {
}
