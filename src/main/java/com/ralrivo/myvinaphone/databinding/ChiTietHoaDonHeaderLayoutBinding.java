/*
 * Binds the chi_tiet_hoa_don_header_layout layout, exposing a RelativeLayout found by ID and a
 * customer-ID text view. inflate builds the tree and calls bind, which checks both views by ID in
 * order and then constructs the instance. A missing view ends in a NullPointerException carrying
 * its resource name.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ChiTietHoaDonHeaderLayoutBinding implements ViewBinding {
  /**
   * Root of the header; bind casts the given view to RelativeLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lnTopLayoutStartApp;

  @NonNull
  public final TextView tvCustomerId;

  private ChiTietHoaDonHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lnTopLayoutStartApp, @NonNull TextView tvCustomerId) {
    this.rootView = rootView;
    this.lnTopLayoutStartApp = lnTopLayoutStartApp;
    this.tvCustomerId = tvCustomerId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChiTietHoaDonHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChiTietHoaDonHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done separately, so bind
    // always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.chi_tiet_hoa_don_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChiTietHoaDonHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before each lookup so the error path can name the view.
      // lnTopLayoutStartApp is checked before tvCustomerId, so if both are missing, only
      // lnTopLayoutStartApp is reported.
      id = R.id.lnTopLayoutStartApp;
      RelativeLayout lnTopLayoutStartApp = rootView.findViewById(R.id.lnTopLayoutStartApp);
      if (lnTopLayoutStartApp == null) {
        break missingId;
      }

      id = R.id.tvCustomerId;
      TextView tvCustomerId = rootView.findViewById(R.id.tvCustomerId);
      if (tvCustomerId == null) {
        break missingId;
      }

      return new ChiTietHoaDonHeaderLayoutBinding((RelativeLayout) rootView, lnTopLayoutStartApp,
          tvCustomerId);
    }
    // Converts the stored numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
