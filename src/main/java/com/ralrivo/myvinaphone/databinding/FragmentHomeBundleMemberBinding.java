/*
 * Binds the fragment_home_bundle_member layout to a holder with one public field per view: a
 * button, two images, nested layouts, two seek bars and several text views. Both inflate overloads
 * end in bind. bind looks up each view by id in a fixed order and builds the holder only when
 * every lookup succeeds. The first id that is not found stops the chain and is reported by name in
 * a NullPointerException, so a layout edit that drops or renames any of these ids fails at bind
 * time rather than at first use. The root must be a LinearLayout, because bind casts it.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

@SuppressWarnings("unchecked")
public final class FragmentHomeBundleMemberBinding implements ViewBinding {
  /**
   * Holds the inflated root, which getRoot returns; bind stores this same object here and in
   * layoutMember.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRoiNhom;

  @NonNull
  public final ImageView ivAvaHomeBundleMember;

  @NonNull
  public final ImageView ivMember;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and getRoot() refer
   * to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutMember;

  @NonNull
  public final LinearLayout lnChucVu;

  @NonNull
  public final RelativeLayout rlHandle;

  @NonNull
  public final RelativeLayout rlHandle2;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlInfo2;

  @NonNull
  public final RelativeLayout rlMember;

  @NonNull
  public final RelativeLayout rlTenNhom;

  @NonNull
  public final AppCompatSeekBar seekBarCallMaster;

  @NonNull
  public final AppCompatSeekBar seekBarMaster;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCallOverView;

  @NonNull
  public final TextView tvChucVuMember;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDataOverView;

  @NonNull
  public final TextView tvTenNhom;

  @NonNull
  public final TextView tvUserNameMember;

  @NonNull
  public final RelativeLayout voiceView;

  /**
   * Private, so instances come only from bind after every view has been checked for null; it just
   * stores the references it is given.
   */
  private FragmentHomeBundleMemberBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRoiNhom, @NonNull ImageView ivAvaHomeBundleMember,
      @NonNull ImageView ivMember, @NonNull LinearLayout layoutMember,
      @NonNull LinearLayout lnChucVu, @NonNull RelativeLayout rlHandle,
      @NonNull RelativeLayout rlHandle2, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlInfo2, @NonNull RelativeLayout rlMember,
      @NonNull RelativeLayout rlTenNhom, @NonNull AppCompatSeekBar seekBarCallMaster,
      @NonNull AppCompatSeekBar seekBarMaster, @NonNull TextView tvAccount,
      @NonNull TextView tvCall, @NonNull TextView tvCallOverView, @NonNull TextView tvChucVuMember,
      @NonNull TextView tvData, @NonNull TextView tvDataOverView, @NonNull TextView tvTenNhom,
      @NonNull TextView tvUserNameMember, @NonNull RelativeLayout voiceView) {
    this.rootView = rootView;
    this.btnRoiNhom = btnRoiNhom;
    this.ivAvaHomeBundleMember = ivAvaHomeBundleMember;
    this.ivMember = ivMember;
    this.layoutMember = layoutMember;
    this.lnChucVu = lnChucVu;
    this.rlHandle = rlHandle;
    this.rlHandle2 = rlHandle2;
    this.rlInfo = rlInfo;
    this.rlInfo2 = rlInfo2;
    this.rlMember = rlMember;
    this.rlTenNhom = rlTenNhom;
    this.seekBarCallMaster = seekBarCallMaster;
    this.seekBarMaster = seekBarMaster;
    this.tvAccount = tvAccount;
    this.tvCall = tvCall;
    this.tvCallOverView = tvCallOverView;
    this.tvChucVuMember = tvChucVuMember;
    this.tvData = tvData;
    this.tvDataOverView = tvDataOverView;
    this.tvTenNhom = tvTenNhom;
    this.tvUserNameMember = tvUserNameMember;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static FragmentHomeBundleMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBundleMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs. The parent still supplies layout parameters, and addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_home_bundle_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBundleMemberBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step sets it before searching, so after a break
    // it names exactly the view that was missing.
    int id;
    // Labeled block: a successful run returns from inside it, and any break jumps to the error
    // code after it, giving one failure path for all twenty-one lookups.
    missingId: {
      id = R.id.btnRoiNhom;
      Button btnRoiNhom = rootView.findViewById(R.id.btnRoiNhom);
      if (btnRoiNhom == null) {
        break missingId;
      }

      id = R.id.ivAvaHomeBundleMember;
      ImageView ivAvaHomeBundleMember = rootView.findViewById(R.id.ivAvaHomeBundleMember);
      if (ivAvaHomeBundleMember == null) {
        break missingId;
      }

      id = R.id.ivMember;
      ImageView ivMember = rootView.findViewById(R.id.ivMember);
      if (ivMember == null) {
        break missingId;
      }

      // layoutMember is the root itself, so it needs no lookup or null check and id is left
      // unchanged. This cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutMember = (LinearLayout) rootView;

      id = R.id.lnChucVu;
      LinearLayout lnChucVu = rootView.findViewById(R.id.lnChucVu);
      if (lnChucVu == null) {
        break missingId;
      }

      id = R.id.rlHandle;
      RelativeLayout rlHandle = rootView.findViewById(R.id.rlHandle);
      if (rlHandle == null) {
        break missingId;
      }

      id = R.id.rlHandle2;
      RelativeLayout rlHandle2 = rootView.findViewById(R.id.rlHandle2);
      if (rlHandle2 == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = rootView.findViewById(R.id.rlInfo);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlInfo2;
      RelativeLayout rlInfo2 = rootView.findViewById(R.id.rlInfo2);
      if (rlInfo2 == null) {
        break missingId;
      }

      id = R.id.rlMember;
      RelativeLayout rlMember = rootView.findViewById(R.id.rlMember);
      if (rlMember == null) {
        break missingId;
      }

      id = R.id.rlTenNhom;
      RelativeLayout rlTenNhom = rootView.findViewById(R.id.rlTenNhom);
      if (rlTenNhom == null) {
        break missingId;
      }

      // Lookups go on in the same order. For example, if rlTenNhom is found but seekBarCallMaster
      // is absent, the break leaves id at R.id.seekBarCallMaster and the later views are never
      // searched.
      id = R.id.seekBarCallMaster;
      AppCompatSeekBar seekBarCallMaster = rootView.findViewById(R.id.seekBarCallMaster);
      if (seekBarCallMaster == null) {
        break missingId;
      }

      id = R.id.seekBarMaster;
      AppCompatSeekBar seekBarMaster = rootView.findViewById(R.id.seekBarMaster);
      if (seekBarMaster == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(R.id.tvAccount);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = rootView.findViewById(R.id.tvCall);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvCallOverView;
      TextView tvCallOverView = rootView.findViewById(R.id.tvCallOverView);
      if (tvCallOverView == null) {
        break missingId;
      }

      id = R.id.tvChucVuMember;
      TextView tvChucVuMember = rootView.findViewById(R.id.tvChucVuMember);
      if (tvChucVuMember == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = rootView.findViewById(R.id.tvData);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDataOverView;
      TextView tvDataOverView = rootView.findViewById(R.id.tvDataOverView);
      if (tvDataOverView == null) {
        break missingId;
      }

      id = R.id.tvTenNhom;
      TextView tvTenNhom = rootView.findViewById(R.id.tvTenNhom);
      if (tvTenNhom == null) {
        break missingId;
      }

      id = R.id.tvUserNameMember;
      TextView tvUserNameMember = rootView.findViewById(R.id.tvUserNameMember);
      if (tvUserNameMember == null) {
        break missingId;
      }

      id = R.id.voiceView;
      RelativeLayout voiceView = rootView.findViewById(R.id.voiceView);
      if (voiceView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views that are not null. The root is
      // cast again for the rootView field, giving the same object as layoutMember.
      return new FragmentHomeBundleMemberBinding((LinearLayout) rootView, btnRoiNhom,
          ivAvaHomeBundleMember, ivMember, layoutMember, lnChucVu, rlHandle, rlHandle2, rlInfo,
          rlInfo2, rlMember, rlTenNhom, seekBarCallMaster, seekBarMaster, tvAccount, tvCall,
          tvCallOverView, tvChucVuMember, tvData, tvDataOverView, tvTenNhom, tvUserNameMember,
          voiceView);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing voiceView
    // reports "Missing required view with ID: com.ralrivo.myvinaphone:id/voiceView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
