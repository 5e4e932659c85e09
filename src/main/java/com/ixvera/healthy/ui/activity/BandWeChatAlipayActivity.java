/*
 * Lets the user bind a payment QR code and real name for one of two account types: type 1 uses the
 * Zfb preferences and type 2 uses the Wx preferences. initView reads the type from the intent,
 * fills the name and the current code image from saved preferences, and shows either the upload
 * link or the refresh link. Either link checks permissions and opens a single-photo picker, whose
 * result arrives in onActivityResult and replaces mSelectList. The title bar's confirm button
 * validates the input, then upLoadImage posts the picture and, only on success, upLoadString posts
 * the name, type and returned URL. One loading dialog spans both requests and is closed by
 * whichever callback ends the chain.
 */
package com.ixvera.healthy.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessageEvent;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.PhotoSelectSingleUtile;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 绑定支付宝/微信收款码的界面
 */
public class BandWeChatAlipayActivity extends BaseActivity {

    /**
     * These view fields are filled in by BandWeChatAlipayActivity_ViewBinding, which also routes
     * taps on tv_upload, tv_refresh and iv_code to onClick. They are null again after unbind.
     */
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.edt_true_name)
    EditText mEdtTrueName;
    @BindView(R.id.tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.iv_code)
    ImageView mIvCode;

    private boolean isBand = false;
    //如果是支付宝就传 1  如果是微信 就传 2
    private int bandType = 1;
    //当前按钮 上传 == 1  刷新 == 2
    private int currentType = 1;
    /**
     * Starts empty, so a code already saved in preferences never counts as a selection; the user
     * must pick a new image before confirming. Only element 0 is ever uploaded.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    //图片上传返回的url
    private String photoUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_we_chat_alipay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister call in onDestroy. It needs at least one
        // @Subscribe method, which onMessageEvent supplies.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Without a "type" extra the screen defaults to type 1. The title check below tests for 2,
        // while the later branches test for 1. A value such as 3 therefore keeps the default title
        // but takes every Wx branch, including the one that saves the result.
        bandType = getIntent().getIntExtra("type", 1);
        isBand = getIntent().getBooleanExtra("isBand", false);
        if (bandType == 2) mTitleBar.tvTitle.setText("绑定微信");
        mTitleBar.tvRight.setVisibility(View.VISIBLE);
        mTitleBar.tvRight.setText("确定");


        // Validation runs in order: first the trimmed name must be non-empty, then at least one
        // picked image must exist. Only after both pass does the upload chain start.
        mTitleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEdtTrueName.getText().toString().trim())) {
                    showToast("请输入您的真实姓名");
                    return;
                }
                if (mSelectList.size() == 0) {
                    showToast("请上传您的收款码");
                    return;
                }
                upLoadImage();
            }
        });

        // Stored values are passed through CommonUtil.getUrl before loading, so preferences keep
        // the URL exactly as the server returned it in img_url.
        if (bandType == 1) {
            mTvAccountType.setText("支付宝收款二维码");
            if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getZfbCode())) {
                ImageUtils.getPic(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getZfbCode()), mIvCode, mContext);
            }
            if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getBandAliName())) {
                mEdtTrueName.setText(MyApplication.mPreferenceProvider.getBandAliName());
            }

        } else {
            mTvAccountType.setText("微信收款二维码");
            if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getWxCode())) {
                ImageUtils.getPic(CommonUtil.getUrl(MyApplication.mPreferenceProvider.getWxCode()), mIvCode, mContext);
            }
            if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getBandWxName())) {
                mEdtTrueName.setText(MyApplication.mPreferenceProvider.getBandWxName());
            }
        }
        // Exactly one of the two links is visible. A stored code shows refresh and sets
        // currentType to 2; an empty one shows upload and sets currentType to 1.
        if (bandType == 1) {
            if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getZfbCode())) {
                currentType = 2;
                mTvRefresh.setVisibility(View.VISIBLE);
                mTvUpload.setVisibility(View.GONE);
            } else {
                currentType = 1;
                mTvRefresh.setVisibility(View.GONE);
                mTvUpload.setVisibility(View.VISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(MyApplication.mPreferenceProvider.getWxCode())) {
                currentType = 2;
                mTvRefresh.setVisibility(View.VISIBLE);
                mTvUpload.setVisibility(View.GONE);
            } else {
                currentType = 1;
                mTvRefresh.setVisibility(View.GONE);
                mTvUpload.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 先上传图片
     */
    private void upLoadImage() {
        // This dialog stays open through both requests. It is dismissed by upLoadString's
        // callbacks on the success path, or here on error or failure.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTO);
        // The same file is resolved twice through selectPhotoShow: once for its bare name, which
        // becomes the part file name, and once as the body. It is sent under the form field
        // "images".
        builder.addFile("images", new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(0))).getName()
                , new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(0))));
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The second request is chained only from this success callback, so the account is
                // never bound without an uploaded image URL.
                photoUrl = JSONUtils.getNoteJson(data, "img_url");
                upLoadString();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure closes the dialog silently, whereas onError also shows the
                // server's message.
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    private void upLoadString() {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_BAND_ACCOUNT);
        // A missing token is sent as an empty string rather than omitted.
        builder.addParam("token", MyApplication.mPreferenceProvider.getToken() == null ?
                "" : MyApplication.mPreferenceProvider.getToken());
        builder.addParam("realname", mEdtTrueName.getText().toString().trim());
        // The type is concatenated into the string "1" or "2".
        builder.addParam("type", "" + bandType);
        builder.addParam("qrcode", photoUrl);
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
                // Subscribers receive Band_ZFB or Band_Wx. The matching preference set then
                // records the code URL, the bound flag and the name that initView reads on the
                // next visit.
                if (bandType == 1) {
                    //绑定支付宝
                    EventBus.getDefault().post(new MessageEvent(Const.Band_ZFB));
                    MyApplication.mPreferenceProvider.setZfbCode(photoUrl);
                    MyApplication.mPreferenceProvider.setIsBandAli(true);
                    MyApplication.mPreferenceProvider.setBandAliName(mEdtTrueName.getText().toString());
                } else {
                    EventBus.getDefault().post(new MessageEvent(Const.Band_Wx));
                    MyApplication.mPreferenceProvider.setWxCode(photoUrl);
                    MyApplication.mPreferenceProvider.setIsBandWx(true);
                    MyApplication.mPreferenceProvider.setBandWxName(mEdtTrueName.getText().toString());
                }
                // Closing the screen leads to onDestroy, which unregisters from EventBus.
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
            }
        });
    }


    @OnClick({R.id.tv_upload, R.id.tv_refresh, R.id.iv_code})
    public void onClick(View view) {
        // currentType records which link started the pick. Both paths open the same picker.
        switch (view.getId()) {
            case R.id.tv_upload:
                //上传收款码
                currentType = 1;
                choosePhoto();
                break;
            case R.id.tv_refresh:
                //刷新收款码
                currentType = 2;
                choosePhoto();
                break;
        }
    }

    /**
     * 选择图片
     */
    private void choosePhoto() {
        // The two storage permissions and the camera permission are requested together, with one
        // explanation text covering both uses.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        PermissionTipsUtil.getInstance().checkPermissionTips(mContext, permissions,
                "存储权限：用于获取相片上传\n相机权限：拍照进行图片上传",
                new PermissionTipsUtil.OnPermissionTipsCallBack() {
                    @Override
                    public void callback(boolean isOpen) {
                        // The picker opens whatever isOpen reports. Request code 101 must match
                        // the check in onActivityResult.
                        PhotoSelectSingleUtile.selectSinglePhoto(mContext, mSelectList, true, 101);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 101 is handled, so cancelling keeps the previous
        // selection. The list is replaced rather than extended, and the preview shows the local
        // file with dishes_default as its placeholder.
        if (resultCode == RESULT_OK && requestCode == 101) {
            mSelectList = PictureSelector.obtainMultipleResult(data);
            if (mSelectList.size() > 0) {
                ImageUtils.getPic(MyApplication.selectPhotoShow(mContext, mSelectList.get(0)), mIvCode, mContext, R.mipmap.dishes_default);
            }
        }

    }


    /**
     * Exists so that register in onCreate finds a subscriber method. Its empty body ignores every
     * event.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent message) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration from onCreate ends here, so a finished screen receives no further events.
        EventBus.getDefault().unregister(this);
    }
}
