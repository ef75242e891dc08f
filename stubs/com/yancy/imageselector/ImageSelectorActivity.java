/* Replacement for ImageSelector (com.yancy.imageselector): a window-less activity (declare it with
   a translucent theme) that opens the system image picker, copies the picked images to the cache
   and returns their paths as the "select_result" string list. */
package com.yancy.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the pick to the system picker and answers with the paths of copies under the app cache,
 * unlike the library's own grid screen, which lists the images itself, offers a camera entry and
 * returns the paths of the chosen files themselves.
 */
public class ImageSelectorActivity extends Activity {
    static final String EXTRA_CONFIG = "image_config";
    private static final int REQUEST = 1;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageConfig config = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        max = config == null ? 1 : config.multiSelect ? config.maxSize - config.pathList.size() : 1;
        if (max <= 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (max > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(pick, null), REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST) return;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data != null ? data.getClipData() : null;
        if (clip != null) {
            // The system picker sets no limit, so picks past max are dropped here without notice.
            for (int i = 0; i < clip.getItemCount() && uris.size() < max; i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (resultCode != RESULT_OK || uris.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        new Thread(() -> {
            ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                String path = copy(uri);
                if (path != null) paths.add(path);
            }
            runOnUiThread(() -> {
                setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK,
                        new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, paths));
                finish();
            });
        }).start();
    }

    /** Copies a picked image to cache/imageselector/ and returns the file's path, or null. */
    private String copy(Uri uri) {
        File dir = new File(getCacheDir(), "imageselector");
        dir.mkdirs();
        File out = new File(dir, "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getPath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }
}
