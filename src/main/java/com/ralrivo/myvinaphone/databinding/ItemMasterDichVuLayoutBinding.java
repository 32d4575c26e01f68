/*
 * Binds the item_master_dich_vu_layout layout, with a RelativeLayout root holding the
 * avaMasterDichVu image and two text views, tvDescription and tvName. inflate builds the tree and
 * passes it to bind. bind looks up the three children by ID in a fixed order and throws with the
 * name of the first one missing. A returned binding therefore always has all three fields set.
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

public final class ItemMasterDichVuLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avaMasterDichVu;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private ItemMasterDichVuLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avaMasterDichVu, @NonNull TextView tvDescription,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avaMasterDichVu = avaMasterDichVu;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMasterDichVuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMasterDichVuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view is added at most once, by the
    // addView below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_master_dich_vu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMasterDichVuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avaMasterDichVu, tvDescription, tvName. Because id is reassigned before each
    // one, the error path reports whichever view failed first.
    missingId: {
      id = R.id.avaMasterDichVu;
      ImageView avaMasterDichVu = (ImageView) rootView.findViewById(id);
      if (avaMasterDichVu == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // tvName is checked last. If only it is missing, the two earlier lookups have already
      // succeeded before the break.
      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast to RelativeLayout must match the layout's top element, or ClassCastException
      // is thrown before any field is set.
      return new ItemMasterDichVuLayoutBinding((RelativeLayout) rootView, avaMasterDichVu,
          tvDescription, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
