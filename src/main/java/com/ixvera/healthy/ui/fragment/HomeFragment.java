/*
 * Drives the app's home screen: each resume posts for the home summary and fills the banner, the
 * diet and step scores and ranks, the diet tip and the unpaid-order panel, then chains two GET
 * requests, one for an over-standard advice check and one for the latest push messages. The
 * unpaid-order line and the advice line share textList, which the vertical ticker shows and its
 * click handler indexes by position, so the list must be rebuilt in the order getData and
 * overStandardDesc use. Tapping the unpaid line fetches open orders and opens a payment sheet:
 * WeChat and Alipay pay at once, while balance and food-card payment go through a password screen
 * whose entry comes back as an EventBus MessageEvent. A successful payment clears the stored order
 * and plate numbers and starts a pull-to-refresh, which reloads the summary.
 */
package com.ixvera.healthy.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.fizzo.watch.Fw;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.MainActivity;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseFragment;
import com.ixvera.healthy.bean.BannerBean;
import com.ixvera.healthy.bean.CauseBean;
import com.ixvera.healthy.bean.HomeMessBean;
import com.ixvera.healthy.bean.MessageEvent;
import com.ixvera.healthy.bean.OrderBean;
import com.ixvera.healthy.bean.OverproofBean;
import com.ixvera.healthy.bean.QRcodeBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.ChangePayPasswordActivity;
import com.ixvera.healthy.ui.activity.EasyCaptureActivity;
import com.ixvera.healthy.ui.activity.HealthDietScoreActivity;
import com.ixvera.healthy.ui.activity.HealthGoldActivity;
import com.ixvera.healthy.ui.activity.HealthRestaurantActivity;
import com.ixvera.healthy.ui.activity.ScienceDietTipActivity;
import com.ixvera.healthy.ui.activity.ShopActivity;
import com.ixvera.healthy.ui.activity.TodayExerciseActivity;
import com.ixvera.healthy.ui.activity.archives.HealthRecordActivity;
import com.ixvera.healthy.ui.activity.calendar.HealthCalendarActivity;
import com.ixvera.healthy.ui.activity.mess.MessageActivity;
import com.ixvera.healthy.ui.adapter.BannerAdapter;
import com.ixvera.healthy.ui.popu.PopuQRcodeDialogUtils;
import com.ixvera.healthy.ui.popu.PopupNoPayBottomUtils;
import com.ixvera.healthy.ui.popu.RulesDialogUtils;
import com.ixvera.healthy.ui.web.AboutWebActivity;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.VerticalTextview;
import com.cuieney.sdk.rxpay.RxPay;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Views are bound in init, and the fragment stays registered with EventBus from init until
 * onDestroy, so onMessageEvent only receives events during that span.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    XBanner banner;
    LinearLayout layoutRestaurant;
    LinearLayout layoutShop;
    ImageView tvHomeTop;
    LinearLayout llytNoPay;
    LinearLayout llytDietScore;
    LinearLayout llytStation;
    LinearLayout llytInternet;
    LinearLayout layoutToday;
    LinearLayout llytStepsInternet;
    LinearLayout llytStepsStation;
    LinearLayout llyt_steps_today;
    LinearLayout layout_mood;
    TextView tvTip;
    LinearLayout layout_archives;
    SmartRefreshLayout mRefreshLayout;
    private RelativeLayout relative_mess;
    private TextView tv_mess_one;
    private TextView tv_mess_time_one;
    private RelativeLayout relative_two;
    private TextView tv_mess_two;
    private TextView tv_mess_time_two;
    LinearLayout layout_calendar;
    LinearLayout layout_delivery;
    VerticalTextview tvNoPayOrder;
    /**
     * Banner items from the last parsed summary; the banner click uses the clicked position to
     * index this list for the id passed to AboutWebActivity, so it must hold the same items that
     * setBannerData was given.
     */
    private List<BannerBean> bannerDataList = new ArrayList<>();
    TextView tvScore;
    TextView tvRankInternet;
    TextView tvRankStation;
    TextView tvDate;
    TextView tv_rank_date;
    TextView tv_steps_rank_internet;
    TextView tv_steps_rank_station;
    TextView tv_steps_today;
    TextView tv_steps_rank_date;
    private BannerAdapter bannerAdapter;
    /**
     * Id of the current diet tip, taken from diet_info.id whenever the summary carries diet info;
     * otherwise it keeps its earlier value.
     */
    private String tipId = "";

    /**
     * Unpaid orders from the last getNoPayList call, handed to the payment sheet; each successful
     * parse replaces the whole list.
     */
    private List<OrderBean> noPayOrder = new ArrayList<>();
    /**
     * Set true when the summary reports an unpaid order and false otherwise, in step with
     * MainActivity.isHaveNoPay.
     */
    private boolean isHaveOrder = false;
    /**
     * Starts true and is set false by the first summary without an unpaid order or by the first
     * getNoPayList call, and never back to true. While it is true onResume shows the loading
     * dialog and an unpaid order makes getData open the payment sheet by itself, so that pop-up
     * happens at most once per fragment instance.
     */
    private boolean isFirst = true;
    /**
     * Lines shown by tvNoPayOrder. getData clears it and adds the unpaid-order line first.
     * overStandardDesc then appends the advice line and shows the lines.
     */
    private ArrayList<CauseBean> textList = new ArrayList<>();
    /**
     * Last over-standard result from overStandardDesc; the advice line's click reads its fish,
     * meat and sports values for the rules dialog.
     */
    private OverproofBean bean;
    /**
     * 是显示还是隐藏
     */
    private boolean isShow = false;
    /**
     * Shared slot for the last Intent built by a click handler or by getIsSetPayPass; each use
     * assigns a new Intent before starting it.
     */
    Intent intent = null;


    /**
     * Creates the fragment with no arguments; all screen data is loaded later from onResume.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("==", "======22222====isConn============" + Fw.getManager().isConnected());
        // The first resume shows the loading dialog, later ones reload quietly. Neither passes
        // isRefresh, so the pull-to-refresh header is never finished from here.
        if (isFirst) {
            getData(true, false);
        } else {
            getData(false, false);
        }
    }

    /**
     * Binds every view from mRootView, which must already be inflated from getLayoutId, wires the
     * click handlers and sizes the banner. It requests no data; the first load comes from
     * onResume.
     */
    @Override
    protected void init() {
        // Paired with unregister in onDestroy. EventBus refuses to register the same subscriber
        // twice, so init must run only once per instance.
        EventBus.getDefault().register(this);//订阅事件
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        // Runs right after the lookup above because initRefreshLayout dereferences mRefreshLayout.
        initRefreshLayout();
        banner = mRootView.findViewById(R.id.home_banner);
        layoutRestaurant = mRootView.findViewById(R.id.layout_restaurant);
        layoutShop = mRootView.findViewById(R.id.layout_shop);
        tvHomeTop = mRootView.findViewById(R.id.tv_home_top);
        llytNoPay = mRootView.findViewById(R.id.llyt_no_pay);//待支付
        llytDietScore = mRootView.findViewById(R.id.llyt_diet_score);//饮食评分
        llytStation = mRootView.findViewById(R.id.llyt_station);
        llytInternet = mRootView.findViewById(R.id.llyt_internet);
        layoutToday = mRootView.findViewById(R.id.layout_today);
        llytStepsInternet = mRootView.findViewById(R.id.llyt_steps_internet);
        llytStepsStation = mRootView.findViewById(R.id.llyt_steps_station);
        llyt_steps_today = mRootView.findViewById(R.id.llyt_steps_today);//步数今日积分
        layout_mood = mRootView.findViewById(R.id.layout_mood);
        layout_archives = mRootView.findViewById(R.id.layout_archives);
        tvTip = mRootView.findViewById(R.id.tv_tip);
        relative_mess = mRootView.findViewById(R.id.relative_mess);
        tv_mess_one = mRootView.findViewById(R.id.tv_mess_one);
        tv_mess_time_one = mRootView.findViewById(R.id.tv_mess_time_one);
        relative_two = mRootView.findViewById(R.id.relative_two);
        tv_mess_two = mRootView.findViewById(R.id.tv_mess_two);
        tv_mess_time_two = mRootView.findViewById(R.id.tv_mess_time_two);
        layout_calendar = mRootView.findViewById(R.id.layout_calendar);
        layout_delivery = mRootView.findViewById(R.id.layout_delivery);
        tvNoPayOrder = mRootView.findViewById(R.id.tv_no_pay_order);

        //设置属性1.文字大小2.显示行数3.文字颜色
        tvNoPayOrder.setText(12, 5, 0xFFFFFFFF);
        // 3秒切换
        tvNoPayOrder.setTextStillTime(3000);
        //动画时间
        tvNoPayOrder.setAnimTime(300);
        //点击事件
        tvNoPayOrder.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String textStr) {
                Log.e(TAG, "onItemClick: =======type=======" + position);
                //收起待支付栏
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llytNoPay.getLayoutParams();
                // Any tap on a ticker line first collapses the panel the same way the collapse
                // branch of onClick does: isShow goes false and the right margin becomes -130 dp.
                isShow = false;
                layoutParams.setMargins(0, 0, DensityUtil.dip2px(mContext, -130), 0);
                llytNoPay.setLayoutParams(layoutParams);


                // Each line's CauseBean type tells it apart: 0 the unpaid-order line added by
                // getData, 1 the advice line appended by overStandardDesc.
                int type = textList.get(position).getType();
                // textList is read at call time, so the position refers to the list as last built
                // by getData and overStandardDesc.
                if (type == 0) {
                    // Loads the open orders and, when there are any, opens the payment sheet over
                    // them.
                    getNoPayList();
                } else if (type == 1) {
                    // Passes the fish, meat and sports values of the last over-standard result to
                    // the rules dialog; its callback does nothing.
                    RulesDialogUtils.getInstance().getCommonDialog(mContext, bean.getFish(), bean.getMeat(), bean.getSports(), new RulesDialogUtils.RulesDialogCallBack() {
                        @Override
                        public void doBack() {

                        }
                    });

                }
            }
        });

        // All of these route to onClick, which switches on the view id.
        tvHomeTop.setOnClickListener(this);
        layoutRestaurant.setOnClickListener(this);
        llyt_steps_today.setOnClickListener(this);
        layoutShop.setOnClickListener(this);
        llytNoPay.setOnClickListener(this);
        llytDietScore.setOnClickListener(this);
        tvTip.setOnClickListener(this);
        llytStation.setOnClickListener(this);
        llytInternet.setOnClickListener(this);
        layoutToday.setOnClickListener(this);
        llytStepsInternet.setOnClickListener(this);
        llytStepsStation.setOnClickListener(this);
        layout_mood.setOnClickListener(this);
        layout_archives.setOnClickListener(this);
        relative_mess.setOnClickListener(this);
        layout_calendar.setOnClickListener(this);
        layout_delivery.setOnClickListener(this);

        tvScore = mRootView.findViewById(R.id.tv_score);
        tvRankInternet = mRootView.findViewById(R.id.tv_rank_internet);
        tvRankStation = mRootView.findViewById(R.id.tv_rank_station);
        tvDate = mRootView.findViewById(R.id.tv_date);
        tv_is_unclaimed = mRootView.findViewById(R.id.tv_is_unclaimed);//未领取显示
        tv_steps_rank_internet = mRootView.findViewById(R.id.tv_steps_rank_internet);
        tv_steps_rank_station = mRootView.findViewById(R.id.tv_steps_rank_station);
        tv_steps_today = mRootView.findViewById(R.id.tv_steps_today);
        tv_rank_date = mRootView.findViewById(R.id.tv_rank_date);
        tv_steps_rank_date = mRootView.findViewById(R.id.tv_steps_rank_date);

        // The banner spans the screen width minus 32 dp and keeps a 5:3 width-to-height ratio. For
        // example, a 1080 px screen at density 3 gives 1080 − 96 = 984 px wide and 984 / 5 × 3 =
        // 590.4, cast to 590 px high.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(mContext, 32);
        layoutParams.height = (int) (layoutParams.width / 5f * 3f);
        banner.setLayoutParams(layoutParams);

        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The clicked position indexes bannerDataList, and that item's id goes to
                // AboutWebActivity as the "id" extra.
                intent = new Intent(getActivity(), AboutWebActivity.class);
                intent.putExtra("id", bannerDataList.get(position).getId());
                startActivity(intent);
            }
        });


    }

    /**
     * Load-more is switched off; a pull reloads the summary with isRefresh true, so
     * setDialogDismiss later calls finishRefresh to end the header animation.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadMore(false);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(false, true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

    }

    /**
     * 设置dialog相关
     */
    private void setDialogShow(boolean isDialogShow) {
        // Only shows the loading dialog when asked, so quiet reloads from later resumes and from a
        // pull show none.
        if (isDialogShow)
            StyledDialogUtils.getInstance().loading(getActivity());
    }

    /**
     * Closes whatever getData opened: the dialog if one was shown and the refresh header if a pull
     * started this load. Every outcome of getData calls it; a missed path would leave the dialog
     * or header up.
     */
    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isFail) {
        if (isDialogShow)
            StyledDialogUtils.getInstance().dismissLoading();
        if (isRefresh)
            mRefreshLayout.finishRefresh();
    }


    /**
     * Posts for the home summary and copies its JSON fields into the views. The two flags travel
     * into the callbacks so success, error and network failure each close exactly what was opened.
     * After the summary is applied it starts overStandardDesc, which finishes the ticker lines,
     * and getHomeMess; both are asynchronous and may complete in either order.
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_INDEX_DATA)
                .post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String o, String msg) {

                        try {
                            // Done before any parsing, so an exception further down still leaves
                            // no dialog or refresh header behind.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            initBanner(o);
                            tvRankInternet.setText(JSONUtils.getNoteJson(o, "network_rank"));
                            tvRankStation.setText(JSONUtils.getNoteJson(o, "site_rank"));
                            tvScore.setText(JSONUtils.getNoteJson(o, "diet_score"));
                            tv_steps_rank_internet.setText(JSONUtils.getNoteJson(o, "sportNetKing"));
                            tv_steps_rank_station.setText(JSONUtils.getNoteJson(o, "sportStatKing"));
                            tv_steps_today.setText(JSONUtils.getNoteJson(o, "sportScore"));

                            String isUn = JSONUtils.getNoteJson(o, "is_unclaimed");//是否有未领取

                            // Integer.valueOf on a non-numeric is_unclaimed throws, and control
                            // jumps to the catch block, skipping the rest of this update. Values
                            // other than 1 and 2 leave the badge as it was.
                            if (Integer.valueOf(isUn) == 1) { //1：显示"未领取"

                                tv_is_unclaimed.setVisibility(View.VISIBLE);
                            } else if (Integer.valueOf(isUn) == 2) {// 2：不显示"未领取"
                                tv_is_unclaimed.setVisibility(View.GONE);
                            }


                            //是否未支付
                            textList.clear();
                            // The list is cleared just above so the unpaid line, when present,
                            // sits at index 0, ahead of the advice line that overStandardDesc
                            // appends later.
                            if ("1".equals(JSONUtils.getNoteJson(o, "is_unpay_order"))) {
                                llytNoPay.setVisibility(View.VISIBLE);
                                textList.add(new CauseBean(0, "您有一笔待支付订单"));
                                MainActivity.isHaveNoPay = true;
                                isHaveOrder = true;

                                // Only the first load that sees an unpaid order opens the payment
                                // sheet by itself; getNoPayList clears isFirst, so later loads
                                // just show the ticker line.
                                if (isFirst) {
                                    getNoPayList();
                                }

                            } else {
                                // No unpaid order: isFirst is cleared, so a later unpaid order
                                // will not pop the sheet up by itself, and the stored order and
                                // plate numbers are reset to empty.
                                isFirst = false;
                                isHaveOrder = false;
                                MainActivity.isHaveNoPay = false;
                                MyApplication.mPreferenceProvider.setOrderNo("");
                                MyApplication.mPreferenceProvider.setPlateNo("");
                                llytNoPay.setVisibility(View.GONE);
                            }
                            String dietInfo = JSONUtils.getNoteJson(o, "diet_info");
                            // createtime is in seconds and is multiplied by 1000 for the
                            // millisecond formatter, e.g. 1,500 becomes 1,500,000 ms. The same
                            // formatted text fills all three date labels. A non-numeric value
                            // throws and lands in the catch block.
                            if (!TextUtils.isEmpty(dietInfo)) {
                                String createTime = JSONUtils.getNoteJson(dietInfo, "createtime");
                                tvDate.setText(DateUtils.getSecondFormatedDateTime("yyyy-MM-dd HH:mm", Long.valueOf(createTime) * 1000));
                                tv_rank_date.setText(DateUtils.getSecondFormatedDateTime("yyyy-MM-dd HH:mm", Long.valueOf(createTime) * 1000));
                                tv_steps_rank_date.setText(DateUtils.getSecondFormatedDateTime("yyyy-MM-dd HH:mm", Long.valueOf(createTime) * 1000));
                                tvTip.setText(JSONUtils.getNoteJson(dietInfo, "info"));
                                tipId = JSONUtils.getNoteJson(dietInfo, "id");
                            }
                            // Called only after textList holds just the unpaid line or nothing,
                            // because overStandardDesc appends to it and then hands the whole list
                            // to the ticker.
                            overStandardDesc();
                            getHomeMess();

                        } catch (Exception e) {
                            e.printStackTrace();
                            // On a parse failure any advice line is removed before
                            // overStandardDesc runs again, since that call appends a fresh one and
                            // would otherwise leave two. An unpaid line already added stays.
                            // getHomeMess is not called on this path.
                            for (int i = textList.size() - 1; i >= 0; i--) {
                                if (textList.get(i).getType() == 1) {
                                    textList.remove(i);
                                }
                            }
                            overStandardDesc();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Server errors and network failures close the dialog or refresh header
                        // but leave the previously shown content unchanged.
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        Log.e(TAG, "onFailure: *******111*****");
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }


    TextView tv_is_unclaimed;

    /**
     * Fetches the push log and shows its first one or two entries. An empty or unparsable list
     * hides the whole message block; a missing or null second entry hides only the second row.
     * Errors and failures are only logged, so the block keeps its last state.
     */
    private void getHomeMess() {

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.JPUSH_LOG)
                .get()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String o, String msg) {
                        Log.e("TAG", "onSuccess: ========o==000====" + o);
                        List<HomeMessBean> homeMessBean = JSONUtils.jsonString2Beans(o, HomeMessBean.class);

                        if (homeMessBean != null && homeMessBean.size() > 0) {
                            relative_mess.setVisibility(View.VISIBLE);

                            HomeMessBean messBean = homeMessBean.get(0);
                            if (messBean != null) {
                                tv_mess_one.setText(messBean.getContent());
                                tv_mess_time_one.setText(messBean.getCreate_time());
                            }
                            if (homeMessBean.size() > 1) {
                                relative_two.setVisibility(View.VISIBLE);

                                HomeMessBean messBeanTwo = homeMessBean.get(1);
                                if (messBeanTwo != null) {
                                    tv_mess_two.setText(messBeanTwo.getContent());
                                    tv_mess_time_two.setText(messBeanTwo.getCreate_time());
                                } else {
                                    relative_two.setVisibility(View.GONE);
                                }
                            } else {
                                relative_two.setVisibility(View.GONE);
                            }

                        } else {
                            relative_mess.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("TAG", "onError: ========msg==000====" + msg);

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("TAG", "onFailure: ========e==000====" + e.toString());

                    }
                });


    }


    /**
     * Fetches the over-standard result into bean and appends the advice line when fish or meat is
     * above zero; sports alone never adds it. It then shows the ticker with whatever textList
     * holds: hidden when empty, still for one line, auto-scrolling for more. A null result throws
     * inside the try and is only printed, leaving the panel as getData set it; errors and failures
     * are ignored.
     */
    private void overStandardDesc() {

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.OVER_STANDARD)
                .get()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        try {
                            bean = JSONUtils.jsonString2Bean(o, OverproofBean.class);
                            if (bean.getFish() > 0 || bean.getMeat() > 0) {
                                textList.add(new CauseBean(1, "您有一条运动建议"));
                                Log.e(TAG, "onSuccess: ======getSports======" + bean.getSports());
                            }
                            // Checks the whole list, so the panel can appear for the advice line
                            // alone even when getData hid it for lack of an unpaid order.
                            if (!textList.isEmpty()) {
                                llytNoPay.setVisibility(View.VISIBLE);
                                //设置需要轮询的数据
                                tvNoPayOrder.setTextList(textList);

                                if (textList.size() > 1) {
                                    //开始轮播
                                    tvNoPayOrder.startAutoScroll();
                                } else {
                                    //停止轮播
                                    tvNoPayOrder.stopAutoScroll();
                                }
                            } else {
                                llytNoPay.setVisibility(View.GONE);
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
     * Stops the ticker while the fragment is stopped; scrolling restarts only when
     * overStandardDesc next runs with more than one line.
     */
    @Override
    public void onStop() {
        super.onStop();
        tvNoPayOrder.stopAutoScroll();
    }

    /**
     * Replaces bannerDataList with lunbo_list from the summary when it parses, keeps the old items
     * when the parse yields null, and rebinds the banner with a new adapter on every call.
     */
    private void initBanner(String o) {
        List<BannerBean> bannerBeanList = JSONUtils.parserArray(o, "lunbo_list", BannerBean.class);
        if (bannerBeanList != null && bannerBeanList.size() >= 0) {
            bannerDataList.clear();
            bannerDataList.addAll(bannerBeanList);
        }
        bannerAdapter = new BannerAdapter(getActivity());
        banner.loadImage(bannerAdapter);
        banner.setBannerData(R.layout.item_home_page_banner, bannerDataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Dispatches by view id: most entries start an activity, the delivery entry only shows a
     * not-yet-open toast, the top image loads the user's QR code, and the unpaid panel toggles
     * between expanded and collapsed. layout_mood and layout_shop both open ShopActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_restaurant:
                startActivity(intent = new Intent(getActivity(), HealthRestaurantActivity.class));

                break;
            case R.id.layout_mood:
                startActivity(intent = new Intent(getContext(), ShopActivity.class));
                break;
            case R.id.layout_delivery:
                ToastUtil.showShort("功能暂未开放");

                break;
            case R.id.layout_shop:
                startActivity(intent = new Intent(getContext(), ShopActivity.class));
                break;
            case R.id.tv_home_top:
                getUserQRcode();
                break;
            case R.id.llyt_no_pay:
                Log.e(TAG, "onClick: ==========isShow=========" + isShow);

                //展开或收起待支付栏
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llytNoPay.getLayoutParams();
                // Expanding zeroes the margins; collapsing restores the -130 dp right margin, the
                // same value the ticker click uses, so both give the same collapsed position.
                if (!isShow) {
                    isShow = true;
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    isShow = false;
                    layoutParams.setMargins(0, 0, DensityUtil.dip2px(mContext, -130), 0);
                }
                llytNoPay.setLayoutParams(layoutParams);
                break;
            case R.id.llyt_diet_score:
                startActivity(intent = new Intent(getActivity(), HealthDietScoreActivity.class));
                break;

            case R.id.tv_tip:
                startActivity(intent = new Intent(getActivity(), ScienceDietTipActivity.class));
                break;
            case R.id.llyt_steps_today:
                startActivity(intent = new Intent(getContext(), HealthGoldActivity.class));

                break;
            case R.id.layout_today:
                startActivity(intent = new Intent(getActivity(), TodayExerciseActivity.class));
                break;
            case R.id.layout_archives:
                startActivity(intent = new Intent(getContext(), HealthRecordActivity.class));//健康档案
                break;
            case R.id.layout_calendar:
                startActivity(intent = new Intent(getContext(), HealthCalendarActivity.class));
                break;
            case R.id.relative_mess://消息
                startActivity(intent = new Intent(getContext(), MessageActivity.class));

                break;
            default:
                break;
        }

    }

    /**
     * 获取用户二维码
     */
    private void getUserQRcode() {
        // Shows the loading dialog unconditionally, and every callback path dismisses it. A null
        // parse result returns with neither a dialog nor a toast.
        StyledDialogUtils.getInstance().loading(getActivity());

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_QR_CODE)
                .post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e(TAG, "onSuccess: ====QRcode======o===" + o);
                        QRcodeBean qRcodeBean = JSONUtils.jsonString2Bean(o, QRcodeBean.class);
                        if (qRcodeBean == null) return;
                        PopuQRcodeDialogUtils.getInstance().getQRcodeDialog(getActivity(), qRcodeBean.getUser_code_img(), new PopuQRcodeDialogUtils.PopuQRcodeDialogCallBack() {
                            @Override
                            public void doWork() {

                            }
                        });

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e(TAG, "onFailure: *******222*****");
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Asks for the camera permission and, once granted, opens the capture screen with request code
     * 0x96, the code onActivityResult matches. On denial only the first denied permission decides
     * which toast appears.
     */
    private void scanCode() {
        AndPermission.with(getActivity()).permission(Manifest.permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        startActivityForResult(new Intent(getActivity(), EasyCaptureActivity.class), 0x96);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        String permission = deniedPermissions.get(0);
                        switch (permission) {
                            case Manifest.permission.CAMERA:
                                showToast("相机权限被拒绝");
                                break;
                            case Manifest.permission.ACCESS_COARSE_LOCATION:
                                showToast("定位权限被拒绝");
                                break;
                        }
                    }
                })
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result that carries data is handled; the scanned text is read from the
        // SCAN_RESULT extra.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 0x96:
                    goToEcg(data.getStringExtra("SCAN_RESULT"));
                    break;
            }
        }
    }

    private void goToEcg(String mac) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/json");
        intent.putExtra(Intent.EXTRA_TEXT, "{\"patName\":\"张三\",\"patSex\":\"男\",\"patAge\":\"18\",\"patCfg\":\"\"}");
        startActivityForResult(intent, 3);
    }

    /**
     * Balance and food-stamp amounts from the last getNoPayList response, shown in the payment
     * sheet; both are null until that call succeeds.
     */
    private String balanceMoney;
    private String footsMoney;

    /**
     * Opens the bottom payment sheet over noPayOrder with the two amounts fetched alongside it.
     * Only the two-argument doWork acts; the other callbacks do nothing.
     */
    private void showNoPayDialog() {
        PopupNoPayBottomUtils.getInstance().getShareDialog(mContext, balanceMoney, footsMoney, noPayOrder, new PopupNoPayBottomUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork() {

            }

            @Override
            public void doWork(int payType, String orderNo) {
                // Saved before branching because password payments complete later in
                // onMessageEvent, which needs both the type and the order number.
                currentPayType = payType;
                currentOrderNo = orderNo;

                if (payType == 1) {// 微信支付
                    wxPay(orderNo);
                } else if (payType == 2) { // 支付宝支付
                    aliPay(orderNo);
                } else {
                    // 余额或食光卡支付，先校验支付密码
                    currentType = payType;
                    // Types other than 1 and 2 go through the password check; onMessageEvent later
                    // treats type 3 as balance and any other as the food card.
                    getIsSetPayPass(true);
                }
            }

            @Override
            public void doBack() {

            }
        });

    }


    /**
     * 获取用户是否设置过支付密码
     */
    private void getIsSetPayPass(boolean isDialogOpen) {
        // Asks whether a pay password exists and opens ChangePayPasswordActivity with fromType 2
        // either way: type 2 to verify an existing password, type 1 to set one. A null token is
        // sent as an empty string. Server error toasts appear only when the dialog was requested,
        // while network failures always toast.
        if (isDialogOpen)
            StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SET_USER_IS_SET_PAY_PASSWORD)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String o, String msg) {
                        try {
                            if (isDialogOpen)
                                StyledDialogUtils.getInstance().dismissLoading();

                            // Only the exact string "1" counts as set; any other or missing value
                            // sends the user to set a password.
                            boolean is_set = "1".equals(JSONUtils.getNoteJson(o, "is_set"));
                            //设置过支付密码，跳转验证密码页面；没有设置过支付密码，跳转支付密码设置页面
                            intent = new Intent(mContext, ChangePayPasswordActivity.class);
                            intent.putExtra("fromType", 2);
                            if (is_set) {//设置过支付密码，跳转验证密码页面
                                intent.putExtra("type", 2); //验证密码
                            } else {//没有设置过支付密码，跳转支付密码设置页面
                                intent.putExtra("type", 1);
                            }
                            startActivity(intent);
                        } catch (Exception w) {
                            w.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (isDialogOpen)
                            StyledDialogUtils.getInstance().dismissLoading();
                        if (isDialogOpen) {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (isDialogOpen)
                            StyledDialogUtils.getInstance().dismissLoading();
                        Log.e(TAG, "onFailure: *******333*****");
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Pay type and order number chosen in the payment sheet, kept for onMessageEvent; they stay -1
     * and empty until the sheet reports a choice.
     */
    private int currentPayType = -1;
    private String currentOrderNo = "";
    private int currentType = 1;

    /**
     * 食光卡支付
     */
    private void foodPay(String orderNo, String password) {
        // Posts the order number and entered password for food-card payment. On success the stored
        // order and plate numbers are cleared and a pull-to-refresh starts 100 ms later, which
        // reloads the summary through onRefresh.
        StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_FOODPAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", orderNo)//订单编号
                .addParam("password", password)//密码
                .post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        showToast("支付成功");
                        MyApplication.mPreferenceProvider.setOrderNo("");
                        MyApplication.mPreferenceProvider.setPlateNo("");
                        new Handler().postDelayed(() ->
                                mRefreshLayout.autoRefresh()
                                , 100);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e(TAG, "onFailure: *******444*****");
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 余额支付
     */
    private void balancePay(String orderNo, String password) {
        // Same flow as foodPay against the balance endpoint; only the URL and log tag differ.
        StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_BALANCEPAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", orderNo)//订单编号
                .addParam("password", password)//密码
                .post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        showToast("支付成功");
                        MyApplication.mPreferenceProvider.setOrderNo("");
                        MyApplication.mPreferenceProvider.setPlateNo("");
                        new Handler().postDelayed(() ->
                                mRefreshLayout.autoRefresh()
                                , 100);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e(TAG, "onFailure: *******555*****");
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 微信支付
     */
    private void wxPay(String orderNo) {
        // Posts the order number to get WeChat pay parameters, then hands the raw response to
        // RxPay.
        StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_WXPAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", orderNo)
                .post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        // The outcome is observed on the main thread: true shows success, clears
                        // the stored order and plate numbers and refreshes after 100 ms; false
                        // only toasts a failure; an RxPay error is only logged, with no toast.
                        new RxPay(getActivity())
                                .requestWXpay(o)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            showToast("支付成功");
                                            MyApplication.mPreferenceProvider.setOrderNo("");
                                            MyApplication.mPreferenceProvider.setPlateNo("");
                                            new Handler().postDelayed(() ->
                                                    mRefreshLayout.autoRefresh()
                                                    , 100);
                                        } else {
                                            showToast("支付失败");
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        LogUtils.e("PaymentOrderActivity", "微信支付状态：" + throwable.getMessage());
                                    }
                                });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e(TAG, "onFailure: *******666*****");
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void aliPay(String orderNo) {
        // Mirrors wxPay with the Alipay endpoint and RxPay's Alipay request; success, failure and
        // errors are handled the same way.
        StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_ALIPAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", orderNo)
                .post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        new RxPay(getActivity())
                                .requestAlipay(o)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            showToast("支付成功");
                                            MyApplication.mPreferenceProvider.setOrderNo("");
                                            MyApplication.mPreferenceProvider.setPlateNo("");
                                            new Handler().postDelayed(() ->
                                                    mRefreshLayout.autoRefresh()
                                                    , 100);
                                        } else {
                                            showToast("支付失败");
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        LogUtils.e("PaymentOrderActivity", "支付宝支付状态：" + throwable.getMessage());
                                    }
                                });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e(TAG, "onFailure: *******777*****");
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });

    }

    /**
     * 首页待支付订单
     */
    private void getNoPayList() {

        // Cleared before the request, so the automatic pop-up from getData happens at most once
        // even when this call fails.
        isFirst = false;
        StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_ORDER_NO_PAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String o, String msg) {
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();

                            // user_info nests the balance and food-stamp amounts shown in the
                            // payment sheet.
                            String user_info = JSONUtils.getNoteJson(o, "user_info");
                            balanceMoney = JSONUtils.getNoteJson(user_info, "money");
                            footsMoney = JSONUtils.getNoteJson(user_info, "food_stamps");
                            List<OrderBean> orderBeanList = JSONUtils.parserArray(o, "order_info", OrderBean.class);
                            // A null parse keeps the previous orders; an empty list clears them
                            // and leads to the no-unpaid-order toast instead of the sheet.
                            if (orderBeanList != null && orderBeanList.size() >= 0) {
                                noPayOrder.clear();
                                noPayOrder.addAll(orderBeanList);
                            }
                            if (noPayOrder.size() > 0) {
                                showNoPayDialog();
                            } else {
                                showToast("没有未支付的订单哦");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e(TAG, "onFailure: *******888*****");
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Matches the register call in init, so no events reach this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除订阅事件
    }

    /**
     * Handles two event types posted on the default EventBus. A full password entry carries the
     * password in label and completes the pending payment for currentOrderNo: balance when
     * currentPayType is 3, the food card otherwise. An order-paid event starts the same delayed
     * refresh used after a successful payment.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.type == Const.isPayPasswordFull) {//密码输满
            if (currentPayType == 3) {//余额支付
                balancePay(currentOrderNo, messageEvent.label);
            } else {
                foodPay(currentOrderNo, messageEvent.label);
            }
        }
        if (messageEvent.type == Const.User_Order_Is_Pay) {//订单支付成功，刷新数据
            new Handler().postDelayed(() ->
                    mRefreshLayout.autoRefresh()
                    , 100);
        }
    }

}
