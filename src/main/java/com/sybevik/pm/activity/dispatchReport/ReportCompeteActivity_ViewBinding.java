/*
 * Connects ReportCompeteActivity to its views: it fills the re_photos and ed_note fields and sends
 * clicks on the commit button to onCommit() through a debouncing listener. The one-argument
 * constructor looks up views under the window's decor view. unbind nulls both fields and the
 * button listener and may run only once; a second call throws IllegalStateException.
 */
package com.sybevik.pm.activity.dispatchReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ReportCompeteActivity_ViewBinding implements Unbinder {
  private ReportCompeteActivity target;

  /**
   * The commit button view is kept so unbind can detach its listener.
   */
  private View commitView;

  @UiThread
  public ReportCompeteActivity_ViewBinding(ReportCompeteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportCompeteActivity_ViewBinding(final ReportCompeteActivity target, View source) {
    this.target = target;

    // The description strings name the field in the error reported when a view is missing from the
    // layout.
    target.re_photos = Utils.findRequiredViewAsType(source, R.id.re_photos, "field 're_photos'", RecyclerView.class);
    target.ed_note = Utils.findRequiredViewAsType(source, R.id.ed_note, "field 'ed_note'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.commit, "method 'onCommit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCompeteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.re_photos = null;
    target.ed_note = null;

    // Removing the listener stops the button from holding a reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
