/*
 * Collects an order review made of free text, three star ratings that start at 5, and optional
 * photos, then posts it to the server. Photos chosen from the add-photo tile come back through
 * onActivityResult into mSelectList. On submit, if any photos are selected, upLoadImage sends them
 * first, and its success callback joins the returned URLs into photoUrl before calling
 * orderEvaluate. With no photos, orderEvaluate runs at once with an empty photoUrl. The score
 * fields are written by the rating listeners and read only when the review request is built. On
 * success a MessageEvent goes out on EventBus and the screen closes.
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

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessageEvent;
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
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderEvaluateActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.issue_rating_environment)
    ScaleRatingBar mIssueRatingEnvironment;
    @BindView(R.id.tv_environment_score)
    TextView mTvEnvironmentScore;
    @BindView(R.id.issue_rating_taste)
    ScaleRatingBar mIssueRatingTaste;
    @BindView(R.id.tv_taste_score)
    TextView mTvTasteScore;
    @BindView(R.id.issue_rating_service)
    ScaleRatingBar mIssueRatingService;
    @BindView(R.id.tv_service_score)
    TextView mTvServiceScore;
    @BindView(R.id.btn_question_subit)
    Button mBtnQuestionSubit;

    /**
     * Created in initView and given mSelectList; onActivityResult hands it each new selection and
     * calls notifyDataSetChanged.
     */
    private GridImageAdapter mPhotoAdapter;
    // 图片集合
    private List<LocalMedia> mSelectList = new ArrayList<>();

    /**
     * Start at 5.0 to match the setRating(5f) calls in initView, so a bar the user never touches
     * still sends 5.0.
     */
    private Float environmentScore = 5.0f, stateScore = 5.0f, serviceScore = 5.0f;
    private String mPhotos = "";
    private String orderId = "";
    /**
     * Comma-separated URLs returned by the photo upload; an empty value means the images parameter
     * is left out of the review request.
     */
    private String photoUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus drops its reference to this activity
        // when it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Sent as order_no in the review request; getStringExtra returns null when the extra is
        // absent.
        orderId = getIntent().getStringExtra("id");

        // Sets the visible stars to match the 5.0 defaults held in the score fields.
        mIssueRatingEnvironment.setRating(5f);
        mIssueRatingTaste.setRating(5f);
        mIssueRatingService.setRating(5f);

        // Each listener keeps the latest rating for the request and echoes it as text. For
        // example, 3.5f becomes "3.5" through float-to-string concatenation.
        mIssueRatingEnvironment.setOnRatingChangeListener((ratingBar, rating) -> {
            environmentScore = rating;
            mTvEnvironmentScore.setText(rating + "");
        });

        mIssueRatingTaste.setOnRatingChangeListener((ratingBar, rating) -> {
            stateScore = rating;
            mTvTasteScore.setText(rating + "");
        });

        mIssueRatingService.setOnRatingChangeListener((ratingBar, rating) -> {
            serviceScore = rating;
            mTvServiceScore.setText(rating + "");
        });

        //初始化mPhotoAdapter
        mRecyclerView.setNestedScrollingEnabled(false);
        // Three columns, vertical, so selected photos wrap into rows of three.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3,
                GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        mPhotoAdapter.setList(mSelectList);
        // The adapter stops offering the add tile once the shared maximum from
        // PhotoSelectSingleUtile is reached.
        mPhotoAdapter.setSelectMax(PhotoSelectSingleUtile.mMaxSelectNum);
        mRecyclerView.setAdapter(mPhotoAdapter);
        //图片点击事件
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Position indexes mSelectList, so clicks are handled only while it holds items.
                if (mSelectList.size() > 0) {
                    LocalMedia media = mSelectList.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.getMimeType(pictureType);

                    String[] strings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                    // Storage access is checked before any preview; if it is refused, the callback
                    // does nothing.
                    PermissionTipsUtil.getInstance().checkPermissionTips(OrderEvaluateActivity.this, strings, "", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                        @Override
                        public void callback(boolean isHavePermission) {
                            if (isHavePermission) {
                                // The code from PictureMimeType.getMimeType picks the viewer.
                                // Video uses the Android Q copy path when it is set and falls back
                                // to getPath. Audio uses the Q path only for content URIs. Any
                                // other type opens the image preview at the tapped position.
                                switch (mediaType) {
                                    case 2:
                                        //// 预览视频
                                        PictureSelector.create(OrderEvaluateActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                                        break;
                                    case 3:
                                        // 预览音频
                                        PictureSelector.create(OrderEvaluateActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                                        break;
                                    default:
                                        //// 预览图片 可自定长按保存路径
                                        PictureSelector.create(OrderEvaluateActivity.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(-1).isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, mSelectList);
                                        break;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Replaces the reference rather than merging, so the adapter, the preview and the
            // upload loop all read the newest selection.
            mSelectList = selectList;
            mPhotoAdapter.setList(selectList);
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }

    /**
     * 调用系统相机或者相册
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            String[] strings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            PermissionTipsUtil.getInstance().checkPermissionTips(mContext, strings, "存储权限：用于获取相片上传\n相机权限：拍照进行图片上传", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                @Override
                public void callback(boolean isHavePermission) {
                    if (isHavePermission) {
                        // Opens the picker with the current selection and CHOOSE_REQUEST, the code
                        // onActivityResult checks for before it accepts the result.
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
                // Text is the one required input; ratings always have a value and photos are
                // optional.
                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    showToast("评价内容不能为空哦");
                    return;
                }
                // With photos, the review is sent from the upload's success callback. Without
                // them, it is sent at once.
                if (mSelectList.size() > 0) {
                    upLoadImage();
                } else {
                    // Clears any URLs left from an earlier upload whose review request then
                    // failed, so they are not attached to a photo-less review.
                    photoUrl = "";
                    orderEvaluate();
                }
                break;
        }
    }


    private void showDialog() {
        StyledDialogUtils.getInstance().loading(this);
    }

    private void dismissDialog() {
        StyledDialogUtils.getInstance().dismissLoading();
    }

    private void upLoadImage() {
        // This loading dialog stays open through both requests. It is closed by whichever callback
        // of the upload or of orderEvaluate ends the chain.
        showDialog();
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        for (int i = 0; i < mSelectList.size(); i++) {
            // Each selected item becomes one "images[]" multipart part. The file path comes from
            // MyApplication.selectPhotoShow, and the part's filename is that path's last segment.
            builder.addFile("images[]", "" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName(),
                    new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }
        builder.post().build().enqueue(OrderEvaluateActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                // Joins the img_url array with commas and removes the trailing comma. For example,
                // ["a.jpg","b.jpg"] builds "a.jpg,b.jpg," and then becomes "a.jpg,b.jpg". An empty
                // array yields "", so orderEvaluate omits images.
                List<String> urls = JSONUtils.parserArray(json, "img_url", String.class);
                StringBuffer strs = new StringBuffer("");
                for (int i = 0; i < urls.size(); i++) {
                    strs.append(urls.get(i)).append(",");
                }
                if (strs.length() > 0) {
                    strs.delete(strs.length() - 1, strs.length());
                }
                photoUrl = strs.toString();

                // The review is sent only after the upload succeeds. On upload error or failure
                // the chain stops and nothing is submitted.
                orderEvaluate();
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

    private void orderEvaluate() {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.USER_ORDER_EVALUATE);
        // A null stored token is sent as an empty string. The three scores are sent as float text
        // such as "4.5".
        builder.addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("content", mEtContent.getText().toString())
                .addParam("order_no", orderId)
                .addParam("environment_score", environmentScore + "")
                .addParam("food_taste_score", stateScore + "")
                .addParam("server_score", serviceScore + "");
        if (!TextUtils.isEmpty(photoUrl)) {
            builder.addParam("images", photoUrl);
        }
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
                // Other subscribers are told with Const.User_Order_Evaluate before this screen
                // finishes.
                EventBus.getDefault().post(new MessageEvent(Const.User_Order_Evaluate));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, which ends the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
