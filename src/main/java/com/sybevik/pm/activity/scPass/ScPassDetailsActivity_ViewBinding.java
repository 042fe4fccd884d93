/*
 * Binds the views and click handlers that ScPassDetailsActivity declares with BindView and
 * OnClick. The constructor looks up each view by id under the source view and stores it in the
 * activity's field. It also routes clicks on tb_review, tv_agree and tv_refuse to onReView,
 * onAgree and onRefuse. unbind undoes this: it clears the fields and listeners, and a second call
 * throws. These ids and the activity's annotations must be kept in step.
 */
package com.sybevik.pm.activity.scPass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ScPassDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which later uses it to detect a repeat call.
   */
  private ScPassDetailsActivity target;

  /**
   * These three click views are kept so unbind can remove their listeners. The activity has no
   * fields for tv_agree and tv_refuse, so these are the binder's only references to them.
   */
  private View tbReviewView;

  private View tvAgreeView;

  private View tvRefuseView;

  @UiThread
  public ScPassDetailsActivity_ViewBinding(ScPassDetailsActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScPassDetailsActivity_ViewBinding(final ScPassDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.re_photo = Utils.findRequiredViewAsType(source, R.id.re_photo, "field 're_photo'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_carNum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'tv_carNum'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_addTime = Utils.findRequiredViewAsType(source, R.id.tv_addTime, "field 'tv_addTime'", TextView.class);
    target.tv_itemListTitle = Utils.findRequiredViewAsType(source, R.id.tv_itemListTitle, "field 'tv_itemListTitle'", TextView.class);
    target.l_itemlist = Utils.findRequiredViewAsType(source, R.id.l_itemlist, "field 'l_itemlist'", LinearLayout.class);
    target.la_opretion = Utils.findRequiredView(source, R.id.la_opretion, "field 'la_opretion'");
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tb_review, "field 'tb_review' and method 'onReView'");
    target.tb_review = Utils.castView(view, R.id.tb_review, "field 'tb_review'", Button.class);
    tbReviewView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling the activity
    // method. This helps keep the confirmation dialog from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReView();
      }
    });
    target.ll_review_name = Utils.findRequiredView(source, R.id.ll_review_name, "field 'll_review_name'");
    target.ll_review_note = Utils.findRequiredView(source, R.id.ll_review_note, "field 'll_review_note'");
    target.ll_review_time = Utils.findRequiredView(source, R.id.ll_review_time, "field 'll_review_time'");
    target.tv_review_name = Utils.findRequiredViewAsType(source, R.id.tv_review_name, "field 'tv_review_name'", TextView.class);
    target.tv_review_note = Utils.findRequiredViewAsType(source, R.id.tv_review_note, "field 'tv_review_note'", TextView.class);
    target.tv_review_time = Utils.findRequiredViewAsType(source, R.id.tv_review_time, "field 'tv_review_time'", TextView.class);
    target.ll_release_name = Utils.findRequiredView(source, R.id.ll_release_name, "field 'll_release_name'");
    target.ll_release_note = Utils.findRequiredView(source, R.id.ll_release_note, "field 'll_release_note'");
    target.ll_release_time = Utils.findRequiredView(source, R.id.ll_release_time, "field 'll_release_time'");
    target.tv_release_name = Utils.findRequiredViewAsType(source, R.id.tv_release_name, "field 'tv_release_name'", TextView.class);
    target.tv_release_note = Utils.findRequiredViewAsType(source, R.id.tv_release_note, "field 'tv_release_note'", TextView.class);
    target.tv_release_time = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tv_release_time'", TextView.class);
    // tv_agree is bound for its click only, with no field assigned in the activity.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onAgree'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onRefuse'");
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefuse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScPassDetailsActivity target = this.target;
    // unbind can run only once, and a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.re_photo = null;
    target.tv_name = null;
    target.tv_carNum = null;
    target.tv_note = null;
    target.tv_status = null;
    target.tv_addTime = null;
    target.tv_itemListTitle = null;
    target.l_itemlist = null;
    target.la_opretion = null;
    target.tb_review = null;
    target.ll_review_name = null;
    target.ll_review_note = null;
    target.ll_review_time = null;
    target.tv_review_name = null;
    target.tv_review_note = null;
    target.tv_review_time = null;
    target.ll_release_name = null;
    target.ll_release_note = null;
    target.ll_release_time = null;
    target.tv_release_name = null;
    target.tv_release_note = null;
    target.tv_release_time = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    tbReviewView.setOnClickListener(null);
    tbReviewView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
  }
}
