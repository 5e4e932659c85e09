/*
 * Shows one of two lists depending on the integer "source" extra: 0 gives checkup records in an
 * AmedicalAdapter, 1 gives medication reminders in a TankMedicAdapter. initView reads the extras,
 * picks the adapter, then calls initDate to fetch the list for that mode and setListeners to wire
 * that adapter's callbacks. Add, edit and detail screens are all started with request code 142,
 * and any return with that code clears the list and fetches it again. Delete and switch requests
 * also fetch again on success. Each method branches on source again, so source has to stay as
 * initView set it.
 */
package com.ixvera.healthy.ui.activity.record;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MedicalBean;
import com.ixvera.healthy.bean.TankMedicBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.AmedicalAdapter;
import com.ixvera.healthy.ui.adapter.TankMedicAdapter;
import com.ixvera.healthy.ui.popu.PopPushDialogUtils;
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 体检记录
 */
public class AmedicalActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Checkup adapter, created in initView only when source is 0.
     */
    private AmedicalAdapter adapter;
    /**
     * Replaced by the parsed result on each successful checkup fetch, so code must read the field
     * rather than keep an older reference.
     */
    private List<MedicalBean> list = new ArrayList<>();//体检记录
    /**
     * Replaced together with tankAdapter's list on each fetch; the item-click listener indexes it
     * by adapter position, so the two must stay in step.
     */
    private List<TankMedicBean> array = new ArrayList<>();//用药管理

    /**
     * Medication adapter, created in initView only when source is 1.
     */
    private TankMedicAdapter tankAdapter;
    /**
     * Read from the intent extra, -1 when it is missing; the setup in initView handles only 0 and
     * 1.
     */
    private int source;//来源
    /**
     * Sent with both list queries; null is sent as an empty string.
     */
    private String user_id;
    private RxPermissions rxPermissions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_z;
    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        // The title bar's print icon is reused as the add button.
        titleBar.ivPrint.setVisibility(View.VISIBLE);
        titleBar.ivPrint.setImageResource(R.mipmap.icon_add_medical);
        // source is read when the icon is tapped, not when the listener is set, so it sees the
        // value assigned just below.
        titleBar.ivPrint.setOnClickListener(v -> {
            if (source == 0) {
                Intent intent = new Intent(AmedicalActivity.this, AddRecordActivity.class);
                // A new record uses source 0, while editing an existing one (see setListeners)
                // uses source 4.
                intent.putExtra("source", 0);
                // 142 is the request code that onActivityResult matches to reload the list.
                startActivityForResult(intent, 142);
            } else if (source == 1) {
                startActivityForResult(new Intent(mContext, AddNotifyActivity.class),142);
            }
        });

        // If the extra is missing this is -1.
        source = getIntent().getIntExtra("source", -1);
        user_id = getIntent().getStringExtra("user_id");


        LinearLayoutManager layout = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layout);
        if (source == 0) {
            titleBar.tvTitle.setText("体检记录");
            adapter = new AmedicalAdapter(AmedicalActivity.this, list);
            recyclerView.setAdapter(adapter);
            adapter.setViewType(0);
        } else if (source == 1) {
            //用药管理
            titleBar.tvTitle.setText("用药提醒");
            tankAdapter = new TankMedicAdapter(R.layout.tank_medic_item_z);
            recyclerView.setAdapter(tankAdapter);

            String title = getIntent().getStringExtra("title");
            String mess = getIntent().getStringExtra("mess");
            String id = getIntent().getStringExtra("id");

            Log.e(TAG, "initView: =======title=======" + title);
            Log.e(TAG, "initView: =======mess=======" + mess);
            Log.e(TAG, "initView: =======id=======" + id);

            // The dialog appears only when title, mess and id are all non-empty; confirming it
            // calls modifyTime with that id.
            if (!TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(mess)) {
                    if (!TextUtils.isEmpty(id)) {
                        PopPushDialogUtils.getInstance().getCommonDialog(AmedicalActivity.this, title, mess, new PopPushDialogUtils.PopuPushDialogCallBack() {
                            @Override
                            public void doWork() {
                                //根据单个id删除
                                modifyTime(id);
                            }

                            @Override
                            public void doBack() {

                            }
                        });
                    }
                }
            }
        }
        if (source == 0) {
            list.clear();
        } else {
            array.clear();
        }
        // initDate starts an asynchronous request, so setListeners runs before any data arrives.
        // The listeners read the list fields only when an item is clicked.
        initDate();
        setListeners();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled child screen also triggers a reload.
        if (requestCode == 142) {
            // The adapter is given an empty list first, so old rows disappear while the new fetch
            // runs.
            if (source == 0) {
                list.clear();
                adapter.setDate(list);
            } else {
                array.clear();
                tankAdapter.setList(array);
            }
            initDate();
        }
    }


    /**
     * Nothing reloads here; refreshing relies on onActivityResult and the request callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 体检记录，/用药列表
     */
    private void initDate() {
        // The loading dialog shown here is dismissed in every callback of either request.
        StyledDialogUtils.getInstance().loading(AmedicalActivity.this);
        // Source 0 queries the checkup log with type 4. Any other source queries the medication
        // log.
        if (source == 0) {
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.HOSPITAL_LOG)
                    .get()
                    .addParam("type", 4)
                    .addParam("user_id", user_id == null ? "" : user_id)
                    .build().enqueue(AmedicalActivity.this, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String o, String msg) {
                    Log.e(TAG, "onSuccess: =====vvvv===o========" + o);
                    StyledDialogUtils.getInstance().dismissLoading();
                    // An empty body leaves the current list as it is. This response is parsed
                    // directly as an array, while the medication response below is first narrowed
                    // to its "data" node.
                    if (!TextUtils.isEmpty(o)) {
                        list = JSONUtils.jsonString2Beans(o, MedicalBean.class);
                        adapter.setDate(list);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG, "onSuccess: =====vvvv===msg========" + msg);
                    StyledDialogUtils.getInstance().dismissLoading();
                    showToast(msg);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "onSuccess: =====vvvv===e========" + e.toString());
                    StyledDialogUtils.getInstance().dismissLoading();
                    showToast(getString(R.string.toast_service_error));
                }
            });
        } else {
            //用药管理
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.MEDICINE_LOG_T)
                    .get()
                    .addParam("user_id", user_id == null ? "" : user_id)
                    .build().enqueue(AmedicalActivity.this, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String o, String msg) {
                    Log.e(TAG, "onSuccess: ========o========" + o);
                    StyledDialogUtils.getInstance().dismissLoading();
                    if (!TextUtils.isEmpty(o)) {
                        // Only the "data" node holds the reminder array.
                        String dateJson = JSONUtils.getNoteJson(o, "data");
                        array = JSONUtils.jsonString2Beans(dateJson, TankMedicBean.class);
                        tankAdapter.setList(array);
                    }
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


    /**
     * For source 0 this wires delete (confirm dialog type 32) and edit. Otherwise it wires item
     * click, delete (dialog type 31) and the switch on tankAdapter.
     */
    private void setListeners() {
        if (source == 0) {
            adapter.setOnClickItemDelete((position, dataBean) ->
                    PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 32, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                        @Override
                        public void doWork() {
                            deleteAmedical(dataBean.getId());
                        }

                        @Override
                        public void doBack() {

                        }
                    }));

            adapter.setOnClickItemEdit(new AmedicalAdapter.OnClickItemEdit() {
                @Override
                public void onClickItemEdit(int position, MedicalBean dataBean) {
                    Intent intent = new Intent(AmedicalActivity.this, AddRecordActivity.class);
                    // Source 4 together with the MedicalBean extra makes AddRecordActivity open
                    // with this record.
                    intent.putExtra("source", 4);
                    intent.putExtra("MedicalBean", dataBean);
                    startActivityForResult(intent, 142);
                }
            });
        } else {
            tankAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(AmedicalActivity.this, MedicineDetailActivity.class);
                // position indexes array, which initDate hands to tankAdapter in the same step, so
                // both hold the same rows.
                String id = array.get(position).getId();
                String desc = array.get(position).getDesc();
                int remind_day = array.get(position).getRemind_day();
                intent.putExtra("id", id);
                intent.putExtra("desc", desc);
                intent.putExtra("remind_day", remind_day);
                startActivityForResult(intent, 142);
            });

            tankAdapter.setOnClickItemDelete((position, dataBean) -> {
                PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 31, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                    @Override
                    public void doWork() {
                        deleteRecord(dataBean.getId());
                    }

                    @Override
                    public void doBack() {

                    }
                });
            });

            // The switch passes the reminder id and its new status straight to upRemind.
            tankAdapter.setOnClickItemSwitch((id, status) -> {
                upRemind(id, status);
            });

        }
    }

    /**
     * 删除体检记录
     */
    private void deleteAmedical(String id) {
        // Sends the same type 4 as the checkup list query, plus the record id. On success the list
        // is emptied and fetched again.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DELETE_HOSPITAL)
                .get()
                .addParam("type", 4)
                .addParam("id", id)
                .build().enqueue(AmedicalActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                Log.e(TAG, "onSuccess: ========o========" + o);
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.showShort("删除成功");
                list.clear();
                initDate();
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

    /**
     * 删除用药记录
     */
    private void deleteRecord(String id) {
        // On success this shows a toast and calls initDate, which reloads the list for the current
        // source.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DELETE_MEDICINE_T)
                .get()
                .addParam("id", id)
                .build().enqueue(AmedicalActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                Log.e(TAG, "onSuccess: ========o========" + o);
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.showShort("删除成功");
                list.clear();
                initDate();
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


    /**
     * 修改提醒状态
     */
    private void upRemind(String id, int status) {
        // POSTs the new status. On success it shows the server message and reloads, so each switch
        // shows the state the server holds.
        StyledDialogUtils.getInstance().loading(AmedicalActivity.this);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MEDICINE_UP_REMIND)
                .post()
                .addParam("id", id)
                .addParam("status", status)
                .build().enqueue(AmedicalActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
                list.clear();
                initDate();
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
     * 根据id删除提醒时间
     */
    private void modifyTime(String id) {
        // GET with type 1 for a single reminder time id. Each outcome only shows a toast, and the
        // list is not reloaded here.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MEDICINE_DELETE_TIME)
                .get()
                .addParam("id", id)
                .addParam("type", 1)
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                showToast(msg);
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


}
