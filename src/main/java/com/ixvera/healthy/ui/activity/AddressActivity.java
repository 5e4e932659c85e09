/*
 * Lets the user pick a province, city and district from a wheel picker, fill in a street address,
 * name and phone, and post them as an address. The server's saved copy is then returned to the
 * caller. Three name fields (mProvince, mCity, mDistrict) are shared by the intent prefill, the
 * picker's starting position and the request body. The three id fields are written only by the
 * picker's callback. initView must run before any click, because onClick relies on the picker it
 * creates.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.CateOrderBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.io.IOException;

import okhttp3.Call;

/**
 * The canteen order's delivery address (CateNotarizeOrderActivity, for result): the form starts
 * from the "bean" extra, is saved as the user's canteen address and goes back as "bean" with result
 * code 100.
 */
public class AddressActivity extends BaseActivity {

    /** addAddress "type" of a canteen address. */
    private static final int TYPE_CANTEEN = 1;

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.llyt_add_site)
    LinearLayout llytAddSite;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;
    /**
     * Created and configured in initView; onClick only shows it, so it must exist before the first
     * tap on the address row.
     */
    private CityPickerView mCityPicker;
    /**
     * These defaults are both the picker's starting selection and the names posted when no usable
     * "bean" is given and nothing is picked.
     */
    private String mProvince = "河南省";
    /**
     * The three ids are assigned only in onSelected. When the form is prefilled from "bean" and
     * the picker is never used, they stay null when save() sends them.
     */
    private String provinceId;
    private String mCity = "郑州市";
    private String cityId;
    private String mDistrict = "二七区";
    private String districtId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTvTitle("收货地址");
        CateOrderBean.UserAddressBean bean = (CateOrderBean.UserAddressBean) getIntent().getSerializableExtra("bean");
        // Prefills only when the bean has a non-empty city name; otherwise the defaults and an
        // untouched form remain. The prefill joins the three names with no separator, e.g.
        // "河南省郑州市二七区", while a picker selection uses dashes.
        if (bean != null && bean.getCity_name() != null && !bean.getCity_name().isEmpty()) {
            mProvince = bean.getProvince_name();
            mCity = bean.getCity_name();
            mDistrict = bean.getRegion_name();
            tvSite.setText(mProvince + mCity + mDistrict);
            etAddress.setText(bean.getDetail());
            etName.setText(bean.getName());
            etNumber.setText(bean.getMobile());
        }
        mCityPicker = new CityPickerView();
        mCityPicker.init(mContext);
        // Built after the prefill so the wheel opens on the bean's region when there is one, and
        // on the defaults otherwise.
        mCityPicker.setConfig(new CityConfig.Builder().title("选择城市")
                .province(mProvince).city(mCity).district(mDistrict).build());
        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // With the defaults picked this shows "河南省-郑州市-二七区". The names and ids are then
                // stored together, so the request sends a matching name and id for each level.
                tvSite.setText(String.format("%s-%s-%s", province.getName(), city.getName(), district.getName()));
                provinceId = province.getId();
                cityId = city.getId();
                districtId = district.getId();
                mProvince = province.getName();
                mCity = city.getName();
                mDistrict = district.getName();
            }
        });
    }

    /**
     * Both rows are routed here by ButterKnife and told apart by view id. Any other id falls
     * through without effect.
     */
    @OnClick({R.id.llyt_add_site, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_add_site:
                mCityPicker.showCityPicker();
                break;
            case R.id.btn_commit:
                save();
                break;
        }
    }

    private void save() {
        String address = etAddress.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        // The region counts as chosen whenever tvSite holds any text. Nothing checks whether that
        // text came from a prefill or from the picker.
        if (tvSite.getText().toString().isEmpty()) {
            ToastUtil.show("请选择省市区");
            return;
        }
        if (address.isEmpty()) {
            ToastUtil.show("请输入详细地址");
            return;
        }
        if (name.isEmpty()) {
            ToastUtil.show("请输入收货人姓名");
            return;
        }
        if (number.isEmpty()) {
            ToastUtil.show("请输入联系人电话");
            return;
        }
        // The loading dialog opens before the request, and each of the three callbacks dismisses
        // it first, so it does not stay on screen whichever way the call ends.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_ADDRESS)
                .addParam("name", name)
                .addParam("mobile", number)
                .addParam("province_id", provinceId)
                .addParam("province_name", mProvince)
                .addParam("city_id", cityId)
                .addParam("city_name", mCity)
                .addParam("region_id", districtId)
                .addParam("region_name", mDistrict)
                .addParam("detail", address)
                .addParam("type", TYPE_CANTEEN)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The screen returns a result only if the response parses into a UserAddressBean.
                // When parsing gives null, the dialog is dismissed but the screen stays open with
                // no message.
                CateOrderBean.UserAddressBean saved = JSONUtils.jsonString2Bean(result, CateOrderBean.UserAddressBean.class);
                if (saved != null) {
                    setResult(100, new Intent().putExtra("bean", saved));
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the toast.
                ToastUtil.show(message + "");
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A transport-level IOException gets the fixed service-error string, since there
                // is no server message to show.
                ToastUtil.show(getString(R.string.toast_service_error));
            }
        });
    }
}
