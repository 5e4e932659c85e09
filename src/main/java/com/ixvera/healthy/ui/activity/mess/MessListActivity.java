/*
 * Lists reminder messages of one push type, taken from the push_type Intent extra (0 if absent),
 * and lets the user open or delete each one. initView attaches the adapter, loads the list and
 * then sets the listeners. Tapping an unread item first marks it read on the server, then opens
 * MessDetailActivity with request code 153. Tapping a read item opens it without waiting for a
 * result. A successful delete reloads the list. A return from the detail screen with request code
 * 153 or result code 164 also reloads it. Each reload replaces the local data and the adapter
 * contents.
 */
package com.ixvera.healthy.ui.activity.mess;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessListBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.MessListAdapter;
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 消息提醒列表
 */
public class MessListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.recycler_mess)
    RecyclerView recyclerMess;
    private MessListAdapter adapter;
    /**
     * The click listener reads items from this list by position, so it has to stay in step with
     * what the adapter shows; each successful load clears and refills it.
     */
    private List<MessListBean.DataBean> data = new ArrayList<>();
    /**
     * Stored so that every reload asks for the same push type as the first load.
     */
    private int push_type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mess_list_z;
    }

    @Override
    protected void initView() {
        adapter = new MessListAdapter(R.layout.mess_list_item_z);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerMess.setLayoutManager(linearLayoutManager);
        recyclerMess.setAdapter(adapter);
        push_type = getIntent().getIntExtra("push_type", 0);
        initDate(push_type);
        // Must run after the adapter is created, because both listeners are attached to it.
        setListeners();
    }

    private void initDate(int push_type) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_LIST_DETAIL)
                .get()
                .addParam("push_type", push_type)
                .build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e(TAG, "onSuccess: " + "=====消息提醒===list===" + data);
                MessListBean bean = JSONUtils.jsonString2Bean(data, MessListBean.class);
                // The list is cleared before the null check, so a response that fails to parse
                // empties the list instead of leaving old items on screen.
                MessListActivity.this.data.clear();
                if (bean != null) {
                    MessListActivity.this.data.addAll(bean.getData());
                }
                adapter.setList(MessListActivity.this.data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.e(TAG, "onError: " + "=====消息提醒====list=msg=" + msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: " + "=====消息提醒==list==e==" + e);
            }
        });
    }

    private void setListeners() {
        adapter.setOnClickItemDelete(new MessListAdapter.OnClickItemDelete() {
            @Override
            public void onClickItemDelete(int position, MessListBean.DataBean dataBean) {
                PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 35,
                        new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                            @Override
                            public void doWork() {
                                // Deletes by the item's own id rather than its position; the list
                                // is refreshed from the server only when the delete succeeds.
                                delete(dataBean.getId());
                            }

                            @Override
                            public void doBack() {
                            }
                        });
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MessListBean.DataBean dataBean = data.get(position);
            // An is_read value of 0 routes through initRead. The detail screen opens only after
            // the read request succeeds, so if that request fails the user stays on the list.
            if (dataBean.getIs_read() == 0) {
                initRead(dataBean.getId());
            } else {
                // Started without a request code, so onActivityResult is not called when this
                // detail screen closes.
                Intent intent = new Intent(this, MessDetailActivity.class);
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from a detail screen opened with code 153 reloads the list, whatever its
        // result; result code 164 also reloads it when the request code was different.
        if (requestCode == 153) { //详情返回过来刷新列表
            initDate(push_type);
        } else if (resultCode == 164) {
            initDate(push_type);
        }
    }

    private void delete(String id) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_LIST_DEL)
                .post()
                .addParam("id", id)
                .build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                //删除
                Log.e(TAG, "onSuccess: " + "=====delete======" + data);
                // Reloading from the server, rather than removing the row locally, keeps the data
                // list and the adapter in step.
                initDate(push_type);
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.e(TAG, "onError: " + "=====delete======" + msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: " + "=====delete======" + e.toString());
            }
        });
    }

    private void initRead(String id) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_READ)
                .post()
                .addParam("id", id)
                .build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                //设置已读
                Log.e(TAG, "onSuccess: " + "=====initRead======" + data);

                // Uses the id captured from the tap, so the detail screen shows the message that
                // was just marked read.
                Intent intent = new Intent(MessListActivity.this, MessDetailActivity.class);
                intent.putExtra("id", id);
                // Request code 153 makes onActivityResult reload the list on return, so the
                // changed read state, or a deletion made on the detail screen, shows up.
                startActivityForResult(intent, 153);

            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.e(TAG, "onError: " + "=====initRead======" + msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: " + "=====initRead======" + e.toString());
            }
        });
    }

}
