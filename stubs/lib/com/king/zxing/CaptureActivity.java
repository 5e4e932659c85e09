// Stand-in for zxing-lite 1.x CaptureActivity. There is no camera here: the screen decodes the image named by
// the intent's data Uri or the KEY_IMAGE extra (a file path or Uri) and returns its text as "SCAN_RESULT" with
// RESULT_OK. Without an image it shows its layout (a plain dark view by default) in place of the preview.
package com.king.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

public class CaptureActivity extends AppCompatActivity {
    public static final String KEY_RESULT = "SCAN_RESULT";
    public static final String KEY_IMAGE = "SCAN_IMAGE";

    private CaptureHelper captureHelper;
    private boolean scanned;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            View preview = new View(this);
            preview.setBackgroundColor(Color.DKGRAY);
            setContentView(preview);
        }
        captureHelper = new CaptureHelper(this);
    }

    public int getLayoutId() {
        return 0;
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String image = intent.getStringExtra(KEY_IMAGE);
        Uri uri = intent.getData() != null ? intent.getData() : image != null ? Uri.parse(image) : null;
        if (scanned || uri == null) {
            return;
        }
        scanned = true;
        Bitmap bitmap = loadBitmap(uri);
        String text = bitmap == null ? null : captureHelper.decode(bitmap);
        if (text == null) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        captureHelper.onResult();
        setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, text));
        finish();
    }

    private Bitmap loadBitmap(Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
