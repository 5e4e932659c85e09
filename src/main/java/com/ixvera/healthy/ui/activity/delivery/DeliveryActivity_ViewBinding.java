/*
 * Looks up the activity's views by id, stores them in its annotated fields, and sends clicks on
 * the back layout, the right title and the delivery science image to its onClick(View). The
 * constructor does every lookup at once, so the activity's layout must already be set. A missing
 * id, or a view of the wrong class, fails with an exception that names the field. unbind() undoes
 * all of this and may run only once.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class DeliveryActivity_ViewBinding implements Unbinder {
  private DeliveryActivity target;

  private View view7f090421;

  private View view7f09041a;

  private View view7f0901ff;

  /**
   * Binds against the window's decor view, so the lookups cover all content set on the activity.
   */
  public DeliveryActivity_ViewBinding(DeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is kept in its own field so that unbind() can remove its listener later.
   * DebouncingOnClickListener ignores a second click that arrives in quick succession after the
   * first.
   */
  public DeliveryActivity_ViewBinding(final DeliveryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f090421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvHomeTop = Utils.findRequiredViewAsType(source, R.id.tv_home_top, "field 'tvHomeTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delivery_science, "field 'ivDeliveryScience' and method 'onClick'");
    target.ivDeliveryScience = Utils.castView(view, R.id.iv_delivery_science, "field 'ivDeliveryScience'", ImageView.class);
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeliveryActivity target = this.target;
    // A second unbind() call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity drop its view references. Removing the listeners
    // below stops the views from keeping this binding, and through it the activity, reachable.
    target.rlBack = null;
    target.rightTitle = null;
    target.centerTitle = null;
    target.tvRightText = null;
    target.ivRight = null;
    target.tvHomeTop = null;
    target.ivDeliveryScience = null;
    target.recyclerView = null;

    view7f090421.setOnClickListener(null);
    view7f090421 = null;
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
  }
}
