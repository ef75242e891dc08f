/*
 * Stand-in for the zxing QR/barcode scanner screen (a camera device stand-in: no camera here).
 * It finishes at once with RESULT_CANCELED and no "codedContent" extra. Needs an <activity>
 * entry in the manifest.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
