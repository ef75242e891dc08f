/* Stand-in for the Baidu OCR access token (never issued here: the service is not available). */
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
