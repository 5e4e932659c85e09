/*
 * Lets the user send feedback with an optional category and optional pictures. initView starts the
 * category fetch, which fills mListType for the tag layout, and sets up a three-column media grid
 * backed by mSelectList. A tag click makes that tag's id the only entry of mCheck. The grid's add
 * tile checks permissions and opens the picker, whose result comes back through onActivityResult
 * and replaces mSelectList. The submit button needs non-empty text, then upLoadStringData posts
 * the token, text, chosen type and every picked file, and closes the screen on success.
 */
package com.ixvera.healthy.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.ixvera.healthy.bean.SuggestBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.GridImageAdapter;
import com.ixvera.healthy.ui.layoutmanager.FullyGridLayoutManager;
import com.ixvera.healthy.utils.GlideEngine;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.PhotoSelectSingleUtile;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SuggestActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.flay_type)
    TagFlowLayout mFlayType;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_suggest_subit)
    Button mBtnSuggestSubit;
    /**
     * The tag adapter holds this same list object, so getSuggestType refills it in place with
     * clear and addAll instead of assigning a new list.
     */
    private List<SuggestBean> mListType = new ArrayList<>();
    private TagAdapter<SuggestBean> mAdapterType;
    /**
     * Holds at most one category id, because the tag click handler clears it before adding.
     * upLoadStringData sends only its first element as "type", and sends no type at all while it
     * is empty.
     */
    private List<String> mCheck = new ArrayList<>();
    private String mPhotos = "";
    private GridImageAdapter mPhotoAdapter;
    /**
     * onActivityResult replaces this reference and registers the new list with mPhotoAdapter
     * again, so the adapter, the preview handler and the upload loop all read the latest
     * selection.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Runs when the grid's add tile is tapped. It asks for storage and camera permissions with an
     * explanatory message, and opens the picker only when the callback reports success.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            final String[] phoneCameraPermission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            // The picker is opened with request code PictureConfig.CHOOSE_REQUEST, which must match the case in
            // onActivityResult where the picked media arrive.
            PermissionTipsUtil.getInstance().checkPermissionTips(mContext, phoneCameraPermission, "存储权限：用于获取相片上传\n相机权限：拍照进行图片上传", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                @Override
                public void callback(boolean isSuccess) {
                    if (isSuccess) {
                        //* 单选
                        PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, PictureConfig.CHOOSE_REQUEST);
                    }
                }
            });
        }
    };

    /**
     * 初始化视图组件
     */
    @Override
    protected void initView() {
        // Starts the category fetch. Its success callback calls mAdapterType.notifyDataChanged,
        // and mAdapterType is assigned just below.
        getSuggestType();
        // Tag views are rebuilt on every notifyDataChanged, and each view's style is derived from
        // mCheck at that moment rather than stored in the view.
        mAdapterType = new TagAdapter<SuggestBean>(mListType) {

            @Override
            public View getView(FlowLayout parent, int position, final SuggestBean bean) {
                // Inflating with mFlayType as parent but not attaching gives the view proper
                // layout params while the flow layout adds it itself.
                View view = LayoutInflater.from(mContext).inflate(R.layout.shape_flowlayout_label, mFlayType, false);
                TextView name = (TextView) view.findViewById(R.id.tv_name);
                // The selected style or the unselected style is chosen by whether this bean's id
                // is in mCheck.
                if (mCheck.contains(bean.getId())) {
                    name.setBackgroundResource(R.drawable.rectange_blue59_board16);
                    name.setTextColor(getResources().getColor(R.color.white));
                } else {
                    name.setBackgroundResource(R.drawable.rectange_graybf_board16);
                    name.setTextColor(getResources().getColor(R.color.color_666));
                }
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already selected tag does nothing, so a selection can be
                        // changed but never cleared. Otherwise, for example with mCheck = ["3"], a
                        // tap on id "5" leaves ["5"], and every tag is redrawn with the new
                        // styles.
                        if (mCheck.contains(bean.getId())) {
                            return;
                        }
                        mCheck.clear();
                        mCheck.add(bean.getId());
                        mAdapterType.notifyDataChanged();
                    }
                });
                name.setText(bean.getName());
                return view;
            }
        };
        mFlayType.setAdapter(mAdapterType);

        //初始化图片选择适配器
        mRecyclerView.setNestedScrollingEnabled(false);
        // Three columns, vertical orientation, not reversed.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        mRecyclerView.setAdapter(mPhotoAdapter);
        // Tapping a thumbnail previews it once storage permissions are granted. Type 2 plays a
        // video, type 3 plays audio, and any other type opens the image pager at the tapped
        // position.
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                List<LocalMedia> selectList = mSelectList;
                // position indexes mSelectList directly, and an empty list skips the preview.
                if (selectList.size() > 0) {
                    final LocalMedia media = selectList.get(position);
                    // The media and its type are read before the asynchronous permission check, so
                    // the callback uses final values captured at tap time.
                    final int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                    final String[] phoneCameraPermission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    PermissionTipsUtil.getInstance().checkPermissionTips(SuggestActivity.this, phoneCameraPermission, "", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                        @Override
                        public void callback(boolean isSuccess) {
                            if (isSuccess) {
                                switch (mediaType) {
                                    // default is written first, but Java still matches cases 2 and
                                    // 3 before falling back to it.
                                    default:
                                        // 预览图片
                                        PictureSelector.create(SuggestActivity.this)
                                                .themeStyle(R.style.picture_default_style)
                                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                                .isNotPreviewDownload(true)
                                                .imageEngine(GlideEngine.createGlideEngine())
                                                .openExternalPreview(position, mSelectList);
                                        break;
                                    case 2:
                                        // 预览视频
                                        PictureSelector.create(SuggestActivity.this).themeStyle(R.style.picture_default_style)
                                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                                        break;
                                    case 3:
                                        // 预览音频
                                        PictureSelector.create(SuggestActivity.this)
                                                .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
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
     * Shows the loading dialog and GETs the category list, and each of the three callbacks
     * dismisses the dialog. Only a non-empty parsed list replaces mListType. An empty result, a
     * server error or a network failure keeps the previous tags (none on first load) and shows
     * nothing to the user.
     */
    private void getSuggestType() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_SUGGEST_TYPE_LIST)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                try {
                    // The dialog is dismissed first inside the try, so it closes even when parsing
                    // throws. The exception is only printed.
                    StyledDialogUtils.getInstance().dismissLoading();
                    List<SuggestBean> addressBeans = JSONUtils.jsonString2Beans(response, SuggestBean.class);
                    LogUtils.e("AddressBeans", addressBeans.toString());
                    if (addressBeans != null && addressBeans.size() > 0) {
                        mListType.clear();
                        mListType.addAll(addressBeans);
                        mAdapterType.notifyDataChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        return R.layout.activity_suggest;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only successful results are handled. A cancelled picker leaves mSelectList and the grid
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The returned list replaces the old selection rather than being appended to
                    // it, so it must be handed to the adapter again.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mPhotoAdapter.setList(mSelectList);
                    mPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Submission needs non-empty description text, while category and pictures are optional.
     * TextUtils.isEmpty checks only length, so text made of spaces passes.
     */
    @OnClick(R.id.btn_suggest_subit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_suggest_subit:
                if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
                    upLoadStringData();
                } else {
                    ToastUtils.show(mContext, "请填写问题的详细描述");
                }
                break;
        }
    }

    /**
     * Builds a POST to SUBMIT_SUGGEST_CONTENT from the current form state, showing the loading
     * dialog until one of the callbacks dismisses it.
     */
    private void upLoadStringData() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.SUBMIT_SUGGEST_CONTENT);
        // A missing token is sent as an empty string, so the parameter is always present.
        builder.addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" :
                        MyApplication.mPreferenceProvider.getToken())
                .addParam("content",
                        mEtContent.getText().toString());
        if (!mCheck.isEmpty()) {
            builder.addParam("type", mCheck.get(0));
        }
        // Each media item becomes one "images[]" part named after its file. With no items, only
        // the token, content and type are sent.
        for (int i = 0; i < mSelectList.size(); i++) {
            // MyApplication.selectPhotoShow resolves each item to a local path, and that path
            // gives both the attached file and its part file name.
            builder.addFile("images[]", "" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName(), new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }
        // On success the server message is shown and the screen closes. On a server error its
        // message is shown and the form stays filled so the user can resend. A network failure
        // shows the generic service error string.
        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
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
