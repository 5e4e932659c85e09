/*
 * Shows one blood pressure measurement. The "id" extra from the starting intent is posted to
 * BLOOD_RESULT, and the returned record's name, age, height, weight, heart rate, both pressures,
 * result text and time are written into the bound text views. Tapping the message row opens
 * CompleteDocumentationActivity. The request is asynchronous, so the views are filled only after
 * the response arrives, and a failed request leaves them as laid out.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.BlueToothResultBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

public class BlueToothResultActivity extends BaseActivity {


  @BindView(R.id.title_bar)
  TitleBarLayout titleBar;
  @BindView(R.id.tv_complete_documentation)
  TextView tvCompleteDocumentation;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_cm)
  TextView tvCm;
  @BindView(R.id.tv_age)
  TextView tvAge;
  @BindView(R.id.tv_kg)
  TextView tvKg;
  @BindView(R.id.tv_systolic_pressure)
  TextView tvSystolicPressure;
  @BindView(R.id.tv_diastolic_pressure)
  TextView tvDiastolicPressure;
  @BindView(R.id.tv_heart_rate)
  TextView tvHeartRate;
  @BindView(R.id.tv_ortho_arteriotony)
  TextView tvOrthoArteriotony;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.llyt_message)
  LinearLayout llytMessage;
  /**
   * Read from the intent before getDate runs, which sends it as the request parameter.
   */
  private String id;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_blue_tooth_result;
  }

  @Override
  protected void initView() {
    super.initView();
    // id must be stored before getDate is called, because getDate reads the field rather than
    // taking a parameter.
    Intent intent =getIntent();
    id = intent.getStringExtra("id");
    getDate();
    // The message row's listener is set here in code, so the view binding never removes it.
    llytMessage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent1 = new Intent(mContext, CompleteDocumentationActivity.class);
        startActivity(intent1);
      }
    });
  }

  /**
   * Posts id to BLOOD_RESULT. Server errors show the message in a toast, and network failures
   * show a short notice in a toast.
   */
  private void getDate() {
    BaseOkHttpClient.newBuilder()
            .url(NetUrlUtils.BLOOD_RESULT)
            .addParam("id",id)
            .post()
            .build()
            .enqueue(this, new BaseCallBack<String>() {
              @Override
              public void onSuccess(String data, String msg) {
                BlueToothResultBean blueToothResultBean = JSONUtils.jsonString2Bean(data, BlueToothResultBean.class);
                // A body that cannot be parsed leaves every view unchanged and shows no message.
                if (blueToothResultBean==null){
                  return;
                }
                //姓名
                String   check_user_name= blueToothResultBean.getCheck_user_name();
                //年龄
                Integer  check_user_age= blueToothResultBean.getCheck_user_age();
                //身高
                String  check_user_height= blueToothResultBean.getCheck_user_height();
                //体重
                String  check_user_weight= blueToothResultBean.getCheck_user_weight();
                //心率
                Integer   heart_rate= blueToothResultBean.getHeart_rate();
                //高压
                Integer   hight= blueToothResultBean.getHight();
                //低压
                Integer   low= blueToothResultBean.getLow();
                //测量结果
                String  measurement_result= blueToothResultBean.getMeasurement_result();
                //测量时间
                String  time= blueToothResultBean.getTime();
                // The empty-string prefix turns each value into a String. Passing an Integer such
                // as age 45 straight to setText would pick setText(int), which treats 45 as a
                // string resource id.
                tvName.setText(""+check_user_name);
                tvAge.setText(""+check_user_age);
                tvCm.setText(""+check_user_height);
                tvKg.setText(""+check_user_weight);
                tvHeartRate.setText(""+heart_rate);
                // hight fills the systolic view and low fills the diastolic one.
                tvSystolicPressure.setText(""+hight);
                tvDiastolicPressure.setText(""+low);
                tvOrthoArteriotony.setText(""+measurement_result);
                tvTime.setText(""+time);
              }

              @Override
              public void onError(int code, String msg) {
                // Shows the server's message as it is; the code is ignored.
                ToastUtil.show(msg);
              }

              // A failed connection shows a message and leaves the views unfilled.
              @Override
              public void onFailure(Call call, IOException e) {
                ToastUtil.show("网络连接失败，请稍后重试");
              }

            });
  }
}
