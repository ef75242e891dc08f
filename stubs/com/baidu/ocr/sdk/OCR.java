/*
 * Stand-in for the Baidu OCR cloud client, which cannot be reached here; no network call is made.
 * recognizeGeneralBasic reads no picture: when a text file of the same name lies beside the photo
 * (photo.jpg -> photo.txt), its non-empty lines are the recognised words, answered through
 * onResult in the service's JSON form ({"words_result_num": n, "words_result": [{"words": line}]}).
 * Else, and for initAccessToken, onError with an OCRError (SERVICE_NOT_AVAILABLE). Answers are
 * posted to the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
        File photo = params.getImageFile();
        File words = photo == null ? null : new File(photo.getParentFile(), photo.getName().replaceFirst("\\.[^.]*$", "") + ".txt");
        if (words == null || !words.isFile()) {
            notAvailable(listener);
            return;
        }
        try {
            JSONArray list = new JSONArray();
            for (String line : Files.readAllLines(words.toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) list.put(new JSONObject().put("words", line.trim()));
            }
            GeneralResult result = new GeneralResult(new JSONObject()
                    .put("words_result_num", list.length()).put("words_result", list).toString());
            if (listener != null) main.post(() -> listener.onResult(result));
        } catch (IOException | JSONException e) {
            if (listener != null) main.post(() -> listener.onError(new OCRError(OCRError.SERVICE_NOT_AVAILABLE, String.valueOf(e))));
        }
    }

    private void notAvailable(OnResultListener<?> listener) {
        if (listener != null) {
            main.post(() -> listener.onError(new OCRError(OCRError.SERVICE_NOT_AVAILABLE,
                    "OCR service not available in this build")));
        }
    }
}
