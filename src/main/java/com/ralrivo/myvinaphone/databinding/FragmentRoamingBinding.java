/*
 * Holds typed references to the views of the fragment_roaming layout that bind looks up, so
 * callers use fields instead of repeated id lookups. Control enters through an inflate overload,
 * which inflates the layout and passes its root to bind. bind resolves each view in a fixed order
 * and stops at the first one absent, throwing with that view's resource name. Only when every
 * lookup succeeds does it call the private constructor, which stores the references. The binding
 * keeps no state beyond these final references, so it reflects whatever view tree it was built
 * from.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

/**
 * Final, with a private constructor, so instances come only from bind, either directly or through
 * inflate, and every field is non-null once an instance exists.
 */
public final class FragmentRoamingBinding implements ViewBinding {
  /**
   * The root of the inflated tree, exposed only through getRoot. bind casts it to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dataRoaming;

  /**
   * The eight EditText fields from etDataRoaming to etPhoneNumber are only handed out. This class
   * never reads or sets their text, so input handling is the caller's job.
   */
  @NonNull
  public final EditText etDataRoaming;

  @NonNull
  public final EditText etGoiQuocTe;

  @NonNull
  public final EditText etGoiTrongNuoc;

  @NonNull
  public final EditText etGoiVeVN;

  @NonNull
  public final EditText etGuiSMS;

  @NonNull
  public final EditText etNhanCuocGoi;

  @NonNull
  public final EditText etNhanTinNhan;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final TextView goiTrongNuoc;

  @NonNull
  public final TextView goiVeVN;

  /**
   * The only Button in this binding. No listener is set on it here.
   */
  @NonNull
  public final Button moveToRoamingService;

  /**
   * The seven RelativeLayout fields, rlDataRoaming through rlNhanTinNhan, are looked up by their
   * own ids. findViewById searches the whole subtree, so moving a view between these containers in
   * the layout does not affect this class.
   */
  @NonNull
  public final RelativeLayout rlDataRoaming;

  @NonNull
  public final RelativeLayout rlGoiQuocTe;

  @NonNull
  public final RelativeLayout rlGoiTrongNuoc;

  @NonNull
  public final RelativeLayout rlGoiVeVN;

  @NonNull
  public final RelativeLayout rlGuiSMS;

  @NonNull
  public final RelativeLayout rlNhanCuocGoi;

  @NonNull
  public final RelativeLayout rlNhanTinNhan;

  /**
   * Both spinners are passed through as found. This class sets no adapter, selection or listener
   * on them.
   */
  @NonNull
  public final AppCompatSpinner spCountry;

  @NonNull
  public final AppCompatSpinner spVendor;

  @NonNull
  public final LinearLayout titleActivated;

  @NonNull
  public final TextView tvDataRoaming;

  /**
   * tvDonViNhanGoi and its numbered siblings 1 to 4 each have a separate id. Adding another one to
   * the layout needs a matching field, constructor parameter, lookup in bind and argument in the
   * constructor call.
   */
  @NonNull
  public final TextView tvDonViNhanGoi;

  @NonNull
  public final TextView tvDonViNhanGoi1;

  @NonNull
  public final TextView tvDonViNhanGoi2;

  @NonNull
  public final TextView tvDonViNhanGoi3;

  @NonNull
  public final TextView tvDonViNhanGoi4;

  @NonNull
  public final TextView tvDonViNhanTN;

  @NonNull
  public final TextView tvDonViNhanTN1;

  @NonNull
  public final TextView tvGoiQuocTe;

  @NonNull
  public final TextView tvGoiTrongNuoc;

  @NonNull
  public final TextView tvGuiSMS;

  @NonNull
  public final TextView tvNhanCuocGoi;

  @NonNull
  public final TextView tvNhanTinNhan;

  @NonNull
  public final TextView tvTienGoiVeVN;

