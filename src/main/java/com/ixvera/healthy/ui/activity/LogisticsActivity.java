/*
 * Shows the shipment tracking for one order. initView reads the order id from the launching intent
 * and attaches an empty LogisticsAdapter, and each onResume posts that id to the logistics
 * endpoint. A successful reply fills the header with the carrier name and logo, the tracking
 * number and the order number, then hands the tracking entries to the adapter. A server error is
 * shown as a toast.
 */
package com.ixvera.healthy.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.LogisticsListBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.LogisticsAdapter;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LogisticsActivity extends BaseActivity {
  @BindView(R.id.title_bar)
  TitleBarLayout titleBar;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.iv_head)
  RoundedImageView ivHead;
  @BindView(R.id.tv_track_number)
  TextView tvTrackNumber;
  @BindView(R.id.tv_order_number)
  TextView tvOrderNumber;
  @BindView(R.id.rcl)
  RecyclerView rcl;
  List<String> logisticsList = new ArrayList<>();
  private LogisticsAdapter logisticsAdapter;
  /**
   * Order id taken from the intent extra "id"; it is read once in initView and sent again on every
   * refresh.
   */
  private String id;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_logistics;
  }

  @Override
  protected void initView() {
    super.initView();
    id = getIntent().getStringExtra("id");
    rcl.setLayoutManager(new LinearLayoutManager(mContext));
    logisticsAdapter = new LogisticsAdapter(R.layout.item_logistics);
    rcl.setAdapter(logisticsAdapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetching here rather than in initView reloads the tracking data each time the screen returns
    // to the foreground.
    getDate();
  }

  private void getDate() {
    BaseOkHttpClient.newBuilder()
        .url(NetUrlUtils.LOGISTICS)
        .addParam("order_id", id)
        .post()
        .build()
        .enqueue(mContext, new BaseCallBack<String>() {
          @Override
          public void onSuccess(String data, String msg) {
            // If the reply cannot be parsed into the bean, the callback ends and the header and
            // list keep their previous contents.
            LogisticsListBean logisticsListBean = JSONUtils.jsonString2Bean(data, LogisticsListBean.class);
            if (logisticsListBean == null) {
              return;
            }
            LogisticsListBean.InfoBean info = logisticsListBean.getInfo();
            String logo = info.getLogo();
            String company_name = info.getCompany_name();
            tvName.setText("物流公司：" + company_name);
            String express_no = info.getExpress_no();
            String order_no = info.getOrder_no();
            tvOrderNumber.setText("订单编号：" + order_no);
            tvTrackNumber.setText("物流单号：" + express_no);
            ImageUtils.getPic(CommonUtil.getUrl(logo), ivHead, mContext, R.mipmap.banner_default);
            List<LogisticsListBean.DataBean> data1 = logisticsListBean.getData();
            logisticsAdapter.replaceData(data1);
          }

          @Override
          public void onError(int code, String msg) {
            // A server error shows the server's message, while a transport failure in onFailure
            // shows nothing.
            ToastUtil.show(msg);
          }

          @Override
          public void onFailure(Call call, IOException e) {

          }
        });
  }
}
