/*
 * Binds MaterReadingFragment's refresh layout and list view from its inflated root, and clears
 * them again on unbind. The constructor looks up each view by id and type and fails if a view is
 * absent or of another type. unbind nulls both fields and the stored target.
 */
package com.sybevik.pm.fragments.materReading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterReadingFragment_ViewBinding implements Unbinder {
  private MaterReadingFragment target;

  @UiThread
  public MaterReadingFragment_ViewBinding(MaterReadingFragment target, View source) {
    this.target = target;

    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_mater, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.recyler_mater = Utils.findRequiredViewAsType(source, R.id.recyler_mater, "field 'recyler_mater'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterReadingFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart_refresh_layout = null;
    target.recyler_mater = null;
  }
}
