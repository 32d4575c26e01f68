/*
 * Wraps the dialog_doi_ten_wifi layout, rooted in a LinearLayout, and exposes a submit button, the
 * etTenWifi text field, the ivCancel image and the titleVnp container. Either inflate overload
 * builds the view tree and delegates to bind. bind looks up the four views in a fixed order and
 * constructs the holder only when all of them are present. No state is kept beyond the view
 * references.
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

public final class DialogDoiTenWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etTenWifi;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RelativeLayout titleVnp;

  /**
   * Private so that bind is the only path to an instance, which guarantees every field is
   * non-null.
   */
  private DialogDoiTenWifiBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etTenWifi, @NonNull ImageView ivCancel, @NonNull RelativeLayout titleVnp) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etTenWifi = etTenWifi;
    this.ivCancel = ivCancel;
    this.titleVnp = titleVnp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoiTenWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoiTenWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself; when attachToParent is set, the root is
    // added to the parent explicitly below.
    View root = inflater.inflate(R.layout.dialog_doi_ten_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoiTenWifiBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Checks go btnSubmit, etTenWifi, ivCancel, titleVnp; if the layout lacks both etTenWifi and
    // titleVnp, the error names etTenWifi.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etTenWifi;
      EditText etTenWifi = rootView.findViewById(id);
      if (etTenWifi == null) {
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

      // The root of the bound view must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogDoiTenWifiBinding((LinearLayout) rootView, btnSubmit, etTenWifi, ivCancel,
          titleVnp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
