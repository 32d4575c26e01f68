/*
 * Binds the dialog_rating_layout layout, whose root is a RelativeLayout, to typed fields for its
 * note field, two images, rating bar and two text views. inflate builds the view tree and passes
 * its root to bind. bind finds each of the six children by ID in a fixed order and constructs the
 * binding only when all of them exist, so no partly filled instance can be created.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class DialogRatingLayoutBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout here, so getRoot returns that type and bind casts the
   * passed view to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The view under this ID must be a RatingBar or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final RatingBar ratingBarDialog;

  @NonNull
  public final TextView tvDanhGia;

  @NonNull
  public final TextView tvSend;

  private DialogRatingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EditText etNote,
      @NonNull ImageView ivCancel, @NonNull ImageView ivLogo, @NonNull RatingBar ratingBarDialog,
      @NonNull TextView tvDanhGia, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etNote = etNote;
    this.ivCancel = ivCancel;
    this.ivLogo = ivLogo;
    this.ratingBarDialog = ratingBarDialog;
    this.tvDanhGia = tvDanhGia;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root, not parent. The
    // optional attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // On the first null lookup, control jumps to the code after this block, where id still holds
    // the missing view's ID. With ratingBarDialog missing, for instance, the message names
    // R.id.ratingBarDialog.
    missingId: {
      id = R.id.etNote;
      EditText etNote = rootView.findViewById(id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ratingBarDialog;
      RatingBar ratingBarDialog = rootView.findViewById(id);
      if (ratingBarDialog == null) {
        break missingId;
      }

      id = R.id.tvDanhGia;
      TextView tvDanhGia = rootView.findViewById(id);
      if (tvDanhGia == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root element to be a
      // RelativeLayout.
      return new DialogRatingLayoutBinding((RelativeLayout) rootView, etNote, ivCancel, ivLogo,
          ratingBarDialog, tvDanhGia, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
