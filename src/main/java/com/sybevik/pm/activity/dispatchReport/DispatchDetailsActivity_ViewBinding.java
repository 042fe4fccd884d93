/*
 * Connects DispatchDetailsActivity's view fields and click handlers to its layout. The constructor
 * looks up each field's view by id under the given root and fails with the field's description if
 * one is missing. It also gives five clickable views debouncing listeners that call get_report,
 * put_repair, get_goods, compete_task and put_repair2. unbind reverses all of this, nulling every
 * field and detaching each listener, and it may run only once.
 */
package com.sybevik.pm.activity.dispatchReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

/**
 * Keeps the target and the clickable views only so that unbind can undo the wiring.
 */
public class DispatchDetailsActivity_ViewBinding implements Unbinder {
  private DispatchDetailsActivity target;

  /**
   * Each of these holds one clickable view so unbind can clear its listener; which view each one
   * holds is set in the constructor.
   */
  private View view1490;
  private View view9ee;
  private View view9f0;
  private View view89f;
  private View view9ef;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public DispatchDetailsActivity_ViewBinding(DispatchDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType also checks the view's class against the field type, and the quoted
   * description names the field in the error message.
   */
  @UiThread
  public DispatchDetailsActivity_ViewBinding(final DispatchDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tx_type = Utils.findRequiredViewAsType(source, R.id.tx_type, "field 'tx_type'", TextView.class);
    target.tx_isPublic = Utils.findRequiredViewAsType(source, R.id.tx_isPublic, "field 'tx_isPublic'", TextView.class);
    target.tx_userType = Utils.findRequiredViewAsType(source, R.id.tx_userType, "field 'tx_userType'", TextView.class);
    target.tx_projectName = Utils.findRequiredViewAsType(source, R.id.tx_projectName, "field 'tx_projectName'", TextView.class);
    target.tx_buildName = Utils.findRequiredViewAsType(source, R.id.tx_buildName, "field 'tx_buildName'", TextView.class);
    target.tx_roomName = Utils.findRequiredViewAsType(source, R.id.tx_roomName, "field 'tx_roomName'", TextView.class);
    target.tx_assetName = Utils.findRequiredViewAsType(source, R.id.tx_assetName, "field 'tx_assetName'", TextView.class);
    target.tx_userName = Utils.findRequiredViewAsType(source, R.id.tx_userName, "field 'tx_userName'", TextView.class);
    target.tx_location = Utils.findRequiredViewAsType(source, R.id.tx_location, "field 'tx_location'", TextView.class);
    target.tx_userTel = Utils.findRequiredViewAsType(source, R.id.tx_userTel, "field 'tx_userTel'", TextView.class);
    target.tx_note = Utils.findRequiredViewAsType(source, R.id.tx_note, "field 'tx_note'", TextView.class);
    target.tx_status = Utils.findRequiredViewAsType(source, R.id.tx_status, "field 'tx_status'", TextView.class);
    target.la_room = Utils.findRequiredView(source, R.id.la_room, "field 'la_room'");
    target.re_photo = Utils.findRequiredViewAsType(source, R.id.re_photo, "field 're_photo'", RecyclerView.class);
    target.la_compete_back = Utils.findRequiredView(source, R.id.la_compete_back, "field 'la_compete_back'");
    target.re_completePicture = Utils.findRequiredViewAsType(source, R.id.re_completePicture, "field 're_completePicture'", RecyclerView.class);
    target.tx_completeNote = Utils.findRequiredViewAsType(source, R.id.tx_completeNote, "field 'tx_completeNote'", TextView.class);
    target.task_recycler = Utils.findRequiredViewAsType(source, R.id.task_recycler, "field 'task_recycler'", RecyclerView.class);
    target.la_Materials = Utils.findRequiredView(source, R.id.la_Materials, "field 'la_Materials'");
    target.re_Materials = Utils.findRequiredViewAsType(source, R.id.re_Materials, "field 're_Materials'", RecyclerView.class);
    target.la_fristman = Utils.findRequiredView(source, R.id.la_fristman, "field 'la_fristman'");
    target.fristman = Utils.findRequiredViewAsType(source, R.id.fristman, "field 'fristman'", TextView.class);
    target.la_scondman = Utils.findRequiredView(source, R.id.la_scondman, "field 'la_scondman'");
    target.scondman = Utils.findRequiredViewAsType(source, R.id.scondman, "field 'scondman'", TextView.class);
    target.la_opretion1 = Utils.findRequiredView(source, R.id.la_opretion1, "field 'la_opretion1'");
    // Each clickable view is stored three times: in the activity field, in a holder here for
    // unbind, and as the owner of a listener that calls the handler.
    view = Utils.findRequiredView(source, R.id.get_report, "field 'get_report' and method 'get_report'");
    target.get_report = view;
    view1490 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not start the order request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.get_report();
      }
    });
    target.line_get = Utils.findRequiredView(source, R.id.line_get, "field 'line_get'");
    // put_people is wired to put_repair, not to a method of the same name.
    view = Utils.findRequiredView(source, R.id.put_people, "field 'put_people' and method 'put_repair'");
    target.put_people = view;
    view9ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.put_repair();
      }
    });
    target.la_opretion2 = Utils.findRequiredView(source, R.id.la_opretion2, "field 'la_opretion2'");
    view = Utils.findRequiredView(source, R.id.get_goods, "field 'get_goods' and method 'get_goods'");
    target.get_goods = view;
    view9ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.get_goods();
      }
    });
    view = Utils.findRequiredView(source, R.id.compete_task, "field 'compete_task' and method 'compete_task'");
    target.compete_task = view;
    view89f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.compete_task();
      }
    });
    target.line_but = Utils.findRequiredView(source, R.id.line_but, "field 'line_but'");
    // put_people2 is wired to put_repair2, which opens the same screen as put_repair.
    view = Utils.findRequiredView(source, R.id.put_people2, "field 'put_people2' and method 'put_repair2'");
    target.put_people2 = view;
    view9f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.put_repair2();
      }
    });
    // la_asset is a plain view with no click handler.
    target.la_asset = Utils.findRequiredView(source, R.id.la_asset, "field 'la_asset'");
  }

  /**
   * target is cleared before any other work, so a second call hits the null check and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DispatchDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tx_type = null;
    target.tx_isPublic = null;
    target.tx_userType = null;
    target.tx_projectName = null;
    target.tx_buildName = null;
    target.tx_roomName = null;
    target.tx_assetName = null;
    target.tx_userName = null;
    target.tx_location = null;
    target.tx_userTel = null;
    target.tx_note = null;
    target.tx_status = null;
    target.la_room = null;
    target.re_photo = null;
    target.la_compete_back = null;
    target.re_completePicture = null;
    target.tx_completeNote = null;
    target.task_recycler = null;
    target.la_Materials = null;
    target.re_Materials = null;
    target.la_fristman = null;
    target.fristman = null;
    target.la_scondman = null;
    target.scondman = null;
    target.la_opretion1 = null;
    target.get_report = null;
    target.line_get = null;
    target.put_people = null;
    target.la_opretion2 = null;
    target.get_goods = null;
    target.compete_task = null;
    target.line_but = null;
    target.put_people2 = null;
    target.la_asset = null;

    // The listeners are removed from the held views because each anonymous listener refers back to
    // the target activity.
    view1490.setOnClickListener(null);
    view1490 = null;
    view9ef.setOnClickListener(null);
    view9ef = null;
    view9ee.setOnClickListener(null);
    view9ee = null;
    view89f.setOnClickListener(null);
    view89f = null;
    view9f0.setOnClickListener(null);
    view9f0 = null;
  }
}
