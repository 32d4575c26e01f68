/*
 * Binds the fragment_home_di_dong_no_account layout to a holder with a button, an EditText, an
 * image, a text view and the root LinearLayout. Either inflate overload leads into bind. bind
 * checks the four child ids in order and stops at the first missing one with a
 * NullPointerException that names it; the holder is built only when all four are found.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

@SuppressWarnings("unchecked")
public final class FragmentHomeDiDongNoAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDangKyMoi;

  @NonNull
  public final EditText etPhoneNumberNoAccount;

  @NonNull
  public final ImageView ivNoAccount;

  /**
   * Filled from the root view itself in bind, so it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutNoAccount;

  @NonNull
  public final TextView tvThongBao;

  private FragmentHomeDiDongNoAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDangKyMoi, @NonNull EditText etPhoneNumberNoAccount,
      @NonNull ImageView ivNoAccount, @NonNull LinearLayout layoutNoAccount,
      @NonNull TextView tvThongBao) {
    this.rootView = rootView;
    this.btnDangKyMoi = btnDangKyMoi;
    this.etPhoneNumberNoAccount = etPhoneNumberNoAccount;
    this.ivNoAccount = ivNoAccount;
    this.layoutNoAccount = layoutNoAccount;
    this.tvThongBao = tvThongBao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDiDongNoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDiDongNoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching is done separately below
    // so that bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_home_di_dong_no_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDiDongNoAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDangKyMoi;
      Button btnDangKyMoi = rootView.findViewById(R.id.btnDangKyMoi);
      if (btnDangKyMoi == null) {
        break missingId;
      }

      // Checked before the image and the text view. If this EditText is absent, the later views
      // are never searched and the error names etPhoneNumberNoAccount.
      id = R.id.etPhoneNumberNoAccount;
      EditText etPhoneNumberNoAccount = rootView.findViewById(R.id.etPhoneNumberNoAccount);
      if (etPhoneNumberNoAccount == null) {
        break missingId;
      }

      id = R.id.ivNoAccount;
      ImageView ivNoAccount = rootView.findViewById(R.id.ivNoAccount);
      if (ivNoAccount == null) {
        break missingId;
      }

      // A cast, not a lookup, so id still holds R.id.ivNoAccount and no break can come from this
      // step.
      LinearLayout layoutNoAccount = (LinearLayout) rootView;

      id = R.id.tvThongBao;
      TextView tvThongBao = rootView.findViewById(R.id.tvThongBao);
      if (tvThongBao == null) {
        break missingId;
      }

      return new FragmentHomeDiDongNoAccountBinding((LinearLayout) rootView, btnDangKyMoi,
          etPhoneNumberNoAccount, ivNoAccount, layoutNoAccount, tvThongBao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
