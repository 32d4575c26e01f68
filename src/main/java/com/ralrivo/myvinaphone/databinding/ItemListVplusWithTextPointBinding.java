/*
 * Binds the item_list_vplus_with_text_point layout, adding a point_vplus_txt TextView to the image
 * and text of the text item. inflate builds the tree from the layout and, if asked, adds it to a
 * parent. bind resolves the four children by ID in a fixed order. Any missing child aborts binding
 * with a NullPointerException naming that child. Otherwise every field refers to a live view
 * inside the tree.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemListVplusWithTextPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout giftViewLl;

  @NonNull
  public final ImageView imgGiftVplus;

  @NonNull
  public final TextView pointVplusTxt;

  @NonNull
  public final TextView txtGiftVplus;

  private ItemListVplusWithTextPointBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout giftViewLl, @NonNull ImageView imgGiftVplus,
      @NonNull TextView pointVplusTxt, @NonNull TextView txtGiftVplus) {
    this.rootView = rootView;
    this.giftViewLl = giftViewLl;
    this.imgGiftVplus = imgGiftVplus;
    this.pointVplusTxt = pointVplusTxt;
    this.txtGiftVplus = txtGiftVplus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListVplusWithTextPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListVplusWithTextPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is left to the
    // explicit addView, so the view is never added twice.
    View root = inflater.inflate(R.layout.item_list_vplus_with_text_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListVplusWithTextPointBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor call. Control then falls through to the
    // error path with id holding the last ID tried.
    missingId: {
      id = R.id.gift_view_ll;
      LinearLayout giftViewLl = (LinearLayout) rootView.findViewById(id);
      if (giftViewLl == null) {
        break missingId;
      }

      id = R.id.img_gift_vplus;
      ImageView imgGiftVplus = (ImageView) rootView.findViewById(id);
      if (imgGiftVplus == null) {
        break missingId;
      }

      // point_vplus_txt is checked third, so it is reported only when gift_view_ll and
      // img_gift_vplus were both found.
      id = R.id.point_vplus_txt;
      TextView pointVplusTxt = (TextView) rootView.findViewById(id);
      if (pointVplusTxt == null) {
        break missingId;
      }

      id = R.id.txt_gift_vplus;
      TextView txtGiftVplus = (TextView) rootView.findViewById(id);
      if (txtGiftVplus == null) {
        break missingId;
      }

      // Each cast assumes the layout gives these IDs the declared widget types. A different type
      // fails here or at the earlier casts with ClassCastException rather than a null.
      return new ItemListVplusWithTextPointBinding((RelativeLayout) rootView, giftViewLl,
          imgGiftVplus, pointVplusTxt, txtGiftVplus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
