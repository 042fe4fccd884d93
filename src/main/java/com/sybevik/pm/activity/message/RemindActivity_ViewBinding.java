/*
 * Wires RemindActivity's recyler_remind field to the view with that id and clears it again on
 * unbind. The one-argument constructor searches the activity's decor view. Unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.sybevik.pm.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class RemindActivity_ViewBinding implements Unbinder {
  private RemindActivity target;

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not a RecyclerView.
    target.recyler_remind = Utils.findRequiredViewAsType(source, R.id.recyler_remind, "field 'recyler_remind'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyler_remind = null;
  }
}
