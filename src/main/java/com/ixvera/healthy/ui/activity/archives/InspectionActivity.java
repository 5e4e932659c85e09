/*
 * Shows a menu of eight measurement items in a two-column grid, where the tapped position picks
 * the screen to open, plus a label naming the current device. initView reads sex, age and weight
 * from the launching intent and forwards them only to the heart-rate screen. The label comes from
 * the device name in the preference provider. When a FIZZO/Dfu or BP device is stored but not
 * connected, setDisConn clears the stored name and address. It posts one EventBus event in
 * initView and another in onDestroy, and it registers as the watch connect listener in initView
 * and unregisters in onDestroy.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fizzo.watch.Fw;
import cn.fizzo.watch.entity.HrEntity;
import cn.fizzo.watch.observer.ConnectListener;
import cn.fizzo.watch.observer.NotifyActiveListener;
import cn.fizzo.watch.observer.NotifyHrListener;
import cn.fizzo.watch.observer.SetSportTypeListener;

import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.EventBean;
import com.ixvera.healthy.bean.FacilityBean;
import com.ixvera.healthy.ble.Connection;
import com.ixvera.healthy.ble.ConnectionState;
import com.ixvera.healthy.ble.EasyBLE;
import com.ixvera.healthy.ui.activity.BloodWebActivity;
import com.ixvera.healthy.ui.activity.ConnectingDeviceActivity;
import com.ixvera.healthy.ui.adapter.FacilityAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class InspectionActivity extends BaseActivity implements ConnectListener, NotifyHrListener, NotifyActiveListener, SetSportTypeListener {

    @BindView(R.id.rcl_facility)
    RecyclerView rcl_facility;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTit;
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.tv_text)
    TextView tvText;

    /**
     * Labels and icons for the grid; the item order fixes the position numbers used in the click
     * switch.
     */
    private ArrayList<FacilityBean> list;
    private FacilityAdapter facilityAdapter;
    /**
     * Parsed from the "sex" string extra; it stays 0 when that extra is missing or empty, and a
     * non-numeric value makes Integer.valueOf throw NumberFormatException.
     */
    private int sex;
    private String age;
    private String weight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        String sex1 = intent.getStringExtra("sex");
        if (!TextUtils.isEmpty(sex1)) {
            sex = Integer.valueOf(sex1);
        }
        age = intent.getStringExtra("age");
        weight = intent.getStringExtra("weight");

        centerTit.setText("日常检测");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Paired with the isScan event posted in onDestroy, so the two events bracket this
        // screen's lifetime.
        EventBus.getDefault().post(new EventBean(Const.noScan));

        list = new ArrayList<>();
        list.add(new FacilityBean("心率", R.mipmap.iv_heart_rate));
        list.add(new FacilityBean("心电图", R.mipmap.iv_ecg));
        list.add(new FacilityBean("血压", R.mipmap.iv_blood_pressure));
        list.add(new FacilityBean("血糖", R.mipmap.icon_bs));
        list.add(new FacilityBean("尿酸", R.mipmap.icon_ua));
        list.add(new FacilityBean("胆固醇", R.mipmap.icon_tc));
        list.add(new FacilityBean("体重", R.mipmap.icon_we));
        list.add(new FacilityBean("动态", R.mipmap.icon_dynamic));

        // With two columns the eight items form four rows; position 4, for example, is the left
        // cell of the third row.
        rcl_facility.setLayoutManager(new GridLayoutManager(mContext, 2));
        facilityAdapter = new FacilityAdapter(R.layout.item_facility);
        rcl_facility.setAdapter(facilityAdapter);
        facilityAdapter.replaceData(list);

        facilityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions follow list order. Cases 3, 4 and 5 open the same BloodSugarActivity
                // and differ only in the "source" extra (1, 2 or 3), so tapping position 4 starts
                // it with source 2. Position 7 opens a web page with the stored token as a query
                // parameter and source 21.
                switch (position) {
                    case 0:
                        String facilityName = MyApplication.mPreferenceProvider.getFacilityName();
                        Intent intent = new Intent(mContext, HeartRateActivity.class);
                        // sex is sent as an int, while age and weight stay the strings that were
                        // received, so the heart-rate screen must read them with matching types.
                        intent.putExtra("sex", sex);
                        intent.putExtra("age", age);
                        intent.putExtra("weight", weight);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(mContext, ECGActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(mContext, BloodPressureActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(mContext, BloodSugarActivity.class);
                        intent.putExtra("source", 1);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(mContext, BloodSugarActivity.class);
                        intent.putExtra("source", 2);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(mContext, BloodSugarActivity.class);
                        intent.putExtra("source", 3);
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(mContext, BodyFatActivity.class);
                        startActivity(intent);
                        break;
                    case 7:
                        String url = NetUrlUtils.HTTP + "/charts/blood_glucose_trend.html?token=" + MyApplication.mPreferenceProvider.getToken();
                        intent = new Intent(mContext, BloodWebActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("source", 21);
                        startActivity(intent);
                        break;
                }
            }
        });

        // The label is chosen in three ways. An empty name shows none. A name containing FIZZO or
        // Dfu is checked against the watch manager. A name containing BP is checked through the
        // EasyBLE connection for the stored address and counts as connected only in the
        // SERVICE_DISCOVERED state. A name matching none of these leaves the label as the layout
        // set it.
        String facilityName = MyApplication.mPreferenceProvider.getFacilityName();
        if (facilityName.isEmpty()) {
            tvText.setText("当前连接设备：无");
        } else {
            if (facilityName.contains("FIZZO") || facilityName.contains("Dfu")) {
                if (Fw.getManager().isConnected()) {
                    tvText.setText("当前连接设备：" + facilityName);
                } else {
                    setDisConn();
                }
            } else {
                if (facilityName.contains("BP")) {
                    String facilityAddress = MyApplication.mPreferenceProvider.getFacilityAddress();
                    // A null connection is handled the same way as a connection in any state other
                    // than SERVICE_DISCOVERED.
                    Connection connection = EasyBLE.getInstance().getConnection(facilityAddress);
                    if (connection != null) {
                        if (connection.getConnectionState().equals(ConnectionState.SERVICE_DISCOVERED)) {
                            tvText.setText("当前连接设备：" + facilityName);
                        } else {
                            setDisConn();
                        }
                    } else {
                        setDisConn();
                    }
                }
            }
        }
        // Registered only after the label check; from then on connectStateChange can clear the
        // stored device.
        Fw.getManager().registerConnectListener(this);
    }

    /**
     * Clears both stored values, so later reads of the name, including the one in onResume, report
     * no device.
     */
    private void setDisConn() {
        MyApplication.mPreferenceProvider.setFacilityName("");
        MyApplication.mPreferenceProvider.setFacilityAddress("");
        tvText.setText("当前连接设备：无");
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the stored name without checking the connection, so this label is only correct if
        // setDisConn or connectStateChange cleared the name when the device dropped.
        String connectedBtDevice = MyApplication.mPreferenceProvider.getFacilityName();
        Log.e("22", "=======connectedBtDevice=======" + connectedBtDevice);
        if (connectedBtDevice.isEmpty()) {
            tvText.setText("当前连接设备：无");
        } else {
            tvText.setText("当前连接设备：" + connectedBtDevice);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick(R.id.tv_equipment)
    public void onClick() {
        startActivity(new Intent(mContext, ConnectingDeviceActivity.class));
    }

    /**
     * Returns the name of the first bonded device whose isConnected method, reached by reflection,
     * returns true. It returns null when nothing is bonded or no device reports connected. A
     * reflection failure for one device is printed and the loop goes on to the next device.
     */
    private String getConnectedBtDevice() {
        //获取已配对的蓝牙设备
        Set<BluetoothDevice> bluetoothDeviceSet = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        if (bluetoothDeviceSet == null || bluetoothDeviceSet.size() <= 0) {
            return null;
        }

        BluetoothDevice[] bluetoothDevices = bluetoothDeviceSet.toArray(new BluetoothDevice[bluetoothDeviceSet.size()]);
        for (BluetoothDevice device : bluetoothDevices
        ) {
            try {
                Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                isConnectedMethod.setAccessible(true);
                boolean invoke = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                Log.e("HeartRateActivity", "isConnected：" + invoke);
                if (invoke) {
                    return device.getName();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Fw.getManager().unRegisterConnectListener(this);
        // Posted after unregistering, and closes the pair opened by the noScan event in initView.
        EventBus.getDefault().post(new EventBean(Const.isScan));
    }

    @Override
    public void connectStateChange(int status) {
        // Statuses 2 and 3 are handled the same way, by wiping the stored name and address; any
        // other status leaves them unchanged. The label on screen is not refreshed here.
        if (status == 2) {
            MyApplication.mPreferenceProvider.setFacilityName("");
            MyApplication.mPreferenceProvider.setFacilityAddress("");
        } else if (status == 3) {
            MyApplication.mPreferenceProvider.setFacilityName("");
            MyApplication.mPreferenceProvider.setFacilityAddress("");
        }
    }

    @Override
    public void notifyHr(HrEntity hrEntity) {
        // Only logs the entity's heart rate, sport size and step count; nothing is stored or
        // shown.
        Log.e("HeartRateActivity", "hrEntity.getHr():" + hrEntity.getHr());
        Log.e("HeartRateActivity", "hrEntity.getSportSize():" + hrEntity.getSportSize());
        Log.e("HeartRateActivity", "hrEntity.getStepCount():" + hrEntity.getStepCount());
    }

    @Override
    public void notifyActive() {

    }

    @Override
    public void notifyReadyUpdate() {

    }

    @Override
    public void notifyClearFlash() {

    }

    @Override
    public void setSportTypeSuccessful(boolean isSuccessful) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
