/*
 * Builds a medication reminder from a title, a number of days and a list of reminder times, and
 * posts it to the server. timeList holds one string per time slot, an empty string meaning the
 * slot is unset; initView seeds three blank slots, the footer adds more, tapping a slot fills it
 * from a time wheel, and the delete action removes it after a confirmation dialog. Each change
 * pushes timeList back into the adapter. On confirm, blank slots are dropped, the rest are joined
 * with commas and addNotify sends them; the screen closes only after a successful reply.
 */
package com.ixvera.healthy.ui.activity.record;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.AddNotifyAdapter;
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.ixvera.healthy.ui.popu.PopupWheelBottomUtils;
import com.ixvera.healthy.ui.popu.PopupWheelNotifyUtils;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class AddNotifyActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_add_content)
    EditText etAddContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add_confirm)
    Button btnAddConfirm;
    @BindView(R.id.tv_notify_day)
    TextView tvNotifyDay;
    @BindView(R.id.relaitve_day_num)
    RelativeLayout relaitveDayNum;
    private AddNotifyAdapter addAdapter;
    private ImageView tv_footer;
    private List<String> timeList = new ArrayList<>();
    /**
     * Reminder day count as text; it starts at "1" so a reminder can be submitted without opening
     * the day picker.
     */
    private String days = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_notify_z;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        addAdapter = new AddNotifyAdapter(R.layout.notify_item_time_z);
        recyclerView.setAdapter(addAdapter);
        // The footer is inflated separately so its tv_footer view can receive the add-slot
        // listener in setListeners.
        View footerView = View.inflate(mContext, R.layout.notify_footer_z, null);
        tv_footer = footerView.findViewById(R.id.tv_footer);
        addAdapter.addFooterView(footerView);
        // Three blank slots make the list open with three empty time rows.
        timeList.add("");
        timeList.add("");
        timeList.add("");
        addAdapter.replaceData(timeList);
        setListeners();
    }

    @OnClick({R.id.relaitve_day_num, R.id.btn_add_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relaitve_day_num: {
                PopupWheelBottomUtils.getInstance().getStringWheelDialog(mContext, 0, PopupWheelBottomUtils.LIST_DAY_NOTIFY, new PopupWheelBottomUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doBack() {

                    }

                    @Override
                    public void doWork(String content) {
                        // Keeps the text before the first "天", so a picked "3天" stores days as
                        // "3"; the picked text therefore has to contain that character.
                        days = content.substring(0, content.indexOf("天"));
                        Log.e(TAG, "doWork: ========days=====" + days);
                        tvNotifyDay.setText(content);
                    }
                });
                break;
            }
            case R.id.btn_add_confirm: {
                String desc = etAddContent.getText().toString().trim();
                // The filled slots; timeList keeps every row so positions still match the adapter.
                List<String> times = new ArrayList<>(timeList);
                // removeAll drops every blank entry, not only the first: ["08:00", "", "12:00"]
                // becomes ["08:00", "12:00"].
                times.removeAll(Collections.singleton(new String()));
                // desc was trimmed, so a title of only spaces is rejected here too.
                if (TextUtils.isEmpty(desc)) {
                    showToast("请输入用药提醒标题");
                    return;
                }
                if (TextUtils.isEmpty(days)) {
                    showToast("请选择提醒天数");
                    return;
                }
                // This catches the case where no slot was filled at all.
                if (times.size() <= 0) {
                    showToast("请设置提醒时间");
                    return;
                }
                Log.e(TAG, "onClick: =========timeList=====" + times.toString());
                StringBuffer stringBuffer = new StringBuffer();
                for (String s : times) {
                    stringBuffer.append(s).append(",");
                }
                // Drops the trailing comma, so the example above gives "08:00,12:00"; the check on
                // times guarantees at least one entry, so the buffer is never empty here.
                stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                // The request is sent only when CommonUtil.isFastClickT returns true; otherwise
                // the tap does nothing further.
                if (CommonUtil.isFastClickT()) {
                    addNotify(desc, days, stringBuffer.toString());
                }
                break;
            }
        }
    }


    /**
     * Sends the title, day count and comma-joined times as form parameters behind a loading
     * dialog. Every callback dismisses the dialog, and only success finishes the activity, so on
     * an error or a network failure the user stays on the screen with the entries intact.
     */
    private void addNotify(String desc, String days, String date) {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_MEDICINE_T)
                .post()
                .addParam("desc", desc)
                .addParam("days", days)
                .addParam("date", date)
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                        finish();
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

    private void setListeners() {
        // position is the tapped row's index in timeList, which is why timeList keeps its blank
        // slots instead of being filtered in place.
        addAdapter.setOnItemClickListener((adapter, view, position) -> {
            PopupWheelNotifyUtils.getInstance().getStringWheelDialog(this, 0, new PopupWheelNotifyUtils.PopupTimeWindowCallBack() {
                @Override
                public void doWork(String time) {
                    Log.e(TAG, "doWork: ======time=====" + time);
                    // Overwrites the slot in place, so a filled slot can be changed by tapping it
                    // again.
                    timeList.set(position, time);
                    Log.e(TAG, "doWork: ======timeList=====" + timeList.toString());
                    addAdapter.setNewData(timeList);
                    addAdapter.notifyDataSetChanged();
                }
            });
        });
        addAdapter.setOnClickItemDelete(position -> {
            PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 30, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                @Override
                public void doWork() {
                    // The row is removed only after the dialog's doWork confirms; doBack leaves
                    // timeList untouched. If every row is removed, the check on times rejects the
                    // form on confirm.
                    timeList.remove(position);
                    Log.e(TAG, "setListeners: ======remove========" + timeList.size());
                    addAdapter.setNewData(timeList);
                    addAdapter.notifyDataSetChanged();
                }

                @Override
                public void doBack() {
                }
            });
        });
        tv_footer.setOnClickListener(v -> {
            // A new slot starts blank and is skipped on submit until a time is picked for it.
            timeList.add("");
            Log.e(TAG, "setListeners: ======add========" + timeList.size());
            addAdapter.setNewData(timeList);
            addAdapter.notifyDataSetChanged();
        });
    }
}
