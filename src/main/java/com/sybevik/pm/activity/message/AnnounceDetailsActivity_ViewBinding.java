/*
 * Fills the six TextView fields of AnnounceDetailsActivity with the views found by id under a
 * given root, and clears them again on unbind. Every lookup is required, so a layout missing any
 * of these ids fails in the constructor instead of leaving a field null. No click listeners are
 * set, so unbind only has fields to clear.
 */
package com.sybevik.pm.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybevik.pm.R;

public class AnnounceDetailsActivity_ViewBinding implements Unbinder {
  private AnnounceDetailsActivity target;

  @UiThread
  public AnnounceDetailsActivity_ViewBinding(AnnounceDetailsActivity target) {
    // Defaults the root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnounceDetailsActivity_ViewBinding(AnnounceDetailsActivity target, View source) {
    this.target = target;

    target.htmlTextView = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'htmlTextView'", TextView.class);
    target.title_new = Utils.findRequiredViewAsType(source, R.id.title_new, "field 'title_new'", TextView.class);
    target.announ_release = Utils.findRequiredViewAsType(source, R.id.announ_release, "field 'announ_release'", TextView.class);
    target.announ_edit = Utils.findRequiredViewAsType(source, R.id.announ_edit, "field 'announ_edit'", TextView.class);
    target.announ_time = Utils.findRequiredViewAsType(source, R.id.announ_time, "field 'announ_time'", TextView.class);
    target.announ_url = Utils.findRequiredViewAsType(source, R.id.announ_url, "field 'announ_url'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceDetailsActivity target = this.target;
    // A second unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htmlTextView = null;
    target.title_new = null;
    target.announ_release = null;
    target.announ_edit = null;
    target.announ_time = null;
    target.announ_url = null;
  }
}
