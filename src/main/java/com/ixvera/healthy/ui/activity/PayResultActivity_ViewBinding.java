/*
 * Binds PayResultActivity's nine view fields from its layout and sends taps on the look,
 * back-to-index and pay-again buttons to the activity's onClick, which branches on the view id.
 * The constructor fills the fields and remembers the three clickable views. unbind may run only
 * once; it nulls the fields and removes those views' listeners, so the views stop holding the
 * activity.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; nulling it marks the binding as cleared.
   */
  private PayResultActivity target;

  private View mBtnLookView;

  private View mBtnBackIndexView;

  private View mBtnPayAgainView;

  /**
   * The root is the window's decor view, so the content view must already be set when this runs.
   */
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    // A required lookup fails, quoting the field name, if an id is missing or belongs to a view of
    // another class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
    target.mTvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'mTvPayResult'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'mTvPayDate'", TextView.class);
    View view;
    // Kept uncast in mBtnLookView so unbind can still reach the listener after the activity's
    // field is nulled.
    view = Utils.findRequiredView(source, R.id.btn_look, "field 'mBtnLook' and method 'onClick'");
    target.mBtnLook = Utils.castView(view, R.id.btn_look, "field 'mBtnLook'", Button.class);
    mBtnLookView = view;
    // The debounced listener drops a tap that arrives while another debounced click is still being
    // handled, so a double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_index, "field 'mBtnBackIndex' and method 'onClick'");
    target.mBtnBackIndex = Utils.castView(view, R.id.btn_back_index, "field 'mBtnBackIndex'", Button.class);
    mBtnBackIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound between the clickable buttons but gets no listener; the activity only toggles its
    // visibility.
    target.mLlytSuccess = Utils.findRequiredViewAsType(source, R.id.llyt_success, "field 'mLlytSuccess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_again, "field 'mBtnPayAgain' and method 'onClick'");
    target.mBtnPayAgain = Utils.castView(view, R.id.btn_pay_again, "field 'mBtnPayAgain'", Button.class);
    mBtnPayAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second call throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvResult = null;
    target.mTvPayResult = null;
    target.mTvPayType = null;
    target.mTvPayDate = null;
    target.mBtnLook = null;
    target.mBtnBackIndex = null;
    target.mLlytSuccess = null;
    target.mBtnPayAgain = null;

    // The listeners capture the activity, so clearing them removes the views' reference to it.
    mBtnLookView.setOnClickListener(null);
    mBtnLookView = null;
    mBtnBackIndexView.setOnClickListener(null);
    mBtnBackIndexView = null;
    mBtnPayAgainView.setOnClickListener(null);
    mBtnPayAgainView = null;
  }
}
