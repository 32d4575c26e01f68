/*
 * Gives typed access to the views of the item_contact_sim_layout layout: a LinearLayout root and
 * six required children. Both inflate overloads end in bind, which can also wrap a tree inflated
 * elsewhere. bind resolves each child once and passes them to the private constructor. A binding
 * is either complete, with every field non-null and final, or not created at all, because bind
 * throws instead of returning a partial result.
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

public final class ItemContactSimLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactStatus;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTime;

  private ItemContactSimLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContactStatus, @NonNull ImageView ivMobile,
      @NonNull RelativeLayout rlTime, @NonNull TextView tvContactName,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivContactStatus = ivContactStatus;
    this.ivMobile = ivMobile;
    this.rlTime = rlTime;
    this.tvContactName = tvContactName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ItemContactSimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so that it supplies layout params; attaching is done
   * by hand with addView. When attachToParent is true, parent must be non-null, or addView throws
   * a NullPointerException.
   */
  @NonNull
  public static ItemContactSimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_sim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants, and the block breaks at the first null, so
   * only the first missing view in this order is reported. Each generic result is cast to its
   * local type, so a view of another class under an expected id throws ClassCastException.
   */
  @NonNull
  public static ItemContactSimLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivContactStatus;
      ImageView ivContactStatus = rootView.findViewById(id);
      if (ivContactStatus == null) {
        break missingId;
      }

      id = R.id.ivMobile;
      ImageView ivMobile = rootView.findViewById(id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.rlTime;
      RelativeLayout rlTime = rootView.findViewById(id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ItemContactSimLayoutBinding((LinearLayout) rootView, ivContactStatus, ivMobile,
          rlTime, tvContactName, tvPhoneNumber, tvTime);
    }
    // Example: if only tvTime is absent, id still holds R.id.tvTime here, and the message ends
    // with that resource's name in package:id/tvTime form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
