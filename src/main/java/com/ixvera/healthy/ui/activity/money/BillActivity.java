/*
 * Fetches a list from the USER_STAMPS endpoint and shows it as a vertical list. initView puts a
 * linear layout manager and a BillAdapter on the recycler view, then calls initDate. initDate
 * shows a loading dialog and sends a GET request. The success callback parses the reply into
 * BillBean objects and hands them to the adapter.
 */
package com.ixvera.healthy.ui.activity.money;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.BillBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.BillAdapter;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class BillActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.rcl)
    RecyclerView rcl;

    private BillAdapter billAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_z;
    }

    @Override
    protected void initView() {


        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        billAdapter=new BillAdapter(R.layout.item_bill);
        rcl.setAdapter(billAdapter);
    // Runs only after the adapter is attached, because the success callback writes into
    // billAdapter.
    initDate();
    }

    private void initDate() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_STAMPS)
                .get()
                .build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {

                Log.e(TAG, "onSuccess: =======o======"+o );
                // All three callbacks dismiss the loading dialog, so it closes whether the request
                // succeeds, the server reports an error or the network fails.
                StyledDialogUtils.getInstance().dismissLoading();
                // The reply string o is parsed as a JSON list of BillBean and passed to
                // replaceData. On onError or onFailure nothing is replaced, so the list keeps
                // whatever it showed before.
                List<BillBean>list=JSONUtils.jsonString2Beans(o,BillBean.class);
                billAdapter.replaceData(list);
                billAdapter.notifyDataSetChanged();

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



}
