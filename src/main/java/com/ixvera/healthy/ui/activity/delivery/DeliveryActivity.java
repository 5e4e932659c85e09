/*
 * Shows the consultation categories in a two-column grid and opens doctor selection for a tapped
 * category. initView sets up the grid with an empty adapter, then starts the category request and
 * registers the item listener. The response fills the adapter, so item taps only occur after the
 * data has arrived. The title bar's right text leads to MyQuestionsActivity and the science banner
 * leads to ArticleActivity.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.DeliveryBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.DeliveryAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class DeliveryActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_home_top)
    TextView tvHomeTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_delivery_science)
    ImageView ivDeliveryScience;
    private DeliveryAdapter adapter;
    /**
     * Last parsed category list. The click handler reads the adapter's data rather than this
     * field.
     */
    private List<DeliveryBean> beans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery_z;
    }

    @Override
    protected void initView() {
        centerTitle.setText("医运中心");
        rightTitle.setText("我的咨询");
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new DeliveryAdapter(R.layout.deliver_item_z);
        recyclerView.setAdapter(adapter);
        initDate();
        setListeners();
    }

    /**
     * Dispatches on the view id. Each case either closes this screen or opens another one, with no
     * extras.
     */
    @OnClick({R.id.rl_back, R.id.right_title,R.id.iv_delivery_science})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_delivery_science:

                Intent intent = new Intent(this, ArticleActivity.class);
                startActivity(intent);
                break;
            case R.id.right_title:
                Intent intent2 = new Intent(this, MyQuestionsActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Fetches CATE_LIST under a loading dialog that every callback branch dismisses. On success,
     * the parsed list replaces the adapter's content through setList.
     */
    private void initDate() {
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient client = BaseOkHttpClient.newBuilder().url(NetUrlUtils.CATE_LIST).get().build();
        client.enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String str, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                Log.e(TAG, "onSuccess: ======o=======" + str);
                beans = JSONUtils.jsonString2Beans(str, DeliveryBean.class);
                adapter.setList(beans);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list passed to setList
                // in initDate.
                DeliveryBean bean =(DeliveryBean)adapter.getData().get(position);
                Intent intent = new Intent(DeliveryActivity.this, SeleDoctorActivity.class);
                // cate_id is put as a String built from the id, so id 7 becomes "7". goods_cate_id
                // is passed with its bean type unchanged.
                intent.putExtra("cate_id",""+bean.getId());
                intent.putExtra("goods_cate_id",bean.getGoods_cate_id());
                startActivity(intent);
            }
        });
    }
}
