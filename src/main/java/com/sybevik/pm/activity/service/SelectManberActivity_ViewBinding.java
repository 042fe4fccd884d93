/*
 * Connects SelectManberActivity's `@BindView` fields to their views and clears them again on
 * unbind. The single-argument constructor searches the activity's decor view, so the layout must
 * already be set. Each lookup fails if its id is missing or the view has the wrong type.
 */
package com.sybevik.pm.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class SelectManberActivity_ViewBinding implements Unbinder {
  private SelectManberActivity target;

  @UiThread
  public SelectManberActivity_ViewBinding(SelectManberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectManberActivity_ViewBinding(SelectManberActivity target, View source) {
    this.target = target;

    target.re_custoemr = Utils.findRequiredViewAsType(source, R.id.re_custoemr, "field 're_custoemr'", RecyclerView.class);
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectManberActivity target = this.target;
    // A second unbind throws, because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_custoemr = null;
    target.ed_search = null;
  }
}
