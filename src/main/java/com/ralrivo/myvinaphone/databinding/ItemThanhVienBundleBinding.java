/*
 * Provides typed references to sixteen views of the item_thanh_vien_bundle layout and to its
 * RelativeLayout root. inflate inflates without attaching, optionally adds the root to parent, and
 * then calls bind; bind also accepts a root that was inflated elsewhere. bind resolves each id in
 * a fixed sequence. It either builds the holder with every reference non-null or throws, naming
 * the first id it could not find. The holder keeps no state beyond these final references.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemThanhVienBundleBinding implements ViewBinding {
  /**
   * The view handed to bind, typed as RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddMoreData;

  /**
   * Declared as ImageView, unlike the Button fields around it, so only ImageView and View methods
   * are reachable through it.
   */
  @NonNull
  public final ImageView btnDeleteFamily;

  @NonNull
  public final Button btnLowData;

  @NonNull
  public final Button btnShareCall;

  @NonNull
  public final Button btnShareData;

  @NonNull
  public final ImageView ivStarMember;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final RelativeLayout relativeData;

  @NonNull
  public final RelativeLayout rlInfo;

  /**
   * seekBar and seekBarCall are separate AppCompatSeekBar views with distinct ids, each found and
   * null-checked on its own in bind.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatSeekBar seekBarCall;

  @NonNull
  public final TextView tvCallOverView;

  @NonNull
  public final TextView tvDataOverView;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout voiceView;

  /**
   * Private: the seventeen arguments come only from bind, in the order its lookups produce them.
   * Adding a view therefore means changing the field list, this signature and the construction
   * call together.
   */
  private ItemThanhVienBundleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddMoreData, @NonNull ImageView btnDeleteFamily,
      @NonNull Button btnLowData, @NonNull Button btnShareCall, @NonNull Button btnShareData,
      @NonNull ImageView ivStarMember, @NonNull ImageView ivUser,
      @NonNull RelativeLayout relativeData, @NonNull RelativeLayout rlInfo,
      @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatSeekBar seekBarCall,
      @NonNull TextView tvCallOverView, @NonNull TextView tvDataOverView,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvTitle,
      @NonNull RelativeLayout voiceView) {
    this.rootView = rootView;
    this.btnAddMoreData = btnAddMoreData;
    this.btnDeleteFamily = btnDeleteFamily;
    this.btnLowData = btnLowData;
    this.btnShareCall = btnShareCall;
    this.btnShareData = btnShareData;
    this.ivStarMember = ivStarMember;
    this.ivUser = ivUser;
    this.relativeData = relativeData;
    this.rlInfo = rlInfo;
    this.seekBar = seekBar;
    this.seekBarCall = seekBarCall;
    this.tvCallOverView = tvCallOverView;
    this.tvDataOverView = tvDataOverView;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTitle = tvTitle;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThanhVienBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater ignores the root's XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThanhVienBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the layout root is returned; parent only supplies layout params.
    // Attaching below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_thanh_vien_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThanhVienBundleBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // For example, if tvPhoneNumber is missing, the thirteen lookups before it succeed, id is left
    // at R.id.tvPhoneNumber, and the exception names it; later ids are never queried.
    missingId: {
      id = R.id.btnAddMoreData;
      Button btnAddMoreData = rootView.findViewById(id);
      if (btnAddMoreData == null) {
        break missingId;
      }

      id = R.id.btnDeleteFamily;
      // findViewById returns a generic type, so the cast happens at this assignment; a view of
      // another class under this id throws ClassCastException here rather than reaching the null
      // check.
      ImageView btnDeleteFamily = rootView.findViewById(id);
      if (btnDeleteFamily == null) {
        break missingId;
      }

      id = R.id.btnLowData;
      Button btnLowData = rootView.findViewById(id);
      if (btnLowData == null) {
        break missingId;
      }

      id = R.id.btnShareCall;
      Button btnShareCall = rootView.findViewById(id);
      if (btnShareCall == null) {
        break missingId;
      }

      id = R.id.btnShareData;
      Button btnShareData = rootView.findViewById(id);
      if (btnShareData == null) {
        break missingId;
      }

      id = R.id.ivStarMember;
      ImageView ivStarMember = rootView.findViewById(id);
      if (ivStarMember == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.relativeData;
      RelativeLayout relativeData = rootView.findViewById(id);
      if (relativeData == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarCall;
      AppCompatSeekBar seekBarCall = rootView.findViewById(id);
      if (seekBarCall == null) {
        break missingId;
      }

      id = R.id.tvCallOverView;
      TextView tvCallOverView = rootView.findViewById(id);
      if (tvCallOverView == null) {
        break missingId;
      }

      id = R.id.tvDataOverView;
      TextView tvDataOverView = rootView.findViewById(id);
      if (tvDataOverView == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.voiceView;
      RelativeLayout voiceView = rootView.findViewById(id);
      if (voiceView == null) {
        break missingId;
      }

      // The cast of rootView runs only after all sixteen lookups succeed. A root of the wrong type
      // with every id present therefore fails here with ClassCastException instead of the
      // missing-view error.
      return new ItemThanhVienBundleBinding((RelativeLayout) rootView, btnAddMoreData,
          btnDeleteFamily, btnLowData, btnShareCall, btnShareData, ivStarMember, ivUser,
          relativeData, rlInfo, seekBar, seekBarCall, tvCallOverView, tvDataOverView, tvPhoneNumber,
          tvTitle, voiceView);
    }
    // getResourceName gives the full package:type/entry name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
