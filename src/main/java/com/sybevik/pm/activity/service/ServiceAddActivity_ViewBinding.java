/*
 * Connects a ServiceAddActivity to the views in its layout. The constructor looks up each id under
 * a root view and stores the view in the matching activity field. Five of these views also get a
 * debounced click listener that calls the activity method for that view. Those five views are kept
 * here so unbind can detach the listeners. The activity fields are valid only between construction
 * and unbind, and unbind may run only once.
 */
package com.sybevik.pm.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ServiceAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private ServiceAddActivity target;

  /**
   * Views that received click listeners. They are held so unbind can clear the listeners after the
   * activity fields have already been set to null.
   */
  private View edCustomerClickView;
  private View txServiceTypeClickView;
  private View edBegianTimeClickView;
  private View edEndTimeClickView;
  private View commitClickView;

  @UiThread
  public ServiceAddActivity_ViewBinding(ServiceAddActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the window
    // content, and the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAddActivity_ViewBinding(final ServiceAddActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. A missing id fails with the
    // description string, and castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.ed_customer, "field 'ed_customer' and method 'ed_customer'");
    target.ed_customer = Utils.castView(view, R.id.ed_customer, "field 'ed_customer'", TextView.class);
    edCustomerClickView = view;
    // A fast second tap is dropped instead of calling ed_customer() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ed_customer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_service_type, "field 'tx_service_type' and method 'tx_service_type'");
    target.tx_service_type = Utils.castView(view, R.id.tx_service_type, "field 'tx_service_type'", TextView.class);
    txServiceTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tx_service_type();
      }
    });
    // These four views get no listener. The two la_ views are stored as plain View with no type
    // check.
    target.tx_downgoods_company = Utils.findRequiredViewAsType(source, R.id.tx_downgoods_company, "field 'tx_downgoods_company'", EditText.class);
    target.la_downgoods_company = Utils.findRequiredView(source, R.id.la_downgoods_company, "field 'la_downgoods_company'");
    target.ed_downgoods_location = Utils.findRequiredViewAsType(source, R.id.ed_downgoods_location, "field 'ed_downgoods_location'", EditText.class);
    target.la_downgoods_location = Utils.findRequiredView(source, R.id.la_downgoods_location, "field 'la_downgoods_location'");
    // The start and end time views call choeseStartTime and choeseEndTime, not methods named after
    // their fields.
    view = Utils.findRequiredView(source, R.id.ed_begian_time, "field 'ed_begian_time' and method 'choeseStartTime'");
    target.ed_begian_time = Utils.castView(view, R.id.ed_begian_time, "field 'ed_begian_time'", TextView.class);
    edBegianTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choeseStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_end_time, "field 'ed_end_time' and method 'choeseEndTime'");
    target.ed_end_time = Utils.castView(view, R.id.ed_end_time, "field 'ed_end_time'", TextView.class);
    edEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choeseEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // These three inputs must be EditText in the layout, or the typed lookup fails here.
    target.ed_applicant = Utils.findRequiredViewAsType(source, R.id.ed_applicant, "field 'ed_applicant'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_note = Utils.findRequiredViewAsType(source, R.id.ed_note, "field 'ed_note'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAddActivity target = this.target;
    // Target is cleared right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_customer = null;
    target.tx_service_type = null;
    target.tx_downgoods_company = null;
    target.la_downgoods_company = null;
    target.ed_downgoods_location = null;
    target.la_downgoods_location = null;
    target.ed_begian_time = null;
    target.ed_end_time = null;
    target.commit = null;
    target.ed_applicant = null;
    target.ed_phone = null;
    target.ed_note = null;

    // Removing each listener drops its captured reference to the activity, so the views no longer
    // reach it after unbind.
    edCustomerClickView.setOnClickListener(null);
    edCustomerClickView = null;
    txServiceTypeClickView.setOnClickListener(null);
    txServiceTypeClickView = null;
    edBegianTimeClickView.setOnClickListener(null);
    edBegianTimeClickView = null;
    edEndTimeClickView.setOnClickListener(null);
    edEndTimeClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
