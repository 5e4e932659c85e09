/*
 * Loads the chosen goods, their total count and price, and the order and plate numbers from the
 * server, and shows them in a list with an empty-state view. getData runs once from initView and
 * fills goodsInfo, the totals, orderId and plateNo. setDataChange then toggles the empty view from
 * the adapter's item count. The pay button opens PayOnlineActivity with the order and plate
 * numbers. Cancel asks through a dialog, then unBandPlate calls the server, clears the saved order
 * and plate numbers, calls closeSocket and finishes. Both actions do nothing until orderId and
 * plateNo are non-empty.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.ChooseBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.ChooseAdapter;
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChooseMealActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_cancel)
    TextView       mTvCancel;
    @BindView(R.id.llyt_no_data)
    LinearLayout   mLlytNoData;
    @BindView(R.id.btn_pay)
    Button         mBtnPay;
    @BindView(R.id.rlv_top)
    RecyclerView   mRlvTop;
    @BindView(R.id.tv_weight)
    TextView       mTvWeight;
    @BindView(R.id.tv_money)
    TextView       mTvMoney;

    private ChooseAdapter chooseAdapter;
    /**
     * Shared list: the adapter is built on it, getData clears and refills it, and the pay button
     * checks its size.
     */
    private List<ChooseBean.GoodsInfoBean> goodsInfo = new ArrayList<>();

    private Intent intent = null;

    /**
     * Both stay empty until getData finds order info; pay and cancel return silently while either
     * is empty.
     */
    private String orderId = "";
    private String plateNo = "";


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_meal;
    }

    @Override
    protected void initView() {

        mRlvTop.setNestedScrollingEnabled(false);
        mRlvTop.setLayoutManager(new LinearLayoutManager(mContext));
        chooseAdapter = new ChooseAdapter(R.layout.item_diet_record, goodsInfo);
        mRlvTop.setAdapter(chooseAdapter);
        chooseAdapter.addData(goodsInfo);
        // Started only from initView, so the list is not refreshed when the activity resumes.
        getData();
    }

    private void getData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GETPLANT_INFO);
                builder.addParam("token", MyApplication.mPreferenceProvider.getToken()==null?"":MyApplication.mPreferenceProvider.getToken());
            builder.post()
                    .build()
                    .enqueue(mContext, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String result, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();

                            try {
                                // A null parse result returns before setDataChange, so the empty
                                // view keeps whatever visibility the layout gave it.
                                ChooseBean chooseBean = JSONUtils.jsonString2Bean(result, ChooseBean.class);
                                if(chooseBean==null){
                                    return;
                                }
                                if (chooseBean.getGoodsInfo().size() >= 0) {
                                    goodsInfo.clear();
                                    // A null goods list throws here; the catch below then skips
                                    // the totals and order fields, and setDataChange still runs.
                                    goodsInfo.addAll(chooseBean.getGoodsInfo());
                                    chooseAdapter.setNewData(goodsInfo);
                                    chooseAdapter.notifyDataSetChanged();
                                }
                                if(!TextUtils.isEmpty(""+chooseBean.getTotalNum())){
                                    mTvWeight.setText(""+chooseBean.getTotalNum());
                                }

                                    if(!TextUtils.isEmpty(chooseBean.getTotalPrice())){
                                        mTvMoney.setText(chooseBean.getTotalPrice());
                                    }
                                // Order info is optional, and each number is only overwritten when
                                // the server sends a non-empty value.
                                if(chooseBean.getOrder_info()!=null){
                                    if(!TextUtils.isEmpty(chooseBean.getOrder_info().getOrder_no())){
                                        orderId = chooseBean.getOrder_info().getOrder_no();
                                    }
                                    if(!TextUtils.isEmpty(chooseBean.getOrder_info().getPlate_no())){
                                        plateNo = chooseBean.getOrder_info().getPlate_no();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after the try, so the empty view is updated even when parsing
                            // throws.
                            setDataChange();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            showToast(msg);
                            // A server error closes the screen, while a network failure keeps it
                            // open and only updates the empty view.
                            finish();
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            setDataChange();
                        }
                    });

    }

    @OnClick({R.id.tv_cancel,R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay://点击支付按钮
                // The empty-selection toast is checked first; missing order or plate numbers
                // return without any message.
                if(goodsInfo.size()==0){
                    showToast("还未选餐");
                    return;
                }
                if(TextUtils.isEmpty(orderId)){
                    return;
                }
                if(TextUtils.isEmpty(plateNo)){
                    return;
                }
                intent = new Intent(this, PayOnlineActivity.class);
                // PayOnlineActivity gets type 1, the order number as "id", and the plate number as
                // "plate_no".
                intent.putExtra("type",1);
                intent.putExtra("id",orderId);
                intent.putExtra("plate_no",plateNo);
                startActivity(intent);


                break;

                // 执行解绑操作，清空缓存
            case R.id.tv_cancel:
                if(TextUtils.isEmpty(orderId)){
                    return;
                }
                if(TextUtils.isEmpty(plateNo)){
                    return;
                }
                // Dialog type 4 is shown; doWork runs unBandPlate and doBack does nothing, so
                // nothing changes if the user backs out.
                PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 4, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {
                        unBandPlate();
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;

        }
    }

    /**
     * Sends the token, plate number and order number. On success it clears the stored order and
     * plate numbers to empty strings, calls closeSocket and finishes. On error it toasts the
     * message, and on failure it only dismisses the loading dialog.
     */
    private void unBandPlate() {
                StyledDialogUtils.getInstance().loading(mContext);
                    BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                            .url(NetUrlUtils.USER_UNBAND_PLATE);
                    builder.addParam("token", MyApplication.mPreferenceProvider.getToken()==null?"":MyApplication.mPreferenceProvider.getToken())
                           .addParam("plate_no",plateNo)
                            .addParam("order_no",orderId);
                    builder.post()
                            .build()
                            .enqueue(mContext, new BaseCallBack<String>() {
                                @Override
                                public void onSuccess(String result, String msg) {
                                    StyledDialogUtils.getInstance().dismissLoading();
                                    showToast(msg);
                                    MyApplication.mPreferenceProvider.setOrderNo("");
                                    MyApplication.mPreferenceProvider.setPlateNo("");
                                    closeSocket();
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

    /**
     * Uses the adapter's item count rather than goodsInfo, so it reflects what the list actually
     * holds.
     */
    private void setDataChange() {
        if (chooseAdapter.getItemCount() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }
}
