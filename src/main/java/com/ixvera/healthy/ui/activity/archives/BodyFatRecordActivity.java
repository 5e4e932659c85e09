/*
 * Lists the user's weight records. initView creates the backing list, turns off load-more,
 * attaches a BodyFatAdapter and sends the first GET to NetUrlUtils.WEIGHT_RECORD. A successful
 * response is parsed into a WeightRecordBean, whose list is appended to the shared list and handed
 * to the adapter. Pull-to-refresh clears that list and repeats the same request.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.WeightFatBean;
import com.ixvera.healthy.bean.WeightRecordBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.BodyFatAdapter;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

public class BodyFatRecordActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    private BodyFatAdapter fatAdapter;
    private ArrayList<WeightFatBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugar_record_z;
    }

    @Override
    protected void initView() {
        // Must be created before initDate runs, because the success callback appends into it.
        list = new ArrayList<>();
        // Only pull-to-refresh stays enabled; initDate takes no page argument, so there is nothing
        // for load-more to fetch.
        sml.setEnableLoadMore(false);
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        fatAdapter = new BodyFatAdapter(R.layout.item_body_fat_z);
        rcl.setAdapter(fatAdapter);
        initDate();
        setListeners();
    }

    private void initDate() {
        // The loading dialog shown here is dismissed in all three callback paths, so it closes on
        // success, on an error code and on a network failure.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.WEIGHT_RECORD)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String res, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e(TAG, "onSuccess: ========o======" + res);
                        WeightRecordBean weightRecordBean = JSONUtils.jsonString2Bean(res, WeightRecordBean.class);
                        if (weightRecordBean != null) {
                            // Appends rather than replaces, so only the clear in the refresh
                            // listener keeps a reload from duplicating rows.
                            list.addAll(weightRecordBean.getList());
                            fatAdapter.replaceData(list);
                            fatAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    private void setListeners() {
        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                initDate();
                // finishRefresh runs right after the request is queued, not when it completes, so
                // the refresh indicator closes before the new rows arrive.
                sml.finishRefresh();
            }
        });
    }
}
