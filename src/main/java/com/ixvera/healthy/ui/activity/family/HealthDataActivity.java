/*
 * Builds a fixed menu of health data screens with no network calls: eight measurement tiles in a
 * two-column grid, plus three rows that open record screens. The inspect and medic rows both open
 * AmedicalActivity and differ only in the source extra, 0 or 1, while the see row opens
 * SeeDoctorActivity. Tapping a tile has no effect because its click handler is empty.
 */
package com.ixvera.healthy.ui.activity.family;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.FacilityBean;
import com.ixvera.healthy.ui.activity.record.AmedicalActivity;
import com.ixvera.healthy.ui.activity.record.SeeDoctorActivity;
import com.ixvera.healthy.ui.adapter.FacilityAdapter;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.util.ArrayList;

//我的健康数据页面
public class HealthDataActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.relative_inspect)
    RelativeLayout relativeInspect;
    @BindView(R.id.tv_data_inspect)
    TextView tvDataInspect;
    @BindView(R.id.recycler_data)
    RecyclerView recyclerData;
    @BindView(R.id.relative_medic)
    RelativeLayout relativeMedic;
    @BindView(R.id.tv_data_medic)
    TextView tvDataMedic;
    @BindView(R.id.relative_see)
    RelativeLayout relativeSee;
    @BindView(R.id.tv_data_see)
    TextView tvDataSee;

    /**
     * Created fresh in initView, and its order sets the tiles' grid positions.
     */
    private ArrayList<FacilityBean> list;
    private FacilityAdapter facilityAdapter;
    /**
     * Reused by each row click; it always holds the Intent from the most recent tap.
     */
    Intent intent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_data_z;
    }

    @Override
    protected void initView() {

        // Each tile pairs a label with an icon resource, and the first entry added appears in the
        // top-left cell.
        list = new ArrayList<>();
        list.add(new FacilityBean("心率", R.mipmap.iv_heart_rate));
        list.add(new FacilityBean("心电图", R.mipmap.iv_ecg));
        list.add(new FacilityBean("血压", R.mipmap.iv_blood_pressure));

        list.add(new FacilityBean("血糖", R.mipmap.icon_bs));
        list.add(new FacilityBean("尿酸", R.mipmap.icon_ua));
        list.add(new FacilityBean("胆固醇", R.mipmap.icon_tc));
        list.add(new FacilityBean("体重", R.mipmap.icon_we));
        list.add(new FacilityBean("体温", R.mipmap.icon_bt));

        // With two columns, the eight tiles fill four rows.
        recyclerData.setLayoutManager(new GridLayoutManager(mContext, 2));
        facilityAdapter = new FacilityAdapter(R.layout.item_facility);
        recyclerData.setAdapter(facilityAdapter);
        facilityAdapter.replaceData(list);

        // A listener is registered but does nothing, so tapping a tile opens nothing.
        facilityAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {

        });
    }

    @OnClick({R.id.relative_inspect, R.id.relative_medic, R.id.relative_see})
    public void onClick(View view) {

        // Only the three row ids bound in the annotation reach this switch, and each case builds
        // its own Intent.
        switch (view.getId()) {
            case R.id.relative_inspect:
                intent = new Intent(mContext, AmedicalActivity.class);
                // Source 0 and source 1 let the same AmedicalActivity serve both the inspect row
                // and the medic row.
                intent.putExtra("source", 0);
                startActivity(intent);
                break;
            case R.id.relative_medic:
                intent = new Intent(mContext, AmedicalActivity.class);
                intent.putExtra("source", 1);
                startActivity(intent);
                break;
            case R.id.relative_see:
                intent = new Intent(mContext, SeeDoctorActivity.class);
                startActivity(intent);
                break;
        }
    }
}
