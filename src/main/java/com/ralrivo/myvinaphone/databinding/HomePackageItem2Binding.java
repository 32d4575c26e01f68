/*
 * Binds the home_package_item2 layout, a ConstraintLayout root holding a Button, a
 * RoundedImageView and three TextViews. inflate builds the tree and passes its root to bind, which
 * resolves each child by ID, stops at the first absent one, and otherwise stores them all in
 * public final fields. btnMuaMaThe is not looked up: bind sets it to the root itself, so it and
 * getRoot() return the same object.
 */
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

public final class HomePackageItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root cast. A listener or state set
   * here applies to the whole item.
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

  private HomePackageItem2Binding(@NonNull ConstraintLayout rootView,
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
  public static HomePackageItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePackageItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item view itself, not the parent. The
    // parent, when given, still shapes the layout parameters. Attaching is then a separate
    // addView, so bind always receives the item root.
    View root = inflater.inflate(R.layout.home_package_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePackageItem2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and id is overwritten before each one. A break therefore
    // leaves id set to the first required view that is missing.
    missingId: {
      // No lookup happens here. If rootView is not a ConstraintLayout, this cast throws
      // ClassCastException before any child is checked.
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

      // This line is reached only when all four lookups returned non-null, so no field of the
      // built object is null. The root is cast a second time for the private rootView field.
      return new HomePackageItem2Binding((ConstraintLayout) rootView, btnMuaMaThe, btnRegister,
          homePackageInfoDesc, homePackageInfoImg, homePackageInfoPrice, homePackageInfoTitle);
    }
    // getResourceName turns the integer ID that failed back into its package:type/entry form, so
    // the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
