/*
 * Drives a wristband from one screen: it syncs and uploads stored heart-rate history, opens the
 * movement and chart screens, and updates either the firmware or a resource package. History sync
 * starts from a confirm dialog that registers this activity as the sync listener, starts a
 * 15-second timer and uploads each finished record before deleting it from the band. Updates first
 * fetch version info from the server, which sets downloadurl and resource_url, then download a
 * file. A firmware zip goes to the DFU service, while a resource binary is written through a chain
 * of erase, data and program commands, each sent when the band's updateResources callback
 * acknowledges the previous one.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fizzo.watch.Fw;
import cn.fizzo.watch.entity.HrEntity;
import cn.fizzo.watch.entity.SyncHrDataEntity;
import cn.fizzo.watch.entity.SyncHrDataProgressEntity;
import cn.fizzo.watch.observer.ConnectListener;
import cn.fizzo.watch.observer.NotifyActiveListener;
import cn.fizzo.watch.observer.NotifyHrListener;
import cn.fizzo.watch.observer.SetSportTypeListener;
import cn.fizzo.watch.observer.SyncHrDataListener;
import cn.fizzo.watch.observer.UpdateResourcesListener;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.api.Constants;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.EventBean;
import com.ixvera.healthy.bean.FirmwareUpgradeBean;
import com.ixvera.healthy.ble.util.HexUtil;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.service.dfc.DfuService;
import com.ixvera.healthy.ui.activity.ConnectingDeviceActivity;
import com.ixvera.healthy.ui.activity.DSActivity;
import com.ixvera.healthy.ui.activity.MovementActivity;
import com.ixvera.healthy.ui.pop.CalendarPop;
import com.ixvera.healthy.utils.AlertDialog;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.TimeU;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.utils.Tools;
import com.ixvera.healthy.widge.ThreadUtil;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Receives band callbacks for history sync, connection state, live heart rate, sport type and
 * resource updates through the listener interfaces it implements.
 */
