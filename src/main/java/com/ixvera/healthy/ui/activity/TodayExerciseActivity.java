/*
 * Shows the day's step counts as four animated rings (the whole day and after each of three meals)
 * above a ranking list, all loaded from one POST request, while a second POST fetches the user's
 * profile. initView sets up the list and calls initDate, which sends both requests and sets the
 * row click handler; pull-to-refresh calls initDate again. The profile stored in bean is read
 * later by the iv_go handler, which opens the workout screen only when a matching band is
 * connected and the profile has arrived. onDestroy releases the four ring views.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fizzo.watch.Fw;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.PersonalMessageBean;
import com.ixvera.healthy.bean.TodayExerciseBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.StepRankingAdapter;
import com.ixvera.healthy.utils.AlertDialog;
import com.ixvera.healthy.widget.CircleProgressView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 每日运动
 */

public class TodayExerciseActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTit;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.view_top)
    View viewHeight;
    @BindView(R.id.rcl_ranking)
    RecyclerView rclRanking;

    @BindView(R.id.today_progress)
    CircleProgressView circle_progress;
    @BindView(R.id.tv_today_progress)
    TextView tvPro;

    @BindView(R.id.breakfast_progress)
    CircleProgressView breakfast_progress;
    @BindView(R.id.tv_breakfast_progress)
    TextView tv_breakfast_progress;

    @BindView(R.id.lunch_progress)
    CircleProgressView lunch_progress;
    @BindView(R.id.tv_lunch_progress)
    TextView tv_lunch_progress;

    @BindView(R.id.dinner_progress)
    CircleProgressView dinner_progress;
    @BindView(R.id.tv_dinner_progress)
    TextView tv_dinner_progress;

    @BindView(R.id.iv_go)
    ImageView ivGo;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    /**
     * Profile from the PERSONAL_MESSAGE request. It stays null until that request succeeds, and
     * onClick does nothing while it is null.
     */
    private PersonalMessageBean bean;
    /**
     * Read in the success handler to choose whether rows replace list or extend it; only the value
     * 1 clears it first.
     */
    private int page = 1;
    /**
     * Backing rows for the ranking adapter, handed to it through replaceData after each successful
     * load.
     */
    private ArrayList<TodayExerciseBean.SportInfoBean> list;
    private StepRankingAdapter rankingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_exercise;
    }


    @Override
    protected void initView() {
        super.initView();
        centerTit.setText("每日运动");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sizes the top spacer to the status bar height so the title row sits below the status
        // bar.
        viewHeight.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);

        rclRanking.setLayoutManager(new LinearLayoutManager(mContext));
        list = new ArrayList<TodayExerciseBean.SportInfoBean>();
        rankingAdapter = new StepRankingAdapter(R.layout.item_ranking);
        rclRanking.setAdapter(rankingAdapter);

        // Gives the adapter the empty list before the first response arrives.
        rankingAdapter.replaceData(list);
        initDate();

        // finishRefresh runs right after initDate queues its requests, so the refresh spinner
        // stops before any data returns. The loading dialog opened by initDate stays up until the
        // reply arrives.
        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDate();
                sml.finishRefresh();

            }
        });


    }

    //当前每日运动达成情况
    private void initDate() {
        // Sends two independent requests whose replies may arrive in either order, then sets the
        // row click handler. Each refresh repeats all three steps.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().
                url(NetUrlUtils.EXERCISE_EVERYDAY)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        try {
                            Log.e("22","=====result======"+result);
                            // The dialog is dismissed before parsing, so it closes even if a later
                            // step throws into the catch below.
                            StyledDialogUtils.getInstance().dismissLoading();
                            TodayExerciseBean todayExerciseBean = JSONUtils.jsonString2Bean(result, TodayExerciseBean.class);
                            String breakfast_steps_num = todayExerciseBean.getBreakfast_steps_num();//早餐后消耗步数
                            String lunch_steps_num = todayExerciseBean.getLunch_steps_num();//午餐后消耗步数
                            String dinner_steps_num = todayExerciseBean.getDinner_steps_num();//晚餐后消耗步数
                            Integer breakfastSteps = todayExerciseBean.getBreakfastSteps();//早餐后步数
                            Integer lunchSteps = todayExerciseBean.getLunchSteps();//午餐后步数
                            Integer dinnerSteps = todayExerciseBean.getDinnerSteps();//晚餐后步数
                            // These Integer counts are unboxed in the != 0 checks. A null count
                            // throws there, and the catch then skips the remaining rings and the
                            // list update.
                            Integer allSteps = todayExerciseBean.getAllSteps();//总步数


                            // Each ring follows the same order: start the animation, set the
                            // current value when it is non-zero, set the total, then copy each
                            // animated value into its paired TextView. The whole-day ring uses the
                            // fixed total 10000, while each meal ring takes its total from a
                            // server string.
                            circle_progress.startAnimProgress(allSteps, 1200);//起始值,播放动画的时间
                            if (allSteps!=0){
                                circle_progress.setCurrent(allSteps);
                            }

                            circle_progress.setTotalNumber(10000);
                            circle_progress.setOnAnimProgressListener(new CircleProgressView.OnAnimProgressListener() {
                                @Override
                                public void valueUpdate(int value) {
                                    tvPro.setText(String.valueOf(value));
                                }
                            });



                            breakfast_progress.startAnimProgress(breakfastSteps, 1200);//起始值,播放动画的时间
                            if (breakfastSteps!=0){
                                breakfast_progress.setCurrent(breakfastSteps);
                            }

                            // Integer.valueOf throws NumberFormatException for a null or
                            // non-numeric string. The catch then stops before the lunch and dinner
                            // rings and the list.
                            breakfast_progress.setTotalNumber(Integer.valueOf(breakfast_steps_num));
                            breakfast_progress.setOnAnimProgressListener(new CircleProgressView.OnAnimProgressListener() {
                                @Override
                                public void valueUpdate(int value) {
                                    tv_breakfast_progress.setText(String.valueOf(value));
                                }
                            });



                            lunch_progress.startAnimProgress(lunchSteps, 1200);
                            if (lunchSteps!=0){
                                lunch_progress.setCurrent(lunchSteps);
                            }

                            lunch_progress.setTotalNumber(Integer.valueOf(lunch_steps_num));
                            lunch_progress.setOnAnimProgressListener(new CircleProgressView.OnAnimProgressListener() {
                                @Override
                                public void valueUpdate(int value) {
                                    tv_lunch_progress.setText(String.valueOf(value));
                                }
                            });



                            dinner_progress.startAnimProgress(dinnerSteps, 1200);
                            if (dinnerSteps!=0){
                                dinner_progress.setCurrent(dinnerSteps);
                            }
                            dinner_progress.setTotalNumber(Integer.valueOf(dinner_steps_num));
                            dinner_progress.setOnAnimProgressListener(new CircleProgressView.OnAnimProgressListener() {
                                @Override
                                public void valueUpdate(int value) {
                                    tv_dinner_progress.setText(String.valueOf(value));
                                }
                            });

                            // The list update below runs only if every ring step above finished
                            // without throwing.
                            List<TodayExerciseBean.SportInfoBean> sportInfo = todayExerciseBean.getSportInfo();
                            // An empty list marks load-more as finished. A null list is treated
                            // like an empty one and adds no rows below.
                            if (sportInfo == null || sportInfo.size() <= 0) {
                                sml.finishLoadMoreWithNoMoreData();
                            }
                            // On page 1 the new rows replace the old ones, so refreshing the same
                            // data does not duplicate rows.
                            if (page == 1) {
                                list.clear();
                                if (sportInfo != null) list.addAll(sportInfo);
                            } else if (sportInfo != null) {
                                list.addAll(sportInfo);
                            }

                            // The same list object is passed each time. Only its contents change
                            // between calls.
                            rankingAdapter.replaceData(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Both failure paths also close the loading dialog. onError shows the
                        // server's message, and onFailure shows a fixed service-error string.
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(getString(R.string.toast_service_error));


                    }
                });

        //获取个人信息，年龄，性别，体重
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PERSONAL_MESSAGE)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // Overwrites bean on each refresh. Errors and failures leave any earlier
                        // profile in place, so a later tap on iv_go can still use it.
                        bean = JSONUtils.jsonString2Bean(result, PersonalMessageBean.class);

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
        // Opens RankingActivity with type 1 and the day of the tapped row, read from the adapter's
        // data at that position. It is set again on every call to initDate.
        rankingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String day = rankingAdapter.getData().get(position).getDay();
                Intent intent = new Intent(mContext, RankingActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("day", day);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each ring is destroyed only when its field is non-null.
        if (breakfast_progress != null) {
            breakfast_progress.destroy();
        }
        if (lunch_progress != null) {
            lunch_progress.destroy();
        }
        if (dinner_progress != null) {
            dinner_progress.destroy();
        }
        if (circle_progress != null) {
            circle_progress.destroy();
        }

    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    /**
     * Shared by onClick and the dialog's confirm button. Each overwrites it before starting an
     * activity.
     */
    private Intent intent = null;

    @OnClick(R.id.iv_go)
    public void onClick() {
        // Two checks come first. The saved band name must be non-empty and contain "FIZZO" or
        // "Dfu", and the Fw manager must report a connection. Failing either check shows the
        // connect dialog instead.
        String facilityAddress = MyApplication.mPreferenceProvider.getFacilityAddress();
        String facilityName = MyApplication.mPreferenceProvider.getFacilityName();
        Log.e("22","=====connectedBtDevice======="+facilityName);
        Log.e("22","=====facilityAddress======="+facilityAddress);
        if (TextUtils.isEmpty(facilityName) || !(facilityName.contains("FIZZO") || facilityName.contains("Dfu"))) {
            showDialog();
            return;
        }

        if (!Fw.getManager().isConnected()) {
            showDialog();
            return;
        }

        // Without a profile the tap ends silently. bean is filled by the second request in
        // initDate.
        if (bean != null) {
            intent = new Intent(mContext, MovementActivity.class);
            // A gender of "1" maps to sex 1. Any other value, including null, maps to 0.
            intent.putExtra("sex", "1".equals(bean.getGender()) ? 1 : 0);
            intent.putExtra("age", bean.getAge());
            intent.putExtra("weight", bean.getWeight());
            startActivity(intent);
        }
    }


    /**
     * The confirm button opens ConnectingDeviceActivity. The cancel button gets no listener of its
     * own.
     */
    private void showDialog() {
        new AlertDialog(mContext).builder()
                .setGone()
                .setTitle("")
                .setMsg("运动手环还没连接，\n是否现在连接？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(mContext, ConnectingDeviceActivity.class);
                        startActivity(intent);
                    }
                }).show();


    }


}
