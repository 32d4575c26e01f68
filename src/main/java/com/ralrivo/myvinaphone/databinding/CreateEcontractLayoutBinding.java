/*
 * Binds the views of the create_econtract_layout form to typed fields so callers can read and fill
 * them without repeated lookups. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind finds each required child by ID in a fixed order and, once every one is
 * found, passes them all to the private constructor. The resulting object only holds references to
 * the views; it does not observe them. A missing child stops binding with an exception naming that
 * child, so a layout edit that drops or renames an ID fails at inflation rather than later at use.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class CreateEcontractLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it is given to LinearLayout, so a root of
   * any other type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText birthDay;

  @NonNull
  public final ImageView dateTimeBirthDay;

  @NonNull
  public final ImageView dateTimeNgayCap;

  @NonNull
  public final Spinner etCity;

  @NonNull
  public final EditText etDiaChiLapDat;

  @NonNull
  public final EditText etDiaChiThanhToan;

  @NonNull
  public final Spinner etDistrict;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final Spinner etHinhThucNhanThongBao;

  @NonNull
  public final Spinner etHinhThucThanhToan;

  @NonNull
  public final EditText etSex;

  @NonNull
  public final Spinner etWard;

  @NonNull
  public final ImageView iVHoKhau;

  @NonNull
  public final EditText idNumber;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so infoContent and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout infoContent;

  @NonNull
  public final EditText msisdn;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText ngayCap;

  @NonNull
  public final EditText noiCap;

  @NonNull
  public final TextView packDescription;

  @NonNull
  public final Spinner spPackage;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView thangCamket;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView txtUploadSHK;

  /**
   * Private so instances come only from bind, which passes a non-null view for every argument.
   */
  private CreateEcontractLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText birthDay,
      @NonNull ImageView dateTimeBirthDay, @NonNull ImageView dateTimeNgayCap,
      @NonNull Spinner etCity, @NonNull EditText etDiaChiLapDat, @NonNull EditText etDiaChiThanhToan,
      @NonNull Spinner etDistrict, @NonNull EditText etEmail,
      @NonNull Spinner etHinhThucNhanThongBao, @NonNull Spinner etHinhThucThanhToan,
      @NonNull EditText etSex, @NonNull Spinner etWard, @NonNull ImageView iVHoKhau,
      @NonNull EditText idNumber, @NonNull LinearLayout infoContent, @NonNull EditText msisdn,
      @NonNull EditText name, @NonNull EditText ngayCap, @NonNull EditText noiCap,
      @NonNull TextView packDescription, @NonNull Spinner spPackage, @NonNull Button submit,
      @NonNull TextView textView, @NonNull TextView thangCamket, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView txtUploadSHK) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.birthDay = birthDay;
    this.dateTimeBirthDay = dateTimeBirthDay;
    this.dateTimeNgayCap = dateTimeNgayCap;
    this.etCity = etCity;
    this.etDiaChiLapDat = etDiaChiLapDat;
    this.etDiaChiThanhToan = etDiaChiThanhToan;
    this.etDistrict = etDistrict;
    this.etEmail = etEmail;
    this.etHinhThucNhanThongBao = etHinhThucNhanThongBao;
    this.etHinhThucThanhToan = etHinhThucThanhToan;
    this.etSex = etSex;
    this.etWard = etWard;
    this.iVHoKhau = iVHoKhau;
    this.idNumber = idNumber;
    this.infoContent = infoContent;
    this.msisdn = msisdn;
    this.name = name;
    this.ngayCap = ngayCap;
    this.noiCap = noiCap;
    this.packDescription = packDescription;
    this.spPackage = spPackage;
    this.submit = submit;
    this.textView = textView;
    this.thangCamket = thangCamket;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.txtUploadSHK = txtUploadSHK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static CreateEcontractLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateEcontractLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below because inflating with attach set to true would return the parent, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.create_econtract_layout, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateEcontractLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block past the return. id is left holding the
    // ID that failed, and the code after the block turns it into the error message.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById searches rootView and all its descendants, so a view with this ID nested at
      // any depth is accepted.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.birthDay;
      EditText birthDay = rootView.findViewById(id);
      if (birthDay == null) {
        break missingId;
      }

      id = R.id.dateTimeBirthDay;
      ImageView dateTimeBirthDay = rootView.findViewById(id);
      if (dateTimeBirthDay == null) {
        break missingId;
      }

      id = R.id.dateTimeNgayCap;
      ImageView dateTimeNgayCap = rootView.findViewById(id);
      if (dateTimeNgayCap == null) {
        break missingId;
      }

      id = R.id.etCity;
      Spinner etCity = rootView.findViewById(id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etDiaChiLapDat;
      EditText etDiaChiLapDat = rootView.findViewById(id);
      if (etDiaChiLapDat == null) {
        break missingId;
      }

      id = R.id.etDiaChiThanhToan;
      EditText etDiaChiThanhToan = rootView.findViewById(id);
      if (etDiaChiThanhToan == null) {
        break missingId;
      }

      id = R.id.etDistrict;
      Spinner etDistrict = rootView.findViewById(id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etHinhThucNhanThongBao;
      Spinner etHinhThucNhanThongBao = rootView.findViewById(id);
      if (etHinhThucNhanThongBao == null) {
        break missingId;
      }

      id = R.id.etHinhThucThanhToan;
      Spinner etHinhThucThanhToan = rootView.findViewById(id);
      if (etHinhThucThanhToan == null) {
        break missingId;
      }

      id = R.id.etSex;
      EditText etSex = rootView.findViewById(id);
      if (etSex == null) {
        break missingId;
      }

      id = R.id.etWard;
      Spinner etWard = rootView.findViewById(id);
      if (etWard == null) {
        break missingId;
      }

      id = R.id.iVHoKhau;
      ImageView iVHoKhau = rootView.findViewById(id);
      if (iVHoKhau == null) {
        break missingId;
      }

      id = R.id.idNumber;
      EditText idNumber = rootView.findViewById(id);
      if (idNumber == null) {
        break missingId;
      }

      // Unlike the other fields, infoContent is the root itself rather than a child found by ID;
      // this cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout infoContent = (LinearLayout) rootView;

      id = R.id.msisdn;
      EditText msisdn = rootView.findViewById(id);
      if (msisdn == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ngayCap;
      EditText ngayCap = rootView.findViewById(id);
      if (ngayCap == null) {
        break missingId;
      }

      id = R.id.noiCap;
      EditText noiCap = rootView.findViewById(id);
      if (noiCap == null) {
        break missingId;
      }

      id = R.id.packDescription;
      TextView packDescription = rootView.findViewById(id);
      if (packDescription == null) {
        break missingId;
      }

      id = R.id.spPackage;
      Spinner spPackage = rootView.findViewById(id);
      if (spPackage == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.thangCamket;
      TextView thangCamket = rootView.findViewById(id);
      if (thangCamket == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.txtUploadSHK;
      TextView txtUploadSHK = rootView.findViewById(id);
      if (txtUploadSHK == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded, so every field of the new binding is non-null.
      return new CreateEcontractLayoutBinding((LinearLayout) rootView, appBarLayout, birthDay,
          dateTimeBirthDay, dateTimeNgayCap, etCity, etDiaChiLapDat, etDiaChiThanhToan, etDistrict,
          etEmail, etHinhThucNhanThongBao, etHinhThucThanhToan, etSex, etWard, iVHoKhau, idNumber,
          infoContent, msisdn, name, ngayCap, noiCap, packDescription, spPackage, submit, textView,
          thangCamket, tv4, tv5, txtUploadSHK);
    }
    // getResourceName returns the full name in the form package:id/entry, so a missing submit
    // button shows its entry as submit in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
