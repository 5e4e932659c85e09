/*
 * Shows medication records grouped by date in a pull-to-refresh, paged list, which can be narrowed
 * to one picked day. page and date_time are shared state. Refresh resets both, load-more raises
 * page, and picking a date sets the filter and returns to page 1. getRecordList posts them as JSON
 * and either replaces or appends the adapter's groups, and a failed load-more rolls page back. The
 * add button opens AddMedicalRecordDialog.
 */
package com.ixvera.healthy.ui.activity.record;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.UseMedicalBean;
import com.ixvera.healthy.bean.UseMedicalExpandBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.UseMedicalExpandAdapter;
import com.ixvera.healthy.ui.popu.AddMedicalRecordDialog;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.utils.UIUtils;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class UseMedicalRecordActivity extends BaseActivity {

    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.rv_use_medical)
    RecyclerView rvMedical;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;

    private UseMedicalExpandAdapter mAdapter;
    /**
     * One-based page number. It is raised before a load-more request and lowered again when that
     * request fails.
     */
    private int page = 1;

    /**
     * A null value means no day filter. It is sent as "date".
     */
    private String date_time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_medical_record;
    }

    @Override
    protected void initView() {
        title_bar.setTvTitle("用药记录");
        mAdapter = new UseMedicalExpandAdapter();
        rvMedical.setAdapter(mAdapter);
        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request so that getRecordList asks for the next page.
                // onError and onFailure undo the step.
                page++;
                getRecordList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Refresh also drops the day filter and blanks its label, so the list starts again
                // from the first unfiltered page.
                date_time = null;
                tv_select_time.setText("");
                getRecordList();
            }
        });
        getRecordList();
    }

    @OnClick({R.id.tv_add_medical, R.id.tv_select_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_medical:
                AddMedicalRecordDialog dialog = new AddMedicalRecordDialog(this);
                dialog.show();
                break;
            case R.id.tv_select_time:
                selectTime();
                break;
        }
    }

    private void selectTime() {
        // The picker shows only year, month and day. The chosen date is formatted by DateUtils,
        // shown in the label and used as the filter, and the list reloads from page 1.
        new TimePickerBuilder(mContext, (date, v) -> {
            String timeStr = DateUtils.dateToStrLong(date);
            tv_select_time.setText(timeStr);
            date_time = timeStr;
            page = 1;
            getRecordList();
        }).setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否，不设置则默认全部显示
                .setTitleBgColor(UIUtils.getColor(R.color.white))
                .setSubmitColor(UIUtils.getColor(R.color.change_pass_red_subit))//确定按钮文字颜色
                .setCancelColor(UIUtils.getColor(R.color.color_999))
                .isCenterLabel(true)
                .build()
                .show();
    }

    /**
     * Posts page, a page_size of "20" and the date filter as a JSON body behind a loading dialog.
     * The same callback serves refresh, load-more and date picks.
     */
    private void getRecordList() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MEDICINE_RECORD_LIST)
                .json()
                .addParam("page", page)
                .addParam("page_size", "20")
                .addParam("date", date_time)
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Both finish calls run because this one callback answers either a refresh
                        // or a load-more.
                        srlRefresh.finishRefresh();
                        srlRefresh.finishLoadMore();
                        // The body is read as an object that maps date keys to record lists. Each
                        // entry becomes one group. For example, {"d1":[a,b],"d2":[c]} gives two
                        // groups: d1 with two records and d2 with one.
                        Type type = new TypeToken<Map<String, List<UseMedicalBean>>>() {
                        }.getType();
                        Map<String, List<UseMedicalBean>> medicalRecordMap = new Gson().fromJson(result, type);
                        List<UseMedicalExpandBean> expandBeans = new ArrayList<>();
                        for (String s : medicalRecordMap.keySet()) {
                            UseMedicalExpandBean expandBean = new UseMedicalExpandBean();
                            expandBean.date = s;
                            expandBean.list = medicalRecordMap.get(s);
                            expandBeans.add(expandBean);
                        }
                        // Page 1 replaces what was shown; a later page is appended to it.
                        if (page == 1) {
                            mAdapter.setNewInstance(expandBeans);
                        } else {
                            mAdapter.addData(expandBeans);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // For example, a load-more sets page to 2, and a failure returns it to 1
                        // so the next load-more asks for page 2 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        srlRefresh.finishRefresh();
                        srlRefresh.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (page > 1) {
                            page--;
                        }
                        srlRefresh.finishRefresh();
                        srlRefresh.finishLoadMore();
                    }
                });
    }

}
