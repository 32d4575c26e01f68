/*
 * Binds the item_ma_tinh_spinner layout, a LinearLayout root with a single TextView named
 * txtSpace. Both inflate overloads finish in bind, which resolves that view once so callers can
 * set its text directly.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemMaTinhSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSpace;

  private ItemMaTinhSpinnerBinding(@NonNull LinearLayout rootView, @NonNull TextView txtSpace) {
    this.rootView = rootView;
    this.txtSpace = txtSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaTinhSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaTinhSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through the explicit addView below. The parent passed to the
    // inflater serves only to size layout params.
    View root = inflater.inflate(R.layout.item_ma_tinh_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaTinhSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // If txtSpace is not found, the break carries its ID to getResourceName, and the exception
    // names the missing view.
    missingId: {
      id = R.id.txtSpace;
      TextView txtSpace = (TextView) rootView.findViewById(id);
      if (txtSpace == null) {
        break missingId;
      }

      // Both the root and the child are cast to concrete widget types. A layout using other types
      // fails with ClassCastException instead of returning a binding.
      return new ItemMaTinhSpinnerBinding((LinearLayout) rootView, txtSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
