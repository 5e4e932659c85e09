/*
 * Shows a success or failure screen for a submitted order question, chosen by the boolean "isok"
 * extra. That one flag picks the icon, headline and hint together, and the back button only closes
 * the screen.
 */
package com.ixvera.healthy.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.widget.TitleBarLayout;

/**
 * The outcome of a question raised on an order: the "isok" extra from OrderQuestionActivity tells
 * whether it was submitted.
 */
public class QuestionResultActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_result;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to false, so the screen then shows the failure state.
        boolean isOk = getIntent().getBooleanExtra("isok", false);
        ((TitleBarLayout) findViewById(R.id.title_bar)).setTvTitle("订单疑问");
        ((ImageView) findViewById(R.id.iv_result)).setImageResource(isOk ? R.mipmap.icon_pay_success : R.mipmap.icon_pay_fail);
        ((TextView) findViewById(R.id.tv_result)).setText(isOk ? "提交成功" : "提交失败");
        ((TextView) findViewById(R.id.tv_tips)).setText(isOk ? "您的问题已提交，我们会尽快处理并联系您" : "请返回重新提交");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }
}
