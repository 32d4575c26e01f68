/*
 * Connects the add-account fragment to its layout. It finds the spinner, the two text fields, the
 * card used to anchor snackbars and the progress layout by id, and it wires the add button to
 * onViewClicked. unbind undoes this by nulling the fields and removing the click listener. This is
 * the Unbinder the fragment gets from ButterKnife.bind and calls in onDestroyView.
 */
package com.briveren.egov.vnptid.sdk.accountlink.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveren.egov.vnptid.sdk.R;

public class VnptIdAccountLinkAddFragment_ViewBinding implements Unbinder {
  private VnptIdAccountLinkAddFragment target;

  /**
   * The fragment has no field for the button, so it is kept here only so that unbind can remove
   * its listener.
   */
  private View btnAddAccount;

  @UiThread
  public VnptIdAccountLinkAddFragment_ViewBinding(final VnptIdAccountLinkAddFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type, so a layout change shows up when the view is created.
    target.spinState = Utils.findRequiredViewAsType(source, R.id.spin_state, "field 'spinState'", Spinner.class);
    target.newUserNameValue = Utils.findRequiredViewAsType(source, R.id.newUserNameValue, "field 'newUserNameValue'", AppCompatEditText.class);
    target.passTextValue = Utils.findRequiredViewAsType(source, R.id.passTextValue, "field 'passTextValue'", AppCompatEditText.class);
    target.llBackgroudAuthentication = Utils.findRequiredViewAsType(source, R.id.ll_backgroud_authentication, "field 'llBackgroudAuthentication'", CardView.class);
    target.addLinkProgressbar = Utils.findRequiredViewAsType(source, R.id.add_link_progressbar, "field 'addLinkProgressbar'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_account, "method 'onViewClicked'");
    btnAddAccount = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap sends one add
    // request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VnptIdAccountLinkAddFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinState = null;
    target.newUserNameValue = null;
    target.passTextValue = null;
    target.llBackgroudAuthentication = null;
    target.addLinkProgressbar = null;

    // Removing the listener means the button no longer references the fragment after its view is
    // destroyed.
    btnAddAccount.setOnClickListener(null);
    btnAddAccount = null;
  }
}
