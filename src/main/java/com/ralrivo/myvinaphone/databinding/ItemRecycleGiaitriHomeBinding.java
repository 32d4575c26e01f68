/*
 * Wraps the item_recycle_giaitri_home layout, a LinearLayout root with one required
 * RoundedImageView, and builds the wrapper through bind, which throws a NullPointerException
 * naming the id if that image is missing.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.R;

public final class ItemRecycleGiaitriHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgGiaiTri;

  private ItemRecycleGiaitriHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgGiaiTri) {
    this.rootView = rootView;
    this.imgGiaiTri = imgGiaiTri;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleGiaitriHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added to it directly;
   * the inflater is never asked to attach.
   */
  @NonNull
  public static ItemRecycleGiaitriHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycle_giaitri_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the cast below throws ClassCastException; the image is
   * searched for anywhere under it.
   */
  @NonNull
  public static ItemRecycleGiaitriHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgGiaiTri;
      RoundedImageView imgGiaiTri = rootView.findViewById(R.id.imgGiaiTri);
      if (imgGiaiTri == null) {
        break missingId;
      }

      return new ItemRecycleGiaitriHomeBinding((LinearLayout) rootView, imgGiaiTri);
    }
    // Reached only when the image lookup failed, with id still holding R.id.imgGiaiTri.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
