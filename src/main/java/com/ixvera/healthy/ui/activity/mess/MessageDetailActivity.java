/*
 * Shows one message in detail: its title and creation time go into two text views, and its content
 * is handed to a web view that renders it as text.
 */
package com.ixvera.healthy.ui.activity.mess;

import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessageBean;
import com.ixvera.healthy.widget.TitleBarLayout;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.web_detail)
    TopProgressWebView webDetail;
    private MessageBean bean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {


        // The caller must put a serializable MessageBean under the key "MessageBean". If it is
        // absent, bean is null and the next line throws a NullPointerException.
        bean = (MessageBean) getIntent().getSerializableExtra("MessageBean");
        tvDetailTitle.setText(bean.getTitle());
        tvDetailTime.setText(bean.getCreatetime());
        webDetail.loadTextContent(bean.getContent());


    }



}
