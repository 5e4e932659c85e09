// Stand-in for the image preview library's DonwloadSaveImg: downloads an image with OkHttp and saves it as a
// JPEG in the shared Pictures folder, then tells the user the outcome.
package com.previewlibrary.utile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DonwloadSaveImg {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private DonwloadSaveImg() {
    }

    public static void donwloadImg(Context context, String url) {
        final Context app = context.getApplicationContext();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(app, "图片保存失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    byte[] bytes = response.body() == null ? null : response.body().bytes();
                    Bitmap bitmap = !response.isSuccessful() || bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    report(app, bitmap != null && save(app, bitmap) ? "图片已保存到相册" : "图片保存失败");
                } finally {
                    response.close();
                }
            }
        });
    }

    private static boolean save(Context context, Bitmap bitmap) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }

    private static void report(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
