/*
 * Binds the item_news layout, whose LinearLayout root is also exposed as cardViewItemNews. It
 * holds the ivKhuyenMai view, the ivThumbnail image and three text views: tvContent, tvPublicTime
 * and tvTitle. inflate builds the tree and passes it to bind. bind takes the root for the card
 * field and looks up the other five children by ID, throwing with the name of the first one
 * missing.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardViewItemNews;

  /**
   * Typed as a plain View, so any widget with this ID binds without a cast.
   */
  @NonNull
  public final View ivKhuyenMai;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPublicTime;

  @NonNull
  public final TextView tvTitle;

  private ItemNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardViewItemNews, @NonNull View ivKhuyenMai,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvContent, @NonNull TextView tvPublicTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardViewItemNews = cardViewItemNews;
    this.ivKhuyenMai = ivKhuyenMai;
    this.ivThumbnail = ivThumbnail;
    this.tvContent = tvContent;
    this.tvPublicTime = tvPublicTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the view matching layout params. The
    // explicit addView below attaches it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the card, so it needs no lookup. rootView and cardViewItemNews point to
      // the same LinearLayout.
      LinearLayout cardViewItemNews = (LinearLayout) rootView;

      id = R.id.ivKhuyenMai;
      // This lookup is uncast, so a missing view is the only failure here. The four typed lookups
      // after it can also fail on a wrong widget type.
      View ivKhuyenMai = rootView.findViewById(id);
      if (ivKhuyenMai == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = (ImageView) rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPublicTime;
      TextView tvPublicTime = (TextView) rootView.findViewById(id);
      if (tvPublicTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNewsBinding((LinearLayout) rootView, cardViewItemNews, ivKhuyenMai,
          ivThumbnail, tvContent, tvPublicTime, tvTitle);
    }
    // The error path is reached only by a break, with id holding the first of the five looked-up
    // IDs that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
