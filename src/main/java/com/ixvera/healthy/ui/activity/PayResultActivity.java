/*
 * Shows the outcome of a payment from values passed in the launching Intent and offers follow-up
 * actions. initView reads the extras into fields and sets the result icon, text and visible
 * section. onClick later uses orderType and orderId from those fields to decide where each button
 * leads.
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
import com.ixvera.healthy.MainActivity;
import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.utils.ActivityManager;
import com.ixvera.healthy.widget.TitleBarLayout;

public class PayResultActivity extends BaseActivity {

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
    /**
     * Stays 0 until initView reads the extra; if the extra is missing it becomes 1.
     */
    private int payType = 0; //1：支付宝；2：微信；3：余额；4：粮票
    private boolean isPayOk = true;
    /**
     * A missing type extra becomes -1, which onClick treats like any type other than 3.
     */
    private int orderType = 0;
    /**
     * Replaced by the id extra, which is null if the launcher sent none.
     */
    private String orderId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void initView() {
        payType = getIntent().getIntExtra("payType",1);
        isPayOk = getIntent().getBooleanExtra("isOk",false);
        orderType = getIntent().getIntExtra("type",-1);
        orderId = getIntent().getStringExtra("id");
        // Success shows the success section, the date and the payment label. Failure instead
        // reveals the retry button and leaves the method and date views as laid out.
        if (isPayOk) {
            mIvResult.setImageResource(R.mipmap.icon_pay_success);
            mLlytSuccess.setVisibility(View.VISIBLE);
            mTvPayResult.setText("支付成功");
            mTvPayDate.setText(DateUtils.parseYmdHm(null));
            // Values outside 1 to 4 reach default and leave the method label unchanged.
            switch (payType){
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
                default:
                    break;
            }
        } else {
            mIvResult.setImageResource(R.mipmap.icon_pay_fail);
            mBtnPayAgain.setVisibility(View.VISIBLE);
            mTvPayResult.setText("支付失败");
        }
    }

    /**
     * The layout must contain every id bound on the fields above, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @OnClick({R.id.btn_pay_again, R.id.btn_look, R.id.btn_back_index})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_again:
                // Retry only closes this screen, returning to whichever activity lies beneath it.
                finish();
                break;
            case R.id.btn_look:
                // Example: with type 3 the screen just closes. Any other value, including the
                // default -1, first opens order details with orderId and then closes.
                if (orderType != 3) {
                    Intent intent2 = new Intent(mContext, MineOrderDetailActivity.class);
                    intent2.putExtra("id", orderId);
                    startActivity(intent2);
                }
                finish();
                break;
            case R.id.btn_back_index:
                // Sets MainActivity's static check to 0, then has ActivityManager remove every
                // activity except MainActivity, and finally closes this one too.
                MainActivity.check = 0;
                ActivityManager.getInstance().popAllActivityExceptOne(MainActivity.class);
                finish();
                break;
        }
    }
}
