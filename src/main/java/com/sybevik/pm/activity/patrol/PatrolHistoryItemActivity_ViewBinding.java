/*
 * Connects and releases the refresh layout and the list view of PatrolHistoryItemActivity in
 * ButterKnife's pattern, looking views up from the window's decor view unless a source view is
 * given.
 */
package com.sybevik.pm.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatrolHistoryItemActivity_ViewBinding implements Unbinder {
  private PatrolHistoryItemActivity target;

  @UiThread
  public PatrolHistoryItemActivity_ViewBinding(PatrolHistoryItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolHistoryItemActivity_ViewBinding(PatrolHistoryItemActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolHistoryItemActivity target = this.target;
    // Because the first unbind nulls target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycer = null;
  }
}
