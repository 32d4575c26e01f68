/*
 * Gives typed access to the views of the fragment_home_bundle layout: buttons, images, a
 * RecyclerView, nested layouts and text fields, each held in a public final field. Both inflate
 * overloads inflate fragment_home_bundle and hand the root to bind. bind checks each view in a
 * fixed order and throws as soon as one is missing. The LinearLayout root is kept both as
 * rootView, returned by getRoot, and as layoutMaster. The binding only stores references;
 * adapters, listeners and text are set by the code that holds it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

/**
 * A successful bind fills every field, so users need no null checks. The fields are final, so a
 * re-inflated layout needs a new binding instance.
 */
public final class FragmentHomeBundleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelBundleAccount;

  @NonNull
  public final Button btnMuaData;

  @NonNull
  public final Button btnNangCap;

  @NonNull
  public final Button btnQLThanhVien;

  @NonNull
  public final ImageView icMember;

  @NonNull
  public final ImageView ivAvaHomeBundle;

  @NonNull
  public final ImageView ivStarCN;

  @NonNull
  public final ImageView ivStarST;

  /**
   * The same object as getRoot(); bind takes it from the root cast, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout layoutMaster;

  @NonNull
  public final LinearLayout lnButton;

  @NonNull
  public final LinearLayout lnChucVu;

  @NonNull
  public final LinearLayout lnInfo;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlChuNhom;

  @NonNull
  public final RelativeLayout rlSoTien;

  @NonNull
  public final RelativeLayout rlThanhvien;

  @NonNull
  public final TextView tvChucVu;

  @NonNull
  public final TextView tvHomeBundleName;

  @NonNull
  public final TextView tvSoThanhVien;

  @NonNull
  public final TextView tvSoTien;

  @NonNull
  public final LinearLayout viewChartLinearLayout;

  /**
   * The arguments must follow the order of the fields. The four ImageViews, four LinearLayouts,
   * three RelativeLayouts and four TextViews can be swapped within their type without a compile
   * error.
   */
  private FragmentHomeBundleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelBundleAccount, @NonNull Button btnMuaData,
      @NonNull Button btnNangCap, @NonNull Button btnQLThanhVien, @NonNull ImageView icMember,
      @NonNull ImageView ivAvaHomeBundle, @NonNull ImageView ivStarCN, @NonNull ImageView ivStarST,
      @NonNull LinearLayout layoutMaster, @NonNull LinearLayout lnButton,
      @NonNull LinearLayout lnChucVu, @NonNull LinearLayout lnInfo,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlChuNhom,
      @NonNull RelativeLayout rlSoTien, @NonNull RelativeLayout rlThanhvien,
      @NonNull TextView tvChucVu, @NonNull TextView tvHomeBundleName,
      @NonNull TextView tvSoThanhVien, @NonNull TextView tvSoTien,
      @NonNull LinearLayout viewChartLinearLayout) {
    this.rootView = rootView;
    this.RelBundleAccount = RelBundleAccount;
    this.btnMuaData = btnMuaData;
    this.btnNangCap = btnNangCap;
    this.btnQLThanhVien = btnQLThanhVien;
    this.icMember = icMember;
    this.ivAvaHomeBundle = ivAvaHomeBundle;
    this.ivStarCN = ivStarCN;
    this.ivStarST = ivStarST;
    this.layoutMaster = layoutMaster;
    this.lnButton = lnButton;
    this.lnChucVu = lnChucVu;
    this.lnInfo = lnInfo;
    this.recyclerview = recyclerview;
    this.rlChuNhom = rlChuNhom;
    this.rlSoTien = rlSoTien;
    this.rlThanhvien = rlThanhvien;
    this.tvChucVu = tvChucVu;
    this.tvHomeBundleName = tvHomeBundleName;
    this.tvSoThanhVien = tvSoThanhVien;
    this.tvSoTien = tvSoTien;
    this.viewChartLinearLayout = viewChartLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the fragment_home_bundle root, not the parent, and
    // bind can cast it to LinearLayout. Attaching happens below only when requested, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBundleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break in this labeled block jumps to the throw after it, with id holding the ID whose
    // lookup returned null.
    missingId: {
      id = R.id.RelBundleAccount;
      // Each typed assignment casts the findViewById result, so a view of the wrong class under a
      // listed ID fails with ClassCastException rather than the missing-view message.
      RelativeLayout RelBundleAccount = rootView.findViewById(id);
      if (RelBundleAccount == null) {
        break missingId;
      }

      id = R.id.btnMuaData;
      Button btnMuaData = rootView.findViewById(id);
      if (btnMuaData == null) {
        break missingId;
      }

      id = R.id.btnNangCap;
      Button btnNangCap = rootView.findViewById(id);
      if (btnNangCap == null) {
        break missingId;
      }

      id = R.id.btnQLThanhVien;
      Button btnQLThanhVien = rootView.findViewById(id);
      if (btnQLThanhVien == null) {
        break missingId;
      }

      id = R.id.icMember;
      ImageView icMember = rootView.findViewById(id);
      if (icMember == null) {
        break missingId;
      }

      id = R.id.ivAvaHomeBundle;
      ImageView ivAvaHomeBundle = rootView.findViewById(id);
      if (ivAvaHomeBundle == null) {
        break missingId;
      }

      id = R.id.ivStarCN;
      ImageView ivStarCN = rootView.findViewById(id);
      if (ivStarCN == null) {
        break missingId;
      }

      id = R.id.ivStarST;
      ImageView ivStarST = rootView.findViewById(id);
      if (ivStarST == null) {
        break missingId;
      }

      // This cast runs after the first eight lookups. If the root is not a LinearLayout, a missing
      // view among those eight is still reported first; otherwise ClassCastException is thrown
      // before lnButton and the rest are checked.
      LinearLayout layoutMaster = (LinearLayout) rootView;

      id = R.id.lnButton;
      LinearLayout lnButton = rootView.findViewById(id);
      if (lnButton == null) {
        break missingId;
      }

      id = R.id.lnChucVu;
      LinearLayout lnChucVu = rootView.findViewById(id);
      if (lnChucVu == null) {
        break missingId;
      }

      id = R.id.lnInfo;
      LinearLayout lnInfo = rootView.findViewById(id);
      if (lnInfo == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rlChuNhom;
      RelativeLayout rlChuNhom = rootView.findViewById(id);
      if (rlChuNhom == null) {
        break missingId;
      }

      id = R.id.rlSoTien;
      RelativeLayout rlSoTien = rootView.findViewById(id);
      if (rlSoTien == null) {
        break missingId;
      }

      id = R.id.rlThanhvien;
      RelativeLayout rlThanhvien = rootView.findViewById(id);
      if (rlThanhvien == null) {
        break missingId;
      }

      id = R.id.tvChucVu;
      TextView tvChucVu = rootView.findViewById(id);
      if (tvChucVu == null) {
        break missingId;
      }

      id = R.id.tvHomeBundleName;
      TextView tvHomeBundleName = rootView.findViewById(id);
      if (tvHomeBundleName == null) {
        break missingId;
      }

      id = R.id.tvSoThanhVien;
      TextView tvSoThanhVien = rootView.findViewById(id);
      if (tvSoThanhVien == null) {
        break missingId;
      }

      id = R.id.tvSoTien;
      TextView tvSoTien = rootView.findViewById(id);
      if (tvSoTien == null) {
        break missingId;
      }

      id = R.id.viewChartLinearLayout;
      LinearLayout viewChartLinearLayout = rootView.findViewById(id);
      if (viewChartLinearLayout == null) {
        break missingId;
      }

      // Both rootView and layoutMaster get the same LinearLayout, cast again here.
      return new FragmentHomeBundleBinding((LinearLayout) rootView, RelBundleAccount, btnMuaData,
          btnNangCap, btnQLThanhVien, icMember, ivAvaHomeBundle, ivStarCN, ivStarST, layoutMaster,
          lnButton, lnChucVu, lnInfo, recyclerview, rlChuNhom, rlSoTien, rlThanhvien, tvChucVu,
          tvHomeBundleName, tvSoThanhVien, tvSoTien, viewChartLinearLayout);
    }
    // Only the first failed lookup in order is reported. With both btnNangCap and tvSoTien absent,
    // the message names btnNangCap, because the break stops further lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
