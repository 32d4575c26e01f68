/*
 * Exposes the views of the item_wifi_info layout: a button, a switch, a nested ConstraintLayout
 * and two text views under a ConstraintLayout root. inflate turns the layout into views, and bind
 * then resolves all five children by id, in the order they are declared as fields, before building
 * the binding. Callers reach the views through getRoot or the public final fields, none of which
 * changes after construction.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemWifiInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDoiMatKhau;

  @NonNull
  public final ConstraintLayout clPassword;

  /**
   * A view under this id that is not a SwitchCompat makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchBatTatWifi;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvTilte;

  private ItemWifiInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDoiMatKhau,
      @NonNull ConstraintLayout clPassword, @NonNull SwitchCompat switchBatTatWifi,
      @NonNull TextView textView6, @NonNull TextView tvTilte) {
    this.rootView = rootView;
    this.btnDoiMatKhau = btnDoiMatKhau;
    this.clPassword = clPassword;
    this.switchBatTatWifi = switchBatTatWifi;
    this.textView6 = textView6;
    this.tvTilte = tvTilte;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; false returns a detached root for
    // the caller to place.
    View root = inflater.inflate(R.layout.item_wifi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Each step overwrites id before its search, so the value left after a break names the
      // lookup that failed.
      id = R.id.btnDoiMatKhau;
      Button btnDoiMatKhau = rootView.findViewById(id);
      if (btnDoiMatKhau == null) {
        break missingId;
      }

      id = R.id.clPassword;
      // clPassword is looked up under the root and is a separate ConstraintLayout from the root
      // itself.
      ConstraintLayout clPassword = rootView.findViewById(id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.switchBatTatWifi;
      SwitchCompat switchBatTatWifi = rootView.findViewById(id);
      if (switchBatTatWifi == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvTilte;
      TextView tvTilte = rootView.findViewById(id);
      if (tvTilte == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new ItemWifiInfoBinding((ConstraintLayout) rootView, btnDoiMatKhau, clPassword,
          switchBatTatWifi, textView6, tvTilte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
