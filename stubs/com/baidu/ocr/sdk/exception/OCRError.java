/* Stand-in for the Baidu OCR error: an error code and a message. */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /** This stand-in's code: the OCR service is not available here. */
    public static final int SERVICE_NOT_AVAILABLE = -1;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
