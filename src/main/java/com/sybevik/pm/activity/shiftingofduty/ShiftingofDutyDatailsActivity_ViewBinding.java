/*
 * Connects each view field of ShiftingofDutyDatailsActivity to its view in the layout, and later
 * releases them. The one-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument one. That constructor looks up every field by id and fails with
 * the given field description if a view is missing or has the wrong type. unbind nulls the same
 * fields and may succeed only once.
 */
package com.sybevik.pm.activity.shiftingofduty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ShiftingofDutyDatailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private ShiftingofDutyDatailsActivity target;

  @UiThread
  public ShiftingofDutyDatailsActivity_ViewBinding(ShiftingofDutyDatailsActivity target) {
    // The content view must already be set, so that the decor view contains these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiftingofDutyDatailsActivity_ViewBinding(ShiftingofDutyDatailsActivity target,
      View source) {
    this.target = target;

    // Plain View fields use findRequiredView; typed fields use the AsType variant, which also
    // checks the view's class.
    target.la_unfinishTasks = Utils.findRequiredView(source, R.id.la_unfinishTasks, "field 'la_unfinishTasks'");
    target.rv_unfinishTasks = Utils.findRequiredViewAsType(source, R.id.rv_unfinishTasks, "field 'rv_unfinishTasks'", RecyclerView.class);
    target.la_shiftChecks = Utils.findRequiredView(source, R.id.la_shiftChecks, "field 'la_shiftChecks'");
    target.rv_shiftChecks = Utils.findRequiredViewAsType(source, R.id.rv_shiftChecks, "field 'rv_shiftChecks'", RecyclerView.class);
    target.tx_content = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'tx_content'", TextView.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.tv_mannager = Utils.findRequiredViewAsType(source, R.id.tv_mannager, "field 'tv_mannager'", TextView.class);
    target.tv_newmannager = Utils.findRequiredViewAsType(source, R.id.tv_newmannager, "field 'tv_newmannager'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftingofDutyDatailsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.la_unfinishTasks = null;
    target.rv_unfinishTasks = null;
    target.la_shiftChecks = null;
    target.rv_shiftChecks = null;
    target.tx_content = null;
    target.rv_photo = null;
    target.tv_mannager = null;
    target.tv_newmannager = null;
    target.tv_time = null;
    target.iv_status = null;
  }
}
