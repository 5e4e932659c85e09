/*
 * Shows one reminder message, found by the id passed in the launching Intent, and lets the user
 * delete it. initView reads the id, wires the title-bar icon to a confirmation dialog, and then
 * starts the detail request. The dialog's confirm action calls delete with that same id. A
 * successful delete sets result code 164 and closes the screen. Both requests are asynchronous, so
 * the views change only when a response arrives.
 */
package com.ixvera.healthy.ui.activity.mess;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessDetailBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.ixvera.healthy.utils.TimeU;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

/**
 * 消息提醒详情
 */
public class MessDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_mess_detail_title)
    TextView tvMessDetailTitle;
    @BindView(R.id.tv_mess_detail_time)
    TextView tvMessDetailTime;
    @BindView(R.id.tv_mess_detail)
    TextView tvMessDetail;
    /**
     * Message id from the "id" Intent extra, and null if that extra is absent; the detail request
     * and the delete call both send it.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mess_detail_z;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        // The title bar's print icon is reused as a delete button by giving it the delete image
        // and a click handler.
        titleBar.ivPrint.setVisibility(View.VISIBLE);
        titleBar.ivPrint.setImageResource(R.mipmap.icon_delete);
        titleBar.ivPrint.setOnClickListener(view -> {
            // Only the doWork callback leads to delete; doBack is empty, so cancelling the dialog
            // keeps the message.
            PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 35,
                    new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                        @Override
                        public void doWork() {
                            delete(id);
                        }

                        @Override
                        public void doBack() {
                        }
                    });
        });
        // Called after the listener is set up; the response comes later and fills the time and
        // content views.
        initDate(id);
    }

    private void initDate(String id) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_LIST_DETAI)
                .get()
                .addParam("id", id)
                .build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e(TAG, "onSuccess: " + "=====initDate======" + data);
                // If parsing returns null, the views keep their layout text; this method never
                // fills the title view.
                MessDetailBean bean = JSONUtils.jsonString2Bean(data, MessDetailBean.class);
                if (bean != null) {
                    // create_time is narrowed to an int and formatted with a month, day, hour and
                    // minute pattern.
                    tvMessDetailTime.setText(TimeU.formatData("MM月dd日 HH:mm", bean.getCreate_time().intValue()));
                    tvMessDetail.setText(bean.getContent());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Errors and network failures are only logged, so the screen stays as it was.
                Log.e(TAG, "onError: " + "=====initDate======" + msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: " + "=====initDate======" + e.toString());
            }
        });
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

                // Result code 164 is set before finish so the calling screen receives it;
                // MessListActivity reloads its list on that code.
                setResult(164);
                finish();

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

}
