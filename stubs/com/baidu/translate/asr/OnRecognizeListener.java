// Stand-in for the Baidu speech-translation SDK's recognition listener, called on the main thread.
package com.baidu.translate.asr;

import com.baidu.translate.asr.data.RecognitionResult;

public interface OnRecognizeListener {

    /** resultType: the final result */
    int TYPE_FINAL_RESULT = 0;
    /** resultType: an intermediate result */
    int TYPE_PARTIAL_RESULT = 1;

    void onRecognized(int resultType, RecognitionResult result);
}
