/*
 * Lets the user find nearby Bluetooth devices whose advertised names carry one of a few markers,
 * connect to one, and keep the server's list of the user's devices in step. A scan fills the
 * nearby list, a server query fills the saved list, and tapping a row in either list picks a
 * connection path by name: one path goes through Fw.getManager() and its ConnectListener
 * callbacks, the other through EasyBLE, where discovered services lead to enabling notifications
 * on the SPP characteristic. On either path, a successful connection saves the device's name and
 * address in preferences, marks the matching rows as linked and registers the device with the
 * server. The fields tapped, type, deviceType, name and address carry the tapped device from the
 * click to these asynchronous callbacks, so they must be set before a connection starts. When the
 * Fw path reports a firmware version that differs from the server's, the user can download a zip
 * and run a DFU update on the last connected address.
 */
package com.ixvera.healthy.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fizzo.watch.Fw;
import cn.fizzo.watch.entity.HrEntity;
import cn.fizzo.watch.observer.ConnectListener;
import cn.fizzo.watch.observer.NotifyActiveListener;
import cn.fizzo.watch.observer.NotifyHrListener;
import cn.fizzo.watch.observer.SetSportTypeListener;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Constants;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.DeviceBean;
import com.ixvera.healthy.bean.FirmwareUpgradeBean;
import com.ixvera.healthy.ble.BleSppGattAttributes;
import com.ixvera.healthy.ble.Connection;
import com.ixvera.healthy.ble.ConnectionConfiguration;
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
import com.ixvera.healthy.ble.util.HexUtil;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.service.dfc.DfuService;
import com.ixvera.healthy.ui.adapter.ConnectedAdapter;
import com.ixvera.healthy.ui.adapter.EquipmentAdapter;
import com.ixvera.healthy.utils.AlertDialog;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.utils.Tools;
import com.ixvera.healthy.widge.ThreadUtil;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ConnectingDeviceActivity extends BaseActivity implements ConnectListener, NotifyHrListener,
        NotifyActiveListener, SetSportTypeListener, EventObserver {

    /**
     * Request code for the system enable-Bluetooth prompt started by init; onActivityResult
     * matches it to either re-run init or close the screen.
     */
    private static final int SEARCH_CODE = 0x123;
    private static String TAG = ConnectingDeviceActivity.class.getSimpleName();
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.rcl_equipment)
    RecyclerView rclEquipment;
    @BindView(R.id.rcl_connected)
    RecyclerView rclConnected;
    @BindView(R.id.tv_nearby)
    TextView tvNearby;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private BluetoothAdapter mBluetoothAdapter;
    private List<BluetoothDevice> mBlueList;
    private EquipmentAdapter equipmentAdapter;
    private ConnectedAdapter connectedAdapter;
    /**
     * Devices returned by the server query and shown in the saved list; each query result replaces
     * the whole list, and rows are marked linked by name.
     */
    private List<DeviceBean> mConnectedList = new ArrayList<>();
    /**
     * Devices found by the current scan and shown in the nearby list; cleared when a scan starts
     * and deduplicated by address in onScanResult.
     */
    private List<DeviceBean> bleList = new ArrayList<>();
    /**
     * Ten-second guard that closes the search dialog if no result arrives; init cancels any
     * earlier timer before scheduling a new one, so only one is kept at a time.
     */
    private Timer timer;
    private ProgressDialog progressDialog;
    private LocationManager locationManager;
    /**
     * Status label of the row tapped last; connection callbacks from both paths write connecting,
     * failed or lost text into it.
     */
    private TextView tvConnect;
    /**
     * Name of the device currently treated as connected; copied from tapped on success and cleared
     * by Fw code 2. It drives setConnectedType, the server add and the device name used for DFU.
     */
    private String name;
    /**
     * Adapter position of the last tapped row, in whichever list was tapped; deleteFacility copies
     * it when the request is sent.
     */
    private int pos = -1;
    /** The device tapped last: the one saved and registered once connected (a new scan reorders the rows). */
    private DeviceBean tapped;
    /**
     * Which list the tap came from: 1 for nearby, 2 for saved, 0 before any tap.
     */
    private int type = 0;
    /**
     * Address saved together with name on connection; it is also the target of the DFU upgrade
     * after a firmware download.
     */
    private String address;
    /**
     * Settings passed to every EasyBLE connect call; filled once in initView.
     */
    private ConnectionConfiguration config;
    /**
     * Connection returned by the last connectBle call; setNotifi and setNotifiT read its GATT and
     * return at once while it is null.
     */
    private Connection connect;
    private String filePath = Constants.BLACKTECH_HOT_UPDATE_FILE_PATH;
    private String fileName = "firmwaring_upgrade.zip";
    /**
     * Downloaded firmware zip; written on the OkHttp callback thread and then handed to
     * startDfuUpgrade.
     */
    private File file;
    /**
     * Server id of the saved device whose delete button was tapped last; deleteFacility sends it.
     */
    private Integer id;
    /**
     * Flat list rebuilt on each service discovery, holding one entry per GATT service followed by
     * one entry per characteristic of that service.
     */
    private List<Item> itemList = new ArrayList<>();
    /**
     * Connection path chosen from the tapped name: 1 for the Fw path through setConnect, 2 for the
     * EasyBLE path through connectBle. onConnectionStateChanged and onResume branch on it.
     */
    private int deviceType = 0;

    public ConnectingDeviceActivity() {
        // getDefaultAdapter returns null on hardware without Bluetooth; init checks for that and
        // closes the screen.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mBlueList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connecting_device;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runtime permissions are requested only from Android 6.0 on; the tips dialog runs first,
        // and the system request with code 123 follows only when the user agrees to continue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
            PermissionTipsUtil.getInstance().checkPermissionTips(this, mPermissionList,
                    "蓝牙权限：用于连接蓝牙设备所需权限；\n定位权限：用于连接蓝牙设备所需权限", new PermissionTipsUtil.OnPermissionTipsCallBack() {
                        @Override
                        public void callback(boolean isNext) {
                            if (isNext) {
                                ActivityCompat.requestPermissions(ConnectingDeviceActivity.this, mPermissionList, 123);
                            }
                        }
                    });
        }
        // locationManager may be null; init treats a null manager the same way as GPS being turned
        // off.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Connection settings for the EasyBLE path: 4 s to connect, 1 s per request and up to 2
        // reconnect attempts, with automatic reconnection turned off.
        config = new ConnectionConfiguration();
        config.setConnectTimeoutMillis(4000);
        config.setRequestTimeoutMillis(1000);
        config.setTryReconnectMaxTimes(2);
        config.setAutoReconnect(false);
        // The scan listener and observer are attached here, removed in onStop and attached again
        // in onRestart, so events reach this screen only while it is not stopped.
        EasyBLE.getInstance().addScanListener(scanListener);
        EasyBLE.getInstance().registerObserver(this);
        rclEquipment.setLayoutManager(new LinearLayoutManager(mContext));
        rclConnected.setLayoutManager(new LinearLayoutManager(mContext));
        equipmentAdapter = new EquipmentAdapter(R.layout.item_equipment);
        rclEquipment.setAdapter(equipmentAdapter);
        connectedAdapter = new ConnectedAdapter(R.layout.item_device);
        rclConnected.setAdapter(connectedAdapter);
        // A tap on a nearby row records the row, device and list, then picks a path from the name.
        // The other stack is disconnected first, and the connect call is posted 1000 ms later,
        // which gives that teardown a second before the new connection. A name matching none of
        // the markers only updates pos, tapped and type.
        equipmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!CommonUtil.isFastClick()) {
                    tvConnect = (TextView) equipmentAdapter.getViewByPosition(position, R.id.tv_connect);
                    DeviceBean deviceBean = equipmentAdapter.getData().get(position);
                    pos = position;
                    tapped = deviceBean;
                    type = 1;
                    String name = deviceBean.getName();
                    Log.e("22", "======name===11====" + name);

                    // Markers are tested in order with contains, so a name holding both BP and
                    // FIZZO takes the BP branch; any name with RBP also contains BP and lands here
                    // as well.
                    if (name.contains("BP")) {
                        deviceType = 2;
                        Fw.getManager().disConnectDevice();
                        new Handler().postDelayed(() -> connectBle(deviceBean.getAddress()), 1000);
                    } else if (name.contains("FIZZO") || name.contains("Dfu")) {
                        deviceType = 1;
                        EasyBLE.getInstance().disconnectAllConnections();
                        new Handler().postDelayed(() -> setConnect(deviceBean.getAddress()), 1000);
                    } else if (name.contains("ETB")) {
                        deviceType = 2;
                        Fw.getManager().disConnectDevice();
                        new Handler().postDelayed(() -> connectBle(deviceBean.getAddress()), 1000);
                    }
                }
            }
        });
        // Saved rows already marked linked (isLink 1) are ignored; otherwise the same name-based
        // routing as in the nearby list applies, with type 2.
        connectedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DeviceBean deviceBean = connectedAdapter.getData().get(position);
                if (!CommonUtil.isFastClick()) {
                    tvConnect = (TextView) connectedAdapter.getViewByPosition(position, R.id.tv_connect);
                    int isLink = deviceBean.getIsLink();
                    if (isLink == 1) {
                        return;
                    }
                    pos = position;
                    type = 2;
                    tapped = deviceBean;
                    String name = deviceBean.getName();
                    String address = deviceBean.getAddress();
                    Log.e("22", "======name===22====" + name);
                    Log.e("22", "======address===22====" + address);

                    if (name.contains("BP")) {
                        deviceType = 2;
                        Fw.getManager().disConnectDevice();
                        new Handler().postDelayed(() -> connectBle(deviceBean.getAddress()), 1000);
                    } else if (name.contains("FIZZO") || name.contains("Dfu")) {
                        deviceType = 1;
                        EasyBLE.getInstance().disconnectAllConnections();
                        new Handler().postDelayed(() -> setConnect(deviceBean.getAddress()), 1000);
                    } else if (name.contains("ETB")) {
                        deviceType = 2;
                        Fw.getManager().disConnectDevice();
                        new Handler().postDelayed(() -> connectBle(deviceBean.getAddress()), 1000);
                    }
                }
            }
        });
        // Child clicks act only on the delete button; pos and id come from the saved row so that
        // deleteFacility knows which row and which server record to remove.
        connectedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                pos = position;
                DeviceBean deviceBean = connectedAdapter.getData().get(position);
                id = deviceBean.getId();
                Log.e(TAG, "onItemChildClick: ======id========" + id);
                int i1 = view.getId();
                if (i1 == R.id.btnDelete) {
                    deleteFacility();
                }
            }
        });
        tvNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
            }
        });
        // Starts the scan (or the enable-Bluetooth flow) and the server query together; their
        // results meet in setConnectedOld, whichever arrives first.
        init();
        queryFacility();
    }

    /**
     * Starts the Fw path. The address check rejects a non-empty address without a colon:
     * "AABBCCDDEEFF" is refused, while "AA:BB:CC:DD:EE:FF" passes, and an empty or null address is
     * not rejected here. The four listeners are registered after the connect call, and onPause
     * removes them again.
     */
    private void setConnect(String address) {
        Log.e("22", "=======address======" + address);
        if (!TextUtils.isEmpty(address) && address.indexOf(":") == -1) {
            ToastUtil.showShort("蓝牙地址有误不可连接");
            return;
        }
        Fw.getManager().addNewConnect(address); //添加新手环
        Fw.getManager().registerConnectListener(this);
        Fw.getManager().registerNotifyHrListener(this);
        Fw.getManager().registerNotifyActiveListener(this);
        Fw.getManager().registerNotifySetSportTypeListener(this);
    }

    /**
     * Decides what the search buttons do from the adapter state. No adapter closes the screen. A
     * disabled adapter opens the system enable prompt, whose result comes back through
     * onActivityResult with SEARCH_CODE. With Bluetooth on but GPS off, or with no location
     * manager, the scan is restarted with no dialog or timer. Otherwise a scan starts only if none
     * is running, with the list cleared, the dialog shown and a 10 s timer to close it.
     */
    private void init() {
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "设备不支持蓝牙", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // 判断蓝牙是否打开,如果未开启,开启蓝牙
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBTIntent, SEARCH_CODE);
        } else if (EasyBLE.getInstance().isInitialized()) {
            //显示打开蓝牙开关页面
            if (!EasyBLE.getInstance().isBluetoothOn()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivity(enableBtIntent);
            } else if (locationManager != null ? !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) : true) {
                EasyBLE.getInstance().stopScan();
                EasyBLE.getInstance().startScan();
                return;
            } else {
                boolean scanning = EasyBLE.getInstance().isScanning();
                Log.e("22", "=====isScanning=====" + scanning);
                //判断是否在扫描中
                if (!scanning) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    timer = new Timer();
                    // 1000 * 10 = 10 000 ms. The task moves to the UI thread because the dialog
                    // must be touched there; it then cancels itself and drops the timer reference
                    // before closeProgress.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Resolves to TimerTask.cancel, since Runnable has no cancel
                                    // method.
                                    cancel();
                                    timer = null;
                                    //关闭显示搜索dialog
                                    closeProgress();
                                }
                            });
                        }
                    }, 1000 * 10);
                    //重置下界面上的数据
                    bleList.clear();
                    equipmentAdapter.setList(bleList);
                    //显示dialog
                    showProgress();
                    EasyBLE.getInstance().startScan();
                }
            }
        }
        Log.e(TAG, "startDiscovery: " + "开启蓝牙");
    }

    /**
     * One dialog is reused for the life of the screen, and show() is skipped while the activity is
     * finishing.
     */
    private void showProgress() {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
        }
        if (!isFinishing()) {
            progressDialog.setMessage("正在搜索，请稍后！");
            progressDialog.show();
        }
    }

    /**
     * Also cancels the pending 10 s timer, so a scan result or a scan stop ends both the dialog
     * and its guard.
     */
    private void closeProgress() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    /**
     * Stopping the scan and removing the listener and observer here keeps scan and connection
     * events from arriving while the screen is in the background; onRestart adds both back but
     * does not restart the scan.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e("22", "====onStop=====scanListener====");
        EasyBLE.getInstance().stopScan();
        if (scanListener != null) {
            EasyBLE.getInstance().removeScanListener(scanListener);
        }
        EasyBLE.getInstance().unregisterObserver(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EasyBLE.getInstance().addScanListener(scanListener);
        EasyBLE.getInstance().registerObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives EasyBLE scan events and keeps bleList and the nearby list in step with what has
     * been found.
     */
    private ScanListener scanListener = new ScanListener() {
        @Override
        public void onScanStart() {
            Log.e("22", "====onScanStart==11===");
            bleList.clear();
        }

        @Override
        public void onScanStop() {
            Log.e("22", "====onScanStop==11===");
            closeProgress();
        }

        @Override
        public void onScanResult(Device device, boolean isScanResponse) {
            String address = device.getAddress();
            String name = device.getName();
            // A device with no name gets the placeholder unK, which matches no marker, so the
            // filter below drops it.
            if (TextUtils.isEmpty(name)) {
                name = "unK";
            }
            Log.e("22", "==device==onScanResult==name===" + name);
            //过滤出 扫描到的包含指定名称的设备
            if (!name.contains("FIZZO") && !name.contains("BP") && !name.contains("Dfu")) {
                if (!name.contains("RBP")) {
                    if (!name.contains("ETB")) {
                        return;
                    }
                }
            }
            // Results are deduplicated by address, so a device that advertises many times adds
            // only one row, and the name seen first for an address is the one kept.
            if (bleList.size() > 0) {
                for (DeviceBean deviceBean : bleList) {
                    if (deviceBean.getAddress().equals(address)) {
                        return;
                    }
                }
            }
            DeviceBean deviceBean = new DeviceBean();
            deviceBean.setName(name);
            deviceBean.setAddress(address);
            bleList.add(deviceBean);
            equipmentAdapter.setList(bleList);
            // The first accepted result closes the search dialog and cancels its timer;
            // setConnectedOld then marks the saved device among the new rows.
            closeProgress();
            setConnectedOld();
        }

        // Codes 0, 1 and 2 map to missing location permission, location service off and a general
        // search failure; any other code only closes the dialog.
        @Override
        public void onScanError(int errorCode, String errorMsg) {
            closeProgress();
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
     * Starts the EasyBLE path with the same address check as setConnect. Existing EasyBLE
     * connections are disconnected and released before the new one, and the returned Connection is
     * kept in connect for the notification setup after service discovery.
     */
    private void connectBle(String address) {
        Log.e("22", "=====connectBle========" + address);
        if (!TextUtils.isEmpty(address) && address.indexOf(":") == -1) {
            ToastUtil.showShort("蓝牙地址有误不可连接");
            return;
        }
        EasyBLE.getInstance().disconnectAllConnections();
        EasyBLE.getInstance().releaseAllConnections();
        connect = EasyBLE.getInstance().connect(address, config);
    }

    @Override
    public void onBluetoothAdapterStateChanged(int state) {
        if (BluetoothAdapter.STATE_OFF == state) {
            EasyBLE.getInstance().stopScan();
        } else if (BluetoothAdapter.STATE_ON == state) {
            EasyBLE.getInstance().stopScan();
            EasyBLE.getInstance().startScan();
        }
    }

    @Override
    public void onNotificationChanged(Request request, boolean isEnabled) {
        Log.e("22", "=======通知开关变化=====getType====" + request.getType());
        Log.e("22", "=======通知开关变化=====isEnabled====" + isEnabled);
        if (request.getType() == RequestType.SET_NOTIFICATION && isEnabled) {
            if (type == 1) {
                name = tapped.getName();
                address = tapped.getAddress();
                Log.e("22", "=======name========" + name);
                MyApplication.mPreferenceProvider.setFacilityName(name);
                MyApplication.mPreferenceProvider.setFacilityAddress(address);
            } else if (type == 2) {
                name = tapped.getName();
                address = tapped.getAddress();
                MyApplication.mPreferenceProvider.setFacilityName(name);
                MyApplication.mPreferenceProvider.setFacilityAddress(address);
            }
            setConnectedType();
            addFacility();
        }
    }

    /**
     * Writes a command to the SPP characteristic of the device stored in preferences, and only
     * when the stored name contains ETB; other names show a not-connected toast, and a missing
     * connection returns silently. Being synchronized, two callers cannot interleave building and
     * queuing their writes.
     */
    private synchronized void sendData(byte[] cmd) {
        Log.e("22", "======sendData========" + HexUtil.encodeHexStr(cmd));
        String oldName = MyApplication.mPreferenceProvider.getFacilityName();
        String facilityAddress = MyApplication.mPreferenceProvider.getFacilityAddress();
        Log.e("22", "=====facilityAddress======" + facilityAddress);
        if (!TextUtils.isEmpty(oldName) && oldName.contains("ETB")) {
            Connection connect = EasyBLE.getInstance().getConnection(facilityAddress);
            if (connect == null) {
                return;
            }
            Log.e("22", "=====connect======" + connect);
            WriteCharacteristicBuilder writeCharacteristicBuilder = new RequestBuilderFactory().getWriteCharacteristicBuilder(
                    UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                    UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic),
                    cmd);
            // Write-without-response is used when the characteristic supports it, and the
            // acknowledged default write type otherwise.
            int writeType = connect.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                    UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)
                    ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
            // Each package is the MTU minus the 3-byte ATT header, so the default MTU of 23 gives
            // 20-byte packages. Packages go 5 ms apart with 10 ms between requests, and the write
            // result is not awaited.
            writeCharacteristicBuilder.setWriteOptions(new WriteOptions.Builder()
                    .setPackageSize(connect.getMtu() - 3)
                    .setPackageWriteDelayMillis(5)
                    .setRequestWriteDelayMillis(10)
                    .setWaitWriteResult(false)
                    .setWriteType(writeType).build());
            writeCharacteristicBuilder.build().execute(connect);
        } else {
            ToastUtil.showShort("设备未连接");
        }
    }

    @Override
    public void onConnectionStateChanged(Device device) {
        switch (device.getConnectionState()) {
            case SCANNING_FOR_RECONNECTION:
                // 设备正在搜索重连
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>>>>>>正在搜索重连");
                break;
            case CONNECTING:
                // 设备正在连接
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>>>>>>正在连接");
                tvConnect.setText("连接中..");
                break;
            case SERVICE_DISCOVERED:
                // 设备已连接，成功发现服务
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>>>>>>已连接，成功发现服务");
                Log.e("22", "======name======" + name);
                Log.e("22", "======deviceType======" + deviceType);
                if (deviceType == 1) {
                        setNotifi(device);
                } else if (deviceType == 2) {
                    setNotifiT(device);

                }
                break;
            case DISCONNECTED:
                // 设备已断开连接
                Log.e("TAG", "onConnectionStateChanged: >>>>>>>>>>>>>>>已断开连接");
                tvConnect.setText("连接失败");
                EasyBLE.getInstance().stopScan();
                if (EasyBLE.getInstance().isBluetoothOn()) {
                    EasyBLE.getInstance().startScan();
                }
                break;
        }
    }

    /**
     * Rebuilds itemList from the discovered services, then searches it for the SPP service and,
     * within it, the SPP notify characteristic. For a service with two characteristics the entries
     * are Item(0,0,0), Item(1,0,1) and Item(2,0,1), because count restarts at 1 for each service.
     * The first match enables notification and returns.
     */
    private void setNotifi(Device device) {
        if (connect == null) return;
        itemList.clear();
        BluetoothGatt bluetoothGatt = (BluetoothGatt) connect.getGatt();
        // requireNonNull throws NullPointerException when the connection has no GATT yet, before
        // the loop over services starts.
        Objects.requireNonNull(bluetoothGatt);
        int count = 0;
        /*
        搜索所有的蓝牙服务
        1，蓝牙服务
        2，该服务下的所有特征
         */
        for (BluetoothGattService gattService : bluetoothGatt.getServices()) {
            Item regularSport = new Item(0, 0, 0);
            regularSport.isService = true;
            regularSport.service = gattService;
            itemList.add(regularSport);
            count = 1;
            for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                Log.e("22", "========getUuid=========" + gattCharacteristic.getUuid());

                Item regularSportItemf2 = new Item(count, 0, 1);
                regularSportItemf2.service = gattService;
                regularSportItemf2.characteristic = gattCharacteristic;
                itemList.add(regularSportItemf2);
                count++;
            }
        }
        //遍历服务
        for (int i = 0; i < itemList.size(); i++) {
            BluetoothGattService gattService = itemList.get(i).service;
            //判断服务uuid是否是SPP服务
            if (gattService.getUuid().toString().equals(BleSppGattAttributes.BLE_SPP_Service)) {
                List<BluetoothGattCharacteristic> gattCharacteristics =
                        gattService.getCharacteristics();
                for (int j = 0; j < gattCharacteristics.size(); j++) {
                    UUID uuid = gattCharacteristics.get(j).getUuid();
                    // This property check always asks about the fixed SPP notify characteristic,
                    // so within the loop only the UUID comparison differs between passes.
                    boolean mNotifyCharacteristic = connect.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                            UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic),
                            BluetoothGattCharacteristic.PROPERTY_NOTIFY);
                    if (uuid.toString().equals(BleSppGattAttributes.BLE_SPP_Notify_Characteristic)
                            && mNotifyCharacteristic) {
                        //NOTIFY特征支持NOTIFY特性时，开启该特征的通知
                        setNotification(connect, device);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Sends the enable request only when neither notification nor indication is already on.
     * onNotificationChanged reacts to a SET_NOTIFICATION request with isEnabled true, and that is
     * what completes the EasyBLE path.
     */
    private void setNotification(Connection connect, Device device) {
        boolean notificationOrIndicationEnabled =
                connect.isNotificationOrIndicationEnabled(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                        UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic));
        Log.e("TAG", "setNotification: >>>>>>>>>>>>>>>>>>>" + notificationOrIndicationEnabled);
        if (!notificationOrIndicationEnabled) {
            new RequestBuilderFactory()
                    .getSetNotificationBuilder(
                            UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                            UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic),
                            true).build().execute(connect);
        }
    }

    /**
     * Same steps as setNotifi, ending in setNotificationT; it serves deviceType 2, the connectBle
     * path.
     */
    private void setNotifiT(Device device) {
        if (connect == null) return;
        itemList.clear();
        BluetoothGatt bluetoothGatt = (BluetoothGatt) connect.getGatt();
        Objects.requireNonNull(bluetoothGatt);
        int count = 0;
        /*
        搜索所有的蓝牙服务
        1，蓝牙服务
        2，该服务下的所有特征
         */
        for (BluetoothGattService gattService : bluetoothGatt.getServices()) {
            Item regularSport = new Item(0, 0, 0);
            regularSport.isService = true;
            regularSport.service = gattService;
            itemList.add(regularSport);
            count = 1;
            for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                Log.e("22", "========getUuid=========" + gattCharacteristic.getUuid());

                Item regularSportItemf2 = new Item(count, 0, 1);
                regularSportItemf2.service = gattService;
                regularSportItemf2.characteristic = gattCharacteristic;
                itemList.add(regularSportItemf2);
                count++;
            }
        }
        //遍历服务
        for (int i = 0; i < itemList.size(); i++) {
            BluetoothGattService gattService = itemList.get(i).service;
            //判断服务uuid是否是SPP服务
            if (gattService.getUuid().toString().equals(BleSppGattAttributes.BLE_SPP_Service)) {
                List<BluetoothGattCharacteristic> gattCharacteristics =
                        gattService.getCharacteristics();
                for (int j = 0; j < gattCharacteristics.size(); j++) {
                    UUID uuid = gattCharacteristics.get(j).getUuid();
                    boolean mNotifyCharacteristic = connect.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                            UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic),
                            BluetoothGattCharacteristic.PROPERTY_NOTIFY);
                    if (uuid.toString().equals(BleSppGattAttributes.BLE_SPP_Notify_Characteristic)
                            && mNotifyCharacteristic) {
                        //NOTIFY特征支持NOTIFY特性时，开启该特征的通知
                        setNotificationT(connect, device);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Same check-then-enable as setNotification, against the same service and characteristic.
     */
    private void setNotificationT(Connection connect, Device device) {
        boolean notificationOrIndicationEnabled =
                connect.isNotificationOrIndicationEnabled(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                        UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic));
        Log.e("TAG", "setNotification: >>>>>>>>>>>>>>>>>>>" + notificationOrIndicationEnabled);
        if (!notificationOrIndicationEnabled) {
            new RequestBuilderFactory()
                    .getSetNotificationBuilder(
                            UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                            UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic),
                            true).build().execute(connect);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == RESULT_CANCELED) {
            if (EasyBLE.getInstance().isInitialized()) {
                //显示打开蓝牙开关页面
                if (!EasyBLE.getInstance().isBluetoothOn()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivity(enableBtIntent);
                } else {
                    EasyBLE.getInstance().startScan();
                }
            }
        }
        //处理蓝牙开启提示页面返回结果
        if (requestCode == SEARCH_CODE) {
            if (!mBluetoothAdapter.isEnabled()) {
                showToast("未开启蓝牙，无法连接设备");
                finish();
            } else {
                init();
            }
        }
        Log.e(TAG, "onActivityResult: " + requestCode);
        Log.e(TAG, "onActivityResult: " + resultCode);
        Log.e(TAG, "onActivityResult: " + requestCode);
    }

    @Override
    public void connectStateChange(int i) {
        switch (i) {
            //连接中
            case 1:
                tvConnect.setText("连接中..");
                break;
            //连接成功
            case 4:
                Log.e("22", "=======type========" + type);
                if (type == 1) {
                    name = tapped.getName();
                    address = tapped.getAddress();
                    Log.e("22", "=======name========" + name);
                    MyApplication.mPreferenceProvider.setFacilityName(name);
                    MyApplication.mPreferenceProvider.setFacilityAddress(address);
                } else if (type == 2) {
                    name = tapped.getName();
                    address = tapped.getAddress();
                    MyApplication.mPreferenceProvider.setFacilityName(name);
                    MyApplication.mPreferenceProvider.setFacilityAddress(address);
                }
                setConnectedType();
                addFacility();
                break;
            //连接失败
            case 3:
                tvConnect.setText("连接失败");
                MyApplication.mPreferenceProvider.setFacilityName("");
                MyApplication.mPreferenceProvider.setFacilityAddress("");
                init();
                break;
            //固件版本返回
            case 9:
                // Passes the connected device's firmware version to the server comparison in
                // getVersion.
                getVersion(Fw.getManager().getConnectDevice().getFirmwareVersion());
                break;
            //断开连接
            case 2:
                // The lost-connection text is shown only when the last name carried FIZZO or Dfu.
                // name is cleared right after, so a second code 2 leaves the label unchanged, and
                // setConnectedOld then unlinks every row.
                if (!TextUtils.isEmpty(name)) {
                    if (name.contains("FIZZO") || name.contains("Dfu")) {
                        tvConnect.setText("失去连接");
                    }
                }
                name = "";
                MyApplication.mPreferenceProvider.setFacilityName("");
                MyApplication.mPreferenceProvider.setFacilityAddress("");
                setConnectedOld();
                break;
        }
    }

    /**
     * Asks the server for the latest firmware and compares it with the device's version by exact
     * string equality, so "1.0" and "1.0.0" count as different. A different version offers the
     * upgrade, and confirming it starts downloadFile; an equal one shows success and closes the
     * screen. A body that parses to null leaves the screen as it is, and the error and failure
     * handlers here do nothing.
     */
    private void getVersion(String version) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FIRMWARE_UPGRADE)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBody, String msg) {
                FirmwareUpgradeBean firmwareUpgradeBean = JSONUtils.jsonString2Bean(responseBody, FirmwareUpgradeBean.class);
                if (firmwareUpgradeBean == null) return;
                String newVersion = firmwareUpgradeBean.getNewversion();
                String downloadurl = firmwareUpgradeBean.getDownloadurl();
                if (!version.equals(newVersion)) {
                    // The dialog is skipped while the activity is finishing, since the response
                    // can arrive after the screen has started to close.
                    if (!isFinishing()) {
                        new AlertDialog(mContext).builder()
                                .setGone()
                                .setTitle("")
                                .setMsg("检测到您的手环不是最新版本，是否需要升级？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        downloadFile(downloadurl);
                                    }
                                })
                                .show();
                    }
                } else {
                    ToastUtil.show("连接成功");
                    finish();
                }
            }

            @Override
            public void onError(int state, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    @Override
    public void notifyHr(HrEntity hrEntity) {
        Log.e(TAG, "hrEntity.getHr():" + hrEntity.getHr());
        Log.e(TAG, "hrEntity.getSportSize():" + hrEntity.getSportSize());
        Log.e(TAG, "hrEntity.getStepCount():" + hrEntity.getStepCount());
    }

    @Override
    public void notifyActive() {
        Toast.makeText(mContext, "收到短按键回馈", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyClearFlash() {
        Toast.makeText(mContext, "清除Flash成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyReadyUpdate() {
    }

    @Override
    public void setSportTypeSuccessful(boolean isSuccessful) {
        if (isSuccessful) {
            Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "设置失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取拥有的设备
     */
    private void queryFacility() {
        // Fetches the user's saved devices and replaces mConnectedList with the parsed result;
        // setConnectedOld then marks the one named in preferences as linked.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.QUERY_EQUIPMENT)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBody, String msg) {
                if (mConnectedList != null && mConnectedList.size() > 0) {
                    mConnectedList.clear();
                }
                mConnectedList = JSONUtils.jsonString2Beans(responseBody, DeviceBean.class);
                setConnectedOld();
            }

            @Override
            public void onError(int state, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Marks rows in both lists as linked when their name equals the name saved in preferences, and
     * all other rows as unlinked; with no saved name every row is unlinked. Matching is by name,
     * so two devices sharing the stored name are both marked. Both adapters are reset from the
     * lists so that scan and query results show the same linked state.
     */
    private void setConnectedOld() {
        String oldName = MyApplication.mPreferenceProvider.getFacilityName();
        Log.e("22", "=====oldName=======" + oldName);
        Log.e("22", "=====mConnectedList=======" + mConnectedList.size());
        if (!TextUtils.isEmpty(oldName)) {
            for (DeviceBean deviceBean : mConnectedList) {
                if (deviceBean.getName().equals(oldName)) {
                    deviceBean.setIsLink(1);
                } else {
                    deviceBean.setIsLink(0);
                }
            }
            for (DeviceBean deviceBean : bleList) {
                if (deviceBean.getName().equals(oldName)) {
                    deviceBean.setIsLink(1);
                } else {
                    deviceBean.setIsLink(0);
                }
            }
        } else {
            for (DeviceBean deviceBean : mConnectedList) {
                deviceBean.setIsLink(0);
            }
            for (DeviceBean deviceBean : bleList) {
                deviceBean.setIsLink(0);
            }
        }
        connectedAdapter.setList(mConnectedList);
        equipmentAdapter.setList(bleList);
    }

    /**
     * Same marking as setConnectedOld, but using the name field from the current connection; with
     * an empty name nothing changes and the adapters are not refreshed.
     */
    private void setConnectedType() {
        if (!TextUtils.isEmpty(name)) {
            for (DeviceBean deviceBean : mConnectedList) {
                if (deviceBean.getName().equals(name)) {
                    deviceBean.setIsLink(1);
                } else {
                    deviceBean.setIsLink(0);
                }
            }
            for (DeviceBean deviceBean : bleList) {
                if (deviceBean.getName().equals(name)) {
                    deviceBean.setIsLink(1);
                } else {
                    deviceBean.setIsLink(0);
                }
            }
            connectedAdapter.setList(mConnectedList);
            equipmentAdapter.setList(bleList);
        }
    }

    /**
     * 添加设备
     */
    private void addFacility() {
        // Registers the just-connected name and address with the server. On success only names
        // containing BP show the blood-pressure toast and close the screen, while other names
        // leave it open; server errors are shown as a toast.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_EQUIPMENT)
                .addParam("name", name)
                .addParam("address", address)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBody, String msg) {
                if (name.contains("BP")) {
                    ToastUtil.showShort("血压仪连接成功");
                    finish();
                }
            }

            @Override
            public void onError(int state, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * 删除设备
     */
    private void deleteFacility() {
        // pos is copied now because a later tap can change it before the response arrives, so the
        // removed row is the one tapped when delete was pressed. The row is removed only after the
        // server reports success.
        final int deletePos = pos;
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETE_EQUIPMENT)
                .addParam("id", id)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String responseBody, String msg) {
                connectedAdapter.remove(deletePos);
                connectedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int state, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Configures the DFU library for the downloaded zip and starts DfuService against the given
     * address; progress and errors come back through dfuProgressListener while it is registered
     * between onResume and onPause.
     */
    private void startDfuUpgrade(String address,String name, File file) {
        DfuServiceInitiator dfuServiceInitiator = new DfuServiceInitiator(address)
                .setDeviceName(name)
                .setKeepBond(false);
        dfuServiceInitiator.setPacketsReceiptNotificationsEnabled(false);
        dfuServiceInitiator.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        dfuServiceInitiator.setPrepareDataObjectDelay(300L);
        // With a null Uri, the zip is read from the file path instead.
        dfuServiceInitiator.setZip(null, file.getPath());
        dfuServiceInitiator.start(this, DfuService.class);
        // From Android 8.0 on, the DFU notification channel is created so that the service's
        // progress notification can be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置后台通知
            DfuServiceInitiator.createDfuNotificationChannel(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Fw.getManager().unRegisterConnectListener(this);
        Fw.getManager().unRegisterNotifyHrListener(this);
        Fw.getManager().unRegisterNotifyActiveListener(this);
        Fw.getManager().unRegisterNotifySetSportTypeListener(this);
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (deviceType == 1) {
            Fw.getManager().registerConnectListener(this);
            Fw.getManager().registerNotifyHrListener(this);
            Fw.getManager().registerNotifyActiveListener(this);
            Fw.getManager().registerNotifySetSportTypeListener(this);
        }
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener);
    }

    /**
     * Logs DFU progress. Only errors reach the user, as a toast with the library's message, and
     * completion adds nothing beyond the adapter's default.
     */
    private final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            ThreadUtil.runOnUIThread(() -> Log.e("DFU", "Connecting…address:" + deviceAddress));
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.e("DFU", "ProcessStartingaddress:" + deviceAddress);
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent,
                                      final float speed, final float avgSpeed,
                                      final int currentPart, final int partsTotal) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
            ThreadUtil.runOnUIThread(() -> Log.e("DFU", "ProgressChanged进度 DFU…" + speed + "/" + avgSpeed + ",currentPart:" + currentPart + ",partsTotal:" + partsTotal));
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            super.onDfuCompleted(deviceAddress);

        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            super.onError(deviceAddress, error, errorType, message);
            ToastUtil.show(message);
            Log.e("DFU", "onError:address:" + deviceAddress + "信息：" + message);
        }
    };

    /**
     * Downloads the firmware zip with a separate OkHttp client: 20 s to connect and 5 s each for
     * reads and writes. The callback runs off the UI thread, so toasts are posted with
     * runOnUiThread, and the DFU start happens on that thread once the file is complete.
     */
    private void downloadFile(String url) {
        OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        Call call = httpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> ToastUtil.show("固件下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                byte[] buf = new byte[4096];
                int len = 0;
                FileOutputStream fos = null;
                boolean downloaded = false;
                final String existDir_html = Tools.isExistDir_html(filePath);
                try {
                    is = response.body().byteStream();
                    // A response that is not successful is turned into an IOException; the catch
                    // logs it and leaves downloaded false, so the error toast follows.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    response.body().contentLength();
                    // getNameFromUrl is given the fixed fileName, not the URL, so the saved name
                    // is firmwaring_upgrade.zip in the hot-update directory, and an existing copy
                    // is deleted before writing.
                    file = new File(existDir_html, getNameFromUrl(fileName));
                    if (file.exists()) {
                        file.delete();

                    }
                    fos = new FileOutputStream(file);
                    // Copies in 4096-byte chunks until read returns -1 at the end of the body.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    downloaded = true;
                    // 文件下载成功
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
                // file can still hold an earlier download, so downloaded is the flag that shows
                // whether this response was written completely.
                if (file == null || !downloaded) {
                    runOnUiThread(() -> ToastUtil.show("文件出错！"));
                    return;
                }
                // Upgrades the device at the address and name kept from the last connection.
                startDfuUpgrade(address, name, file);
            }
        });

    }

    /**
     * Returns the text after the last slash. With no slash, lastIndexOf gives -1, so
     * "firmwaring_upgrade.zip" comes back whole, while "a/b/c.zip" gives "c.zip".
     */
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
