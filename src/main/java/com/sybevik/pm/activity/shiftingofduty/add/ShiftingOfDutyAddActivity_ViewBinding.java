/*
 * Connects a ShiftingOfDutyAddActivity to the views of its layout, routes taps on three of them to
 * the activity's methods, and undoes all of it in unbind. Each constructor fills the activity's
 * view fields by id. It fails at once if a view is missing or has the wrong type, and it registers
 * click listeners that call choeseNextWorker, addNewShtingCheck and commit. The clicked views are
 * kept in fields so that unbind can detach their listeners. unbind may run once per binding; after
 * it, the activity's view fields are null.
 */
package com.sybevik.pm.activity.shiftingofduty.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ShiftingOfDutyAddActivity_ViewBinding implements Unbinder {
  private ShiftingOfDutyAddActivity target;

  /**
   * Kept so unbind can remove the listener that calls choeseNextWorker; the two fields below play
   * the same role for addNewShtingCheck and commit.
   */
  private View view2131296706;

  private View view2131296700;

  private View view2131296470;

  @UiThread
  public ShiftingOfDutyAddActivity_ViewBinding(ShiftingOfDutyAddActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiftingOfDutyAddActivity_ViewBinding(final ShiftingOfDutyAddActivity target, View source) {
    this.target = target;

    View view;
    target.la_unfinishTasks = Utils.findRequiredView(source, R.id.la_unfinishTasks, "field 'la_unfinishTasks'");
    target.rv_unfinishTasks = Utils.findRequiredViewAsType(source, R.id.rv_unfinishTasks, "field 'rv_unfinishTasks'", RecyclerView.class);
    target.la_shiftChecks = Utils.findRequiredView(source, R.id.la_shiftChecks, "field 'la_shiftChecks'");
    target.rv_shiftChecks = Utils.findRequiredViewAsType(source, R.id.rv_shiftChecks, "field 'rv_shiftChecks'", RecyclerView.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.tv_nextwork = Utils.findRequiredViewAsType(source, R.id.tv_nextwork, "field 'tv_nextwork'", TextView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.la_choesenextwork, "method 'choeseNextWorker'");
    view2131296706 = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choeseNextWorker();
      }
    });
    view = Utils.findRequiredView(source, R.id.la_add, "method 'addNewShtingCheck'");
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewShtingCheck();
      }
    });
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
    ShiftingOfDutyAddActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.la_unfinishTasks = null;
    target.rv_unfinishTasks = null;
    target.la_shiftChecks = null;
    target.rv_shiftChecks = null;
    target.rv_photo = null;
    target.tv_nextwork = null;
    target.ed_content = null;

    // Each listener captures the activity, so removing it keeps the view from holding the activity
    // after unbind.
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
