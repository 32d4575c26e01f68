/*
 * Gives typed access to the views of the fragment_lantoa_tracuu_12 layout: an EditText, a Button,
 * two Spinners and the surrounding bars. The inflate overloads inflate the layout and end in bind.
 * bind looks each view up by id under the root and returns a binding only when all six are
 * present; otherwise it throws a NullPointerException naming the first id not found.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentLantoaTracuu12Binding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to RelativeLayout, which throws
   * ClassCastException for a root of another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText lantoaEdtSearch;

  @NonNull
  public final Button lantoaSearchBtn;

  /**
   * spnSearchType and spnTinhThanh are separate Spinner instances with their own ids; no adapter
   * is set on either here.
   */
  @NonNull
  public final Spinner spnSearchType;

  @NonNull
  public final Spinner spnTinhThanh;

  /**
   * Found under the id toolbar and typed as a LinearLayout.
   */
  @NonNull
  public final LinearLayout toolbar;

  /**
   * Reached only from bind, once every view has been checked for null.
   */
  private FragmentLantoaTracuu12Binding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText lantoaEdtSearch,
      @NonNull Button lantoaSearchBtn, @NonNull Spinner spnSearchType,
      @NonNull Spinner spnTinhThanh, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.lantoaEdtSearch = lantoaEdtSearch;
    this.lantoaSearchBtn = lantoaSearchBtn;
    this.spnSearchType = spnSearchType;
    this.spnTinhThanh = spnTinhThanh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLantoaTracuu12Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not applied and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLantoaTracuu12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested, so the parent only provides layout
    // params at this point.
    View root = inflater.inflate(R.layout.fragment_lantoa_tracuu_12, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since the parent is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order sets which id is reported: if both spnSearchType and toolbar are missing, the
   * error names spnSearchType.
   */
  @NonNull
  public static FragmentLantoaTracuu12Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.lantoa_edt_search;
      EditText lantoaEdtSearch = rootView.findViewById(id);
      if (lantoaEdtSearch == null) {
        break missingId;
      }

      id = R.id.lantoa_search_btn;
      Button lantoaSearchBtn = rootView.findViewById(id);
      if (lantoaSearchBtn == null) {
        break missingId;
      }

      id = R.id.spnSearchType;
      Spinner spnSearchType = rootView.findViewById(id);
      if (spnSearchType == null) {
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

      // Only reached after all six lookups returned views.
      return new FragmentLantoaTracuu12Binding((RelativeLayout) rootView, appBarLayout,
          lantoaEdtSearch, lantoaSearchBtn, spnSearchType, spnTinhThanh, toolbar);
    }
    // Builds the error text from the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
