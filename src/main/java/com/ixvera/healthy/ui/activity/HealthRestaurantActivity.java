/*
 * Shows a diet dashboard for the user whose stored token is sent: plate food records with summed
 * weight and price, nutrient intake rows for today, week or month, and two switchable analysis
 * lists, one from server plate data and one from manually entered foods. initView binds four
 * RecyclerViews to adapters over list fields, then getHealthData fetches everything in one
 * request, refills those lists in place and notifies the adapters. The record list is filled
 * either by getRecordList for a server plate or by getDiyFoodsList for the manual entry; the plate
 * popup and the add-food flow call the same two loaders. Tab clicks only change a type field and
 * rebuild a displayed list from data already fetched. The keepManual flag links postAddFoods to
 * the next getHealthData response so that refresh keeps the manual foods on screen.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.DietAnalyzeBean;
import com.ixvera.healthy.bean.DietIntakeBean;
import com.ixvera.healthy.bean.IntakeBean;
import com.ixvera.healthy.bean.IntakeTotalBean;
import com.ixvera.healthy.bean.OverproofBean;
import com.ixvera.healthy.bean.PlatNoBean;
import com.ixvera.healthy.bean.RecordBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.supple.SuppleActivity;
import com.ixvera.healthy.ui.adapter.DietAnalyzeAdapter;
import com.ixvera.healthy.ui.adapter.HealthRestaurantRecordAdapter;
import com.ixvera.healthy.ui.popu.AddFoodDialogUtils;
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.ixvera.healthy.ui.popu.RulesDialogUtils;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.CircleImageView;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.widget.popup.BubblePopup;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import okhttp3.Call;

/**
 * mContext, TAG and showToast are not declared here and are inherited from BaseActivity; every
 * request below is enqueued with mContext, and its callbacks write straight into these fields and
 * views.
 */
