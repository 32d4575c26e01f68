/*
 * Holds typed references to the two child views of the layout_popup_window layout. The inflate
 * overloads create the layout and pass its root to bind. bind finds rlMaTinh and tvProvince by ID
 * and builds the instance through the private constructor.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LayoutPopupWindowBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; the cast in bind needs the layout's root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlMaTinh;

  @NonNull
  public final TextView tvProvince;

  private LayoutPopupWindowBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlMaTinh,
      @NonNull TextView tvProvince) {
    this.rootView = rootView;
    this.rlMaTinh = rlMaTinh;
    this.tvProvince = tvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static LayoutPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can make layout params; addView runs on it next if
    // attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up rlMaTinh, then tvProvince. The first one missing is named in the exception; for
   * example, if rlMaTinh is absent, tvProvince is never searched.
   */
  @NonNull
  public static LayoutPopupWindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.rlMaTinh;
      RelativeLayout rlMaTinh = rootView.findViewById(id);
      if (rlMaTinh == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView tvProvince = rootView.findViewById(id);
      if (tvProvince == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutPopupWindowBinding((LinearLayout) rootView, rlMaTinh, tvProvince);
    }
    // Reached only through a break, with id holding the ID that findViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
