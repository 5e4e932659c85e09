/*
 * Hosts four fragment pages in a LazyViewPager, driven by a bottom radio group, and shows a badge
 * over the cart button. Tapping a radio button jumps the pager straight to the matching page. The
 * static check flag lets the next onStart open the cart page once. Each onResume, and each call to
 * refresh, posts to the cart-list endpoint and turns the number of cart entries into the badge
 * text.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.base.BaseFragment;
import com.ixvera.healthy.bean.ShopCarBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.CommonAdapter;
import com.ixvera.healthy.ui.fragment.CartFragment;
import com.ixvera.healthy.ui.fragment.ClassifyFragment;
import com.ixvera.healthy.ui.fragment.ShopHomeFragment;
import com.ixvera.healthy.ui.fragment.UserCenterFragment;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.LazyViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 1：我的商城模块
 */

public class ShopActivity extends BaseActivity {
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_classify)
    RadioButton rbClassify;
    @BindView(R.id.rb_shopping_car)
    RadioButton rbShoppingCar;
    @BindView(R.id.rb_user_center)
    RadioButton rbUserCenter;
    @BindView(R.id.rg_bottom_menu)
    RadioGroup rgBottomMenu;
    @BindView(R.id.vp_content)
    LazyViewPager vpContent;
    /**
     * The order of this list fixes the pager indexes that onClick and onStart use: 0 home, 1
     * classify, 2 cart, 3 user center. initVP fills it once.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    @BindView(R.id.tv_shopping_car_num)
    TextView mShopCarNumText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView() {
        super.initView();
        initVP();
    }

    /**
     * Any value other than -1 makes the next onStart show page 2 and check the cart button, then
     * resets to -1 so it takes effect once. Being static, it is shared by every instance.
     */
    public static int check = -1;

    @Override
    protected void onStart() {
        super.onStart();
        if (check != -1) {
            vpContent.setCurrentItem(2);
            // The four buttons are set explicitly so the bottom menu matches the page switched to
            // here.
            rbHome.setChecked(false);
            rbClassify.setChecked(false);
            rbShoppingCar.setChecked(true);
            rbUserCenter.setChecked(false);
            check = -1;
        }
    }

    /**
     * initView calls this once; calling it again would append four more fragments to the same list
     * behind the adapter.
     */
    private void initVP() {
        fragmentList.add(ShopHomeFragment.newInstance("", ""));
        fragmentList.add(ClassifyFragment.newInstance("", ""));
        fragmentList.add(CartFragment.newInstance("", ""));
        fragmentList.add(UserCenterFragment.newInstance("", ""));
        vpContent.setAdapter(new CommonAdapter(getSupportFragmentManager(), fragmentList));
    }

    /**
     * The radio group's own id is bound too, but it has no case below, so its clicks do nothing.
     * Passing false jumps to the page without the scroll animation.
     */
    @OnClick({R.id.rb_home, R.id.rb_classify, R.id.rb_shopping_car, R.id.rb_user_center, R.id.rg_bottom_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_home:
                vpContent.setCurrentItem(0, false);
                break;
            case R.id.rb_classify:
                vpContent.setCurrentItem(1, false);
                break;
            case R.id.rb_shopping_car:
                vpContent.setCurrentItem(2, false);
                break;
            case R.id.rb_user_center:
                vpContent.setCurrentItem(3, false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取购物车商品数量
        getShopCarNum();
    }

    /**
     * Public hook for re-fetching the badge count outside onResume.
     */
    public void refresh() {
        getShopCarNum();
    }

    //获取商城购物车数量(用于展示)
    private void getShopCarNum() {
        // The POST carries no parameters; only the number of entries in list_cart_info is used.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOP_CAR_LIST)
                .post()
                .build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ShopCarBean bean = JSONUtils.jsonString2Bean(result, ShopCarBean.class);
                if (bean != null) {
                    List<?> beanList = bean.getList_cart_info();
                    // Example: 5 entries show "5" and 120 show "99+"; a null or empty list hides
                    // the badge. If the result does not parse into a bean, the badge keeps its
                    // last state.
                    if (beanList != null && beanList.size() > 0) {
                        mShopCarNumText.setVisibility(View.VISIBLE);
                        mShopCarNumText.setText(beanList.size() > 99 ? "99+" : "" + beanList.size());
                    } else {
                        mShopCarNumText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.show(message);
            }

            // A network failure only closes the dialog; the badge keeps its last state and no
            // message is shown.
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }
}
