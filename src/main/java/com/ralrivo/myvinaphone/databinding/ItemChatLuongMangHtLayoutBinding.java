/*
 * Wraps the item_chat_luong_mang_ht_layout layout, a ConstraintLayout root with one TextView named
 * txtSpace. inflate builds the tree and passes it to bind, which looks up txtSpace and throws with
 * its resource name when it is absent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemChatLuongMangHtLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtSpace;

  /**
   * Private; only bind creates instances, after txtSpace has been found.
   */
  private ItemChatLuongMangHtLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtSpace) {
    this.rootView = rootView;
    this.txtSpace = txtSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLuongMangHtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLuongMangHtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, and it requires a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_chat_luong_mang_ht_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLuongMangHtLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required view; a missing one breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.txtSpace;
      TextView txtSpace = rootView.findViewById(id);
      if (txtSpace == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is an androidx ConstraintLayout.
      return new ItemChatLuongMangHtLayoutBinding((ConstraintLayout) rootView, txtSpace);
    }
    // Only txtSpace can be missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
