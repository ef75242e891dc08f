/* Replacement for EasyPhotos (com.huantansheng.easyphotos): picks up to count images through the
   system picker (plus the camera, when asked for and the FileProvider authority can serve
   cache/easyphotos/), copies them to files in the cache and hands their paths to the callback.
   A headless retained fragment of the activity receives the picker's result. */
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {
    private final FragmentActivity activity;
    private final boolean showCamera;
    private String authority;
    private int count = 1;
    private boolean puzzleMenu;
    private int cameraLocation;

    public AlbumBuilder(FragmentActivity activity, boolean showCamera) {
        this.activity = activity;
        this.showCamera = showCamera;
    }

    /** Authority of the app's FileProvider, used to hand the camera a file to write. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    /** Kept for the callers: there is no puzzle screen here. */
    public AlbumBuilder setPuzzleMenu(boolean show) {
        puzzleMenu = show;
        return this;
    }

    /** Most photos that can be picked; 0 or less opens nothing. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** Kept for the callers: the system chooser decides where the camera entry goes. */
    public AlbumBuilder setCameraLocation(int location) {
        cameraLocation = location;
        return this;
    }

    public void start(SelectCallback callback) {
        if (count <= 0) return;
        PickFragment f = new PickFragment();
        f.callback = callback;
        f.count = count;
        f.authority = showCamera ? authority : null;
        activity.getSupportFragmentManager().beginTransaction().add(f, "easyphotos-pick").commitAllowingStateLoss();
    }

    public static class PickFragment extends Fragment {
        private static final int REQUEST = 0x3E57;
        SelectCallback callback;
        int count;
        String authority;
        private File cameraFile;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (callback == null) { // re-created without its caller: nothing to report to
                remove();
                return;
            }
            if (savedInstanceState != null) return;
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            if (count > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            Intent chooser = Intent.createChooser(pick, null);
            Intent camera = cameraIntent();
            if (camera != null) chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            startActivityForResult(chooser, REQUEST);
        }

        private Intent cameraIntent() {
            if (authority == null) return null;
            try {
                File dir = new File(requireContext().getCacheDir(), "easyphotos");
                dir.mkdirs();
                cameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
                Uri uri = FileProvider.getUriForFile(requireContext(), authority, cameraFile);
                return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (RuntimeException e) { // no such provider, or it does not serve that folder
                cameraFile = null;
                return null;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST) return;
            if (resultCode != Activity.RESULT_OK) {
                remove();
                return;
            }
            final List<Uri> uris = new ArrayList<>();
            ClipData clip = data != null ? data.getClipData() : null;
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < count; i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            final File shot = uris.isEmpty() && cameraFile != null && cameraFile.length() > 0 ? cameraFile : null;
            final Context app = requireContext().getApplicationContext();
            final SelectCallback cb = callback;
            new Thread(() -> {
                final ArrayList<Photo> photos = new ArrayList<>();
                if (shot != null) photos.add(new Photo(shot.getPath()));
                for (Uri uri : uris) {
                    String path = copy(app, uri);
                    if (path != null) photos.add(new Photo(path));
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    remove();
                    if (!photos.isEmpty()) cb.onResult(photos, false);
                });
            }).start();
        }

        private void remove() {
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        /** Copies a picked image to cache/easyphotos/ and returns the file's path, or null. */
        private static String copy(Context context, Uri uri) {
            File dir = new File(context.getCacheDir(), "easyphotos");
            dir.mkdirs();
            File out = new File(dir, "pick_" + System.nanoTime() + ".jpg");
            try (InputStream in = context.getContentResolver().openInputStream(uri);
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
}
