/*
 * Binds the item_thong_tin_thue_bao layout: a RelativeLayout root holding a divider view and two
 * text views. inflate creates the view tree and hands it to bind, which resolves each child by id
 * and stores them as final fields; getRoot returns the same root that bind received.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemThongTinThueBaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final TextView menhGiaContent;

  /**
   * Refers to the same object as the root view, not to a separate child; bind assigns it from the
   * cast of the root.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvTitle;

  private ItemThongTinThueBaoBinding(@NonNull RelativeLayout rootView, @NonNull View divide,
      @NonNull TextView menhGiaContent, @NonNull RelativeLayout rlRootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divide = divide;
    this.menhGiaContent = menhGiaContent;
    this.rlRootView = rlRootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThongTinThueBaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThongTinThueBaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the parent's layout params on the
    // root; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_thong_tin_thue_bao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThongTinThueBaoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.menhGiaContent;
      TextView menhGiaContent = rootView.findViewById(id);
      if (menhGiaContent == null) {
        break missingId;
      }

      // No lookup happens for rlRootView, so it can never trigger the missing-view error; only
      // divide, menhGiaContent and tvTitle can.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemThongTinThueBaoBinding((RelativeLayout) rootView, divide, menhGiaContent,
          rlRootView, tvTitle);
    }
    // getResourceName turns the numeric id of the first missing view into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
