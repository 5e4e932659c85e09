// Stand-in for the city picker's CityPickerView: a bottom dialog with province, city and district wheels over a
// small built-in region list; confirming hands the three choices to the OnCityItemClickListener.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityPickerView {
    /** One city a line: province code and name | city code and name | its districts' codes and names. */
    private static final String[] REGIONS = {
            "110000 北京市|110100 北京市|110101 东城区,110102 西城区,110105 朝阳区,110108 海淀区",
            "310000 上海市|310100 上海市|310101 黄浦区,310104 徐汇区,310115 浦东新区",
            "440000 广东省|440100 广州市|440103 荔湾区,440104 越秀区,440106 天河区",
            "440000 广东省|440300 深圳市|440303 罗湖区,440304 福田区,440305 南山区",
            "330000 浙江省|330100 杭州市|330102 上城区,330106 西湖区",
            "510000 四川省|510100 成都市|510104 锦江区,510107 武侯区",
    };

    private final List<ProvinceBean> provinces = new ArrayList<>();
    private final Map<String, List<CityBean>> cities = new LinkedHashMap<>();
    private final Map<String, List<DistrictBean>> districts = new LinkedHashMap<>();
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
        provinces.clear();
        cities.clear();
        districts.clear();
        for (String line : REGIONS) {
            String[] parts = line.split("\\|");
            String[] p = parts[0].split(" ");
            String[] c = parts[1].split(" ");
            if (!cities.containsKey(p[0])) {
                provinces.add(new ProvinceBean(p[0], p[1]));
                cities.put(p[0], new ArrayList<CityBean>());
            }
            cities.get(p[0]).add(new CityBean(c[0], c[1]));
            List<DistrictBean> list = new ArrayList<>();
            for (String d : parts[2].split(",")) {
                String[] pair = d.split(" ");
                list.add(new DistrictBean(pair[0], pair[1]));
            }
            districts.put(c[0], list);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        TextView cancel = barText("取消", config.cancelTextColor);
        TextView title = barText(config.title, config.titleTextColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText("确定", config.confirmTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker provinceWheel = new NumberPicker(context);
        final NumberPicker cityWheel = new NumberPicker(context);
        final NumberPicker districtWheel = new NumberPicker(context);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, districtWheel}) {
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        fill(provinceWheel, names(provinces), config.province, config.provinceCyclic);
        fillCities(provinceWheel, cityWheel, districtWheel, config.city, config.district);
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillCities(provinceWheel, cityWheel, districtWheel, null, null));
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillDistricts(provinceWheel, cityWheel, districtWheel, null));
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            ProvinceBean province = provinces.get(provinceWheel.getValue());
            CityBean city = cities.get(province.getId()).get(cityWheel.getValue());
            DistrictBean district = districts.get(city.getId()).get(districtWheel.getValue());
            dialog.dismiss();
            if (listener != null) {
                listener.onSelected(province, city, district);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void fillCities(NumberPicker provinceWheel, NumberPicker cityWheel, NumberPicker districtWheel,
                            String city, String district) {
        List<CityBean> list = cities.get(provinces.get(provinceWheel.getValue()).getId());
        List<String> names = new ArrayList<>();
        for (CityBean bean : list) {
            names.add(bean.getName());
        }
        fill(cityWheel, names, city, config.cityCyclic);
        fillDistricts(provinceWheel, cityWheel, districtWheel, district);
    }

    private void fillDistricts(NumberPicker provinceWheel, NumberPicker cityWheel, NumberPicker districtWheel,
                               String district) {
        CityBean city = cities.get(provinces.get(provinceWheel.getValue()).getId()).get(cityWheel.getValue());
        List<String> names = new ArrayList<>();
        for (DistrictBean bean : districts.get(city.getId())) {
            names.add(bean.getName());
        }
        fill(districtWheel, names, district, config.districtCyclic);
    }

    private static List<String> names(List<ProvinceBean> list) {
        List<String> names = new ArrayList<>();
        for (ProvinceBean bean : list) {
            names.add(bean.getName());
        }
        return names;
    }

    private static void fill(NumberPicker wheel, List<String> names, String selected, boolean cyclic) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setWrapSelectorWheel(cyclic);
        int index = TextUtils.isEmpty(selected) ? -1 : names.indexOf(selected);
        wheel.setValue(Math.max(index, 0));
    }

    private TextView barText(String text, String color) {
        TextView view = new TextView(context);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(16);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        return view;
    }
}
