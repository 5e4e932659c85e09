/*
 * Shows a coin reward screen with two tabs. The task tab shows step progress for breakfast, lunch,
 * dinner and an all-steps total, plus sport and diet tasks, each with a claim button. The record
 * tab lists coin log entries one page at a time. onResume resets the page and starts both
 * requests. getTaskDate fills the shared task beans and the Is_get status fields, and the click
 * handlers read them to decide whether a claim may be sent and which get_way code drawGold posts.
 * After a successful claim the task data is fetched again so the buttons show the new state.
 */
package com.ixvera.healthy.ui.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.DrawRecordBean;
import com.ixvera.healthy.bean.TaskGoldBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.RecordAdapter;
import com.ixvera.healthy.ui.pop.RulePop;
import com.ixvera.healthy.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import okhttp3.Call;

/**
 * All the view fields below are filled by ButterKnife from activity_health_gold, so they can be
 * used only after BaseActivity has bound the layout.
 */
public class HealthGoldActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_goods_layout)
    TextView tvGoodsLayout;
    @BindView(R.id.view_goods_layout)
    View viewGoodsLayout;
    @BindView(R.id.ll_goods_layout)
    LinearLayout llGoodsLayout;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.view_dynamic)
    View viewDynamic;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_meal)
    ImageView ivMeal;
    @BindView(R.id.tv_home_top)
    TextView tvHomeTop;
    @BindView(R.id.view_top)
    View viewHeight;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.iv_meal1)
    ImageView ivMeal1;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.iv_meal2)
    ImageView ivMeal2;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tv_breakfast)
    TextView tvBreakFast;
    @BindView(R.id.pb_breakfast)
    ZzHorizontalProgressBar pb_breakfast;
    @BindView(R.id.tv_lunch)
    TextView tv_lunch;
    @BindView(R.id.pb_lunch)
    ZzHorizontalProgressBar pb_lunch;
    @BindView(R.id.tv_dinner)
    TextView tv_dinner;
    @BindView(R.id.pb_dinner)
    ZzHorizontalProgressBar pb_dinner;
    @BindView(R.id.iv_meal3)
    ImageView ivMeal3;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.pb)
    ZzHorizontalProgressBar pb;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_meal4)
    ImageView ivMeal4;
    @BindView(R.id.tv_breakfast_rule)
    TextView tv_breakfast_rule;
    @BindView(R.id.iv_meal5)
    ImageView ivMeal5;
    @BindView(R.id.tv_lunch_rule)
    TextView tv_lunch_rule;
    @BindView(R.id.tv_dinner_rule)
    TextView tv_dinner_rule;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.rl_record)
    RecyclerView rlRecord;
    @BindView(R.id.tv_exercise)
    TextView tv_exercise;
    @BindView(R.id.tv_exercise_ranking)
    TextView tv_exercise_ranking;
    @BindView(R.id.rel_exercise_ranking)
    RelativeLayout relExercise;
    @BindView(R.id.tv_diet)
    TextView tv_diet;
    @BindView(R.id.tv_diet_ranking)
    TextView tv_diet_ranking;
    @BindView(R.id.rel_diet_ranking)
    RelativeLayout relDiet;
    @BindView(R.id.btn_breakfast)
    Button btn_breakfast;
    @BindView(R.id.btn_lunch)
    Button btn_lunch;
    @BindView(R.id.btn_dinner)
    Button btn_dinner;
    @BindView(R.id.btn_exercise)
    Button btn_exercise;
    @BindView(R.id.btn_diet)
    Button btn_diet;
    @BindView(R.id.llyt_task)
    LinearLayout llytTask;
    @BindView(R.id.llyt_record)
    LinearLayout llytRecord;
    /**
     * Holds the coin log entries gathered across the loaded pages. After each change the whole
     * list is handed to the adapter with replaceData.
     */
    private ArrayList<DrawRecordBean.CoinLogBean> list;
    private RecordAdapter adapter;
    private RulePop rulePop;
    /**
     * These beans come from the last successful task response and stay null until one arrives; the
     * rule popup handlers return early while they are null.
     */
    private TaskGoldBean.BreakfastBean breakfast;
    private TaskGoldBean.LunchBean lunch;
    private TaskGoldBean.DinnerBean dinner;
    private TaskGoldBean.SportBean sport;
    private TaskGoldBean.DietBean diet;
    private TaskGoldBean.AllStepsBean all_steps;
    /**
     * Status copied from each bean on every task response. Per the comments in getTaskDate, 1
     * means the target is not reached, 2 means reached but not yet claimed, and 3 means already
     * claimed. Each stays null until the first response.
     */
    private Integer breakfastIs_get;
    private Integer lunchIs_get;
    private Integer dinnerIs_get;
    private Integer sportIs_get;
    private Integer dietIs_get;
    /**
     * The same status code, but for the all-steps reward. It drives the big btn and its claim
     * check in onClick.
     */
    private Integer is_get;
    /**
     * 1-based page index that getdrawRecord sends. Refresh and onResume set it to 1, load-more
     * increments it first, and a failed request rolls it back.
     */
    private int page = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_gold;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected void initView() {
        // The base initView runs first so the bound views exist before they are configured below.
        super.initView();
        list = new ArrayList<>();
        // Sizes the spacer view to the status bar height, because isStatusBarStatus returns true
        // and the header would otherwise sit under the status bar.
        viewHeight.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        rlRecord.setLayoutManager(new LinearLayoutManager(mContext));
        ClassicsHeader header = new ClassicsHeader(mContext);
        // A transparent primary colour with a white accent makes the pull-to-refresh header show
        // only its white text and arrow over the screen background.
        header.setPrimaryColor(mContext.getResources().getColor(R.color.transparent));
        header.setAccentColor(mContext.getResources().getColor(R.color.white));
        sml.setRefreshHeader(header);
        // Load-more starts off because the task tab is shown first; switching to the record tab
        // turns it on.
        sml.setEnableLoadMore(false);
        adapter = new RecordAdapter(R.layout.item_record);
        rlRecord.setAdapter(adapter);
        // The adapter is handed the empty list so the record view starts blank until the first
        // page arrives.
        adapter.replaceData(list);
        // One popup is built here and reused by every rule link, which only swaps its text with
        // setTv before showing it.
        if (rulePop == null) {
            rulePop = new RulePop(mContext);
        }
        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes back to the first record page and reloads the task data as well.
                page = 1;
                getTaskDate();
                getdrawRecord();
                // finishRefresh is called once both requests are queued, so the header closes
                // without waiting for their responses.
                sml.finishRefresh();
            }
        });
        sml.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so getdrawRecord sends the next page; its
                // error callbacks undo this step.
                page++;
                getTaskDate();
                getdrawRecord();
                sml.finishLoadMore();
            }
        });

    }

    /**
     * 记录
     */
    private void getdrawRecord() {
        // Posts the current page with ListRows set to 10. Each reply is merged into list as
        // described below.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DRAW_RECORD)
                .addParam("page", page)
                .addParam("ListRows", 10)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String o) {
                        try {
                            DrawRecordBean drawRecordBean = JSONUtils.jsonString2Bean(s, DrawRecordBean.class);
                            List<DrawRecordBean.CoinLogBean> coin_log = drawRecordBean.getCoin_log();
                            // On a later page an empty or missing coin_log ends load-more with
                            // no-more-data and returns, leaving the list and page as they are. For
                            // example, if page 3 comes back empty, page stays 3 and the footer
                            // shows no more data.
                            if (page != 1) {
                                if (coin_log == null || coin_log.size() == 0) {
                                    sml.finishLoadMoreWithNoMoreData();
                                    return;
                                }
                                // Entries from a later page are appended after those already
                                // shown.
                                list.addAll(coin_log);
                            } else {
                                // On the first page an empty reply only finishes load-more. The
                                // list is still cleared, so an empty first page leaves the record
                                // view blank.
                                if (coin_log == null || coin_log.size() == 0) {
                                    sml.finishLoadMore();
                                }
                                list.clear();
                                if (coin_log != null) {
                                    list.addAll(coin_log);
                                }
                            }
                            // The adapter always receives the whole accumulated list rather than
                            // only the new page.
                            adapter.replaceData(list);
                        } catch (Exception e) {
                            // A parse error is only logged; the list and page keep their earlier
                            // values.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Rolls back a failed load-more so the next attempt asks for the same
                        // page. For example, page 2 fails, page returns to 1, and the next
                        // load-more requests 2 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (page > 1) {
                            page--;
                        }
                        // A network failure uses the same rollback as onError, then shows the
                        // generic service error text.
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 获取数据
     */
    private void getTaskDate() {
        // A loading dialog is shown for each task request, and each of the three callbacks
        // dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.TASK_GOLD)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String o) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        try {
                            // Any null sub-bean or bad number throws into the catch below, which
                            // logs it and leaves the views that were not yet updated as they were.
                            TaskGoldBean taskGoldBean = JSONUtils.jsonString2Bean(s, TaskGoldBean.class);
                            breakfast = taskGoldBean.getBreakfast();
                            lunch = taskGoldBean.getLunch();
                            dinner = taskGoldBean.getDinner();
                            sport = taskGoldBean.getSport();
                            diet = taskGoldBean.getDiet();
                            all_steps = taskGoldBean.getAll_steps();
                            breakfastIs_get = breakfast.getIs_get();
                            lunchIs_get = lunch.getIs_get();
                            dinnerIs_get = dinner.getIs_get();
                            sportIs_get = sport.getIs_get();
                            dietIs_get = diet.getIs_get();
                            is_get = all_steps.getIs_get();
                            tvMoney.setText(taskGoldBean.getCoin() + "");
                            // Each progress bar takes its target as the max, converted through
                            // Integer.valueOf, and the steps done as progress.
                            pb.setMax(Integer.valueOf(all_steps.getAll_steps_num()));
                            pb.setProgress(all_steps.getAllSteps());
                            pb_breakfast.setMax(Integer.valueOf(breakfast.getBreakfast_steps_num()));
                            pb_breakfast.setProgress(breakfast.getBreakfastSteps());
                            pb_lunch.setMax(Integer.valueOf(lunch.getLunch_steps_num()));
                            pb_lunch.setProgress(lunch.getLunchSteps());
                            pb_dinner.setMax(Integer.valueOf(dinner.getDinner_steps_num()));
                            pb_dinner.setProgress(dinner.getDinnerSteps());
                            // The labels read done over target, for example 3000/5000 when 3000 of
                            // 5000 steps are done.
                            tvBreakFast.setText(breakfast.getBreakfastSteps() + "/" + breakfast.getBreakfast_steps_num());
                            tv_lunch.setText(lunch.getLunchSteps() + "/" + lunch.getLunch_steps_num());
                            tv_dinner.setText(dinner.getDinnerSteps() + "/" + dinner.getDinner_steps_num());
                            tv.setText(all_steps.getAllSteps() + "/" + all_steps.getAll_steps_num());

                            // Each button label is built from that task's coin count from the
                            // response. It is set again on every response, so a label changed by
                            // the claimed state is reset before the status checks below.
                            btn_breakfast.setText("领取" + breakfast.getBreakfast_coin_num() + "个");
                            btn_lunch.setText("领取" + lunch.getLunch_coin_num() + "个");
                            btn_dinner.setText("领取" + dinner.getDinner_coin_num() + "个");
                            btn_exercise.setText("领取" + sport.getSport_coin() + "个");
                            btn_diet.setText("领取" + diet.getDiet_coin() + "个");
                            tv_exercise_ranking.setText(sport.getSport_tips() + "");
                            tv_diet_ranking.setText(diet.getDiet_tips() + "");

                            btn.setText("领取" + all_steps.getAll_coin_num() + "个");
                            // Status 1 greys the button, 2 turns it blue, and 3 replaces the label
                            // with the claimed text and greys it. Any other value leaves the label
                            // from above and the previous background.
                            if (breakfastIs_get == 1) {//未达标
                                btn_breakfast.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_bfbfbf));
                            } else if (breakfastIs_get == 2) {//未领取
                                btn_breakfast.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_blue));
                            } else if (breakfastIs_get == 3) {//已领取
                                btn_breakfast.setText("已领取");
                                btn_breakfast.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_bfbfbf));
                            }
                            // Same three-way status handling as breakfast, applied to the lunch
                            // button.
                            if (lunchIs_get == 1) {//未达标
                                btn_lunch.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_bfbfbf));
                            } else if (lunchIs_get == 2) {//未领取
                                btn_lunch.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_blue));
                            } else if (lunchIs_get == 3) {//已领取
                                btn_lunch.setText("已领取");
                                btn_lunch.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_bfbfbf));
                            }
                            // Same status handling for the dinner button.
                            if (dinnerIs_get == 1) {//未达标
                                btn_dinner.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_bfbfbf));
                            } else if (dinnerIs_get == 2) {//未领取
                                btn_dinner.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_blue));
                            } else if (dinnerIs_get == 3) {//已领取
                                btn_dinner.setText("已领取");
                                btn_dinner.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_bfbfbf));
                            }
                            // Same status handling for the sport task button.
                            if (sportIs_get == 1) {//未达标
                                btn_exercise.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_bfbfbf));
                            } else if (sportIs_get == 2) {//未领取
                                btn_exercise.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_blue));
                            } else if (sportIs_get == 3) {//已领取
                                btn_exercise.setText("已领取");
                                btn_exercise.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_bfbfbf));
                            }
                            // Same status handling for the diet task button.
                            if (dietIs_get == 1) {//未达标
                                btn_diet.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_bfbfbf));
                            } else if (dietIs_get == 2) {//未领取
                                btn_diet.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_blue));
                            } else if (dietIs_get == 3) {//已领取
                                btn_diet.setText("已领取");
                                btn_diet.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_bfbfbf));
                            }
                            // The all-steps button follows the same 1, 2, 3 status rule as the
                            // meal buttons.
                            if (is_get == 1) {//全部领取  未达标
                            btn.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_bfbfbf));
                        }else if(is_get == 2){//全部领取  未领取
                            btn.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_blue));
                    }else if(is_get == 3){//全部领取  已领取
                        btn.setText("已领取");
                        btn.setBackground(mContext.getDrawable(R.drawable.llyt_meal_shape_bfbfbf));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                // The loading dialog is closed on a server error as well, so it never stays on
                // screen after a reply.
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The dialog is also closed on a network failure before the generic error toast is
                // shown.
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the status and records are fetched again after
        // leaving and coming back.
        super.onResume();
        // The page is reset so the record list reloads from its first page rather than the last
        // one loaded.
        page = 1;
        getdrawRecord();
        getTaskDate();
    }


    @OnClick({R.id.btn_breakfast, R.id.btn_lunch, R.id.btn_dinner, R.id.btn_exercise, R.id.btn_diet, R.id.rl_back, R.id.tv_breakfast_rule,
            R.id.ll_goods_layout, R.id.tv_dinner_rule, R.id.ll_dynamic, R.id.tv_lunch_rule, R.id.tv_exercise, R.id.tv_diet,
            R.id.rel_diet_ranking, R.id.rel_exercise_ranking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.tv_diet://瘦身达人玩法
                if (diet == null) return;
                rulePop.setTv(diet.getDiet_king_rules() + "");
                rulePop.showPopupWindow();
                break;
            case R.id.tv_exercise://运动达人玩法
                if (sport == null) return;
                rulePop.setTv(sport.getMotion_king_rules() + "");
                rulePop.showPopupWindow();
                break;
            case R.id.ll_goods_layout://任务
                // The task tab turns load-more off because the record list is hidden there.
                sml.setEnableLoadMore(false);
                llytTask.setVisibility(View.VISIBLE);
                llytRecord.setVisibility(View.GONE);
                // clearState unbolds both tabs and hides both underlines, and the lines after it
                // then highlight only the chosen tab.
                clearState();
                tvGoodsLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewGoodsLayout.setVisibility(View.VISIBLE);
                tvGoodsLayout.setTextColor(getResources().getColor(R.color.color_333333));
                tvDynamic.setTextColor(getResources().getColor(R.color.color_666666));
                break;
            case R.id.ll_dynamic://记录
                // Load-more is turned on only while the record list is visible.
                sml.setEnableLoadMore(true);
                llytTask.setVisibility(View.GONE);
                llytRecord.setVisibility(View.VISIBLE);
                clearState();
                tvDynamic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewDynamic.setVisibility(View.VISIBLE);
                tvDynamic.setTextColor(getResources().getColor(R.color.color_333333));
                tvGoodsLayout.setTextColor(getResources().getColor(R.color.color_666666));
                break;
            case R.id.tv_breakfast_rule:
                if (breakfast == null) return;
                rulePop.setTv(breakfast.getBreakfast_rules() + "");
                rulePop.showPopupWindow();
                break;
            case R.id.tv_lunch_rule:
                if (lunch == null) return;
                rulePop.setTv(lunch.getLunch_rules() + "");
                rulePop.showPopupWindow();
                break;
            case R.id.tv_dinner_rule:
                if (dinner == null) return;
                rulePop.setTv(dinner.getDinner_rules() + "");
                rulePop.showPopupWindow();
                break;
            case R.id.btn_breakfast://早餐领取
                // A claim does nothing until the status is loaded. Status 1 shows the not-reached
                // toast, while statuses 2 and 3 both go on to drawGold.
                if (breakfastIs_get == null) return;
                if (breakfastIs_get == 1) {
                    ToastUtil.show("您未达标，不可领取哦");
                    return;
                }
                // Way code 1 stands for breakfast, per the drawGold comment, and is sent with the
                // coin count from the bean.
                drawGold(1, breakfast.getBreakfast_coin_num());
                break;
            case R.id.btn_lunch://午餐领取
                if (lunchIs_get == null) return;
                if (lunchIs_get == 1) {
                    ToastUtil.show("您未达标，不可领取哦");
                    return;
                }
                // Way code 2 stands for lunch and is sent with that bean's coin count.
                drawGold(2, lunch.getLunch_coin_num());
                break;
            case R.id.btn_dinner://晚餐领取
                if (dinnerIs_get == null) return;
                if (dinnerIs_get == 1) {
                    ToastUtil.show("您未达标，不可领取哦");
                    return;
                }
                // Way code 3 stands for dinner.
                drawGold(3, dinner.getDinner_coin_num());
                break;
            case R.id.btn_exercise://运动达人领取
                if (sportIs_get == null) return;
                if (sportIs_get == 1) {
                    ToastUtil.show("您未达标，不可领取哦");
                    return;
                }
                // Way code 4 stands for sport and sends the sport coin count.
                drawGold(4, sport.getSport_coin());
                break;
            case R.id.btn_diet://瘦身达人领取
                if (dietIs_get == null) return;
                if (dietIs_get == 1) {
                    ToastUtil.show("您未达标，不可领取哦");
                    return;
                }
                // Way code 5 stands for diet and sends the diet coin count.
                drawGold(5, diet.getDiet_coin());
                break;
        }
    }

    /**
     * Posts the way code and coin count. On success it shows the reply message o as a toast and
     * reloads the task data so the button states update. On error or failure it only shows a toast
     * and does not reload.
     */
    public void drawGold(int i, Object coin_num) {//get_way = 1 早餐领取  2午餐领取 3晚餐领取  4运动领  5 饮食领取  6 全部领取  
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DRAW_GOLD)
                .addParam("get_way", i)
                .addParam("coin_num", coin_num)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String o) {
                        try {
                            ToastUtil.show(o);
                            // Reloading after a claim is what turns the claimed button grey with
                            // the claimed label, since the button states are set only in
                            // getTaskDate.
                            getTaskDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void clearState() {
        // Clears the highlight from both tabs, so the caller must then bold and underline exactly
        // one of them.
        tvGoodsLayout.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // INVISIBLE rather than GONE keeps the underline's space, so the tab labels do not shift
        // when switching.
        viewGoodsLayout.setVisibility(View.INVISIBLE);
        tvDynamic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        viewDynamic.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.btn, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rule://全部领取规则
                // Shows the all-steps rules in the shared popup.
                rulePop.setTv(all_steps.getAll_coin_rules() + "");
                rulePop.showPopupWindow();
                break;
            case R.id.btn://全部领取
                // Status 1 blocks the claim with a toast; any other status sends way code 6 with
                // the all-steps coin count.
                if (is_get == 1) {
                    ToastUtil.show("您未达标，不可领取哦");
                    return;
                }
                drawGold(6,all_steps.getAll_coin_num());
                break;
        }
    }
}