  private FragmentRoamingBinding(@NonNull LinearLayout rootView, @NonNull TextView dataRoaming,
      @NonNull EditText etDataRoaming, @NonNull EditText etGoiQuocTe,
      @NonNull EditText etGoiTrongNuoc, @NonNull EditText etGoiVeVN, @NonNull EditText etGuiSMS,
      @NonNull EditText etNhanCuocGoi, @NonNull EditText etNhanTinNhan,
      @NonNull EditText etPhoneNumber, @NonNull TextView goiTrongNuoc, @NonNull TextView goiVeVN,
      @NonNull Button moveToRoamingService, @NonNull RelativeLayout rlDataRoaming,
      @NonNull RelativeLayout rlGoiQuocTe, @NonNull RelativeLayout rlGoiTrongNuoc,
      @NonNull RelativeLayout rlGoiVeVN, @NonNull RelativeLayout rlGuiSMS,
      @NonNull RelativeLayout rlNhanCuocGoi, @NonNull RelativeLayout rlNhanTinNhan,
      @NonNull AppCompatSpinner spCountry, @NonNull AppCompatSpinner spVendor,
      @NonNull LinearLayout titleActivated, @NonNull TextView tvDataRoaming,
      @NonNull TextView tvDonViNhanGoi, @NonNull TextView tvDonViNhanGoi1,
      @NonNull TextView tvDonViNhanGoi2, @NonNull TextView tvDonViNhanGoi3,
      @NonNull TextView tvDonViNhanGoi4, @NonNull TextView tvDonViNhanTN,
      @NonNull TextView tvDonViNhanTN1, @NonNull TextView tvGoiQuocTe,
      @NonNull TextView tvGoiTrongNuoc, @NonNull TextView tvGuiSMS, @NonNull TextView tvNhanCuocGoi,
      @NonNull TextView tvNhanTinNhan, @NonNull TextView tvTienGoiVeVN) {
    this.rootView = rootView;
    this.dataRoaming = dataRoaming;
    this.etDataRoaming = etDataRoaming;
    this.etGoiQuocTe = etGoiQuocTe;
    this.etGoiTrongNuoc = etGoiTrongNuoc;
    this.etGoiVeVN = etGoiVeVN;
    this.etGuiSMS = etGuiSMS;
    this.etNhanCuocGoi = etNhanCuocGoi;
    this.etNhanTinNhan = etNhanTinNhan;
    this.etPhoneNumber = etPhoneNumber;
    this.goiTrongNuoc = goiTrongNuoc;
    this.goiVeVN = goiVeVN;
    this.moveToRoamingService = moveToRoamingService;
    this.rlDataRoaming = rlDataRoaming;
    this.rlGoiQuocTe = rlGoiQuocTe;
    this.rlGoiTrongNuoc = rlGoiTrongNuoc;
    this.rlGoiVeVN = rlGoiVeVN;
    this.rlGuiSMS = rlGuiSMS;
    this.rlNhanCuocGoi = rlNhanCuocGoi;
    this.rlNhanTinNhan = rlNhanTinNhan;
    this.spCountry = spCountry;
    this.spVendor = spVendor;
    this.titleActivated = titleActivated;
    this.tvDataRoaming = tvDataRoaming;
    this.tvDonViNhanGoi = tvDonViNhanGoi;
    this.tvDonViNhanGoi1 = tvDonViNhanGoi1;
    this.tvDonViNhanGoi2 = tvDonViNhanGoi2;
    this.tvDonViNhanGoi3 = tvDonViNhanGoi3;
    this.tvDonViNhanGoi4 = tvDonViNhanGoi4;
    this.tvDonViNhanTN = tvDonViNhanTN;
    this.tvDonViNhanTN1 = tvDonViNhanTN1;
    this.tvGoiQuocTe = tvGoiQuocTe;
    this.tvGoiTrongNuoc = tvGoiTrongNuoc;
    this.tvGuiSMS = tvGuiSMS;
    this.tvNhanCuocGoi = tvNhanCuocGoi;
    this.tvNhanTinNhan = tvNhanTinNhan;
    this.tvTienGoiVeVN = tvTienGoiVeVN;
  }

