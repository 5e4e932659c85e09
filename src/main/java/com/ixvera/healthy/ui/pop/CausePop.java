/*
 * Shows a popup that lists reasons fetched from the refund-list endpoint in a vertical
 * RecyclerView. Tapping a row passes that row's content text to the registered ClickListener and
 * closes the popup.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.bean.CauseBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.CauseAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

public class CausePop extends BasePopupWindow implements View.OnClickListener {
    private final CauseAdapter causeAdapter;
    public ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Looked up in a field initializer, which runs after the base constructor has set up the
     * content view.
     */
    RecyclerView rcl = (RecyclerView) findViewById(R.id.rcl);

    public CausePop(Context context) {
        super(context);
        rcl.setLayoutManager(new LinearLayoutManager(getContext()));
        causeAdapter = new CauseAdapter(R.layout.item_cause);
        rcl.setAdapter(causeAdapter);
        getDate();
    }

    /**
     * Enqueues the POST and then at once attaches the row click handler. The response arrives
     * later through its callback, where replaceData swaps in the full list, so rows appear only
     * after a success. Errors and failures leave the list empty.
     */
    private void getDate() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.REFUND_LIST).post().build().enqueue(getContext(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<CauseBean> beans = JSONUtils.jsonString2Beans(data, CauseBean.class);
                causeAdapter.replaceData(beans);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
        causeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, which is the list from the last
                // successful response.
                String content = causeAdapter.getData().get(position).getContent();
                // With no listener set, a tap neither reports nor dismisses, so the popup stays
                // open.
                if (clickListener != null) {
                    clickListener.onListener(content);
                    dismiss();
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.cause_pop);
    }

    @Override
    public void onClick(View v) {

    }

    public interface ClickListener {
        void onListener(String cause);
    }
}
