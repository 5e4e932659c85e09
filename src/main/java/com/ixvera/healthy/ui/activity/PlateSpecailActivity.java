/*
 * Shows a list of plate records through a SlimAdapter that has one item layout registered for
 * PlateBean. initView sets the layout manager, builds the adapter, attaches it to the RecyclerView
 * and then feeds it the datas list. Each row is filled with fixed strings, and its cancel button
 * is removed. The empty-state views are bound, but initView never changes their visibility.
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

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.PlateBean;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class PlateSpecailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.rlv_plate)
    RecyclerView mRlvPlate;
    @BindView(R.id.llyt_no_data)
    LinearLayout mLlytNoData;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    private SlimAdapter mAdapter;
    /**
     * Created at declaration, so it is non-null when initView passes it to updateData.
     */
    private List<PlateBean> datas =  new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The layout manager is set before the adapter is attached, so the RecyclerView can lay
        // out rows as soon as data is supplied.
        mRlvPlate.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = SlimAdapter.create()
                .register(R.layout.item_plate, new SlimInjector<PlateBean>() {
                    @Override
                    public void onInject(PlateBean data, IViewInjector injector) {
                        // The order number shows the same literal text on every row, whatever the
                        // PlateBean holds.
                        injector.text(R.id.tv_plate_order_no,"订单编号：30136524");
                        injector.with(R.id.tv_cancel, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                // GONE removes the cancel button from the layout entirely, so it
                                // takes up no space in the row.
                                view.setVisibility(View.GONE);
                            }
                        });
                        injector.with(R.id.tv_weight, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                // The weight, price and dish-count texts below are also fixed
                                // strings, so every row looks the same.
                                view.setText("256g");
                            }
                        });
                        injector.with(R.id.tv_price, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                view.setText("25.55元");
                            }
                        });
                        injector.with(R.id.tv_type_num, new IViewInjector.Action<TextView>() {
                            @Override
                            public void action(TextView view) {
                                view.setText("已选四种菜品");
                            }
                        });

                        // The image action is empty, so iv_image keeps whatever the item layout
                        // gives it.
                        injector.with(R.id.iv_image, new IViewInjector.Action<ImageView>() {
                            @Override
                            public void action(ImageView view) {

                            }
                        });
                    }
                })
                .attachTo(mRlvPlate);
        // updateData returns the adapter, which lets notifyDataSetChanged chain on it to redraw
        // the list from datas.
        mAdapter.updateData(datas)
                .notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        // The ids bound above must all exist in this layout, or binding fails when the activity is
        // created.
        return R.layout.activity_plate_specail;
    }
}
