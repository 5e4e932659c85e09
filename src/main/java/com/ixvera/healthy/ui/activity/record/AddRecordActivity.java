/*
 * Lets the user write a record description and attach up to nine images, then sends them to the
 * server as a new record or as an edit of an existing one. The integer "source" extra read in
 * initView sets the title and hint, and later decides which request the submit path sends. Tapping
 * submit checks the input, uploads any newly picked images through upLoadImage, joins all image
 * URLs into the comma-separated photoUrl, and then calls submit, addMedicine or editNew.
 * mSelectList is shared by the grid adapter, the picker result and the upload code, so replacing
 * it must be followed by setList on the adapter.
 */
package com.ixvera.healthy.ui.activity.record;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MedicalBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.GridImageAdapter;
import com.ixvera.healthy.ui.layoutmanager.FullyGridLayoutManager;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.GlideEngine;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.PhotoSelectSingleUtile;
import com.ixvera.healthy.utils.ToastUtil;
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
import java.util.stream.Collectors;

import okhttp3.Call;

public class AddRecordActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_suggest_subit)
    Button btnSuggestSubit;
    @BindView(R.id.tv_record_title)
    TextView tvRecordTitle;
    /**
     * Mode passed in by the caller: 0, 2 and 3 add a record, 4 edits the record carried in bean,
     * and -1 means the extra was absent; upLoadImage also routes 1 to addMedicine.
     */
    private int source;
    /**
     * Record being edited; set only when source is 4, and its id is what editNew sends.
     */
    private MedicalBean bean;
    /**
     * Images shown in the grid; entries with getType() 0 are local files still to upload, and
     * paths of entries with type 1 are sent as they are.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private GridImageAdapter mPhotoAdapter;
    /**
     * Description read on submit and reused by whichever request follows the upload.
     */
    private String desc;
    /**
     * Comma-separated image list sent as the "images" parameter; it comes from the upload reply
     * or, in edit mode with nothing new, from the existing paths.
     */
    private String photoUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_add_z;
    }

    @Override
    protected void initView() {
        // Any other value, including the -1 default, keeps the layout's own title and hint and
        // starts with an empty grid.
        source = getIntent().getIntExtra("source", -1);
        if (source == 0) {
            titleBar.setTvTitle("添加记录");
            tvRecordTitle.setText("添加记录");
            etContent.setHint("××年××月××日，××医院或××体检中心");
        } else if (source == 2) {
            titleBar.setTvTitle("添加记录");
            tvRecordTitle.setText("添加记录");
            etContent.setHint("xxxx年xx月xx日，xx医院");
        } else if (source == 3) {
            titleBar.setTvTitle("添加记录");
            tvRecordTitle.setText("添加记录");
            etContent.setHint("xxxx年xx月xx日，xx医院配药或xx药店购药");
        } else if (source == 4) {
            titleBar.setTvTitle("编辑记录");
            tvRecordTitle.setText("编辑记录");
            // Edit mode preloads the saved description and turns each stored image URL into a grid
            // entry built with 1 as the second argument, which the submit code relies on to send
            // those paths without uploading them again.
            bean = (MedicalBean) getIntent().getSerializableExtra("MedicalBean");
            if (bean != null) {
                etContent.setText(bean.getDesc());
                List<String> images_url = bean.getImages_url();
                if (images_url != null && images_url.size() > 0) {
                    for (String path : images_url) {
                        mSelectList.add(new LocalMedia(path, 1));
                    }
                }
            }
        }
        // The grid sits inside scrolling content, so its own nested scrolling is turned off and
        // the full-height grid manager lays out every three-column row.
        recyclerView.setNestedScrollingEnabled(false);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        // Caps the grid at nine, the same maximum passed to the picker.
        mPhotoAdapter.setSelectMax(9);
        recyclerView.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping an item first asks for storage permission and then previews it by MIME
                // kind: 2 plays video, 3 plays audio, and anything else opens the image pager at
                // the tapped position over the whole list.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                    String[] permissionNeed = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    PermissionTipsUtil.getInstance().checkPermissionTips(AddRecordActivity.this, permissionNeed, "", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                        @Override
                        public void callback(boolean isAllSuccess) {
                            if (isAllSuccess) {
                                switch (mediaType) {
                                    // The getAndroidQToPath value is used when it is non-empty;
                                    // otherwise the plain path is used.
                                    case 2:
                                        // 预览视频
                                        PictureSelector.create(AddRecordActivity.this)
                                                .themeStyle(R.style.picture_default_style)
                                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                                        break;
                                    // Content-scheme paths switch to getAndroidQToPath, and any
                                    // other path is played directly.
                                    case 3:
                                        // 预览音频
                                        PictureSelector.create(AddRecordActivity.this)
                                                .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                                        break;
                                    default:
                                        // 预览图片
                                        PictureSelector.create(AddRecordActivity.this)
                                                .themeStyle(R.style.picture_default_style)
                                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                                .isNotPreviewDownload(true)
                                                .imageEngine(GlideEngine.createGlideEngine())
                                                .openExternalPreview(position, mSelectList);
                                        break;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the picker with the current selection and request code PictureConfig.CHOOSE_REQUEST. onActivityResult only
     * handles that code.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Camera is requested along with storage because the prompt offers taking photos; the
            // picker gets the current mSelectList, so earlier picks stay checked.
            String[] permissionNeed = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            PermissionTipsUtil.getInstance().checkPermissionTips(mContext, permissionNeed, "存储权限：用于获取相片上传\n相机权限：拍照进行图片上传", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                @Override
                public void callback(boolean isAllSuccess) {
                    if (isAllSuccess) {
                        PhotoSelectSingleUtile.selectPhoto(mContext, 9, mSelectList, PictureConfig.CHOOSE_REQUEST);
                    }
                }
            });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, leaving the previous selection in place.
        if (resultCode == RESULT_OK) {
            //图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picker returns the whole new selection rather than additions, so the list is
                // replaced and handed to the adapter again.
                mSelectList = PictureSelector.obtainMultipleResult(data);
                Log.e(TAG, "onActivityResult: ======mSelectList======" + mSelectList.toString());
                mPhotoAdapter.setList(mSelectList);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.btn_suggest_subit)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_suggest_subit) {
            desc = etContent.getText().toString();
            // The description is checked before the images, so an empty form reports the missing
            // text first.
            if (TextUtils.isEmpty(desc)) {
                ToastUtils.show(mContext, "请填写记录说明");
                return;
            } else {
                if (mSelectList.size() == 0) {
                    showToast("请选择图片");
                    return;
                }
            }
            // The rest runs only when CommonUtil.isFastClickT() returns true; the loading dialog
            // shown next is dismissed by the network callbacks.
            if (CommonUtil.isFastClickT()) {
                StyledDialogUtils.getInstance().loading(this);
                // Any entry of type 0 means at least one local file must be uploaded first;
                // upLoadImage then picks the follow-up request itself.
                List<LocalMedia> collect = mSelectList.stream().filter(localMedia -> localMedia.getType() == 0).collect(Collectors.toList());
                if (collect.size() > 0) {
                    upLoadImage();
                } else {
                    // With nothing new to upload, only edit mode goes on. Existing paths are
                    // joined directly, so paths a and b become "a,b" once the trailing comma is
                    // removed.
                    if (source == 4) {
                        StringBuffer buffer = new StringBuffer("");
                        for (LocalMedia bean : mSelectList) {
                            buffer.append(bean.getPath());
                            buffer.append(",");
                        }
                        if (buffer.length() > 0) {
                            buffer.delete(buffer.length() - 1, buffer.length());
                        }
                        photoUrl = buffer.toString();
                        editNew(bean.getId());
                    } else {
                        showToast("请选择图片");
                    }
                }
            }
        }
    }

    /**
     * Posts every type-0 entry as an "images[]" file part while collecting type-1 paths, each
     * followed by a comma, in bufferPath.
     */
    private void upLoadImage() {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        StringBuffer bufferPath = new StringBuffer("");
        for (int i = 0; i < mSelectList.size(); i++) {
            LocalMedia localMedia = mSelectList.get(i);
            if (localMedia.getType() == 0) {
                // MyApplication.selectPhotoShow yields the file path to send, and the part's file
                // name is the last segment of that path.
                builder.addFile("images[]", new File(MyApplication.selectPhotoShow(mContext, localMedia)).getName() + "", new File(MyApplication.selectPhotoShow(mContext, localMedia)));
                LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, localMedia)).getName());
            } else if (localMedia.getType() == 1) {
                bufferPath.append(localMedia.getPath());
                bufferPath.append(",");
            }
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The reply's img_url array is joined with commas. Kept paths go first and their
                // trailing comma acts as the separator, so bufferPath "a,b," and uploaded "x,y"
                // give photoUrl "a,b,x,y".
                List<String> list = JSONUtils.parserArray(data, "img_url", String.class);
                StringBuffer buffer = new StringBuffer("");
                for (int i = 0; i < list.size(); i++) {
                    buffer.append(list.get(i));
                    buffer.append(",");
                }
                if (buffer.length() > 0) {
                    buffer.delete(buffer.length() - 1, buffer.length());
                }
                if (!TextUtils.isEmpty(bufferPath.toString())) {
                    photoUrl = bufferPath.toString() + buffer.toString();
                } else {
                    photoUrl = buffer.toString();
                }
                // Routes by source: 1 goes to addMedicine, 0, 2 and 3 go to submit, and 4 goes to
                // editNew with the edited record's id. Each of these dismisses the loading dialog
                // when its request ends.
                if (source == 1) {
                    addMedicine();
                } else if (source == 0 || source == 2 || source == 3) {
                    submit();
                } else if (source == 4) {
                    editNew(bean.getId());
                }
            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Sends the record id with the new image list and description. Success closes the screen, an
     * error shows the server message, and a failure just closes the dialog.
     */
    private void editNew(String id) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MEDICINE_EDIT_NEW).post()
                .addParam("id", id)
                .addParam("images", photoUrl)
                .addParam("desc", desc)
                .build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e(TAG, "onSuccess: ========o========" + data);
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.showShort("编辑成功");
                finish();
            }

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onSuccess: =====vvvv===msg========" + message);
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.showShort(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onSuccess: =====vvvv===e========" + e.toString());
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    private void submit() {
        // Maps the screen mode to the request's type parameter: source 0 sends 4, 2 sends 1, 3
        // sends 2, and any other value sends 0.
        int type = 0;
        if (source == 0) {
            type = 4;
        } else if (source == 2) {
            type = 1;
        } else if (source == 3) {
            type = 2;
        }
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_HOSPITAL).post()
                .addParam("type", type)
                .addParam("images", photoUrl)
                .addParam("desc", desc)
                .build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e(TAG, "onSuccess: ========o========" + data);
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.showShort("添加成功");
                finish();
            }

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onSuccess: =====vvvv===msg========" + message);
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.showShort(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onSuccess: =====vvvv===e========" + e.toString());
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Same request shape as submit, but sent to the medicine URL and without a type parameter.
     */
    private void addMedicine() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_MEDICINE).post()
                .addParam("images", photoUrl)
                .addParam("desc", desc)
                .build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e(TAG, "onSuccess: ========o========" + data);
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.showShort("添加成功");
                finish();
            }

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onSuccess: =====vvvv===msg========" + message);
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.showShort(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onSuccess: =====vvvv===e========" + e.toString());
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }
}
