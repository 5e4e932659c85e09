/*
 * Binds the six view fields of TemperaGuideActivity by id, routes clicks on rl_back to its
 * onClick, and undoes both on unbind. The one-argument constructor searches the activity's decor
 * view, and the other form searches a given root.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.healthy.R;

public class TemperaGuideActivity_ViewBinding implements Unbinder {
  private TemperaGuideActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target's rlBack field has been
   * cleared.
   */
  private View rlBackView;

  public TemperaGuideActivity_ViewBinding(TemperaGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemperaGuideActivity_ViewBinding(final TemperaGuideActivity target, View source) {
    this.target = target;

    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The rl_back view is fetched once and used twice: it is cast into the rlBack field and given
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener collapses taps that arrive together into one, so finish is not
    // triggered several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.linearTemGuide = Utils.findRequiredViewAsType(source, R.id.linear_tem_guide, "field 'linearTemGuide'", LinearLayout.class);
    target.relativeBodyFat = Utils.findRequiredViewAsType(source, R.id.relative_body_fat, "field 'relativeBodyFat'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TemperaGuideActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.rlBack = null;
    target.linearTemGuide = null;
    target.relativeBodyFat = null;

    // Removing the listener drops the reference to the activity that its closure holds.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
