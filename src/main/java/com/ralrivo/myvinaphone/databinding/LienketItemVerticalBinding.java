/*
 * Wraps a vertical list item layout so its views can be used as typed fields: a diamond image,
 * notice and title texts, a "more" container and a RecyclerView. bind looks up each child by id in
 * order and fails on the first missing one. One exception is lienketLl, which is not looked up by
 * id but is the root view itself, so lienketLl and getRoot() return the same LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class LienketItemVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDiamon;

  @NonNull
  public final LinearLayout lienketLl;

  @NonNull
  public final TextView lienketNoticeTxt;

  @NonNull
  public final TextView lienketTypeTitle;

  @NonNull
  public final RelativeLayout moreRl;

  @NonNull
  public final RecyclerView recyclerLienketItem;

  private LienketItemVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDiamon, @NonNull LinearLayout lienketLl,
      @NonNull TextView lienketNoticeTxt, @NonNull TextView lienketTypeTitle,
      @NonNull RelativeLayout moreRl, @NonNull RecyclerView recyclerLienketItem) {
    this.rootView = rootView;
    this.imgDiamon = imgDiamon;
    this.lienketLl = lienketLl;
    this.lienketNoticeTxt = lienketNoticeTxt;
    this.lienketTypeTitle = lienketTypeTitle;
    this.moreRl = moreRl;
    this.recyclerLienketItem = recyclerLienketItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LienketItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root returned has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LienketItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching off, inflate returns the item's root; any non-null parent only supplies
    // layout params before the explicit addView. Passing attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.lienket_item_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LienketItemVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, leaving id set to that view's id for the error
    // message.
    missingId: {
      id = R.id.img_diamon;
      ImageView imgDiamon = rootView.findViewById(R.id.img_diamon);
      if (imgDiamon == null) {
        break missingId;
      }

      // Needs no null check or id, because it is the root itself. The cast throws
      // ClassCastException if the layout root is not a LinearLayout, and this happens before the
      // remaining lookups run.
      LinearLayout lienketLl = (LinearLayout) rootView;

      id = R.id.lienket_notice_txt;
      TextView lienketNoticeTxt = rootView.findViewById(R.id.lienket_notice_txt);
      if (lienketNoticeTxt == null) {
        break missingId;
      }

      id = R.id.lienket_type_title;
      TextView lienketTypeTitle = rootView.findViewById(R.id.lienket_type_title);
      if (lienketTypeTitle == null) {
        break missingId;
      }

      id = R.id.more_rl;
      RelativeLayout moreRl = rootView.findViewById(R.id.more_rl);
      if (moreRl == null) {
        break missingId;
      }

      id = R.id.recycler_lienket_item;
      RecyclerView recyclerLienketItem = rootView.findViewById(R.id.recycler_lienket_item);
      if (recyclerLienketItem == null) {
        break missingId;
      }

      // Reached only when all four looked-up children plus the diamond image were found. The root
      // is cast again for the rootView field.
      return new LienketItemVerticalBinding((LinearLayout) rootView, imgDiamon, lienketLl,
          lienketNoticeTxt, lienketTypeTitle, moreRl, recyclerLienketItem);
    }
    // getResourceName turns the integer id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
