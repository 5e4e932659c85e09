/*
 * Lets the user edit an existing measured person and send the changes to the server. initView
 * reads a PersonBean from the intent extra "bean", copies its values into the edit fields and
 * marks one of the two gender icons. The icon clicks update the shared sex field, and btn_add runs
 * add, which posts the fields with the bean's id, so bean must already be set by initView.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.PersonBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

public class RecomposeActivity extends BaseActivity {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_nan)
    ImageView iv_nan;
    @BindView(R.id.iv_nv)
    ImageView iv_nv;
    @BindView(R.id.et_age)
    EditText et_age;
    @BindView(R.id.et_cm)
    EditText et_cm;
    @BindView(R.id.et_kg)
    EditText et_kg;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTit;
    @BindView(R.id.btn_add)
    Button btn_add;
    /**
     * Person being edited, taken from the intent in initView; its id tells the server which record
     * to update.
     */
    private PersonBean bean;
    /**
     * Gender sent with the request: 0 for the iv_nan choice and 1 for iv_nv, kept in step with the
     * icons by initView and onClick.
     */
    private int sex=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recompose;
    }


    @Override
    protected void initView() {
        super.initView();
        centerTit.setText("修改测量人信息");
        bean= (PersonBean) getIntent().getSerializableExtra("bean");
        // Appending an empty string turns each getter result into text, so a numeric 170 becomes
        // "170".
        etName.setText(bean.getName()+"");
        et_cm.setText(bean.getHeight()+"");
        et_age.setText(bean.getAge()+"");
        et_kg.setText(bean.getWeight()+"");
        // Gender 0 selects the first icon; any other value selects the second and stores 1, so an
        // unexpected code is sent back as 1.
        if(bean.getGender()==0){
          iv_nan.setImageResource(R.mipmap.icon_choose_ok);
          iv_nv.setImageResource(R.mipmap.icon_choose_wu);
          sex=0;
        }else {
            iv_nv.setImageResource(R.mipmap.icon_choose_ok);
            iv_nan.setImageResource(R.mipmap.icon_choose_wu);
            sex=1;
        }
    }

    @OnClick({R.id.btn_add,R.id.iv_nan,R.id.iv_nv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                add();
                break;
            case R.id.iv_nan:

                    sex=0;
                    iv_nan.setImageResource(R.mipmap.icon_choose_ok);
                    iv_nv.setImageResource(R.mipmap.icon_choose_wu);

                break;
            case R.id.iv_nv:
                    sex=1;
                    iv_nv.setImageResource(R.mipmap.icon_choose_ok);
                    iv_nan.setImageResource(R.mipmap.icon_choose_wu);
                break;
        }
    }

    /**
     * Checks name, age, height and weight in that order after trimming, so a field of only spaces
     * counts as empty. The first empty field shows a toast and stops the send. Only emptiness is
     * checked, and the values go to the server as typed text.
     */
    private void add() {
        String name = etName.getText().toString().trim();
        String age = et_age.getText().toString().trim();
        String cm = et_cm.getText().toString().trim();
        String kg = et_kg.getText().toString().trim();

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
                .url(NetUrlUtils.REDACT_SURVEY_CREW)
                .addParam("id",bean.getId())
                .addParam("name", name)
                .addParam("gender", sex)
                .addParam("age", age)
                .addParam("height", cm)
                .addParam("weight", kg)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // Shows the reply's data string rather than msg, then closes the screen.
                        ToastUtil.show(data);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The screen stays open on a server error, so the user can correct the
                        // fields and send again.
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                });
    }
}
