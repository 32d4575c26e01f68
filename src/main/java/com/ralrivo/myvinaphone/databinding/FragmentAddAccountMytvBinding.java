/*
 * Holds typed, non-null references to twenty-one views of the fragment_add_account_mytv layout and
 * to its FrameLayout root. inflate creates the view tree unattached and adds it to a parent only
 * when asked, then delegates to bind. bind resolves each id under that root in a fixed order and
 * either returns a complete binding or stops at the first missing view with a
 * NullPointerException. Its field set matches the fibervnn binding except that there is no
 * cardViewThanhToan or tvTitleTab, and titleMytv stands where titleFiber does.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomGridView;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class FragmentAddAccountMytvBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; bind casts it to FrameLayout before
   * storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public final fields are assigned once in the constructor, and only after bind has
   * confirmed each one is non-null.
   */
  @NonNull
  public final Button btnGetOTP;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnTraCuu;

  @NonNull
  public final EditText etInvoice;

  @NonNull
  public final InstantAutoComplete etNhapTinh;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final CustomGridView gridViewAccount;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout lnConfirm;

  /**
   * Looked up with R.id.manage_account_frag; the field name is the camelCase form of that id.
   */
  @NonNull
  public final LinearLayout manageAccountFrag;

  @NonNull
  public final RelativeLayout rlChonTaiKhoan;

  @NonNull
  public final RelativeLayout rlMail;

  @NonNull
  public final RelativeLayout rlSoDt;

  @NonNull
  public final RelativeLayout rlXacNhan;

  @NonNull
  public final LinearLayout rltToolbar;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final RelativeLayout titleMytv;

  @NonNull
  public final TextView tvChonTaiKhoan;

  @NonNull
  public final TextView tvXacNhan;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * Private constructor: only bind calls it, and only after all twenty-one lookups have returned
   * non-null views.
   */
  private FragmentAddAccountMytvBinding(@NonNull FrameLayout rootView, @NonNull Button btnGetOTP,
      @NonNull Button btnSubmit, @NonNull Button btnTraCuu, @NonNull EditText etInvoice,
      @NonNull InstantAutoComplete etNhapTinh, @NonNull EditText etOTP,
      @NonNull CustomGridView gridViewAccount, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout lnConfirm, @NonNull LinearLayout manageAccountFrag,
      @NonNull RelativeLayout rlChonTaiKhoan, @NonNull RelativeLayout rlMail,
      @NonNull RelativeLayout rlSoDt, @NonNull RelativeLayout rlXacNhan,
      @NonNull LinearLayout rltToolbar, @NonNull Spinner spinner1, @NonNull RelativeLayout titleMytv,
      @NonNull TextView tvChonTaiKhoan, @NonNull TextView tvXacNhan, @NonNull View viewLine,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnGetOTP = btnGetOTP;
    this.btnSubmit = btnSubmit;
    this.btnTraCuu = btnTraCuu;
    this.etInvoice = etInvoice;
    this.etNhapTinh = etNhapTinh;
    this.etOTP = etOTP;
    this.gridViewAccount = gridViewAccount;
    this.ivQrCode = ivQrCode;
    this.lnConfirm = lnConfirm;
    this.manageAccountFrag = manageAccountFrag;
    this.rlChonTaiKhoan = rlChonTaiKhoan;
    this.rlMail = rlMail;
    this.rlSoDt = rlSoDt;
    this.rlXacNhan = rlXacNhan;
    this.rltToolbar = rltToolbar;
    this.spinner1 = spinner1;
    this.titleMytv = titleMytv;
    this.tvChonTaiKhoan = tvChonTaiKhoan;
    this.tvXacNhan = tvXacNhan;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Hands back the exact root given to bind, which is the view to place in a hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentAddAccountMytvBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAccountMytvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root even when a
    // parent is given. The parent is still used to build matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_add_account_mytv, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAccountMytvBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup so the message after a break can name it. If etInvoice
      // is the first view not found, id is R.id.etInvoice and the lookups for etNhapTinh onward
      // never run.
      id = R.id.btnGetOTP;
      // findViewById checks rootView itself and every descendant, so nesting depth in the layout
      // does not matter.
      Button btnGetOTP = rootView.findViewById(R.id.btnGetOTP);
      if (btnGetOTP == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnTraCuu;
      Button btnTraCuu = rootView.findViewById(R.id.btnTraCuu);
      if (btnTraCuu == null) {
        break missingId;
      }

      id = R.id.etInvoice;
      EditText etInvoice = rootView.findViewById(R.id.etInvoice);
      if (etInvoice == null) {
        break missingId;
      }

      id = R.id.etNhapTinh;
      InstantAutoComplete etNhapTinh = rootView.findViewById(R.id.etNhapTinh);
      if (etNhapTinh == null) {
        break missingId;
      }

      id = R.id.etOTP;
      EditText etOTP = rootView.findViewById(R.id.etOTP);
      if (etOTP == null) {
        break missingId;
      }

      id = R.id.gridViewAccount;
      CustomGridView gridViewAccount = rootView.findViewById(R.id.gridViewAccount);
      if (gridViewAccount == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(R.id.ivQrCode);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.lnConfirm;
      LinearLayout lnConfirm = rootView.findViewById(R.id.lnConfirm);
      if (lnConfirm == null) {
        break missingId;
      }

      id = R.id.manage_account_frag;
      LinearLayout manageAccountFrag = rootView.findViewById(R.id.manage_account_frag);
      if (manageAccountFrag == null) {
        break missingId;
      }

      id = R.id.rlChonTaiKhoan;
      RelativeLayout rlChonTaiKhoan = rootView.findViewById(R.id.rlChonTaiKhoan);
      if (rlChonTaiKhoan == null) {
        break missingId;
      }

      id = R.id.rlMail;
      RelativeLayout rlMail = rootView.findViewById(R.id.rlMail);
      if (rlMail == null) {
        break missingId;
      }

      id = R.id.rlSoDt;
      RelativeLayout rlSoDt = rootView.findViewById(R.id.rlSoDt);
      if (rlSoDt == null) {
        break missingId;
      }

      id = R.id.rlXacNhan;
      RelativeLayout rlXacNhan = rootView.findViewById(R.id.rlXacNhan);
      if (rlXacNhan == null) {
        break missingId;
      }

      id = R.id.rltToolbar;
      LinearLayout rltToolbar = rootView.findViewById(R.id.rltToolbar);
      if (rltToolbar == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = rootView.findViewById(R.id.spinner1);
      if (spinner1 == null) {
        break missingId;
      }

      // This id differs from the fibervnn layout's title id, so each binding only works with its
      // own layout.
      id = R.id.titleMytv;
      RelativeLayout titleMytv = rootView.findViewById(R.id.titleMytv);
      if (titleMytv == null) {
        break missingId;
      }

      id = R.id.tvChonTaiKhoan;
      TextView tvChonTaiKhoan = rootView.findViewById(R.id.tvChonTaiKhoan);
      if (tvChonTaiKhoan == null) {
        break missingId;
      }

      id = R.id.tvXacNhan;
      TextView tvXacNhan = rootView.findViewById(R.id.tvXacNhan);
      if (tvXacNhan == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(R.id.viewLine);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(R.id.viewLine2);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. A root that is not a FrameLayout makes this cast
      // throw ClassCastException.
      return new FragmentAddAccountMytvBinding((FrameLayout) rootView, btnGetOTP, btnSubmit,
          btnTraCuu, etInvoice, etNhapTinh, etOTP, gridViewAccount, ivQrCode, lnConfirm,
          manageAccountFrag, rlChonTaiKhoan, rlMail, rlSoDt, rlXacNhan, rltToolbar, spinner1,
          titleMytv, tvChonTaiKhoan, tvXacNhan, viewLine, viewLine2);
    }
    // Reached only through a break from the block. The resource name of the failing id makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here keeps the constructor's non-null guarantee for every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
