/*
 * Shows the image named by the "url" extra and offers two actions. The save button downloads the
 * image on a background thread with returnBitMap and writes it as a JPEG into the Boohee folder
 * under external storage, named by the MD5 of the resolved URL. It then asks the media scanner to
 * index the file. Progress and results reach the main thread as mHandler messages, which show
 * toasts and toggle the button. The delete button posts the "ecgId" extra to the server's delete
 * endpoint and closes the screen on success.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;

import org.xutils.common.util.MD5;

public class BigImageActivity extends BaseActivity {

    /**
     * These are the what codes of messages sent to mHandler from the save thread or the media
     * scanner callback.
     */
    private static final int SAVE_SUCCESS = 0;

    private static final int SAVE_FAILURE = 1;

    private static final int SAVE_BEGIN = 2;
    private static final int DELETE_SUCCESS = 3;
    private static final int DELETE_FAILURE = 4;

    @BindView(R.id.btn_commit)
    Button btn;
    @BindView(R.id.iv_img)
    ImageView ivImage;

    @BindView(R.id.btn_delete)
    Button deleteButton;

    /**
     * Stays -1 when the caller passes no "ecgId" extra; delete() then refuses to send a request.
     */
    private int ecgId = -1;
    private String url;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch btn. The save thread reaches the UI only through this handler.
     */
    private Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // SAVE_BEGIN disables the save button; the success and failure codes re-enable it.
            switch (msg.what)
            {
                case SAVE_SUCCESS :
                    ToastUtil.show("图片保存成功,请到相册查找");
                    btn.setClickable(true);
                    break;
                case SAVE_FAILURE :
                    ToastUtil.show("图片保存失败,请稍后再试...");
                    btn.setClickable(true);
                    break;
                case SAVE_BEGIN :
                    ToastUtil.show("开始保存图片...");
                    btn.setClickable(false);
                    break;
                case DELETE_SUCCESS :
                    ToastUtil.show("删除成功");
                    btn.setClickable(true);
                    break;


            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        ecgId = intent.getIntExtra("ecgId",-1);

        // The same CommonUtil.getUrl result is used for display, for the download and for the file
        // name, so all three refer to one resolved address.
        ImageUtils.getPic(CommonUtil.getUrl(url), ivImage, mContext, R.drawable.no_banner);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled at once so a second tap cannot start another thread
                // before SAVE_BEGIN is handled.
                btn.setClickable(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                        // Network access has to stay off the main thread. A null bitmap from a
                        // failed download is reported by saveImageToPhotos as SAVE_FAILURE.
                        Bitmap bitmap = returnBitMap(CommonUtil.getUrl(url));
                        saveImageToPhotos(mContext, bitmap);

                    }
                }).start();




            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 保存图片到系统相册
     */
    private  void saveImageToPhotos(Context context, Bitmap bmp) {

        // Only the last path level is created, directly under the external storage root.
        File boohee = new File(Environment.getExternalStorageDirectory(),"Boohee");
        if (!boohee.exists()) {
            boohee.mkdir();
        }

        // The name is the MD5 hex string of the resolved URL plus ".jpg", so one URL always maps
        // to one file. Saving the same image twice makes the second attempt find the file and show
        // "图片已下载".
        String pathName = MD5.md5(CommonUtil.getUrl(url));
        pathName += ".jpg";
        File file = new File(boohee, pathName);
        if (file.exists()) {
            // This runs on the worker thread, so the toast and the button update are posted to the
            // main thread.
            mHandler.post(() -> {
                showToast("图片已下载");
                btn.setClickable(true);
            });
            return;
        }

        // 图片下载失败
        if (bmp == null) {
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }

        try {
            // JPEG quality 100 is the highest setting of Bitmap.compress.
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }

        // The scan request is broadcast only after the write succeeded, so the system gallery
        // lists the new file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
    }


    /**
     * Blocks on network I/O and runs on the save thread. It returns null for a malformed URL, an
     * I/O error, or data BitmapFactory cannot decode. The inner finally closes the stream, and the
     * outer one disconnects on every path.
     */
    public final static Bitmap returnBitMap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Holds the delete outcome so that the scanner callback, which runs later once the scan
     * completes, can report it.
     */
    boolean result = false;
    private void deleteImage(){
        File dir = new File(Environment.getExternalStorageDirectory(),"Boohee");
        String pathName = MD5.md5(CommonUtil.getUrl(url));
        pathName += ".jpg";
        final File file = new File(dir, pathName);
        try {
            if(file.exists()){
                result = file.delete();
                // Scanning the path after the delete lets the media store drop its entry. The
                // result message is sent only after the scan finishes.
                MediaScannerConnection.scanFile(mContext, new String[] {file.getAbsolutePath()}, new String[]{"image/jpeg", "image/png", "image/jpg"},
                        (path, uri) -> {
                    if(result){
                        mHandler.obtainMessage(DELETE_SUCCESS).sendToTarget();
                    }else {
                        mHandler.obtainMessage(DELETE_FAILURE).sendToTarget();
                    }
                        });
            }else {
                //文件不存在,视为删除成功
                mHandler.obtainMessage(DELETE_SUCCESS).sendToTarget();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 删除发给服务器
     *
     */
    private void delete() {
        // -1 means the "ecgId" extra was absent, so a failure toast is shown and no request is
        // sent.
        if (ecgId == -1){
            showToast("删除失败");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        // Only the id is posted. On success the screen toasts and closes; onError and onFailure
        // just close the dialog without a message.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DELETE)
                .addParam("id",ecgId)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast("删除成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_image;
    }
}
