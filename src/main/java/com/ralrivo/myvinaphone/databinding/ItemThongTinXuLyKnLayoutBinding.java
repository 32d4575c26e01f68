/*
 * Keeps references to tvContent and tvDateTime inside the item_thong_tin_xu_ly_kn_layout layout,
 * whose root is a LinearLayout. The one-argument inflate delegates with a null parent and no
 * attachment. The three-argument form inflates, adds the root to parent if asked, and then calls
 * bind, which does the id lookups.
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

public final class ItemThongTinXuLyKnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDateTime;

  private ItemThongTinXuLyKnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvDateTime) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDateTime = tvDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThongTinXuLyKnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThongTinXuLyKnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null the inflater cannot build layout params for the root, so the root's XML
    // layout attributes are not applied until it is added somewhere.
    View root = inflater.inflate(R.layout.item_thong_tin_xu_ly_kn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThongTinXuLyKnLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tvContent;
      // findViewById searches the root and its descendants; a null result sends control past the
      // block to the exception.
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemThongTinXuLyKnLayoutBinding((LinearLayout) rootView, tvContent, tvDateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
