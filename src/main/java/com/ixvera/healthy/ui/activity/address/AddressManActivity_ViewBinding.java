/*
 * Binds AddressManActivity's title bar, add button and recycler view from a root view. Debounced
 * clicks on the add button are sent to the activity's no-argument onClick. unbind nulls the three
 * fields and detaches the listener. It throws if the bindings were already cleared.
 */
package com.ixvera.healthy.ui.activity.address;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class AddressManActivity_ViewBinding implements Unbinder {
  private AddressManActivity target;

  private View btnBottomAddView;

  @UiThread
  public AddressManActivity_ViewBinding(AddressManActivity target) {
    // Uses the decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManActivity_ViewBinding(final AddressManActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // The add button is fetched raw so the same view can fill the field, be kept for unbind and
    // receive the listener.
    View view = Utils.findRequiredView(source, R.id.btn_bottom_add, "field 'btnBottomAdd' and method 'onClick'");
    target.btnBottomAdd = Utils.castView(view, R.id.btn_bottom_add, "field 'btnBottomAdd'", Button.class);
    btnBottomAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
    target.recyclerAdd = Utils.findRequiredViewAsType(source, R.id.recycler_add, "field 'recyclerAdd'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnBottomAdd = null;
    target.recyclerAdd = null;

    // Uses the saved view because target.btnBottomAdd was nulled just above.
    btnBottomAddView.setOnClickListener(null);
    btnBottomAddView = null;
  }
}
