/*
 * Shows a paged list of wallet records fetched from the server, with a header row inserted each
 * time the first seven characters of a record's createtime change. initView wires the
 * pull-to-refresh and load-more listeners, sends the first request and attaches a SlimAdapter that
 * draws String items as header rows and WalletRecordBean items as record rows. getData posts the
 * token, page number and a page size of 10. On success, getTrueList appends the parsed records to
 * datas, and the adapter is either fully refreshed (page 0) or told only the inserted range. mPage
 * is shared state: refresh resets it, each non-empty page advances it, and it decides which
 * indicator to finish and whether the empty view may appear.
 */
package com.ixvera.healthy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.WalletRecordBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import okhttp3.Call;

public class MalletRecordActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.rlv_record)
    RecyclerView mRlvRecord;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page number sent with the next request. It starts at 0 and rises by one only after a page
     * that returned at least one record.
     */
    private int mPage = 0;
    private SlimAdapter slimAdapter;
    /**
     * Backing list of the adapter, mixing String header items and WalletRecordBean items in
     * display order.
     */
    private List<Object> datas = new ArrayList<>();
    /**
     * Snapshot of datas taken before a page is appended. It gives the start of the inserted range
     * and the last record whose month prefix may carry over.
     */
    private List<Object> datasYuan = new ArrayList<>();
    private List<WalletRecordBean> mList = new ArrayList<>();
    private List<WalletRecordBean> mListYuan = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mallet_record;
    }

    @Override
    protected void initView() {
        initRefreshLayout();
        getData(true, false);
        mRlvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        slimAdapter = SlimAdapter.create()
                .register(R.layout.item_wallet_record_title, new SlimInjector<String>() {
                    @Override
                    public void onInject(String data, IViewInjector injector) {
                        injector.text(R.id.tv_title, data);
                    }
                })
                .register(R.layout.item_wallet_record_content2, new SlimInjector<WalletRecordBean>() {
                    @Override
                    public void onInject(WalletRecordBean data, IViewInjector injector) {

                        injector.text(R.id.tv_record_date, data.getCreatetime());
                        injector.with(R.id.tv_record_type, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                // Maps type codes "0" to "5" to their labels. Any other code
                                // leaves the view's text unchanged.
                                if (data.getType().equals("0")) {
                                    view.setText("兑换");
                                } else if (data.getType().equals("1")) {
                                    view.setText("充值");
                                } else if (data.getType().equals("2")) {
                                    view.setText("用餐");
                                } else if (data.getType().equals("3")) {
                                    view.setText("提现");
                                }else if (data.getType().equals("4")) {
                                    view.setText("商城消费");
                                }else if (data.getType().equals("5")) {
                                    view.setText("餐厅消费");
                                }

                            }
                        });
                        injector.with(R.id.tv_record_type_name, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                view.setText(""+data.getRemarks());

                            }
                        });
                        injector.with(R.id.tv_add_reduce, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                view.setText("¥");

                            }
                        });
                        injector.with(R.id.tv_record_price, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                // Status "0" shows the price with a minus sign, and every other
                                // status shows it with a plus sign.
                                if (data.getStatus().equals("0")) {
                                    view.setText("-" + data.getPrice());
                                } else {
                                    view.setText("+" + data.getPrice());
                                }

                            }
                        });

                    }
                }).attachTo(mRlvRecord)
                .updateData(datas)
                .notifyDataSetChanged();
    }

    private void setData() {
        datas.add("1");
        for (int i = 0; i < 4; i++) {
            datas.add(new WalletRecordBean());
        }
    }

    /**
     * The empty view starts hidden and is shown later only by setDialogDismiss or setDataChange.
     */
    private void initRefreshLayout() {
        mLlytNoData.setVisibility(View.GONE);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 0 makes the next successful response replace datas instead of
            // appending to it.
            mPage = 0;
            getData(false, true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData(false, true);
        });
    }

    private void setDialogShow(boolean isShow) {
        if (isShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
    }

    /**
     * mPage is read here before the success path increments it, so it still names the page that
     * was requested. Page 0 finishes the refresh indicator, and any later page finishes load-more.
     * On failure, the empty view is shown only for page 0, so a failed load-more keeps the rows
     * already shown.
     */
    private void setDialogDismiss(boolean isDismiss, boolean isFinish, boolean isEmpty) {
        if (isDismiss) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isFinish) {
            if (mPage == 0) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isEmpty && mPage == 0) {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the empty view exactly when datas holds no items, including header items.
     */
    private void setDataChange() {
        if (datas.size() > 0) {
            mLlytNoData.setVisibility(View.GONE);
        } else {
            mLlytNoData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * @Description 接口获取数据
     */
    private void getData(boolean dismiss, boolean finish) {
        // The first flag both shows the loading dialog here and dismisses it in the callbacks. The
        // second flag finishes the refresh or load-more indicator. initView passes (true, false)
        // and the listeners pass (false, true).
        setDialogShow(dismiss);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_ALL_WALLET_RECORD)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("page", "" + mPage)
                .addParam("ListRows", "10")
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            setDialogDismiss(dismiss, finish, false);
                            List<WalletRecordBean> list = JSONUtils.jsonString2Beans(data, WalletRecordBean.class);

                            // A page with fewer than 10 records, including an empty one, tells the
                            // layout that no further pages exist.
                            if (list != null && list.size() < 10) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }

                            if (list != null && list.size() > 0) {
                                if (mPage == 0) {
                                    // Clearing both lists leaves no previous month, so the first
                                    // record of page 0 always gets a header.
                                    datas.clear();
                                    datasYuan.clear();
                                    getTrueList(list);
                                    slimAdapter.notifyDataSetChanged();
                                } else {
                                    datasYuan.clear();
                                    datasYuan.addAll(datas);
                                    getTrueList(list);
                                    // Example: if datas held 12 items and the new page added 10
                                    // records plus 1 header, datas now has 23 items, and 11 items
                                    // are reported as inserted at position 12.
                                    slimAdapter.notifyItemRangeInserted(datasYuan.size(), datas.size() - datasYuan.size());

                                }
                                mPage++;
                            }

                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        setDialogDismiss(dismiss, finish, true);
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(dismiss, finish, true);
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void getTrueList(List<WalletRecordBean> list) {
        String datestr = "";
        // A previous last item that is a record seeds datestr with its prefix, so a page that
        // continues the same month adds no duplicate header.
        if (datasYuan.size() > 0) {
            if (datasYuan.get(datasYuan.size() - 1) instanceof WalletRecordBean) {
                // 获取datasYuan中最后一个元素(时间)
                datestr = ((WalletRecordBean) datasYuan.get(datasYuan.size() - 1)).getCreatetime().substring(0, 7);
            }
        }
        // Example: with no previous record and prefixes A, A, B, datas receives A, r1, r2, B, r3.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getCreatetime().substring(0, 7).equals(datestr)) {
                datestr = list.get(i).getCreatetime().substring(0, 7);
                datas.add(datestr);
            }
            datas.add(list.get(i));
        }
    }

}
