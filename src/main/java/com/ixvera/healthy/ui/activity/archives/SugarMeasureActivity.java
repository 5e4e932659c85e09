/*
 * Runs a single measurement screen. For source 1 to 3 it finds a Bluetooth LE meter whose name
 * contains "ETB", connects to it and turns on notifications for the SPP characteristic. It then
 * writes a time frame every second until a result frame arrives, converts and shows the value,
 * uploads it, and after a successful upload writes a power-off frame. For source 5 it only shows a
 * body-composition record passed in the Intent. Control runs initView → setBluetooth →
 * requestLocPermission → scan or connectBle → onConnectionStateChanged → setNotifi →
 * setNotification → onNotificationChanged → runnable → onCharacteristicChanged → post* → sendOFF.
 * Steps share the stored device name and address, the handler and the isSend flag.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wandersnail.commons.observer.Observe;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.SugarNewBean;
import com.ixvera.healthy.bean.WeightFatBean;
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
import com.ixvera.healthy.ble.util.HexUtil;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.popu.PopuSugarDialogUtils;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.PermissionUtil;
import com.ixvera.healthy.utils.TimeU;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widge.ThreadUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import okhttp3.Call;

public class SugarMeasureActivity extends BaseActivity implements EventObserver {
    /**
     * Request code for the app-details settings screen; onActivityResult uses it to tell that
     * return apart from the Bluetooth-enable request, which uses code 1.
     */
    private static final int REQUEST_CODE_PERMISSION_SETTING = 102;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_blood_time)
    TextView tvBloodTime;
    @BindView(R.id.tv_blood_state)
    TextView tvBloodState;
    @BindView(R.id.tv_measure_num)
    TextView tvMeasureNum;
    @BindView(R.id.tv_measure_unit)
    TextView tvMeasureUnit;
    @BindView(R.id.tv_measure_of)
    TextView tvMeasureOf;
    @BindView(R.id.relative_results_num)
    RelativeLayout relativeResultsNum;
    @BindView(R.id.linear_fat)
    LinearLayout linearFat;
    /**
     * Created only for sources 1 to 3 in initView and passed to every connectBle call. It stays
     * null for other sources, which never connect.
     */
    private ConnectionConfiguration config;
    /**
     * Intent "source" value that picks the title, the BLE flow (1 to 3) or the stored weight
     * display (5). It also picks which upload onCharacteristicChanged calls.
     */
    private int source;
    /**
     * Intent extras read only for sources 1 to 3. Each defaults to -1 when missing, and age and
     * gender feed the "type" upload parameter.
     */
    private int id;
    private int age;
    private int gender;

    private WeightFatBean fatBean;

    @BindView(R.id.tv_fat_item_weight)
    TextView tvFatItemWeight;
    @BindView(R.id.tv_fat_item_bmi_res)
    TextView tvFatItemBmiRes;
    @BindView(R.id.tv_fat_item_bmi)
    TextView tvFatItemBmi;

    @BindView(R.id.tv_fat_item_index_res)
    TextView tvFatItemIndexRes;
    @BindView(R.id.tv_fat_item_index)
    TextView tvFatItemIndex;
    @BindView(R.id.tv_fat_item_visceral)
    TextView tvFatItemVisceral;

    @BindView(R.id.tv_fat_item_muscle_rate)
    TextView tvFatItemMuscleRate;
    @BindView(R.id.tv_fat_item_muscle)
    TextView tvFatItemMuscle;
    @BindView(R.id.tv_fat_item_protein_rate)
    TextView tvFatItemProteinRate;
    @BindView(R.id.tv_fat_item_protein)
    TextView tvFatItemProtein;

    @BindView(R.id.tv_fat_item_basal)
    TextView tvFatItemBasal;
    @BindView(R.id.tv_fat_item_moisture)
    TextView tvFatItemMoisture;
    @BindView(R.id.tv_fat_item_score)
    TextView tvFatItemScore;
    @BindView(R.id.tv_fat_item_age)
    TextView tvFatItemAge;

    /**
     * Rebuilt on each setNotifi call: one entry per GATT service followed by one entry per
     * characteristic of that service.
     */
    private List<Item> itemList = new ArrayList<>();
    /**
     * Null when the device has no Bluetooth adapter, and setBluetooth closes the screen in that
     * case.
     */
    private BluetoothAdapter _bluetooth = BluetoothAdapter.getDefaultAdapter();
    /**
     * Connection returned by the latest connectBle. setNotifi reads its GATT, so notifications are
     * only set up for connections opened through connectBle in this activity.
     */
    private Connection connect;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Lets only one result frame be uploaded. onCharacteristicChanged clears it after dispatching
     * an upload, and only the upload error and failure callbacks set it back to true.
     */
    private boolean isSend = true;
    /**
     * Main-looper handler that schedules the time-sync runnable. onDestroy clears all of its
     * posts.
     */
    private Handler handler = new Handler();
    /**
     * Re-posts itself first, so the 1 s loop continues even if sending fails. It runs until
     * onCharacteristicChanged or onDestroy removes it, and does the BLE write off the UI thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 每隔1s重复执行
            handler.postDelayed(this, 1000 * 1);
            Log.e("22", "=======runnable=======");
            //发送校准时间
            ThreadUtil.runOnBackThread(() -> {
                sendTime();
            });
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugar_measure_z;
    }

    /**
     * Reads the source extra, sets the title and hides the result area behind the "measuring"
     * view. It then either starts the BLE flow (sources 1 to 3) or fills the body-composition
     * panel from the Intent (source 5). Source 4 gets only a title.
     */
    @Override
    protected void initView() {
        //Source: 1-血糖、2-尿酸、3-胆固醇、4-体温测量结果、5-体重测量结果
        source = getIntent().getIntExtra("source", 0);
        if (source == 1) {
            centerTitle.setText("血糖");
        } else if (source == 2) {
            centerTitle.setText("尿酸");
        } else if (source == 3) {
            centerTitle.setText("胆固醇");
        } else if (source == 4) {
            centerTitle.setText("体温测量结果");
        } else if (source == 5) {
            centerTitle.setText("体重测量结果");
        }
        // Default state for the BLE sources: time, state and result number stay hidden until a
        // result frame or upload response shows them.
        tvBloodTime.setVisibility(View.INVISIBLE);
        tvBloodState.setVisibility(View.INVISIBLE);
        tvMeasureOf.setVisibility(View.VISIBLE);
        relativeResultsNum.setVisibility(View.GONE);
        if (source == 1 || source == 2 || source == 3) {
            id = getIntent().getIntExtra("id", -1);
            age = getIntent().getIntExtra("age", -1);
            gender = getIntent().getIntExtra("gender", -1);
            linearFat.setVisibility(View.GONE);
            // 4 s to connect, 1 s per request, at most 2 reconnect tries after a failure.
            config = new ConnectionConfiguration();
            config.setConnectTimeoutMillis(4000);
            config.setRequestTimeoutMillis(1000);
            // 失败重连次数
            config.setTryReconnectMaxTimes(2);
            // 扫描时自动重连,如果设备早先被扫描到且可用,
            // 扫描重连会连接两次设备(连接并发现服务后, 会再连接一次),
            // 非扫描重连不会连接两次设备,但会实时检查设备是否可用,
            // 会消耗电量,也可以调用disconnectAllConnections来停止监听
            config.setAutoReconnect(false);
            // A scan already running is stopped before this screen's listener is added, so results
            // are only acted on from the scan this screen starts later.
            if (EasyBLE.getInstance().isScanning()) {
                EasyBLE.getInstance().stopScan();
            }
            EasyBLE.getInstance().addScanListener(scanListener);
            // Registers this activity for connection, notification and characteristic callbacks.
            // onDestroy unregisters it.
            EasyBLE.getInstance().registerObserver(this);
            //打开蓝牙
            setBluetooth();
        } else if (source == 5) {
            // If the extra is missing, fatBean is null and the screen keeps the hidden-result
            // layout with only the title set.
            fatBean = (WeightFatBean) getIntent().getSerializableExtra("WeightFatBean");
            if (fatBean != null) {
                linearFat.setVisibility(View.VISIBLE);
                tvBloodTime.setVisibility(View.VISIBLE);
                tvBloodState.setVisibility(View.VISIBLE);
                tvMeasureOf.setVisibility(View.GONE);
                relativeResultsNum.setVisibility(View.VISIBLE);
                tvBloodTime.setText(fatBean.getCreatetime());
                if (fatBean.getWeight_result() != null) {
                    tvBloodState.setText(fatBean.getWeight_result().getWeight_result());
                    // Status 1, 2 and 3 get the same three colours used for low, normal and high
                    // in the upload callbacks. Any other value keeps the default colour.
                    int weight_status = fatBean.getWeight_result().getWeight_status();
                    if (weight_status == 1) {
                        tvBloodState.setTextColor(getResources().getColor(R.color.color_18D2C6));
                    } else if (weight_status == 2) {
                        tvBloodState.setTextColor(getResources().getColor(R.color.color_32C532));
                    } else if (weight_status == 3) {
                        tvBloodState.setTextColor(getResources().getColor(R.color.color_FFA764));
                    }
                }
                // String concatenation writes the field's Java string form, so a null boxed value
                // would show as "null".
                tvMeasureNum.setText(fatBean.getWeight() + "");
                tvMeasureUnit.setText("KG");
                if (fatBean.getCheck_user_info() != null) {
                    String nickname = fatBean.getCheck_user_info().getName();
                    tvPersonName.setText(nickname);
                }
                // Fills the detail grid one getter per view. Each text is the raw value with no
                // unit or rounding.
                tvFatItemWeight.setText(fatBean.getWeight() + "");
                tvFatItemBmi.setText(fatBean.getBmi() + "");
                tvFatItemIndex.setText(fatBean.getAxunge() + "");
                tvFatItemMuscleRate.setText(fatBean.getMuscle() + "");

                tvFatItemProteinRate.setText(fatBean.getProtein() + "");
                tvFatItemBasal.setText(fatBean.getKcal() + "");
                tvFatItemMuscle.setText(fatBean.getMuscle_kg() + "");
                tvFatItemProtein.setText(fatBean.getAxunge_kg() + "");
                tvFatItemMoisture.setText(fatBean.getDegreasing() + "");
                tvFatItemVisceral.setText(fatBean.getVisceral_fat() + "");
                tvFatItemScore.setText(fatBean.getBone() + "");
                tvFatItemAge.setText(fatBean.getBody_age() + "");
            }
        }
    }

    /**
     * The back button only finishes the activity. BLE cleanup happens in onDestroy.
     */
    @OnClick({R.id.rl_back})
    public void onClick() {
        finish();
    }

    /**
     * Parses notifications from the meter. Only a 13-byte frame that starts with '{', ends with
     * '}' and has "03" at characters 1 and 2 counts as a result. Character 3 picks the unit
     * conversion, and characters 4 to 8 hold the raw reading.
     */
    @Override
    public void onCharacteristicChanged(Device device, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        if (data == null) {
            return;
        }
        // Hex form is used for the length check: 26 characters for the 13 bytes the index-12 check
        // expects.
        String data1 = HexUtil.formatHexString(data);
        Log.e("22", "=======data=========" + data1);
        // 数据帧以 '{' 开头、以 '}' 结尾
        if (data1.length() == 26 && HexUtil.extractData(data, 0).equals("7b") && HexUtil.extractData(data, 12).equals("7d")) {
            // Turns the hex back into text so the frame can be read as characters; for example
            // "{03G…}" gives 'G' at index 3.
            String cen = HexUtil.hexStringToString(data1);
            Log.e("22", "=======cen=========" + cen);
            if (cen.startsWith("03", 1)) {
                // Stays 0 when character 3 is not G, C or U. That 0 is then uploaded and, if
                // isSend is set, shown nowhere but the upload.
                double numF = 0d;
                // Any result frame swaps the "measuring" view for the result area, even when
                // isSend is already false.
                tvMeasureOf.setVisibility(View.GONE);
                relativeResultsNum.setVisibility(View.VISIBLE);
                // Stops the once-a-second time frames as soon as a result frame arrives, whether
                // or not it is uploaded.
                handler.removeCallbacks(runnable);
                Log.e(TAG, "onCharacteristicChanged: =====isSend=====" + isSend);
                if (isSend) {
                    // 71, 67 and 85 are the character codes of 'G', 'C' and 'U'.
                    if (cen.charAt(3) == 71) {
                        // Example: a substring of "00108" parses to 108, and 108 / 18 gives 6.0,
                        // shown as mmol/L. The exact rounding comes from CommonUtil.div.
                        String num = cen.substring(4, 9);
                        Log.e("22", "=======num=====G====" + num);
//                        1mmol/L=18mg/dL;
                        numF = CommonUtil.div(Float.parseFloat(num), 18d);
                        Log.e("22", "=======numF====G=====" + numF);
                        tvMeasureNum.setText("" + numF);
                        tvMeasureUnit.setText("mmol/L");
                    } else if (cen.charAt(3) == 67) {
                        // Example: "193.3" parses to 193.3, and 193.3 / 38.67 gives about 5.0
                        // mmol/L.
                        String num = cen.substring(4, 9);
                        Log.e("22", "=======num====C=====" + num);
//                        1mmol/L=38.67mg/dL;
                        numF = CommonUtil.div(Float.parseFloat(num), 38.67d);
                        Log.e("22", "=======numF===C======" + numF);
                        tvMeasureNum.setText("" + numF);
                        tvMeasureUnit.setText("mmol/L");
                    } else if (cen.charAt(3) == 85) {
                        // Multiplies instead of dividing. Example: "005.0" gives 5.0 × 59.5 =
                        // 297.5 umol/L.
                        String num = cen.substring(4, 9);
                        Log.e("22", "=======num====U=====" + num);
//                        1mg/dL=59.5umol/L;
                        numF = CommonUtil.mulT(Double.parseDouble(num), 59.5d);
                        Log.e("22", "=======numF===U======" + numF);
                        tvMeasureNum.setText("" + numF);
                        tvMeasureUnit.setText("umol/L");
                    }
                    Log.e(TAG, "onCharacteristicChanged: =====source=====" + source);
                    // The shown time is the phone's time at receipt. A successful upload later
                    // replaces it with the server's check_time.
                    tvBloodTime.setText(TimeU.nowTime("yyyy.MM.dd HH:mm:ss"));
                    if (source == 1) {
                        Log.e("22", "====postSugar====");
                        // The dialog callback runs later, so the value is copied into an
                        // effectively final local for the lambda.
                        double finalNumF = numF;
                        // For blood sugar the upload waits for the user to choose a type in the
                        // dialog. doBack does nothing, so backing out leaves isSend false and no
                        // upload is made.
                        PopuSugarDialogUtils.getInstance().getCommonDialog(this, new PopuSugarDialogUtils.PopuSugarDialogCallBack() {
                            @Override
                            public void doWork(String type) {
                                postSugar(String.valueOf(id), String.valueOf(finalNumF), type);
                            }

                            @Override
                            public void doBack() {

                            }
                        });
                    } else {
                        // Starts as "1" and changes only for sources 2 and 3.
                        String type = "1";
                        if (source == 2) {
                            // gender 0 sends "1"; any other value, including the missing-extra
                            // default -1, sends "2".
                            type = gender == 0 ? "1" : "2";
                            Log.e("22", "====postUric====");
                            postUric(String.valueOf(id), String.valueOf(numF), type);
                        } else {
                            if (source == 3) {
                                // Age 14 or over sends "2". Younger ages, and the default -1, send
                                // "1".
                                type = age >= 14 ? "2" : "1";
                                Log.e("22", "====postCholesterol====");
                                postCholesterol(String.valueOf(id), String.valueOf(numF), type);
                            }
                        }
                    }
                    // Cleared right after the upload is started or the dialog shown, so later
                    // frames skip the upload branch.
                    isSend = false;
                }
            }
        }
    }

    /**
     * 血糖测量
     */
    private void postSugar(String checkUserId, String checkData, String type) {
        // Shows a loading dialog; every callback path below dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        // Form POST with the checked person's id, the converted value as a string and the type
        // code from the dialog.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SUGAR_MEA)
                .post()
                .addParam("check_user_id", checkUserId)
                .addParam("check_data", checkData)
                .addParam("type", type)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {

                        Log.e("22", "===血糖==o=====" + o);
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The loading dialog is dismissed before parsing, so a null bean returns
                        // without hanging the UI. In that case sendOFF is not called and isSend
                        // stays false.
                        SugarNewBean bean = JSONUtils.jsonString2Bean(o, SugarNewBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCheck_user_info() != null) {
                            String nickname = bean.getCheck_user_info().getName();
                            tvPersonName.setText(nickname);
                        }
                        // Reveals time and state, which initView hid for BLE sources.
                        tvBloodTime.setVisibility(View.VISIBLE);
                        tvBloodState.setVisibility(View.VISIBLE);
                        long checkTime = bean.getCheck_time();
                        int checkResult = bean.getCheck_result();
                        // Replaces the receipt time with the server's check_time, formatted the
                        // same way.
                        tvBloodTime.setText(TimeU.formatData("yyyy.MM.dd HH:mm:ss", checkTime));
                        //检测结果// 1-低//2-正常//3-高
                        if (checkResult == 1) {
                            tvBloodState.setText("血糖偏低");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_18D2C6));
                        } else if (checkResult == 2) {
                            tvBloodState.setText("血糖正常");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_32C532));
                        } else if (checkResult == 3) {
                            tvBloodState.setText("血糖偏高");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_FFA764));
                        }
                        // Powers the meter off only after the server accepted the reading.
                        sendOFF();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("22", "===血糖==msg=====" + msg);
                        ToastUtil.showShort(msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Re-enabling isSend lets the next result frame from the meter retry the
                        // upload.
                        isSend = true;
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("22", "===血糖==call=====" + call);
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Same reset as onError, for transport failures.
                        isSend = true;
                    }
                });
    }

    /**
     * 尿酸测量
     */
    private void postUric(String checkUserId, String checkData, String type) {
        // Same flow as postSugar against the uric-acid endpoint. The type comes from gender, not a
        // dialog.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.URIC_MEA)
                .post()
                .addParam("check_user_id", checkUserId)
                .addParam("check_data", checkData)
                .addParam("type", type)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {

                        Log.e("22", "===尿酸==o=====" + o);
                        StyledDialogUtils.getInstance().dismissLoading();
                        // As in postSugar: null bean returns after dismissing the loading dialog.
                        SugarNewBean bean = JSONUtils.jsonString2Bean(o, SugarNewBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCheck_user_info() != null) {
                            String nickname = bean.getCheck_user_info().getName();
                            tvPersonName.setText(nickname);
                        }
                        tvBloodTime.setVisibility(View.VISIBLE);
                        tvBloodState.setVisibility(View.VISIBLE);
                        long checkTime = bean.getCheck_time();
                        int checkResult = bean.getCheck_result();
                        tvBloodTime.setText(TimeU.formatData("yyyy.MM.dd HH:mm:ss", checkTime));
                        //检测结果// 1-低//2-正常//3-高
                        if (checkResult == 1) {
                            tvBloodState.setText("尿酸偏低");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_18D2C6));
                        } else if (checkResult == 2) {
                            tvBloodState.setText("尿酸正常");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_32C532));
                        } else if (checkResult == 3) {
                            tvBloodState.setText("尿酸偏高");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_FFA764));
                        }
                        // As with blood sugar, only a successful response sends the power-off
                        // frame.
                        sendOFF();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("22", "===尿酸==msg=====" + msg);
                        ToastUtil.showShort(msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Reset so a later frame can retry.
                        isSend = true;
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("22", "===尿酸==call=====" + call);
                        StyledDialogUtils.getInstance().dismissLoading();
                        isSend = true;
                    }
                });
    }

    /**
     * 胆固醇测量
     */
    private void postCholesterol(String checkUserId, String checkData, String type) {
        // Same flow as postSugar against the cholesterol endpoint, with type from age.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHOLESTEROL_MEA)
                .post()
                .addParam("check_user_id", checkUserId)
                .addParam("check_data", checkData)
                .addParam("type", type)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {

                        Log.e("22", "===胆固醇==o=====" + o);
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Null bean returns after the loading dialog is dismissed.
                        SugarNewBean bean = JSONUtils.jsonString2Bean(o, SugarNewBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCheck_user_info() != null) {
                            String nickname = bean.getCheck_user_info().getName();
                            tvPersonName.setText(nickname);
                        }
                        tvBloodTime.setVisibility(View.VISIBLE);
                        tvBloodState.setVisibility(View.VISIBLE);
                        long checkTime = bean.getCheck_time();
                        int checkResult = bean.getCheck_result();
                        tvBloodTime.setText(TimeU.formatData("yyyy.MM.dd HH:mm:ss", checkTime));
                        //检测结果// 1-低//2-正常//3-高
                        if (checkResult == 1) {
                            tvBloodState.setText("胆固醇偏低");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_18D2C6));
                        } else if (checkResult == 2) {
                            tvBloodState.setText("胆固醇正常");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_32C532));
                        } else if (checkResult == 3) {
                            tvBloodState.setText("胆固醇偏高");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_FFA764));
                        }
                        // Power-off only after success.
                        sendOFF();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("22", "===胆固醇==msg=====" + msg);
                        ToastUtil.showShort(msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Reset so a later frame can retry.
                        isSend = true;
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("22", "===胆固醇==call=====" + call);
                        StyledDialogUtils.getInstance().dismissLoading();
                        isSend = true;
                    }
                });
    }

    /**
     * 发送关机指令
     */
    private void sendOFF() {
        // Goes through sendData, so it is dropped when the stored device name is empty or lacks
        // "ETB".
        sendData(("{" + "05#9A" + "}").getBytes());
    }

    /**
     * Called once notifications are enabled. It stores the device name and address that sendData
     * and requestLocPermission read later, then starts the time-sync loop.
     */
    @Override
    @Observe
    public void onNotificationChanged(Request request, boolean value) {
        // Only successful enable results count; other request types and false values are ignored.
        if ((request.getType() == RequestType.SET_NOTIFICATION) && value) {
            Log.e("22", "=====onNotificationChanged=======");
            String btDevice = request.getDevice().getName();
            String facilityAddress = request.getDevice().getAddress();
            // These preferences act as the "connected device" marker. onConnectionStateChanged
            // clears them on disconnect.
            MyApplication.mPreferenceProvider.setFacilityName(btDevice);
            MyApplication.mPreferenceProvider.setFacilityAddress(facilityAddress);
            // The loop starts 1.5 s after notification enable: this 500 ms post plus the 1 s delay
            // inside.
            handler.postDelayed(() -> {
                //1s后开始发送校准时间的指令
                handler.postDelayed(runnable, 1000 * 1);
            }, 500);
        }
    }

    /**
     * 打开蓝牙
     */
    private void setBluetooth() {
        // Finishes the screen when no adapter exists.
        if (_bluetooth == null) {
            Toast.makeText(this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_LONG).show();
            finish();
            return;
        } else {
            // 如果蓝牙没有打开
            if (!_bluetooth.isEnabled()) {
                // 弹出对话框提示用户是否打开
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
            } else {
                // Runs only when Bluetooth is already on. If it was off, the enable request
                // returns through onActivityResult, which calls this method again.
                String[] permission = {Manifest.permission.ACCESS_COARSE_LOCATION};
                // Shows an explanation before the system prompt. A refusal here leaves the screen
                // waiting with nothing started.
                PermissionTipsUtil.getInstance().checkPermissionTips(this, permission,
                        "定位权限：用于连接蓝牙设备所需权限"
                        , new PermissionTipsUtil.OnPermissionTipsCallBack() {
                            @Override
                            public void callback(boolean isAgree) {
                                if (isAgree) {
                                    requestLocPermission();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Connects to the first scan result whose name contains "ETB" and stops scanning first, so
     * later results do not start a second connection.
     */
    private ScanListener scanListener = new ScanListener() {
        @Override
        public void onScanStart() {
            Log.e("22", "====onScanStart==来来来===");
        }

        @Override
        public void onScanStop() {
            Log.e("22", "====onScanStop==来来来===");
        }

        @Override
        public void onScanResult(Device device, boolean connectedByApp) {
            String hex = device.getAddress();
            String btDevice = device.getName();
            // Unnamed devices get a placeholder so the contains check below never sees null; they
            // never match.
            if (TextUtils.isEmpty(btDevice)) {
                btDevice = "unK";
            }
            Log.e("22", "==========ssssss========" + btDevice);
            if (btDevice.contains("ETB")) {
                EasyBLE.getInstance().stopScan();
                connectBle(hex);
            }
        }

        @Override
        public void onScanError(int errorCode, String message) {
            // Dismisses any loading dialog before reacting to the error code.
            StyledDialogUtils.getInstance().dismissLoading();
            // Codes 0 and 1 show the location-permission dialog, code 2 shows a search-failed
            // toast, and other codes are ignored.
            switch (errorCode) {
                case 0:
                    setPermissionApplyDialog();
                    break;
                case 1:
                    setPermissionApplyDialog();
                    break;
                case 2:
                    showToast("搜索失败");
                    break;
                default:
                    break;
            }
        }
    };

    //获取定位权限
    @SuppressLint("CheckResult")
    private void requestLocPermission() {
        // Asks for coarse location and then picks between scanning and reconnecting from the
        // stored device.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        // If EasyBLE is not initialized, a granted permission does nothing
                        // further.
                        if (EasyBLE.getInstance().isInitialized()) {
                            if (!EasyBLE.getInstance().isBluetoothOn()) {
                                // Uses startActivity, not startActivityForResult, so turning
                                // Bluetooth on here does not resume this flow.
                                startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                            } else {
                                //获取已保存的设备名称和地址
                                String btDevice = MyApplication.mPreferenceProvider.getFacilityName();
                                String facilityAddress = MyApplication.mPreferenceProvider.getFacilityAddress();
                                Log.e("22", "=====facilityAddress=======" + facilityAddress);
                                Log.e("22", "=====btDevice=======" + btDevice);
                                // With no usable stored device, existing connections are dropped
                                // and a fresh scan starts; scanListener takes over from there.
                                if (TextUtils.isEmpty(facilityAddress) || TextUtils.isEmpty(btDevice) || !btDevice.contains("ETB")) {
                                    //未连接情况下,只startScan,不stopScan.
                                    EasyBLE.getInstance().disconnectAllConnections();
                                    EasyBLE.getInstance().startScan();
                                } else {
                                    // The stored address may have a live connection. If its
                                    // services are already discovered, notifications were set up
                                    // earlier, so only the time loop is restarted. Any other state
                                    // or no connection goes through connectBle.
                                    Connection connection = EasyBLE.getInstance().getConnection(facilityAddress);
                                    Log.e("22", "=====connection=======" + connection);
                                    if (connection != null) {
                                        ConnectionState state = connection.getConnectionState();
                                        Log.e("22", "=====state=======" + state);
                                        if (state.equals(ConnectionState.SERVICE_DISCOVERED)) {
                                            //1s后开始发送校准时间的指令
                                            handler.postDelayed(runnable, 1000 * 1);
                                        } else {
                                            connectBle(facilityAddress);
                                        }
                                    } else {
                                        connectBle(facilityAddress);
                                    }
                                }
                            }
                        }
                    } else {
                        //权限拒绝
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A refusal opens this app's settings page. onActivityResult finishes the
                        // screen if location is still not allowed on return.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, REQUEST_CODE_PERMISSION_SETTING);
                    }
                });
    }

    /**
     * 发送校准时间
     */
    private void sendTime() {
        //格式: {01yyMMddHHmmss#校验位}
        String ble = "01" + TimeU.nowTime("yyMMddHHmmss");
        Log.e("22", "============time==" + ble);
        // The check part comes from HexUtil.getHexEnd over "01" plus the 12-digit time, and is
        // placed after '#' inside the braces.
        String end = HexUtil.getHexEnd(ble);
        Log.e("22", "============end==" + end);
        String head = "{" + ble + "#" + end + "}";
        Log.e("22", "============head==" + head);
        // Runs on a background thread from the runnable, which is why sendData is synchronized.
        sendData(head.getBytes());
    }

    /**
     * 连接蓝牙
     */
    private void connectBle(String facilityAddress) {
        // Drops and releases every connection before connecting, so only one meter connection
        // exists. The new connection's state then arrives in onConnectionStateChanged.
        EasyBLE.getInstance().disconnectAllConnections();
        EasyBLE.getInstance().releaseAllConnections();
        // Stored in connect so setNotifi can read its GATT services.
        connect = EasyBLE.getInstance().connect(facilityAddress, config);
    }


    /**
     * 发送数据的指令
     */
    private synchronized void sendData(byte[] write) {
        // Synchronized because the time loop calls it from a background thread while sendOFF calls
        // it from upload callbacks.
        Log.e("22", "======sendData========" + HexUtil.encodeHexStr(write));
        // Uses the stored device, not the connect field. Writes only work after
        // onNotificationChanged saved it and before a disconnect cleared it.
        String btDevice = MyApplication.mPreferenceProvider.getFacilityName();
        String facilityAddress = MyApplication.mPreferenceProvider.getFacilityAddress();
        Log.e("22", "=====facilityAddress======" + facilityAddress);
        // The toast is posted to the UI thread because this can run on the background thread.
        if (TextUtils.isEmpty(btDevice) || !btDevice.contains("ETB")) {
            ThreadUtil.runOnUIThread(() -> ToastUtil.showShort("设备未连接"));
            return;
        }
        // No connection for the stored address means the bytes are silently dropped.
        Connection connection = EasyBLE.getInstance().getConnection(facilityAddress);
        if (connection == null) {
            return;
        }
        Log.e("22", "=====connect======" + connection);
        // The write targets the same characteristic used for notifications.
        WriteCharacteristicBuilder writeCharacteristicBuilder = new RequestBuilderFactory().getWriteCharacteristicBuilder(
                UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic),
                write);
        int type;
        // Write-without-response is chosen when the characteristic supports it; otherwise the
        // default acknowledged write type is used.
        if (connection.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) {
            //支持写无回复
            type = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
        } else {
            //不支持写无回复，只支持普通的写
            type = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        }
        // Example: an MTU of 23 gives 20-byte packets. Packets are spaced 5 ms apart, requests 10
        // ms apart, and the write does not wait for a result.
        writeCharacteristicBuilder.setWriteOptions(new WriteOptions.Builder()
                //不能超过 mtu 的值，这里特意-3是因为要减去ATT协议的字节数，具体可上网查ATT协议
                .setPackageSize(connection.getMtu() - 3)
                .setPackageWriteDelayMillis(5)
                .setRequestWriteDelayMillis(10)
                .setWaitWriteResult(false)
                .setWriteType(type).build());
        writeCharacteristicBuilder.build().execute(connection);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the Bluetooth-enable prompt from setBluetooth: accepting re-runs setBluetooth,
        // and declining closes the screen.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setBluetooth();
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_PERMISSION_SETTING && !PermissionUtil.checkLocationPermission(this)) {
            //用户仍未开启定位权限
            ToastUtil.showShort("权限获取失败");
            finish();
        }
    }

    /**
     * Non-cancelable, so the user must pick refuse (close the screen) or settings. The try/catch
     * guards against showing it when the window can no longer take a dialog.
     */
    private void setPermissionApplyDialog() {
        try {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("蓝牙扫描需要定位权限。\n" + "请点击“设置”-“权限管理”-“定位”打开所需权限。")
                    .setCancelable(false)
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startAppSettings();
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Uses the same request code as the refusal path in requestLocPermission, so the same
        // onActivityResult check applies.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE_PERMISSION_SETTING);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops callbacks, scanning and the time loop. The BLE connection itself is not closed
        // here.
        EasyBLE.getInstance().unregisterObserver(this);
        EasyBLE.getInstance().stopScan();
        if (handler != null) {
            // Null token removes every pending post, including the self-repeating runnable and the
            // delayed start from onNotificationChanged.
            handler.removeCallbacksAndMessages(null);
        }
        if (scanListener != null) {
            EasyBLE.getInstance().removeScanListener(scanListener);
        }
    }

    @Override
    public void onConnectionStateChanged(Device device) {
        // Only the discovered and disconnected states change anything. The others are logged.
        switch (device.getConnectionState()) {
            case CONNECTING:
                Log.e("TAG", "onConnectionStateChanged: " + ">>>>>>>>>222>>>>>>正在连接");
                break;
            case SCANNING_FOR_RECONNECTION:
                Log.e("TAG", "onConnectionStateChanged: " + ">>>>>>>>>222>>>>>>正在搜索重连");
                break;
            case SERVICE_DISCOVERED:
                Log.e("TAG", "onConnectionStateChanged: " + ">>>>>>>>>222>>>>>>已连接，成功发现服务");
                // Service discovery is the point where GATT services are readable, so notification
                // setup starts here.
                setNotifi(device);
                break;
            case DISCONNECTED:
                Log.e("TAG", "onConnectionStateChanged: " + ">>>>>>>>>222>>>>>>已断开连接");
                StyledDialogUtils.getInstance().dismissLoading();
                // Clearing the stored device makes sendData refuse writes and makes the next
                // requestLocPermission scan again.
                MyApplication.mPreferenceProvider.setFacilityName("");
                MyApplication.mPreferenceProvider.setFacilityAddress("");
                break;
        }
    }

    /**
     * Lists the GATT services and characteristics of connect, then enables notifications on the
     * SPP notify characteristic the first time it is found. Nothing happens if connect is null.
     */
    private void setNotifi(Device device) {
        if (connect == null) {
            return;
        }
        // Cleared first so repeated discoveries do not stack entries.
        itemList.clear();
        BluetoothGatt gatt1 = connect.getGatt();
        // Throws if the connection has no GATT yet, instead of looping over nothing.
        Objects.requireNonNull(gatt1);
        BluetoothGatt myGatt = gatt1;
        // Service entries come first, then one entry per characteristic numbered from 1.
        for (BluetoothGattService service : gatt1.getServices()) {
            Item item = new Item(0, 0, 0);
            item.isService = true;
            item.service = service;
            itemList.add(item);
            int i = 1;
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                Log.e("22", "========getUuid=========" + characteristic.getUuid());
                Item item1 = new Item(i, 0, 1);
                item1.service = service;
                item1.characteristic = characteristic;
                itemList.add(item1);
                ++i;
            }
        }
        // Walks every entry, service or characteristic, and checks its service's UUID string
        // against the SPP service. The first SPP entry that has the notify characteristic ends the
        // search.
        for (int i = 0; i < itemList.size(); ++i) {
            Item item = itemList.get(i);
            BluetoothGattService service = item.service;
            if (service.getUuid().toString().equals(BleSppGattAttributes.BLE_SPP_Service)) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (int j = 0; j < characteristics.size(); ++j) {
                    UUID uuid = characteristics.get(j).getUuid();
                    // Checks the fixed notify characteristic, not the one at j, so the result is
                    // the same on every pass.
                    boolean isCan = connect.hasProperty(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
                    Log.e("22", "========characteristicUuid.toString()=========" + uuid.toString());
                    if (uuid.toString().equals(BleSppGattAttributes.BLE_SPP_Notify_Characteristic) && isCan) {
                        setNotification(connect, device);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Sends an enable request only when notification or indication is not already on. The result
     * arrives in onNotificationChanged; if it was already on, no request is made and that callback
     * does not fire here.
     */
    private void setNotification(Connection connection, Device device) {
        boolean flag = connection.isNotificationOrIndicationEnabled(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service), UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic));
        Log.e("TAG", "setNotification: >>>>>>>>>>>>>>>>>>>" + flag);
        if (!flag) {
            boolean isEnable = true;
            new RequestBuilderFactory().getSetNotificationBuilder(
                    UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                    UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic), isEnable).build().execute(connection);
        }
    }
}
