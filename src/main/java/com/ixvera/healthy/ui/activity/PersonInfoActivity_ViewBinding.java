/*
 * Binds the person-info screen's views into PersonInfoActivity's fields and sends taps on ten row
 * layouts to the activity's single onClick(View) handler. The constructor looks up each view by id
 * in the source hierarchy and casts it to the field's type, so a missing id or a wrong widget type
 * fails at bind time with a message naming the field. Each clickable row is also kept in a private
 * view field so that unbind can detach its listener later. The target stays set from construction
 * until unbind, and unbind may run only once, because a second call throws.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.CircleImageView;
import com.ixvera.healthy.widget.TitleBarLayout;

/**
 * Unbinder for one activity instance, where a null target marks the bindings as already cleared.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind, which uses the null as its
   * already-cleared marker.
   */
  private PersonInfoActivity target;

  /**
   * Holds one clickable row so unbind can remove its listener, and each of the nine view fields
   * below does the same for another row.
   */
  private View view2131296498;

  private View view2131296729;

  private View view2131296730;

  private View view2131296724;

  private View view2131296727;

  private View view2131296721;

  private View view2131296722;

  private View view2131296726;

  private View view2131296728;

  private View view2131296725;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each row gets its own listener, but every listener forwards the tapped view to the same
   * target.onClick, so the activity tells the rows apart by the view it receives, for example by
   * its id.
   */
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", CircleImageView.class);
    // The row is looked up as a plain View and cast separately because it serves two roles: a
    // typed field, and the view that receives the listener. The description string names both
    // uses, so an error message covers either one.
    view = Utils.findRequiredView(source, R.id.llyt_perdon_photo, "field 'mLlytPerdonPhoto' and method 'onClick'");
    target.mLlytPerdonPhoto = Utils.castView(view, R.id.llyt_perdon_photo, "field 'mLlytPerdonPhoto'", LinearLayout.class);
    view2131296498 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before it calls doClick,
    // which keeps a double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The final target parameter is captured, so the listener holds a reference to the
        // activity until unbind removes it.
        target.onClick(p0);
      }
    });
    // Text views are bound as plain fields only, and they get no listener and so no saved
    // reference.
    target.mTvPermessTrueName = Utils.findRequiredViewAsType(source, R.id.tv_permess_true_name, "field 'mTvPermessTrueName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_true_name, "field 'mLlytPermessTrueName' and method 'onClick'");
    target.mLlytPermessTrueName = Utils.castView(view, R.id.llyt_permess_true_name, "field 'mLlytPermessTrueName'", LinearLayout.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPermessUsername = Utils.findRequiredViewAsType(source, R.id.tv_permess_username, "field 'mTvPermessUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_username, "field 'mLlytPermessUsername' and method 'onClick'");
    target.mLlytPermessUsername = Utils.castView(view, R.id.llyt_permess_username, "field 'mLlytPermessUsername'", LinearLayout.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPermessPhone = Utils.findRequiredViewAsType(source, R.id.tv_permess_phone, "field 'mTvPermessPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_phone, "field 'mLlytPermessPhone' and method 'onClick'");
    target.mLlytPermessPhone = Utils.castView(view, R.id.llyt_permess_phone, "field 'mLlytPermessPhone'", LinearLayout.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPermessCompany = Utils.findRequiredViewAsType(source, R.id.tv_permess_company, "field 'mTvPermessCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_company, "field 'mLlytPermessCompany' and method 'onClick'");
    target.mLlytPermessCompany = Utils.castView(view, R.id.llyt_permess_company, "field 'mLlytPermessCompany'", LinearLayout.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPermessArea = Utils.findRequiredViewAsType(source, R.id.tv_permess_area, "field 'mTvPermessArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_area, "field 'mLlytPermessArea' and method 'onClick'");
    target.mLlytPermessArea = Utils.castView(view, R.id.llyt_permess_area, "field 'mLlytPermessArea'", LinearLayout.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPermessBirthday = Utils.findRequiredViewAsType(source, R.id.tv_permess_birthday, "field 'mTvPermessBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_birthday, "field 'mLlytPermessBirthday' and method 'onClick'");
    target.mLlytPermessBirthday = Utils.castView(view, R.id.llyt_permess_birthday, "field 'mLlytPermessBirthday'", LinearLayout.class);
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPermessHeight = Utils.findRequiredViewAsType(source, R.id.tv_permess_height, "field 'mTvPermessHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_height, "field 'mLlytPermessHeight' and method 'onClick'");
    target.mLlytPermessHeight = Utils.castView(view, R.id.llyt_permess_height, "field 'mLlytPermessHeight'", LinearLayout.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPermessSex = Utils.findRequiredViewAsType(source, R.id.tv_permess_sex, "field 'mTvPermessSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_sex, "field 'mLlytPermessSex' and method 'onClick'");
    target.mLlytPermessSex = Utils.castView(view, R.id.llyt_permess_sex, "field 'mLlytPermessSex'", LinearLayout.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPermessWeight = Utils.findRequiredViewAsType(source, R.id.tv_permess_weight, "field 'mTvPermessWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_permess_weight, "field 'mLlytPermessWeight' and method 'onClick'");
    target.mLlytPermessWeight = Utils.castView(view, R.id.llyt_permess_weight, "field 'mLlytPermessWeight'", LinearLayout.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor, clearing both the activity's view fields and the listeners on the
   * saved rows.
   */
  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind fails loudly here instead of dereferencing the already-nulled saved views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest runs, so even if a later step threw, a repeat call would still hit
    // the guard.
    this.target = null;

    // Nulling the activity's fields stops it from holding the old view tree after unbind.
    target.mTitleBar = null;
    target.mIvPhoto = null;
    target.mLlytPerdonPhoto = null;
    target.mTvPermessTrueName = null;
    target.mLlytPermessTrueName = null;
    target.mTvPermessUsername = null;
    target.mLlytPermessUsername = null;
    target.mTvPermessPhone = null;
    target.mLlytPermessPhone = null;
    target.mTvPermessCompany = null;
    target.mLlytPermessCompany = null;
    target.mTvPermessArea = null;
    target.mLlytPermessArea = null;
    target.mTvPermessBirthday = null;
    target.mLlytPermessBirthday = null;
    target.mTvPermessHeight = null;
    target.mLlytPermessHeight = null;
    target.mTvPermessSex = null;
    target.mLlytPermessSex = null;
    target.mTvPermessWeight = null;
    target.mLlytPermessWeight = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity,
    // and then the saved view itself is released.
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
  }
}
