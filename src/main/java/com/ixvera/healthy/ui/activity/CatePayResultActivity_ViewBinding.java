/*
 * Binds CatePayResultActivity's fields to views under a root view and sends clicks on the look,
 * back-to-index and pay-again buttons to the activity's onClick. Construction does all lookups and
 * listener wiring, and unbind undoes both, once per instance. The three bound* fields hold the
 * buttons so their listeners can still be removed after the activity fields are cleared.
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

public class CatePayResultActivity_ViewBinding implements Unbinder {
  private CatePayResultActivity target;

  private View boundBtnLookView;

  private View boundBtnBackIndexView;

  private View boundBtnPayAgainView;

  public CatePayResultActivity_ViewBinding(CatePayResultActivity target) {
    // Searches the decor view, so the content view must already be set. An absent required id
    // throws, with the field name in the message.
    this(target, target.getWindow().getDecorView());
  }

  public CatePayResultActivity_ViewBinding(final CatePayResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
    target.mTvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'mTvPayResult'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'mTvPayDate'", TextView.class);
    // Fetched as a plain View first so it can be cast into mBtnLook and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_look, "field 'mBtnLook' and method 'onClick'");
    target.mBtnLook = Utils.castView(view, R.id.btn_look, "field 'mBtnLook'", Button.class);
    boundBtnLookView = view;
    // All three buttons share target.onClick, which switches on the clicked view's id. Debouncing
    // drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_index, "field 'mBtnBackIndex' and method 'onClick'");
    target.mBtnBackIndex = Utils.castView(view, R.id.btn_back_index, "field 'mBtnBackIndex'", Button.class);
    boundBtnBackIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLlytSuccess takes no clicks, so it gets a typed lookup and no stored view.
    target.mLlytSuccess = Utils.findRequiredViewAsType(source, R.id.llyt_success, "field 'mLlytSuccess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_again, "field 'mBtnPayAgain' and method 'onClick'");
    target.mBtnPayAgain = Utils.castView(view, R.id.btn_pay_again, "field 'mBtnPayAgain'", Button.class);
    boundBtnPayAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CatePayResultActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call is caught by the guard above.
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

    // Uses the stored views because target.mBtnLook and the other fields were just set to null.
    boundBtnLookView.setOnClickListener(null);
    boundBtnLookView = null;
    boundBtnBackIndexView.setOnClickListener(null);
    boundBtnBackIndexView = null;
    boundBtnPayAgainView.setOnClickListener(null);
    boundBtnPayAgainView = null;
  }
}
