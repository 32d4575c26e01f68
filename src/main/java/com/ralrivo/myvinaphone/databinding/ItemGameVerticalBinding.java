/*
 * Binds the item_game_vertical layout, whose root is a LinearLayout holding two TextViews, an
 * ImageView and a RecyclerView. inflate builds the tree and passes it to bind, which resolves each
 * child by id and throws a NullPointerException naming the first one not found; getRoot returns
 * the LinearLayout itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemGameVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameTypeTitle;

  @NonNull
  public final ImageView imgHang;

  @NonNull
  public final TextView noticeTxt;

  /**
   * Only the RecyclerView reference is held; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView recyclerGameItem;

  private ItemGameVerticalBinding(@NonNull LinearLayout rootView, @NonNull TextView gameTypeTitle,
      @NonNull ImageView imgHang, @NonNull TextView noticeTxt,
      @NonNull RecyclerView recyclerGameItem) {
    this.rootView = rootView;
    this.gameTypeTitle = gameTypeTitle;
    this.imgHang = imgHang;
    this.noticeTxt = noticeTxt;
    this.recyclerGameItem = recyclerGameItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; with attachToParent true it
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_game_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids use snake_case names such as game_type_title while the fields use camelCase, and a
      // missing view is reported by its snake_case name.
      id = R.id.game_type_title;
      TextView gameTypeTitle = rootView.findViewById(id);
      if (gameTypeTitle == null) {
        break missingId;
      }

      id = R.id.img_hang;
      ImageView imgHang = rootView.findViewById(id);
      if (imgHang == null) {
        break missingId;
      }

      id = R.id.notice_txt;
      TextView noticeTxt = rootView.findViewById(id);
      if (noticeTxt == null) {
        break missingId;
      }

      id = R.id.recycler_game_item;
      RecyclerView recyclerGameItem = rootView.findViewById(id);
      if (recyclerGameItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have passed.
      return new ItemGameVerticalBinding((LinearLayout) rootView, gameTypeTitle, imgHang, noticeTxt,
          recyclerGameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
