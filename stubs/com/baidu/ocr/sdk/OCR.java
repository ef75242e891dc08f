/*
 * Stand-in for the Baidu OCR cloud client. The recognition service cannot be reached here, so
 * initAccessToken and every recognize call answer through the listener's onError with an
 * OCRError (SERVICE_NOT_AVAILABLE), posted to the main thread. No network call is made.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

public class OCR {
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        notAvailable(listener);
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        notAvailable(listener);
    }

    private void notAvailable(OnResultListener<?> listener) {
        if (listener != null) {
            main.post(() -> listener.onError(new OCRError(OCRError.SERVICE_NOT_AVAILABLE,
                    "OCR service not available in this build")));
        }
    }
}
