/*
 * Shows the result screen after a consultation order payment. initView reads payState and state
 * from the intent. With state 0, the screen shows the payment method and the current time
 * formatted by TimeU; any other state hides those two lines and shows only a submitted message.
 * One button opens MyQuestionsActivity and the other closes this screen.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.utils.TimeU;
import com.ixvera.healthy.widget.TitleBarLayout;

/**
 * 咨询订单支付成功
 */
public class ArticlePaySuccActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_article_pay_state)
    TextView tvArticlePayState;
    @BindView(R.id.tv_article_pay_type)
    TextView tvArticlePayType;
    @BindView(R.id.tv_article_pay_time)
    TextView tvArticlePayTime;
    @BindView(R.id.btn_look)
    Button btnLook;
    @BindView(R.id.btn_back_index)
    Button btnBackIndex;

    private String payState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_pay_succ_z;
    }

    @Override
    protected void initView() {
        payState = getIntent().getStringExtra("payState");
        int state = getIntent().getIntExtra("state", 0);
        // 0 is both the default and the value every success path in ArticlePayActivity sends, so a
        // missing extra still gives the paid layout.
        if (state == 0) {
            tvArticlePayType.setVisibility(View.VISIBLE);
            tvArticlePayTime.setVisibility(View.VISIBLE);
            tvArticlePayState.setText("支付成功\n您的咨询已提交等待回复");
            tvArticlePayType.setText("支付方式：" + payState);
            String nowTime = TimeU.nowTime("yyyy.MM.dd HH:mm");
            tvArticlePayTime.setText("支付时间：" + nowTime);
        }else {
            // INVISIBLE rather than GONE keeps the lines' space, so the layout does not shift.
            tvArticlePayType.setVisibility(View.INVISIBLE);
            tvArticlePayTime.setVisibility(View.INVISIBLE);
            tvArticlePayState.setText("您的咨询已提交\n等待回复");
        }
    }

    @OnClick({R.id.btn_look, R.id.btn_back_index})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_look:
                // This screen is not finished here, so Back from the questions list returns to it.
                startActivity(new Intent(ArticlePaySuccActivity.this,MyQuestionsActivity.class));
                break;
            case R.id.btn_back_index:
                // The pay screen finished itself before opening this one, so closing here goes
                // back to whatever was below the pay screen.
                finish();
                break;
            default:
                break;
        }
    }
}
