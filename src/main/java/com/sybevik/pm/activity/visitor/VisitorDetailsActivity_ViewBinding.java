/*
 * Connects a VisitorDetailsActivity to its layout's views, routes taps on the release view to
 * onAgree, and undoes the wiring in unbind. The constructor assigns every annotated field by id
 * and fails at once if a required view is missing or has the wrong type. The message string names
 * the field or method, so a failure points at the Java member and not at the layout id. unbind may
 * run once; it nulls all view fields and detaches the one click listener.
 */
package com.sybevik.pm.activity.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class VisitorDetailsActivity_ViewBinding implements Unbinder {
  private VisitorDetailsActivity target;

  /**
   * Holds the release view so unbind can remove its click listener; it is the same view stored in
   * the activity's release field.
   */
  private View view2131297003;

  @UiThread
  public VisitorDetailsActivity_ViewBinding(VisitorDetailsActivity target) {
    // Searches the whole window from its decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorDetailsActivity_ViewBinding(final VisitorDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.new_visitor = Utils.findRequiredViewAsType(source, R.id.new_visitor, "field 'new_visitor'", TextView.class);
    target.new_mobile = Utils.findRequiredViewAsType(source, R.id.new_mobile, "field 'new_mobile'", TextView.class);
    target.new_mobile2 = Utils.findRequiredViewAsType(source, R.id.new_mobile2, "field 'new_mobile2'", TextView.class);
    target.new_begindate = Utils.findRequiredViewAsType(source, R.id.new_begindate, "field 'new_begindate'", TextView.class);
    target.new_enddate = Utils.findRequiredViewAsType(source, R.id.new_enddate, "field 'new_enddate'", TextView.class);
    target.new_visitpeople = Utils.findRequiredViewAsType(source, R.id.new_visitpeople, "field 'new_visitpeople'", TextView.class);
    target.new_person = Utils.findRequiredViewAsType(source, R.id.new_person, "field 'new_person'", TextView.class);
    target.new_visitpurpose = Utils.findRequiredViewAsType(source, R.id.new_visitpurpose, "field 'new_visitpurpose'", TextView.class);
    target.new_appuserid = Utils.findRequiredViewAsType(source, R.id.new_appuserid, "field 'new_appuserid'", TextView.class);
    target.new_releasetime = Utils.findRequiredViewAsType(source, R.id.new_releasetime, "field 'new_releasetime'", TextView.class);
    target.new_trafficpermitcode = Utils.findRequiredViewAsType(source, R.id.new_trafficpermitcode, "field 'new_trafficpermitcode'", TextView.class);
    // The release view is both a field and a click target, so it is looked up once and then cast
    // to TextView, with the message naming both uses.
    view = Utils.findRequiredView(source, R.id.release, "field 'release' and method 'onAgree'");
    target.release = Utils.castView(view, R.id.release, "field 'release'", TextView.class);
    view2131297003 = view;
    // A second tap that arrives before the main thread re-enables the debouncing listener is
    // dropped, so a fast double tap does not send setCall twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgree();
      }
    });
    target.vd_house = Utils.findRequiredViewAsType(source, R.id.vd_house, "field 'vd_house'", TextView.class);
    // Field names can differ from ids, as here and for carNumber below; the message uses the field
    // name.
    target.passNumber = Utils.findRequiredViewAsType(source, R.id.visitor_details_number, "field 'passNumber'", FrameLayout.class);
    target.vd_yes = Utils.findRequiredViewAsType(source, R.id.vd_yes, "field 'vd_yes'", TextView.class);
    target.carNumberText = Utils.findRequiredViewAsType(source, R.id.carNumber, "field 'carNumberText'", TextView.class);
    // Bound as plain View with no cast, so any widget type with these ids is accepted.
    target.la_isrelease = Utils.findRequiredView(source, R.id.la_isrelease, "field 'la_isrelease'");
    target.la_opretion = Utils.findRequiredView(source, R.id.la_opretion, "field 'la_opretion'");
    target.release_code = Utils.findRequiredViewAsType(source, R.id.release_code, "field 'release_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorDetailsActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_visitor = null;
    target.new_mobile = null;
    target.new_mobile2 = null;
    target.new_begindate = null;
    target.new_enddate = null;
    target.new_visitpeople = null;
    target.new_person = null;
    target.new_visitpurpose = null;
    target.new_appuserid = null;
    target.new_releasetime = null;
    target.new_trafficpermitcode = null;
    target.release = null;
    target.vd_house = null;
    target.passNumber = null;
    target.vd_yes = null;
    target.carNumberText = null;
    target.la_isrelease = null;
    target.la_opretion = null;
    target.release_code = null;

    // The listener captures the activity, so it is removed to stop the view holding the activity.
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
  }
}
