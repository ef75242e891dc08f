/* Replacement for ImageSelector (com.yancy.imageselector): opens ImageSelectorActivity for result;
   the caller gets request code 1002 with the picked file paths in the "select_result" extra. */
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    static final int IMAGE_REQUEST_CODE = 1002;
    static final String EXTRA_RESULT = "select_result";

    public static void open(Activity activity, ImageConfig config) {
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.EXTRA_CONFIG, config), IMAGE_REQUEST_CODE);
    }
}
