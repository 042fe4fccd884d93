/*
 * Finds the activity's refresh layout and list view in the given root and routes clicks on the
 * search view to serch through a debouncing listener. unbind clears those fields and the listener,
 * and throws if it is called a second time.
 */
package com.sybevik.pm.activity.expirationReminding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpirationRemindingActivity_ViewBinding implements Unbinder {
  private ExpirationRemindingActivity target;

  /**
   * The search view is kept so unbind can detach its click listener.
   */
  private View view7f090068;

  @UiThread
  public ExpirationRemindingActivity_ViewBinding(ExpirationRemindingActivity target) {
    // The one-argument form binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpirationRemindingActivity_ViewBinding(final ExpirationRemindingActivity target,
      View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'serch'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpirationRemindingActivity target = this.target;
    // A second unbind finds target null and fails at once instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycer = null;

    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