  /**
   * Implements ViewBinding with the return type narrowed to LinearLayout. It returns the same
   * object that bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout attributes are not turned into LayoutParams until
   * something adds it to a container.
   */
  @NonNull
  public static FragmentRoamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so inflate returns the layout's own root rather than
    // parent. A non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_roaming, parent, false);
    // Attaching is done here instead. For example, inflate(inflater, container, true) adds the
    // root to container, and the returned binding's getRoot() is that child, not container.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one from inflate. rootView must contain every
   * looked-up id in its own subtree, because findViewById searches only rootView and its
   * descendants.
   */
  @NonNull
  public static FragmentRoamingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Lookups run in field order, and the first miss ends the block, so when several views are
    // absent only the first is reported. For example, if both spCountry and tvGuiSMS are missing,
    // the exception names spCountry.
    missingId: {
      id = R.id.dataRoaming;
      // findViewById is generic, so assigning its result to TextView inserts a cast. A view with
      // this id but of another class throws ClassCastException here instead of being reported as
      // missing. The same holds for every lookup below.
      TextView dataRoaming = rootView.findViewById(R.id.dataRoaming);
      if (dataRoaming == null) {
        break missingId;
      }

      id = R.id.etDataRoaming;
      EditText etDataRoaming = rootView.findViewById(R.id.etDataRoaming);
      if (etDataRoaming == null) {
        break missingId;
      }

      id = R.id.etGoiQuocTe;
      EditText etGoiQuocTe = rootView.findViewById(R.id.etGoiQuocTe);
      if (etGoiQuocTe == null) {
        break missingId;
      }

      id = R.id.etGoiTrongNuoc;
      EditText etGoiTrongNuoc = rootView.findViewById(R.id.etGoiTrongNuoc);
      if (etGoiTrongNuoc == null) {
        break missingId;
      }

      id = R.id.etGoiVeVN;
      EditText etGoiVeVN = rootView.findViewById(R.id.etGoiVeVN);
      if (etGoiVeVN == null) {
        break missingId;
      }

      id = R.id.etGuiSMS;
      EditText etGuiSMS = rootView.findViewById(R.id.etGuiSMS);
      if (etGuiSMS == null) {
        break missingId;
      }

      id = R.id.etNhanCuocGoi;
      EditText etNhanCuocGoi = rootView.findViewById(R.id.etNhanCuocGoi);
      if (etNhanCuocGoi == null) {
        break missingId;
      }

      id = R.id.etNhanTinNhan;
      EditText etNhanTinNhan = rootView.findViewById(R.id.etNhanTinNhan);
      if (etNhanTinNhan == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(R.id.etPhoneNumber);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.goiTrongNuoc;
      TextView goiTrongNuoc = rootView.findViewById(R.id.goiTrongNuoc);
      if (goiTrongNuoc == null) {
        break missingId;
      }

      id = R.id.goiVeVN;
      TextView goiVeVN = rootView.findViewById(R.id.goiVeVN);
      if (goiVeVN == null) {
        break missingId;
      }

      id = R.id.moveToRoamingService;
      Button moveToRoamingService = rootView.findViewById(R.id.moveToRoamingService);
      if (moveToRoamingService == null) {
        break missingId;
      }

      id = R.id.rlDataRoaming;
      RelativeLayout rlDataRoaming = rootView.findViewById(R.id.rlDataRoaming);
      if (rlDataRoaming == null) {
        break missingId;
      }

      id = R.id.rlGoiQuocTe;
      RelativeLayout rlGoiQuocTe = rootView.findViewById(R.id.rlGoiQuocTe);
      if (rlGoiQuocTe == null) {
        break missingId;
      }

      id = R.id.rlGoiTrongNuoc;
      RelativeLayout rlGoiTrongNuoc = rootView.findViewById(R.id.rlGoiTrongNuoc);
      if (rlGoiTrongNuoc == null) {
        break missingId;
      }

      id = R.id.rlGoiVeVN;
      RelativeLayout rlGoiVeVN = rootView.findViewById(R.id.rlGoiVeVN);
      if (rlGoiVeVN == null) {
        break missingId;
      }

      id = R.id.rlGuiSMS;
      RelativeLayout rlGuiSMS = rootView.findViewById(R.id.rlGuiSMS);
      if (rlGuiSMS == null) {
        break missingId;
      }

      id = R.id.rlNhanCuocGoi;
      RelativeLayout rlNhanCuocGoi = rootView.findViewById(R.id.rlNhanCuocGoi);
      if (rlNhanCuocGoi == null) {
        break missingId;
      }

      id = R.id.rlNhanTinNhan;
      RelativeLayout rlNhanTinNhan = rootView.findViewById(R.id.rlNhanTinNhan);
      if (rlNhanTinNhan == null) {
        break missingId;
      }

      id = R.id.spCountry;
      AppCompatSpinner spCountry = rootView.findViewById(R.id.spCountry);
      if (spCountry == null) {
        break missingId;
      }

      id = R.id.spVendor;
      AppCompatSpinner spVendor = rootView.findViewById(R.id.spVendor);
      if (spVendor == null) {
        break missingId;
      }

      // The layout id is title_activated, while the field uses the camel-case form titleActivated.
      // Renaming the id in the XML changes R.id here, not the field.
      id = R.id.title_activated;
      LinearLayout titleActivated = rootView.findViewById(R.id.title_activated);
      if (titleActivated == null) {
        break missingId;
      }

      id = R.id.tvDataRoaming;
      TextView tvDataRoaming = rootView.findViewById(R.id.tvDataRoaming);
      if (tvDataRoaming == null) {
        break missingId;
      }

      id = R.id.tvDonViNhanGoi;
      TextView tvDonViNhanGoi = rootView.findViewById(R.id.tvDonViNhanGoi);
      if (tvDonViNhanGoi == null) {
        break missingId;
      }

      id = R.id.tvDonViNhanGoi1;
      TextView tvDonViNhanGoi1 = rootView.findViewById(R.id.tvDonViNhanGoi1);
      if (tvDonViNhanGoi1 == null) {
        break missingId;
      }

      id = R.id.tvDonViNhanGoi2;
      TextView tvDonViNhanGoi2 = rootView.findViewById(R.id.tvDonViNhanGoi2);
      if (tvDonViNhanGoi2 == null) {
        break missingId;
      }

      id = R.id.tvDonViNhanGoi3;
      TextView tvDonViNhanGoi3 = rootView.findViewById(R.id.tvDonViNhanGoi3);
      if (tvDonViNhanGoi3 == null) {
        break missingId;
      }

      id = R.id.tvDonViNhanGoi4;
      TextView tvDonViNhanGoi4 = rootView.findViewById(R.id.tvDonViNhanGoi4);
      if (tvDonViNhanGoi4 == null) {
        break missingId;
      }

      id = R.id.tvDonViNhanTN;
      TextView tvDonViNhanTN = rootView.findViewById(R.id.tvDonViNhanTN);
      if (tvDonViNhanTN == null) {
        break missingId;
      }

      id = R.id.tvDonViNhanTN1;
      TextView tvDonViNhanTN1 = rootView.findViewById(R.id.tvDonViNhanTN1);
      if (tvDonViNhanTN1 == null) {
        break missingId;
      }

      id = R.id.tvGoiQuocTe;
      TextView tvGoiQuocTe = rootView.findViewById(R.id.tvGoiQuocTe);
      if (tvGoiQuocTe == null) {
        break missingId;
      }

      id = R.id.tvGoiTrongNuoc;
      TextView tvGoiTrongNuoc = rootView.findViewById(R.id.tvGoiTrongNuoc);
      if (tvGoiTrongNuoc == null) {
        break missingId;
      }

      id = R.id.tvGuiSMS;
      TextView tvGuiSMS = rootView.findViewById(R.id.tvGuiSMS);
      if (tvGuiSMS == null) {
        break missingId;
      }

      id = R.id.tvNhanCuocGoi;
      TextView tvNhanCuocGoi = rootView.findViewById(R.id.tvNhanCuocGoi);
      if (tvNhanCuocGoi == null) {
        break missingId;
      }

      id = R.id.tvNhanTinNhan;
      TextView tvNhanTinNhan = rootView.findViewById(R.id.tvNhanTinNhan);
      if (tvNhanTinNhan == null) {
        break missingId;
      }

      id = R.id.tvTienGoiVeVN;
      TextView tvTienGoiVeVN = rootView.findViewById(R.id.tvTienGoiVeVN);
      if (tvTienGoiVeVN == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The cast of rootView is
      // not checked beforehand: a root that is not a LinearLayout throws ClassCastException here,
      // not the missing-view exception.
      return new FragmentRoamingBinding((LinearLayout) rootView, dataRoaming, etDataRoaming,
          etGoiQuocTe, etGoiTrongNuoc, etGoiVeVN, etGuiSMS, etNhanCuocGoi, etNhanTinNhan,
          etPhoneNumber, goiTrongNuoc, goiVeVN, moveToRoamingService, rlDataRoaming, rlGoiQuocTe,
          rlGoiTrongNuoc, rlGoiVeVN, rlGuiSMS, rlNhanCuocGoi, rlNhanTinNhan, spCountry, spVendor,
          titleActivated, tvDataRoaming, tvDonViNhanGoi, tvDonViNhanGoi1, tvDonViNhanGoi2,
          tvDonViNhanGoi3, tvDonViNhanGoi4, tvDonViNhanTN, tvDonViNhanTN1, tvGoiQuocTe,
          tvGoiTrongNuoc, tvGuiSMS, tvNhanCuocGoi, tvNhanTinNhan, tvTienGoiVeVN);
    }
    // Reached only through a break, with id still holding the failing R.id value. getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
