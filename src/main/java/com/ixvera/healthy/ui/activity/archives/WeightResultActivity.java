/*
 * Shows a live weight reading from a Bluetooth body-fat scale and uploads the final reading for
 * the person passed in the Intent. Once the Bluetooth service reports success, onServiceSuccess
 * starts scanning, and each advertisement goes through onBroadCastData, then dataParsing (which
 * drops duplicate packets), then getWeightData. getWeightData converts the reading to kilograms
 * and updates the display. The endTest flag links the live readings to the single upload: it is
 * raised while the reading is still changing and consumed by the first locked packet. postWeight
 * sends that locked weight and impedance to the server and fills the body-fat panel from the
 * reply.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.aicare.algorithmutil.AlgorithmUtil;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.bean.PersonBean;
import com.ixvera.healthy.bean.WeightFatBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.ActivityManager;
import com.ixvera.healthy.utils.StatusBarUtil;
import com.ixvera.healthy.utils.ToastUtil;
import com.pingwang.bluetoothlib.BaseBlueToothActivity;
import com.pingwang.bluetoothlib.utils.BleStrUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * Scanning and packet delivery come from BaseBlueToothActivity, and this class only reacts through
 * its overridden callbacks. The scan-timeout, service-error and unbind hooks only log.
 */
public class WeightResultActivity extends BaseBlueToothActivity {

