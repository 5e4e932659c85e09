/*
 * Displays the latest ECG record fetched from the server and links to related screens. Each
 * onResume shows a loading dialog and posts a query. On success the newest log fills the name,
 * age, weight, gender, time and result fields, and Glide loads its image, resizing the ImageView
 * to the bitmap's aspect ratio once it arrives. All three callbacks dismiss the dialog. The click
 * handler opens a full-size image of that log, a selection screen or the record history, and the
 * image case depends on ecgBean having been set by a successful load.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.EcgBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.BigImageActivity;
import com.ixvera.healthy.ui.activity.ECGRecordActivity;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.ScreenUtils;
import com.ixvera.healthy.utils.Tools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;

import okhttp3.Call;

/**
 * 心电检测
 */
public class ECGActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rell_examine)
    View rell_examine;
    @BindView(R.id.center_title)
    TextView centerTit;
    @BindView(R.id.tv_kg)
    TextView tv_kg;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.iv_image)
    ImageView image;
    @BindView(R.id.llyt)
    LinearLayout llyt;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Only the rell_examine click stores into this field; the llyt case declares its own local
     * Intent with the same name.
     */
    Intent intent = null;
    private EcgBean ecgBean;
    /**
     * Screen width in pixels, read once in initView and reused to size the image after it loads.
     */
    private int screenWidth;

    @Override
    protected void initView() {
        super.initView();
        centerTit.setText("心电检测");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        screenWidth = ScreenUtils.getScreenWidth(this);
        //这个使整数 不是小数
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) llyt.getLayoutParams();
        // Half the screen width after subtracting 24dp: on a 1080px screen where 24dp is 72px,
        // llyt becomes (1080 - 72) / 2 = 504px wide.
        int l = (screenWidth - ScreenUtils.dip2px(this, 24f)) / 2;
        para.width = l;
        llyt.setLayoutParams(para);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_e_c_g;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than initView reloads the record every time the screen
        // returns to the foreground, such as after coming back from a screen opened below.
        getDate();
    }

    private void getDate() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.QUERY_EGC)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ecgBean = JSONUtils.jsonString2Bean(data, EcgBean.class);
                        EcgBean.NewLogBean newLog = ecgBean.getNewLog();
                        if (newLog != null) {
                            llyt.setVisibility(View.VISIBLE);
                            // A null age gives an empty label instead of a suffixed "null"; weight
                            // is likewise left blank when empty.
                            tv_age.setText(newLog.getAge() == null ? "" : newLog.getAge() + "岁");
                            tv_kg.setText(!TextUtils.isEmpty(newLog.getWeight()) ? newLog.getWeight() + "kg" : "");
                            tv_name.setText(Tools.dealNull(newLog.getName()));
                            tv_time.setText(Tools.dealNull(newLog.getCreatetime()));

                            // Only 0 and 1 set a label; any other value, or null, leaves tv_sex
                            // with whatever text it already had.
                            if (newLog.getGender() != null) {
                                if (newLog.getGender() == 0)
                                    tv_sex.setText("男");
                                else if (newLog.getGender() == 1) {
                                    tv_sex.setText("女");
                                }
                            }
                            Glide.with((Activity) mContext).asBitmap().load(CommonUtil.getUrl(newLog.getImages()))
                                    .listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public synchronized boolean onLoadFailed(GlideException e, Object model,
                                                                                 Target<Bitmap> target, boolean isFirstResource) {
                                            // Returning false lets Glide carry on with its normal
                                            // failure handling for the target.
                                            return false;
                                        }

                                        @Override
                                        public synchronized boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            //求第一张图片的宽高比
                                            int resourceWidth = resource.getWidth();
                                            int resourceHeight = resource.getHeight();
                                            // These guards leave the layout unchanged when the
                                            // screen width was not measured or the margins leave
                                            // no room.
                                            if (screenWidth > 0) {
                                                // On a 1080px screen where 56dp is 168px, each image
                                                // gets l = (1080 - 168) / 2 = 456px of width.
                                                int l = (screenWidth - ScreenUtils.dip2px(mContext, 56f)) / 2;
                                                // Multiplying before dividing keeps integer
                                                // precision: for an 800x600 bitmap, 600 * 456 / 800
                                                // = 342, whereas 600 / 800 first would give 0.
                                                int h = (resourceHeight * l) / resourceWidth;//除法运算  先乘后除 不会把余数去掉 不会出现小数点
                                                if (l > 0) {
                                                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(l, h);
                                                    image.setLayoutParams(para);
                                                }
                                            }
                                            // Returning false lets Glide still put the bitmap into
                                            // the ImageView after its size has been set.
                                            return false;
                                        }
                                    })
                                    .into(image);
                            tv_describe.setText(Tools.dealNull(newLog.getEcg_results()));
                        } else {
                            // With no latest log the whole record block is hidden, which also
                            // removes its click target.
                            llyt.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors and network failures only close the loading dialog; the fields
                        // keep what they showed before.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    @OnClick({R.id.rell_examine, R.id.llyt, R.id.tv_ecg_record})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt:
                Intent intent = new Intent(mContext, BigImageActivity.class);
                // Appending "" turns the image value into a String for the extra.
                intent.putExtra("url", ecgBean.getNewLog().getImages() + "");
                intent.putExtra("ecgId", ecgBean.getNewLog().getId());
                startActivity(intent);
                break;
            case R.id.rell_examine:
                this.intent = new Intent(mContext, SelectSurveyorActivity.class);
                this.intent.putExtra("type", 1);
                startActivity(this.intent);
                break;
            case R.id.tv_ecg_record:
                startActivity(new Intent(mContext, ECGRecordActivity.class));
                break;
        }
    }
}
