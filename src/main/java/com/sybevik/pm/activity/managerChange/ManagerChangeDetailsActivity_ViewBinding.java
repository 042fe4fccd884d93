/*
 * Connects the views of ManagerChangeDetailsActivity's layout to its fields and routes taps on the
 * commit button to its commit() method, then undoes all of this in unbind(). The one-argument
 * constructor looks views up under the window's decor view, so the content layout must already be
 * set when it runs. Each lookup is required: a missing id or a wrong view type makes Utils throw,
 * with the field named in the message. unbind() may run only once per binding; a second call
 * throws IllegalStateException.
 */
package com.sybevik.pm.activity.managerChange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ManagerChangeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, and that null is how a repeat call is
   * detected.
   */
  private ManagerChangeDetailsActivity target;

  /**
   * Keeps the commit button so unbind() can remove its click listener.
   */
  private View view2131296470;

  @UiThread
  public ManagerChangeDetailsActivity_ViewBinding(ManagerChangeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerChangeDetailsActivity_ViewBinding(final ManagerChangeDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tx_department = Utils.findRequiredViewAsType(source, R.id.tx_department, "field 'tx_department'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tx_managerName = Utils.findRequiredViewAsType(source, R.id.tx_managerName, "field 'tx_managerName'", TextView.class);
    target.tx_managerRole = Utils.findRequiredViewAsType(source, R.id.tx_managerRole, "field 'tx_managerRole'", TextView.class);
    target.tx_newManagerName = Utils.findRequiredViewAsType(source, R.id.tx_newManagerName, "field 'tx_newManagerName'", TextView.class);
    target.tx_newManagerRole = Utils.findRequiredViewAsType(source, R.id.tx_newManagerRole, "field 'tx_newManagerRole'", TextView.class);
    target.member_true = Utils.findRequiredViewAsType(source, R.id.member_true, "field 'member_true'", RadioButton.class);
    target.member_false = Utils.findRequiredViewAsType(source, R.id.member_false, "field 'member_false'", RadioButton.class);
    target.task_false = Utils.findRequiredViewAsType(source, R.id.task_false, "field 'task_false'", RadioButton.class);
    target.task_true = Utils.findRequiredViewAsType(source, R.id.task_true, "field 'task_true'", RadioButton.class);
    target.tx_note = Utils.findRequiredViewAsType(source, R.id.tx_note, "field 'tx_note'", TextView.class);
    target.re_photo = Utils.findRequiredViewAsType(source, R.id.re_photo, "field 're_photo'", RecyclerView.class);
    target.ig_isCheck = Utils.findRequiredViewAsType(source, R.id.ig_isCheck, "field 'ig_isCheck'", ImageView.class);
    // The commit view both fills a field and receives a listener, so it is found once as a plain
    // View and then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    view2131296470 = view;
    // The debouncing listener filters rapid repeated taps, which limits duplicate approval
    // requests.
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
    ManagerChangeDetailsActivity target = this.target;
    // Clearing the bindings twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_department = null;
    target.title = null;
    target.tx_managerName = null;
    target.tx_managerRole = null;
    target.tx_newManagerName = null;
    target.tx_newManagerRole = null;
    target.member_true = null;
    target.member_false = null;
    target.task_false = null;
    target.task_true = null;
    target.tx_note = null;
    target.re_photo = null;
    target.ig_isCheck = null;
    target.commit = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
