/*
 * Lets the user send a refunded item back. It takes the order bean from the launching intent,
 * fills in any return tracking number already on the refund, and fetches the return address,
 * contact name and phone for display. Tapping the logistics row opens SelectLogisticsActivity for
 * a result, and the returned company name is kept in a field. commit requires that name before it
 * posts the order id, refund id, company and tracking number to the send-back endpoint; a
 * successful post shows the server message and closes the screen.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.ShopOrderDeatilsBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

/**
 * 填写物流
 */
public class LogisticsInformationActivity extends BaseActivity {

  @BindView(R.id.title_bar)
  TitleBarLayout titleBar;
  @BindView(R.id.llyt_logistics)
  LinearLayout llytLogistics;
  @BindView(R.id.btn_commit)
  Button btnCommit;
  @BindView(R.id.t_address)
  TextView tAddress;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_no)
  TextView tv_no;
  @BindView(R.id.tv_logistics_company)
  TextView tv_logistics_company;
  private ShopOrderDeatilsBean bean;
  /**
   * name holds the company chosen in SelectLogisticsActivity and stays null until a result
   * arrives, which is what commit checks.
   */
  private String name, orderNo;
  Intent intent = null;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_logistics_information;
  }

  @Override
  protected void initView() {
    super.initView();
    bean = (ShopOrderDeatilsBean) getIntent().getSerializableExtra("bean");
    // The tracking number is filled in only when a refund record with a number exists; otherwise
    // the field keeps its layout text.
    if (bean.getOrder_refund()!=null&&bean.getOrder_refund().getRefund_express_no()!=null){
      tv_no.setText(""+bean.getOrder_refund().getRefund_express_no());
    }


    BaseOkHttpClient.newBuilder()
      .url(NetUrlUtils.WITHDRAW_SITE)
      .post()
      .build()
      .enqueue(mContext, new BaseCallBack<String>() {
        @Override
        public void onSuccess(String data, String msg) {
          String refund_address = JSONUtils.getNoteJson(data, "refund_address");
          String refund_admin = JSONUtils.getNoteJson(data, "refund_admin");
          String refund_mobile = JSONUtils.getNoteJson(data, "refund_mobile");
          tAddress.setText(""+refund_address);
          tvName.setText(""+refund_admin);
          tvPhone.setText(""+refund_mobile);
        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
      });

  }

  @OnClick({R.id.llyt_logistics, R.id.btn_commit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.llyt_logistics://选择物流
        intent = new Intent(mContext, SelectLogisticsActivity.class);
        startActivityForResult(intent,101);
        break;
      case R.id.btn_commit://提交
        commit();

        break;
    }
  }

  private void commit() {
    // Commit is blocked until a company has been chosen, because only onActivityResult sets name.
    if (TextUtils.isEmpty(name)){
      ToastUtil.show("请选择物流公司");
      return;
    }
    // Without the order bean or its refund record, no request is sent and no message is shown.
    if (bean!=null&&bean.getOrder_refund()!=null){
      // The tracking number is read from tv_no at the moment of the tap and trimmed, so whatever
      // the field shows then is what gets sent.
      BaseOkHttpClient.newBuilder()
        .url(NetUrlUtils.SEND_BACK)
        .addParam("order_id", bean.getId())
        .addParam("refund_id", bean.getRefund_id())
        .addParam("refund_express_company",name)
        .addParam("refund_express_no",tv_no.getText().toString().trim())
        .post()
        .build()
        .enqueue(mContext, new BaseCallBack<String>() {
          @Override
          public void onSuccess(String data, String msg) {
            ToastUtil.show(msg);
            finish();
          }

          @Override
          public void onError(int code, String msg) {
            ToastUtil.show(msg);
          }

          @Override
          public void onFailure(Call call, IOException e) {

          }
        });
    }


  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a reply to request 101 that carries result code 1001 is used; any other result leaves
    // the chosen company as it was.
    if (requestCode==101&&resultCode==1001){
      if (data!=null){
         name = data.getStringExtra("name");
         String id = data.getStringExtra("id");
        tv_logistics_company.setText(""+name);
      }
    }
  }
}