public class HealthRestaurantActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.rlv_top)
    RecyclerView mRlvTop;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.rlv_bottom)
    RecyclerView mRlvBottom;
    @BindView(R.id.tv_analyze_rate)
    TextView mTvAnalyzeRate;
    @BindView(R.id.tv_analyze_weight)
    TextView mTvAnalyzeWeight;
    @BindView(R.id.tv_analyze_data1)
    TextView mTvAnalyzeData1;
    @BindView(R.id.tv_analyze_data2)
    TextView mTvAnalyzeData2;
    @BindView(R.id.rlv_intake)
    RecyclerView mRlvIntake;
    @BindView(R.id.tv_intake_today)
    TextView mTvIntakeToday;
    @BindView(R.id.tv_intake_week)
    TextView mTvIntakeWeek;
    @BindView(R.id.tv_intake_month)
    TextView mTvIntakeMonth;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.iv_down)
    ImageView mIvDown;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_choose_date)
    TextView mTvChooseDate;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollview;
    @BindView(R.id.iv_supplement)
    RoundedImageView ivSupplement;
    @BindView(R.id.iv_dishes_add)
    ImageView ivDishesAdd;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    /**
     * Renders listDietRate, which dealRateData refills from either listRate or listHeight
     * depending on analyzeType.
     */
    private DietAnalyzeAdapter dietAnalyzeAdapter;
    /**
     * Renders listRecord, which both getRecordList and getDiyFoodsList clear and refill, so when
     * both requests are in flight whichever response arrives last decides what is shown.
     */
    private HealthRestaurantRecordAdapter recordAdapter;
    private List<RecordBean> listRecord = new ArrayList<>();
    /**
     * Displayed list for the server analysis; listRate and listHeight below are the fetched
     * sources and are only copied from, never changed by a tab switch.
     */
    private List<DietAnalyzeBean> listDietRate = new ArrayList<>();
    private List<DietAnalyzeBean> listRate = new ArrayList<>();
    private List<DietAnalyzeBean> listHeight = new ArrayList<>();
    /**
     * Displayed list for the manual-food analysis, refilled by manualRateData from rateManual or
     * heightManual.
     */
    private List<DietAnalyzeBean> listManual = new ArrayList<>();
    private List<DietAnalyzeBean> rateManual = new ArrayList<>();
    private List<DietAnalyzeBean> heightManual = new ArrayList<>();
    /**
     * Per-period intake rows from the last getHealthData response; dealIntakeData turns the
     * selected one into row objects in datas.
     */
    private List<DietIntakeBean> listToday = new ArrayList<>();
    private List<DietIntakeBean> listWeek = new ArrayList<>();
    private List<DietIntakeBean> listMonth = new ArrayList<>();
    /**
     * Passed once to the server analysis adapter at construction; nothing shown here changes it
     * afterwards.
     */
    private int dataType = 1;
    /**
     * Mixed list of IntakeBean and IntakeTotalBean objects; the SlimAdapter in initView picks each
     * row's layout from the element's class.
     */
    private List<Object> datas = new ArrayList<>();
    /**
     * 1 selects the rate list and any other value the height list; starting at 1 means the rate
     * tab is the initial selection.
     */
    private int analyzeType = 1;
    /**
     * 1 shows today, 2 the week, and any other value the month, as read by dealIntakeData.
     */
    private int intakeType = 1;
    /**
     * Same meaning as analyzeType, but for the manual analysis: 1 is rate, any other value height.
     */
    private int manualType = 1;
    private SlimAdapter adapterIntake;
    /**
     * Plate choices for the popup, with the manual entry first and server plates after it; empty
     * until the first getHealthData success, which the popup click handler checks before opening.
     */
    private List<PlatNoBean> listPlat = new ArrayList<>();
    /**
     * plate_no of the last row picked in the popup; compared against the manual label to choose
     * which loader runs.
     */
    private String currentPlat = "";
    /**
     * Set by postAddFoods just before it calls getHealthData; that response clears it and skips
     * loading a record list, so the manual foods loaded by getDiyFoodsList are not replaced.
     */
    private boolean keepManual = false;
    @BindView(R.id.rlv_manual_bottom)
    RecyclerView rlvManualBottom;
    @BindView(R.id.tv_manual_rate)
    TextView tvManualRate;
    @BindView(R.id.tv_manual_weight)
    TextView tvManualWeight;
    /**
     * Second analysis adapter, over listManual, built with manualType's value at that moment (1).
     */
    private DietAnalyzeAdapter manualAdapter;
    @BindView(R.id.tv_manual_data1)
    TextView tvManualData1;
    @BindView(R.id.tv_manual_data2)
    TextView tvManualData2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_restaurant;
    }

    /**
     * Sets up the header date, the four lists and their adapters, then starts the first fetch.
     * Every adapter gets one of the list fields; later code only clears, refills and notifies
     * those lists and never assigns new list objects to the fields.
     */
    @Override
    protected void initView() {
        // Header date text comes from DateUtils.getStringDateShort; nothing below changes this
        // view again.
        mTvDate.setText(DateUtils.getStringDateShort());

        // All four lists sit inside the NestedScrollView, so their own nested scrolling is turned
        // off and the outer view does the scrolling as one page.
        mRlvTop.setNestedScrollingEnabled(false);
        mRlvIntake.setNestedScrollingEnabled(false);
        mRlvBottom.setNestedScrollingEnabled(false);
        rlvManualBottom.setNestedScrollingEnabled(false);

        mRlvTop.setLayoutManager(new LinearLayoutManager(mContext));
        recordAdapter = new HealthRestaurantRecordAdapter(R.layout.item_diet_record, listRecord);
        mRlvTop.setAdapter(recordAdapter);

        mRlvBottom.setLayoutManager(new LinearLayoutManager(mContext));
        dietAnalyzeAdapter = new DietAnalyzeAdapter(R.layout.item_diet_data_analyze, listDietRate, dataType);
        mRlvBottom.setAdapter(dietAnalyzeAdapter);

        rlvManualBottom.setLayoutManager(new LinearLayoutManager(mContext));
        manualAdapter = new DietAnalyzeAdapter(R.layout.item_diet_data_analyze, listManual, manualType);
        rlvManualBottom.setAdapter(manualAdapter);

        mRlvIntake.setLayoutManager(new LinearLayoutManager(mContext));
        // Two row types are registered, and each item is bound by the injector whose generic class
        // matches it; this is why dealIntakeData wraps each row in either IntakeBean or
        // IntakeTotalBean.
        adapterIntake = SlimAdapter.create()
                .register(R.layout.item_intake_analyze, new SlimInjector<IntakeBean>() {
                    @Override
                    public void onInject(final IntakeBean data, IViewInjector slimViewInjector) {
                        // An empty tips value shows the fixed default label written here instead
                        // of a blank field.
                        slimViewInjector.text(R.id.tv_stard, TextUtils.isEmpty(data.getTips()) ? "参考" : data.getTips());
                        slimViewInjector.text(R.id.tv_analyze_type, data.getName());
                        slimViewInjector.with(R.id.tv_analyze_rate, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView itemView) {
                                // When current or standard is empty or the literal string "0", the
                                // row shows 0% instead of the server's rate text; e.g. current "0"
                                // with standard "200" shows 0% whatever rate says.
                                if (TextUtils.isEmpty(data.getCurrent_spec()) ||
                                        data.getCurrent_spec().equals("0") ||
                                        "0".equals(data.getStandards_content()) ||
                                        TextUtils.isEmpty(data.getStandards_content())) {
                                    itemView.setText("0%");
                                } else {
                                    itemView.setText(data.getRate());
                                }
                            }
                        });

                        slimViewInjector.with(R.id.rel_left, new IViewInjector.Action<RelativeLayout>() {
                            @Override
                            public void action(RelativeLayout itemView) {
                                // True only when both values are present, neither is "0", and
                                // current is larger than standard, e.g. 250 against 200. The
                                // string checks come first so Float.valueOf is only reached with
                                // non-empty values; a true result gives the left block the
                                // highlighted background.
                                boolean isCompare = !TextUtils.isEmpty(data.getCurrent_spec()) &&
                                        !data.getCurrent_spec().equals("0") && !"0".equals(data.getStandards_content()) && !TextUtils.isEmpty(data.getStandards_content())
                                        && Float.valueOf(data.getCurrent_spec()) > Float.valueOf(data.getStandards_content());
                                if (isCompare) {
                                    itemView.setBackground(getResources().getDrawable(R.drawable.shape_bllue59_left_radius4));
                                } else {
                                    itemView.setBackground(getResources().getDrawable(R.drawable.rectange_blue_radius4));
                                }
                            }
                        });

                        slimViewInjector.with(R.id.progress_bar, new IViewInjector.Action<ProgressBar>() {
                            @Override
                            public void action(ProgressBar itemView) {
                                // Same over-standard test as the left block, repeated here because
                                // it picks the progress drawable below.
                                boolean isCompare = !TextUtils.isEmpty(data.getCurrent_spec()) &&
                                        !data.getCurrent_spec().equals("0") && !"0".equals(data.getStandards_content()) && !TextUtils.isEmpty(data.getStandards_content())
                                        && Float.valueOf(data.getCurrent_spec()) > Float.valueOf(data.getStandards_content());
                                // Progress is current divided by standard times 100, truncated by
                                // intValue: 30 against 120 gives 25, while 250 against 200 gives
                                // 125, which setProgress clamps to the bar's maximum.
                                if (TextUtils.isEmpty(data.getCurrent_spec()) ||
                                        data.getCurrent_spec().equals("0") ||
                                        "0".equals(data.getStandards_content()) ||
                                        TextUtils.isEmpty(data.getStandards_content())) {
                                    ((ProgressBar) itemView).setProgress(0);
                                } else {
                                    ((ProgressBar) itemView).setProgress(Float.valueOf((Float.valueOf(data.getCurrent_spec()) / (Float.valueOf(data.getStandards_content()))) * 100).intValue());
                                }

                                // Both branches set a drawable on every bind, so a recycled row
                                // never keeps the red drawable from a previous over-standard item.
                                if (isCompare) {
                                    itemView.setProgressDrawable(getResources().getDrawable(R.drawable.drawable_webview_red_progress));
                                } else {
                                    itemView.setProgressDrawable(getResources().getDrawable(R.drawable.drawable_webview_blue_progress));
                                }

                            }
                        });


                        // Amounts are shown as the raw server strings with a g suffix, without any
                        // rounding or unit conversion.
                        slimViewInjector.text(R.id.tv_intake_measure, data.getCurrent_spec() + "g");
                        slimViewInjector.text(R.id.tv_intake_standard, data.getStandards_content() + "g");
                    }

                })
                .register(R.layout.item_intake_analyze_total, new SlimInjector<IntakeTotalBean>() {
                    // Total rows show only the name and the current amount, with no bar,
                    // percentage or standard value.
                    @Override
                    public void onInject(IntakeTotalBean data, IViewInjector slimViewInjector) {
                        slimViewInjector.text(R.id.tv_analyze_type, data.getName());
                        slimViewInjector.with(R.id.tv_intake_measure, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView itemView) {
                                // The unit depends on the name: the one name matched literally
                                // here gets kcal, and every other total gets g.
                                if (data.getName().equals("热量")) {
                                    itemView.setText(data.getCurrent_spec() + "kcal");
                                } else {
                                    itemView.setText(data.getCurrent_spec() + "g");
                                }
                            }
                        });
                    }
                })
                .attachTo(mRlvIntake);
        // datas is handed to the adapter only once; later refreshes change datas in place and call
        // notifyDataSetChanged instead of calling updateData again.
        adapterIntake.updateData(datas).notifyDataSetChanged();

        // First and main fetch; until it succeeds listPlat stays empty and the plate selector
        // click does nothing.
        getHealthData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the whole dashboard with one POST and fans the response out to the header, plate
     * list and first record load, intake periods, server analysis and manual analysis. A null
     * stored token is sent as an empty string so the parameter is always present.
     */
    private void getHealthData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_HEALTH_DIET_DATA)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        try {
                            Log.e(TAG, "onSuccess: =========result===111=====" + result);
                            // Dismissed before any parsing, so the dialog closes even if a later
                            // step throws; the catch then only prints the stack trace, and every
                            // section after the failing one keeps its old contents.
                            StyledDialogUtils.getInstance().dismissLoading();
                            String userInfo = JSONUtils.getNoteJson(result, "user_info");
                            // The mobile number is read from the nested user_info object and
                            // passed through the masking helper before display.
                            mTvPhone.setText(CommonUtil.phoneReplaceWithStar(JSONUtils.getNoteJson(userInfo, "mobile")));

                            Log.e(TAG, "onSuccess: =======tips111=====" + JSONUtils.getNoteJson(result, "tips"));
                            mTvTips.setText(CommonUtil.phoneReplaceWithStar(JSONUtils.getNoteJson(result, "tips")));

                            // The avatar path from user_info goes through CommonUtil.getUrl before
                            // ImageUtils loads it into the circular avatar view.
                            ImageUtils.getPic(CommonUtil.getUrl(JSONUtils.getNoteJson(userInfo, "avatar")), mIvAvatar, mContext);

                            // plate_no holds the server plates; when parsing yields null, the else
                            // branch below leaves only the manual entry.
                            List<PlatNoBean> list = JSONUtils.parserArray(result, "plate_no", PlatNoBean.class);

                            Log.e(TAG, "onSuccess: ======11=======" + list);

                            // Index 0 of listPlat is always the manual entry, so the first server
                            // plate sits at index 1. With any server plate present its records are
                            // loaded, unless a manual food was just added and the manual list is
                            // already being loaded. Otherwise the screen falls back to the manual
                            // foods list.
                            if (null != list && list.size() >= 0) {
                                Log.e(TAG, "onSuccess: ======22=======" + list);
                                listPlat.clear();
                                // the manual entry always comes first in the plate list
                                listPlat.add(new PlatNoBean("手输菜品", "手输菜品", ""));
                                listPlat.addAll(list);
                                Log.e(TAG, "onSuccess: ======listPlat=======" + listPlat.size());
                                // After an add, postAddFoods has already requested the manual
                                // foods, so this response only rebuilds listPlat and clears the
                                // flag without loading records.
                                if (keepManual) {
                                    keepManual = false;
                                } else if (listPlat.size() > 1) {

                                    // Description and records come from the first server plate,
                                    // but the selector label is not changed here, so it keeps
                                    // whatever text it had.
                                    mTvDesc.setText(listPlat.get(1).getTips());
                                    getRecordList(listPlat.get(1).getOrder_no());
                                } else {
                                    mTvDesc.setText(listPlat.get(0).getTips());
                                    getDiyFoodsList();
                                }
                            } else {
                                // No plate array at all: only the manual entry is kept, the
                                // description is cleared and the manual foods are loaded.
                                Log.e(TAG, "onSuccess: ======33=======");
                                listPlat.clear();
                                listPlat.add(new PlatNoBean("手输菜品", "手输菜品", ""));
                                mTvDesc.setText("");
                                getDiyFoodsList();
                            }

                            // foods_info groups the three period arrays; today is parsed first and
                            // immediately turned into rows.
                            String mealString = JSONUtils.getNoteJson(result, "foods_info");

                            List<DietIntakeBean> todayData = JSONUtils.parserArray(mealString, "foods_spec_today", DietIntakeBean.class);

                            if (null != todayData && todayData.size() >= 0) {
                                listToday.clear();
                                listToday.addAll(todayData);
                                // dealIntakeData builds the rows from whichever period intakeType
                                // currently selects, not necessarily today.
                                dealIntakeData();
                            }

                            // Week and month lists are only stored here; they are turned into rows
                            // when dealIntakeData runs with the matching intakeType.
                            List<DietIntakeBean> weekData = JSONUtils.parserArray(mealString, "foods_spec_week", DietIntakeBean.class);

                            if (null != weekData && weekData.size() >= 0) {
                                listWeek.clear();
                                listWeek.addAll(weekData);
                            }

                            List<DietIntakeBean> monthData = JSONUtils.parserArray(mealString, "foods_spec_month", DietIntakeBean.class);

                            if (null != monthData && monthData.size() >= 0) {
                                listMonth.clear();
                                listMonth.addAll(monthData);
                            }


                            // dietary_data holds the server analysis pair: rate feeds the rate tab
                            // and height feeds the weight tab.
                            String dietaryData = JSONUtils.getNoteJson(result, "dietary_data");
                            List<DietAnalyzeBean> rateData = JSONUtils.parserArray(dietaryData, "rate", DietAnalyzeBean.class);

                            if (null != rateData && rateData.size() >= 0) {
                                listRate.clear();
                                listRate.addAll(rateData);
                                // Rebuilds the displayed analysis list for the selected tab right
                                // after the rate list is stored.
                                dealRateData();
                            }

                            List<DietAnalyzeBean> heightData = JSONUtils.parserArray(dietaryData, "height", DietAnalyzeBean.class);

                            if (null != heightData && heightData.size() >= 0) {
                                listHeight.clear();
                                listHeight.addAll(heightData);
                            }


                            // diy_foods_data carries the same rate and height pair, but for
                            // manually entered foods.
                            String manualData = JSONUtils.getNoteJson(result, "diy_foods_data");
                            List<DietAnalyzeBean> manualRateData = JSONUtils.parserArray(manualData, "rate", DietAnalyzeBean.class);

                            // Unlike the other sections, the two manual lists are only replaced
                            // when the array is non-empty, so an empty or missing array keeps the
                            // previous manual analysis.
                            if (null != manualRateData && manualRateData.size() > 0) {
                                rateManual.clear();
                                rateManual.addAll(manualRateData);
                            }

                            List<DietAnalyzeBean> manualHeightData = JSONUtils.parserArray(manualData, "height", DietAnalyzeBean.class);

                            if (null != manualHeightData && manualHeightData.size() > 0) {
                                heightManual.clear();
                                heightManual.addAll(manualHeightData);
                            }

                            // Runs even when neither manual list changed, so the manual section
                            // always matches the current manualType.
                            manualRateData();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Server-reported errors show the server's message; transport failures
                        // below show a generic string instead.
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Loads the food records of one plate, identified by order_no, into listRecord and shows their
     * summed weight and price. Error and failure only close the loading dialog, so the previous
     * records and totals stay visible.
     */
    private void getRecordList(String orderNo) {
        Log.e(TAG, "getRecordList: ===========");
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_GET_PLAT_DATA)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", orderNo)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        try {

                            StyledDialogUtils.getInstance().dismissLoading();
                            // The response body itself is the record array, not an object wrapping
                            // it.
                            List<RecordBean> list = JSONUtils.jsonString2Beans(result, RecordBean.class);
                            if (null != list && list.size() >= 0) {
                                listRecord.clear();
                                listRecord.addAll(list);
                                recordAdapter.notifyDataSetChanged();
                                Log.e(TAG, "onSuccess: ========listRecord========" + listRecord.toString());
                                // Weight is summed from total_num as whole numbers and price from
                                // total_price as doubles, skipping empty fields; e.g. records with
                                // 120 and 80 and prices 12.5 and 8 show 200 and 20.50.
                                int weight = 0;
                                double money = 0;
                                for (int i = 0; i < listRecord.size(); i++) {
                                    // A value such as "12.5" in total_num makes Integer.valueOf
                                    // throw; the catch absorbs it after listRecord is already
                                    // updated, so the two total labels keep their previous text.
                                    if (!TextUtils.isEmpty(listRecord.get(i).getTotal_num())) {
                                        weight = weight + Integer.valueOf(listRecord.get(i).getTotal_num());
                                    }

                                    if (!TextUtils.isEmpty(listRecord.get(i).getTotal_price())) {
                                        money = money + Double.valueOf(listRecord.get(i).getTotal_price());
                                    }
                                }

                                Log.e(TAG, "onSuccess: ========weight========" + weight);
                                Log.e(TAG, "onSuccess: ========money========" + money);

                                mTvWeight.setText(weight + "");
                                // %.2f always shows two decimals, so a sum of 20.5 appears as
                                // 20.50.
                                mTvMoney.setText(String.format("%.2f", money));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    /**
     * Loads the manually entered foods with a GET that sends no token and no plate into the same
     * listRecord and total labels that getRecordList uses. Errors are only logged and the dialog
     * closed, so the earlier records remain.
     */
    private void getDiyFoodsList() {

        Log.e(TAG, "getDiyFoodsList: =============");
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DIY_FOODS)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        try {

                            Log.e(TAG, "onSuccess: ======o==77=====" + result);
                            StyledDialogUtils.getInstance().dismissLoading();

                            List<RecordBean> list = JSONUtils.jsonString2Beans(result, RecordBean.class);

                            if (null != list && list.size() >= 0) {
                                listRecord.clear();
                                listRecord.addAll(list);
                                recordAdapter.notifyDataSetChanged();
                                Log.e(TAG, "onSuccess: ========listRecord========" + listRecord);
                                int weight = 0;
                                double money = 0;
                                // Same totalling as getRecordList except that weight comes from
                                // each record's weight field instead of total_num; e.g. weights
                                // 150 and 50 with prices 6 and 4.5 show 200 and 10.50.
                                for (int i = 0; i < listRecord.size(); i++) {
                                    if (!TextUtils.isEmpty(listRecord.get(i).getWeight())) {
                                        weight = weight + Integer.valueOf(listRecord.get(i).getWeight());
                                    }

                                    if (!TextUtils.isEmpty(listRecord.get(i).getTotal_price())) {
                                        money = money + Double.valueOf(listRecord.get(i).getTotal_price());
                                    }
                                }

                                Log.e(TAG, "onSuccess: ========weight========" + weight);

                                mTvWeight.setText(weight + "");
                                mTvMoney.setText(String.format("%.2f", money));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "onError: =====msg=====" + msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "onFailure: =====msg=====");
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    /**
     * Copies the selected source into listDietRate rather than handing the adapter another list,
     * so the adapter keeps the same list object and the sources stay unchanged.
     */
    private void dealRateData() {
        if (analyzeType == 1) {
            listDietRate.clear();
            listDietRate.addAll(listRate);
            dietAnalyzeAdapter.notifyDataSetChanged();
        } else {
            listDietRate.clear();
            listDietRate.addAll(listHeight);
            dietAnalyzeAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Same copy pattern as dealRateData for the manual section, with a single notify after either
     * branch.
     */
    private void manualRateData() {
        if (manualType == 1) {
            listManual.clear();
            listManual.addAll(rateManual);
        } else {
            listManual.clear();
            listManual.addAll(heightManual);
        }

        manualAdapter.notifyDataSetChanged();


    }

    /**
     * Rebuilds datas from the period chosen by intakeType, copying each DietIntakeBean field by
     * field into the class whose row layout it needs. The server order is kept, so total rows and
     * nutrient rows may alternate.
     */
    private void dealIntakeData() {

        datas.clear();
        List<DietIntakeBean> myData = new ArrayList<>();

        if (intakeType == 1) {
            myData.addAll(listToday);
        } else if (intakeType == 2) {
            myData.addAll(listWeek);
        } else {
            myData.addAll(listMonth);
        }

        for (int i = 0; i < myData.size(); i++) {
            // type "1" rows are totals, the rest are per-nutrient rows with a progress bar
            if (myData.get(i).getType().equals("1")) {
                IntakeTotalBean totalBean = new IntakeTotalBean();
                totalBean.setCurrent_spec(myData.get(i).getCurrent_spec());
                totalBean.setId(myData.get(i).getId());
                totalBean.setName(myData.get(i).getName());
                totalBean.setStandards_content(myData.get(i).getStandards_content());
                totalBean.setSort(myData.get(i).getSort());
                totalBean.setRate(myData.get(i).getRate());
                totalBean.setType(myData.get(i).getType());
                totalBean.setTips(myData.get(i).getTips());
                datas.add(totalBean);

            } else {
                IntakeBean intakeBean = new IntakeBean();
                intakeBean.setCurrent_spec(myData.get(i).getCurrent_spec());
                intakeBean.setId(myData.get(i).getId());
                intakeBean.setName(myData.get(i).getName());
                intakeBean.setStandards_content(myData.get(i).getStandards_content());
                intakeBean.setSort(myData.get(i).getSort());
                intakeBean.setRate(myData.get(i).getRate());
                intakeBean.setType(myData.get(i).getType());
                intakeBean.setTips(myData.get(i).getTips());
                datas.add(intakeBean);
            }
        }

        // One full refresh after the loop; the adapter already holds datas from initView.
        adapterIntake.notifyDataSetChanged();

    }

    private void setData() {


        for (int i = 0; i < 6; i++) {
            listDietRate.add(new DietAnalyzeBean());
        }

        for (int i = 0; i < 3; i++) {
            listRecord.add(new RecordBean());
        }

        for (int i = 0; i < 10; i++) {
            datas.add(new IntakeBean());
        }

        for (int i = 0; i < 5; i++) {
            datas.add(new IntakeTotalBean());
        }
    }


    /**
     * The three tab groups share one pattern: set the type field, rebuild the displayed list,
     * reset the whole group to the unselected style, then highlight the clicked tab. The reset has
     * to come first, or it would undo the highlight.
     */
    @OnClick({R.id.iv_down, R.id.tv_tips, R.id.tv_analyze_rate, R.id.tv_analyze_weight, R.id.tv_intake_today, R.id.tv_intake_week, R.id.tv_intake_month, R.id.iv_supplement, R.id.iv_dishes_add, R.id.tv_choose_date, R.id.tv_manual_weight, R.id.tv_manual_rate, 2131297700})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_down:
            case R.id.tv_choose_date: {

                // listPlat stays empty until getHealthData succeeds; returning here avoids opening
                // a bubble with no rows.
                if (listPlat.size() == 0) return;

                showPlanListWindow();
            }
            break;
            case R.id.tv_tips:

                // Tapping the tips text opens the meal choice screen; nothing here reloads when it
                // returns.
                startActivity(new Intent(mContext, ChooseMealActivity.class));

                break;
            case R.id.tv_analyze_rate:
                analyzeType = 1;
                // Each analysis tab also swaps which of the two header labels is visible, keeping
                // exactly one of them shown.
                mTvAnalyzeData1.setVisibility(View.VISIBLE);
                mTvAnalyzeData2.setVisibility(View.GONE);
                dealRateData();
                setWhiteBackground(2);
                mTvAnalyzeRate.setBackgroundResource(R.drawable.shape_blue59_raduis14);
                mTvAnalyzeRate.setTextColor(getResources().getColor(R.color.white));

                break;
            case R.id.tv_analyze_weight:
                analyzeType = 2;
                mTvAnalyzeData1.setVisibility(View.GONE);
                mTvAnalyzeData2.setVisibility(View.VISIBLE);
                dealRateData();
                setWhiteBackground(2);
                mTvAnalyzeWeight.setBackgroundResource(R.drawable.shape_blue59_raduis14);
                mTvAnalyzeWeight.setTextColor(getResources().getColor(R.color.white));

                break;
            case R.id.tv_intake_today:
                intakeType = 1;
                dealIntakeData();
                setWhiteBackground(1);
                mTvIntakeToday.setBackgroundResource(R.drawable.shape_blue59_raduis14);
                mTvIntakeToday.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_intake_week:
                intakeType = 2;
                dealIntakeData();
                setWhiteBackground(1);
                mTvIntakeWeek.setBackgroundResource(R.drawable.shape_blue59_raduis14);
                mTvIntakeWeek.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_intake_month:
                intakeType = 3;
                dealIntakeData();
                setWhiteBackground(1);
                mTvIntakeMonth.setBackgroundResource(R.drawable.shape_blue59_raduis14);
                mTvIntakeMonth.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.iv_supplement:
                startActivity(new Intent(mContext, SuppleActivity.class));
                break;
            case R.id.iv_dishes_add:


                // In the add-food dialog, doWork submits the chosen food id, name and weight,
                // doState opens the description popup, and doBack does nothing.
                AddFoodDialogUtils.getInstance().getCommonDialog(mContext, new AddFoodDialogUtils.AddFoodDialogCallBack() {
                    @Override
                    public void doWork(String foodsId, String foodsName, String dateWeight) {
                        postAddFoods(foodsId, foodsName, dateWeight);
                    }

                    @Override
                    public void doState() {
                        addFoodsDesc();
                    }

                    @Override
                    public void doBack() {

                    }
                });
                break;
            case R.id.tv_manual_rate: {
                manualType = 1;
                // Mirrors the analysis tabs for the manual section; group 3 of setWhiteBackground
                // resets only these two tabs.
                tvManualData1.setVisibility(View.VISIBLE);
                tvManualData2.setVisibility(View.GONE);
                manualRateData();
                setWhiteBackground(3);
                tvManualRate.setBackgroundResource(R.drawable.shape_blue59_raduis14);
                tvManualRate.setTextColor(getResources().getColor(R.color.white));
            }
            break;
            case R.id.tv_manual_weight: {
                manualType = 2;
                tvManualData1.setVisibility(View.GONE);
                tvManualData2.setVisibility(View.VISIBLE);
                manualRateData();
                setWhiteBackground(3);
                tvManualWeight.setBackgroundResource(R.drawable.shape_blue59_raduis14);
                tvManualWeight.setTextColor(getResources().getColor(R.color.white));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Fetches the add-food description and passes the raw response body to the shared popup
     * helper. Both popup callbacks are empty, so closing the popup changes nothing on this screen.
     */
    private void addFoodsDesc() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_FOODS_DESC)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        try {
                            Log.e("TAG", "onSuccess: ========o==88====" + result);
                            StyledDialogUtils.getInstance().dismissLoading();
                            PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 27, result, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                                @Override
                                public void doWork() {

                                }

                                @Override
                                public void doBack() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    private void overStandardDesc() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.OVER_STANDARD)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        try {

                            Log.e("TAG", "onSuccess: ========o==99====" + result);

                            OverproofBean bean = JSONUtils.jsonString2Bean(result, OverproofBean.class);

                            if (bean.getFish() > 0 || bean.getMeat() > 0) {

                                Log.e(TAG, "onSuccess: ======getSports======" + bean.getSports());

                                RulesDialogUtils.getInstance().getCommonDialog(mContext, bean.getFish(), bean.getMeat(), bean.getSports(), new RulesDialogUtils.RulesDialogCallBack() {
                                    @Override
                                    public void doBack() {

                                    }
                                });
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Posts the chosen food and weight without a token. On success it switches the screen to the
     * manual entry and refreshes with two requests: getDiyFoodsList fills the records, and
     * getHealthData rebuilds the plate list and the other sections without loading plate records
     * over the manual ones.
     */
    private void postAddFoods(String foodsId, String foodsName, String weight) {

        // onSuccess does not dismiss this dialog; the two follow-up requests each show the loading
        // dialog and dismiss it in their own callbacks.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_FOODS)
                .post()
                .addParam("foods_id", foodsId)
                .addParam("foods_name", foodsName)
                .addParam("weight", weight)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        try {

                            Log.e("TAG", "onSuccess: ========o==55====" + result);

                            ToastUtil.showShort("添加成功");
                            // listPlat holds only the manual entry until the getHealthData
                            // response adds the server plates back.
                            listPlat.clear();
                            listPlat.add(new PlatNoBean("手输菜品", "手输菜品", ""));
                            mTvChooseDate.setText("手输菜品");
                            mTvDesc.setText("");
                            // Must be set before getHealthData is called, because that response
                            // checks the flag and then clears it.
                            keepManual = true;
                            getDiyFoodsList();
                            getHealthData();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });

    }

    /**
     * Builds a popup listing listPlat, with one inflated row per plate, anchored below mIvDown.
     * Choosing a row shows its plate_no and tips, closes the popup, then loads records: the manual
     * label goes to getDiyFoodsList and any other plate to getRecordList with that plate's
     * order_no.
     */
    private void showPlanListWindow() {


        // The bubble layout is inflated again on every call, so the rows always reflect the
        // current listPlat.
        View bubbleView = LayoutInflater.from(mContext).inflate(R.layout.popup_bubble_plat, null);

        LinearLayout lltPlat=bubbleView.findViewById(R.id.llyt_plat);

        lltPlat.removeAllViews();

        BubblePopup bubblePopup = new BubblePopup(mContext, bubbleView);
        bubblePopup.showAnim(new BaseAnimatorSet() {
            @Override
            public void setAnimation(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_show));
            }
        });

        for (int i=0;i<listPlat.size();i++){

            View view= LayoutInflater.from(mContext).inflate(R.layout.view_plat,null);
            TextView tv=view.findViewById(R.id.tv_plat);
            tv.setText(listPlat.get(i).getPlate_no());

            View viewBottom=view.findViewById(R.id.view_bottom);

            // The divider is hidden only on the last row; when only the manual entry exists, its
            // single row has none.
            if (i==listPlat.size()-1){
                viewBottom.setVisibility(View.GONE);
            }else {
                viewBottom.setVisibility(View.VISIBLE);
            }

            // Copied into a final local so each click listener keeps its own row's index.
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPlat=listPlat.get(finalI).getPlate_no();
                    mTvChooseDate.setText(currentPlat);
                    mTvDesc.setText(listPlat.get(finalI).getTips());

                    bubblePopup.dismiss();
                    // Rows are told apart only by the plate_no text, so a server plate whose
                    // plate_no equals the manual label would load the manual foods.
                    if (!currentPlat.equals("手输菜品")){
                        getRecordList(listPlat.get(finalI).getOrder_no());
                    }else {
                        getDiyFoodsList();
                    }

                }
            });

            lltPlat.addView(view);

        }

        // A zero-size triangle and a transparent bubble colour leave only the row layout visible,
        // placed below mIvDown.
        bubblePopup.anchorView(mIvDown)

                .triangleWidth(0)
                .triangleHeight(0)
                .bubbleColor(getResources().getColor(R.color.transparent))
                .gravity(Gravity.BOTTOM)

                .show();


    }

    /**
     * Resets one tab group to the white, grey-text unselected style: 1 covers the intake periods,
     * 2 the server analysis tabs and 3 the manual analysis tabs, and any other value does nothing.
     * Callers highlight the chosen tab afterwards.
     */
    private void setWhiteBackground(int type) {
        if (type == 1) {
            mTvIntakeToday.setBackgroundResource(R.drawable.shape_white_raduis14);
            mTvIntakeToday.setTextColor(getResources().getColor(R.color.color_999));

            mTvIntakeWeek.setBackgroundResource(R.drawable.shape_white_raduis14);
            mTvIntakeWeek.setTextColor(getResources().getColor(R.color.color_999));
            mTvIntakeMonth.setBackgroundResource(R.drawable.shape_white_raduis14);
            mTvIntakeMonth.setTextColor(getResources().getColor(R.color.color_999));
        } else if (type == 2) {
            mTvAnalyzeRate.setBackgroundResource(R.drawable.shape_white_raduis14);
            mTvAnalyzeRate.setTextColor(getResources().getColor(R.color.color_999));

            mTvAnalyzeWeight.setBackgroundResource(R.drawable.shape_white_raduis14);
            mTvAnalyzeWeight.setTextColor(getResources().getColor(R.color.color_999));
        } else if (type == 3) {
            tvManualRate.setBackgroundResource(R.drawable.shape_white_raduis14);
            tvManualRate.setTextColor(getResources().getColor(R.color.color_999));

            tvManualWeight.setBackgroundResource(R.drawable.shape_white_raduis14);
            tvManualWeight.setTextColor(getResources().getColor(R.color.color_999));
        }
    }
}