    @BindView(R.id.tv_home_top)
    TextView tvHomeTop;
    @BindView(R.id.tv_result_instruc)
    TextView tvResultInstruc;
    @BindView(R.id.tv_fat_item_weight)
    TextView tvFatItemWeight;
    @BindView(R.id.tv_fat_item_weight_res)
    TextView tvFatItemWeightRes;
    @BindView(R.id.tv_fat_item_bmi_res)
    TextView tvFatItemBmiRes;
    @BindView(R.id.tv_fat_item_index)
    TextView tvFatItemIndex;
    @BindView(R.id.tv_fat_item_index_res)
    TextView tvFatItemIndexRes;
    @BindView(R.id.tv_fat_item_bmi)
    TextView tvFatItemBmi;
    @BindView(R.id.tv_fat_item_muscle_rate)
    TextView tvFatItemMuscleRate;
    @BindView(R.id.tv_fat_item_protein_rate)
    TextView tvFatItemProteinRate;
    @BindView(R.id.tv_fat_item_basal)
    TextView tvFatItemBasal;
    @BindView(R.id.tv_fat_item_muscle)
    TextView tvFatItemMuscle;
    @BindView(R.id.tv_fat_item_protein)
    TextView tvFatItemProtein;
    @BindView(R.id.tv_fat_item_moisture)
    TextView tvFatItemMoisture;
    @BindView(R.id.tv_fat_item_visceral)
    TextView tvFatItemVisceral;
    @BindView(R.id.tv_fat_item_score)
    TextView tvFatItemScore;
    @BindView(R.id.tv_fat_item_age)
    TextView tvFatItemAge;
    @BindView(R.id.linear_fat)
    LinearLayout linearFat;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_blood_state)
    TextView tvBloodState;
    @BindView(R.id.tv_measure_num)
    TextView tvMeasureNum;
    @BindView(R.id.tv_measure_unit)
    TextView tvMeasureUnit;
    @BindView(R.id.tv_blood_time)
    TextView tvBloodTime;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.tv_measure_of)
    TextView tvMeasureOf;
    @BindView(R.id.relative_results_num)
    RelativeLayout relativeResultsNum;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Read from the "personBean" Intent extra in initView. It supplies the displayed name, the
     * algorithm inputs and the check_user_id sent with the upload.
     */
    private PersonBean personBean;
    /**
     * 秤密钥
     */
    private int[] decryptKey = new int[]{0x00000000, 0x00000000, 0x00000000, 0x00000000};
    /**
     * Set true by every packet that is still measuring and cleared by the first locked packet
     * after it. A scale that keeps broadcasting the same locked result therefore triggers at most
     * one upload per weighing.
     */
    private boolean endTest = false;

    /**
     * setWhiteStatusBar runs before the layout is inflated. ButterKnife.bind must follow
     * setContentView and precede initView, because initView writes to the bound views. The
     * activity is pushed to ActivityManager here and popped in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar();
        setContentView(R.layout.activity_sugar_measure_z);
        ButterKnife.bind(this);
        ActivityManager.getInstance().pushActivity(this);
        initView();
    }

    /**
     * Resets the result area to "0.0" KG and hides tvMeasureOf. The person name is filled only
     * when the extra is present.
     */
    private void initView() {
        personBean = (PersonBean) getIntent().getSerializableExtra("personBean");
        tvMeasureOf.setVisibility(View.GONE);
        relativeResultsNum.setVisibility(View.VISIBLE);
        tvMeasureNum.setText("0.0");
        tvMeasureUnit.setText("KG");

        if (personBean != null) {
            tvPersonName.setText(personBean.getName());
        }

    }


    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onScanTimeOut() {
        Log.e("TAG", "onScanTimeOut: ======================");

    }

    /**
     * Feeds the person's profile into AlgorithmUtil.getBodyFatData before scanning begins. The
     * profile is gender shifted by one, age, weight parsed from its string form, height and an
     * impedance of 500. Double.parseDouble throws if the stored weight is not numeric.
     * startScanBle then starts the scan, and its results reach onBroadCastData.
     */
    @Override
    public void onServiceSuccess() {
        Log.e("TAG", "onServiceSuccess: ==================");
        /*
         * 秤算法初始化：算法选择、性别、年龄、体重、身高、电阻值
         */
        AlgorithmUtil.getBodyFatData(0, personBean.getGender() + 1,
                personBean.getAge(), Double.parseDouble(personBean.getWeight()), personBean.getHeight(), 500);
        startScanBle(0, decryptKey);
    }

    @Override
    public void onServiceErr() {
        Log.e("TAG", "onServiceErr: =================");

    }

    @Override
    public void unbindServices() {
        Log.e("TAG", "unbindServices: ===============");

    }

    /**
     * Passes each broadcast payload on unchanged. Only the raw bytes and the isAilink flag are
     * used; the MAC and hex string are only logged.
     */
    @Override
    public void onBroadCastData(String mac, String dataHexStr, byte[] data, boolean isAilink) {
        Log.e("TAG", "onBroadCastData: =====mac==" + mac + "====dataHesStr===" + dataHexStr + "===isAilink===" + isAilink);
        dataParsing(data, isAilink);
    }

    /**
     * 过滤重复包的数据
     */
    private int mOldNumberId = -1;
    /**
     * Together with mOldNumberId, this holds the identity of the last accepted packet so that
     * rebroadcasts of it are skipped. -1 means nothing has been accepted yet.
     */
    private int mOldStatus = -1;

    /**
     * Decodes two advertisement layouts into one set of fields for getWeightData. AiLink payloads
     * need at least 10 bytes and other payloads at least 15. Shorter or null payloads are ignored
     * without changing the duplicate-filter state.
     */
    private void dataParsing(byte[] data, boolean isAiLink) {
        if (data == null) {
            return;
        }
        int status;
        int weightStatus;
        int tempUnit;
        int weightNegative;
        int weight;
        int tempNegative;
        int userId;
        int weightDecimal;
        int temp;
        int userEnable;
        int adc;
        int weightUnit;
        if (isAiLink) {
            // The AiLink layout is: byte 0 user number, byte 1 status, byte 2 packed unit, decimal
            // and stability fields, bytes 3-4 signed weight, bytes 5-6 impedance ADC, byte 7
            // algorithm id, bytes 8-9 signed temperature.
            if (data.length >= 10) {
                //编号
                userId = data[0] & 0xff;
                //状态
                status = data[1] & 0xff;
                // A packet counts as a duplicate only when both the user number and the status
                // match the previous accepted one. A change in either field lets it through.
                if (mOldNumberId == userId && mOldStatus == status) {
                    return;
                }
                mOldNumberId = userId;
                mOldStatus = status;
                //温度单位
                tempUnit = BleStrUtils.getBits(data[2], 6, 1);
                //体重单位
                weightUnit = BleStrUtils.getBits(data[2], 3, 3);
                //小数点位数
                weightDecimal = BleStrUtils.getBits(data[2], 1, 2);
                //稳定状态
                weightStatus = BleStrUtils.getBits(data[2], 0, 1);
                //体重符号 1-负号
                weightNegative = BleStrUtils.getBits(data[3], 7, 1);
                //体重
                weight = (data[3] & 0x7f) << 8 | (data[4] & 0xff);
                //阻抗ADC
                adc = (data[5] & 0xff) << 8 | (data[6] & 0xff);
                //算法ID
                userEnable = data[7] & 0xff;
                //温度符号 1-负号
                tempNegative = BleStrUtils.getBits(data[8], 7, 1);
                //温度
                temp = (data[8] & 0x7f) << 8 | (data[9] & 0xff);
                // This sign-and-value combination is replaced by -1 for both the temperature and
                // its sign before they are passed on.
                if (tempNegative == 1 && temp == 0xfff) {
                    tempNegative = -1;
                    temp = -1;
                }
                getWeightData(status, tempUnit, weightUnit, weightDecimal, weightStatus, weightNegative,
                        weight, adc, userEnable, tempNegative, temp);
            }
        } else {
            // In the other layout, the lock state, decimal count and unit are all packed into byte
            // 8. Weight is in bytes 2-3 and impedance in bytes 4-5.
            if (data.length >= 15) {
                //状态 0xff-锁定 0-测量中
                status = (data[8] & 0x01) == 0x01 ? 0xff : 0;
                //编号
                if (status == 0) {
                    // A measuring packet resets mOldNumberId to -1. The next locked packet is then
                    // accepted even if it carries the same user number as the previous weighing.
                    userId = 0;
                    mOldNumberId = -1;
                } else {
                    // Only locked packets are filtered, by user number alone. Repeated locked
                    // broadcasts of one weighing are therefore dropped after the first.
                    userId = data[1] & 0xff;
                    if (mOldNumberId == userId) {
                        return;
                    }
                    mOldNumberId = userId;
                }
                //体重
                weight = (data[2] & 0xff) << 8 | data[3] & 0xff;
                //小数点位数
                int weightLen = (data[8] & 0x06);
                // weightLen is byte 8 masked with 0x06, so it can only be 0, 2, 4 or 6. A value of
                // 2 means 0 decimals and 4 means 2 decimals; 0 and 6 both fall back to 1 decimal.
                if (weightLen == 2) {
                    weightDecimal = 0;
                } else if (weightLen == 4) {
                    weightDecimal = 2;
                } else {
                    weightDecimal = 1;
                }
                //阻抗
                adc = ((data[4] & 0xff) << 8) + (data[5] & 0xff);
                // The impedance is divided by 10 with integer division before use, so 0x1234
                // (4660) becomes 466.
                adc = adc / 10;
                //单位
                int weightUint = ((data[8] & 0x18) >> 3);
                // The two-bit unit field is mapped onto the AiLink unit codes understood by
                // getWeightData. Field values 2 and 3 both become codes that getWeightData treats
                // as pounds.
                if (weightUint == 0) {
                    weightUnit = 0;
                } else if (weightUint == 1) {
                    weightUnit = 1;
                } else if (weightUint == 2) {
                    weightUnit = 6;
                } else if (weightUint == 3) {
                    weightUnit = 4;
                } else {
                    weightUnit = 0;
                }
                //算法
                userEnable = 1;
                tempNegative = 0;
                temp = 0;
                // The lock status is passed as both status and stability. Temperature unit, weight
                // sign and temperature are fixed at 0, and the algorithm id is 1.
                getWeightData(status, 0, weightUnit, weightDecimal, status, 0, weight, adc, userEnable, tempNegative, temp);
            }

        }


    }

    /**
     * Converts a raw reading to kilograms and decides what the screen shows. Only status 0xff
     * counts as locked; any other value is treated as still measuring. The other decoded fields
     * are only logged.
     */
    private void getWeightData(int status, int tempUnit, int weightUnit, int weightDecimal,
                               int weightStatus, int weightNegative, int weight, int adc, int userEnable, int tempNegative, int temp) {

        Log.e("TAG", "getWeightData: =========status====="+status );
        Log.e("TAG", "getWeightData: =========tempUnit====="+tempUnit );
        Log.e("TAG", "getWeightData: =========weightUnit====="+weightUnit );
        Log.e("TAG", "getWeightData: =========weightDecimal====="+weightDecimal );
        Log.e("TAG", "getWeightData: =========weightStatus====="+weightStatus );
        Log.e("TAG", "getWeightData: =========weightNegative====="+weightNegative );
        Log.e("TAG", "getWeightData: =========weight====="+weight );
        Log.e("TAG", "getWeightData: =========adc====="+adc );
        Log.e("TAG", "getWeightData: =========algorithmId====="+userEnable );
        Log.e("TAG", "getWeightData: =========tempNegative====="+tempNegative );
        Log.e("TAG", "getWeightData: =========temp====="+temp );

        double weightKg = 0;
        //换算为公斤
        switch (weightUnit) {
            case 6:
            case 4:
                // Unit codes 4 and 6 are pounds. For example, weight 1433 with 1 decimal gives
                // 143.3 × 0.4535924 ≈ 65.0 kg.
                weightKg = weight / Math.pow(10.0, weightDecimal) * 0.4535924;
                break;
            case 0://kg
                weightKg = weight / Math.pow(10.0, weightDecimal);
                break;
            case 1://斤
                // Code 1 is jin, two per kilogram. For example, 1300 with 1 decimal gives 130.0 /
                // 2 = 65.0 kg, the same mass as kg code 0 with raw 650.
                weightKg = weight / (Math.pow(10.0, weightDecimal)
                        * 2.0);
                break;
            default:
                // Any other unit code leaves the display unchanged and skips the upload logic
                // entirely.
                return;
        }
        // The sign bit is applied after the unit conversion, so the magnitude is computed the same
        // way for negative readings.
        if (weightNegative == 1) {
            weightKg = -weightKg;
        }
        // A locked reading acts only if endTest was raised by an earlier measuring packet. It
        // shows the final weight once and then clears the flag.
        if (status == 0xff) {
            // An impedance of 0 means no contact with the scale electrodes. The weight is shown, a
            // toast asks the user to measure barefoot, and nothing is uploaded.
            if (adc == 0) {
                //未插入电阻片
                if (endTest) {
                    tvMeasureNum.setText(weightKg + "");
                    endTest = false;
                    ToastUtil.showShort("请光脚测量");
                }
            } else {
                // With a nonzero impedance, the locked weight and ADC value are uploaded. The
                // reply later fills the body-fat panel.
                if (endTest) {
                    tvMeasureNum.setText(weightKg + "");
                    endTest = false;
                    postWeight(adc, weightKg);
                }
            }
        } else {
            // Raising the flag here arms the next locked packet. The live weight is printed as the
            // raw double, so it is not rounded to a fixed number of decimals.
            endTest = true;
            // 测量中
            tvMeasureNum.setText(weightKg + "");
        }

    }

    /**
     * 上传体重
     */
    private void postWeight(double weightOhm, double weight) {
        // The impedance is sent as "resistance" and the weight in kilograms as "weight". They are
        // posted with the person's id to NetUrlUtils.WEIGHT_MEA, and the callback is tied to this
        // activity.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.WEIGHT_MEA)
                .post()
                .addParam("check_user_id", personBean.getId())
                .addParam("resistance", weightOhm)
                .addParam("weight", weight)
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String url) {
                        // The reply becomes a WeightFatBean. If parsing yields null, the result
                        // views stay hidden. Otherwise they are shown, and the optional sections
                        // are filled only when present.
                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e("TAG", "onSuccess: =======检测体重========="+result );
                        WeightFatBean weightFatBean = JSONUtils.jsonString2Bean(result, WeightFatBean.class);
                        if (weightFatBean != null) {
                            linearFat.setVisibility(View.VISIBLE);
                            tvResultInstruc.setVisibility(View.VISIBLE);
                            tvBloodTime.setVisibility(View.VISIBLE);
                            tvBloodState.setVisibility(View.VISIBLE);
                            tvBloodTime.setText(weightFatBean.getCreatetime());
                            if (weightFatBean.getWeight_result() != null) {
                                tvBloodState.setText(weightFatBean.getWeight_result().getWeight_result());
                                int status = weightFatBean.getWeight_result().getWeight_status();
                                // Weight status colours: 1 uses color_32C532, 2 uses color_e30000,
                                // 3 uses color_597CF0. Any other value keeps the current colour.
                                if (status == 1) {
                                    tvBloodState.setTextColor(getResources().getColor(R.color.color_32C532));
                                } else if (status == 2) {
                                    tvBloodState.setTextColor(getResources().getColor(R.color.color_e30000));
                                } else if (status == 3) {
                                    tvBloodState.setTextColor(getResources().getColor(R.color.color_597CF0));
                                }
                            }
                            if (weightFatBean.getBmi_result() != null) {
                                tvFatItemBmiRes.setText(weightFatBean.getBmi_result().getResult());
                                // For the BMI, fat and standard-weight results, 2 and 3 use the
                                // opposite colour order to the weight status above. Any unlisted
                                // status falls back to color_e50006.
                                int bmiResY = weightFatBean.getBmi_result().getStatus();
                                if (bmiResY == 1) {
                                    tvFatItemBmiRes.setTextColor(getResources().getColor(R.color.color_32C532));
                                } else if (bmiResY == 2) {
                                    tvFatItemBmiRes.setTextColor(getResources().getColor(R.color.color_597CF0));
                                } else if (bmiResY == 3) {
                                    tvFatItemBmiRes.setTextColor(getResources().getColor(R.color.color_e30000));
                                } else {
                                    tvFatItemBmiRes.setTextColor(getResources().getColor(R.color.color_e50006));
                                }
                            }
                            if (weightFatBean.getAxunge_result() != null) {
                                tvFatItemIndexRes.setText(weightFatBean.getAxunge_result().getResult());
                                int axunge_result = weightFatBean.getAxunge_result().getStatus();
                                if (axunge_result == 1) {
                                    tvFatItemIndexRes.setTextColor(getResources().getColor(R.color.color_32C532));
                                } else if (axunge_result == 2) {
                                    tvFatItemIndexRes.setTextColor(getResources().getColor(R.color.color_597CF0));
                                } else if (axunge_result == 3) {
                                    tvFatItemIndexRes.setTextColor(getResources().getColor(R.color.color_e30000));
                                } else {
                                    tvFatItemIndexRes.setTextColor(getResources().getColor(R.color.color_e50006));
                                }
                            }

                            if (weightFatBean.getBmi_weight_result() != null) {
                                tvFatItemWeightRes.setText(weightFatBean.getBmi_weight_result().getResult());
                                int bmi_weight_result = weightFatBean.getBmi_weight_result().getStatus();
                                if (bmi_weight_result == 1) {
                                    tvFatItemWeightRes.setTextColor(getResources().getColor(R.color.color_32C532));
                                } else if (bmi_weight_result == 2) {
                                    tvFatItemWeightRes.setTextColor(getResources().getColor(R.color.color_597CF0));
                                } else if (bmi_weight_result == 3) {
                                    tvFatItemWeightRes.setTextColor(getResources().getColor(R.color.color_e30000));
                                } else {
                                    tvFatItemWeightRes.setTextColor(getResources().getColor(R.color.color_e50006));
                                }
                            }
                            // The numeric fields are shown with string concatenation, so a null
                            // field appears as the text "null".
                            tvFatItemWeight.setText(weightFatBean.getWeight() + "");

                            tvFatItemBmi.setText(weightFatBean.getBmi() + "");
                            tvFatItemIndex.setText(weightFatBean.getAxunge() + "");
                            tvFatItemMuscleRate.setText(weightFatBean.getMuscle() + "");
                            tvFatItemProteinRate.setText(weightFatBean.getProtein() + "");
                            tvFatItemBasal.setText(weightFatBean.getKcal() + "");
                            tvFatItemMuscle.setText(weightFatBean.getMuscle_kg() + "");
                            tvFatItemProtein.setText(weightFatBean.getAxunge_kg() + "");
                            tvFatItemMoisture.setText(weightFatBean.getDegreasing() + "");
                            tvFatItemVisceral.setText(weightFatBean.getVisceral_fat() + "");
                            tvFatItemScore.setText(weightFatBean.getBone() + "");
                            tvFatItemAge.setText(weightFatBean.getBody_age() + "");

                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Server errors show the returned message. Both the error and the failure
                        // paths dismiss the loading dialog, just as the success path does.
                        ToastUtil.showShort(msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the entry added in onCreate, keeping ActivityManager's stack in step with
        // the activity lifecycle.
        ActivityManager.getInstance().popActivity(this);
    }

    public void setWhiteStatusBar() {
        // On API 23 and above, the status bar is made opaque and painted with getStatusBarColor.
        // Dark icons are requested when that colour is light. For example, white has luminance
        // 1.0, which is at least 0.5, so it gets dark icons. Older versions fall back to
        // initStatusBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            //设置顶部状态栏颜色为非透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getStatusBarColor());
            if (isLightColor(getStatusBarColor())) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        } else {
            initStatusBar();
        }
    }

    /**
     * 判断状态栏背景色的深浅，
     */
    private boolean isLightColor(int color) {
        // calculateLuminance returns a value from 0 to 1, and 0.5 is the cut-off between light and
        // dark.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * 设置状态栏颜色
     */
    public void initStatusBar() {
        // Used only below API 23. StatusBarUtil receives white with an alpha argument of 50.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 50);
    }


    /**
     * Subclasses can override this to change the colour that setWhiteStatusBar applies and tests
     * for lightness.
     */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }
}
