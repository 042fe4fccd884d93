/*
 * Fills ScPassAddActivity's recycler views, text fields and buttons from views found by id. It
 * wires four clickable views through debouncing listeners: add_button_sc to add, delete_button_sc
 * to delete, la_customer to report_customer and commit to commit. Each clickable view is kept in
 * its own field, so unbind can detach its listener after nulling every activity field set here.
 */
package com.sybevik.pm.activity.scPass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ScPassAddActivity_ViewBinding implements Unbinder {
  private ScPassAddActivity target;

  private View view2131296313;

  private View view2131296507;

  private View view2131296709;

  private View view2131296470;

  @UiThread
  public ScPassAddActivity_ViewBinding(ScPassAddActivity target) {
    // Lookups run from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScPassAddActivity_ViewBinding(final ScPassAddActivity target, View source) {
    this.target = target;

    View view;
    target.re_material = Utils.findRequiredViewAsType(source, R.id.re_material, "field 're_material'", RecyclerView.class);
    // The re_photo field is filled from the take_photo id. Field and id names differ here.
    target.re_photo = Utils.findRequiredViewAsType(source, R.id.take_photo, "field 're_photo'", RecyclerView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    target.tv_carNum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'tv_carNum'", EditText.class);
    target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", EditText.class);
    // One required lookup serves both the add_but field and the click listener. castView throws if
    // the view is not a Button.
    view = Utils.findRequiredView(source, R.id.add_button_sc, "field 'add_but' and method 'add'");
    target.add_but = Utils.castView(view, R.id.add_button_sc, "field 'add_but'", Button.class);
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    // The same single lookup feeds both the delete_button field and the delete click.
    view = Utils.findRequiredView(source, R.id.delete_button_sc, "field 'delete_button' and method 'delete'");
    target.delete_button = Utils.castView(view, R.id.delete_button_sc, "field 'delete_button'", Button.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // la_customer has no field on the activity. It is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.la_customer, "method 'report_customer'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report_customer();
      }
    });
    // Rapid repeat taps are dropped by the debouncing listener, so a quick double tap does not
    // start commit twice.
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
    ScPassAddActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_material = null;
    target.re_photo = null;
    target.tv_customer = null;
    target.tv_carNum = null;
    target.et_note = null;
    target.add_but = null;
    target.delete_button = null;

    // Listeners are cleared before the view references are dropped, so these views no longer call
    // into the released activity.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
