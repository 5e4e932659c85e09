/*
 * Dialog for recording a medicine intake. The user picks a medicine from server search
 * suggestions, enters an amount and a specification, picks a time in a bottom picker and submits.
 * Typing in the name field queries the search endpoint and swaps in a new autocomplete adapter.
 * Picking a suggestion stores the medicine id and name, which confirm later checks against the
 * field text. Confirm validates the fields and posts the record, and only a successful response
 * dismisses the dialog. The context must be an Activity, because every request casts it.
 */
package com.ixvera.healthy.ui.popu;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fizzo.watch.utils.Log;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.bean.MedicineSearchBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.MedicineNameAdapter;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.utils.UIUtils;
import com.ixvera.updateapputils.util.BaseDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class AddMedicalRecordDialog extends BaseDialog {

    private RelativeLayout rl_time;
    private TextView tv_time;
    private AutoCompleteTextView edName;
    private EditText ed_num;
    private EditText ed_spec;
    private TextView tv_ok;

    /**
     * Set only by picking a suggestion; together with mMedicineName it links the typed text to a
     * known medicine.
     */
    private String mMedicineID; //药品ID
    private String mMedicineName;
    private MedicineNameAdapter adapter;
    private List<MedicineSearchBean> medicines;
    private TimePickerView timePickerView;

    private Context mContext;
    private ImageView ivClose;
    private TextView tvNumUnit, tvSpecUnit;
    /**
     * Choices offered by the unit pop-ups for the amount and specification labels.
     */
    private String[] numUnits = {"颗", "粒", "片",};
    private String[] specUnits = {"毫克/颗", "毫克/粒", "毫克/片",};

    public AddMedicalRecordDialog(Context context) {
        super(context, R.style.BaseDialog, R.layout.dialog_add_medical_record);
        this.mContext = context;

        // Wires every view, builds the time picker and starts the first search here, so all of it
        // is ready before the dialog is shown.
        initView();
    }


    public void initView() {
        ivClose = findViewById(R.id.iv_close);
        rl_time = findViewById(R.id.rl_time);
        tv_time = findViewById(R.id.tv_time);
        edName = findViewById(R.id.ed_name);
        ed_num = findViewById(R.id.ed_num);
        ed_spec = findViewById(R.id.ed_spec);
        tv_ok = findViewById(R.id.tv_ok);
        tvNumUnit = findViewById(R.id.tv_medicine_num_unit);
        tvSpecUnit = findViewById(R.id.tv_medicine_spec_unit);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timePickerView is built by selectTime at the end of initView, before any click
                // can arrive.
                timePickerView.show();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String name = edName.getText().toString();
                String num = ed_num.getText().toString();
                // The time text is written only by the picker's callback, so an empty value means
                // no time was chosen.
                String time = tv_time.getText().toString();
                String spec = ed_spec.getText().toString();
                // Checks run in a fixed order: name, picked medicine, amount, time, specification.
                // The first field that is empty or mismatched shows its message and stops the
                // submit.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请输入药品名称");
                    return;
                }
                // mMedicineID is set only by picking a suggestion, so a typed name with no pick is
                // rejected here, as is a name edited after a pick.
                if (TextUtils.isEmpty(mMedicineID) || !name.equals(mMedicineName)) {
                    ToastUtil.show("未找到输入的药品");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.show("请输入药品数量");
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    ToastUtil.show("请选择时间");
                    return;
                }

                if (TextUtils.isEmpty(spec)) {
                    ToastUtil.show("请输入药品规格");
                    return;
                }
                // Values are sent as typed, without trimming.
                submitMedicineLog(name, num, time, spec);
            }
        });

        // 选中搜索列表的某项后填入药品名称并记录药品ID
        edName.setOnItemClickListener((parent, view, position, id) -> {
            MedicineSearchBean searchBean = (MedicineSearchBean) parent.getAdapter().getItem(position);
            String medicineName = searchBean.name;
            mMedicineID = searchBean.id;
            mMedicineName = medicineName;
            // setText fires the text watcher below; the text now equals mMedicineName, so the
            // watcher skips a new search.
            edName.setText(medicineName);
            edName.setSelection(medicineName.length());
        });

        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Sends one request per edit unless the field is empty or holds the picked name.
                // Skipping the picked name avoids re-querying right after a pick.
                if (!TextUtils.isEmpty(keyword) && !keyword.equals(mMedicineName)) {
                    getSearchMedicine(keyword);
                }
            }
        });

        tvNumUnit.setOnClickListener(v -> {
            // A new pop-up is created on each tap, using the unit list for that label.
            new MedicineUnitPop(mContext,numUnits).show(tvNumUnit);
        });

        tvSpecUnit.setOnClickListener(v -> {
            new  MedicineUnitPop(mContext,specUnits).show(tvSpecUnit);
        });

        selectTime();
        // The empty keyword loads a first suggestion list without opening the drop-down.
        getSearchMedicine("");

    }


    /**
     * 初始化选择时间弹窗
     */
    private void selectTime() {
        // A chosen date is formatted by DateUtils into the time field, which confirm later sends
        // as m_time.
        timePickerView = new TimePickerBuilder(mContext, (date, v) -> {
            String today = DateUtils.dateToStrLong2(date);
            tv_time.setText(today);
        })
                .setType(new boolean[]{true, true, true, true, true, false})//分别对应年月日时分秒
                .setLabel("", "月", "日", "", "", "")
                .setTitleBgColor(UIUtils.getColor(R.color.white))
                .setSubmitColor(UIUtils.getColor(R.color.change_pass_red_subit))
                .setCancelColor(UIUtils.getColor(R.color.color_999))
                .isCenterLabel(true)
                .isDialog(true)
                .build();

        // Stretches the picker content to full width at the bottom of its container, with no side
        // margins.
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lp;
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        timePickerView.getDialogContainerLayout().setLayoutParams(layoutParams);

        // The picker runs as a dialog, so its window is also made full width, pinned to the bottom
        // and given a custom animation. A null window skips this step.
        Window dialogWindow = timePickerView.getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_scale_anim);//修改动画样式
            WindowManager.LayoutParams lp1 = dialogWindow.getAttributes();
            lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp1);
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
        }
    }

    /**
     * 药品模糊查询
     */
    private void getSearchMedicine(String keyword) {
        // Each successful response replaces the adapter, and the drop-down opens only for a
        // non-empty keyword. Parse errors are printed and server or network errors only logged, so
        // the previous suggestions remain.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEARCH_MEDICINE)
                .get()
                .addParam("name", keyword)
                .addParam("num", "3")
                .build().enqueue((Activity)mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    medicines = JSONUtils.jsonString2Beans(data, MedicineSearchBean.class);
                    adapter = new MedicineNameAdapter(mContext, R.layout.foods_pop_item_z, medicines);
                    edName.setAdapter(adapter);
                    if (!TextUtils.isEmpty(keyword)) {
                        edName.showDropDown();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e("api2",errCode+"  "+errMsg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("api2",e.getMessage());
            }
        });
    }

    // 记录药品
    private void submitMedicineLog(String name, String num, String time, String spec) {
        // Posts the picked id along with the entered values. On success it toasts the server
        // message and dismisses; errors are only logged and the dialog stays open for another try.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_MEDICINE_LOG)
                .post()
                .addParam("drug_id", mMedicineID)
                .addParam("drug_name", name)
                .addParam("nums", num)
                .addParam("m_time", time)
                .addParam("drug_spec", spec)
                .build()
                .enqueue((Activity)mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtil.show(msg);
                        dismiss();
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        Log.e("api2",errCode+"  "+errMsg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("api2",e.getMessage());
                    }
                });
    }

}
