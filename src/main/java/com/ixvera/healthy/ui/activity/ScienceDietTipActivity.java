/*
 * Shows a healthy-eating tip fetched from the server as a title, a date and a list of rows.
 * initView starts the request in getData, then builds a SlimAdapter that picks a row layout by
 * item class: Integer markers become heading rows, String items become food rows and a Float
 * becomes the closing row. On success the callback sets the title and date. setDataList then
 * stores the text fields in shared strings, appends markers and foods to datas and refreshes the
 * adapter. Errors and failures only dismiss the loading dialog and show a toast.
 */
package com.ixvera.healthy.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import okhttp3.Call;

public class ScienceDietTipActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.rlv_tip)
    RecyclerView mRlvTip;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Mixed-type row list where the element class picks the layout, so only Integer, String and
     * Float values have a registered row.
     */
    private List<Object> datas = new ArrayList<>();
    private SlimAdapter mAdapter;

    /**
     * Text fields read from the response. The row injectors read them when rows are bound, so
     * setDataList sets them before calling notifyDataSetChanged.
     */
    private String startString = "";
    private String midString = "";
    private String endString = "";
    private String title = "";
    private String tip = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_science_diet_tip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initView() {
        // getData only starts the request. Its success path calls mAdapter.notifyDataSetChanged,
        // which needs the adapter assigned just below.
        getData();
        mRlvTip.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = SlimAdapter.create()
                .register(R.layout.item_science_remind_title, new SlimInjector<Integer>() {
                    @Override
                    public void onInject(final Integer data, final IViewInjector injector) {
                        injector.with(R.id.tv_remind, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                // The Integer value picks which stored text this heading shows. 0
                                // shows the body text as is; 1, 2 and 3 show is_eat, un_eat and
                                // tips passed through setFull for indentation.
                                if (data == 0) {
                                    injector.text(R.id.tv_remind, title);
                                    view.setText(title);
                                } else if (data == 1) {
                                    view.setText(setFull(startString));
                                } else if (data == 2) {
                                    view.setText(setFull(midString));
                                } else if (data ==3){
                                    view.setText(setFull(tip));
                                }
                            }
                        });
                    }
                })
                .register(R.layout.item_science_remind, new SlimInjector<String>() {
                    @Override
                    public void onInject(String data, IViewInjector injector) {
                        injector.text(R.id.tv_remind, data);
                    }
                })
                .register(R.layout.item_science_remind_title2, new SlimInjector<Float>() {
                    // Any Float item binds the same end_tips text; the float value itself is never
                    // read.
                    @Override
                    public void onInject(Float data, IViewInjector injector) {
                        injector.with(R.id.tv_date, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                view.setText(setFull(endString));
                            }
                        });
                    }
                })
                .attachTo(mRlvTip);
        mAdapter.updateData(datas)
                .notifyDataSetChanged();

    }

    private void getData() {
        // The loading dialog shown here is dismissed in each of the three callback paths.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_HEALTH_TIP)
                .get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                mTvTitle.setText(JSONUtils.getNoteJson(result, "title"));
                String showTime = JSONUtils.getNoteJson(result, "createtime");
                // createtime is multiplied by 1000 to turn seconds into milliseconds. For example,
                // 1600000000 becomes 1600000000000 before being formatted as year-month-day
                // hour:minute.
                mTvDate.setText(DateUtils.getSecondFormatedDateTime("yyyy-MM-dd HH:mm", Long.valueOf(showTime) * 1000));

                setDataList(result);

            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(getString(R.string.toast_service_error));

            }
        });

    }

    /**
     * 解析数据
     */
    private void setDataList(String value) {

        title = JSONUtils.getNoteJson(value, "body");
        startString = JSONUtils.getNoteJson(value, "is_eat");
        midString = JSONUtils.getNoteJson(value, "un_eat");
        endString = JSONUtils.getNoteJson(value, "end_tips");
        tip = JSONUtils.getNoteJson(value, "tips");

        // Row order produced: with foods1 [a, b], foods2 [c] and a non-empty tips, datas gets 0,
        // 1, a, b, 2, c, 3, 1F. An empty tips leaves out the 3.
        datas.add(0);
        datas.add(1);
        List<String> list1 = (List<String>) JSONUtils.parserArray(value, "foods1", String.class);
        // A null or empty foods array adds no food rows, but the heading that follows is still
        // added.
        if (list1 != null && list1.size() > 0) {
            datas.addAll(list1);
        }
        datas.add(2);
        List<String> list2 = (List<String>) JSONUtils.parserArray(value, "foods2", String.class);
        if (list2 != null && list2.size() > 0) {
            datas.addAll(list2);
        }
        if (!TextUtils.isEmpty(tip)){
            datas.add(3);
        }
        // The closing row is added last on every call, as a Float so the adapter binds it with the
        // end_tips layout.
        datas.add(1F);

        mAdapter.notifyDataSetChanged();

    }

    /**
     * Prepends two placeholder characters and paints them transparent. The text then appears
     * indented by two character widths in the same font, because the span covers exactly
     * characters 0 to 2.
     */
    private SpannableStringBuilder setFull(String endString) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("缩进"+endString);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.TRANSPARENT);//设置字体颜色
        ssb.setSpan(fcs, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置字体颜色
        return ssb;

    }
}
