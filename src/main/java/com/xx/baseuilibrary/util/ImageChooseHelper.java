package com.xx.baseuilibrary.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes one picture with the camera or from the gallery for an activity and hands it over as a
 * JPEG file in dirPath: scaled down to fit width x height (when set) at compressQuality, or, with
 * isCrop, cropped by the system crop screen to width x height. The activity passes its
 * onActivityResult on to this helper. Built with {@link Builder}.
 */
public class ImageChooseHelper {

    /** Gets the chosen picture: its Uri and the file written. */
    public interface OnFinishChooseImageListener {
        void onFinish(Uri uri, File file);
    }

    private static final int REQUEST_CAMERA = 0x3a01;
    private static final int REQUEST_GALLERY = 0x3a02;
    private static final int REQUEST_CROP = 0x3a03;

    private Activity activity;
    private String authority;
    private String dirPath;
    private boolean crop;
    private int compressQuality = 100;
    private int width;
    private int height;
    private OnFinishChooseImageListener listener;

    private File cameraFile;
    private File cropFile;

    private ImageChooseHelper() {
    }

    /** Opens the camera; the photo is written to a file of dirPath. */
    public void startCamearPic() {
        cameraFile = newFile("camera_");
        Uri output = FileProvider.getUriForFile(activity, authority, cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Opens the gallery to pick one picture. */
    public void startImageChoose() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** To be called from the activity's onActivityResult; other request codes are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (cameraFile != null && cameraFile.length() > 0) {
                    handle(FileProvider.getUriForFile(activity, authority, cameraFile));
                }
                break;
            case REQUEST_GALLERY:
                if (data != null && data.getData() != null) handle(data.getData());
                break;
            case REQUEST_CROP:
                if (cropFile != null && cropFile.length() > 0 && listener != null) {
                    listener.onFinish(Uri.fromFile(cropFile), cropFile);
                }
                break;
            default:
                break;
        }
    }

    private void handle(Uri uri) {
        if (crop) {
            startCrop(uri);
            return;
        }
        File file = compress(uri);
        if (file != null && listener != null) listener.onFinish(uri, file);
    }

    private void startCrop(Uri uri) {
        cropFile = newFile("crop_");
        Uri output = FileProvider.getUriForFile(activity, authority, cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(uri, "image/*")
                .putExtra("crop", "true")
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        if (width > 0 && height > 0) {
            intent.putExtra("aspectX", width).putExtra("aspectY", height)
                    .putExtra("outputX", width).putExtra("outputY", height);
        }
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** Writes the picture as a JPEG scaled down to fit width x height; null if it cannot be read. */
    private File compress(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sample = 1;
            if (width > 0 && height > 0) {
                while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2;
            }
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) return null;
            if (width > 0 && height > 0 && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
                float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                if (scaled != bitmap) bitmap.recycle();
                bitmap = scaled;
            }
            File file = newFile("image_");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, out);
            }
            bitmap.recycle();
            return file;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File newFile(String prefix) {
        File dir = dirPath != null ? new File(dirPath) : activity.getExternalFilesDir(null);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) dir = activity.getCacheDir();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /** Settings of an ImageChooseHelper. */
    public static class Builder {
        private final ImageChooseHelper helper = new ImageChooseHelper();

        public Builder setUpActivity(Activity activity) {
            helper.activity = activity;
            return this;
        }

        /** Authority of the app's FileProvider, for the camera's output file. */
        public Builder setAuthority(String authority) {
            helper.authority = authority;
            return this;
        }

        /** Folder of the files written. */
        public Builder setDirPath(String dirPath) {
            helper.dirPath = dirPath;
            return this;
        }

        public Builder isCrop(boolean crop) {
            helper.crop = crop;
            return this;
        }

        /** JPEG quality, 0-100. */
        public Builder setCompressQuality(int quality) {
            helper.compressQuality = quality;
            return this;
        }

        /** Size in pixels the picture is fitted (or cropped) to. */
        public Builder setSize(int width, int height) {
            helper.width = width;
            helper.height = height;
            return this;
        }

        public Builder setOnFinishChooseImageListener(OnFinishChooseImageListener listener) {
            helper.listener = listener;
            return this;
        }

        public ImageChooseHelper create() {
            return helper;
        }
    }
}
