/*
 * Shows a step ranking list for the day passed in "day" and the kind passed in "type". The day is
 * shown in the header and sent with the type in a POST request. The parsed list replaces the
 * adapter's data. A loading dialog covers the request and is dismissed on every callback path.
 */
package com.ixvera.healthy.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.RankBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.CharmAdapter;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

/**
 * The step ranking of all users for one day: extras "type" and "day" (yyyy-MM-dd) from
 * TodayExerciseActivity.
 */
public class RankingActivity extends BaseActivity {

    /**
     * Created in initView before the request is sent, so the success callback always has an
     * adapter to fill.
     */
    private CharmAdapter charmAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initView() {
        // Read once and used twice: as the header label and as the "day" request parameter, so the
        // two always match.
        String day = getIntent().getStringExtra("day");
        ((TitleBarLayout) findViewById(R.id.title_bar)).setTvTitle("步数排行榜");
        ((TextView) findViewById(R.id.tv_time)).setText(day);
        RecyclerView rclRanking = findViewById(R.id.rcl_ranking);
        rclRanking.setLayoutManager(new LinearLayoutManager(mContext));
        // Attached with no data; rows appear only once the server responds.
        charmAdapter = new CharmAdapter(R.layout.item_charm);
        rclRanking.setAdapter(charmAdapter);
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.EXERCISE_RANK)
                .addParam("type", getIntent().getIntExtra("type", 1))
                .addParam("day", day)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The parse result is checked for null below, and so is the list inside it.
                RankBean rankBean = JSONUtils.jsonString2Bean(data, RankBean.class);
                // When the body cannot be parsed or has no ranking list, the adapter keeps its
                // current, initially empty, data rather than being cleared.
                if (rankBean != null && rankBean.getSport_net_king() != null) {
                    charmAdapter.replaceData(rankBean.getSport_net_king());
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(getString(R.string.toast_service_error));
            }
        });
    }
}
