/*
 * Binds the views of the evaluate activity's layout to that activity's fields, and sends clicks on
 * the add-picture image, the select checkbox and the commit button to the activity's onClick. The
 * constructor finds each view by id and assigns it; unbind later reverses this by clearing every
 * field and detaching the three listeners. Calling unbind a second time throws.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.willy.ratingbar.ScaleRatingBar;

public class CateEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null marks the
   * bindings as already cleared.
   */
  private CateEvaluateActivity target;

  /**
   * Keeps the clickable views (add picture, checkbox, commit) so unbind can remove their listeners
   * after the activity's own fields are nulled.
   */
  private View view7f0901e3;

  private View view7f0900da;

  private View view7f0900a1;

  /**
   * Uses the window's decor view as the root, so each lookup searches the whole activity window.
   */
  public CateEvaluateActivity_ViewBinding(CateEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CateEvaluateActivity_ViewBinding(final CateEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has a different type, so a layout change shows up at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RecyclerView.class);
    // Clickable views are looked up once, then cast for the field, stored for unbind and given a
    // listener, all from the same view instance.
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onClick'");
    target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    view7f0901e3 = view;
    // The debouncing listener base drops clicks that arrive in quick succession before passing the
    // view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llyt = Utils.findRequiredViewAsType(source, R.id.llyt, "field 'llyt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_select, "field 'cbSelect' and method 'onClick'");
    target.cbSelect = Utils.castView(view, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.issueRatingEnvironment = Utils.findRequiredViewAsType(source, R.id.issue_rating_environment, "field 'issueRatingEnvironment'", ScaleRatingBar.class);
  }

  @Override
  public void unbind() {
    CateEvaluateActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail fast instead of touching
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivGoods = null;
    target.tvName = null;
    target.etMessage = null;
    target.rlPrice = null;
    target.ivAddPic = null;
    target.llyt = null;
    target.cbSelect = null;
    target.btnCommit = null;
    target.issueRatingEnvironment = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity held by
    // views that may outlive it.
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
