/*
 * Binds a roaming fragment's views into its fields and wires two click handlers, then releases
 * them on unbind. The constructor looks up each view by id in the source hierarchy and assigns it
 * to the target fragment's matching field. For the back icon and the roaming-service text it also
 * keeps the view and attaches a debouncing click listener that calls the fragment's handler.
 * unbind undoes all of this once: it nulls every field the constructor set and detaches both
 * listeners, and a second call throws IllegalStateException.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class RoamingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; held until unbind, which nulls it to mark the bindings as
   * cleared.
   */
  private RoamingFragment target;

  /**
   * Kept only so unbind can detach the back icon's click listener.
   */
  private View ivBackView;

  /**
   * Kept only so unbind can detach the roaming-service text's click listener.
   */
  private View moveToRoamingServiceView;

  /**
   * Every lookup is required: Butter Knife raises an error quoting the description string when an
   * id is missing or its view has another type, so the layout must contain all of these ids.
   */
  public RoamingFragment_ViewBinding(final RoamingFragment target, View source) {
    this.target = target;

    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    View view;
    // The view is looked up once and reused for the typed field, the saved reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mSpCountry = Utils.findRequiredViewAsType(source, R.id.spCountry, "field 'mSpCountry'", AppCompatSpinner.class);
    target.mSpVendor = Utils.findRequiredViewAsType(source, R.id.spVendor, "field 'mSpVendor'", AppCompatSpinner.class);
    target.mTvNhanTinNhan = Utils.findRequiredViewAsType(source, R.id.tvNhanTinNhan, "field 'mTvNhanTinNhan'", TextView.class);
    target.mTvGoiQuocTe = Utils.findRequiredViewAsType(source, R.id.tvGoiQuocTe, "field 'mTvGoiQuocTe'", TextView.class);
    target.mTvGuiSMS = Utils.findRequiredViewAsType(source, R.id.tvGuiSMS, "field 'mTvGuiSMS'", TextView.class);
    target.mTvGoiTrongNuoc = Utils.findRequiredViewAsType(source, R.id.tvGoiTrongNuoc, "field 'mTvGoiTrongNuoc'", TextView.class);
    target.mTvNhanCuocGoi = Utils.findRequiredViewAsType(source, R.id.tvNhanCuocGoi, "field 'mTvNhanCuocGoi'", TextView.class);
    target.mTvTienGoiVeVN = Utils.findRequiredViewAsType(source, R.id.tvTienGoiVeVN, "field 'mTvTienGoiVeVN'", TextView.class);
    target.mTvDataRoaming = Utils.findRequiredViewAsType(source, R.id.tvDataRoaming, "field 'mTvDataRoaming'", TextView.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtNhanCuocGoi = Utils.findRequiredViewAsType(source, R.id.etNhanCuocGoi, "field 'mEtNhanCuocGoi'", EditText.class);
    target.mEtNhanTinNhan = Utils.findRequiredViewAsType(source, R.id.etNhanTinNhan, "field 'mEtNhanTinNhan'", EditText.class);
    target.mEtGoiQuocTe = Utils.findRequiredViewAsType(source, R.id.etGoiQuocTe, "field 'mEtGoiQuocTe'", EditText.class);
    target.mEtGoiSMS = Utils.findRequiredViewAsType(source, R.id.etGuiSMS, "field 'mEtGoiSMS'", EditText.class);
    target.mEtGoiTrongNuoc = Utils.findRequiredViewAsType(source, R.id.etGoiTrongNuoc, "field 'mEtGoiTrongNuoc'", EditText.class);
    target.mTvGoiTrongNuocText = Utils.findRequiredViewAsType(source, R.id.goiTrongNuoc, "field 'mTvGoiTrongNuocText'", TextView.class);
    target.mEtGoiVeVN = Utils.findRequiredViewAsType(source, R.id.etGoiVeVN, "field 'mEtGoiVeVN'", EditText.class);
    target.mEtDataRoaming = Utils.findRequiredViewAsType(source, R.id.etDataRoaming, "field 'mEtDataRoaming'", EditText.class);
    view = Utils.findRequiredView(source, R.id.moveToRoamingService, "field 'mTvMoveToRoamingService' and method 'onClickRoamingService'");
    target.mTvMoveToRoamingService = Utils.castView(view, R.id.moveToRoamingService, "field 'mTvMoveToRoamingService'", TextView.class);
    moveToRoamingServiceView = view;
    // Same debounced wiring as the back icon, calling onClickRoamingService.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRoamingService();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so this.target can be cleared before the fields are nulled.
    RoamingFragment target = this.target;
    // Guards repeated calls: after the first unbind the target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mIvBack = null;
    target.mSpCountry = null;
    target.mSpVendor = null;
    target.mTvNhanTinNhan = null;
    target.mTvGoiQuocTe = null;
    target.mTvGuiSMS = null;
    target.mTvGoiTrongNuoc = null;
    target.mTvNhanCuocGoi = null;
    target.mTvTienGoiVeVN = null;
    target.mTvDataRoaming = null;
    target.mEtPhoneNumber = null;
    target.mEtNhanCuocGoi = null;
    target.mEtNhanTinNhan = null;
    target.mEtGoiQuocTe = null;
    target.mEtGoiSMS = null;
    target.mEtGoiTrongNuoc = null;
    target.mTvGoiTrongNuocText = null;
    target.mEtGoiVeVN = null;
    target.mEtDataRoaming = null;
    target.mTvMoveToRoamingService = null;

    // Listeners are removed so the views no longer hold anonymous listeners that capture the
    // fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    moveToRoamingServiceView.setOnClickListener(null);
    moveToRoamingServiceView = null;
  }
}
