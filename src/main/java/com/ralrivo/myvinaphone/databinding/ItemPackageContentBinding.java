/*
 * Binds a package row with an image, a name and a description, a radio button for selection, and a
 * register button inside an action area, under a ConstraintLayout root. Both inflate overloads
 * produce item_package_content and pass it to bind. bind resolves each child by ID in field order
 * and throws an error naming the first one not found. clItem is not searched for: it is the root
 * itself, so getRoot and clItem return the same ConstraintLayout.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemPackageContentBinding implements ViewBinding {

  /** The root view of this binding. */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final RadioButton rbCheck;

  @NonNull
  public final TextView tvPackageDescription;

  @NonNull
  public final TextView tvPackageName;

  private ItemPackageContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRegister, @NonNull ConstraintLayout clAction,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clItem, @NonNull ImageView ivItem,
      @NonNull RadioButton rbCheck, @NonNull TextView tvPackageDescription,
      @NonNull TextView tvPackageName) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.clAction = clAction;
    this.clInfo = clInfo;
    this.clItem = clItem;
    this.ivItem = ivItem;
    this.rbCheck = rbCheck;
    this.tvPackageDescription = tvPackageDescription;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate hand back the inflated ConstraintLayout and not the parent, which bind
    // needs for its cast. Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.item_package_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // btnRegister is checked first, so a layout missing several views reports the button before
      // any other.
      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.clAction;
      ConstraintLayout clAction = rootView.findViewById(id);
      if (clAction == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      // The root is reused as clItem without a lookup, so id keeps R.id.clInfo here. A
      // non-ConstraintLayout root throws a ClassCastException at this cast.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.ivItem;
      ImageView ivItem = rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.rbCheck;
      RadioButton rbCheck = rootView.findViewById(id);
      if (rbCheck == null) {
        break missingId;
      }

      id = R.id.tvPackageDescription;
      TextView tvPackageDescription = rootView.findViewById(id);
      if (tvPackageDescription == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = rootView.findViewById(id);
      if (tvPackageName == null) {
        break missingId;
      }

      return new ItemPackageContentBinding((ConstraintLayout) rootView, btnRegister, clAction,
          clInfo, clItem, ivItem, rbCheck, tvPackageDescription, tvPackageName);
    }
    // For example, if rbCheck is absent, the block exits with id equal to R.id.rbCheck.
    // btnRegister, clAction, clInfo and ivItem were found but are dropped, and the message carries
    // rbCheck's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
