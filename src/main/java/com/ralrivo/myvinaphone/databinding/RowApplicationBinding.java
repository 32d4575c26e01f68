/*
 * Binds the row_application layout: a root RelativeLayout, also exposed as linkToPlayStore, with
 * four looked-up children. Three of the children are TextViews and one is an ImageView. bind finds
 * them by id in a fixed order and throws naming the first missing id. When all are found it builds
 * the binding.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class RowApplicationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applicationDesc;

  @NonNull
  public final TextView applicationName;

  /**
   * Declared TextView, so the view under the ivAddPaymentDiDong id must be a TextView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivAddPaymentDiDong;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by id.
   */
  @NonNull
  public final RelativeLayout linkToPlayStore;

  @NonNull
  public final ImageView logoApp;

  private RowApplicationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView applicationDesc, @NonNull TextView applicationName,
      @NonNull TextView ivAddPaymentDiDong, @NonNull RelativeLayout linkToPlayStore,
      @NonNull ImageView logoApp) {
    this.rootView = rootView;
    this.applicationDesc = applicationDesc;
    this.applicationName = applicationName;
    this.ivAddPaymentDiDong = ivAddPaymentDiDong;
    this.linkToPlayStore = linkToPlayStore;
    this.logoApp = logoApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachment happens through addView below
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.row_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowApplicationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order is application_desc, application_name, ivAddPaymentDiDong, then logoApp. If
    // application_name and logoApp are both missing, the message names application_name.
    missingId: {
      id = R.id.application_desc;
      TextView applicationDesc = rootView.findViewById(id);
      if (applicationDesc == null) {
        break missingId;
      }

      id = R.id.application_name;
      TextView applicationName = rootView.findViewById(id);
      if (applicationName == null) {
        break missingId;
      }

      id = R.id.ivAddPaymentDiDong;
      TextView ivAddPaymentDiDong = rootView.findViewById(id);
      if (ivAddPaymentDiDong == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here before logoApp is checked.
      RelativeLayout linkToPlayStore = (RelativeLayout) rootView;

      id = R.id.logoApp;
      ImageView logoApp = rootView.findViewById(id);
      if (logoApp == null) {
        break missingId;
      }

      return new RowApplicationBinding((RelativeLayout) rootView, applicationDesc,
          applicationName, ivAddPaymentDiDong, linkToPlayStore, logoApp);
    }
    // Converts the failing int id to its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
