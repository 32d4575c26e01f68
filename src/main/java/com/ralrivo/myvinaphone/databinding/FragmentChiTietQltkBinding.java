/*
 * Wraps the fragment_chi_tiet_qltk layout in an object that holds seventeen typed child-view
 * references under a FrameLayout root. Most of them are label and detail TextView pairs, plus a
 * toolbar, header image and two containers. inflate builds the view tree and then calls bind. bind
 * looks up each ID in a fixed order and stops at the first one that is absent, so a binding exists
 * only when every view is present. Callers reach the tree through getRoot and set text on the
 * public fields directly.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentChiTietQltkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView headerAddDecs;

  @NonNull
  public final LinearLayout manageAccountFrag;

  @NonNull
  public final RelativeLayout titleVnpt;

  /**
   * The field is named toolbar but is looked up under R.id.toolbar_. Renaming that ID in the
   * layout means changing the lookup in bind as well.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvChuTk;

  @NonNull
  public final TextView tvChuTkDetail;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailDetail;

  @NonNull
  public final TextView tvNgaySinh;

  @NonNull
  public final TextView tvNgaySinhDetail;

  @NonNull
  public final TextView tvQuocTich;

  @NonNull
  public final TextView tvQuocTichDetail;

  @NonNull
  public final TextView tvSoCMT;

  @NonNull
  public final TextView tvSoCMTDetail;

  @NonNull
  public final TextView tvTitleChiTiet;

  /**
   * Private; bind is the only caller, and it passes views that have already been checked as
   * non-null.
   */
  private FragmentChiTietQltkBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView headerAddDecs, @NonNull LinearLayout manageAccountFrag,
      @NonNull RelativeLayout titleVnpt, @NonNull Toolbar toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvChuTk,
      @NonNull TextView tvChuTkDetail, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailDetail, @NonNull TextView tvNgaySinh,
      @NonNull TextView tvNgaySinhDetail, @NonNull TextView tvQuocTich,
      @NonNull TextView tvQuocTichDetail, @NonNull TextView tvSoCMT,
      @NonNull TextView tvSoCMTDetail, @NonNull TextView tvTitleChiTiet) {
    this.rootView = rootView;
    this.headerAddDecs = headerAddDecs;
    this.manageAccountFrag = manageAccountFrag;
    this.titleVnpt = titleVnpt;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAddressDetail = tvAddressDetail;
    this.tvChuTk = tvChuTk;
    this.tvChuTkDetail = tvChuTkDetail;
    this.tvEmail = tvEmail;
    this.tvEmailDetail = tvEmailDetail;
    this.tvNgaySinh = tvNgaySinh;
    this.tvNgaySinhDetail = tvNgaySinhDetail;
    this.tvQuocTich = tvQuocTich;
    this.tvQuocTichDetail = tvQuocTichDetail;
    this.tvSoCMT = tvSoCMT;
    this.tvSoCMTDetail = tvSoCMTDetail;
    this.tvTitleChiTiet = tvTitleChiTiet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChiTietQltkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChiTietQltkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches. parent only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_chi_tiet_qltk, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChiTietQltkBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error below can name the missing view.
    int id;
    // id is updated before each lookup. A break therefore leaves it on the first missing view, and
    // the views after it are not checked.
    missingId: {
      id = R.id.header_add_decs;
      ImageView headerAddDecs = rootView.findViewById(id);
      if (headerAddDecs == null) {
        break missingId;
      }

      id = R.id.manage_account_frag;
      LinearLayout manageAccountFrag = rootView.findViewById(id);
      if (manageAccountFrag == null) {
        break missingId;
      }

      id = R.id.titleVnpt;
      RelativeLayout titleVnpt = rootView.findViewById(id);
      if (titleVnpt == null) {
        break missingId;
      }

      // This ID differs from the field name; see the toolbar field.
      id = R.id.toolbar_;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressDetail;
      TextView tvAddressDetail = rootView.findViewById(id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tvChuTk;
      TextView tvChuTk = rootView.findViewById(id);
      if (tvChuTk == null) {
        break missingId;
      }

      id = R.id.tvChuTkDetail;
      TextView tvChuTkDetail = rootView.findViewById(id);
      if (tvChuTkDetail == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailDetail;
      TextView tvEmailDetail = rootView.findViewById(id);
      if (tvEmailDetail == null) {
        break missingId;
      }

      id = R.id.tvNgaySinh;
      TextView tvNgaySinh = rootView.findViewById(id);
      if (tvNgaySinh == null) {
        break missingId;
      }

      id = R.id.tvNgaySinhDetail;
      TextView tvNgaySinhDetail = rootView.findViewById(id);
      if (tvNgaySinhDetail == null) {
        break missingId;
      }

      id = R.id.tvQuocTich;
      TextView tvQuocTich = rootView.findViewById(id);
      if (tvQuocTich == null) {
        break missingId;
      }

      id = R.id.tvQuocTichDetail;
      TextView tvQuocTichDetail = rootView.findViewById(id);
      if (tvQuocTichDetail == null) {
        break missingId;
      }

      id = R.id.tvSoCMT;
      TextView tvSoCMT = rootView.findViewById(id);
      if (tvSoCMT == null) {
        break missingId;
      }

      id = R.id.tvSoCMTDetail;
      TextView tvSoCMTDetail = rootView.findViewById(id);
      if (tvSoCMTDetail == null) {
        break missingId;
      }

      id = R.id.tvTitleChiTiet;
      TextView tvTitleChiTiet = rootView.findViewById(id);
      if (tvTitleChiTiet == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Swapping two TextViews would
      // still compile but would put text in the wrong views.
      return new FragmentChiTietQltkBinding((FrameLayout) rootView, headerAddDecs,
          manageAccountFrag, titleVnpt, toolbar, tvAddress, tvAddressDetail, tvChuTk, tvChuTkDetail,
          tvEmail, tvEmailDetail, tvNgaySinh, tvNgaySinhDetail, tvQuocTich, tvQuocTichDetail,
          tvSoCMT, tvSoCMTDetail, tvTitleChiTiet);
    }
    // Runs only after a break and reports the last ID tried as a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
