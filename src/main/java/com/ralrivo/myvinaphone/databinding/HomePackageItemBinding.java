package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

/**
 * Binds the home_package_item layout in the same shape as its sibling item binding: a
 * ConstraintLayout root with a Button, a RoundedImageView and three TextViews. inflate creates the
 * tree and bind resolves the children by ID. bind throws as soon as one is absent, so every field
 * of a returned instance is set. The root doubles as btnMuaMaThe, and no separate view is looked
 * up for it.
 */
public final class HomePackageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view. bind assigns the root here, so this field, rootView and getRoot() all refer
   * to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout btnMuaMaThe;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextView homePackageInfoDesc;

  @NonNull
  public final RoundedImageView homePackageInfoImg;

  @NonNull
  public final TextView homePackageInfoPrice;

  @NonNull
  public final TextView homePackageInfoTitle;

  private HomePackageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnMuaMaThe, @NonNull Button btnRegister,
      @NonNull TextView homePackageInfoDesc, @NonNull RoundedImageView homePackageInfoImg,
      @NonNull TextView homePackageInfoPrice, @NonNull TextView homePackageInfoTitle) {
    this.rootView = rootView;
    this.btnMuaMaThe = btnMuaMaThe;
    this.btnRegister = btnRegister;
    this.homePackageInfoDesc = homePackageInfoDesc;
    this.homePackageInfoImg = homePackageInfoImg;
    this.homePackageInfoPrice = homePackageInfoPrice;
    this.homePackageInfoTitle = homePackageInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no parent-derived layout parameters and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root itself, which bind needs. Returning the parent
    // instead would make bind search and cast the wrong view.
    View root = inflater.inflate(R.layout.home_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePackageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the constructor to the throw below. id keeps the ID that
    // failed, so the message points at the first missing view in this order.
    missingId: {
      // Taken from the root by a cast, not by ID. A root of another class fails here with
      // ClassCastException.
      ConstraintLayout btnMuaMaThe = (ConstraintLayout) rootView;

      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.home_package_info_desc;
      TextView homePackageInfoDesc = rootView.findViewById(id);
      if (homePackageInfoDesc == null) {
        break missingId;
      }

      id = R.id.home_package_info_img;
      RoundedImageView homePackageInfoImg = rootView.findViewById(id);
      if (homePackageInfoImg == null) {
        break missingId;
      }

      id = R.id.home_package_info_price;
      TextView homePackageInfoPrice = rootView.findViewById(id);
      if (homePackageInfoPrice == null) {
        break missingId;
      }

      id = R.id.home_package_info_title;
      TextView homePackageInfoTitle = rootView.findViewById(id);
      if (homePackageInfoTitle == null) {
        break missingId;
      }

      // This line runs only after all four children were found non-null.
      return new HomePackageItemBinding((ConstraintLayout) rootView, btnMuaMaThe, btnRegister,
          homePackageInfoDesc, homePackageInfoImg, homePackageInfoPrice, homePackageInfoTitle);
    }
    // The message carries the resource name of the view that failed, so an ID missing from the
    // layout file is easy to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
