/*
 * Resolves and holds the views of the fragment_ma_thanh_toan_cvt layout under a LinearLayout root:
 * two Buttons, two InstantAutoComplete inputs, two ImageViews, two RelativeLayouts, three
 * TextViews and a nested LinearLayout. All construction passes through bind, called either by the
 * inflate overloads after inflation or directly on an existing tree. bind looks up the twelve
 * children in a fixed order and stops at the first absent one, so a returned binding has every
 * field non-null.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class FragmentMaThanhToanCvtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnThanhToan;

  @NonNull
  public final Button btnTracuu;

  @NonNull
  public final LinearLayout content1;

  /**
   * Declared as the app's InstantAutoComplete type; if the view with this ID in the layout is of
   * another class, the assignment in bind throws ClassCastException rather than reaching the null
   * check.
   */
  @NonNull
  public final InstantAutoComplete etInvoice;

  @NonNull
  public final InstantAutoComplete etNhapTinh;

  @NonNull
  public final ImageView icMoney;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RelativeLayout rlSoDt;

  @NonNull
  public final RelativeLayout titleMytv;

  @NonNull
  public final TextView tvChuaChietKhau;

  @NonNull
  public final TextView tvSoTien;

  @NonNull
  public final TextView tvSoTienContent;

  private FragmentMaThanhToanCvtBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnThanhToan, @NonNull Button btnTracuu, @NonNull LinearLayout content1,
      @NonNull InstantAutoComplete etInvoice, @NonNull InstantAutoComplete etNhapTinh,
      @NonNull ImageView icMoney, @NonNull ImageView ivQrCode, @NonNull RelativeLayout rlSoDt,
      @NonNull RelativeLayout titleMytv, @NonNull TextView tvChuaChietKhau,
      @NonNull TextView tvSoTien, @NonNull TextView tvSoTienContent) {
    this.rootView = rootView;
    this.btnThanhToan = btnThanhToan;
    this.btnTracuu = btnTracuu;
    this.content1 = content1;
    this.etInvoice = etInvoice;
    this.etNhapTinh = etNhapTinh;
    this.icMoney = icMoney;
    this.ivQrCode = ivQrCode;
    this.rlSoDt = rlSoDt;
    this.titleMytv = titleMytv;
    this.tvChuaChietKhau = tvChuaChietKhau;
    this.tvSoTien = tvSoTien;
    this.tvSoTienContent = tvSoTienContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaThanhToanCvtBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaThanhToanCvtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater because attaching there would make inflate
    // return the parent; the root is added with addView below instead.
    View root = inflater.inflate(R.layout.fragment_ma_thanh_toan_cvt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaThanhToanCvtBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The order of lookups fixes which ID is reported: when several views are missing, only the
      // first in this sequence appears in the exception, so a layout lacking both btnTracuu and
      // tvSoTien reports btnTracuu.
      id = R.id.btnThanhToan;
      Button btnThanhToan = rootView.findViewById(id);
      if (btnThanhToan == null) {
        break missingId;
      }

      id = R.id.btnTracuu;
      Button btnTracuu = rootView.findViewById(id);
      if (btnTracuu == null) {
        break missingId;
      }

      id = R.id.content1;
      LinearLayout content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.etInvoice;
      InstantAutoComplete etInvoice = rootView.findViewById(id);
      if (etInvoice == null) {
        break missingId;
      }

      id = R.id.etNhapTinh;
      // Like etInvoice, this lookup also depends on the view's actual class being
      // InstantAutoComplete.
      InstantAutoComplete etNhapTinh = rootView.findViewById(id);
      if (etNhapTinh == null) {
        break missingId;
      }

      id = R.id.icMoney;
      ImageView icMoney = rootView.findViewById(id);
      if (icMoney == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.rlSoDt;
      RelativeLayout rlSoDt = rootView.findViewById(id);
      if (rlSoDt == null) {
        break missingId;
      }

      id = R.id.titleMytv;
      RelativeLayout titleMytv = rootView.findViewById(id);
      if (titleMytv == null) {
        break missingId;
      }

      id = R.id.tvChuaChietKhau;
      TextView tvChuaChietKhau = rootView.findViewById(id);
      if (tvChuaChietKhau == null) {
        break missingId;
      }

      id = R.id.tvSoTien;
      TextView tvSoTien = rootView.findViewById(id);
      if (tvSoTien == null) {
        break missingId;
      }

      id = R.id.tvSoTienContent;
      TextView tvSoTienContent = rootView.findViewById(id);
      if (tvSoTienContent == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the unchecked cast still requires the root
      // to be a LinearLayout.
      return new FragmentMaThanhToanCvtBinding((LinearLayout) rootView, btnThanhToan, btnTracuu,
          content1, etInvoice, etNhapTinh, icMoney, ivQrCode, rlSoDt, titleMytv, tvChuaChietKhau,
          tvSoTien, tvSoTienContent);
    }
    // id holds the last ID tried, which is the missing one; getResourceName renders it as a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
