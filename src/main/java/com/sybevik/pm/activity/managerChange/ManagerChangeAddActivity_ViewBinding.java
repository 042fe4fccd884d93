/*
 * Binds the fields of ManagerChangeAddActivity, namely the two radio groups and their four
 * buttons, the four name and role texts, the note field and the photo list, from a root view, and
 * attaches click handlers for the before icon and row, the after icon and row, and the commit
 * button. The radio groups get no listeners here; the activity adds them in initWidget, which
 * needs these fields set first. Unbind clears every field and listener once and throws if called
 * again.
 */
package com.sybevik.pm.activity.managerChange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ManagerChangeAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as released.
   */
  private ManagerChangeAddActivity target;

  /**
   * These five fields keep the clicked views only so their listeners can be removed in unbind.
   */
  private View view2131296632;

  private View view2131296703;

  private View view2131296629;

  private View view2131296701;

  private View view2131296470;

  @UiThread
  public ManagerChangeAddActivity_ViewBinding(ManagerChangeAddActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerChangeAddActivity_ViewBinding(final ManagerChangeAddActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, using the
    // quoted text to name the field.
    target.ra_transferMember = Utils.findRequiredViewAsType(source, R.id.ra_transferMember, "field 'ra_transferMember'", RadioGroup.class);
    target.member_true = Utils.findRequiredViewAsType(source, R.id.member_true, "field 'member_true'", RadioButton.class);
    target.member_false = Utils.findRequiredViewAsType(source, R.id.member_false, "field 'member_false'", RadioButton.class);
    target.ra_transferTask = Utils.findRequiredViewAsType(source, R.id.ra_transferTask, "field 'ra_transferTask'", RadioGroup.class);
    target.task_false = Utils.findRequiredViewAsType(source, R.id.task_false, "field 'task_false'", RadioButton.class);
    target.task_true = Utils.findRequiredViewAsType(source, R.id.task_true, "field 'task_true'", RadioButton.class);
    target.tx_managerName = Utils.findRequiredViewAsType(source, R.id.tx_managerName, "field 'tx_managerName'", TextView.class);
    target.tx_managerRole = Utils.findRequiredViewAsType(source, R.id.tx_managerRole, "field 'tx_managerRole'", TextView.class);
    target.tx_newManagerName = Utils.findRequiredViewAsType(source, R.id.tx_newManagerName, "field 'tx_newManagerName'", TextView.class);
    target.tx_newManagerRole = Utils.findRequiredViewAsType(source, R.id.tx_newManagerRole, "field 'tx_newManagerRole'", TextView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.re_photo = Utils.findRequiredViewAsType(source, R.id.re_photo, "field 're_photo'", RecyclerView.class);
    // The icon and row of each person get separate listeners that end in the same dialog.
    view = Utils.findRequiredView(source, R.id.ig_befor, "method 'beforUserChoese2'");
    view2131296632 = view;
    // Debouncing ignores a repeat click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beforUserChoese2();
      }
    });
    view = Utils.findRequiredView(source, R.id.la_befor, "method 'beforUserChoese1'");
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beforUserChoese1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_after, "method 'afterUserChoese2'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.afterUserChoese2();
      }
    });
    view = Utils.findRequiredView(source, R.id.la_after, "method 'afterUserChoese1'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.afterUserChoese1();
      }
    });
    // Commit starts validation, photo upload and the insert request in the activity.
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    view2131296470 = view;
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
    ManagerChangeAddActivity target = this.target;
    // A second call fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.ra_transferMember = null;
    target.member_true = null;
    target.member_false = null;
    target.ra_transferTask = null;
    target.task_false = null;
    target.task_true = null;
    target.tx_managerName = null;
    target.tx_managerRole = null;
    target.tx_newManagerName = null;
    target.tx_newManagerRole = null;
    target.ed_content = null;
    target.re_photo = null;

    // Removing the listeners drops the anonymous handlers, each of which holds the activity.
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
