/*
 * Binds the doidiem_item_vertical layout, a LinearLayout root with five required children that
 * include a RecyclerView. Inflation passes the new tree to bind. bind checks each ID in order and
 * either builds the binding or throws, naming the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class DoidiemItemVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDiamon;

  @NonNull
  public final RelativeLayout moreRl;

  @NonNull
  public final TextView noticeTxt;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerUudaiItem;

  @NonNull
  public final TextView uudaiTypeTitle;

  private DoidiemItemVerticalBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDiamon,
      @NonNull RelativeLayout moreRl, @NonNull TextView noticeTxt,
      @NonNull RecyclerView recyclerUudaiItem, @NonNull TextView uudaiTypeTitle) {
    this.rootView = rootView;
    this.imgDiamon = imgDiamon;
    this.moreRl = moreRl;
    this.noticeTxt = noticeTxt;
    this.recyclerUudaiItem = recyclerUudaiItem;
    this.uudaiTypeTitle = uudaiTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoidiemItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent gives the root layout params from that container even when attachToParent is
   * false; true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static DoidiemItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doidiem_item_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoidiemItemVerticalBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The IDs here are snake_case, such as img_diamon, while the fields use camelCase forms such
      // as imgDiamon; the lookup uses the R.id name.
      id = R.id.img_diamon;
      ImageView imgDiamon = rootView.findViewById(id);
      if (imgDiamon == null) {
        break missingId;
      }

      id = R.id.more_rl;
      RelativeLayout moreRl = rootView.findViewById(id);
      if (moreRl == null) {
        break missingId;
      }

      id = R.id.notice_txt;
      TextView noticeTxt = rootView.findViewById(id);
      if (noticeTxt == null) {
        break missingId;
      }

      id = R.id.recycler_uudai_item;
      RecyclerView recyclerUudaiItem = rootView.findViewById(id);
      if (recyclerUudaiItem == null) {
        break missingId;
      }

      id = R.id.uudai_type_title;
      TextView uudaiTypeTitle = rootView.findViewById(id);
      if (uudaiTypeTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all five lookups, so a wrong root type shows up as
      // ClassCastException rather than as a missing-ID message.
      return new DoidiemItemVerticalBinding((LinearLayout) rootView, imgDiamon, moreRl, noticeTxt,
          recyclerUudaiItem, uudaiTypeTitle);
    }
    // If img_diamon is the missing view, id still holds R.id.img_diamon here and the message ends
    // with id/img_diamon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
