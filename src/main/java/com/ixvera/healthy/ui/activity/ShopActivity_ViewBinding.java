/*
 * Wires ShopActivity's layout to its annotated fields and its click handler. The constructor looks
 * up each id under the source view and fails if an id is absent or the view has the wrong type. It
 * stores each view in the activity's field, and for the five clickable ids it attaches a
 * debouncing listener that forwards to ShopActivity.onClick. unbind reverses this and may run only
 * once.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.LazyViewPager;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  /**
   * Kept only so unbind can detach the listeners; the pager and the badge get no listener and so
   * have no kept view.
   */
  private View homeView;
  private View classifyView;
  private View shoppingCarView;
  private View userCenterView;
  private View bottomMenuView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set.
   */
  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onClick'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    homeView = view;
    // DebouncingOnClickListener drops clicks until the main thread has run the re-enable it posts,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_classify, "field 'rbClassify' and method 'onClick'");
    target.rbClassify = Utils.castView(view, R.id.rb_classify, "field 'rbClassify'", RadioButton.class);
    classifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_shopping_car, "field 'rbShoppingCar' and method 'onClick'");
    target.rbShoppingCar = Utils.castView(view, R.id.rb_shopping_car, "field 'rbShoppingCar'", RadioButton.class);
    shoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_user_center, "field 'rbUserCenter' and method 'onClick'");
    target.rbUserCenter = Utils.castView(view, R.id.rb_user_center, "field 'rbUserCenter'", RadioButton.class);
    userCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_bottom_menu, "field 'rgBottomMenu' and method 'onClick'");
    target.rgBottomMenu = Utils.castView(view, R.id.rg_bottom_menu, "field 'rgBottomMenu'", RadioGroup.class);
    bottomMenuView = view;
    // The radio group's clicks also reach onClick, which has no case for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", LazyViewPager.class);
    target.mShopCarNumText = Utils.findRequiredViewAsType(source, R.id.tv_shopping_car_num, "field 'mShopCarNumText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHome = null;
    target.rbClassify = null;
    target.rbShoppingCar = null;
    target.rbUserCenter = null;
    target.rgBottomMenu = null;
    target.vpContent = null;
    target.mShopCarNumText = null;

    // Removing the listeners drops their references to the activity before the kept views are
    // cleared.
    homeView.setOnClickListener(null);
    homeView = null;
    classifyView.setOnClickListener(null);
    classifyView = null;
    shoppingCarView.setOnClickListener(null);
    shoppingCarView = null;
    userCenterView.setOnClickListener(null);
    userCenterView = null;
    bottomMenuView.setOnClickListener(null);
    bottomMenuView = null;
  }
}
