/*
 * Shows a list of addresses. initView gives the recycler a vertical LinearLayoutManager and an
 * adapter with the item layout, fills the data, then registers item clicks. The bottom button
 * starts AddAddressActivity. initDate builds two blank AddressManBean entries on a background
 * thread and hands the list to the adapter on the UI thread.
 */
package com.ixvera.healthy.ui.activity.address;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.AddressManBean;
import com.ixvera.healthy.ui.adapter.AddressManAdapter;
import com.ixvera.healthy.widge.ThreadUtil;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 */
public class AddressManActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.btn_bottom_add)
    Button btnBottomAdd;
    @BindView(R.id.recycler_add)
    RecyclerView recyclerAdd;

    private AddressManAdapter adapter;
    /**
     * Appended to off the UI thread and then passed to the adapter; each run of initDate adds two
     * more entries.
     */
    private List<AddressManBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_man_z;
    }

    @Override
    protected void initView() {

        recyclerAdd.setLayoutManager(new LinearLayoutManager(mContext));
        // Created before initDate so the posted replaceData finds a non-null adapter.
        adapter = new AddressManAdapter(R.layout.address_man_item_z);
        recyclerAdd.setAdapter(adapter);
        initDate();
        setListeners();
    }

    @OnClick(R.id.btn_bottom_add)
    public void onClick() {
        startActivity(new Intent(AddressManActivity.this,AddAddressActivity.class));
    }

    private void initDate() {
        // Beans are made on a background thread, but replaceData touches the RecyclerView and so
        // is posted back to the UI thread.
        ThreadUtil.runOnBackThread(() -> {
            for (int i = 0; i < 2; i++) {
                AddressManBean bean = new AddressManBean();
                list.add(bean);
            }

            ThreadUtil.runOnUIThread(() -> adapter.replaceData(list));
        });

    }
    private void setListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });


    }
}
