/*
 * Collects three choices: an exercise with its minutes, and a food type, each picked from a dialog
 * filled by a GET of its option list. A query sends sports, time and food as GET parameters and
 * replaces the shared food list, which both the grid and the linear list display. Adding sends the
 * same three parameters as a POST after a confirm dialog. chosen() gates both actions, and adding
 * also needs a non-empty food list, so a query must have succeeded first.
 */
package com.ixvera.healthy.ui.activity.supple;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.ChooseDietBean;
import com.ixvera.healthy.bean.SuppleBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.ChooseDietBottomAdapter;
import com.ixvera.healthy.ui.adapter.ChooseDietTopAdapter;
import com.ixvera.healthy.ui.popu.DietStatisDialogUtils;
import com.ixvera.healthy.ui.popu.MovementDialogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 补膳: pick today's exercise (type and minutes) and a food type, get the recommended foods that
 * make up for the exercise, and add them to the diet in one tap.
 */
public class SuppleActivity extends BaseActivity {

    private TextView tvMotion;
    private TextView tvFood;
    private ChooseDietTopAdapter topAdapter;
    private ChooseDietBottomAdapter bottomAdapter;
    /** The recommended foods, shared by both lists. */
    private final List<ChooseDietBean> foods = new ArrayList<>();
    /**
     * Null until the user picks in the type-0 dialog; set together with time.
     */
    private SuppleBean motion;
    /**
     * Null until a food type is picked in the type-1 dialog.
     */
    private SuppleBean food;
    /**
     * Minutes string from the same dialog pick that sets motion, so it is assigned whenever motion
     * is.
     */
    private String time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supple;
    }

    @Override
    protected void initView() {
        tvMotion = findViewById(R.id.tv_supple_motion);
        tvFood = findViewById(R.id.tv_supple_food);
        RecyclerView recyclerTop = findViewById(R.id.recycler_supple_top);
        // Three columns for the top grid; the bottom list shows the same foods one per row.
        recyclerTop.setLayoutManager(new GridLayoutManager(mContext, 3));
        topAdapter = new ChooseDietTopAdapter(R.layout.item_choose_diet_top, foods);
        recyclerTop.setAdapter(topAdapter);
        RecyclerView recyclerBottom = findViewById(R.id.recycler_supple_bottom);
        recyclerBottom.setLayoutManager(new LinearLayoutManager(mContext));
        bottomAdapter = new ChooseDietBottomAdapter(R.layout.item_dishes_bottom, foods);
        recyclerBottom.setAdapter(bottomAdapter);
        // The int passed here decides, in choose's dialog callback, which fields the picked option
        // fills.
        tvMotion.setOnClickListener(v -> choose(NetUrlUtils.MOTION_TYPE, 0));
        tvFood.setOnClickListener(v -> choose(NetUrlUtils.FILL_FOOD, 1));
        findViewById(R.id.btn_supple_query).setOnClickListener(v -> queryTonic());
        findViewById(R.id.btn_supple_add).setOnClickListener(v -> addReference());
    }

    /** Type 0 picks the exercise and its minutes, type 1 the food type. */
    private void choose(String url, final int type) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(url).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<SuppleBean> beans = JSONUtils.jsonString2Beans(data, SuppleBean.class);
                // The dialog opens only after the options arrive; picking again overwrites the
                // earlier choice, and cancelling leaves it unchanged.
                MovementDialogUtils.getInstance().getCommonDialog(mContext, type, beans, new MovementDialogUtils.MovementDialogCallBack() {
                    @Override
                    public void doWork(SuppleBean bean, String minutes) {
                        if (type == 0) {
                            motion = bean;
                            time = minutes;
                            tvMotion.setText("运动类型：" + bean.getName() + " " + minutes + "分钟");
                        } else {
                            food = bean;
                            tvFood.setText("饮食类型：" + bean.getName());
                        }
                    }

                    @Override
                    public void doBack() {
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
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
     * Checks motion before food, so with neither chosen only the exercise prompt shows; returns
     * true once both are set.
     */
    private boolean chosen() {
        if (motion == null) {
            showToast("请选择运动类型");
            return false;
        }
        if (food == null) {
            showToast("请选择饮食类型");
            return false;
        }
        return true;
    }

    /**
     * Sends the chosen names plus the minutes; callers must pass chosen() first, because motion
     * and food are dereferenced here.
     */
    private BaseOkHttpClient.Builder choices(String url) {
        return BaseOkHttpClient.newBuilder().url(url)
                .addParam("sports", motion.getName()).addParam("time", time).addParam("food", food.getName());
    }

    private void queryTonic() {
        if (!chosen()) {
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        choices(NetUrlUtils.QUERY_TONIC).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Clearing and then refilling keeps the list instance both adapters hold; an empty
                // reply empties both lists and then blocks addReference.
                foods.clear();
                foods.addAll(JSONUtils.jsonString2Beans(data, ChooseDietBean.class));
                topAdapter.notifyDataSetChanged();
                bottomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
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

    private void addReference() {
        if (!chosen()) {
            return;
        }
        // Needs a prior successful query; an empty or never-fetched list stops here.
        if (foods.isEmpty()) {
            showToast("请先获取推荐补膳方");
            return;
        }
        DietStatisDialogUtils.getInstance().getCommonDialog(mContext, new DietStatisDialogUtils.DietStatisDialogCallBack() {
            @Override
            public void doWord() {
                // Runs only on confirm; no loading dialog is shown for this POST, so its callbacks
                // only toast.
                choices(NetUrlUtils.ADD_REFERENCE).post().build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        showToast(msg);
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

            @Override
            public void doBack() {
            }
        });
    }
}
