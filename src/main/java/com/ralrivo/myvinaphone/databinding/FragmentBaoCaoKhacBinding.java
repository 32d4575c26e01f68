/*
 * Gives typed access to the views of the fragment_bao_cao_khac layout, a scrollable form. It
 * shares its first nine required views with FragmentBaoCaoChatLuongMangBinding, but has no spinner
 * or tvDanhSach and adds tvTemp. Callers obtain an instance through an inflate overload, which may
 * attach the new tree to a parent, or through bind on an existing tree. bind resolves the eleven
 * required views in a fixed order and throws on the first absent one, naming it by resource name.
 * A returned binding therefore always has all fields set.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class FragmentBaoCaoKhacBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, since bind casts the incoming root to that type without checking.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind casts this lookup to InstantAutoComplete, so the layout must declare that class for this
   * ID.
   */
  @NonNull
  public final InstantAutoComplete etLoaiKhieuNai;

  @NonNull
  public final EditText etNhapTen;

  @NonNull
  public final InstantAutoComplete etNhapTinh;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPhoneNumberContact;

  @NonNull
  public final EditText etPositionReport;

  @NonNull
  public final EditText etReportContent;

  @NonNull
  public final EditText etReportContentUser;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Required like every other view. A layout without tvTemp makes bind throw even though the rest
   * of the form is present.
   */
  @NonNull
  public final TextView tvTemp;

  private FragmentBaoCaoKhacBinding(@NonNull RelativeLayout rootView,
      @NonNull InstantAutoComplete etLoaiKhieuNai, @NonNull EditText etNhapTen,
      @NonNull InstantAutoComplete etNhapTinh, @NonNull EditText etPhoneNumber,
      @NonNull EditText etPhoneNumberContact, @NonNull EditText etPositionReport,
      @NonNull EditText etReportContent, @NonNull EditText etReportContentUser,
      @NonNull NestedScrollView nestScroll, @NonNull TextView tvSubmit, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.etLoaiKhieuNai = etLoaiKhieuNai;
    this.etNhapTen = etNhapTen;
    this.etNhapTinh = etNhapTinh;
    this.etPhoneNumber = etPhoneNumber;
    this.etPhoneNumberContact = etPhoneNumberContact;
    this.etPositionReport = etPositionReport;
    this.etReportContent = etReportContent;
    this.etReportContentUser = etReportContentUser;
    this.nestScroll = nestScroll;
    this.tvSubmit = tvSubmit;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaoCaoKhacBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaoCaoKhacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only the following check can attach the view.
    View root = inflater.inflate(R.layout.fragment_bao_cao_khac, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaoCaoKhacBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here first, and the error path reads it after a break.
    int id;
    missingId: {
      // The order of these lookups decides which name is reported when several views are missing.
      // The first absent one in this sequence wins.
      id = R.id.etLoaiKhieuNai;
      InstantAutoComplete etLoaiKhieuNai = (InstantAutoComplete) rootView.findViewById(id);
      if (etLoaiKhieuNai == null) {
        break missingId;
      }

      id = R.id.etNhapTen;
      EditText etNhapTen = (EditText) rootView.findViewById(id);
      if (etNhapTen == null) {
        break missingId;
      }

      id = R.id.etNhapTinh;
      InstantAutoComplete etNhapTinh = (InstantAutoComplete) rootView.findViewById(id);
      if (etNhapTinh == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = (EditText) rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etPhoneNumberContact;
      EditText etPhoneNumberContact = (EditText) rootView.findViewById(id);
      if (etPhoneNumberContact == null) {
        break missingId;
      }

      id = R.id.etPositionReport;
      EditText etPositionReport = (EditText) rootView.findViewById(id);
      if (etPositionReport == null) {
        break missingId;
      }

      id = R.id.etReportContent;
      EditText etReportContent = (EditText) rootView.findViewById(id);
      if (etReportContent == null) {
        break missingId;
      }

      id = R.id.etReportContentUser;
      EditText etReportContentUser = (EditText) rootView.findViewById(id);
      if (etReportContentUser == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = (NestedScrollView) rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor means none of the eleven lookups broke out of the
      // block.
      id = R.id.tvTemp;
      TextView tvTemp = (TextView) rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      // Creates the binding from the eleven resolved views and the root cast to RelativeLayout.
      return new FragmentBaoCaoKhacBinding((RelativeLayout) rootView, etLoaiKhieuNai, etNhapTen,
          etNhapTinh, etPhoneNumber, etPhoneNumberContact, etPositionReport, etReportContent,
          etReportContentUser, nestScroll, tvSubmit, tvTemp);
    }
    // Reports the missing view by its full resource name rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
