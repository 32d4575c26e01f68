/*
 * Wraps the package_hot_dialog_custom layout so callers get its root RelativeLayout and five child
 * views as typed fields instead of repeating lookups. Both inflate overloads lead to bind, which
 * finds each child by id in a fixed order. It then either builds the instance or throws, naming
 * the first id it could not find. The fields are final and set once by the private constructor, so
 * an instance always holds a full set of views.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class PackageHotDialogCustomBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind casts whatever view it is given
   * to RelativeLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allBtn;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView popupHotTv;

  @NonNull
  public final TextView popupHotTvDes;

  @NonNull
  public final RecyclerView recyclerView;

  private PackageHotDialogCustomBinding(@NonNull RelativeLayout rootView, @NonNull TextView allBtn,
      @NonNull TextView cancel, @NonNull TextView popupHotTv, @NonNull TextView popupHotTvDes,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.cancel = cancel;
    this.popupHotTv = popupHotTv;
    this.popupHotTvDes = popupHotTvDes;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageHotDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageHotDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type for
    // the root; attaching happens separately below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.package_hot_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageHotDialogCustomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below, skipping the return. With both
    // cancel and recycler_view absent, the check on cancel breaks first, so the message names only
    // cancel.
    missingId: {
      id = R.id.allBtn;
      TextView allBtn = rootView.findViewById(id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.popup_hot_tv;
      TextView popupHotTv = rootView.findViewById(id);
      if (popupHotTv == null) {
        break missingId;
      }

      id = R.id.popup_hot_tv_des;
      TextView popupHotTvDes = rootView.findViewById(id);
      if (popupHotTvDes == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PackageHotDialogCustomBinding((RelativeLayout) rootView, allBtn, cancel,
          popupHotTv, popupHotTvDes, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
