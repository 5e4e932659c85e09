/*
 * Connects MyFragment's annotated fields to views found under a root view and forwards taps on ten
 * of them to MyFragment.onClick. The constructor looks up each view, casts it to its field's type
 * and, for the clickable ones, keeps the view in a private field and attaches a debouncing
 * listener. unbind reverses this: it clears the fragment's fields, then removes each stored
 * listener and drops the reference. Because target is nulled on the first unbind, a second call
 * throws.
 */
package com.ixvera.healthy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * Each of these holds one clickable view so that unbind can detach its listener; views without a
   * listener are not kept here.
   */
  private View view2131296687;

  private View view2131296691;

  private View view2131296694;

  private View view2131296876;

  private View view2131296877;

  private View view2131296878;

  private View view2131296873;

  private View view2131296875;

  private View view2131297223;

  private View view2131296874;

  /**
   * source is the root searched for every id. A missing id makes findRequiredView throw, and the
   * quoted description names the field or method in that error.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup and its being stored in a private field.
    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // Looking up and casting in two steps keeps the untyped view available to store and to attach
    // a listener to, while castView still checks that the view is the field's type.
    view = Utils.findRequiredView(source, R.id.image_msg, "field 'imageMsg' and method 'onClick'");
    target.imageMsg = Utils.castView(view, R.id.image_msg, "field 'imageMsg'", ImageView.class);
    view2131296687 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
    // passes the tapped view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_set, "field 'imageSet' and method 'onClick'");
    target.imageSet = Utils.castView(view, R.id.image_set, "field 'imageSet'", ImageView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar' and method 'onClick'");
    target.imageUserAvatar = Utils.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'", CircleImageView.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_phone and the plain view are only looked up; they get no listener and so have no stored
    // field.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The field is a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.layout_my_money, "field 'layoutMyMoney' and method 'onClick'");
    target.layoutMyMoney = Utils.castView(view, R.id.layout_my_money, "field 'layoutMyMoney'", LinearLayout.class);
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_order, "field 'layoutMyOrder' and method 'onClick'");
    target.layoutMyOrder = Utils.castView(view, R.id.layout_my_order, "field 'layoutMyOrder'", LinearLayout.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_feedback, "field 'layoutMyFeedback' and method 'onClick'");
    target.layoutMyFeedback = Utils.castView(view, R.id.layout_my_feedback, "field 'layoutMyFeedback'", LinearLayout.class);
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_about_us, "field 'layoutMyAboutUs' and method 'onClick'");
    target.layoutMyAboutUs = Utils.castView(view, R.id.layout_my_about_us, "field 'layoutMyAboutUs'", LinearLayout.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The banner's clicks are forwarded to the same onClick as the other entries.
    view = Utils.findRequiredView(source, R.id.layout_my_banner, "field 'layoutMyBanner' and method 'onClick'");
    target.layoutMyBanner = Utils.castView(view, R.id.layout_my_banner, "field 'layoutMyBanner'", ImageView.class);
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMessageRed = Utils.findRequiredViewAsType(source, R.id.tv_message_red, "field 'tvMessageRed'", TextView.class);
    target.tvGoldType = Utils.findRequiredViewAsType(source, R.id.tv_gold_type, "field 'tvGoldType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rcl_gold, "field 'rclGold' and method 'onClick'");
    target.rclGold = Utils.castView(view, R.id.rcl_gold, "field 'rclGold'", RelativeLayout.class);
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_family, "field 'layoutMyFamily' and method 'onClick'");
    target.layoutMyFamily = Utils.castView(view, R.id.layout_my_family, "field 'layoutMyFamily'", LinearLayout.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Fails fast on a second call rather than clearing fields of a fragment that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding on to views after the layout they
    // belong to is gone.
    target.imageView = null;
    target.imageMsg = null;
    target.imageSet = null;
    target.imageUserAvatar = null;
    target.tvPhone = null;
    target.view = null;
    target.layoutMyMoney = null;
    target.layoutMyOrder = null;
    target.layoutMyFeedback = null;
    target.layoutMyAboutUs = null;
    target.layoutMyBanner = null;
    target.tvMessageRed = null;
    target.tvGoldType = null;
    target.rclGold = null;
    target.layoutMyFamily = null;

    // Detaching the listeners drops the anonymous classes, each of which holds a reference to
    // target.
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
  }
}
