/*
 * Binds the dialog_choose_sim_layout layout: a LinearLayout root holding five required TextViews.
 * The inflate overloads build the tree and defer to bind. bind finds each TextView by ID in
 * declaration order and throws on the first absent one. On success the new instance keeps the root
 * and all five views.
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

public final class DialogChooseSimLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContentMessage;

  @NonNull
  public final TextView tvDoiBoNho;

  @NonNull
  public final TextView tvDoiSIM;

  /**
   * Private; bind is the only caller, so each TextView passed in has already been checked as
   * non-null.
   */
  private DialogChooseSimLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlert,
      @NonNull TextView tvCancel, @NonNull TextView tvContentMessage, @NonNull TextView tvDoiBoNho,
      @NonNull TextView tvDoiSIM) {
    this.rootView = rootView;
    this.tvAlert = tvAlert;
    this.tvCancel = tvCancel;
    this.tvContentMessage = tvContentMessage;
    this.tvDoiBoNho = tvDoiBoNho;
    this.tvDoiSIM = tvDoiSIM;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root itself; with a non-null
    // parent the root still gets LayoutParams built by that parent.
    View root = inflater.inflate(R.layout.dialog_choose_sim_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSimLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Suppose tvAlert, tvCancel and tvContentMessage exist but tvDoiBoNho does not. The fourth
    // check then breaks with id set to R.id.tvDoiBoNho, and tvDoiSIM is never looked up.
    missingId: {
      id = R.id.tvAlert;
      TextView tvAlert = rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContentMessage;
      TextView tvContentMessage = rootView.findViewById(id);
      if (tvContentMessage == null) {
        break missingId;
      }

      id = R.id.tvDoiBoNho;
      TextView tvDoiBoNho = rootView.findViewById(id);
      if (tvDoiBoNho == null) {
        break missingId;
      }

      id = R.id.tvDoiSIM;
      TextView tvDoiSIM = rootView.findViewById(id);
      if (tvDoiSIM == null) {
        break missingId;
      }

      return new DialogChooseSimLayoutBinding((LinearLayout) rootView, tvAlert, tvCancel,
          tvContentMessage, tvDoiBoNho, tvDoiSIM);
    }
    // Turns the numeric id into its package:id/entry name, so the message reads like
    // <package>:id/tvDoiBoNho.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
