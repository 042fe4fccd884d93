/*
 * Connects DispatchReportActivity's two name text views and its three tap targets. Taps on the
 * primary row, the assistant row and the commit button call la_user_pri, la_user_scond and commit.
 * Each clickable view is kept in its own field so that unbind can remove its listener. unbind also
 * nulls the text view fields and throws if it is called twice.
 */
package com.sybevik.pm.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class DispatchReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  private DispatchReportActivity target;

  private View view2131296747;

  private View view2131296748;

  private View view2131296470;

  @UiThread
  public DispatchReportActivity_ViewBinding(DispatchReportActivity target) {
    // Searches the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchReportActivity_ViewBinding(final DispatchReportActivity target, View source) {
    this.target = target;

    View view;
    target.user_pri = Utils.findRequiredViewAsType(source, R.id.user_pri, "field 'user_pri'", TextView.class);
    target.user_scond = Utils.findRequiredViewAsType(source, R.id.user_scond, "field 'user_scond'", TextView.class);
    // The local view variable is reused for each clickable view. Each one is saved to its field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.la_user_pri, "method 'la_user_pri'");
    view2131296747 = view;
    // The debouncing listener keeps a rapid double tap from opening the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.la_user_pri();
      }
    });
    view = Utils.findRequiredView(source, R.id.la_user_scond, "method 'la_user_scond'");
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.la_user_scond();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    view2131296470 = view;
    // Debouncing also keeps a double tap on commit from sending two dispatch requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchReportActivity target = this.target;
    // Fails fast on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_pri = null;
    target.user_scond = null;

    // Every listener holds the activity through target, so each one is detached before its view
    // reference is dropped.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
