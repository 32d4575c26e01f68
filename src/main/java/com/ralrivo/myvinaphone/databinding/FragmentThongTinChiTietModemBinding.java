/*
 * Binds the sixteen views of the fragment_thong_tin_chi_tiet_modem layout to public final fields
 * on a LinearLayout root. The inflate overloads inflate the layout detached, optionally add it to
 * a parent, and then delegate to bind. bind checks each id in turn and constructs the object only
 * if all are present. Shared state is limited to the references stored once in the constructor.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentThongTinChiTietModemBinding implements ViewBinding {
  /**
   * The outermost view of the layout. lnStatus is a different LinearLayout, looked up separately
   * by its own id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivModem;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivStatus1;

  @NonNull
  public final LinearLayout lnStatus;

  @NonNull
  public final RelativeLayout rlDetailInfo;

  @NonNull
  public final RelativeLayout rlLoaiModem;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTocDo;

  @NonNull
  public final TextView tvIP;

  @NonNull
  public final TextView tvLoaiModem;

  @NonNull
  public final TextView tvLoaiModemContent;

  @NonNull
  public final TextView tvModemName;

  @NonNull
  public final TextView tvRebootModem;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTocDo;

  @NonNull
  public final TextView tvTocDoContent;

  /**
   * Many parameters share a type, so swapping two arguments in bind's return statement would still
   * compile but bind the wrong views. The argument order there must match this parameter list.
   */
  private FragmentThongTinChiTietModemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivModem, @NonNull ImageView ivStatus, @NonNull ImageView ivStatus1,
      @NonNull LinearLayout lnStatus, @NonNull RelativeLayout rlDetailInfo,
      @NonNull RelativeLayout rlLoaiModem, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlTocDo, @NonNull TextView tvIP, @NonNull TextView tvLoaiModem,
      @NonNull TextView tvLoaiModemContent, @NonNull TextView tvModemName,
      @NonNull TextView tvRebootModem, @NonNull TextView tvStatus, @NonNull TextView tvTocDo,
      @NonNull TextView tvTocDoContent) {
    this.rootView = rootView;
    this.ivModem = ivModem;
    this.ivStatus = ivStatus;
    this.ivStatus1 = ivStatus1;
    this.lnStatus = lnStatus;
    this.rlDetailInfo = rlDetailInfo;
    this.rlLoaiModem = rlLoaiModem;
    this.rlTitle = rlTitle;
    this.rlTocDo = rlTocDo;
    this.tvIP = tvIP;
    this.tvLoaiModem = tvLoaiModem;
    this.tvLoaiModemContent = tvLoaiModemContent;
    this.tvModemName = tvModemName;
    this.tvRebootModem = tvRebootModem;
    this.tvStatus = tvStatus;
    this.tvTocDo = tvTocDo;
    this.tvTocDoContent = tvTocDoContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThongTinChiTietModemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The tree stays detached and the caller decides where
    // to add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThongTinChiTietModemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attaching is requested, it happens just below
    // through addView, so root stays the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_thong_tin_chi_tiet_modem, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind does no inflating, so it can wrap any tree that carries every id below and whose top view
   * is a LinearLayout.
   */
  @NonNull
  public static FragmentThongTinChiTietModemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.ivModem;
      ImageView ivModem = (ImageView) rootView.findViewById(id);
      if (ivModem == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = (ImageView) rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      // ivStatus and ivStatus1 are separate ids and both are required. Finding one does not
      // satisfy the other.
      id = R.id.ivStatus1;
      ImageView ivStatus1 = (ImageView) rootView.findViewById(id);
      if (ivStatus1 == null) {
        break missingId;
      }

      id = R.id.lnStatus;
      LinearLayout lnStatus = (LinearLayout) rootView.findViewById(id);
      if (lnStatus == null) {
        break missingId;
      }

      id = R.id.rlDetailInfo;
      RelativeLayout rlDetailInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlDetailInfo == null) {
        break missingId;
      }

      id = R.id.rlLoaiModem;
      RelativeLayout rlLoaiModem = (RelativeLayout) rootView.findViewById(id);
      if (rlLoaiModem == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlTocDo;
      RelativeLayout rlTocDo = (RelativeLayout) rootView.findViewById(id);
      if (rlTocDo == null) {
        break missingId;
      }

      id = R.id.tvIP;
      TextView tvIP = (TextView) rootView.findViewById(id);
      if (tvIP == null) {
        break missingId;
      }

      id = R.id.tvLoaiModem;
      TextView tvLoaiModem = (TextView) rootView.findViewById(id);
      if (tvLoaiModem == null) {
        break missingId;
      }

      id = R.id.tvLoaiModemContent;
      TextView tvLoaiModemContent = (TextView) rootView.findViewById(id);
      if (tvLoaiModemContent == null) {
        break missingId;
      }

      id = R.id.tvModemName;
      TextView tvModemName = (TextView) rootView.findViewById(id);
      if (tvModemName == null) {
        break missingId;
      }

      id = R.id.tvRebootModem;
      TextView tvRebootModem = (TextView) rootView.findViewById(id);
      if (tvRebootModem == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTocDo;
      TextView tvTocDo = (TextView) rootView.findViewById(id);
      if (tvTocDo == null) {
        break missingId;
      }

      // Last of the sixteen checks. If only this view is missing, all fifteen earlier lookups
      // still run before the throw.
      id = R.id.tvTocDoContent;
      TextView tvTocDoContent = (TextView) rootView.findViewById(id);
      if (tvTocDoContent == null) {
        break missingId;
      }

      // The binding stores only references. The views remain part of the hierarchy under rootView.
      return new FragmentThongTinChiTietModemBinding((LinearLayout) rootView, ivModem, ivStatus,
          ivStatus1, lnStatus, rlDetailInfo, rlLoaiModem, rlTitle, rlTocDo, tvIP, tvLoaiModem,
          tvLoaiModemContent, tvModemName, tvRebootModem, tvStatus, tvTocDo, tvTocDoContent);
    }
    // id still holds the value assigned just before the lookup that failed. That is why every step
    // sets id before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
