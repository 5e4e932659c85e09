/*
 * Shows a list of logistics companies and returns the one the user taps to the screen that opened
 * it. initView builds the adapter and its item click handler, and getDate fills that adapter from
 * a POST to the logistics company URL, so the adapter must exist before onResume calls getDate.
 * Tapping a row copies the company's name and id into the launching intent and finishes with
 * result code 1001.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.LogisticsBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.LoginsticsAdapter;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectLogisticsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout  titleBar;
    @BindView(R.id.rcl)
    RecyclerView    rcl;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    private Intent intent;
    private ArrayList<LogisticsBean> list;
    private LoginsticsAdapter loginsticsAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the list is fetched again each time the
        // screen returns to the front.
        getDate();

    }

    private void getDate() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LOGISTICS_COMPANY).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                 List<LogisticsBean> list= JSONUtils.jsonString2Beans(s,LogisticsBean.class);
                // replaceData swaps the whole adapter content, so repeated resumes do not pile up
                // duplicate rows.
                loginsticsAdapter.replaceData(list);


            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Some IOExceptions carry no message, so toString is shown instead of a null text.
                Toast.makeText(mContext, e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The intent that started this screen is reused as the result, so any extras it arrived
        // with are returned along with name and id.
        intent = getIntent();
        list = new ArrayList<>();
        loginsticsAdapter = new LoginsticsAdapter(R.layout.item_loginstics);
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        rcl.setAdapter(loginsticsAdapter);
        loginsticsAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
            {
                 LogisticsBean logisticsBean=loginsticsAdapter.getData().get(position);
                 Integer id= logisticsBean.getId();
                 String name=logisticsBean.getName();


                intent.putExtra("name",name);
                // The id is sent as a String: Integer 7 becomes "7", and a null id becomes the
                // text "null". The caller has to read it as a String extra.
                intent.putExtra("id",id+"");
                // The result code is 1001, not RESULT_OK, so the caller must compare against 1001.
                setResult(1001,intent);
                finish();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_logistics;
    }
}
