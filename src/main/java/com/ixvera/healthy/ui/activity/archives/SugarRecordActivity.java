/*
 * Shows a list of measurement records fetched from one of three server endpoints, chosen by the
 * integer "source" intent extra. initView reads that extra, connects the RecyclerView to a
 * SugarRecordAdapter and starts the matching request, and the pull-to-refresh listener repeats the
 * same choice later. Each request shows a loading dialog, then on success parses the body into a
 * SugarBean and copies its list into the shared list field that the adapter displays. All three
 * endpoints share that list, the adapter and the SugarBean parsing.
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
import com.ixvera.healthy.bean.SugarBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.SugarRecordAdapter;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

public class SugarRecordActivity extends BaseActivity {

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
    /**
     * Adapter for the record rows; it is given the source value through setSource before any
     * response arrives.
     */
    private SugarRecordAdapter sugarAdapter;
    /**
     * Record kind from the intent: 1, 2 and 3 each select an endpoint, and any other value,
     * including the default 0 when the extra is missing, never loads anything.
     */
    private int source;
    /**
     * One list kept for the activity's lifetime; each successful response clears and refills it
     * instead of replacing the reference.
     */
    private ArrayList<SugarBean.ListBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugar_record_z;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        source = getIntent().getIntExtra("source",0);
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        sugarAdapter = new SugarRecordAdapter(R.layout.item_sugar);
        rcl.setAdapter(sugarAdapter);

        // Hands the adapter the still-empty list, so the screen shows no rows until the first
        // response is parsed.
        sugarAdapter.replaceData(list);
        sugarAdapter.setSource(source);
        // Only pull-to-refresh is enabled; the requests carry no page parameter, so there is
        // nothing for load-more to fetch.
        sml.setEnableLoadMore(false);
        // Values outside 1 to 3 match no branch, and the list stays empty.
        if (source == 1) {
            initSugarList();
        } else if (source == 2) {
            initUricList();
        } else if (source == 3) {
            initCholesterolList();
        }
        setListeners();
    }

    /**
     * Requests SUGAR_RECORD asynchronously; the loading dialog shown here is dismissed in all
     * three callbacks (success, error code and network failure).
     */
    private void initSugarList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SUGAR_RECORD).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                Log.e("22","===血糖==o====="+s);
                StyledDialogUtils.getInstance().dismissLoading();
                // If parsing yields null, the method returns early and the rows from the previous
                // load stay on screen; the dialog is already dismissed by then.
                SugarBean sugarBean = JSONUtils.jsonString2Bean(s,SugarBean.class);
                if (sugarBean == null){
                    return;
                }
                // Clearing before addAll makes a refresh replace the rows instead of appending a
                // second copy.
                list.clear();
                list.addAll(sugarBean.getList());
                sugarAdapter.replaceData(list);
                sugarAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("22","===血糖==msg====="+msg);
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Same flow as initSugarList against URIC_RECORD, parsed with the same SugarBean shape.
     */
    private void initUricList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.URIC_RECORD).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                Log.e("22","===尿酸==o====="+s);
                StyledDialogUtils.getInstance().dismissLoading();
                SugarBean sugarBean = JSONUtils.jsonString2Bean(s,SugarBean.class);
                if (sugarBean == null){
                    return;
                }
                list.clear();
                list.addAll(sugarBean.getList());
                sugarAdapter.replaceData(list);
                sugarAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("22","===尿酸==msg====="+msg);
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Same flow again against CHOLESTEROL_RECORD, into the same list and adapter.
     */
    private void initCholesterolList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CHOLESTEROL_RECORD).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                Log.e("22","===胆固醇==o====="+s);
                StyledDialogUtils.getInstance().dismissLoading();
                SugarBean sugarBean = JSONUtils.jsonString2Bean(s,SugarBean.class);
                if (sugarBean == null){
                    return;
                }
                list.clear();
                list.addAll(sugarBean.getList());
                sugarAdapter.replaceData(list);
                sugarAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("22","===胆固醇==msg====="+msg);
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    private void setListeners() {
        // Pull-to-refresh re-runs the request for the current source, using the same dispatch as
        // initView.
        sml.setOnRefreshListener(ref -> {
            if (source == 1) {
                initSugarList();
            } else if (source == 2) {
                initUricList();
            } else if (source == 3) {
                initCholesterolList();
            }
            // finishRefresh runs right after the request is enqueued, so the refresh indicator
            // ends at once while the loading dialog covers the actual wait.
            sml.finishRefresh();
        });
    }
}
