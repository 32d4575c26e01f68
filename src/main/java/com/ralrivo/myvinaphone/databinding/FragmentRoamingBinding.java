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
 * Typed handles to the views of the fragment_roaming layout, whose root must be a LinearLayout.
 * Every field is looked up once in bind and is never null afterwards.
 */
public final class FragmentRoamingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dataRoaming;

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

  @NonNull
  public final Button moveToRoamingService;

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

  @NonNull
  public final AppCompatSpinner spCountry;

  @NonNull
  public final AppCompatSpinner spVendor;

  @NonNull
  public final LinearLayout titleActivated;

  @NonNull
  public final TextView tvDataRoaming;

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

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * each lookup has succeeded.
   */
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's top view, the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentRoamingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML have no parent to size against.
    // The caller must set layout params before adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but attaching is left to
    // the next step. Passing true here would make inflate return the parent instead, and bind
    // would then look up views from the wrong root.
    View root = inflater.inflate(R.layout.fragment_roaming, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoamingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // The lookups run in field order and stop at the first null. A break skips the constructor and
    // falls through to the error below, so that code runs only when a view is missing.
    missingId: {
      // id is updated before each lookup so that, on a break, it still names the view that was not
      // found.
      id = R.ViewIds.dataRoaming;
      // findViewById searches rootView and all its descendants. It returns the first match, so a
      // repeated id in the layout binds only one of the views.
      TextView dataRoaming = rootView.findViewById(R.ViewIds.dataRoaming);
      if (dataRoaming == null) {
        break missingId;
      }

      id = R.ViewIds.etDataRoaming;
      EditText etDataRoaming = rootView.findViewById(R.ViewIds.etDataRoaming);
      if (etDataRoaming == null) {
        break missingId;
      }

      id = R.ViewIds.etGoiQuocTe;
      EditText etGoiQuocTe = rootView.findViewById(R.ViewIds.etGoiQuocTe);
      if (etGoiQuocTe == null) {
        break missingId;
      }

      id = R.ViewIds.etGoiTrongNuoc;
      EditText etGoiTrongNuoc = rootView.findViewById(R.ViewIds.etGoiTrongNuoc);
      if (etGoiTrongNuoc == null) {
        break missingId;
      }

      id = R.ViewIds.etGoiVeVN;
      EditText etGoiVeVN = rootView.findViewById(R.ViewIds.etGoiVeVN);
      if (etGoiVeVN == null) {
        break missingId;
      }

      id = R.ViewIds.etGuiSMS;
      EditText etGuiSMS = rootView.findViewById(R.ViewIds.etGuiSMS);
      if (etGuiSMS == null) {
        break missingId;
      }

      id = R.ViewIds.etNhanCuocGoi;
      EditText etNhanCuocGoi = rootView.findViewById(R.ViewIds.etNhanCuocGoi);
      if (etNhanCuocGoi == null) {
        break missingId;
      }

      id = R.ViewIds.etNhanTinNhan;
      EditText etNhanTinNhan = rootView.findViewById(R.ViewIds.etNhanTinNhan);
      if (etNhanTinNhan == null) {
        break missingId;
      }

      id = R.ViewIds.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(R.ViewIds.etPhoneNumber);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.ViewIds.goiTrongNuoc;
      TextView goiTrongNuoc = rootView.findViewById(R.ViewIds.goiTrongNuoc);
      if (goiTrongNuoc == null) {
        break missingId;
      }

      id = R.ViewIds.goiVeVN;
      TextView goiVeVN = rootView.findViewById(R.ViewIds.goiVeVN);
      if (goiVeVN == null) {
        break missingId;
      }

      id = R.ViewIds.moveToRoamingService;
      Button moveToRoamingService = rootView.findViewById(R.ViewIds.moveToRoamingService);
      if (moveToRoamingService == null) {
        break missingId;
      }

      id = R.ViewIds.rlDataRoaming;
      RelativeLayout rlDataRoaming = rootView.findViewById(R.ViewIds.rlDataRoaming);
      if (rlDataRoaming == null) {
        break missingId;
      }

      id = R.ViewIds.rlGoiQuocTe;
      RelativeLayout rlGoiQuocTe = rootView.findViewById(R.ViewIds.rlGoiQuocTe);
      if (rlGoiQuocTe == null) {
        break missingId;
      }

      id = R.ViewIds.rlGoiTrongNuoc;
      RelativeLayout rlGoiTrongNuoc = rootView.findViewById(R.ViewIds.rlGoiTrongNuoc);
      if (rlGoiTrongNuoc == null) {
        break missingId;
      }

      id = R.ViewIds.rlGoiVeVN;
      RelativeLayout rlGoiVeVN = rootView.findViewById(R.ViewIds.rlGoiVeVN);
      if (rlGoiVeVN == null) {
        break missingId;
      }

      id = R.ViewIds.rlGuiSMS;
      RelativeLayout rlGuiSMS = rootView.findViewById(R.ViewIds.rlGuiSMS);
      if (rlGuiSMS == null) {
        break missingId;
      }

      id = R.ViewIds.rlNhanCuocGoi;
      RelativeLayout rlNhanCuocGoi = rootView.findViewById(R.ViewIds.rlNhanCuocGoi);
      if (rlNhanCuocGoi == null) {
        break missingId;
      }

      id = R.ViewIds.rlNhanTinNhan;
      RelativeLayout rlNhanTinNhan = rootView.findViewById(R.ViewIds.rlNhanTinNhan);
      if (rlNhanTinNhan == null) {
        break missingId;
      }

      id = R.ViewIds.spCountry;
      AppCompatSpinner spCountry = rootView.findViewById(R.ViewIds.spCountry);
      if (spCountry == null) {
        break missingId;
      }

      id = R.ViewIds.spVendor;
      AppCompatSpinner spVendor = rootView.findViewById(R.ViewIds.spVendor);
      if (spVendor == null) {
        break missingId;
      }

      // The layout id is title_activated, while the field uses the camel-case form titleActivated.
      // Renaming the id in the XML changes R.ViewIds here, not the field.
      id = R.ViewIds.title_activated;
      LinearLayout titleActivated = rootView.findViewById(R.ViewIds.title_activated);
      if (titleActivated == null) {
        break missingId;
      }

      id = R.ViewIds.tvDataRoaming;
      TextView tvDataRoaming = rootView.findViewById(R.ViewIds.tvDataRoaming);
      if (tvDataRoaming == null) {
        break missingId;
      }

      id = R.ViewIds.tvDonViNhanGoi;
      TextView tvDonViNhanGoi = rootView.findViewById(R.ViewIds.tvDonViNhanGoi);
      if (tvDonViNhanGoi == null) {
        break missingId;
      }

      id = R.ViewIds.tvDonViNhanGoi1;
      TextView tvDonViNhanGoi1 = rootView.findViewById(R.ViewIds.tvDonViNhanGoi1);
      if (tvDonViNhanGoi1 == null) {
        break missingId;
      }

      id = R.ViewIds.tvDonViNhanGoi2;
      TextView tvDonViNhanGoi2 = rootView.findViewById(R.ViewIds.tvDonViNhanGoi2);
      if (tvDonViNhanGoi2 == null) {
        break missingId;
      }

      id = R.ViewIds.tvDonViNhanGoi3;
      TextView tvDonViNhanGoi3 = rootView.findViewById(R.ViewIds.tvDonViNhanGoi3);
      if (tvDonViNhanGoi3 == null) {
        break missingId;
      }

      id = R.ViewIds.tvDonViNhanGoi4;
      TextView tvDonViNhanGoi4 = rootView.findViewById(R.ViewIds.tvDonViNhanGoi4);
      if (tvDonViNhanGoi4 == null) {
        break missingId;
      }

      id = R.ViewIds.tvDonViNhanTN;
      TextView tvDonViNhanTN = rootView.findViewById(R.ViewIds.tvDonViNhanTN);
      if (tvDonViNhanTN == null) {
        break missingId;
      }

      id = R.ViewIds.tvDonViNhanTN1;
      TextView tvDonViNhanTN1 = rootView.findViewById(R.ViewIds.tvDonViNhanTN1);
      if (tvDonViNhanTN1 == null) {
        break missingId;
      }

      id = R.ViewIds.tvGoiQuocTe;
      TextView tvGoiQuocTe = rootView.findViewById(R.ViewIds.tvGoiQuocTe);
      if (tvGoiQuocTe == null) {
        break missingId;
      }

      id = R.ViewIds.tvGoiTrongNuoc;
      TextView tvGoiTrongNuoc = rootView.findViewById(R.ViewIds.tvGoiTrongNuoc);
      if (tvGoiTrongNuoc == null) {
        break missingId;
      }

      id = R.ViewIds.tvGuiSMS;
      TextView tvGuiSMS = rootView.findViewById(R.ViewIds.tvGuiSMS);
      if (tvGuiSMS == null) {
        break missingId;
      }

      id = R.ViewIds.tvNhanCuocGoi;
      TextView tvNhanCuocGoi = rootView.findViewById(R.ViewIds.tvNhanCuocGoi);
      if (tvNhanCuocGoi == null) {
        break missingId;
      }

      id = R.ViewIds.tvNhanTinNhan;
      TextView tvNhanTinNhan = rootView.findViewById(R.ViewIds.tvNhanTinNhan);
      if (tvNhanTinNhan == null) {
        break missingId;
      }

      id = R.ViewIds.tvTienGoiVeVN;
      TextView tvTienGoiVeVN = rootView.findViewById(R.ViewIds.tvTienGoiVeVN);
      if (tvTienGoiVeVN == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout. Any other root type fails
      // here with ClassCastException, even after every lookup has passed.
      return new FragmentRoamingBinding((LinearLayout) rootView, dataRoaming, etDataRoaming,
          etGoiQuocTe, etGoiTrongNuoc, etGoiVeVN, etGuiSMS, etNhanCuocGoi, etNhanTinNhan,
          etPhoneNumber, goiTrongNuoc, goiVeVN, moveToRoamingService, rlDataRoaming, rlGoiQuocTe,
          rlGoiTrongNuoc, rlGoiVeVN, rlGuiSMS, rlNhanCuocGoi, rlNhanTinNhan, spCountry, spVendor,
          titleActivated, tvDataRoaming, tvDonViNhanGoi, tvDonViNhanGoi1, tvDonViNhanGoi2,
          tvDonViNhanGoi3, tvDonViNhanGoi4, tvDonViNhanTN, tvDonViNhanTN1, tvGoiQuocTe,
          tvGoiTrongNuoc, tvGuiSMS, tvNhanCuocGoi, tvNhanTinNhan, tvTienGoiVeVN);
    }
    // Reached only through a break. getResourceName gives the full "package:type/name" form, so
    // the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than a null field. Callers
    // catching layout mismatches must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
