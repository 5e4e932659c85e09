/*
 * Shows the result of a payment from intent extras and offers three exits: retry, view the order,
 * or go back to the shop screen. initView reads payType, isOk, type and id once. It then shows
 * either a success layout with the payment method and date, or a failure layout with a retry
 * button. onClick later uses the stored orderType and orderId to choose which order screen to
 * open.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.utils.ActivityManager;
import com.ixvera.healthy.widget.TitleBarLayout;

public class CatePayResultActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.iv_result)
    ImageView mIvResult;
    @BindView(R.id.tv_pay_result)
    TextView mTvPayResult;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_pay_date)
    TextView mTvPayDate;
    @BindView(R.id.btn_look)
    Button mBtnLook;
    @BindView(R.id.btn_back_index)
    Button mBtnBackIndex;
    @BindView(R.id.llyt_success)
    LinearLayout mLlytSuccess;
    @BindView(R.id.btn_pay_again)
    Button mBtnPayAgain;

    //1，支付宝支付 2，微信支付 3，余额 4，粮票
    private int payType = 0;
    //是否支付成功
    private boolean isPayOk = true;
    //1跳转到CateOrderActivity 其他跳转到ShopSendActivity
    private int orderType = 0;
    //订单号
    private String orderId = "";
    /**
     * Only written and read inside onClick.
     */
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        // Missing extras fall back to payType 1, isOk false and type -1. A missing id leaves
        // orderId null, not the empty-string default.
        payType = getIntent().getIntExtra("payType",1);
        // Because the fallback is false, an intent without isOk always shows the failure layout.
        isPayOk = getIntent().getBooleanExtra("isOk",false);
        orderType = getIntent().getIntExtra("type",-1);
        orderId = getIntent().getStringExtra("id");
        if (isPayOk) {
            mIvResult.setImageResource(R.mipmap.icon_pay_success);
            mLlytSuccess.setVisibility(View.VISIBLE);
            mTvPayResult.setText("支付成功");
            mTvPayDate.setText(DateUtils.parseYmdHm(null));
            // A payType outside 1 to 4 leaves the payment-method text as the layout set it.
            switch (payType) {
                case 1:
                    mTvPayType.setText("支付方式：支付宝支付");
                    break;
                case 2:
                    mTvPayType.setText("支付方式：微信支付");
                    break;
                case 3:
                    mTvPayType.setText("支付方式：余额支付");
                    break;
                case 4:
                    mTvPayType.setText("支付方式：粮票支付");
                    break;
            }

        } else {
            mIvResult.setImageResource(R.mipmap.icon_pay_fail);
            mBtnPayAgain.setVisibility(View.VISIBLE);
            mTvPayResult.setText("支付失败");
        }
    }

    @OnClick({R.id.btn_look, R.id.btn_back_index,R.id.btn_pay_again})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only finishes this screen, returning to the activity beneath it; no new payment
            // starts here.
            case R.id.btn_pay_again:
                finish();
                break;
            case R.id.btn_look:
                // Example: a type extra of 1 opens CateOrderActivity, while a missing type extra
                // gives -1 and opens ShopSendActivity. Both receive orderId as order_no, and this
                // screen closes afterwards.
                if (orderType==1){
                    intent=new Intent(mContext, CateOrderActivity.class);
                    intent.putExtra("order_no",orderId);
                    startActivity(intent);
                }else {
                    intent=new Intent(mContext, ShopSendActivity.class);
                    intent.putExtra("order_no",orderId);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.btn_back_index:
                // Hands stack clearing to ActivityManager with ShopActivity as the class to keep,
                // then finishes this screen itself.
                ActivityManager.getInstance().popAllActivityExceptOne(ShopActivity.class);

                finish();
                break;
        }
    }
}
