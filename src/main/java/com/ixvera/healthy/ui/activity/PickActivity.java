/*
 * Shows a list of entries fetched for the device's last known network location and hands the one
 * the user taps back to the caller. initView sets up the list and its tap handler, then runs a
 * permission-tip check followed by a runtime location permission request. Only when both succeed
 * and a cached location exists does getDate post the coordinates to the server. The response fills
 * the shared list that backs the adapter and toggles the empty-state layout. A tap puts the chosen
 * item in an Intent under "bean" and finishes with result code 200.
 */
package com.ixvera.healthy.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.PickBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.PickAdapter;
import com.ixvera.healthy.utils.PermissionTipsUtil;
import com.ixvera.healthy.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PickActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_home_top)
    TextView tvHomeTop;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    private PickAdapter adapter;
    /**
     * Backing list for the adapter: a first-page response clears and refills it, and any other
     * page appends to it.
     */
    private ArrayList<PickBean.DataBean> list;
    /**
     * Decides whether getDate treats a response as a refresh or as an append. It starts at 1,
     * which getDate handles as a refresh.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick;
    }

    @Override
    protected void initView() {
        super.initView();
        // The list must exist before replaceData below and before any network response can touch
        // it.
        list=new ArrayList<>();
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PickAdapter(R.layout.item_pick);
        rcl.setAdapter(adapter);
        adapter.replaceData(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener's adapter parameter hides the field of the same name, so
                // PickActivity.this.adapter is used to reach this activity's PickAdapter and its
                // data.
                PickBean.DataBean dataBean = PickActivity.this.adapter.getData().get(position);
                Intent intent=new Intent();
                // The caller reads the chosen item from the "bean" extra only when it sees result
                // code 200.
                intent.putExtra("bean",dataBean);
                setResult(200,intent);
                finish();
            }
        });
        // Only coarse location goes through the tip check, while the runtime request that follows
        // asks for both fine and coarse.
        String[] permissionArray = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionTipsUtil.getInstance().checkPermissionTips(this, permissionArray, "", new PermissionTipsUtil.OnPermissionTipsCallBack() {
            @Override
            public void callback(boolean result) {
                if (result) {
                    RxPermissions rxPermissions = new RxPermissions(PickActivity.this);
                    // When several permissions are requested together, RxPermissions emits a
                    // single true only if all of them are granted.
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                        // Returns only when both location permissions are denied,
                                        // so holding either one is enough to go on to the location
                                        // lookup.
                                        if (ActivityCompat.checkSelfPermission(PickActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(PickActivity.this,
                                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                            return;
                                        }
                                        // Reads only the network provider's cached fix and
                                        // requests no fresh update. When no cached fix exists this
                                        // is null, and nothing loads and no message appears.
                                        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                                        Log.e(TAG, "accept: =====location======"+location );
                                        if (location != null) {
                                            double longitude = location.getLongitude();//经度
                                            double latitude = location.getLatitude();//纬度
                                            getDate(latitude, longitude);
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Posts lat and lng to the fixed address endpoint behind a loading dialog, and each of the
     * three callbacks dismisses that dialog.
     */
    private void getDate(double latitude, double longitude) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FIXATION_ADDRESS_T)
                .addParam("lat", latitude)
                .addParam("lng", longitude)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The data string is parsed as a JSON array of DataBean, and a null or
                        // empty result takes the empty branches below.
                        List<PickBean.DataBean> dataList = JSONUtils.jsonString2Beans(data, PickBean.DataBean.class);
                        // On page 1 the refresh is finished first. An empty result then clears the
                        // adapter and shows the no-data layout, and otherwise the list's contents
                        // are replaced and the no-data layout is hidden.
                        if (page == 1) {//下拉
                            sml.finishRefresh();
                            if (dataList == null || dataList.size() == 0) {
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                                llytNoData.setVisibility(View.VISIBLE);
                            } else {
                                llytNoData.setVisibility(View.GONE);
                                list.clear();
                                list.addAll(dataList);
                                adapter.replaceData(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {//上拉
                            // Later pages append their results, and an empty page marks the
                            // load-more footer as having no more data.
                            if (dataList != null && dataList.size() > 0) {
                                llytNoData.setVisibility(View.GONE);
                                sml.finishLoadMore();
                                list.addAll(dataList);
                                adapter.replaceData(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                sml.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Appending "" turns a null message into the text "null" instead of
                        // passing null to the toast.
                        ToastUtil.show(msg + "");
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    /**
     * The back area finishes without calling setResult, so the caller never gets the 200 result
     * here.
     */
    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }


}
