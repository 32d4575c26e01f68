/*
 * Wires a VPlusNhanUuDaiLienKetFragment to its layout. The constructor looks up each required view
 * under source, assigns the fragment's fields, and attaches click handlers to the date text, next
 * and cancel views that call OnDateClick, OnNextClick and OnCancelClick. unbind nulls each
 * assigned field and detaches all three listeners, and may be called only once per binding.
 * ButterKnife.bind in the fragment's onViewCreated runs this constructor, so the fields are filled
 * before initUI uses them.
 */
package com.ralrivo.myvinaphone.activities.fragments.vplus_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class VPlusNhanUuDaiLienKetFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private VPlusNhanUuDaiLienKetFragment target;

  private View view2131367425;

  private View view2131367418;

  /**
   * Kept so unbind can detach the date click listener.
   */
  private View view2131362696;

  public VPlusNhanUuDaiLienKetFragment_ViewBinding(final VPlusNhanUuDaiLienKetFragment target,
      View source) {
    this.target = target;

    View view;
    target.phone_title = Utils.findRequiredViewAsType(source, R.id.phone_title, "field 'phone_title'", TextView.class);
    target.name_title = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'name_title'", TextView.class);
    target.email_title = Utils.findRequiredViewAsType(source, R.id.email_title, "field 'email_title'", TextView.class);
    target.address_title = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'address_title'", TextView.class);
    target.point_item = Utils.findRequiredViewAsType(source, R.id.point_item, "field 'point_item'", TextView.class);
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
    target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
    target.address_edt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'address_edt'", EditText.class);
    // date_expect_txt is both a field and a click target, so the view is fetched once, cast
    // separately for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.date_expect_txt, "field 'date_expect_txt' and method 'OnDateClick'");
    target.date_expect_txt = Utils.castView(view, R.id.date_expect_txt, "field 'date_expect_txt'", TextView.class);
    view2131362696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnDateClick();
      }
    });
    target.date_expect_title = Utils.findRequiredViewAsType(source, R.id.date_expect_title, "field 'date_expect_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vplus_next, "method 'OnNextClick'");
    view2131367425 = view;
    // Debounced, so a quick double tap on next validates and requests an OTP only once.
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
    VPlusNhanUuDaiLienKetFragment target = this.target;
    // Throws on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_title = null;
    target.name_title = null;
    target.email_title = null;
    target.address_title = null;
    target.point_item = null;
    target.phone_edt = null;
    target.name_edt = null;
    target.email_edt = null;
    target.address_edt = null;
    target.date_expect_txt = null;
    target.date_expect_title = null;

    // Each kept view loses its listener before its reference is dropped, so no detached view still
    // calls into the fragment.
    view2131362696.setOnClickListener(null);
    view2131362696 = null;
    view2131367425.setOnClickListener(null);
    view2131367425 = null;
    view2131367418.setOnClickListener(null);
    view2131367418 = null;
  }
}