public class HeartRateActivity extends BaseActivity implements SyncHrDataListener, ConnectListener, NotifyHrListener, NotifyActiveListener, SetSportTypeListener, UpdateResourcesListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.layout_update)
    View mUpdateView;
    @BindView(R.id.layout_resources)
    LinearLayout layoutResources;
    @BindView(R.id.tv_facility)
    TextView tv_facility;
    /**
     * The one confirm dialog on screen; setDialog dismisses any showing instance before building a
     * new one.
     */
    private AlertDialog myDialog3;
    /**
     * Number of erase commands for the resource file, one per started 4000 bytes of file length.
     */
    private int clearCount;
    /**
     * Whole resource file in memory, read from srcPos in 32-byte slices by dataTransfer.
     */
    private byte[] dataByte;
    /**
     * Byte length of dataByte, used to size the final partial packet.
     */
    private int allSize;
    /**
     * Address carried by the current erase command, taken from resource_url first and then raised
     * by 0x1000 per further erase.
     */
    private int clearTen;
    /**
     * Index from which eraseCommand zeroes the rest of its 8-byte command; reset to 4 before each
     * erase and raised by 2 when an erase address is counted.
     */
    private int nbytes;
    /**
     * Number of 32-byte data packets, rounded up, so 100 bytes give 4 packets.
     */
    private int dataCount;
    private ProgressDialog progressDialog;
    private long startTime;
    /**
     * Total history count reported by the band; sets the upload dialog's maximum and the count at
     * which it closes.
     */
    private int historyFinishSize;
    /**
     * Successful record uploads; drives the progress bar of the upload dialog.
     */
    private int count = 0;
    private int sex;
    private String age;
    private String weight;
    private String address;
    private String name;
    /**
     * Sync watchdog length in milliseconds, also the timer's total duration.
     */
    private int time = 15000;
    /**
     * Download folder, name of the saved firmware zip and name of the saved resource binary.
     */
    private String filePath= Constants.BLACKTECH_HOT_UPDATE_FILE_PATH;
    private String fileName= "firmwaring_upgrade.zip";
    private  String file_bin="resource.bin";
    private String downloadurl;
    /**
     * Last downloaded file; set to null when the download fails so the caller can tell.
     */
    private File file;
    private ProgressDialog progressDfu;
    Intent intent =null;
    /**
     * Started by startSyncHrData and cancelled by syncFinish; if it runs the full 15 seconds
     * first, the progress dialog closes and the interrupted-upload dialog (position 3) offers a
     * retry.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("==","==========millisUntilFinished============"+millisUntilFinished);
        }

        @Override
        public void onFinish() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (countDownTimer !=null){
                countDownTimer.cancel();
            }
            // Showing a dialog on a finishing activity would fail, so the retry prompt is skipped
            // then.
            if (!isFinishing()) {
                setDialog("", 3);

            }
        }
    };
    /**
     * Erase commands sent so far; eraseCommand increments it before building each command.
     */
    private  int clearInt = 0;
    /**
     * Data packets sent so far, compared against dataCount.
     */
    private  int dataInt = 0;
    /**
     * Bytes sent in the current 256-byte block; its remainder mod 256 is the in-block address and
     * a value of 0 reached after sending marks a full block.
     */
    private  int dataTen = 0;
    /**
     * Read offset into dataByte, moved 32 bytes per packet.
     */
    private int srcPos=0;
    /**
     * Hex text from the server giving the first erase and program address.
     */
    private String resource_url;
    /**
     * Program commands sent so far, and the address carried by the current one.
     */
    private int proInt=0;
    private int proTen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_rate;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        sex = intent.getIntExtra("sex", 0);
        age = intent.getStringExtra("age");
        weight = intent.getStringExtra("weight");
        titleBar.ivMore.setImageResource(R.mipmap.iv_calendar);
        titleBar.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CalendarPop(mContext).showPopupWindow(titleBar.ivBack);
            }
        });

    }

    /**
     * Asks the band to send its history and starts the 15-second watchdog; syncFinish cancels it
     * on either outcome.
     */
    private void startSyncHrData() {
        Fw.getManager().syncHrData();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Returns the name of the first bonded device for which the hidden BluetoothDevice.isConnected
     * method, called by reflection, returns true, or null when nothing is bonded or none is
     * connected.
     */
    private String getConnectedBtDevice() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //获取配对列表
        //mBluetoothAdapter是蓝牙适配器对象
        Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();

        if (devices == null || devices.size() <= 0) {
            return null;
        }

        for (BluetoothDevice device : devices) {

            try {
                //1.获取isConnected方法
                Method m = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                //2.打开权限
                m.setAccessible(true);
                //3.获取是否连接的返回值
                boolean isConnected = false;
                // Reflection errors are only logged, so such a device is skipped and the loop goes
                // on.
                isConnected = (boolean) m.invoke(device, (Object[]) null);
                Log.e("HeartRateActivity", "isConnected：" + isConnected);
                if (isConnected) {
                    BluetoothDevice blueToothDevice = device;
                    return blueToothDevice.getName();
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

    /**
     * The stored device name and address decide each action; only a name containing one of the two
     * markers counts as a band, and any other case shows the not-connected dialog (position 0).
     */
    @OnClick({R.id.tv, R.id.layout_heart_rate_upload, R.id.iv_go, R.id.llyt, R.id.layout_update,R.id.layout_resources})
    public void onClick(View view) {

        String facilityName2 = MyApplication.mPreferenceProvider.getFacilityName();
        String facilityAddress = MyApplication.mPreferenceProvider.getFacilityAddress();
        switch (view.getId()) {
            case R.id.iv_go:
                    if (!TextUtils.isEmpty(facilityName2) && (facilityName2.contains("FIZZO")||facilityName2.contains("Dfu"))) {
                        // Reconnects to the stored address before opening the movement screen,
                        // which receives sex, age and weight.
                        Fw.getManager().addNewConnect(facilityAddress);
                        intent = new Intent(mContext, MovementActivity.class);
                        intent.putExtra("sex", sex);
                        intent.putExtra("age", age);
                        intent.putExtra("weight", weight);
                        startActivity(intent);
                    } else {
                        setDialog("", 0);
                    }

                break;
            case R.id.tv:
            case R.id.layout_heart_rate_upload:
                // Syncing is not started here; it waits until the user confirms dialog position 1.
                if (!TextUtils.isEmpty(facilityName2) && (facilityName2.contains("FIZZO")||facilityName2.contains("Dfu"))) {
                    setDialog("", 1);
                } else {
                    setDialog("", 0);
                }
                break;
            case R.id.llyt:
                // The chart page takes the user token as a query parameter and is opened in
                // DSActivity.
                String url = "https://www.charts.example/charts/index.html?token=" + MyApplication.mPreferenceProvider.getToken() + "&date=&type=2";
                intent = new Intent(mContext, DSActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("time", "最新");
                startActivity(intent);
                break;
            case R.id.layout_update:
                // Storage permission is checked in two steps: the tips helper explains the need,
                // and only then RxPermissions makes the system request.
                String[] permission4 = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                PermissionTipsUtil.getInstance().checkPermissionTips(HeartRateActivity.this, permission4, "存储权限：用于蓝牙固件文件下载保存", (status) -> {
                    if (status) {
                        new RxPermissions(HeartRateActivity.this).request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        ).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // Besides the stored name, a live device from Fw is required;
                                    // getVersion with type 1 then leads to the resource-package
                                    // dialog.
                                    if (!TextUtils.isEmpty(facilityName2) && Fw.getManager().getConnectDevice() != null && (facilityName2.contains("FIZZO")||facilityName2.contains("Dfu"))) {
                                        Fw.getManager().getConnectDevice().getFirmwareVersion();
                                        getVersion("",1);
                                    }else {
                                        setDialog("", 0);
                                    }
                                }
                            }
                        });
                    }
                });

                break;
            case R.id.layout_resources:
                String[] permission2 = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                PermissionTipsUtil.getInstance().checkPermissionTips(HeartRateActivity.this, permission2, "存储权限：用于蓝牙固件文件下载保存", (status) -> {
                    if (status) {
                        new RxPermissions(HeartRateActivity.this).request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        ).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // Same gate as the update entry, without the firmware version
                                    // query.
                                    if (!TextUtils.isEmpty(facilityName2) && Fw.getManager().getConnectDevice() != null && (facilityName2.contains("FIZZO")||facilityName2.contains("Dfu"))) {
                                        getVersion("",1);
                                    }else {
                                        setDialog("", 0);
                                    }
                                }
                            }
                        });
                    }
                });

                break;

            default:
                break;
        }
    }
    /**
     * Loads the resource file, computes the erase and packet counts, resets all transfer counters
     * and sends the first erase; later steps are driven by updateResources. Example: 8001 bytes
     * give clearCount (8000 / 4000) + 1 = 3 and dataCount 250 + 1 = 251. It is called from the
     * download's OkHttp callback thread.
     */
    private void startUpdateResources(File file){
        if (file != null) {
            byte[] dataByte = null;
            long length = file.length();
            //清除次数
            clearCount = (int) ((length - 1) / 4000 + 1);
            //data
            dataByte = HexUtil.FileBytes(file);
            this.dataByte = dataByte;
            allSize = dataByte.length;
            if (allSize % 32 == 0) {
                dataCount = (allSize / 32);
            } else {
                dataCount = (allSize / 32) + 1 ;
            }
            Log.e("22", "=====length====="+length);
            Log.e("22", "=====clearCount====="+clearCount);
            Log.e("22", "=====allSize====="+allSize);
            Log.e("22", "=====dataCount====="+dataCount);

            // Posts Const.noTimer on EventBus before the transfer; the completion branch of
            // updateResources posts Const.isTimer.
            EventBus.getDefault().post(new EventBean(Const.noTimer));
            nbytes = 4;
            clearInt = 0;
            dataInt = 0;
            dataTen = 0;
            srcPos = 0;
            proInt = 0;
            eraseCommand();
        }
    }
    /**
     * Builds an 8-byte erase command with bytes 0 to 3 fixed and the address copied in from offset
     * 4, then hands it to Fw; the band's reply arrives as updateResources(1).
     */
    private void eraseCommand(){
        byte[] newBytes = new byte[8];
        newBytes[0] = (byte) 0x01;
        newBytes[1] = (byte) 0x21;
        newBytes[2] =0x05;
        newBytes[3] =0x01;
        // Counts this erase; the address only moves while the count is within clearCount.
        clearInt += 1;
        if (clearInt <= clearCount) {
            nbytes += 2;
            if (clearInt == 1) {
                // The first erase address comes from resource_url read as hexadecimal, so
                // resource_url must be non-null hex text or parseInt throws.
                clearTen =  Integer.parseInt(resource_url, 16);
                clearTen = Integer.valueOf(clearTen).intValue();
            } else {
                // Each later erase moves 0x1000 past the previous one.
                clearTen += 0x1000;

            }
        }
        byte[] staBytes = HexUtil.toLH(clearTen);
        System.arraycopy(staBytes, 0, newBytes, 4, staBytes.length);
        // Zeroes positions from nbytes to 7 after the address is copied in; with nbytes at 6 that
        // clears bytes 6 and 7.
        if (nbytes < 8) {
            for (int i = nbytes; i < 8; i++) {
                newBytes[i] = 0;
            }
        }
        Log.e("22", "======erase========" +HexUtil.encodeHexStr(newBytes));
        Fw.getManager().writeReadyClear(newBytes);
    }
    /**
     * Sends the next 32-byte packet unless a 256-byte block has just been filled or every packet
     * is sent; in those cases it sends a program command instead. The band's reply arrives as
     * updateResources(2) after a packet and (3) after a program command.
     */
    private void dataTransfer(){
        // In-block address: dataTen steps 0, 32, ..., 224, and at 256 the remainder 0 marks the
        // block as full.
        int data = dataTen%256;
        Log.e("22", "==dataInt=" + dataInt);
        if (dataInt < dataCount) {
            // dataTen of 0 means a fresh block, so the first packet is sent even though its
            // remainder is also 0.
            if (dataTen == 0 || data != 0) {
                dataInt += 1;
                // Packet layout: 12 header bytes and up to 32 data bytes; byte 2 holds payload
                // length plus 9, so a full packet gives 0x29 (41).
                byte[] dataBytes = new byte[44];
                dataBytes[0] = (byte) 0x01;
                dataBytes[1] = (byte) 0x23;
                int last = 0;
                if (dataInt < dataCount) {
                    dataBytes[2] = 0x29;
                    last = 32;
                } else if (dataInt == dataCount) {
                    if (allSize % 32 == 0) {
                        dataBytes[2] = 0x29;
                        last = 32;
                    } else {
                        // Only the final packet may be short: with allSize 100 it carries 100 % 32
                        // = 4 bytes and byte 2 becomes 13.
                        last = allSize % 32;
                        dataBytes[2] = (byte) (last + 9);
                    }
                }
                dataBytes[3] = 0x01;
                // The in-block address is copied in at offset 4 and the payload length at offset
                // 8.
                byte[] addBytes = HexUtil.toLH(data);
                System.arraycopy(addBytes, 0, dataBytes, 4, addBytes.length);
                byte[] lengthBytes = HexUtil.toLH(last);
                System.arraycopy(lengthBytes, 0, dataBytes, 8, lengthBytes.length);
                // Copies this packet's slice of the file into the payload area, starting at offset
                // 12.
                System.arraycopy(dataByte, srcPos, dataBytes, 12, last);
                srcPos += 32;
                // dataTen advances by the bytes actually sent, so after the short last packet of a
                // 100-byte file it is 100 and not 128.
                if (dataInt < dataCount) {
                    dataTen += 32;
                } else if (dataInt == dataCount) {
                    if (allSize % 32 == 0) {
                        dataTen += 32;
                    } else {
                        dataTen += allSize % 32;
                    }
                }
                Log.e("22", "======data========" +HexUtil.encodeHexStr(dataBytes));
                Fw.getManager().writeReadyTransmi(dataBytes);
            } else {
                dataProgram();
            }
        } else {
            dataProgram();
        }
    }
    /**
     * Sends a 12-byte program command for the block just transferred; its address starts at
     * resource_url and rises by 256 per command, matching one 256-byte data block. For example, if
     * resource_url parses to 0x2000, the second command carries 0x2100.
     */
    private void dataProgram(){
        proInt+=1;
        byte[] programBytes = new byte[12];
        programBytes[0] = (byte) 0x01;
        programBytes[1] = (byte) 0x24;
        programBytes[2] = 0x09;
        programBytes[3] = 0x01;
        if (proInt == 1) {
            proTen =  Integer.parseInt(resource_url, 16);
        } else {
            proTen += 256;
        }

        byte[] staBytes = HexUtil.toLH(proTen);
        System.arraycopy(staBytes, 0, programBytes, 4, staBytes.length);
        programBytes[8] = 0x00;
        programBytes[9] = 0x00;
        programBytes[10] = 0x00;
        programBytes[11] = 0x00;
        Log.e("22", "======program========" +HexUtil.encodeHexStr(programBytes));
        Fw.getManager().writeReadyProgram(programBytes);
    }
    @Override
    public void updateResources(int i) {
        Log.e("22", "====updateResources===state======" +i);
        if(i == 1){
            if (progressDfu != null) {
                progressDfu.setTitle("资源包升级");
                progressDfu.setMessage("擦除中...");
                progressDfu.setMax(dataCount);
            }
            // Data transfer begins only after the last of clearCount erases is acknowledged;
            // otherwise the next erase is sent with nbytes reset.
            if (clearInt == clearCount) {
                dataTen = 0;
                dataTransfer();
            } else {
                nbytes = 4;
                eraseCommand();
            }
        } else if (i == 2) {
            if (progressDfu != null) {
                progressDfu.setTitle("资源包升级");
                progressDfu.setMessage("数据传输中...");
                progressDfu.setProgress(dataInt);
            }
            dataTransfer();
        } else if (i == 3) {
            // After a program reply, dataTen is cleared to start the next 256-byte block, or, once
            // every packet is sent, the firmware zip from downloadurl is downloaded, which then
            // runs the DFU service.
            if (dataInt < dataCount) {
                dataTen = 0;
                dataTransfer();
            } else {
                downloadFile(downloadurl,0);
                EventBus.getDefault().post(new EventBean(Const.isTimer));
            }
        } else if ((i == 11)) {
            ToastUtil.showShort("升级失败");
            if (progressDfu != null) {
                progressDfu.dismiss();
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener);
        Fw.getManager().registerConnectListener(this);
        Fw.getManager().registerUpdateResLIstener(this);
        getConnectedType();

    }

    /**
     * Shows the stored device name when it contains either marker, asks Fw to connect to the
     * stored address and caches address and name for startDfuService; any other name shows no
     * device.
     */
    private void getConnectedType() {
        String mFacilityName = MyApplication.mPreferenceProvider.getFacilityName();
        String mFacilityAddress = MyApplication.mPreferenceProvider.getFacilityAddress();
        if(mFacilityName.isEmpty()){
            tv_facility.setText("当前连接设备：无");
        }else {
            if(mFacilityName.contains("FIZZO") || mFacilityName.contains("Dfu")){
                tv_facility.setText("当前连接手环设备：" +mFacilityName);
                Fw.getManager().addNewConnect(mFacilityAddress);
                address =mFacilityAddress;
                name =mFacilityName;
            }else {
                tv_facility.setText("当前连接设备：无");
            }

        }

    }


    @Override
    public void syncProgressChange(final SyncHrDataProgressEntity syncProgressEntity) {
        historyFinishSize = syncProgressEntity.HistorySize;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(mContext);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setTitle("心率上传");
                        progressDialog.setMessage("当前同步进度:");
                        progressDialog.setCancelable(false);
                    }
                    progressDialog.setMax(historyFinishSize);
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            }
        });
        Log.e("tag", "历史数量：" + syncProgressEntity.HistoryFinishSize + "/" + syncProgressEntity.HistorySize
                + "\n" + " 数据量:" + syncProgressEntity.ItemsFinishSize + "/" + syncProgressEntity.ItemsSize);
    }

    @Override
    public void syncFinish(int finishCode) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (finishCode == 1) {
            Log.e("tag", "正常结束");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The fast-click guard keeps repeated finish callbacks from opening the chart
                    // screen more than once.
                    if (!CommonUtil.isFastClick()) {
                        ToastUtil.show("同步历史数据成功");
                        String url = "https://www.charts.example/charts/index.html?token=" + MyApplication.mPreferenceProvider.getToken() + "&date=&type=2";
                        intent = new Intent(mContext, DSActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("time", "最新");
                        startActivity(intent);
                    }

                }
            });


        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show("同步历史数据异常");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });

        }
    }

    @Override
    public void completeOneHrHistory(SyncHrDataEntity syncHrDataEntity) {
        // A record whose startTime matches the last one handled is skipped, so repeated callbacks
        // for the same record upload it only once.
        if (startTime != syncHrDataEntity.startTime) {
            startTime = syncHrDataEntity.startTime;
            Log.e("tag", "同步完一条新记录：" + TimeU.formatDateToStr(new Date(syncHrDataEntity.startTime * 1000L), "yyyy-MM-dd HH:mm:ss"));
            Log.e("tag", "本条记录心率数量：" + syncHrDataEntity.itemEntities.size());
            List list = syncHrDataEntity.getItemEntities();
            Log.i("tag", "心率数据" + JSONUtils.toJsonString(list));
            JSONArray jsonArray = new JSONArray();
            for(int i=0 ;i< list.size();i++){
               jsonArray.put(list.get(i));
            }

            // The item list is put in a JSONArray, serialised with Gson and wrapped by
            // JSONUtils.getNoteJson under the key "values" as the request content.
            String jsonString = new Gson().toJson(jsonArray);

            String content = JSONUtils.getNoteJson(jsonString, "values");
            BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOADING_HEART)
                    .addParam("content", content)
                    .addParam("type", 2)
                    .addParam("addtime", syncHrDataEntity.startTime)
                    .post().build().enqueue(mContext, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String data, String msg) {
                    // Each accepted upload moves the progress bar; the dialog closes when the
                    // count reaches the history total.
                    count += 1;
                    if (progressDialog != null) {
                        progressDialog.setProgress(count);
                    }
                    if (count == historyFinishSize && progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Fw.getManager().deleteOneHrHistory(syncHrDataEntity.startTime);
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.show(msg);
                }

                @Override
                public void onFailure(Call call, IOException e) {

                }
            });

        }
    }

    @Override
    public void notifyHr(HrEntity hrEntity) {
        Log.e("HeartRateActivity", "hrEntity.getHr():" + hrEntity.getHr());
        Log.e("HeartRateActivity", "hrEntity.getSportSize():" + hrEntity.getSportSize());
        Log.e("HeartRateActivity", "hrEntity.getStepCount():" + hrEntity.getStepCount());
    }

    @Override
    public void notifyActive() {

    }

    @Override
    public void setSportTypeSuccessful(boolean b) {

    }
    @Override
    public void notifyReadyUpdate() {

    }

    @Override
    public void notifyClearFlash() {

    }
    @Override
    protected void onPause() {
        super.onPause();
        Fw.getManager().unRegisterSyncHrDataListener(this);
        Fw.getManager().unRegisterConnectListener(this);
        Fw.getManager().unRegisterUpdateResLIstener(this);
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener);


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }
    @Override
    public void connectStateChange(int i) {
        Log.e("22", "======connectStateChange=========" + i);
        if(i == 2){
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            MyApplication.mPreferenceProvider.setFacilityName("");
            MyApplication.mPreferenceProvider.setFacilityAddress("");
        } else if (i == 3) {
            MyApplication.mPreferenceProvider.setFacilityName("");
            MyApplication.mPreferenceProvider.setFacilityAddress("");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            isFinishing();
        } else if (i == 4) {
            new Handler().postDelayed(() -> {
                getConnectedType();
            }, 1000);
        }
    }
    /**
     * Fetches version info, storing downloadurl for the firmware download and resource_url for the
     * erase and program addresses. Type 0 offers a firmware update (position 2) with the download
     * URL, and type 1 offers a resource update (position 5) using resource_suffix as the URL; a
     * null bean, error or failure shows no dialog.
     */
    private void getVersion(String mFacilityName,int type){
        Log.e("22","=====getVersion======="+type);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FIRMWARE_UPGRADE)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String body, String msg) {
                FirmwareUpgradeBean bean = JSONUtils.jsonString2Bean(body, FirmwareUpgradeBean.class);
                if (bean == null) {
                    return;
                }
                String version = bean.getNewversion();
                downloadurl = bean.getDownloadurl();
                String resource_suffix=bean.getResource_suffix();
                resource_url=bean.getResource_url();
                if (!isFinishing())  {
                    if(type == 0){
                        setDialog(downloadurl,2);

                    }else  if(type == 1){
                        setDialog(resource_suffix,5);

                    }

                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Shows a confirm dialog whose text and confirm action depend on postion: 0 and 4 open device
     * connection, 1 registers the sync listener and syncs, 2 downloads firmware, 3 restarts the
     * sync, and 5 downloads the resource file.
     */
    private void setDialog(final String updateUrl, int postion) {
        if (myDialog3 != null && myDialog3.isShowing()) {
            myDialog3.dismiss();
        }
        myDialog3 = new AlertDialog(mContext).builder();
        String message = "";
        if (postion == 0) {
            message = "运动手环还没连接，\n是否现在连接？";
        } else if (postion == 1) {
            message = "是否同步历史心率数据";
        } else if (postion == 2) {
            message = "是否需要升级？";
        } else if (postion == 4) {
            message = "手环已经断开连接，\n是否现在连接？";
        } else if (postion == 5) {
            message = "是否需要升级？";
        } else if (postion == 3) {
            message = "数据上传中断，\n请重新上传。";
        }
        // The listener uses this local copy of postion when the button is tapped.
        int mPosition = postion;
        myDialog3.setGone()
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("22", "======type======" + mPosition);
                        if (mPosition == 0) {
                            intent = new Intent(mContext, ConnectingDeviceActivity.class);
                            startActivity(intent);
                        } else if (mPosition == 1) {
                            // Registration must come before syncHrData so the first progress
                            // callback reaches this activity.
                            Fw.getManager().registerSyncHrDataListener(HeartRateActivity.this);
                            startSyncHrData();
                        } else if (mPosition == 2) {
                            downloadFile(updateUrl,0);

                        } else if (mPosition == 3) {
                            startSyncHrData();
                        } else if (mPosition == 4) {
                            intent = new Intent(mContext, ConnectingDeviceActivity.class);
                            startActivity(intent);
                        } else if (mPosition == 5) {
                            // The resource path shows its progress dialog here, because
                            // downloadFile only opens one itself for type 0.
                            if (progressDfu == null) {
                                setProgressDfu();
                            }
                            downloadFile(updateUrl,1);
                        }
                    }
                });
        myDialog3.setTitle("");
        myDialog3.setMsg(message);
        myDialog3.setClickable(true);
        myDialog3.show();
    }
    /**
     * Nordic DFU progress callbacks for the firmware flow, registered in onResume; every dialog
     * change is posted to the UI thread because the service reports from elsewhere.
     */
    private final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.e("DFU", "Connecting…address:" + deviceAddress);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.e("DFU", "ProcessStartingaddress:" + deviceAddress);
            // Reuses the shared progress dialog, retitled for firmware with a 0 to 100 range.
            ThreadUtil.runOnUIThread(() -> {
                if (progressDfu == null) {
                    setProgressDfu();
                }
                progressDfu.setTitle("固件升级");
                progressDfu.setMax(100);
                progressDfu.setMessage("升级中...");
                progressDfu.setProgress(0);
            });
        }

        @Override
        public void onProgressChanged(final String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
            Log.e("DFU", "======ProgressChanged进度=====percent===" + percent);
            Log.e("DFU", "======ProgressChanged进度=====speed===" + speed);
            Log.e("DFU", "======ProgressChanged进度=====avgSpeed===" + avgSpeed);
            Log.e("DFU", "======ProgressChanged进度=====currentPart===" + currentPart);
            Log.e("DFU", "======ProgressChanged进度=====partsTotal===" + partsTotal);
            // percent is already 0 to 100, so it is set directly against a maximum of 100.
            ThreadUtil.runOnUIThread(() -> {
                if (progressDfu != null) {
                    progressDfu.setMax(100);
                    progressDfu.setProgress(percent);
                }
            });

        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            super.onDfuCompleted(deviceAddress);
            Log.e("DFU", "onDfuCompleted");
            ThreadUtil.runOnUIThread(() -> {
                ToastUtil.showShort("固件升级成功");
                if (progressDfu != null) {
                    progressDfu.dismiss();
                }
            });
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            super.onError(deviceAddress, error, errorType, message);
            ToastUtil.show(message);
            Log.e("DFU", "onError:address:" + deviceAddress + "信息：" + message);
            ThreadUtil.runOnUIThread(() -> {
                if (progressDfu != null) {
                    progressDfu.dismiss();
                }
            });
        }
    };

    /**
     * Lazily creates the single progress dialog shared by the resource and firmware flows; later
     * calls reset the maximum to 100 and show it again if hidden.
     */
    private void setProgressDfu() {
        if (progressDfu == null) {
            progressDfu = new ProgressDialog(mContext);
            progressDfu.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDfu.setTitle("资源包升级");
            progressDfu.setMessage("升级中...");
            progressDfu.setCancelable(false);
        }
        progressDfu.setMax(100);
        if (!progressDfu.isShowing()) {
            progressDfu.show();
        }
    }
    /**
     * Downloads url to the update folder, saving type 0 as the firmware zip and type 1 as the
     * resource binary, then starts the DFU service or the resource transfer. Failure closes the
     * dialog and shows an error toast.
     */
    private void downloadFile(String url ,int type) {
        Log.e("22", "======downloadFile======" + url);
        if (type == 0) {
            ThreadUtil.runOnUIThread(() -> {
                setProgressDfu();
            });
        }
        // 20-second connect timeout, 5-second read and write timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("22", "======onFailure======" + call);
                ThreadUtil.runOnUIThread(() -> {
                    if (progressDfu != null) {
                        progressDfu.dismiss();
                    }
                });
                ToastUtil.show("文件出错！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("22", "======onResponse======" + response);
                InputStream is = null;
                byte[] buf = new byte[4096];
                int len = 0;
                FileOutputStream fos = null;
                Log.e("22", "======filePath======" + filePath);
                // Tools.isExistDir_html provides the save folder path for filePath.
                String savePath = Tools.isExistDir_html(filePath);
                Log.e("22", "======savePath======" + savePath);
                try {
                    is = response.body().byteStream();
                    // A non-2xx reply is turned into an exception, so it takes the same path as a
                    // broken stream and clears file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    if (type == 0) {
                        // getNameFromUrl returns a plain name unchanged, since lastIndexOf gives
                        // -1 and substring starts at 0.
                        file = new File(savePath, getNameFromUrl(fileName));
                    } else if (type == 1) {
                        file = new File(savePath, getNameFromUrl(file_bin));
                    }
                    // Any earlier download is deleted so the new bytes are not appended to old
                    // content.
                    if (file.exists()) {
                        file.delete();
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent written, from 0 to 100: 2048 of 8192 bytes gives 25; only the
                        // firmware download shows it.
                        int progress = (int) (sum * 1.0f / total * 100);
                        ThreadUtil.runOnUIThread(() -> {
                            if (type == 0 && progressDfu != null) {
                                progressDfu.setProgress(progress);
                            }

                        });
                    }
                    fos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing file on any error makes the check below report failure instead of
                    // using a partial download.
                    file = null;
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }

                if (file == null) {
                    ThreadUtil.runOnUIThread(() -> {
                        if (progressDfu != null) {
                            progressDfu.dismiss();
                        }
                    });
                    ToastUtil.show("文件出错！");
                } else {
                    // Type 0 hands the zip to DFU using the address and name cached by
                    // getConnectedType; type 1 starts the erase chain.
                    if (type == 0) {
                        startDfuService(address, name, file);
                    } else {
                        startUpdateResources(file);

                    }
                }
            }
        });
    }

    /**
     * Starts the Nordic DFU service for the cached band address with the downloaded zip, not
     * keeping the bond, allowing buttonless secure DFU and waiting 300 ms before preparing data
     * objects; on Android O and above the DFU notification channel is also created.
     */
    private void startDfuService(String address, String name, File file) {
        final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                .setDeviceName(name)
                .setKeepBond(false);

        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        starter.setPrepareDataObjectDelay(300);
        starter.setZip(null, file.getPath());
        starter.start(this, DfuService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(this);
        }
    }

    /**
     * Returns the text after the last slash, or the whole string when it has none.
     */
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
