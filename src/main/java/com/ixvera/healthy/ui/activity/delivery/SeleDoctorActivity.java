/*
 * Shows a paged list of doctors for the category passed in the Intent, ten per request, in a
 * RecyclerView inside a pull-to-refresh layout. initView reads the extras and attaches the
 * adapter, then loads the first page and registers listeners. initDate appends each response to
 * one shared list. Pull-to-refresh resets the page counter and clears that list before reloading,
 * and load-more raises the page before its request. Each doctor row has two actions: one opens
 * AskQuestionActivity with that doctor's fields, the other shows a popup with the doctor's image,
 * name and description.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.DoctorBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.DoctorAdapter;
import com.ixvera.healthy.ui.pop.DoctorPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SeleDoctorActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.linear_back)
    LinearLayout linearBack;
    @BindView(R.id.sml_layout)
    SmartRefreshLayout smlLayout;

    /**
     * Given the full accumulated list after every successful page, not just the new page.
     */
    private DoctorAdapter adapter;
    /**
     * One-based page number sent with each request; after a response it holds the server's
     * current_page, and a failed later page rolls it back by one.
     */
    private int page = 1;
    /**
     * Grows page by page across requests and is emptied only by the refresh listener.
     */
    private List<DoctorBean.DataBean> list = new ArrayList<>();
    /**
     * Sent as the category filter of every list request.
     */
    private String cate_id;
    /**
     * Not used for loading; it is only forwarded to the question screen.
     */
    private int goods_cate_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_z;
    }

    @Override
    protected void initView() {
        linearBack.setBackgroundColor(getResources().getColor(R.color.white));
        centerTitle.setText("选择医生");
        cate_id = getIntent().getStringExtra("cate_id");
        // Falls back to 0 when the caller put no goods_cate_id extra.
        goods_cate_id = getIntent().getIntExtra("goods_cate_id",0);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DoctorAdapter(R.layout.doctor_item_z);
        recyclerView.setAdapter(adapter);

        initDate();
        setListeners();
    }

    @OnClick({R.id.rl_back})
    public void onClick() {
        finish();
    }

    /**
     * Sends a GET for the page held in page with a fixed page size of 10, showing a loading dialog
     * that every callback path dismisses.
     */
    private void initDate() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DOCTOR_LIST)
                .addParam("cate_id",cate_id)
                .addParam("page",page)
                .addParam("per_page",10)
                .get()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        DoctorBean doctorBean = JSONUtils.jsonString2Bean(o, DoctorBean.class);
                        Log.e(TAG, "onSuccess: ======o======="+o );
                        // Takes the page number from the response, so later load-more increments
                        // start from the page the server reports.
                        page = doctorBean.getCurrent_page();
                        // Appends rather than replaces, which is why refresh must clear list
                        // before calling this method.
                        list.addAll(doctorBean.getData());
                        adapter.setList(list);
                        // A short page means no more data: 7 items disables load-more, while
                        // exactly 10 leaves it enabled, so the next request may come back empty
                        // and disable it then.
                        if (doctorBean.getData().size() < 10) {
                            smlLayout.setEnableLoadMore(false);
                        } else {
                            smlLayout.setEnableLoadMore(true);
                        }
                        // Page 1 ends the refresh animation, while any later page ends the
                        // load-more animation.
                        if (page == 1) {
                            smlLayout.finishRefresh();
                        } else {
                            smlLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Undoes the increment from the load-more listener so the same page is
                        // asked for again next time; for example, a failed page 3 returns the
                        // counter to 2. A failure on page 1 leaves the counter unchanged.
                        if (page > 1) {
                            page--;
                            smlLayout.finishLoadMore();
                        }
                        ToastUtils.show(mContext,message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network-level failures get the same rollback as server errors, but show
                        // a generic service-error message.
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (page > 1) {
                            page--;
                            smlLayout.finishLoadMore();
                        }
                        ToastUtils.show(mContext,mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    private void setListeners() {
        // The category sent on comes from the tapped doctor, while goods_cate_id comes from this
        // screen's own Intent.
        adapter.setOnClickItemVisits((position, bean) -> {
            Log.e(TAG, "OnClickItemVisits: ==============");
            Intent intent = new Intent(this,AskQuestionActivity.class);
            intent.putExtra("doctor_id",bean.getId());
            intent.putExtra("goods_cate_id",goods_cate_id);
            intent.putExtra("cate_id",bean.getCate_id());
            intent.putExtra("is_open",bean.getIs_open());
            intent.putExtra("price",bean.getPrice());
            intent.putExtra("need_icon",bean.getNeed_icon());
            intent.putExtra("discount_price",bean.getDiscount_price());
            startActivity(intent);
        });
        adapter.setOnClickItemDetail((position, bean) -> {
            Log.e(TAG, "OnClickItemDetail: ==============");
            new DoctorPop(this)
                    .setDate(bean.getImage_url(), bean.getName(), bean.getDesc())
                    .showPopupWindow();
        });

        // Resets to page 1 and empties the accumulated list first, since a successful load appends
        // to whatever list still holds.
        smlLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            list.clear();
            initDate();
            smlLayout.finishRefresh();
        });
        smlLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request; onError and onFailure lower it again if the page does not
            // arrive.
            page++;
            initDate();
            smlLayout.autoLoadMore();
        });

    }
}
