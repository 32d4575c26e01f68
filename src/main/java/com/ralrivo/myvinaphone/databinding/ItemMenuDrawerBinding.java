/*
 * Binds the item_menu_drawer layout, with a ConstraintLayout root holding eight required children:
 * the clItem view, four ImageViews, a RecyclerView, a SwitchCompat and a TextView. inflate creates
 * the tree and passes it to bind. bind resolves the children by ID in the order of the fields and
 * stops at the first missing one. It then throws a NullPointerException naming that view, so a
 * returned binding has every field set.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemMenuDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so clItem binds whatever widget type the layout gives that ID.
   */
  @NonNull
  public final View clItem;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivItemDropDown;

  @NonNull
  public final ImageView ivLangEn;

  @NonNull
  public final ImageView ivLangVi;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat switchCVQT;

  @NonNull
  public final TextView tvItem;

  private ItemMenuDrawerBinding(@NonNull ConstraintLayout rootView, @NonNull View clItem,
      @NonNull ImageView ivItem, @NonNull ImageView ivItemDropDown, @NonNull ImageView ivLangEn,
      @NonNull ImageView ivLangVi, @NonNull RecyclerView recyclerView,
      @NonNull SwitchCompat switchCVQT, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivItem = ivItem;
    this.ivItemDropDown = ivItemDropDown;
    this.ivLangEn = ivLangEn;
    this.ivLangVi = ivLangVi;
    this.recyclerView = recyclerView;
    this.switchCVQT = switchCVQT;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params. The view is attached solely by the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuDrawerBinding bind(@NonNull View rootView) {
    int id;
    // There are eight lookups, each saving its ID before the null test. For example, if ivLangVi
    // and tvItem are both absent, ivLangVi is reported because it comes first.
    missingId: {
      id = R.id.clItem;
      // No cast is applied, unlike the typed lookups that follow, so a null result is the only way
      // this step can fail.
      View clItem = rootView.findViewById(id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = (ImageView) rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.ivItemDropDown;
      ImageView ivItemDropDown = (ImageView) rootView.findViewById(id);
      if (ivItemDropDown == null) {
        break missingId;
      }

      id = R.id.ivLangEn;
      ImageView ivLangEn = (ImageView) rootView.findViewById(id);
      if (ivLangEn == null) {
        break missingId;
      }

      id = R.id.ivLangVi;
      ImageView ivLangVi = (ImageView) rootView.findViewById(id);
      if (ivLangVi == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The SwitchCompat cast throws ClassCastException if switchCVQT is another kind of view in
      // the layout.
      id = R.id.switchCVQT;
      SwitchCompat switchCVQT = (SwitchCompat) rootView.findViewById(id);
      if (switchCVQT == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = (TextView) rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups returned non-null views. The root must be a
      // ConstraintLayout for this cast to succeed.
      return new ItemMenuDrawerBinding((ConstraintLayout) rootView, clItem, ivItem, ivItemDropDown,
          ivLangEn, ivLangVi, recyclerView, switchCVQT, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
