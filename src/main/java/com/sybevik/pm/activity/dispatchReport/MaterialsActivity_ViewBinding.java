/*
 * Connects MaterialsActivity to its views: it fills the re_material field and sends clicks on the
 * add and commit buttons to add() and commit(). The one-argument constructor looks up views under
 * the window's decor view. unbind clears the field and the button listeners and may run only once;
 * a second call finds target null and throws IllegalStateException.
 */
package com.sybevik.pm.activity.dispatchReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class MaterialsActivity_ViewBinding implements Unbinder {
  private MaterialsActivity target;

  /**
   * The button views are kept so unbind can detach their listeners.
   */
  private View laAddView;
  private View commitView;

  @UiThread
  public MaterialsActivity_ViewBinding(MaterialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialsActivity_ViewBinding(final MaterialsActivity target, View source) {
    this.target = target;

    // The description string names the field in the error that Butter Knife reports when the view
    // is missing from the layout.
    target.re_material = Utils.findRequiredViewAsType(source, R.id.re_material, "field 're_material'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.la_add, "method 'add'");
    laAddView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    commitView = view;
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
    MaterialsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a repeated unbind fails at the check above.
    this.target = null;

    target.re_material = null;

    // Removing the listeners stops the buttons from holding a reference to the activity.
    laAddView.setOnClickListener(null);
    laAddView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
