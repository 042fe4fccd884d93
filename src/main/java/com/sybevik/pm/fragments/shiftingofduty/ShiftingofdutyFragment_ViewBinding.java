/*
 * Connects ShiftingofdutyFragment's two annotated fields to views in its layout and clears them
 * again. The constructor looks each view up by id and fails if one is missing or has the wrong
 * type. unbind nulls both fields and throws if it is called a second time.
 */
package com.sybevik.pm.fragments.shiftingofduty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShiftingofdutyFragment_ViewBinding implements Unbinder {
  private ShiftingofdutyFragment target;

  @UiThread
  public ShiftingofdutyFragment_ViewBinding(ShiftingofdutyFragment target, View source) {
    this.target = target;

    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftingofdutyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, which is what lets a repeated unbind be
    // detected.
    this.target = null;

    target.smart_refresh_layout = null;
    target.mRecycler = null;
  }
}
