/*
 * Binds the fragment_vplus_lienket layout, a LinearLayout holding a RecyclerView and two
 * TextViews, so callers reach these views through fields instead of repeated findViewById calls.
 * bind does the lookups once, in a fixed order. inflate is a shortcut that inflates the layout and
 * then binds it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentVplusLienketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lienketRecycleview;

  @NonNull
  public final TextView lienketTitle;

  @NonNull
  public final TextView txtNotifi;

  private FragmentVplusLienketBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lienketRecycleview, @NonNull TextView lienketTitle,
      @NonNull TextView txtNotifi) {
    this.rootView = rootView;
    this.lienketRecycleview = lienketRecycleview;
    this.lienketTitle = lienketTitle;
    this.txtNotifi = txtNotifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVplusLienketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVplusLienketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching the root is done
    // separately below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_vplus_lienket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVplusLienketBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in id.
    int id;
    missingId: {
      id = R.id.lienket_recycleview;
      // This class only finds the RecyclerView. It sets no adapter or layout manager, so
      // configuring those remains the caller's job.
      RecyclerView lienketRecycleview = rootView.findViewById(id);
      if (lienketRecycleview == null) {
        break missingId;
      }

      id = R.id.lienket_title;
      TextView lienketTitle = rootView.findViewById(id);
      if (lienketTitle == null) {
        break missingId;
      }

      id = R.id.txt_notifi;
      TextView txtNotifi = rootView.findViewById(id);
      if (txtNotifi == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // after all three lookups have succeeded.
      return new FragmentVplusLienketBinding((LinearLayout) rootView, lienketRecycleview,
          lienketTitle, txtNotifi);
    }
    // id still holds the failed lookup's value. For example, if txt_notifi is absent, the message
    // names the txt_notifi id, because the two earlier lookups had already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
