/*
 * Shows one medication reminder: its description and day count come from intent extras, and its
 * reminder times are fetched by remind_id. Each time can be edited through a wheel picker or
 * deleted, and both actions reload the times through initDate. The delete button removes the whole
 * reminder after a confirm dialog and then finishes. AmedicalActivity starts this screen with
 * request code 142, so it reloads its list when this one closes.
 */
package com.ixvera.healthy.ui.activity.record;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MedicDetailBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.MedicDetailAdapter;
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.ixvera.healthy.ui.popu.PopupWheelNotifyUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 提醒设置明细
 */
public class MedicineDetailActivity extends BaseActivity {


    @BindView(R.id.tv_detail_context)
    TextView tvDetailContext;
    @BindView(R.id.tv_notify_day)
    TextView tvNotifyDay;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    /**
     * Reminder id from the extras. It is sent as remind_id when fetching and editing, and as id
     * when deleting the whole reminder.
     */
    private String id;
    private MedicDetailAdapter adapter;
    /**
     * Replaced by the parsed "data" array on each successful fetch.
     */
    private List<MedicDetailBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medic_detail_z;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        String desc = getIntent().getStringExtra("desc");
        // Defaults to 0 when the extra is missing, and is shown with a day suffix.
        int remind_day = getIntent().getIntExtra("remind_day", 0);


        Log.e(TAG, "initView: =====id=======" + id);
        tvDetailContext.setText(desc);
        tvNotifyDay.setText(remind_day + "天");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MedicDetailAdapter(R.layout.medic_detail_item_z);
        recyclerView.setAdapter(adapter);
        initDate();
        setListeners();
    }


    @OnClick(R.id.btn_delete)
    public void onClick() {
        // Uses dialog type 31, the same confirm dialog the list screen uses to delete a reminder.
        PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 31, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
            @Override
            public void doWork() {
                deleteRecord(id);
            }

            @Override
            public void doBack() {

            }
        });
    }


    private void setListeners() {

        adapter.setOnClickItemDelete(new MedicDetailAdapter.OnClickItemDelete() {
            @Override
            public void onClickItemDelete(int position, MedicDetailBean dataBean) {
                //根据单个id删除
                modifyTime(dataBean.getId());
            }
        });

        adapter.setOnClickItemEdit(new MedicDetailAdapter.OnClickItemEdit() {
            @Override
            public void onClickItemEdit(int position, MedicDetailBean dataBean) {
                // Wheel type 0; the chosen time string is passed unchanged to editTime.
                PopupWheelNotifyUtils.getInstance().getStringWheelDialog(MedicineDetailActivity.this, 0, new PopupWheelNotifyUtils.PopupTimeWindowCallBack() {
                    @Override
                    public void doWork(String time) {
                        Log.e(TAG, "doWork: ======time=====" + time);
                        editTime(dataBean.getId(), time);
                    }
                });
            }
        });
    }


    /**
     * An empty body leaves the shown times unchanged, and every callback dismisses the loading
     * dialog.
     */
    private void initDate() {
        StyledDialogUtils.getInstance().loading(MedicineDetailActivity.this);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MEDICINE_DETAIL)
                .get()
                .addParam("remind_id", id)
                .build().enqueue(MedicineDetailActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                Log.e(TAG, "onSuccess: =====o======" + o);
                if (!TextUtils.isEmpty(o)) {
                    String dateJson = JSONUtils.getNoteJson(o, "data");
                    list = JSONUtils.jsonString2Beans(dateJson, MedicDetailBean.class);
                    adapter.setList(list);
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

    /**
     * 修改
     */
    private void editTime(String id, String time) {
        // The parameter id, the time entry, hides the field, so the reminder id is read through
        // this.id. Success reloads without a toast, and failures show one.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MEDICINE_EDIT)
                .get()
                .addParam("remind_id", this.id)
                .addParam("id", id)
                .addParam("time", time)
                .build().enqueue(MedicineDetailActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                list.clear();
                initDate();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                showToast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * 根据id删除用药提醒
     */
    private void modifyTime(String id) {
        // Same endpoint and type 1 as the list screen's modifyTime, but here success reloads the
        // times.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MEDICINE_DELETE_TIME)
                .get()
                .addParam("id", id)
                .addParam("type", 1)
                .build().enqueue(MedicineDetailActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                list.clear();
                initDate();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                showToast(getString(R.string.toast_service_error));
            }
        });
    }


    /**
     * 删除用药记录
     */
    private void deleteRecord(String id) {
        // On success the activity finishes, which brings the list screen back through its
        // request-code-142 reload.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DELETE_MEDICINE_T)
                .get()
                .addParam("id", id)
                .build().enqueue(MedicineDetailActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                Log.e(TAG, "onSuccess: ========o========" + o);
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.showShort("删除成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onSuccess: ========msg========" + msg);
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onSuccess: ========e========" + e.toString());
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(getString(R.string.toast_service_error));
            }
        });
    }


}
