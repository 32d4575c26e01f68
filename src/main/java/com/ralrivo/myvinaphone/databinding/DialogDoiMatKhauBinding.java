/*
 * Wraps the dialog_doi_mat_khau layout, rooted in a LinearLayout, and exposes six child views: a
 * submit button, the three text fields etOldPass, etNewPass and etReEnterNewPass, the ivCancel
 * image and the titleVnp container. The inflate overloads create the tree and hand its root to
 * bind. bind resolves all six views by ID before it builds the holder, so every binding it returns
 * has each field set. Callers read the public final fields directly, and the holder keeps no other
 * state.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DialogDoiMatKhauBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etNewPass;

  @NonNull
  public final EditText etOldPass;

  @NonNull
  public final EditText etReEnterNewPass;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RelativeLayout titleVnp;

  /**
   * Private, so instances come only from bind, after it has checked each argument for null.
   */
  private DialogDoiMatKhauBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etNewPass, @NonNull EditText etOldPass,
      @NonNull EditText etReEnterNewPass, @NonNull ImageView ivCancel,
      @NonNull RelativeLayout titleVnp) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etNewPass = etNewPass;
    this.etOldPass = etOldPass;
    this.etReEnterNewPass = etReEnterNewPass;
    this.ivCancel = ivCancel;
    this.titleVnp = titleVnp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoiMatKhauBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoiMatKhauBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent; attaching is done
    // explicitly afterwards so that bind always receives that root.
    View root = inflater.inflate(R.layout.dialog_doi_mat_khau, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoiMatKhauBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups run in field order from btnSubmit to titleVnp. For example, if etOldPass and
    // ivCancel are both absent, only etOldPass is named, because the first null ends the search.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etNewPass;
      EditText etNewPass = rootView.findViewById(id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.etOldPass;
      EditText etOldPass = rootView.findViewById(id);
      if (etOldPass == null) {
        break missingId;
      }

      id = R.id.etReEnterNewPass;
      EditText etReEnterNewPass = rootView.findViewById(id);
      if (etReEnterNewPass == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.titleVnp;
      RelativeLayout titleVnp = rootView.findViewById(id);
      if (titleVnp == null) {
        break missingId;
      }

      // The bound view itself must be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new DialogDoiMatKhauBinding((LinearLayout) rootView, btnSubmit, etNewPass, etOldPass,
          etReEnterNewPass, ivCancel, titleVnp);
    }
    // getResourceName returns the package-qualified form, such as package:id/entry, which makes
    // the thrown message point at the exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
