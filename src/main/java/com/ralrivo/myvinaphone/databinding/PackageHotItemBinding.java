/*
 * Wraps the package_hot_item layout, exposing its root CardView and six children as typed fields.
 * The inflate overloads delegate to bind, which looks up each child by id in a fixed order. It
 * builds the instance only when every lookup succeeds, and otherwise throws naming the first
 * missing id. rootLayout is not looked up: it is the root itself, so rootLayout and getRoot return
 * the same CardView.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class PackageHotItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgPack;

  @NonNull
  public final Button rgBtn;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView rootLayout;

  @NonNull
  public final LinearLayout textView;

  @NonNull
  public final TextView tvPackDescription;

  @NonNull
  public final TextView tvPackPrice;

  @NonNull
  public final TextView tvPackTitle;

  private PackageHotItemBinding(@NonNull CardView rootView, @NonNull ImageView imgPack,
      @NonNull Button rgBtn, @NonNull CardView rootLayout, @NonNull LinearLayout textView,
      @NonNull TextView tvPackDescription, @NonNull TextView tvPackPrice,
      @NonNull TextView tvPackTitle) {
    this.rootView = rootView;
    this.imgPack = imgPack;
    this.rgBtn = rgBtn;
    this.rootLayout = rootLayout;
    this.textView = textView;
    this.tvPackDescription = tvPackDescription;
    this.tvPackPrice = tvPackPrice;
    this.tvPackTitle = tvPackTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attachment is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.package_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageHotItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run imgPack, rgBtn, textView, tvPackDescription, tvPackPrice, tvPackTitle. If
    // imgPack is found but rgBtn is not, id still holds rgBtn's value at the break, so the message
    // names rgBtn.
    missingId: {
      id = R.id.imgPack;
      ImageView imgPack = rootView.findViewById(id);
      if (imgPack == null) {
        break missingId;
      }

      id = R.id.rgBtn;
      Button rgBtn = rootView.findViewById(id);
      if (rgBtn == null) {
        break missingId;
      }

      // No id is set here because nothing is looked up; a root that is not a CardView throws
      // ClassCastException at this cast, before textView and later ids are checked.
      CardView rootLayout = (CardView) rootView;

      id = R.id.textView;
      LinearLayout textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvPackDescription;
      TextView tvPackDescription = rootView.findViewById(id);
      if (tvPackDescription == null) {
        break missingId;
      }

      id = R.id.tvPackPrice;
      TextView tvPackPrice = rootView.findViewById(id);
      if (tvPackPrice == null) {
        break missingId;
      }

      id = R.id.tvPackTitle;
      TextView tvPackTitle = rootView.findViewById(id);
      if (tvPackTitle == null) {
        break missingId;
      }

      return new PackageHotItemBinding((CardView) rootView, imgPack, rgBtn, rootLayout, textView,
          tvPackDescription, tvPackPrice, tvPackTitle);
    }
    // getResourceName turns the int id into a "package:type/entry" string, so the message shows
    // the id's entry name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
