/*
 * Looks up the shop search screen's history list, search box and search text view in a given view
 * tree, stores them in the activity's fields, and sends clicks on the search text, the back image
 * and the clean row through debounced listeners to the activity's one onViewClicked method, which
 * has to tell them apart by the clicked view. The one-argument constructor searches the activity
 * window's decor view, so the content view must already be set. unbind may run only once: it nulls
 * the fields and detaches all three listeners.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  /**
   * Each click view is kept only so that unbind can remove its listener later.
   */
  private View view7f0a08dd;

  private View view7f0a0359;

  private View view7f0a04cd;

  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchShopActivity_ViewBinding(final SearchShopActivity target, View source) {
    this.target = target;

    View view;
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // This view is both a field and a click source, so it is looked up once and then cast, instead
    // of being found twice.
    view = Utils.findRequiredView(source, R.id.tv_searc, "field 'tvSearc' and method 'onViewClicked'");
    target.tvSearc = Utils.castView(view, R.id.tv_searc, "field 'tvSearc'", TextView.class);
    view7f0a08dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f0a0359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean, "method 'onViewClicked'");
    view7f0a04cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchShopActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchHistory = null;
    target.etSearch = null;
    target.tvSearc = null;

    view7f0a08dd.setOnClickListener(null);
    view7f0a08dd = null;
    view7f0a0359.setOnClickListener(null);
    view7f0a0359 = null;
    view7f0a04cd.setOnClickListener(null);
    view7f0a04cd = null;
  }
}
