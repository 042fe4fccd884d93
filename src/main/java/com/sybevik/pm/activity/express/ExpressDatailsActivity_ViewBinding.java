/*
 * Finds every view field of the details activity in the given root, through Utils calls that fail
 * when a view is missing or of the wrong type. It also wires clicks on the commit view to commit.
 * unbind nulls all twelve view fields, detaches the click listener and throws on a repeated call.
 */
package com.sybevik.pm.activity.express;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class ExpressDatailsActivity_ViewBinding implements Unbinder {
  private ExpressDatailsActivity target;

  /**
   * The commit view, held so unbind can remove the listener set on it.
   */
  private View view7f09005a;

  @UiThread
  public ExpressDatailsActivity_ViewBinding(ExpressDatailsActivity target) {
    // Uses the activity's window decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressDatailsActivity_ViewBinding(final ExpressDatailsActivity target, View source) {
    this.target = target;

    View view;
    target.senders = Utils.findRequiredViewAsType(source, R.id.senders, "field 'senders'", TextView.class);
    target.sendertime = Utils.findRequiredViewAsType(source, R.id.sendertime, "field 'sendertime'", TextView.class);
    target.senderaddress = Utils.findRequiredViewAsType(source, R.id.senderaddress, "field 'senderaddress'", TextView.class);
    target.sendersphone = Utils.findRequiredViewAsType(source, R.id.sendersphone, "field 'sendersphone'", TextView.class);
    target.pickuptime = Utils.findRequiredViewAsType(source, R.id.pickuptime, "field 'pickuptime'", TextView.class);
    target.receiveraddress = Utils.findRequiredViewAsType(source, R.id.receiveraddress, "field 'receiveraddress'", TextView.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", ImageView.class);
    // la_signature is bound as a plain View because the activity only changes its visibility.
    target.la_signature = Utils.findRequiredView(source, R.id.la_signature, "field 'la_signature'");
    // commit is both a field and a click target, so the view is found once, cast to TextView for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    view7f09005a = view;
    // The debouncing listener ignores quick repeat taps, so one tap opens the sign dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.new_espressno = Utils.findRequiredViewAsType(source, R.id.new_espressno, "field 'new_espressno'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressDatailsActivity target = this.target;
    // With target already null, the bindings were cleared before, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.senders = null;
    target.sendertime = null;
    target.senderaddress = null;
    target.sendersphone = null;
    target.pickuptime = null;
    target.receiveraddress = null;
    target.telephone = null;
    target.status = null;
    target.signature = null;
    target.la_signature = null;
    target.commit = null;
    target.new_espressno = null;

    // The listener is removed before the reference is dropped, so the view stops calling into the
    // activity.
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
  }
}
