/*
 * Shows a form for a shipping address and either edits an existing one or adds a new one. An
 * address passed as the serializable extra "bean" pre-fills the form. A province-city-district
 * picker is built on a background thread and writes the chosen names and ids into shared fields.
 * On commit the four inputs are checked in order, then amend or save posts the form. On success
 * the address object is updated from the form and returned through the launching intent with
 * result code 100, and the activity finishes; both requests show a loading dialog that every
 * callback closes.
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
import com.ixvera.healthy.bean.GoodsPlaceOrderBean.UserAddressBean;
import com.ixvera.healthy.common.CommonConfig;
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

public class ShopAddressActivity extends BaseActivity {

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
     * The launching intent, reused as the result intent so the caller gets the updated "bean"
     * back.
     */
    private Intent intent;
    /**
     * Null until the background thread finishes loadCityData; until then onClick ignores taps on
     * the region row.
     */
    private CityPickerView mCityPicker;
    /**
     * These defaults are the picker's initial selection, and for a new address they are sent as
     * names if the user never picks.
     */
    private String mProvince ="河南省";
    /**
     * The three ids are written only by the picker's onSelected, so they stay null if the user
     * never picks a region.
     */
    private String provinceId;
    private String mCity ="郑州市";
    private String cityId;
    private String mDistrict ="二七区";
    private String districtId;
    /**
     * Snapshots of the form taken on commit; the request callbacks read these copies.
     */
    private String site;
    private String number;
    private String name;
    private String address;
    /**
     * The address being edited, or after a successful add the one built from the reply; it is also
     * the object handed back as the result.
     */
    private UserAddressBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        super.initView();
        intent = getIntent();
        bean = (UserAddressBean) intent.getSerializableExtra("bean");
        // loadCityData reads mProvince, mCity and mDistrict when it builds the config, and those
        // values set the picker's initial selection.
        new Thread() {
            @Override
            public void run() {
                //解析数据
                loadCityData();
            }
        }.start();
        if (bean != null) {
            // The names are joined without separators, unlike the hyphenated text the picker
            // writes.
            tvSite.setText(bean.getProvince_name() + bean.getCity_name() + bean.getRegion_name());
            // The address's own region is sent back unless the picker chooses another.
            mProvince = bean.getProvince_name();
            mCity = bean.getCity_name();
            mDistrict = bean.getRegion_name();
            etAddress.setText(bean.getDetail() + "");
            etName.setText(bean.getName() + "");
            etNumber.setText(bean.getMobile() + "");
        }
    }


    private void loadCityData() {
        //初始化地区选择器
        CityPickerView cityPicker = new CityPickerView();
        cityPicker.init(mContext);
        //配置数据
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .province(mProvince)
                .city(mCity)
                .district(mDistrict)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .cancelTextColor("#999999")
                .confirTextColor("#FA0300")
                .titleBackgroundColor("#FFFFFF")
                .build();
        cityPicker.setConfig(cityConfig);

        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Example: picking 河南省, 郑州市 and 二七区 shows "河南省-郑州市-二七区" in tvSite.
                String tip = String.format("%s-%s-%s", province.getName(), city.getName(), district.getName());
                tvSite.setText(tip);
                provinceId =province.getId();
                cityId = city.getId();
                districtId = district.getId();
                // The picked names replace the defaults or the edited address's names, so either
                // request sends the picked region.
                mProvince = province.getName();
                mCity = city.getName();
                mDistrict = district.getName();
            }
        });
        // The field is set only after the config and listener are in place, so the picker that
        // onClick shows is fully set up.
        mCityPicker = cityPicker;
    }

    @OnClick({R.id.llyt_add_site, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_add_site:
                if (mCityPicker != null) {
                    mCityPicker.showCityPicker();
                }
                break;
            case R.id.btn_commit:
                // The checks run in this order and stop at the first empty value with a toast.
                // Values are not trimmed, so a single space passes.
                site = tvSite.getText().toString();
                name = etName.getText().toString();
                number = etNumber.getText().toString();
                address = etAddress.getText().toString();
                // site is the text of tvSite, filled either from the passed address or by the
                // picker.
                if (site.isEmpty()) {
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
                // Editing needs a passed address with a non-empty city name. A passed address with
                // an empty city name goes through save, which keeps that object and gives it the
                // new id.
                if (bean != null && !bean.getCity_name().isEmpty()) {
                    amend();
                } else {
                    save();
                }
                break;
        }
    }

    //修改地址
    private void amend() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends the address id with every form value; the region ids come from the picker and stay
        // null unless a region was picked in this session.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.AMEND_ADDRESS)
                .addParam("id", bean.getId() + "")
                .addParam("name", name)
                .addParam("mobile", number)
                .addParam("province_id", provinceId)
                .addParam("province_name", mProvince)
                .addParam("city_id", cityId)
                .addParam("city_name", mCity)
                .addParam("region_id", districtId)
                .addParam("region_name", mDistrict)
                .addParam("detail", address)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The form values are copied into the passed address so the caller sees the edit
                // without reloading; the region ids are not stored on it.
                bean.setDetail(address);
                bean.setCity_name(mCity);
                bean.setMobile(number);
                bean.setName(name);
                bean.setProvince_name(mProvince);
                bean.setRegion_name(mDistrict);
                intent.putExtra("bean", bean);
                // Result code 100 with the "bean" extra is what the caller receives after a
                // successful edit or add.
                setResult(100,intent);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.show(message + "");
                StyledDialogUtils.getInstance().dismissLoading();
            }

            // On a network failure only the dialog closes; the form stays open and no message is
            // shown.
            @Override
            public void onFailure(Call call, IOException e) {
              StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    //添加地址
    private void save() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends the same fields as amend except the id, plus a type that marks this as a shopping
        // address.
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
                .addParam("type", CommonConfig.TYPE_ADD_ADDRESS_SHOPPING)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // If the reply does not parse into an address, nothing else happens: the dialog
                // closes and the form stays open.
                UserAddressBean bean1 = JSONUtils.jsonString2Bean(result, UserAddressBean.class);
                if (null != bean1) {
                    // 没有传入地址时使用接口返回的地址
                    if (bean == null) {
                        bean = bean1;
                    }
                    // The form values overwrite whatever the server returned. The new id from the
                    // reply is then copied in, so a passed address with an empty city name gains
                    // it too.
                    bean.setDetail(address);
                    bean.setCity_name(mCity);
                    bean.setMobile(number);
                    bean.setName(name);
                    bean.setProvince_name(mProvince);
                    bean.setRegion_name(mDistrict);
                    bean.setId(bean1.getId());
                    intent.putExtra("bean", bean);
                    setResult(100,intent);
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.show(message + "");
                StyledDialogUtils.getInstance().dismissLoading();
            }

            // On a network failure the dialog closes and no toast is shown.
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }
}
