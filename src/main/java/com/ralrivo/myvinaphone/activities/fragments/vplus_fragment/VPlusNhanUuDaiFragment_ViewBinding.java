/*
 * Wires a VPlusNhanUuDaiFragment to its layout. The constructor looks up each required view under
 * source, stores it in the fragment's fields, and attaches click handlers that call the fragment's
 * OnNextClick and OnCancelClick. unbind reverses this: it nulls every field it set and detaches
 * both listeners, so the fragment no longer holds the views. The constructor must run before the
 * fragment reads any of these fields, and unbind may be called only once per binding.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusNhanUuDaiFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private VPlusNhanUuDaiFragment target;

  /**
   * Kept so unbind can remove the listener attached to the vplus_next view.
   */
  private View view2131367425;

  /**
   * Kept so unbind can remove the listener attached to the vplus_cancel view.
   */
  private View view2131367418;

  public VPlusNhanUuDaiFragment_ViewBinding(final VPlusNhanUuDaiFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType lookup throws when the id is absent under source or the view is
    // not of the given class. The quoted string names the field in that message, so a layout that
    // lacks any of these ids fails here rather than later.
    target.phone_title = Utils.findRequiredViewAsType(source, R.id.phone_title, "field 'phone_title'", TextView.class);
    target.name_title = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'name_title'", TextView.class);
    target.email_title = Utils.findRequiredViewAsType(source, R.id.email_title, "field 'email_title'", TextView.class);
    target.address_title = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'address_title'", TextView.class);
    target.tinh_title = Utils.findRequiredViewAsType(source, R.id.tinh_title, "field 'tinh_title'", TextView.class);
    target.huyen_title = Utils.findRequiredViewAsType(source, R.id.huyen_title, "field 'huyen_title'", TextView.class);
    target.xa_title = Utils.findRequiredViewAsType(source, R.id.xa_title, "field 'xa_title'", TextView.class);
    target.note_title = Utils.findRequiredViewAsType(source, R.id.note_title, "field 'note_title'", TextView.class);
    target.spinner_tinh = Utils.findRequiredViewAsType(source, R.id.spinner_tinh, "field 'spinner_tinh'", Spinner.class);
    target.spinner_huyen = Utils.findRequiredViewAsType(source, R.id.spinner_huyen, "field 'spinner_huyen'", Spinner.class);
    target.spinner_xa = Utils.findRequiredViewAsType(source, R.id.spinner_xa, "field 'spinner_xa'", Spinner.class);
    target.point_item = Utils.findRequiredViewAsType(source, R.id.point_item, "field 'point_item'", TextView.class);
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
    target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
    target.address_edt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'address_edt'", EditText.class);
    target.note_edt = Utils.findRequiredViewAsType(source, R.id.note_edt, "field 'note_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vplus_next, "method 'OnNextClick'");
    view2131367425 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls OnNextClick once
    // instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vplus_cancel, "method 'OnCancelClick'");
    view2131367418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    VPlusNhanUuDaiFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_title = null;
    target.name_title = null;
    target.email_title = null;
    target.address_title = null;
    target.tinh_title = null;
    target.huyen_title = null;
    target.xa_title = null;
    target.note_title = null;
    target.spinner_tinh = null;
    target.spinner_huyen = null;
    target.spinner_xa = null;
    target.point_item = null;
    target.phone_edt = null;
    target.name_edt = null;
    target.email_edt = null;
    target.address_edt = null;
    target.note_edt = null;

    // Listeners are removed before the references are dropped so the detached views can no longer
    // call back into the fragment.
    view2131367425.setOnClickListener(null);
    view2131367425 = null;
    view2131367418.setOnClickListener(null);
    view2131367418 = null;
  }
}
