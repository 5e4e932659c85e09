/*
 * Profile editing screen that shows the user profile passed in the launching intent and lets the
 * user change the avatar, area, birthday, height, sex and weight through pickers. It also picks up
 * nickname changes that arrive as EventBus events. Saving takes one of two paths: if a photo was
 * picked, it is uploaded first and the returned image URL is chained into the text save; otherwise
 * the text fields are posted only when at least one picker or event has marked a change. A
 * successful save updates stored preferences, posts the updated bean as a User_Information_Change
 * event and closes the screen. The city picker is built on a background thread at startup.
 */
package com.ixvera.healthy.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessageEvent;
import com.ixvera.healthy.bean.UserInfoBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.popu.PopupWheelBottomUtils;
import com.ixvera.healthy.ui.popu.PopupWindowCommonBottomUtils;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.PhotoSelectSingleUtile;
import com.ixvera.healthy.utils.UIUtils;
import com.ixvera.healthy.widget.CircleImageView;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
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
 * 个人资料
 */
public class PersonInfoActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.iv_photo)
    CircleImageView mIvPhoto;
    @BindView(R.id.llyt_perdon_photo)
    LinearLayout mLlytPerdonPhoto;
    @BindView(R.id.llyt_permess_true_name)
    LinearLayout mLlytPermessTrueName;
    @BindView(R.id.llyt_permess_username)
    LinearLayout mLlytPermessUsername;
    @BindView(R.id.llyt_permess_phone)
    LinearLayout mLlytPermessPhone;
    @BindView(R.id.llyt_permess_company)
    LinearLayout mLlytPermessCompany;
    @BindView(R.id.llyt_permess_area)
    LinearLayout mLlytPermessArea;
    @BindView(R.id.llyt_permess_birthday)
    LinearLayout mLlytPermessBirthday;
    @BindView(R.id.llyt_permess_height)
    LinearLayout mLlytPermessHeight;
    @BindView(R.id.llyt_permess_sex)
    LinearLayout mLlytPermessSex;
    @BindView(R.id.llyt_permess_weight)
    LinearLayout mLlytPermessWeight;
    @BindView(R.id.tv_permess_true_name)
    TextView mTvPermessTrueName;
    @BindView(R.id.tv_permess_username)
    TextView mTvPermessUsername;
    @BindView(R.id.tv_permess_phone)
    TextView mTvPermessPhone;
    @BindView(R.id.tv_permess_company)
    TextView mTvPermessCompany;
    @BindView(R.id.tv_permess_area)
    TextView mTvPermessArea;
    @BindView(R.id.tv_permess_birthday)
    TextView mTvPermessBirthday;
    @BindView(R.id.tv_permess_height)
    TextView mTvPermessHeight;
    @BindView(R.id.tv_permess_sex)
    TextView mTvPermessSex;
    @BindView(R.id.tv_permess_weight)
    TextView mTvPermessWeight;

    /**
     * Assigned only at the end of loadCityData on the worker thread, so it stays null until the
     * picker is fully configured, and area clicks before then do nothing.
     */
    private CityPickerView mCityPicker;
    /**
     * Initial selection for the city picker. setInfo overwrites these when the stored region has
     * at least three parts, and later picker selections replace them again. upLoadStringData sends
     * these three values, not the displayed area text.
     */
    private String mProvince = "河南省", mCity = "郑州市", mDistrict = "二七区";//省、市、区
    /**
     * Replaced by onActivityResult. A non-empty list makes the save button upload the image before
     * the text fields.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Set by every picker callback and by nickname events. It is the only thing that lets a save
     * run when no photo was picked.
     */
    private boolean isBaseData = false;
    /**
     * Stays empty until an image upload succeeds. upLoadStringData uses it to decide whether to
     * send an avatar and whether it must open its own loading dialog.
     */
    private String photoUrl = "";
    /**
     * Taken from the intent, updated in place by upLoadStringData to mirror the posted fields,
     * then sent in the change event.
     */
    private UserInfoBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Registration is needed to receive nickname edit
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        mTitleBar.tvRight.setText("保存");
        mTitleBar.tvRight.setVisibility(View.VISIBLE);
        mTitleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picked photo takes priority: upLoadImage later calls upLoadStringData itself,
                // so the text fields are saved in the same pass.
                if (mSelectList.size() > 0) {
                    upLoadImage();
                } else {
                    // With no photo and no marked change, the save button does nothing at all.
                    if (isBaseData) {
                        upLoadStringData();
                    }
                }
            }
        });
        // If no bean was passed, setInfo is skipped and every field starts empty.
        bean = (UserInfoBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            setInfo();
        }
        // The thread starts after setInfo, so loadCityData reads the province, city and district
        // already parsed from the stored region as its initial selection.
        Thread thread = new Thread() {
            @Override
            public void run() {
                loadCityData();
            }
        };
        thread.start();
    }

    /**
     * 根据数据，设置显示界面
     */
    private void setInfo() {
        // Avatar paths from the server go through CommonUtil.getUrl. Locally picked photos are
        // shown from their file path in onActivityResult instead.
        if (!TextUtils.isEmpty(bean.getAvatar()))
            ImageUtils.getPic(CommonUtil.getUrl(bean.getAvatar()), mIvPhoto, mContext, R.mipmap.icon_default_photo);
        // A purely numeric username is not shown as a real name; in that case the whole real-name
        // row is hidden.
        if (!TextUtils.isEmpty(bean.getUsername()) && !CommonUtil.isNumeric(bean.getUsername()))
            mTvPermessTrueName.setText(bean.getUsername());
        else mLlytPermessTrueName.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.getNickname()))
            mTvPermessUsername.setText(bean.getNickname());
        if (!TextUtils.isEmpty(bean.getMobile()))
            mTvPermessPhone.setText(CommonUtil.phoneReplaceWithStar(bean.getMobile()));
        if (!TextUtils.isEmpty(bean.getOrga_name()))
            mTvPermessCompany.setText(bean.getOrga_name());
        else mLlytPermessCompany.setVisibility(View.GONE);
        // The region is expected as province-city-district. For example, "河南省-郑州市-二七区" splits into
        // three parts that become the picker defaults. With fewer parts, the text is still shown
        // but the defaults stay unchanged.
        if (!TextUtils.isEmpty(bean.getRegion())) {
            mTvPermessArea.setText(bean.getRegion());
            String[] addressArr = bean.getRegion().split("-");
            if (addressArr.length > 2) {
                mProvince = addressArr[0];
                mCity = addressArr[1];
                mDistrict = addressArr[2];
            }
        }
        if (!TextUtils.isEmpty(bean.getBirthday()))
            mTvPermessBirthday.setText(bean.getBirthday());
        // The unit suffix is added for display only; upLoadStringData strips "cm" and "kg" again
        // before sending.
        if (!TextUtils.isEmpty(bean.getHeight()))
            mTvPermessHeight.setText(bean.getHeight() + "cm");
        // "0" means male. Any other non-empty value is shown as female, which matches the "0"/"1"
        // mapping used when saving.
        if (!TextUtils.isEmpty(bean.getGender()))
            if ("0".equals(bean.getGender())) mTvPermessSex.setText("男");
            else mTvPermessSex.setText("女");
        if (!TextUtils.isEmpty(bean.getWeight()))
            mTvPermessWeight.setText(bean.getWeight() + "kg");
    }

    @OnClick({R.id.llyt_perdon_photo, R.id.llyt_permess_true_name, R.id.llyt_permess_username, R.id.llyt_permess_phone,
            R.id.llyt_permess_company, R.id.llyt_permess_area, R.id.llyt_permess_birthday, R.id.llyt_permess_height,
            R.id.llyt_permess_sex, R.id.llyt_permess_weight})
    public void onClick(View view) {
        switch (view.getId()) {
            //个人头像
            case R.id.llyt_perdon_photo:
                // The storage and camera permissions are requested together, because the
                // single-photo picker can either browse or take a picture.
                String[] permissionManifest = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };
                PermissionTipsUtil.getInstance().checkPermissionTips(mContext, permissionManifest, "存储权限：用于获取相片上传\n相机权限：拍照进行图片上传", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                    @Override
                    public void callback(boolean isAgree) {
                        if (isAgree) {
                            // Request code 101 is the one onActivityResult handles. The current
                            // list is passed in so the picker can show what is already selected.
                            PhotoSelectSingleUtile.selectSinglePhoto(mContext, mSelectList, true, 101);
                        }
                    }
                });
                break;

            //地区
            case R.id.llyt_permess_area:
                // Silently ignored while the background thread is still building the picker.
                if (mCityPicker != null) mCityPicker.showCityPicker();

                break;

            //生日
            case R.id.llyt_permess_birthday:
                selectBirthday();
                break;

            //身高
            case R.id.llyt_permess_height:
                // The chosen value is stored only as label text with "cm" appended.
                // upLoadStringData parses it back out of the TextView.
                PopupWheelBottomUtils.getInstance().getStringWheelDialog(mContext, 160, PopupWheelBottomUtils.LIST_HEIGHT,
                        new PopupWheelBottomUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork(String content) {
                                mTvPermessHeight.setText(content + "cm");
                                isBaseData = true;
                            }

                            @Override
                            public void doBack() {
                            }
                        });
                break;

            //性别
            case R.id.llyt_permess_sex:
                // Only positions 0 and 1 map to a sex. Any other position leaves the label and
                // isBaseData unchanged.
                PopupWindowCommonBottomUtils.getInstance().getCommonDialog(mContext, 2,
                        new PopupWindowCommonBottomUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork(int position) {
                                switch (position) {
                                    case 0:
                                        mTvPermessSex.setText("男");
                                        isBaseData = true;
                                        break;
                                    case 1:
                                        mTvPermessSex.setText("女");
                                        isBaseData = true;
                                        break;
                                }
                            }

                            @Override
                            public void doBack() {

                            }
                        });
                break;

            //昵称
            case R.id.llyt_permess_username:
                // No result is requested here. This screen changes the nickname label only when a
                // Person_Nickname_Edit event reaches onMessageEvent.
                Intent intent = new Intent(PersonInfoActivity.this, ChangeDataActivity.class);
                intent.putExtra("name", mTvPermessUsername.getText().toString());
                startActivity(intent);
                break;

            //体重
            case R.id.llyt_permess_weight:
                PopupWheelBottomUtils.getInstance().getStringWheelDialog(mContext, 60, PopupWheelBottomUtils.LIST_WEIGHT,
                        new PopupWheelBottomUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork(String content) {
                                mTvPermessWeight.setText(content + "kg");
                                isBaseData = true;
                            }

                            @Override
                            public void doBack() {
                            }
                        });
                break;
        }
    }

    /**
     * 加载城市
     */
    private void loadCityData() {
        CityPickerView cityPicker = new CityPickerView();
        // The picker needs the context before its config is applied.
        cityPicker.init(mContext);
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .province(mProvince)
                .city(mCity)
                .district(mDistrict)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .cancelTextColor("#999999")
                .confirTextColor("#FA0300")
                .titleBackgroundColor("#FFFFFF")
                .build();
        // These settings are fixed once at build time. Later changes to mProvince and its siblings
        // do not move the picker's initial selection.
        cityPicker.setConfig(cityConfig);

        //监听选择点
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Produces the same dash-joined format that setInfo splits, e.g. "河南省-郑州市-二七区".
                String info = String.format("%s-%s-%s", province.getName(), city.getName(), district.getName());
                mTvPermessArea.setText(info);
                mProvince = province.getName();
                mCity = city.getName();
                mDistrict = district.getName();
                isBaseData = true;
            }
        });
        // Published last, so onClick never sees a picker that lacks its config or selection
        // listener.
        mCityPicker = cityPicker;
    }

    /**
     * 选择出生日期
     */
    private void selectBirthday() {
        // The picked date is kept only as label text, and upLoadStringData sends that text
        // unchanged as the birthday.
        TimePickerView pvTime = new TimePickerBuilder(mContext, (date, view) -> {
            String data = DateUtils.dateToStrLong(date);
            mTvPermessBirthday.setText(data);
            isBaseData = true;
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年、月、日
                .setTitleBgColor(UIUtils.getColor(R.color.white))
                .setSubmitColor(UIUtils.getColor(R.color.change_pass_red_subit))
                .setCancelColor(UIUtils.getColor(R.color.color_999))
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }

    /**
     * 开启或关闭加载对话框
     */
    private void showDialog() {
        // One shared loading dialog serves both uploads. upLoadImage opens it, and the text-save
        // callbacks close it.
        StyledDialogUtils.getInstance().loading(this);
    }

    private void dismissDialog() {
        StyledDialogUtils.getInstance().dismissLoading();
    }

    private void upLoadStringData() {
        // When photoUrl is set, this call comes from upLoadImage's success callback, where the
        // dialog is already open, so a second one is not opened.
        if (TextUtils.isEmpty(photoUrl)) showDialog();
        BaseOkHttpClient.Builder post = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_INFORMATION_CHANGE_SAVE);
        // A missing token is sent as an empty string rather than leaving the parameter out.
        post.addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken());
        if (!TextUtils.isEmpty(photoUrl)) {
            post.addParam("avatar", photoUrl);
            bean.setAvatar(photoUrl);
        }
        // Every non-empty label is sent, not only the changed ones, and each sent value is copied
        // into bean so the event carries the saved state.
        if (!TextUtils.isEmpty(mTvPermessUsername.getText().toString())) {
            post.addParam("nickname", mTvPermessUsername.getText().toString());
            bean.setNickname(mTvPermessUsername.getText().toString());
        }
        if (!TextUtils.isEmpty(mTvPermessBirthday.getText().toString())) {
            post.addParam("birthday", mTvPermessBirthday.getText().toString());
            bean.setBirthday(mTvPermessBirthday.getText().toString());
        }
        if (!TextUtils.isEmpty(mTvPermessArea.getText().toString())) {
            // Built from the tracked parts rather than the label, although the label only gates
            // whether a region is sent.
            post.addParam("region", mProvince + "-" + mCity + "-" + mDistrict);
            bean.setRegion(mProvince + "-" + mCity + "-" + mDistrict);
        }
        if (!TextUtils.isEmpty(mTvPermessHeight.getText().toString())) {
            // Strips the display suffix, e.g. "170cm" becomes "170". The same applies to "kg" for
            // weight below.
            post.addParam("height", mTvPermessHeight.getText().toString().replace("cm", ""));
            bean.setHeight(mTvPermessHeight.getText().toString().replace("cm", ""));
        }
        if (!TextUtils.isEmpty(mTvPermessWeight.getText().toString())) {
            post.addParam("weight", mTvPermessWeight.getText().toString().replace("kg", ""));
            bean.setWeight(mTvPermessWeight.getText().toString().replace("kg", ""));
        }
        // Reverses setInfo's mapping: the label "男" becomes "0", and any other non-empty label
        // becomes "1".
        if (!TextUtils.isEmpty(mTvPermessSex.getText().toString()))
            if (mTvPermessSex.getText().toString().trim().equals("男")) {
                post.addParam("gender", "0");
                bean.setGender("0");
            } else {
                post.addParam("gender", "1");
                bean.setGender("1");
            }
        // Only success closes the screen. On error or failure the screen stays open, and because
        // mSelectList is still filled, the next save uploads the image again.
        post.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String content, String toastMessage) {
                dismissDialog();
                showToast(toastMessage);
                if (!TextUtils.isEmpty(photoUrl)) {
                    // The stored photo is changed only when this save included a newly uploaded
                    // avatar.
                    MyApplication.mPreferenceProvider.setPhoto(photoUrl);
                }
                MyApplication.mPreferenceProvider.setUserName(mTvPermessUsername.getText().toString());
                // Subscribers receive the bean with the fields just posted. This activity's own
                // subscriber ignores the event because its type is not Person_Nickname_Edit.
                EventBus.getDefault().post(new MessageEvent(Const.User_Information_Change, bean));
                finish();
            }

            @Override
            public void onError(int code, String message) {
                dismissDialog();
                showToast(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                dismissDialog();
                showToast(getString(R.string.toast_service_error));
            }
        });
    }

    //开始上传图片
    private void upLoadImage() {
        // This dialog stays open across the chained text save and is closed by that save's
        // callbacks on success. Here it is closed only on error or failure.
        showDialog();
        BaseOkHttpClient.Builder post = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_PHOTO);
        // Every selected item is attached under the same "images" field, with the name taken from
        // the resolved local file path.
        for (int i = 0; i < mSelectList.size(); i++) {
            post.addFile("images", "" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName(),
                    new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))));
            LogUtils.e("TAG", "getName=" + new File(MyApplication.selectPhotoShow(mContext, mSelectList.get(i))).getName());
        }
        post.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String content, String toastMessage) {
                // The URL from the response's img_url field drives the text save: it is sent as
                // avatar and later stored in preferences.
                photoUrl = JSONUtils.getNoteJson(content, "img_url");
                upLoadStringData();
            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled picks leave the previous selection and preview
        // untouched.
        if (resultCode == -1) {
            switch (requestCode) {
                case 101:
                    // 图片选择
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    if (mSelectList.size() > 0) {
                        //显示图片
                        ImageUtils.getPic(MyApplication.selectPhotoShow(mContext, mSelectList.get(0)),
                                mIvPhoto, mContext, R.mipmap.dishes_default);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity and keeps the bus
        // from holding on to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent message) {
        // Only nickname edits are handled. Setting isBaseData lets a save go through even when
        // nothing else changed.
        if (message.type == Const.Person_Nickname_Edit) {
            isBaseData = true;
            mTvPermessUsername.setText(message.label);
        }
    }
}
