/*
 * Wraps ImageChooseHelper without adding behaviour: each Builder setter forwards to an inner
 * ImageChooseHelper.Builder, and each call forwards to the built helper, so the activity still
 * passes its onActivityResult here. The one change is the listener, which turns the finished file
 * into a bitmap.
 */
package com.xx.baseutilslibrary.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.xx.baseuilibrary.util.ImageChooseHelper;

import java.io.File;

/**
 * The older picture helper: camera or gallery, optional crop, through the shared ImageChooseHelper;
 * the listener gets the picture as a bitmap and as its file.
 */
public class ImageChooseHelper2 {

    public interface OnFinishChooseAndCropImageListener {
        void onFinish(Bitmap bitmap, File file);
    }

    /**
     * Set only by create(), which is why instances come from the Builder alone.
     */
    private ImageChooseHelper helper;

    private ImageChooseHelper2() {
    }

    public void startCamearPic() {
        helper.startCamearPic();
    }

    public void startImageChoose() {
        helper.startImageChoose();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        helper.onActivityResult(requestCode, resultCode, data);
    }

    public static class Builder {
        private final ImageChooseHelper.Builder builder = new ImageChooseHelper.Builder();

        public Builder setUpActivity(Activity activity) {
            builder.setUpActivity(activity);
            return this;
        }

        public Builder setAuthority(String authority) {
            builder.setAuthority(authority);
            return this;
        }

        public Builder setDirPath(String dirPath) {
            builder.setDirPath(dirPath);
            return this;
        }

        public Builder isCrop(boolean crop) {
            builder.isCrop(crop);
            return this;
        }

        public Builder setCompressQuality(int quality) {
            builder.setCompressQuality(quality);
            return this;
        }

        public Builder setSize(int width, int height) {
            builder.setSize(width, height);
            return this;
        }

        public Builder setOnFinishChooseAndCropImageListener(final OnFinishChooseAndCropImageListener listener) {
            // Each finish decodes the whole file at full size. decodeFile gives null when the file
            // cannot be decoded, and the listener still gets the file. The listener is called
            // without a null check.
            builder.setOnFinishChooseImageListener((uri, file) ->
                    listener.onFinish(BitmapFactory.decodeFile(file.getAbsolutePath()), file));
            return this;
        }

        public ImageChooseHelper2 create() {
            ImageChooseHelper2 h = new ImageChooseHelper2();
            // Without setOnFinishChooseAndCropImageListener the inner helper has no listener and
            // finishes without telling anyone.
            h.helper = builder.create();
            return h;
        }
    }
}
