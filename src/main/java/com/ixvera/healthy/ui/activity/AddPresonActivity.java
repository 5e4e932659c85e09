/*
 * Collects a name, age, height, weight and a sex choice from a form and posts them to the
 * ADD_MEASURE endpoint. The screen closes only when the server accepts the request. The `sex`
 * field is the shared state between the two icon listeners and the request: the icons write it
 * through setSex, and add() reads it when it builds the post.
 */
package com.ixvera.healthy.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * Adds a person to measure. SelectSurveyorActivity reloads its list when this screen closes.
 */
public class AddPresonActivity extends BaseActivity {

    private EditText etName;
    private EditText etAge;
    private EditText etCm;
    private EditText etKg;
    private ImageView ivNan;
    private ImageView ivNv;
    /** 0 男, 1 女. */
    private int sex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recompose;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.center_title)).setText("添加测量人");
        etName = findViewById(R.id.et_name);
        etAge = findViewById(R.id.et_age);
        etCm = findViewById(R.id.et_cm);
        etKg = findViewById(R.id.et_kg);
        ivNan = findViewById(R.id.iv_nan);
        ivNv = findViewById(R.id.iv_nv);
        // Called before the listeners are attached so that the highlighted icon matches the
        // field's initial value of 0 from the first frame.
        setSex(0);
        ivNan.setOnClickListener(v -> setSex(0));
        ivNv.setOnClickListener(v -> setSex(1));
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_add).setOnClickListener(v -> add());
    }

    /**
     * Both icons are redrawn on every call, so switching from 1 to 0 clears the other mark. The
     * stored value and the icons change together, keeping what is shown in step with what add()
     * will send.
     */
    private void setSex(int sex) {
        this.sex = sex;
        ivNan.setImageResource(sex == 0 ? R.mipmap.icon_choose_ok : R.mipmap.icon_choose_wu);
        ivNv.setImageResource(sex == 1 ? R.mipmap.icon_choose_ok : R.mipmap.icon_choose_wu);
    }

    /**
     * Checks the four fields in a fixed order and stops at the first one that is empty after
     * trimming, showing one toast per tap. Only emptiness is checked: age, height and weight are
     * sent as trimmed text, without being parsed as numbers.
     */
    private void add() {
        String name = etName.getText().toString().trim();
        String age = etAge.getText().toString().trim();
        String cm = etCm.getText().toString().trim();
        String kg = etKg.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.show("姓名不能为空");
            return;
        }
        if (age.isEmpty()) {
            ToastUtil.show("年龄不能为空");
            return;
        }
        if (cm.isEmpty()) {
            ToastUtil.show("身高不能为空");
            return;
        }
        if (kg.isEmpty()) {
            ToastUtil.show("体重不能为空");
            return;
        }
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_MEASURE)
                .addParam("name", name)
                .addParam("gender", sex)
                .addParam("age", age)
                .addParam("height", cm)
                .addParam("weight", kg)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtil.show(msg);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtil.show(getString(R.string.toast_service_error));
                    }
                });
    }
}
