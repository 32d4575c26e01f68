/*
 * Binds the fragment_lantoa layout: a RelativeLayout root holding an AppBarLayout, four CardViews
 * and a LinearLayout found by the toolbar ID. The inflate overloads create the tree and pass it to
 * bind, which resolves the six children by ID, calls the private constructor when all exist, and
 * otherwise throws a NullPointerException carrying the absent child's resource name.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentLantoaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The card fields are camelCase forms of underscored IDs, for example cvLantoaCreate holds the
   * view with ID cv_lantoa_create.
   */
  @NonNull
  public final CardView cvLantoaCreate;

  @NonNull
  public final CardView cvLantoaRule;

  @NonNull
  public final CardView cvLantoaSearch;

  @NonNull
  public final CardView cvLantoaShare;

  /**
   * Declared as LinearLayout, so the view with the toolbar ID must be a LinearLayout or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout toolbar;

  private FragmentLantoaBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cvLantoaCreate,
      @NonNull CardView cvLantoaRule, @NonNull CardView cvLantoaSearch,
      @NonNull CardView cvLantoaShare, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cvLantoaCreate = cvLantoaCreate;
    this.cvLantoaRule = cvLantoaRule;
    this.cvLantoaSearch = cvLantoaSearch;
    this.cvLantoaShare = cvLantoaShare;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLantoaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLantoaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.fragment_lantoa, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLantoaBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Failed lookups exit this block past the return; id keeps the last attempted ID, so if
    // cv_lantoa_rule is missing, id is R.id.cv_lantoa_rule and the exception names it.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cv_lantoa_create;
      CardView cvLantoaCreate = rootView.findViewById(R.id.cv_lantoa_create);
      if (cvLantoaCreate == null) {
        break missingId;
      }

      id = R.id.cv_lantoa_rule;
      CardView cvLantoaRule = rootView.findViewById(R.id.cv_lantoa_rule);
      if (cvLantoaRule == null) {
        break missingId;
      }

      id = R.id.cv_lantoa_search;
      CardView cvLantoaSearch = rootView.findViewById(R.id.cv_lantoa_search);
      if (cvLantoaSearch == null) {
        break missingId;
      }

      id = R.id.cv_lantoa_share;
      CardView cvLantoaShare = rootView.findViewById(R.id.cv_lantoa_share);
      if (cvLantoaShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLantoaBinding((RelativeLayout) rootView, appBarLayout, cvLantoaCreate,
          cvLantoaRule, cvLantoaSearch, cvLantoaShare, toolbar);
    }
    // The ID is turned into its package:type/entry resource name so the message shows
    // cv_lantoa_rule rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
