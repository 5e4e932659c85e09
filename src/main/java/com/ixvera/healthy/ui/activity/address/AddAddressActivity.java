/*
 * Runs the form for adding an address. Views are bound through ButterKnife. The title bar's right
 * text opens a common dialog. A three-level province, city and district wheel picker is built,
 * preset to default names. When the user picks a region, the picker callback writes a
 * "province-city-district" string into tvAddress and stores the chosen ids and names in fields.
 * initView builds the picker in loadCityData before any click can reach onClick, which opens it
 * from the address row.
 */
package com.ixvera.healthy.ui.activity.address;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

/**
 * 添加地址
 */
public class AddAddressActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_address_label)
    TextView tvAddressLabel;
    @BindView(R.id.tv_address_consignee)
    TextView tvAddressConsignee;
    @BindView(R.id.radio_mr)
    RadioButton radioMr;
    @BindView(R.id.radio_ms)
    RadioButton radioMs;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.edit_add_consignee)
    EditText editAddConsignee;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.edit_add_phone)
    EditText editAddPhone;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;
    @BindView(R.id.iv_address_right)
    ImageView ivAddressRight;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.relative_address)
    RelativeLayout relativeAddress;
    @BindView(R.id.edit_address_detail)
    EditText editAddressDetail;
    @BindView(R.id.switch_address)
    Switch switchAddress;
    @BindView(R.id.btn_bottom_save)
    Button btnBottomSave;

    /**
     * Created in loadCityData during initView; onClick assumes it is non-null by the time the
     * address row is tapped.
     */
    private CityPickerView mCityPicker;
    /**
     * Names the picker is preset to when the config is built; each selection overwrites them, but
     * the config is built only once, so a later pick does not change the preset unless
     * loadCityData runs again.
     */
    private String mProvince = "河南省";//省份
    private String mCity = "郑州市";//城市
    private String mDistrict = "二七区";//地区
    /**
     * Ids of the last confirmed region; these stay null until the user confirms a choice in the
     * picker.
     */
    private String provinceId;
    private String cityId;
    private String districtId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address_z;
    }

    @Override
    protected void initView() {

        // The right-hand title text serves as a button: tapping it asks PopuCommonDialogUtils for
        // a common dialog, passing 29 and a callback whose doWork and doBack run on the dialog's
        // two outcomes.
        titleBar.tvRight.setVisibility(View.VISIBLE);
        titleBar.tvRight.setText("删除");
        titleBar.tvRight.setTextColor(getResources().getColor(R.color.color_333333));
        titleBar.tvRight.setOnClickListener(view -> {
            PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 29, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                @Override
                public void doWork() {

                }

                @Override
                public void doBack() {

                }
            });
        });

        // The picker is built before the listeners are set, so mCityPicker exists before any click
        // handler can use it.
        loadCityData();
        setListeners();
    }

    /**
     * Both the address row and the save button are routed here by the generated binding, but only
     * the relative_address id leads to an action in this method.
     */
    @OnClick({R.id.relative_address, R.id.btn_bottom_save})
    public void onClick(View view) {
        if (view.getId() == R.id.relative_address) {
            mCityPicker.showCityPicker();
        }
    }

    private void setListeners() {
        radioGroup.setOnCheckedChangeListener((group, id) -> {
        });

        switchAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });


    }


    /**
     * 加载城市数据
     */
    private void loadCityData() {
        mCityPicker = new CityPickerView();
        mCityPicker.init(mContext);
        // Title, preset names, non-cyclic wheels for all three levels, and text colours for the
        // cancel, confirm and title parts.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择所在地区")
                .province(mProvince)//省份
                .city(mCity)//城市
                .district(mDistrict) //地区
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动

                .cancelTextColor("#BFBFBF")

                .confirTextColor("#333333")

                .titleTextColor("#333333")
                .titleBackgroundColor("#ffffff")
                .build();
        mCityPicker.setConfig(cityConfig);
        //设置回调
        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // With the default selection this shows "河南省-郑州市-二七区"; the hyphen joins the three
                // names in province, city, district order.
                String address = String.format("%s-%s-%s", province.getName(), city.getName(), district.getName());
                tvAddress.setText(address);
                provinceId = province.getId();
                cityId = city.getId();
                districtId = district.getId();
                // Names are stored as well as ids, so the fields always mirror the last confirmed
                // pick.
                mProvince = province.getName();
                mCity = city.getName();
                mDistrict = district.getName();
            }
        });
    }


}
