/*
 * Shows the system image picker and returns file paths for what was picked, with a camera capture
 * offered beside the picker when the launching intent asks for it. onCreate builds the chooser
 * only on a fresh start; a recreated activity restores the pending camera file from saved state
 * and waits for the result already in flight. onActivityResult starts the list with the intent's
 * default paths. It adds the camera shot only when nothing was picked and that file has bytes,
 * then copies each picked content Uri until the count is reached. newImageFile and copyToFile both
 * write under the cache folder, so the returned paths point at the app's own copies.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The screen MultiImageSelector opens: the system gallery (with the camera offered beside it when
 * asked), whose picks are copied to files of the app and added after the origin paths, up to the
 * count; the result is RESULT_OK with "select_result", or RESULT_CANCELED.
 */
public class MultiImageSelectorActivity extends Activity {

    /**
     * Intent extra keys that MultiImageSelector fills when it starts this screen.
     */
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_SELECT_COUNT = "max_select_count";
    static final String EXTRA_SELECT_MULTI = "select_count_mode";
    static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    private static final int REQUEST_PICK = 100;
    /**
     * Key under which the camera file's path survives recreation, so a shot taken while the
     * activity was destroyed is still found.
     */
    private static final String STATE_CAMERA_FILE = "camera_file";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            if (path != null) cameraFile = new File(path);
            // Returning here keeps a recreated activity from launching a second chooser; the first
            // chooser's result still arrives in onActivityResult.
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is the default when the extra is absent; with false the picker
        // returns a single Uri.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_SELECT_MULTI, true));
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true)) {
            cameraFile = newImageFile();
            try {
                // Throws IllegalArgumentException when the authority's provider does not cover the
                // cache folder; that case is handled below.
                Uri output = FileProvider.getUriForFile(this, Config.PROJECT_AUTHORITY, cameraFile);
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, output)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            } catch (IllegalArgumentException e) {
                // The provider does not share this folder: the gallery alone is offered.
                cameraFile = null;
            }
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (origin != null) result.addAll(origin);
        int max = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);

        ArrayList<Uri> picked = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) picked.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            picked.add(data.getData());
        }
        // The capture returns no Uri, so an empty pick together with a non-empty camera file means
        // a photo was taken. For example, 0 picked and a file of 2 MB adds that file's path.
        if (picked.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
            result.add(cameraFile.getAbsolutePath());
        }
        for (Uri uri : picked) {
            // Copying stops once the count is met, so 8 origin paths and a max of 9 copy one
            // picked image. The trim after the loop covers an origin that is already longer than
            // max.
            if (result.size() >= max) break;
            String path = copyToFile(uri);
            if (path != null) result.add(path);
        }
        while (result.size() > max) result.remove(result.size() - 1);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, result));
        finish();
    }

    private File newImageFile() {
        File dir = new File(getCacheDir(), "multi_image_selector");
        if (!dir.exists()) dir.mkdirs();
        // nanoTime keeps apart the names of files created one right after another.
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    /** Copies the picked image into a file of the app; null if it cannot be read. */
    private String copyToFile(Uri uri) {
        File file = newImageFile();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Some providers return null from openInputStream; no path is reported then.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            // Removes the partial copy so a failed read leaves no file behind.
            file.delete();
            return null;
        }
    }
}
