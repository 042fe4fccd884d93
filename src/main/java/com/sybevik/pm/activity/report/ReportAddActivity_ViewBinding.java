/*
 * Looks up each view field of ReportAddActivity by layout id and assigns it to the activity, then
 * wires five clickable views to the activity's handlers. Each click listener is a
 * DebouncingOnClickListener, so repeated taps in quick succession reach the handler only once.
 * unbind reverses this: it clears the fields and detaches the listeners, and a second call throws.
 */
package com.sybevik.pm.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ReportAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private ReportAddActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View laBuildView;

  private View laRoomView;

  private View laAssetView;

  private View reportCustomerView;

  private View commitView;

  @UiThread
  public ReportAddActivity_ViewBinding(ReportAddActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportAddActivity_ViewBinding(final ReportAddActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or of the wrong type, and the quoted
    // description names the field in the error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // One view serves as both the la_build field and the click target for the la_build method.
    view = Utils.findRequiredView(source, R.id.la_build, "field 'la_build' and method 'la_build'");
    target.la_build = view;
    laBuildView = view;
    // The debouncing listener suppresses repeated clicks, so a double tap opens the building popup
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.la_build();
      }
    });
    target.tx_build = Utils.findRequiredViewAsType(source, R.id.tx_build, "field 'tx_build'", TextView.class);
    target.ig_build = Utils.findRequiredView(source, R.id.ig_build, "field 'ig_build'");
    view = Utils.findRequiredView(source, R.id.la_room, "field 'la_room' and method 'la_room'");
    target.la_room = view;
    laRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.la_room();
      }
    });
    target.tx_room = Utils.findRequiredViewAsType(source, R.id.tx_room, "field 'tx_room'", TextView.class);
    target.ig_room = Utils.findRequiredView(source, R.id.ig_room, "field 'ig_room'");
    view = Utils.findRequiredView(source, R.id.la_asset, "field 'la_asset' and method 'la_asset'");
    target.la_asset = view;
    laAssetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.la_asset();
      }
    });
    target.tx_assert = Utils.findRequiredViewAsType(source, R.id.tx_assert, "field 'tx_assert'", TextView.class);
    target.ig_assert = Utils.findRequiredView(source, R.id.ig_assert, "field 'ig_assert'");
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    target.radioGroup2 = Utils.findRequiredViewAsType(source, R.id.radioGroup2, "field 'radioGroup2'", RadioGroup.class);
    target.radioGroup4 = Utils.findRequiredViewAsType(source, R.id.radioGroup4, "field 'radioGroup4'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.report_customer, "field 'report_customer' and method 'report_customer'");
    target.report_customer = view;
    reportCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report_customer();
      }
    });
    target.ed_report_customer = Utils.findRequiredViewAsType(source, R.id.ed_report_customer, "field 'ed_report_customer'", TextView.class);
    target.ed_location = Utils.findRequiredViewAsType(source, R.id.ed_location, "field 'ed_location'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.take_photo = Utils.findRequiredViewAsType(source, R.id.take_photo, "field 'take_photo'", RecyclerView.class);
    // The commit button is bound only for its click handler, so no field on the activity receives
    // it.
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
    ReportAddActivity target = this.target;
    // A second unbind fails fast instead of nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.scrollView = null;
    target.la_build = null;
    target.tx_build = null;
    target.ig_build = null;
    target.la_room = null;
    target.tx_room = null;
    target.ig_room = null;
    target.la_asset = null;
    target.tx_assert = null;
    target.ig_assert = null;
    target.radioGroup1 = null;
    target.radioGroup2 = null;
    target.radioGroup4 = null;
    target.report_customer = null;
    target.ed_report_customer = null;
    target.ed_location = null;
    target.ed_phone = null;
    target.ed_content = null;
    target.take_photo = null;

    // The listeners are removed so that the views no longer call back into the activity.
    laBuildView.setOnClickListener(null);
    laBuildView = null;
    laRoomView.setOnClickListener(null);
    laRoomView = null;
    laAssetView.setOnClickListener(null);
    laAssetView = null;
    reportCustomerView.setOnClickListener(null);
    reportCustomerView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
