/*
 * Gives typed access to the views of the dialog_thong_tin_sim_the layout. Either inflate overload
 * builds the tree and hands it to bind, which looks up seventeen required child views by ID in a
 * fixed order. It constructs the binding only when every view is found, and otherwise throws with
 * the name of the first missing ID. The object keeps final references into that one tree and no
 * other state.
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
import com.ralrivo.myvinaphone.R;

import ir.apend.slider.ui.Slider;

/**
 * The constructor is private, so instances come only from bind, and every field has passed its
 * null check before it is set.
 */
public final class DialogThongTinSimTheBinding implements ViewBinding {
  /**
   * bind casts whatever view it receives to LinearLayout, so a root of another type fails with
   * ClassCastException, and only after all seventeen lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView menhGiaContent;

  @NonNull
  public final LinearLayout rl1;

  @NonNull
  public final LinearLayout rl2;

  @NonNull
  public final LinearLayout rl3;

  @NonNull
  public final LinearLayout rl4;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Typed as the library's Slider, so the view under this ID must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNgayHanThanhToan;

  @NonNull
  public final TextView tvSerialContent;

  @NonNull
  public final TextView tvTheCaoDasuDung;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTrangThaiContent;

  private DialogThongTinSimTheBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull TextView menhGiaContent, @NonNull LinearLayout rl1, @NonNull LinearLayout rl2,
      @NonNull LinearLayout rl3, @NonNull LinearLayout rl4, @NonNull RelativeLayout rlHeader,
      @NonNull Slider slider, @NonNull TextView tvHeader, @NonNull TextView tvNgayHanThanhToan,
      @NonNull TextView tvSerialContent, @NonNull TextView tvTheCaoDasuDung,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4, @NonNull TextView tvTrangThaiContent) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.menhGiaContent = menhGiaContent;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rlHeader = rlHeader;
    this.slider = slider;
    this.tvHeader = tvHeader;
    this.tvNgayHanThanhToan = tvNgayHanThanhToan;
    this.tvSerialContent = tvSerialContent;
    this.tvTheCaoDasuDung = tvTheCaoDasuDung;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTrangThaiContent = tvTrangThaiContent;
  }

  /**
   * Returns the root passed to bind; each field is this view or one of its descendants, since
   * findViewById searches the root and everything beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays detached
   * until the caller adds or shows it.
   */
  @NonNull
  public static DialogThongTinSimTheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when it
   * is false, a non-null parent still supplies layout params for the root.
   */
  @NonNull
  public static DialogThongTinSimTheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand below keeps the returned view as the layout root itself;
    // with true, LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.dialog_thong_tin_sim_the, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThongTinSimTheBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing ID;
    // success returns from inside the block, so falling past it means a view was absent.
    missingId: {
      // Lookup order decides which ID is reported: if ivCancel and tvTitle4 are both missing, the
      // break happens at ivCancel and tvTitle4 is never searched.
      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.menhGiaContent;
      TextView menhGiaContent = rootView.findViewById(id);
      if (menhGiaContent == null) {
        break missingId;
      }

      id = R.id.rl1;
      LinearLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      LinearLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      LinearLayout rl3 = rootView.findViewById(id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      LinearLayout rl4 = rootView.findViewById(id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNgayHanThanhToan;
      TextView tvNgayHanThanhToan = rootView.findViewById(id);
      if (tvNgayHanThanhToan == null) {
        break missingId;
      }

      id = R.id.tvSerialContent;
      TextView tvSerialContent = rootView.findViewById(id);
      if (tvSerialContent == null) {
        break missingId;
      }

      id = R.id.tvTheCaoDasuDung;
      TextView tvTheCaoDasuDung = rootView.findViewById(id);
      if (tvTheCaoDasuDung == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView tvTitle4 = rootView.findViewById(id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tvTrangThaiContent;
      TextView tvTrangThaiContent = rootView.findViewById(id);
      if (tvTrangThaiContent == null) {
        break missingId;
      }

      return new DialogThongTinSimTheBinding((LinearLayout) rootView, ivCancel, menhGiaContent,
          rl1, rl2, rl3, rl4, rlHeader, slider, tvHeader, tvNgayHanThanhToan, tvSerialContent,
          tvTheCaoDasuDung, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTrangThaiContent);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message ends in a
    // readable form such as id/tvTrangThaiContent; an ID with no name would raise
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
