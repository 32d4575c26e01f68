/*
 * Binds the row_family_sharing layout, a RelativeLayout root whose eight children are found by id
 * once and kept in final fields. The children include two buttons, two image views, a seek bar and
 * two text views. inflate creates the tree and hands it to bind, and bind is the only caller of
 * the private constructor, reached once every lookup has succeeded.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class RowFamilySharingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddMoreData;

  @NonNull
  public final ImageView btnDeleteFamily;

  @NonNull
  public final Button btnLowData;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final RelativeLayout re1;

  /**
   * Typed as the AppCompat seek bar, so the view under this id must be that class or a subclass,
   * or the cast in bind fails.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvDataOverView;

  @NonNull
  public final TextView tvTitle;

  private RowFamilySharingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddMoreData, @NonNull ImageView btnDeleteFamily,
      @NonNull Button btnLowData, @NonNull ImageView ivUser, @NonNull RelativeLayout re1,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvDataOverView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddMoreData = btnAddMoreData;
    this.btnDeleteFamily = btnDeleteFamily;
    this.btnLowData = btnLowData;
    this.ivUser = ivUser;
    this.re1 = re1;
    this.seekBar = seekBar;
    this.tvDataOverView = tvDataOverView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFamilySharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFamilySharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from that parent's layout params, while
    // attaching waits for addView below. If attachToParent is true and parent is null, that
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.row_family_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFamilySharingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view. If
    // seekBar is absent, five views are found and the message names
    // com.ralrivo.myvinaphone:id/seekBar.
    missingId: {
      id = R.id.btnAddMoreData;
      Button btnAddMoreData = (Button) rootView.findViewById(id);
      if (btnAddMoreData == null) {
        break missingId;
      }

      id = R.id.btnDeleteFamily;
      ImageView btnDeleteFamily = (ImageView) rootView.findViewById(id);
      if (btnDeleteFamily == null) {
        break missingId;
      }

      id = R.id.btnLowData;
      Button btnLowData = (Button) rootView.findViewById(id);
      if (btnLowData == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = (ImageView) rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.re1;
      RelativeLayout re1 = (RelativeLayout) rootView.findViewById(id);
      if (re1 == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = (AppCompatSeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvDataOverView;
      TextView tvDataOverView = (TextView) rootView.findViewById(id);
      if (tvDataOverView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new RowFamilySharingBinding((RelativeLayout) rootView, btnAddMoreData, btnDeleteFamily,
          btnLowData, ivUser, re1, seekBar, tvDataOverView, tvTitle);
    }
    // getResourceName maps the int id back to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
