/*
 * The screen is filled from the order passed as the "bean" extra, with one row per item in its
 * order_info list. The request code of each launch is the row position, so a successful result can
 * flag that row as rated. onResume then redraws the list so the new state shows. If the extra is
 * missing, nothing is set up and the adapter stays null. Both lifecycle callbacks check for that.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.CateOrderDetailsBean;
import com.ixvera.healthy.ui.adapter.CommentCateAdapter;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Lists the items of one order so each can be rated. Tapping an item's comment button opens
 * CateEvaluateActivity with the whole order, that item and the order number; a rating sent marks the row.
 */
public class CommentCateActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.rcl)
    RecyclerView rcl;

    private CommentCateAdapter commentAdapter;
    /**
     * The whole order is kept because the evaluate screen is handed all of it, not just the tapped
     * item.
     */
    private CateOrderDetailsBean bean;
    /**
     * Copied out of the bean once and sent as the "id" extra with every launch.
     */
    private String order_no;
    private Intent intent1;

    @Override
    protected void initView() {
        super.initView();
        bean = (CateOrderDetailsBean) getIntent().getSerializableExtra("bean");
        // Returning here leaves commentAdapter null, which is why onResume and onActivityResult
        // test it before use.
        if (bean == null) {
            return;
        }
        order_no = bean.getOrder_no();
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        commentAdapter = new CommentCateAdapter(R.layout.item_comment_cate);
        rcl.setAdapter(commentAdapter);
        commentAdapter.replaceData(bean.getOrder_info());
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up before the child id is checked, so a tap on any child view
                // reads the list at this position.
                CateOrderDetailsBean.OrderInfoBean orderInfoBean = commentAdapter.getData().get(position);

                if (view.getId() == R.id.tv_comment) {
                    intent1 = new Intent(mContext, CateEvaluateActivity.class);
                    intent1.putExtra("bean", bean);
                    intent1.putExtra("bean1", orderInfoBean);
                    intent1.putExtra("id",order_no);
                    // The row position doubles as the request code, so a tap on the third row
                    // launches with code 2. onActivityResult reads it back to find which row to
                    // flag.
                    startActivityForResult(intent1, position);


                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onActivityResult before onResume when coming back, so a flag set there is
        // drawn by this refresh.
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The evaluate screen marks its own copy of the row, so the row rated (by its position) is marked here.
        if (resultCode == RESULT_OK && commentAdapter != null && requestCode < commentAdapter.getData().size()) {
            // For example, RESULT_OK with request code 2 sets is_appraise to 1 on the third row. A
            // code at or past the list size, or any other result code, changes nothing.
            commentAdapter.getData().get(requestCode).setIs_appraise(1);
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout is the same one the shop comment screen uses, so both need the title_bar and
        // rcl ids.
        return R.layout.activity_comment_shop;
    }
}
