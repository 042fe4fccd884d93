/*
 * Connects the checkpoint activity's annotated fields and click methods to the views of its
 * layout. The one-argument constructor binds against the window's decor view. The two-argument one
 * looks up each id, casts it to the field's type and fails on a missing view. It keeps the three
 * clicked views so unbind can detach their listeners. Clicks go through Butter Knife's debouncing
 * listeners, so rapid repeat taps are dropped. unbind nulls every bound field and listener, and
 * may run only once.
 */
package com.sybevik.pm.activity.patrol.patrolCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class PathrolCheckActivity_ViewBinding implements Unbinder {
  private PathrolCheckActivity target;

  /**
   * Kept only so unbind can remove the listeners; add_code has no field in the activity.
   */
  private View pointAddClick;
  private View commitClick;
  private View addCodeClick;

  @UiThread
  public PathrolCheckActivity_ViewBinding(PathrolCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PathrolCheckActivity_ViewBinding(final PathrolCheckActivity target, View source) {
    this.target = target;

    View view;
    target.location_name = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'location_name'", TextView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tx_genesis = Utils.findRequiredViewAsType(source, R.id.tx_genesis, "field 'tx_genesis'", TextView.class);
    target.patrol_point = Utils.findRequiredViewAsType(source, R.id.patrol_point, "field 'patrol_point'", RecyclerView.class);
    // point_add is both a field and the click source for checkAdd, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.point_add, "field 'point_add' and method 'checkAdd'");
    target.point_add = view;
    pointAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    // castView checks that the view already found is a Button before assigning it.
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.isreport = Utils.findRequiredViewAsType(source, R.id.isreport, "field 'isreport'", CheckBox.class);
    target.take_photo = Utils.findRequiredViewAsType(source, R.id.take_photo, "field 'take_photo'", RecyclerView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.loction_text = Utils.findRequiredViewAsType(source, R.id.loction, "field 'loction_text'", TextView.class);
    target.fl_loction = Utils.findRequiredViewAsType(source, R.id.fl_loction, "field 'fl_loction'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.add_code, "method 'getQrcode'");
    addCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getQrcode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PathrolCheckActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location_name = null;
    target.tv_Title = null;
    target.tx_genesis = null;
    target.patrol_point = null;
    target.point_add = null;
    target.commit = null;
    target.isreport = null;
    target.take_photo = null;
    target.remark = null;
    target.loction_text = null;
    target.fl_loction = null;

    pointAddClick.setOnClickListener(null);
    pointAddClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;
    addCodeClick.setOnClickListener(null);
    addCodeClick = null;
  }
}
