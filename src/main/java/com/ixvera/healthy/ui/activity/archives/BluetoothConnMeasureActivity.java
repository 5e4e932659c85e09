/*
 * Runs one blood-pressure reading from a Bluetooth LE meter through EasyBLE, then shows the result
 * and uploads it. setBluetooth and requestLocPermission make sure Bluetooth is on and coarse
 * location is granted. They then reuse the saved device address or scan for a device whose name
 * contains "BP", saving that name and address in MyApplication.mPreferenceProvider. Once services
 * are discovered, setNotifi enables the SPP notify characteristic and onNotificationChanged sends
 * CONNECT_ORDER. Replies arrive in onCharacteristicChanged and drive the next command: power
 * query, start measurement, live pressure, final result. sendData finds the connection through the
 * saved name and address, and a disconnect clears both.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.wandersnail.commons.observer.Observe;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.ble.BleSppGattAttributes;
import com.ixvera.healthy.ble.Connection;
import com.ixvera.healthy.ble.ConnectionConfiguration;
import com.ixvera.healthy.ble.ConnectionState;
import com.ixvera.healthy.ble.Device;
import com.ixvera.healthy.ble.EasyBLE;
import com.ixvera.healthy.ble.EventObserver;
import com.ixvera.healthy.ble.Item;
import com.ixvera.healthy.ble.Request;
import com.ixvera.healthy.ble.RequestBuilderFactory;
import com.ixvera.healthy.ble.RequestType;
import com.ixvera.healthy.ble.WriteCharacteristicBuilder;
import com.ixvera.healthy.ble.WriteOptions;
import com.ixvera.healthy.ble.callback.ScanListener;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.service.BluetoothManager;
import com.ixvera.healthy.service.HexUtil;
import com.ixvera.healthy.service.MeasurementResult;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.Mytools;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.PermissionUtil;
import com.ixvera.healthy.utils.StatusBarUtil;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.CircleRangeView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import okhttp3.Call;

public class BluetoothConnMeasureActivity extends AppCompatActivity implements View.OnClickListener, EventObserver {
    private static final String TAG = "BluetoothConnActivity";
    private static final int REQUEST_CODE_PERMISSION_SETTING = 102;
    /**
     * Null when the phone has no Bluetooth adapter; setBluetooth checks for this before anything
     * else uses it.
     */
    private BluetoothAdapter _bluetooth = BluetoothAdapter.getDefaultAdapter();
    public List<BluetoothDevice> mDevice = new ArrayList<BluetoothDevice>();
    private boolean mIsScanning = false;
    private View imgAnim;
    private TextView tv_connect_state, tv_turgoscope_power, tv_heart, electricStatusTV, mHeart, tipText, centerTitle, mTvStatus;
    private Button btn_stop_measure;
    private RelativeLayout rlBack;

    private Animation operatingAnim;
    /**
     * Person id from the "id" extra, -1 when absent, sent as the "id" parameter by upload.
     */
    private int id;
    private TextView tv_systolic_pressure, tv_diastolic_pressure, tv_heart_rate, mNameText;//高压 低压 心跳
    private LinearLayout linear_back;
    private CircleRangeView circleRangeView;
    private String[] valueArray;
    /**
     * Last live cuff value taken from a device reply and passed to circleRangeView.setCurrent.
     */
    private int current;
    //蓝牙血压计相关
    private ConnectionConfiguration config;
    /**
     * Connection returned by connectBle; setNotifi reads its GATT and returns early while it is
     * still null.
     */
    private Connection connect;
    /**
     * Flattened list of services and characteristics, cleared and rebuilt on each setNotifi call.
     */
    private List<Item> itemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bluetooth);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        Intent intent = getIntent();
        id = intent.getIntExtra("id", -1);
        // One configuration shared by every connectBle call: a 4 s connect timeout, a 1 s request
        // timeout, and automatic reconnection turned off.
        config = new ConnectionConfiguration();
        config.setConnectTimeoutMillis(4000);//设置连接超时时间
        config.setRequestTimeoutMillis(1000);
        config.setTryReconnectMaxTimes(2);
        config.setAutoReconnect(false);
        // Stops any scan already running before this screen registers its own scan listener, so
        // results from an earlier scan are not handled here.
        if (EasyBLE.getInstance().isScanning()) {
            Log.e("22", "=====isScanning=====");
            EasyBLE.getInstance().stopScan();
        }
        // Both registrations are undone in onDestroy; while they are active, scan results and
        // connection events reach this activity.
        EasyBLE.getInstance().addScanListener(scanListener);
        EasyBLE.getInstance().registerObserver(this);//注册全局事件监听
        // initView runs before setBluetooth because the permission flow started there can call
        // startAnim, which needs imgAnim to be bound.
        initView();
        setBluetooth();
        // These three lookups reuse the ids bound in initView, so electricStatusTV, mTvStatus and
        // mHeart point to the same widgets as tv_turgoscope_power, tv_connect_state and tv_heart.
        electricStatusTV = findViewById(R.id.tv_turgoscope_power);
        mTvStatus = findViewById(R.id.tv_connect_state);
        mHeart = findViewById(R.id.tv_heart);
        tipText = findViewById(R.id.tv);
        centerTitle = findViewById(R.id.center_title);
        rlBack = findViewById(R.id.rl_back);
        linear_back = findViewById(R.id.linear_back);
        tv_systolic_pressure = findViewById(R.id.tv_systolic_pressure);
        tv_diastolic_pressure = findViewById(R.id.tv_diastolic_pressure);
        tv_heart_rate = findViewById(R.id.tv_heart_rate);
        circleRangeView = findViewById(R.id.circleRangeView);
        circleRangeView.setOnClickListener(this);
        centerTitle.setText("血压测量");
        valueArray = getResources().getStringArray(R.array.circlerangeview_values);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNameText = findViewById(R.id.tv_person_name);
        // Shows an empty name instead of null when the "name" extra is missing.
        mNameText.setText(getIntent().getStringExtra("name") == null ? "" : getIntent().getStringExtra("name"));
    }

    public static final UUID BP_SERVICE_UUID = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
    /**
     * Each command is 16 hex digits, 8 bytes once HexUtil.hexStringToBytes converts it for
     * sendData. START_MEASURE is sent after a good power reply or on re-test, STOP_ORDER on stop,
     * and POWER_ORDER after the handshake reply.
     */
    public static final String START_MEASURE = "cc80020301020002";
    /**
     * Sent one second after notifications are enabled, or sent directly when a saved connection
     * already has its services discovered.
     */
    public static final String CONNECT_ORDER = "cc80020301010001";
    private static final long SCAN_DURATION = 30000;
    public static final String STOP_ORDER = "cc80020301030003";
    public static final String POWER_ORDER = "cc80020304040001";

    /**
     * @param device         发起通知的设备
     * @param serviceUuid    服务的唯一识别码
     * @param characterUuid  特征值的唯一识别码
     * @param characterValue 特征值的值
     */
    @Override
    public void onCharacteristicChanged(Device device, UUID serviceUuid, UUID characterUuid, byte[] characterValue) {
        // Every non-null reply dismisses the loading dialog. The reply is then matched as a hex
        // string against the cases below in order, and only the first match is handled.
        if (characterValue != null) {
            StyledDialogUtils.getInstance().dismissLoading();
            String value = HexUtil.bytesToHexString(characterValue);
            Log.i(TAG, value);
            // Exact-match check; the literals below are lowercase, so matches depend on
            // bytesToHexString producing lowercase digits.
            if (TextUtils.equals(value, "aa80020301010001")) {
                sendData(HexUtil.hexStringToBytes(POWER_ORDER));
            } else if (value.contains("aa80020404")) {
                value = value.substring(12, 12 + 4);
                BigInteger b_all = new BigInteger(value, 16);
                // Same 3600 threshold as setPower; at or below it no START_MEASURE is sent and a
                // low-battery message is shown instead.
                if (b_all.intValue() > 3600) {
                    sendData(HexUtil.hexStringToBytes(START_MEASURE));
                    electricStatusTV.setText(b_all + "");
                } else {
                    electricStatusTV.setText("血压计电量不足,请及时充电");
                }
            } else if (value.contains("aa80020f0106")) {   //需要保存的值   最后出结果的时候
                Log.e("22", "=====isFastClick========");
                // getResult is skipped whenever CommonUtil.isFastClick() returns true, so a result
                // reply arriving in that window is not shown or uploaded.
                if (!CommonUtil.isFastClick())
                    getResult(value);
            } else if (value.contains("aa8002080105")) {  //脉压上传的值
                // Live value: one byte at hex characters 20 to 21, converted by Mytools.deal16to10
                // and shown before it drives the gauge.
                String v = value.substring(20, 22);
                v = Mytools.deal16to10(v);
                mHeart.setText(v);
                tipText.setText("测量中请保持安静!");
                if (!TextUtils.isEmpty(v)) {
                    // Integer.valueOf throws if deal16to10 returns a non-numeric string; an empty
                    // string is skipped by the check above.
                    current = Integer.valueOf(v);
                    circleRangeView.setCurrent(current);
                }
            } else if (value.contains("aa8002030107")) {// 测量失败
                tipText.setText("测量失败");
                showToast("测量错误");
                // A failure reply closes the screen; nothing is uploaded.
                finish();
            }
        }
    }

    private void connectBle(String mac) {
        // Every existing EasyBLE connection is dropped and released first, so only the new one is
        // live. Its handle is kept in connect for setNotifi.
        EasyBLE.getInstance().disconnectAllConnections();
        EasyBLE.getInstance().releaseAllConnections();
        connect = EasyBLE.getInstance().connect(mac, config);
    }

    private ScanListener scanListener = new ScanListener() {

        @Override
        public void onScanStart() {
            Log.e("22", "====onScanStart==22===");

        }

        @Override
        public void onScanStop() {
            Log.e("22", "====onScanStop==22===");
        }

        @Override
        public void onScanResult(Device device, boolean isConnectedDevice) {
            final String mac = device.getAddress();
            String deviceName = device.getName();
            // A missing name becomes "unK" so the contains check below never runs on null; such
            // devices are ignored.
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "unK";
            }
            // The first device whose name contains "BP" stops the scan. Its name and address are
            // saved because sendData looks the connection up through these saved values.
            if (deviceName.contains("BP")) {
                EasyBLE.getInstance().stopScan();
                MyApplication.mPreferenceProvider.setFacilityName(deviceName);
                MyApplication.mPreferenceProvider.setFacilityAddress(mac);
                connectBle(mac);
            }
        }

        @Override
        public void onScanError(int errorCode, String message) {
            StyledDialogUtils.getInstance().dismissLoading();
            // Error codes other than 0, 1 and 2 only dismiss the loading dialog, with no message.
            switch (errorCode) {
                case 0:
                    showToast("缺少定位权限，是否允许获取此设备的位置信息？");
                    break;

                case 1:
                    showToast("添加设备需要开启位置服务");
                    break;

                case 2:
                    showToast("搜索失败");
                    break;
            }
        }
    };

    /**
     * Synchronized so a delayed CONNECT_ORDER and a button press cannot build their requests at
     * the same time.
     */
    private synchronized void sendData(byte[] ma) {
        Log.e("22", "======sendData========" + HexUtil.encodeHexStr(ma));
        String facilityName = MyApplication.mPreferenceProvider.getFacilityName();
        String facilityAddress = MyApplication.mPreferenceProvider.getFacilityAddress();
        Log.e("22", "=====facilityAddress======" + facilityAddress);
        // The saved name is cleared on disconnect, so any command after a disconnect only shows
        // the not-connected toast.
        if (TextUtils.isEmpty(facilityName) || !facilityName.contains("BP")) {
            ToastUtil.showShort("设备未连接");
            return;
        }
        Connection connection = EasyBLE.getInstance().getConnection(facilityAddress);
        // No connection for the saved address means the command is dropped without any message.
        if (connection == null) return;
        WriteCharacteristicBuilder builder = new RequestBuilderFactory().getWriteCharacteristicBuilder(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic), ma);
        // Uses write-without-response when the SPP write characteristic supports it, otherwise an
        // acknowledged write.
        int writeType = connection.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        // The package size is MTU minus the 3-byte ATT header. At the default MTU of 23 that is 20
        // bytes, so an 8-byte command goes in one packet. The write result is not awaited.
        WriteOptions options = new WriteOptions.Builder().setPackageSize(connection.getMtu() - 3).setPackageWriteDelayMillis(5).setRequestWriteDelayMillis(10).setWaitWriteResult(false).setWriteType(writeType).build();
        builder.setWriteOptions(options);
        Request request = builder.build();
        request.execute(connection);
    }

    private void initData() {

    }

    /**
     * 显示短时Toast
     *
     * @param message 要显示的文本
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param value 血压测量结果的数据
     */
    private void getResult(String value) {
        tipText.setText("测量已完成");
        // The result reply holds one byte each at hex characters 28 to 29 (systolic), 32 to 33
        // (diastolic) and 36 to 37 (pulse). Each byte is converted by deal16to10, and the first
        // two go through Integer.valueOf.
        String hightPress = value.substring(28, 28 + 2);    // 收缩压
        String lowPress = value.substring(28 + 4, 32 + 2); // 舒张压
        String pulse = value.substring(32 + 4, 36 + 2);
        hightPress = Mytools.deal16to10(hightPress);
        lowPress = Mytools.deal16to10(lowPress);
        pulse = Mytools.deal16to10(pulse);
        String bluetooth = getDeterMineBloodPressure(Integer.valueOf(hightPress), Integer.valueOf(lowPress));
        // Each of the seven codes getDeterMineBloodPressure can return maps to the label
        // circleRangeView expects. For example, "yjgxy" becomes BP_MILD_HYPERTENSION.
        switch (bluetooth) {
            case "ssqgxy":
                bluetooth = "BP_PURE_PERIOD_HBP";
                break;
            case "dxy":
                bluetooth = "BP_LOW";
                break;
            case "zcgz":
                bluetooth = "BP_NORMAL_HIGH";
                break;
            case "zcxy":
                bluetooth = "BP_NORMAL";
                break;
            case "ejgxy":
                bluetooth = "BP_MIDDLE_HYPERTENSION";
                break;
            case "sjgxy":
                bluetooth = "BP_SEVERE_HYPERTENSION";
                break;
            case "yjgxy":
                bluetooth = "BP_MILD_HYPERTENSION";
                break;
        }
        Log.e("22", "=====bluetooth========" + bluetooth);
        circleRangeView.setMeasureResult(bluetooth);
        circleRangeView.setValueWithAnim(bluetooth, null);

        Log.e("22", "=====hightPress========" + hightPress);
        Log.e("22", "=====lowPress========" + lowPress);
        Log.e("22", "=====pulse========" + pulse);
        tv_systolic_pressure.setText(hightPress);     // 收缩压
        tv_diastolic_pressure.setText(lowPress);   // 舒张压
        tv_heart_rate.setText(pulse);        // 心率
        linear_back.setVisibility(View.VISIBLE);
        // Upload runs after the values are shown, so a network failure only adds a toast and
        // leaves the displayed result in place.
        upload(hightPress, lowPress, pulse);
    }

    /**
     * 输入当前收缩压，和当前舒张压。
     * 返回血压级别
     */
    public static String getDeterMineBloodPressure(int shousuo, int shuzhang) {
        // The diastolic value picks the band first, then the systolic value picks within it. For
        // example, 150/95 falls in the 90–99 band with systolic below 160, giving "yjgxy". A
        // diastolic value of 110 or more gives "sjgxy" whatever the systolic value.
        String result = "";
        if (shuzhang < 60) {
            if (shousuo < 90) {
                result = "dxy"; //血压偏低
            } else if (shousuo < 140 && shousuo >= 120) {
                result = "zcgz"; //血压正常但有升高趋势
            } else if (shousuo >= 140) {
                result = "ssqgxy"; //收缩期高血压";
            } else {
                result = "zcxy"; //血压正常";
            }
        } else if (shuzhang >= 60 && shuzhang < 80) {
            if (shousuo >= 140) {
                result = "ssqgxy"; // 收缩期高血压";
            } else if (shousuo < 90) {
                result = "zcgz"; //"血压正常但有升高趋势";
            } else if (shousuo < 140 && shousuo >= 120) {
                result = "zcgz"; //"血压正常但有升高趋势";
            } else {
                result = "zcxy"; //"血压正常";
            }
        } else if (shuzhang >= 80 && shuzhang < 90) {
            // In the 80–89 diastolic band only systolic 140 or more changes the result; 139/85
            // gives "zcgz".
            if (shousuo >= 140) {
                result = "ssqgxy"; //"收缩期高血压";
            } else {
                result = "zcgz"; //"血压正常但有升高趋势";
            }
        } else if (shuzhang >= 90 && shuzhang < 100) {
            if (shousuo < 160) {
                result = "yjgxy"; // "一级高血压";
            } else if (shousuo >= 160 && shousuo < 180) {
                result = "ejgxy"; // "二级高血压";
            } else {
                result = "sjgxy"; // "三级高血压";
            }
        } else if (shuzhang >= 100 && shuzhang < 110) {
            // The 100–109 band: systolic below 180 gives "ejgxy" (e.g. 170/105), and 180 or more
            // gives "sjgxy".
            if (shousuo < 180) {
                result = "ejgxy"; // "二级高血压";
            } else {
                result = "sjgxy"; // "三级高血压";
            }
        } else { //舒张压不低于110  三级高血压
            result = "sjgxy"; //三级高血压
        }
        return result;
    }

    private void upload(String hightPress, String lowPress, String pulse) {
        // Sends a GET to NetUrlUtils.UPLOAD_BLOOD. The three readings go as the decimal strings
        // already shown, each outcome shows its own toast, and nothing is retried.
        BaseOkHttpClient.newBuilder()//
                .url(NetUrlUtils.UPLOAD_BLOOD)//
                .addParam("id", id)
                .addParam("hight", hightPress) //需要传入当前收缩压
                .addParam("low", lowPress)//需要传入当前舒张压
                .addParam("heart_rate", pulse)//心率
                .get()//
                .build()//
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        Log.e("22", "========upload=====s====" + s);
                        Log.e("22", "========upload=====msg====" + msg);
                        ToastUtil.showShort("提交成功");
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtil.showShort("网络异常，测量结果提交失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the observer and scan-listener registrations made in onCreate and stops any scan
        // still running, so later BLE events do not reach a finished activity.
        EasyBLE.getInstance().unregisterObserver(this);//注销全局事件监听
        EasyBLE.getInstance().stopScan();//关闭扫描
        if (scanListener != null) {
            EasyBLE.getInstance().removeScanListener(scanListener);//移除扫描回调
        }
    }

    public void initView() {
        imgAnim = findViewById(R.id.imgAnim);
        tv_connect_state = findViewById(R.id.tv_connect_state);
        tv_turgoscope_power = findViewById(R.id.tv_turgoscope_power);
        tv_heart = findViewById(R.id.tv_heart);
        btn_stop_measure = findViewById(R.id.btn_stop_measure);
        // Both button states are handled by dealStopMeasureBtn through onClick.
        btn_stop_measure.setOnClickListener(this);


    }

    private BluetoothManager.OnBTMeasureListener onBTMeasureListener = new BluetoothManager.OnBTMeasureListener() {

        @SuppressLint("SetTextI18n")
        @Override
        public void onRunning(String value) {
            tv_heart.setText(value);
        }

        @Override
        public void onPower(String mac) {
            setPower(mac);
        }

        // A failed measurement leaves the button on the re-test label so the next click sends
        // START_MEASURE.
        @Override
        public void onMeasureError() {
            Toast.makeText(BluetoothConnMeasureActivity.this, "测量失败", Toast.LENGTH_SHORT).show();
            btn_stop_measure.setText(getResources().getString(R.string.re_test));
            stopAnim();
        }

        @Override
        public void onMeasureResult(MeasurementResult data) {

        }

        @Override
        public void onFoundFinish(List<BluetoothDevice> list) {
            // An empty device list ends the screen after a toast; a non-empty list does nothing
            // here.
            if (list.size() == 0) {
                Toast.makeText(BluetoothConnMeasureActivity.this, "未搜索到设备", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        /**
         * 蓝牙断开连接
         * @param device
         */
        @Override
        public void onDisconnected(BluetoothDevice device) {
            // Resets the readings and sets the button to re-test and enables it, so the user can
            // start over.
            stopAnim();
            tv_heart.setText("0");
            tv_connect_state.setText(getResources().getString(R.string.not_connect_bluetooth));
            tv_turgoscope_power.setText("0");
            btn_stop_measure.setEnabled(true);
            btn_stop_measure.setText(getResources().getString(R.string.re_test));
        }

        @Override
        public void onConnected(boolean status, BluetoothDevice device) {
            if (status) {
                Toast.makeText(BluetoothConnMeasureActivity.this, device.getName() + getResources().getString(R.string.was_connected), Toast.LENGTH_SHORT).show();
                btn_stop_measure.setText(getResources().getString(R.string.stop_measurement));
                btn_stop_measure.setEnabled(true);
                tv_connect_state.setText(getResources().getString(R.string.connect_bluetooth));
            } else {
                stopAnim();
                Toast.makeText(BluetoothConnMeasureActivity.this, getResources().getString(R.string.unable_to_connect_device) + device.getName(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void setBluetooth() {
        // No adapter: the screen finishes with a toast, and nothing later in the flow runs.
        if (_bluetooth == null) {
            Toast.makeText(this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_LONG).show();
            finish();
            return;
        } else {
            // 打开蓝牙设备
            if (!_bluetooth.isEnabled()) {
                // 打开蓝牙
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 1 comes back in onActivityResult, which calls setBluetooth again
                // when the user agrees and finishes the screen otherwise.
                startActivityForResult(enableBtIntent, 1);
            } else {
                String[] permission = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };
                // requestLocPermission runs only when the tip callback reports true; otherwise the
                // flow stops here.
                PermissionTipsUtil.getInstance().checkPermissionTips(this, permission, "定位权限：用于连接蓝牙设备所需权限", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                    @Override
                    public void callback(boolean b) {
                        if (b) {
                            requestLocPermission();
                        }
                    }
                });
            }
        }
    }

    @SuppressLint("CheckResult")
    private void requestLocPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {// 获取定位权限
                            // The animation and loading dialog start before any connection
                            // attempt. The dialog is closed by the first device reply or by the 10
                            // s timer below, whichever comes first.
                            startAnim();
                            StyledDialogUtils.getInstance().loading(BluetoothConnMeasureActivity.this);
                            // When EasyBLE is not initialized nothing is connected or scanned;
                            // only the 10 s dialog timer runs.
                            if (EasyBLE.getInstance().isInitialized()) {
                                boolean status = EasyBLE.getInstance().isBluetoothOn();
                                if (!status) {// 提示打开蓝牙
                                    // Plain startActivity is used here, so no result returns and
                                    // the flow does not resume by itself once Bluetooth is turned
                                    // on.
                                    startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                                } else {
                                    String address = MyApplication.mPreferenceProvider.getFacilityAddress();
                                    Log.e("22", "=====facilityAddress=======" + address);
                                    if (!TextUtils.isEmpty(address)) {//重新连接
                                        Connection connection = EasyBLE.getInstance().getConnection(address);
                                        Log.e("22", "=====connection=======" + connection);
                                        if (connection != null) {
                                            ConnectionState state = connection.getConnectionState();
                                            Log.e("22", "=====state=======" + state);
                                            // A connection with services already discovered will
                                            // not raise SERVICE_DISCOVERED again, so CONNECT_ORDER
                                            // is sent at once instead of waiting for the
                                            // notification setup.
                                            if (state.equals(ConnectionState.SERVICE_DISCOVERED)) {
                                                sendData(HexUtil.hexStringToBytes(CONNECT_ORDER));
                                            } else {//需要手动创建连接
                                                connectBle(address);
                                            }
                                        } else {//需要手动创建连接
                                            connectBle(address);
                                        }
                                    } else {
                                        // No saved address: scanListener.onScanResult picks the
                                        // device and connects.
                                        EasyBLE.getInstance().startScan();
                                    }
                                }
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    StyledDialogUtils.getInstance().dismissLoading();
                                }
                            }, 10000);
                        } else {
                            // Denial opens the app's system settings with request code 102;
                            // onActivityResult then finishes the screen if location is still not
                            // granted.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:" + getPackageName());
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_CODE_PERMISSION_SETTING);
                        }
                    }
                });
    }

    @Observe
    @Override
    public void onNotificationChanged(Request request, boolean success) {
        // Reacts only to a successful SET_NOTIFICATION request. The 1 s delay comes before
        // CONNECT_ORDER, whose reply starts the chain in onCharacteristicChanged.
        if (request.getType() == RequestType.SET_NOTIFICATION && success) {
            Log.e("22", "=====onNotificationChanged=======");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendData(HexUtil.hexStringToBytes(CONNECT_ORDER));
                }
            }, 1000);
        }
    }

    @Override
    public void onConnectionStateChanged(Device device) {

        switch (device.getConnectionState()) {
            case DISCONNECTED:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>>>>>>已断开连接");
                StyledDialogUtils.getInstance().dismissLoading();
                // Clearing the saved name and address makes sendData refuse commands, and makes
                // the next permission flow scan again instead of reconnecting.
                MyApplication.mPreferenceProvider.setFacilityName("");
                MyApplication.mPreferenceProvider.setFacilityAddress("");
                ToastUtil.showShort("血压仪断开连接");
                break;
            case CONNECTING:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>>>>>>正在连接");
                break;
            case SCANNING_FOR_RECONNECTION:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>>>>>>正在搜索重连");
                break;
            case SERVICE_DISCOVERED:
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>>>>>>已连接，成功发现服务");
                // Service discovery is the point where notification setup begins; the earlier
                // states are only logged.
                setNotifi(device);
                break;
            default:
                break;
        }
    }

    private void setNotifi(Device device) {
        // Only the connection made by connectBle in this activity is used; the device argument is
        // just passed on to setNotification.
        if (connect == null) return;
        itemList.clear();
        BluetoothGatt gatt = connect.getGatt();
        // Throws NullPointerException if the connection has no GATT yet.
        Objects.requireNonNull(gatt);
        for (BluetoothGattService service : gatt.getServices()) {
            // Each service is added as one item, followed by one item per characteristic with
            // positions counting up from 1.
            Item item = new Item(0, 0, 0);
            item.isService = true;
            item.service = service;
            itemList.add(item);
            int childPosition = 1;
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                Log.e("22", "========getUuid=========" + characteristic.getUuid());
                Item child = new Item(childPosition, 0, 1);
                child.service = service;
                child.characteristic = characteristic;
                itemList.add(child);
                childPosition++;
            }
        }

        for (int i = 0; i < itemList.size(); i++) {
            Item item = itemList.get(i);
            BluetoothGattService bluetoothGattService = item.service;
            // UUID.toString yields lowercase hex, so this string match needs lowercase constants
            // in BleSppGattAttributes.
            if (bluetoothGattService.getUuid().toString().equals(BleSppGattAttributes.BLE_SPP_Service)) {
                List<BluetoothGattCharacteristic> bluetoothGattCharacteristics = bluetoothGattService.getCharacteristics();
                for (int j = 0; j < bluetoothGattCharacteristics.size(); j++) {
                    UUID uuid = bluetoothGattCharacteristics.get(j).getUuid();
                    boolean hasProperty = connect.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic), BluetoothGattCharacteristic.PROPERTY_NOTIFY);

                    if (uuid.toString().equals(BleSppGattAttributes.BLE_SPP_Notify_Characteristic) && hasProperty) {
                        setNotification(connect, device);
                        // Returns after the first match, so setNotification is called at most once
                        // for each service discovery.
                        return;
                    }
                }
            }
        }
    }

    /**
     * 设置通知
     */
    private void setNotification(Connection connection, Device device) {
        boolean enabled = connection.isNotificationOrIndicationEnabled(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic));
        Log.e("TAG", "setNotification: >>>>>>>>>>>>>>>>>>>" + enabled);
        // When notification is already enabled no SET_NOTIFICATION request is built, so the
        // delayed CONNECT_ORDER in onNotificationChanged is not scheduled from this call.
        if (!enabled) {
            Request request = new RequestBuilderFactory().getSetNotificationBuilder(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic), true).build();
            request.execute(connection);
        }
    }

    /**
     * 申请权限
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 授予状态
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is handled. An empty result array counts as a denial, which shows
        // a toast and the settings dialog.
        if (requestCode == 101) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "权限获取失败", Toast.LENGTH_SHORT).show();
                setPermissionApplyDialog();
            }
        }
    }

    /**
     * 开启蓝牙回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setBluetooth();
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_PERMISSION_SETTING) {
            boolean hasPermission = PermissionUtil.checkLocationPermission(this);
            if (!hasPermission) {
                Toast.makeText(this, "权限获取失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    //提示dialog
    private void setPermissionApplyDialog() {
        try {
            final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
            normalDialog.setTitle("提示");
            normalDialog.setMessage("蓝牙扫描需要定位权限。" + "\n请点击“设置”-“权限管理”-“定位”打开所需权限。");
            // Not cancelable, so the user has to choose: "拒绝" finishes the screen and "设置" opens
            // app settings with code 102.
            normalDialog.setCancelable(false);
            normalDialog.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            normalDialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startAppSettings();
                }
            });
            normalDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CODE_PERMISSION_SETTING);
    }

    public void startAnim() {
        // The animation is reloaded on every call; it is cleared at once if Bluetooth is off, so
        // it only spins while a connection can happen.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgAnim.startAnimation(operatingAnim);

        if (!_bluetooth.isEnabled()) {
            imgAnim.clearAnimation();
        }
    }

    public void stopAnim() {
        imgAnim.clearAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_stop_measure:      //停止测量/重新测量
                dealStopMeasureBtn();
                break;
            default:
                break;
        }
    }

    private void dealStopMeasureBtn() {
        // The button's label holds the measure state. The stop label sends STOP_ORDER and switches
        // to re-test, the re-test label sends START_MEASURE and switches back, and any other label
        // does nothing.
        if (btn_stop_measure.getText().toString().equals(this.getResources().getString(R.string.stop_measurement))) {
            sendData(HexUtil.hexStringToBytes(STOP_ORDER));
            tv_heart.setText("0");
            stopAnim();
            btn_stop_measure.setText(this.getResources().getString(R.string.re_test));
        } else if (btn_stop_measure.getText().toString().equals(this.getResources().getString(R.string.re_test))) {
            sendData(HexUtil.hexStringToBytes(START_MEASURE));
            tv_heart.setText("0");
            startAnim();
            btn_stop_measure.setText(getResources().getString(R.string.stop_measurement));
        }
    }

    private void setPower(String power) {
        // Integer.valueOf throws NumberFormatException for a non-numeric power string. The
        // threshold matches the 3600 check in onCharacteristicChanged.
        int value = Integer.valueOf(power);
        if (value > 3600) {
            tv_turgoscope_power.setText("剩余电量：" + power);
        } else {
            stopAnim();
            tv_turgoscope_power.setText("血压计电量不足,请及时充电");
        }
    }

    /**
     * 返回键直接关闭页面
     *
     * @param keyCode 按键码
     * @param event   传入的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen at once and consumes the key; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
