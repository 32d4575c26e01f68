/*
 * Binds the fragment_xac_nhan_doi_so layout, a LinearLayout root, to eleven final child fields: an
 * AppBarLayout, a Button, a CardView, three EditTexts, a RelativeLayout and four TextViews. Both
 * inflate overloads create the view tree and pass its root to bind. bind resolves each id in a
 * fixed order, stops at the first absent view and reports it by resource name in a
 * NullPointerException. The private constructor is reached only after every lookup succeeds, so
 * callers holding an instance can read the fields without null checks.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class FragmentXacNhanDoiSoBinding implements ViewBinding {
  /**
   * Private so the root is reached through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnReOtp;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etSoHienTai;

  @NonNull
  public final EditText etSoMoi;

  @NonNull
  public final RelativeLayout rlNhapOTP;

  @NonNull
  public final TextView tvMaXacNhan;

  @NonNull
  public final TextView tvSoHienTai;

  @NonNull
  public final TextView tvSoMoi;

  @NonNull
  public final TextView tvXacNhan;

  /**
   * Only bind calls this, and only with views already found under the same root, so the fields
   * never mix views from different inflations.
   */
  private FragmentXacNhanDoiSoBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnReOtp,
      @NonNull CardView cardViewService, @NonNull EditText etOtp, @NonNull EditText etSoHienTai,
      @NonNull EditText etSoMoi, @NonNull RelativeLayout rlNhapOTP, @NonNull TextView tvMaXacNhan,
      @NonNull TextView tvSoHienTai, @NonNull TextView tvSoMoi, @NonNull TextView tvXacNhan) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnReOtp = btnReOtp;
    this.cardViewService = cardViewService;
    this.etOtp = etOtp;
    this.etSoHienTai = etSoHienTai;
    this.etSoMoi = etSoMoi;
    this.rlNhapOTP = rlNhapOTP;
    this.tvMaXacNhan = tvMaXacNhan;
    this.tvSoHienTai = tvSoHienTai;
    this.tvSoMoi = tvSoMoi;
    this.tvXacNhan = tvXacNhan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXacNhanDoiSoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams, and the
    // returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXacNhanDoiSoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself because attachToRoot is false. The explicit
    // addView handles attaching and throws a NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_xac_nhan_doi_so, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXacNhanDoiSoBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view whose lookup
    // returned null.
    int id;
    // Example: if etSoMoi is missing, appBarLayout through etSoHienTai are found, id becomes
    // R.id.etSoMoi, and the break skips the remaining five lookups. The exception message then
    // ends with id/etSoMoi.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnReOtp;
      Button btnReOtp = rootView.findViewById(id);
      if (btnReOtp == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.etOtp;
      EditText etOtp = rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.etSoHienTai;
      EditText etSoHienTai = rootView.findViewById(id);
      if (etSoHienTai == null) {
        break missingId;
      }

      id = R.id.etSoMoi;
      EditText etSoMoi = rootView.findViewById(id);
      if (etSoMoi == null) {
        break missingId;
      }

      id = R.id.rlNhapOTP;
      RelativeLayout rlNhapOTP = rootView.findViewById(id);
      if (rlNhapOTP == null) {
        break missingId;
      }

      id = R.id.tvMaXacNhan;
      TextView tvMaXacNhan = rootView.findViewById(id);
      if (tvMaXacNhan == null) {
        break missingId;
      }

      id = R.id.tvSoHienTai;
      TextView tvSoHienTai = rootView.findViewById(id);
      if (tvSoHienTai == null) {
        break missingId;
      }

      id = R.id.tvSoMoi;
      TextView tvSoMoi = rootView.findViewById(id);
      if (tvSoMoi == null) {
        break missingId;
      }

      id = R.id.tvXacNhan;
      TextView tvXacNhan = rootView.findViewById(id);
      if (tvXacNhan == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after all eleven children were found.
      return new FragmentXacNhanDoiSoBinding((LinearLayout) rootView, appBarLayout, btnReOtp,
          cardViewService, etOtp, etSoHienTai, etSoMoi, rlNhapOTP, tvMaXacNhan, tvSoHienTai,
          tvSoMoi, tvXacNhan);
    }
    // getResourceName gives the package:type/entry form of the failed id, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
