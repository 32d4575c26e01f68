/*
 * Looks up the four loading-indicator views of a BasePage in its root view and stores them in the
 * page's fields. Calling unbind clears those fields, and it may run only once per binding.
 */
package com.ralrivo.myvinaphone.activities.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class BasePage_ViewBinding implements Unbinder {
  private BasePage target;

  public BasePage_ViewBinding(BasePage target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source layout. The two ImageView lookups
    // also fail if the view found is of another type.
    target.mProgressBar = Utils.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadingView, "field 'mLoadingView'", ImageView.class);
    target.mSmallProgressBar = Utils.findRequiredView(source, R.id.mSmallProgressBar, "field 'mSmallProgressBar'");
    target.smallLoadingView = Utils.findRequiredViewAsType(source, R.id.smallLoadingView, "field 'smallLoadingView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BasePage target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingView = null;
    target.mSmallProgressBar = null;
    target.smallLoadingView = null;
  }
}
