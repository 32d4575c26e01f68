/*
 * Gives typed access to the views of a layout whose root is a CardView by holding four child views
 * found once by id. Callers obtain an instance only through bind, either directly on an existing
 * view tree or through inflate, which inflates the layout and then calls bind. bind checks the ids
 * in a fixed order and throws on the first one that is absent, so a returned binding never holds a
 * null field.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class DetailListItemVerticalVplusBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgDiamon;

  @NonNull
  public final ImageView imgViewDetails;

  @NonNull
  public final RelativeLayout moreRl;

  @NonNull
  public final RecyclerView recyclerViewDetailVertical;

  /**
   * The constructor is private, so the non-null guarantees on the fields rest entirely on the
   * checks done in bind before it is called.
   */
  private DetailListItemVerticalVplusBinding(@NonNull CardView rootView, @NonNull ImageView imgDiamon,
      @NonNull ImageView imgViewDetails, @NonNull RelativeLayout moreRl,
      @NonNull RecyclerView recyclerViewDetailVertical) {
    this.rootView = rootView;
    this.imgDiamon = imgDiamon;
    this.imgViewDetails = imgViewDetails;
    this.moreRl = moreRl;
    this.recyclerViewDetailVertical = recyclerViewDetailVertical;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailListItemVerticalVplusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailListItemVerticalVplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the new root layout params
    // suited to that parent, while attaching is left to the flag below; attaching requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.detail_list_item_vertical_vplus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailListItemVerticalVplusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_diamon;
      ImageView imgDiamon = rootView.findViewById(id);
      if (imgDiamon == null) {
        break missingId;
      }

      id = R.id.img_view_details;
      ImageView imgViewDetails = rootView.findViewById(id);
      if (imgViewDetails == null) {
        break missingId;
      }

      id = R.id.more_rl;
      RelativeLayout moreRl = rootView.findViewById(id);
      if (moreRl == null) {
        break missingId;
      }

      id = R.id.recyclerView_detail_vertical;
      RecyclerView recyclerViewDetailVertical = rootView.findViewById(id);
      if (recyclerViewDetailVertical == null) {
        break missingId;
      }

      // The root is cast to CardView, so a tree with all four ids but another root type fails here
      // with a ClassCastException.
      return new DetailListItemVerticalVplusBinding((CardView) rootView, imgDiamon, imgViewDetails,
          moreRl, recyclerViewDetailVertical);
    }
    // At this point id still holds the value assigned just before the failed lookup, so the
    // message names that view's full resource name, for example the one for
    // recyclerView_detail_vertical when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
