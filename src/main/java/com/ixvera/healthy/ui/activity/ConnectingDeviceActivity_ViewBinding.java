/*
 * Fills ConnectingDeviceActivity's five view fields for ButterKnife: the nearby label, the
 * equipment and connected lists, the title bar and the search label. unbind nulls the same five
 * fields. No click listeners are attached here, so the activity wires any taps itself.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class ConnectingDeviceActivity_ViewBinding implements Unbinder {
  private ConnectingDeviceActivity target;

  @UiThread
  public ConnectingDeviceActivity_ViewBinding(ConnectingDeviceActivity target) {
    // The decor view is used as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectingDeviceActivity_ViewBinding(ConnectingDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the found view is not the requested type, so all
    // five ids must exist in the layout.
    target.tvNearby = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'tvNearby'", TextView.class);
    target.rclEquipment = Utils.findRequiredViewAsType(source, R.id.rcl_equipment, "field 'rclEquipment'", RecyclerView.class);
    target.rclConnected = Utils.findRequiredViewAsType(source, R.id.rcl_connected, "field 'rclConnected'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectingDeviceActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNearby = null;
    target.rclEquipment = null;
    target.rclConnected = null;
    target.titleBar = null;
    target.tvSearch = null;
  }
}
