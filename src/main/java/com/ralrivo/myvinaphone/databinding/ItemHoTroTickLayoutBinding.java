/*
 * Wraps the support-option row layout, exposing a RadioButton, a nested LinearLayout and a name
 * TextView alongside the LinearLayout root. Both inflate overloads produce the view, attached or
 * not, and then call bind. bind checks each view in turn and builds the binding only when all
 * three exist.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemHoTroTickLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioCardCode;

  @NonNull
  public final LinearLayout rlItemHoTro;

  @NonNull
  public final TextView tvHoTroName;

  /**
   * Private, so instances come only from bind, after every field has been checked for null.
   */
  private ItemHoTroTickLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioCardCode, @NonNull LinearLayout rlItemHoTro,
      @NonNull TextView tvHoTroName) {
    this.rootView = rootView;
    this.radioCardCode = radioCardCode;
    this.rlItemHoTro = rlItemHoTro;
    this.tvHoTroName = tvHoTroName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHoTroTickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHoTroTickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the row itself; attaching happens below
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_ho_tro_tick_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHoTroTickLayoutBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its resource name.
    int id;
    missingId: {
      // radioCardCode is checked first, so it is the id named when several views are absent.
      RadioButton radioCardCode = rootView.findViewById(R.id.radioCardCode);
      if (radioCardCode == null) {
        id = R.id.radioCardCode;
        break missingId;
      }
      // rlItemHoTro is a separate LinearLayout found inside the root, not the root itself.
      LinearLayout rlItemHoTro = rootView.findViewById(R.id.rlItemHoTro);
      if (rlItemHoTro == null) {
        id = R.id.rlItemHoTro;
        break missingId;
      }
      TextView tvHoTroName = rootView.findViewById(R.id.tvHoTroName);
      if (tvHoTroName == null) {
        id = R.id.tvHoTroName;
        break missingId;
      }
      // Reached only when all three lookups succeeded; the root cast requires a LinearLayout.
      return new ItemHoTroTickLayoutBinding((LinearLayout) rootView, radioCardCode, rlItemHoTro,
          tvHoTroName);
    }
    // getResourceName yields the package, type and entry of the id, giving a readable message
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
