/*
 * Lets the user describe a problem with an order, attach optional photos, and submit both in one
 * multipart request. Photos are picked through the add-photo tile and returned by
 * onActivityResult, which replaces mSelectList. Tapping a photo previews it after a storage
 * permission check. Submit requires text, then question sends the token, order number, text and
 * every selected file together. Success opens QuestionResultActivity with isok set to true and
 * closes this screen.
 */
package com.ixvera.healthy.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.GridImageAdapter;
import com.ixvera.healthy.ui.layoutmanager.FullyGridLayoutManager;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.GlideEngine;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.PhotoSelectSingleUtile;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderQuestionActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_question_subit)
    Button mBtnQuestionSubit;

    private GridImageAdapter mPhotoAdapter;
    // 图片集合
    private List<LocalMedia> mSelectList = new ArrayList<>();

    private String mPhotos = "";
    private String orderId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Sent as order_no with the question; it is null if the "id" extra is absent.
        orderId = getIntent().getStringExtra("id");

        // Ties the description box to the mTvNum label with 100 as the value passed for this
        // field.
        CommonUtil.editChange(mContext, mEtContent, mTvNum, 100);
        //初始化mPhotoAdapter
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3,
                GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter calls back into onAddPicClickListener when its add tile is tapped, and it
        // shares mSelectList until onActivityResult replaces it.
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        mRecyclerView.setAdapter(mPhotoAdapter);
        //图片点击事件
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Position indexes mSelectList, so previews happen only while it has items.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.getMimeType(pictureType);

                    String[] strings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                    PermissionTipsUtil.getInstance().checkPermissionTips(OrderQuestionActivity.this, strings, "", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                        @Override
                        public void callback(boolean isHavePermission) {
                            if (isHavePermission) {
                                // The code from PictureMimeType.getMimeType chooses the viewer.
                                // Video prefers the Android Q path when it is set, audio uses that
                                // path only for content URIs, and every other type opens the image
                                // preview at the tapped index.
                                switch (mediaType) {
                                    case 2:
                                        //// 预览视频
                                        PictureSelector.create(OrderQuestionActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                                        break;
                                    case 3:
                                        // 预览音频
                                        PictureSelector.create(OrderQuestionActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                                        break;
                                    default:
                                        //// 预览图片 可自定长按保存路径
                                        PictureSelector.create(OrderQuestionActivity.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(-1).isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, mSelectList);
                                        break;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for CHOOSE_REQUEST is taken. A cancelled pick keeps the
        // previous selection.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Swaps in the new list so the adapter, the preview and question() all read the same
            // selection.
            mSelectList = selectList;
            mPhotoAdapter.setList(selectList);
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_question;
    }

    /**
     * 调用系统相机或者相册
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            String[] strings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            // Asks for storage and camera access with an explanatory message, and opens the picker
            // only if access is granted.
            PermissionTipsUtil.getInstance().checkPermissionTips(mContext, strings, "存储权限：用于获取相片上传\n相机权限：拍照进行图片上传", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                @Override
                public void callback(boolean isHavePermission) {
                    if (isHavePermission) {
                        PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, PictureConfig.CHOOSE_REQUEST);
                    }
                }
            });
        }
    };

    @OnClick(R.id.btn_question_subit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_question_subit:
                // Photos are optional, but the description must not be empty.
                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    showToast("请输入问题的描述");
                    return;
                }
                question();
                break;
        }
    }


    private void question() {
        // Shown before the request and closed in each of the three callbacks.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.USER_ORDER_QUESTION);
        // A null stored token is sent as an empty string, and the description is sent as info.
        builder.addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", orderId)
                .addParam("info", mEtContent.getText().toString());

        // Files go in the same request as the text, one "images[]" part per selected item. The
        // path comes from MyApplication.selectPhotoShow and the filename is that path's last
        // segment. With nothing selected, no file parts are added.
        for (int i = 0; i < mSelectList.size(); i++) {
            builder.addFile("images[]", "" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName(),
                    new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
                // Passes isok=true to the result screen before this one finishes.
                Intent intent = new Intent(mContext, QuestionResultActivity.class);
                intent.putExtra("isok", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On an error or a network failure the screen stays open with its text and photos,
                // so the user can submit again.
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(getString(R.string.toast_service_error));
            }
        });

    }

}
