/* Replacement for AppUpdate (com.azhon.appupdate): asks whether to update (version, size,
   description), downloads the APK with the platform DownloadManager into the app's external
   Download folder, checks its MD5 and opens the installer. Needs REQUEST_INSTALL_PACKAGES on
   Android 8+. */
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.pm.PackageInfoCompat;
import com.azhon.appupdate.config.UpdateConfiguration;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class DownloadManager {
    private static final String APK_MIME = "application/vnd.android.package-archive";
    private static DownloadManager instance;
    private Context context;
    private String apkName = "update.apk", apkUrl, versionName = "", description = "", apkSize = "", md5;
    private int smallIcon, versionCode = Integer.MAX_VALUE;
    private UpdateConfiguration config = new UpdateConfiguration();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        instance.context = context;
        return instance;
    }

    public DownloadManager setApkName(String name) { apkName = name; return this; }

    public DownloadManager setApkUrl(String url) { apkUrl = url; return this; }

    /** Kept for the callers: the platform DownloadManager's notification uses its own icon. */
    public DownloadManager setSmallIcon(int icon) { smallIcon = icon; return this; }

    /** Nothing is offered unless this is newer than the installed version. */
    public DownloadManager setApkVersionCode(int code) { versionCode = code; return this; }

    public DownloadManager setApkVersionName(String name) { versionName = name; return this; }

    public DownloadManager setApkDescription(String text) { description = text; return this; }

    public DownloadManager setApkSize(String size) { apkSize = size; return this; }

    public DownloadManager setApkMD5(String md5) { this.md5 = md5; return this; }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        if (configuration != null) config = configuration;
        return this;
    }

    public void download() {
        if (TextUtils.isEmpty(apkUrl) || versionCode <= installedVersionCode()) return;
        if (!(context instanceof Activity)) {
            enqueue(null, null);
            return;
        }
        Activity activity = (Activity) context;
        float dp = activity.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding((int) (24 * dp), (int) (12 * dp), (int) (24 * dp), 0);
        TextView text = new TextView(activity);
        text.setText((TextUtils.isEmpty(apkSize) ? "" : apkSize + "\n") + (description == null ? "" : description));
        box.addView(text);
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setVisibility(View.GONE);
        if (config.getDialogProgressBarColor() != -1) bar.setProgressTintList(ColorStateList.valueOf(config.getDialogProgressBarColor()));
        box.addView(bar);
        AlertDialog.Builder b = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (versionName == null ? "" : versionName))
                .setView(box)
                .setCancelable(!config.isForcedUpgrade())
                .setPositiveButton("升级", null);
        if (!config.isForcedUpgrade()) b.setNegativeButton("取消", null);
        AlertDialog dialog = b.show();
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (config.getDialogButtonColor() != -1) {
            ok.setTextColor(config.getDialogButtonColor());
            if (no != null) no.setTextColor(config.getDialogButtonColor());
        }
        ok.setOnClickListener(v -> {
            if (config.isForcedUpgrade()) { // stays open with the progress until installed
                ok.setEnabled(false);
                bar.setVisibility(View.VISIBLE);
                enqueue(bar, ok);
            } else {
                dialog.dismiss();
                enqueue(null, null);
            }
        });
    }

    private long installedVersionCode() {
        try {
            return PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            return 0;
        }
    }

    /** Starts the download and polls it every 0.5 s for the progress and the end. */
    private void enqueue(ProgressBar bar, Button retry) {
        final Context app = context.getApplicationContext();
        final android.app.DownloadManager dm = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        android.app.DownloadManager.Request r = new android.app.DownloadManager.Request(Uri.parse(apkUrl))
                .setTitle(apkName)
                .setDescription(versionName)
                .setMimeType(APK_MIME)
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, apkName);
        final long id = dm.enqueue(r);
        handler.post(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                String local = null;
                try (Cursor c = dm.query(new android.app.DownloadManager.Query().setFilterById(id))) {
                    if (c != null && c.moveToFirst()) {
                        status = c.getInt(c.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_STATUS));
                        long done = c.getLong(c.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        long total = c.getLong(c.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        local = c.getString(c.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_LOCAL_URI));
                        if (bar != null && total > 0) bar.setProgress((int) (done * 100 / total));
                    }
                }
                if (status == android.app.DownloadManager.STATUS_SUCCESSFUL) {
                    if (md5Matches(app, local)) install(app, dm.getUriForDownloadedFile(id));
                    else failed(app, retry, "安装包校验失败");
                } else if (status == android.app.DownloadManager.STATUS_FAILED || status == -1) {
                    failed(app, retry, "下载失败");
                } else {
                    handler.postDelayed(this, 500);
                }
            }
        });
    }

    private void failed(Context app, Button retry, String message) {
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        if (retry != null) retry.setEnabled(true);
    }

    private boolean md5Matches(Context app, String localUri) {
        if (TextUtils.isEmpty(md5) || localUri == null) return true;
        try (InputStream in = localUri.startsWith("file:")
                ? new FileInputStream(Uri.parse(localUri).getPath())
                : app.getContentResolver().openInputStream(Uri.parse(localUri))) {
            MessageDigest d = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) d.update(buf, 0, n);
            StringBuilder hex = new StringBuilder();
            for (byte x : d.digest()) hex.append(String.format("%02x", x));
            return hex.toString().equalsIgnoreCase(md5.trim());
        } catch (Exception e) {
            return false;
        }
    }

    private static void install(Context app, Uri apk) {
        if (apk == null) return;
        app.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(apk, APK_MIME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
