/*
 * Connects the fields of a MaterReadingAddActivity to the views in its layout, and sends taps on
 * the commit button to the activity's commit method. The constructor finds each view by id under a
 * source view, casts it and stores it in the target's field, and throws if any view is absent.
 * unbind later nulls the same fields and detaches the click listener. It may run only once, after
 * construction.
 */
package com.sybevik.pm.activity.materReading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class MaterReadingAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. unbind sets it to null, which is how a second unbind call is caught.
   */
  private MaterReadingAddActivity target;

  /**
   * Keeps the commit button so unbind can remove its click listener after the target's field has
   * been cleared.
   */
  private View view7f090246;

  @UiThread
  public MaterReadingAddActivity_ViewBinding(MaterReadingAddActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterReadingAddActivity_ViewBinding(final MaterReadingAddActivity target, View source) {
    this.target = target;

    View view;
    target.tx_room = Utils.findRequiredViewAsType(source, R.id.tx_room, "field 'tx_room'", TextView.class);
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    target.tx_table_name = Utils.findRequiredViewAsType(source, R.id.tx_table_name, "field 'tx_table_name'", TextView.class);
    target.before_number = Utils.findRequiredViewAsType(source, R.id.before_number, "field 'before_number'", TextView.class);
    target.before_time = Utils.findRequiredViewAsType(source, R.id.before_time, "field 'before_time'", TextView.class);
    target.now_number = Utils.findRequiredViewAsType(source, R.id.now_number, "field 'now_number'", EditText.class);
    target.fl_now_time = Utils.findRequiredViewAsType(source, R.id.fl_now_time, "field 'fl_now_time'", FrameLayout.class);
    target.now_time = Utils.findRequiredViewAsType(source, R.id.now_time, "field 'now_time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.now_price = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'now_price'", TextView.class);
    // The field number_use is bound to the view with id number, not to an id that matches its own
    // name.
    target.number_use = Utils.findRequiredViewAsType(source, R.id.number, "field 'number_use'", TextView.class);
    target.ed_week = Utils.findRequiredViewAsType(source, R.id.ed_week, "field 'ed_week'", TextView.class);
    // The button is looked up as a plain View first, so one reference serves both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.mr_commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.mr_commit, "field 'commit'", Button.class);
    view7f090246 = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled, so a quick double tap reaches commit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor argument rather than the field, which unbind clears.
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterReadingAddActivity target = this.target;
    // A second call throws here because the first call already nulled target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_room = null;
    target.tx_name = null;
    target.tx_table_name = null;
    target.before_number = null;
    target.before_time = null;
    target.now_number = null;
    target.fl_now_time = null;
    target.now_time = null;
    target.price = null;
    target.now_price = null;
    target.number_use = null;
    target.ed_week = null;
    target.commit = null;

    // Clearing the listener stops the button from holding the anonymous listener, which references
    // the activity.
    view7f090246.setOnClickListener(null);
    view7f090246 = null;
  }
}
