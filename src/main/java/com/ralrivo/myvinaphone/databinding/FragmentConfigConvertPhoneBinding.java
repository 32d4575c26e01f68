/*
 * Wraps the fragment_config_convert_phone layout: a LinearLayout root holding an AppBarLayout, a
 * CardView, a RecyclerView and a TextView. inflate builds the tree and hands it to bind. bind
 * checks the four IDs in order and returns a binding only when all of them are present. Otherwise
 * it throws a NullPointerException naming the first missing ID. Callers use getRoot for the
 * fragment's view and the public fields to fill the list and label.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentConfigConvertPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDoiSo;

  private FragmentConfigConvertPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDoiSo) {
    this.rootView = rootView;
    // The fields are final and set once here, so a binding always points at the views found during
    // bind.
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.recyclerView = recyclerView;
    this.tvDoiSo = tvDoiSo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigConvertPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigConvertPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. parent only sets the root's layout params, and
    // attachToParent decides below whether to add it.
    View root = inflater.inflate(R.layout.fragment_config_convert_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigConvertPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error below can name the missing view.
    int id;
    // id is set before each lookup, so a break leaves the first missing view's ID for the message
    // below. For example, with no cardViewService, appBarLayout passes and the error names
    // cardViewService.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDoiSo;
      TextView tvDoiSo = rootView.findViewById(id);
      if (tvDoiSo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentConfigConvertPhoneBinding((LinearLayout) rootView, appBarLayout,
          cardViewService, recyclerView, tvDoiSo);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
