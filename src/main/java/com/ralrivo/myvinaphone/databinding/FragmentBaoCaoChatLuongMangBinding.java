/*
 * Binds the fragment_bao_cao_chat_luong_mang layout, a scrollable form made of two
 * InstantAutoComplete fields, six EditText fields, a Spinner and two TextViews. The inflate
 * overloads inflate the layout, add it to a parent only when asked, and pass the root on to bind.
 * bind looks up all twelve required views by ID, in the order the fields are declared, and throws
 * at the first one that is absent, naming it. A binding is created only after every lookup
 * succeeds, so each public field refers to a view in the bound tree.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class FragmentBaoCaoChatLuongMangBinding implements ViewBinding {
  /**
   * Top view of the form. bind casts it to RelativeLayout, so a differently typed root fails with
   * a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as InstantAutoComplete, so the layout must use that class for this ID. bind casts to
   * it, and a plain view of another type fails the cast.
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

  /**
   * A NestedScrollView, so the layout must declare this ID with the androidx class for the cast in
   * bind to succeed.
   */
  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final Spinner spChatLuongHienTai;

  @NonNull
  public final TextView tvDanhSach;

  @NonNull
  public final TextView tvSubmit;

  private FragmentBaoCaoChatLuongMangBinding(@NonNull RelativeLayout rootView,
      @NonNull InstantAutoComplete etLoaiKhieuNai, @NonNull EditText etNhapTen,
      @NonNull InstantAutoComplete etNhapTinh, @NonNull EditText etPhoneNumber,
      @NonNull EditText etPhoneNumberContact, @NonNull EditText etPositionReport,
      @NonNull EditText etReportContent, @NonNull EditText etReportContentUser,
      @NonNull NestedScrollView nestScroll, @NonNull Spinner spChatLuongHienTai,
      @NonNull TextView tvDanhSach, @NonNull TextView tvSubmit) {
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
    this.spChatLuongHienTai = spChatLuongHienTai;
    this.tvDanhSach = tvDanhSach;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaoCaoChatLuongMangBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent variant. The root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaoCaoChatLuongMangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent only for layout params. The inflater never attaches the view here.
    View root = inflater.inflate(R.layout.fragment_bao_cao_chat_luong_mang, parent, false);
    // Setting attachToParent with a null parent leads to a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaoCaoChatLuongMangBinding bind(@NonNull View rootView) {
    // Each block below stores its ID here before looking it up, so a break leaves the ID of the
    // missing view behind.
    int id;
    missingId: {
      id = R.id.etLoaiKhieuNai;
      // Both InstantAutoComplete fields are cast the same way. A view with this ID but of another
      // class throws a ClassCastException instead of the missing-view error.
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

      // Looked up after all eight text fields. If any of those is missing, this lookup never runs.
      id = R.id.nestScroll;
      NestedScrollView nestScroll = (NestedScrollView) rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      // A Spinner in this form only. The otherwise similar FragmentBaoCaoKhacBinding has no such
      // view and never looks it up.
      id = R.id.spChatLuongHienTai;
      Spinner spChatLuongHienTai = (Spinner) rootView.findViewById(id);
      if (spChatLuongHienTai == null) {
        break missingId;
      }

      id = R.id.tvDanhSach;
      TextView tvDanhSach = (TextView) rootView.findViewById(id);
      if (tvDanhSach == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Constructed only when all twelve lookups returned views. Arguments are passed in the same
      // order as the constructor parameters.
      return new FragmentBaoCaoChatLuongMangBinding((RelativeLayout) rootView, etLoaiKhieuNai,
          etNhapTen, etNhapTinh, etPhoneNumber, etPhoneNumberContact, etPositionReport,
          etReportContent, etReportContentUser, nestScroll, spChatLuongHienTai, tvDanhSach,
          tvSubmit);
    }
    // Turns the ID stored in id into its resource name, for example package:id/tvSubmit when only
    // tvSubmit is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
