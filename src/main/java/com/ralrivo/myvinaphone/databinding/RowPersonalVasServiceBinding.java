/*
 * Binds the row_personal_vas_service layout, a LinearLayout root with one image view and two text
 * views found by id. inflate builds the tree and hands it to bind. bind returns a binding only
 * after all three views are found, and otherwise throws NullPointerException naming the first one
 * that is not.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class RowPersonalVasServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemNextIcon;

  @NonNull
  public final TextView itemServiceAmount;

  @NonNull
  public final TextView itemServiceName;

  private RowPersonalVasServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemNextIcon, @NonNull TextView itemServiceAmount,
      @NonNull TextView itemServiceName) {
    this.rootView = rootView;
    this.itemNextIcon = itemNextIcon;
    this.itemServiceAmount = itemServiceAmount;
    this.itemServiceName = itemServiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPersonalVasServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater drops the layout_ attributes on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPersonalVasServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.row_personal_vas_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPersonalVasServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If item_service_amount is absent, item_next_icon is found first
    // and the break leaves id on item_service_amount, which the message then names.
    missingId: {
      id = R.id.item_next_icon;
      ImageView itemNextIcon = (ImageView) rootView.findViewById(id);
      if (itemNextIcon == null) {
        break missingId;
      }

      id = R.id.item_service_amount;
      TextView itemServiceAmount = (TextView) rootView.findViewById(id);
      if (itemServiceAmount == null) {
        break missingId;
      }

      id = R.id.item_service_name;
      TextView itemServiceName = (TextView) rootView.findViewById(id);
      if (itemServiceName == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout.
      return new RowPersonalVasServiceBinding((LinearLayout) rootView, itemNextIcon,
          itemServiceAmount, itemServiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
