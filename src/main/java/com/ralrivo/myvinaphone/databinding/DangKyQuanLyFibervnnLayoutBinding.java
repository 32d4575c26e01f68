/*
 * Binds the dang_ky_quan_ly_fibervnn_layout layout, whose root is a LinearLayout, to twenty typed
 * fields: one Button, one CardView, three EditTexts, one GridView, five TextViews, six
 * RelativeLayouts, one Spinner and two plain Views. The inflate overloads inflate the layout and
 * feed the root to bind; callers that already hold the tree can call bind directly. bind looks up
 * every view once, in field order, and builds the instance only if all twenty are present. A
 * missing view throws instead, so the fields never need null checks after construction.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DangKyQuanLyFibervnnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetOTP;

  @NonNull
  public final CardView cardViewThanhToan;

  @NonNull
  public final EditText etInvoice;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final GridView gridViewAccount;

  /**
   * Declared as a TextView, so the view with this ID must be a TextView or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView ivAddQuanLy;

  /**
   * Also declared as a TextView, with the same requirement on the view carrying this ID.
   */
  @NonNull
  public final TextView ivTraCuu;

  @NonNull
  public final RelativeLayout rlChonTaiKhoan;

  @NonNull
  public final RelativeLayout rlDichVuMuonThem;

  @NonNull
  public final RelativeLayout rlMail;

  @NonNull
  public final RelativeLayout rlSoDt;

  @NonNull
  public final RelativeLayout rlSpinner;

  @NonNull
  public final RelativeLayout rlXacNhan;

  @NonNull
  public final Spinner spinnerPhoneNumber;

  @NonNull
  public final TextView tvChonTaiKhoan;

  @NonNull
  public final TextView tvDichVuMuonThem;

  @NonNull
  public final TextView tvXacNhan;

  /**
   * Held as a plain View, so any widget with this ID satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * Only assigns the twenty references; bind has already checked that each one is non-null.
   */
  private DangKyQuanLyFibervnnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetOTP, @NonNull CardView cardViewThanhToan, @NonNull EditText etInvoice,
      @NonNull EditText etMail, @NonNull EditText etOTP, @NonNull GridView gridViewAccount,
      @NonNull TextView ivAddQuanLy, @NonNull TextView ivTraCuu,
      @NonNull RelativeLayout rlChonTaiKhoan, @NonNull RelativeLayout rlDichVuMuonThem,
      @NonNull RelativeLayout rlMail, @NonNull RelativeLayout rlSoDt,
      @NonNull RelativeLayout rlSpinner, @NonNull RelativeLayout rlXacNhan,
      @NonNull Spinner spinnerPhoneNumber, @NonNull TextView tvChonTaiKhoan,
      @NonNull TextView tvDichVuMuonThem, @NonNull TextView tvXacNhan, @NonNull View viewLine,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnGetOTP = btnGetOTP;
    this.cardViewThanhToan = cardViewThanhToan;
    this.etInvoice = etInvoice;
    this.etMail = etMail;
    this.etOTP = etOTP;
    this.gridViewAccount = gridViewAccount;
    this.ivAddQuanLy = ivAddQuanLy;
    this.ivTraCuu = ivTraCuu;
    this.rlChonTaiKhoan = rlChonTaiKhoan;
    this.rlDichVuMuonThem = rlDichVuMuonThem;
    this.rlMail = rlMail;
    this.rlSoDt = rlSoDt;
    this.rlSpinner = rlSpinner;
    this.rlXacNhan = rlXacNhan;
    this.spinnerPhoneNumber = spinnerPhoneNumber;
    this.tvChonTaiKhoan = tvChonTaiKhoan;
    this.tvDichVuMuonThem = tvDichVuMuonThem;
    this.tvXacNhan = tvXacNhan;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DangKyQuanLyFibervnnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DangKyQuanLyFibervnnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is left to the addView
    // call below, which runs only for attachToParent true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dang_ky_quan_ly_fibervnn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DangKyQuanLyFibervnnLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the twenty steps sets id before calling findViewById, so the first null result
    // breaks out with id still naming that view. For example, if etMail is absent, btnGetOTP,
    // cardViewThanhToan and etInvoice have already been found, id equals R.id.etMail, and the
    // sixteen later lookups are skipped.
    missingId: {
      id = R.id.btnGetOTP;
      Button btnGetOTP = rootView.findViewById(id);
      if (btnGetOTP == null) {
        break missingId;
      }

      id = R.id.cardViewThanhToan;
      CardView cardViewThanhToan = rootView.findViewById(id);
      if (cardViewThanhToan == null) {
        break missingId;
      }

      id = R.id.etInvoice;
      EditText etInvoice = rootView.findViewById(id);
      if (etInvoice == null) {
        break missingId;
      }

      id = R.id.etMail;
      EditText etMail = rootView.findViewById(id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.etOTP;
      EditText etOTP = rootView.findViewById(id);
      if (etOTP == null) {
        break missingId;
      }

      id = R.id.gridViewAccount;
      // A GridView is not required to have an adapter here; bind only confirms that the view
      // exists and has the expected type.
      GridView gridViewAccount = rootView.findViewById(id);
      if (gridViewAccount == null) {
        break missingId;
      }

      id = R.id.ivAddQuanLy;
      TextView ivAddQuanLy = rootView.findViewById(id);
      if (ivAddQuanLy == null) {
        break missingId;
      }

      id = R.id.ivTraCuu;
      TextView ivTraCuu = rootView.findViewById(id);
      if (ivTraCuu == null) {
        break missingId;
      }

      id = R.id.rlChonTaiKhoan;
      RelativeLayout rlChonTaiKhoan = rootView.findViewById(id);
      if (rlChonTaiKhoan == null) {
        break missingId;
      }

      id = R.id.rlDichVuMuonThem;
      RelativeLayout rlDichVuMuonThem = rootView.findViewById(id);
      if (rlDichVuMuonThem == null) {
        break missingId;
      }

      id = R.id.rlMail;
      RelativeLayout rlMail = rootView.findViewById(id);
      if (rlMail == null) {
        break missingId;
      }

      id = R.id.rlSoDt;
      RelativeLayout rlSoDt = rootView.findViewById(id);
      if (rlSoDt == null) {
        break missingId;
      }

      id = R.id.rlSpinner;
      RelativeLayout rlSpinner = rootView.findViewById(id);
      if (rlSpinner == null) {
        break missingId;
      }

      id = R.id.rlXacNhan;
      RelativeLayout rlXacNhan = rootView.findViewById(id);
      if (rlXacNhan == null) {
        break missingId;
      }

      id = R.id.spinnerPhoneNumber;
      // The Spinner is located but not configured; any adapter or selection listener must be set
      // by the caller after bind returns.
      Spinner spinnerPhoneNumber = rootView.findViewById(id);
      if (spinnerPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvChonTaiKhoan;
      TextView tvChonTaiKhoan = rootView.findViewById(id);
      if (tvChonTaiKhoan == null) {
        break missingId;
      }

      id = R.id.tvDichVuMuonThem;
      TextView tvDichVuMuonThem = rootView.findViewById(id);
      if (tvDichVuMuonThem == null) {
        break missingId;
      }

      id = R.id.tvXacNhan;
      TextView tvXacNhan = rootView.findViewById(id);
      if (tvXacNhan == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a wrong root type
      // throws ClassCastException here rather than the missing-view error.
      return new DangKyQuanLyFibervnnLayoutBinding((LinearLayout) rootView, btnGetOTP, cardViewThanhToan,
          etInvoice, etMail, etOTP, gridViewAccount, ivAddQuanLy, ivTraCuu, rlChonTaiKhoan,
          rlDichVuMuonThem, rlMail, rlSoDt, rlSpinner, rlXacNhan, spinnerPhoneNumber, tvChonTaiKhoan,
          tvDichVuMuonThem, tvXacNhan, viewLine, viewLine2);
    }
    // getResourceName converts the ID left by the failed step into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
