/*
 * Connects a CreateEContractFragment to its form layout. The constructor finds every required view
 * by id, casts it into the fragment's fields and attaches debounced click listeners for the two
 * date icons, the submit button and the back icon. unbind nulls those fields and removes the four
 * listeners, and it may be called only once. Any missing id or wrong widget class stops
 * construction with an IllegalStateException.
 */
package com.ralrivo.myvinaphone.activities.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivo.myvinaphone.R;

public class CreateEContractFragment_ViewBinding implements Unbinder {
  private CreateEContractFragment target;

  /**
   * The click-bound views are held here as well, so unbind can clear their listeners independently
   * of the fragment's fields.
   */
  private View dateTimeBirthDayView;

  private View dateTimeNgayCapView;

  private View submitView;

  /**
   * ivBack has no fragment field, so this is the only reference kept to it, and unbind needs it to
   * remove the listener.
   */
  private View ivBackView;

  public CreateEContractFragment_ViewBinding(final CreateEContractFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts. It throws IllegalStateException when the id is
    // missing or the view is not the given class.
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.birthDay = Utils.findRequiredViewAsType(source, R.id.birthDay, "field 'birthDay'", TextView.class);
    // This lookup binds a field and onClickDateTimeBirthDay together. The field is typed
    // ImageView, so castView fails if the layout uses another widget here.
    view = Utils.findRequiredView(source, R.id.dateTimeBirthDay, "field 'dateTimeBirthDay' and method 'onClickDateTimeBirthDay'");
    target.dateTimeBirthDay = Utils.castView(view, R.id.dateTimeBirthDay, "field 'dateTimeBirthDay'", ImageView.class);
    dateTimeBirthDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateTimeBirthDay();
      }
    });
    target.idNumber = Utils.findRequiredViewAsType(source, R.id.idNumber, "field 'idNumber'", TextView.class);
    target.ngayCap = Utils.findRequiredViewAsType(source, R.id.ngayCap, "field 'ngayCap'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dateTimeNgayCap, "field 'dateTimeNgayCap' and method 'onClickDateTimeNgayCap'");
    target.dateTimeNgayCap = Utils.castView(view, R.id.dateTimeNgayCap, "field 'dateTimeNgayCap'", ImageView.class);
    dateTimeNgayCapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateTimeNgayCap();
      }
    });
    target.noiCap = Utils.findRequiredViewAsType(source, R.id.noiCap, "field 'noiCap'", TextView.class);
    // Reads from the id msisdn; the field and id names differ.
    target.tvMsisdn = Utils.findRequiredViewAsType(source, R.id.msisdn, "field 'tvMsisdn'", TextView.class);
    // The ids etCity, etDistrict, etWard, etHinhThucThanhToan and etHinhThucNhanThongBao are cast
    // to Spinner, while etDiaChiLapDat, etSex and etEmail are cast to TextView. The layout must
    // match each class, or the cast throws.
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", Spinner.class);
    target.etDistrict = Utils.findRequiredViewAsType(source, R.id.etDistrict, "field 'etDistrict'", Spinner.class);
    target.etWard = Utils.findRequiredViewAsType(source, R.id.etWard, "field 'etWard'", Spinner.class);
    target.etDiaChiLapDat = Utils.findRequiredViewAsType(source, R.id.etDiaChiLapDat, "field 'etDiaChiLapDat'", TextView.class);
    target.etDiaChiThanhToan = Utils.findRequiredViewAsType(source, R.id.etDiaChiThanhToan, "field 'etDiaChiThanhToan'", TextView.class);
    target.etHinhThucThanhToan = Utils.findRequiredViewAsType(source, R.id.etHinhThucThanhToan, "field 'etHinhThucThanhToan'", Spinner.class);
    target.etHinhThucNhanThongBao = Utils.findRequiredViewAsType(source, R.id.etHinhThucNhanThongBao, "field 'etHinhThucNhanThongBao'", Spinner.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.etSex, "field 'etSex'", TextView.class);
    target.spPackage = Utils.findRequiredViewAsType(source, R.id.spPackage, "field 'spPackage'", Spinner.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // Taps that arrive before the debouncing listener re-enables itself are dropped, so a double
    // tap produces one onSubmit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.iVHoKhau = Utils.findRequiredViewAsType(source, R.id.iVHoKhau, "field 'iVHoKhau'", ImageView.class);
    target.txtUploadSHK = Utils.findRequiredViewAsType(source, R.id.txtUploadSHK, "field 'txtUploadSHK'", TextView.class);
    target.packDescription = Utils.findRequiredViewAsType(source, R.id.packDescription, "field 'packDescription'", TextView.class);
    target.thangCamket = Utils.findRequiredViewAsType(source, R.id.thangCamket, "field 'thangCamket'", TextView.class);
    // The description names only the method, because no field receives this view; the error text
    // for a missing ivBack mentions onClickBack alone.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CreateEContractFragment target = this.target;
    // this.target is cleared on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, one for one. A new binding needs a
    // matching line, or the fragment keeps the view after unbinding.
    target.mTvTitleToolbar = null;
    target.name = null;
    target.birthDay = null;
    target.dateTimeBirthDay = null;
    target.idNumber = null;
    target.ngayCap = null;
    target.dateTimeNgayCap = null;
    target.noiCap = null;
    target.tvMsisdn = null;
    target.etCity = null;
    target.etDistrict = null;
    target.etWard = null;
    target.etDiaChiLapDat = null;
    target.etDiaChiThanhToan = null;
    target.etHinhThucThanhToan = null;
    target.etHinhThucNhanThongBao = null;
    target.etSex = null;
    target.spPackage = null;
    target.etEmail = null;
    target.submit = null;
    target.iVHoKhau = null;
    target.txtUploadSHK = null;
    target.packDescription = null;
    target.thangCamket = null;

    // The listeners capture the fragment, so they are removed before the view references are
    // dropped.
    dateTimeBirthDayView.setOnClickListener(null);
    dateTimeBirthDayView = null;
    dateTimeNgayCapView.setOnClickListener(null);
    dateTimeNgayCapView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    // Cleared like the others, even though no fragment field pointed to this view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
