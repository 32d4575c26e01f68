/*
 * Binds a notification row with title and content text, a content container, and a delete area
 * with its icon, all under a RelativeLayout. Both inflate overloads build
 * item_notification_new_layout and pass the root to bind. bind looks up each child by ID in field
 * order and throws for the first absent one. rlRoot is the root view cast, so rlRoot and getRoot
 * refer to the same RelativeLayout.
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

public final class ItemNotificationNewLayoutBinding implements ViewBinding {

  /** The root view of this binding. */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout lnContent;

  /**
   * lnDelete and ivDelete are looked up independently, and bind does not check whether the icon
   * sits inside this container.
   */
  @NonNull
  public final LinearLayout lnDelete;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitleNoti;

  private ItemNotificationNewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull LinearLayout lnContent, @NonNull LinearLayout lnDelete,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvContent, @NonNull TextView tvTitleNoti) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.lnContent = lnContent;
    this.lnDelete = lnDelete;
    this.rlRoot = rlRoot;
    this.tvContent = tvContent;
    this.tvTitleNoti = tvTitleNoti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the layout's own root, which
    // bind expects. The parent only shapes its layout params until addView runs.
    View root = inflater.inflate(R.layout.item_notification_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationNewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.lnContent;
      LinearLayout lnContent = rootView.findViewById(id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.lnDelete;
      LinearLayout lnDelete = rootView.findViewById(id);
      if (lnDelete == null) {
        break missingId;
      }

      // rlRoot is taken from the root between the lnDelete and tvContent lookups. Because it is a
      // cast, id stays at R.id.lnDelete, which does no harm since no break comes before id is
      // reassigned.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitleNoti;
      TextView tvTitleNoti = rootView.findViewById(id);
      if (tvTitleNoti == null) {
        break missingId;
      }

      return new ItemNotificationNewLayoutBinding((RelativeLayout) rootView, ivDelete, lnContent,
          lnDelete, rlRoot, tvContent, tvTitleNoti);
    }
    // For example, with tvContent missing, id is R.id.tvContent when the block exits.
    // getResourceName then turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
