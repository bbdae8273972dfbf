/*
 * Thin wrappers over the OCR SDK's document recognizers. Each public method turns a file path into
 * request parameters and passes them to the SDK singleton for the given context. It also adapts
 * the SDK listener to OCRCallBack, so callers see succeed with the typed result or failed with the
 * SDK error. Bank cards use their own parameter type; the other four share one builder.
 */
package com.draderix.translate.ui.main.activity.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.ResponseResult;

import java.io.File;

/**
 * 证件识别: 营业执照、护照、户口本、行驶证、银行卡。结果在主线程回调 OCRCallBack。
 */
public class OCRManager {

    public interface OCRCallBack<T> {
        void succeed(T result);

        void failed(OCRError error);
    }

    /**
     * 识别结果的 JSON 文本。
     */
    public static String getResult(ResponseResult result) {
        // Gives the reply exactly as the SDK delivered it, for callers that parse fields
        // themselves.
        return result.getJsonRes();
    }

    /**
     * 营业执照
     */
    public static void recognizeBusinessLicense(Context context, String filePath, final OCRCallBack<OcrResponseResult> callBack) {
        // Only the image file is set, so the SDK's defaults apply to every other request option.
        OCR.getInstance(context).recognizeBusinessLicense(params(filePath), listener(callBack));
    }

    /**
     * 护照
     */
    public static void recognizePassportLicense(Context context, String filePath, final OCRCallBack<OcrResponseResult> callBack) {
        OCR.getInstance(context).recognizePassport(params(filePath), listener(callBack));
    }

    /**
     * 户口本
     */
    public static void recognizeHukouLicense(Context context, String filePath, final OCRCallBack<OcrResponseResult> callBack) {
        OCR.getInstance(context).recognizeHouseholdRegister(params(filePath), listener(callBack));
    }

    /**
     * 行驶证
     */
    public static void recognizeDrivingLicense(Context context, String filePath, final OCRCallBack<OcrResponseResult> callBack) {
        OCR.getInstance(context).recognizeDrivingLicense(params(filePath), listener(callBack));
    }

    /**
     * 银行卡
     */
    public static void recognizeBankCard(Context context, String filePath, final OCRCallBack<BankCardResult> callBack) {
        BankCardParams params = new BankCardParams();
        // Only the image file is set, as in params.
        params.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeBankCard(params, listener(callBack));
    }

    private static OcrRequestParams params(String filePath) {
        OcrRequestParams params = new OcrRequestParams();
        params.setImageFile(new File(filePath));
        return params;
    }

    /**
     * One generic adapter serves both the OcrResponseResult and the BankCardResult calls.
     */
    private static <T> OnResultListener<T> listener(final OCRCallBack<T> callBack) {
        return new OnResultListener<T>() {
            @Override
            public void onResult(T result) {
                // A null callback is allowed; the result or error is then dropped without notice.
                if (callBack != null) {
                    callBack.succeed(result);
                }
            }

            @Override
            public void onError(OCRError error) {
                if (callBack != null) {
                    callBack.failed(error);
                }
            }
        };
    }
}
