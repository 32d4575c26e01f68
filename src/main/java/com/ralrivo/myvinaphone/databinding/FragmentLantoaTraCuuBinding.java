/*
 * Gives typed access to the nine required views of the fragment_lantoa_tra_cuu layout, among them
 * a Spinner, a RecyclerView and a CardView. The inflate overloads inflate the layout and pass the
 * root to bind. bind looks up every view by id in a fixed order and builds the binding only after
 * all nine are found. If any view is missing, it throws a NullPointerException that names the
 * first id it could not find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentLantoaTraCuuBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; it must be a RelativeLayout, because bind casts
   * to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button lantoaSearchBtn;

  /**
   * A CardView found under the id ln_search.
   */
  @NonNull
  public final CardView lnSearch;

  /**
   * lnTitle and rlDim are RelativeLayouts distinct from the root, each found by its own id.
   */
  @NonNull
  public final RelativeLayout lnTitle;

  /**
   * Exposed as a plain RecyclerView; adapters and layout managers are not set here and must be
   * attached by the caller.
   */
  @NonNull
  public final RecyclerView recyclerSearch;

  @NonNull
  public final RelativeLayout rlDim;

  @NonNull
  public final Spinner spnTinhThanh;

  /**
   * Typed as a LinearLayout, found under the id toolbar.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView totalMonney;

  /**
   * Private; instances come only from bind, which checks all nine views for null before calling
   * it.
   */
  private FragmentLantoaTraCuuBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button lantoaSearchBtn,
      @NonNull CardView lnSearch, @NonNull RelativeLayout lnTitle,
      @NonNull RecyclerView recyclerSearch, @NonNull RelativeLayout rlDim,
      @NonNull Spinner spnTinhThanh, @NonNull LinearLayout toolbar, @NonNull TextView totalMonney) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.lantoaSearchBtn = lantoaSearchBtn;
    this.lnSearch = lnSearch;
    this.lnTitle = lnTitle;
    this.recyclerSearch = recyclerSearch;
    this.rlDim = rlDim;
    this.spnTinhThanh = spnTinhThanh;
    this.toolbar = toolbar;
    this.totalMonney = totalMonney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLantoaTraCuuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLantoaTraCuuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false in every case; the parent, if given, only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_lantoa_tra_cuu, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because the parent is dereferenced.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in a fixed order: if recycler_search is the first missing view, the four lookups
   * before it succeeded and the four after it are never run.
   */
  @NonNull
  public static FragmentLantoaTraCuuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.lantoa_search_btn;
      Button lantoaSearchBtn = rootView.findViewById(id);
      if (lantoaSearchBtn == null) {
        break missingId;
      }

      id = R.id.ln_search;
      CardView lnSearch = rootView.findViewById(id);
      if (lnSearch == null) {
        break missingId;
      }

      id = R.id.ln_title;
      RelativeLayout lnTitle = rootView.findViewById(id);
      if (lnTitle == null) {
        break missingId;
      }

      id = R.id.recycler_search;
      RecyclerView recyclerSearch = rootView.findViewById(id);
      if (recyclerSearch == null) {
        break missingId;
      }

      id = R.id.rlDim;
      RelativeLayout rlDim = rootView.findViewById(id);
      if (rlDim == null) {
        break missingId;
      }

      id = R.id.spnTinhThanh;
      Spinner spnTinhThanh = rootView.findViewById(id);
      if (spnTinhThanh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_monney;
      TextView totalMonney = rootView.findViewById(id);
      if (totalMonney == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the cast to RelativeLayout happens
      // here.
      return new FragmentLantoaTraCuuBinding((RelativeLayout) rootView, appBarLayout,
          lantoaSearchBtn, lnSearch, lnTitle, recyclerSearch, rlDim, spnTinhThanh, toolbar,
          totalMonney);
    }
    // Converts the id at which the block was left into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
