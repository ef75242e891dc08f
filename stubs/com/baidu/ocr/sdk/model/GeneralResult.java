/* Stand-in for the Baidu OCR general-recognition result: the raw JSON answer. */
package com.baidu.ocr.sdk.model;

public class GeneralResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
