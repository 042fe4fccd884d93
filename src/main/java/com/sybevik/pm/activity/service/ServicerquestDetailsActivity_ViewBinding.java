/*
 * Connects a ServicerquestDetailsActivity to its layout. Each bound field is looked up by id under
 * a root view and stored after a type check. Three views get debounced click listeners that call
 * onCommit, onDissagree and onAgree. The dissagree and agree views are not stored on the activity;
 * only this class holds them, so it can detach their listeners. Unbind sets every bound activity
 * field to null, removes the three listeners, and throws if called a second time.
 */
package com.sybevik.pm.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ServicerquestDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, which marks the bindings as cleared.
   */
  private ServicerquestDetailsActivity target;

  /**
   * Views that carry click listeners, kept so unbind can reach them after the activity fields are
   * cleared. Two of them have no activity field at all.
   */
  private View commitClickView;
  private View dissagreeClickView;
  private View agreeClickView;

  @UiThread
  public ServicerquestDetailsActivity_ViewBinding(ServicerquestDetailsActivity target) {
    // Searches the whole window content from the decor view, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicerquestDetailsActivity_ViewBinding(final ServicerquestDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Every display view is checked as TextView, even ids that other screens bind as EditText, so
    // either widget type passes here. A missing id or an incompatible type fails at once with the
    // description text.
    target.ed_customer = Utils.findRequiredViewAsType(source, R.id.ed_customer, "field 'ed_customer'", TextView.class);
    target.tx_service_type = Utils.findRequiredViewAsType(source, R.id.tx_service_type, "field 'tx_service_type'", TextView.class);
    target.tx_downgoods_company = Utils.findRequiredViewAsType(source, R.id.tx_downgoods_company, "field 'tx_downgoods_company'", TextView.class);
    target.ed_downgoods_location = Utils.findRequiredViewAsType(source, R.id.ed_downgoods_location, "field 'ed_downgoods_location'", TextView.class);
    target.ed_begian_time = Utils.findRequiredViewAsType(source, R.id.ed_begian_time, "field 'ed_begian_time'", TextView.class);
    target.ed_end_time = Utils.findRequiredViewAsType(source, R.id.ed_end_time, "field 'ed_end_time'", TextView.class);
    target.ed_applicant = Utils.findRequiredViewAsType(source, R.id.ed_applicant, "field 'ed_applicant'", TextView.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", TextView.class);
    target.ed_note = Utils.findRequiredViewAsType(source, R.id.ed_note, "field 'ed_note'", TextView.class);
    target.fails = Utils.findRequiredViewAsType(source, R.id.fails, "field 'fails'", TextView.class);
    target.re_mark = Utils.findRequiredViewAsType(source, R.id.re_mark, "field 're_mark'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.deal_man = Utils.findRequiredViewAsType(source, R.id.deal_man, "field 'deal_man'", TextView.class);
    target.deal_time = Utils.findRequiredViewAsType(source, R.id.deal_time, "field 'deal_time'", TextView.class);
    target.deal_note = Utils.findRequiredViewAsType(source, R.id.deal_note, "field 'deal_note'", TextView.class);
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", RecyclerView.class);
    // The commit view is both a field and a click source, so one lookup feeds castView and the
    // listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onCommit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitClickView = view;
    // The debounced listener drops a rapid second tap, so the handling dialog is not asked to show
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    // The feedback block must be a FrameLayout in the layout.
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", FrameLayout.class);
    // Section containers are stored as plain View, and the activity only toggles their visibility.
    target.la_downgoods_company = Utils.findRequiredView(source, R.id.la_downgoods_company, "field 'la_downgoods_company'");
    target.la_downgoods_location = Utils.findRequiredView(source, R.id.la_downgoods_location, "field 'la_downgoods_location'");
    target.la_deal_man = Utils.findRequiredView(source, R.id.la_deal_man, "field 'la_deal_man'");
    target.lay_deal_time = Utils.findRequiredView(source, R.id.lay_deal_time, "field 'lay_deal_time'");
    target.lay_deal_note = Utils.findRequiredView(source, R.id.lay_deal_note, "field 'lay_deal_note'");
    target.la_opretion = Utils.findRequiredView(source, R.id.la_opretion, "field 'la_opretion'");
    // Only the click handler needs this view, so it is found without a cast and kept here rather
    // than on the activity.
    view = Utils.findRequiredView(source, R.id.dissagree, "method 'onDissagree'");
    dissagreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDissagree();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "method 'onAgree'");
    agreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicerquestDetailsActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity holds no view references
    // after unbind.
    target.ed_customer = null;
    target.tx_service_type = null;
    target.tx_downgoods_company = null;
    target.ed_downgoods_location = null;
    target.ed_begian_time = null;
    target.ed_end_time = null;
    target.ed_applicant = null;
    target.ed_phone = null;
    target.ed_note = null;
    target.fails = null;
    target.re_mark = null;
    target.remark = null;
    target.deal_man = null;
    target.deal_time = null;
    target.deal_note = null;
    target.photos = null;
    target.commit = null;
    target.feedback = null;
    target.la_downgoods_company = null;
    target.la_downgoods_location = null;
    target.la_deal_man = null;
    target.lay_deal_time = null;
    target.lay_deal_note = null;
    target.la_opretion = null;

    // Detaching each listener drops its reference to the activity, which the views would otherwise
    // keep.
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    dissagreeClickView.setOnClickListener(null);
    dissagreeClickView = null;
    agreeClickView.setOnClickListener(null);
    agreeClickView = null;
  }
}
