/*
 * Gives typed access to the item_suggestion_layout root RelativeLayout and its four child views.
 * inflate always inflates detached, optionally adds the root to parent, and then hands it to bind.
 * bind resolves the children by id in a fixed order and builds the holder only when all four are
 * present; otherwise it throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemSuggestionLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDangKy;

  @NonNull
  public final ImageView ivAvaSuggest;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTenGoi;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ItemSuggestionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDangKy,
      @NonNull ImageView ivAvaSuggest, @NonNull TextView tvDescription,
      @NonNull TextView tvTenGoi) {
    this.rootView = rootView;
    this.btnDangKy = btnDangKy;
    this.ivAvaSuggest = ivAvaSuggest;
    this.tvDescription = tvDescription;
    this.tvTenGoi = tvTenGoi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root, and parent is used only for
    // layout params. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_suggestion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks with id still set to the view being sought. For example, a missing
    // tvDescription leaves id equal to R.id.tvDescription after btnDangKy and ivAvaSuggest have
    // resolved.
    missingId: {
      id = R.id.btnDangKy;
      Button btnDangKy = rootView.findViewById(id);
      if (btnDangKy == null) {
        break missingId;
      }

      id = R.id.ivAvaSuggest;
      ImageView ivAvaSuggest = rootView.findViewById(id);
      if (ivAvaSuggest == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTenGoi;
      TextView tvTenGoi = rootView.findViewById(id);
      if (tvTenGoi == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when all four children
      // were found.
      return new ItemSuggestionLayoutBinding((RelativeLayout) rootView, btnDangKy, ivAvaSuggest,
          tvDescription, tvTenGoi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
