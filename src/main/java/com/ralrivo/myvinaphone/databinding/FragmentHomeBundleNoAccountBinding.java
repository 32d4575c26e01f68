/*
 * Binds the fragment_home_bundle_no_account layout to a holder that exposes a button, an image, a
 * text view and the root LinearLayout. The inflate overloads inflate that layout and pass its root
 * to bind. bind looks up the three child ids in turn and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

@SuppressWarnings("unchecked")
public final class FragmentHomeBundleNoAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDangKyMoi;

  @NonNull
  public final ImageView ivNoAccount;

  /**
   * The same object as the root: bind fills it by casting the root view, not by a lookup.
   */
  @NonNull
  public final LinearLayout layoutNoAccount;

  @NonNull
  public final TextView tvThongBao;

  private FragmentHomeBundleNoAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDangKyMoi, @NonNull ImageView ivNoAccount,
      @NonNull LinearLayout layoutNoAccount, @NonNull TextView tvThongBao) {
    this.rootView = rootView;
    this.btnDangKyMoi = btnDangKyMoi;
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
  public static FragmentHomeBundleNoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBundleNoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent to get layout parameters but is not attached. When
    // attaching is requested, addView does it, so the layout's own root still reaches bind.
    View root = inflater.inflate(R.layout.fragment_home_bundle_no_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBundleNoAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDangKyMoi;
      Button btnDangKyMoi = rootView.findViewById(R.id.btnDangKyMoi);
      if (btnDangKyMoi == null) {
        break missingId;
      }

      id = R.id.ivNoAccount;
      ImageView ivNoAccount = rootView.findViewById(R.id.ivNoAccount);
      if (ivNoAccount == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps R.id.ivNoAccount until the next step. A root that is
      // not a LinearLayout fails with ClassCastException at this cast.
      LinearLayout layoutNoAccount = (LinearLayout) rootView;

      id = R.id.tvThongBao;
      TextView tvThongBao = rootView.findViewById(R.id.tvThongBao);
      if (tvThongBao == null) {
        break missingId;
      }

      return new FragmentHomeBundleNoAccountBinding((LinearLayout) rootView, btnDangKyMoi,
          ivNoAccount, layoutNoAccount, tvThongBao);
    }
    // Reached only by a break; for example, a layout without tvThongBao yields "Missing required
    // view with ID: com.ralrivo.myvinaphone:id/tvThongBao".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
