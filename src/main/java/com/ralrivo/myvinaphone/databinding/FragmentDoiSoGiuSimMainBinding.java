/*
 * Gives typed access to the views of the fragment_doi_so_giu_sim_main layout, including a nested
 * ToolbarLayoutBinding for the view with ID toolbar. inflate creates the layout unattached, adds
 * it to parent on request, and passes the root to bind. bind checks ten IDs in declaration order,
 * wrapping the toolbar view in its own binding as soon as it is found. It throws a
 * NullPointerException naming the first absent ID, and it casts the root to RelativeLayout only
 * after every lookup succeeds.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class FragmentDoiSoGiuSimMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InstantAutoComplete etDauSo;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout lnSearch;

  /**
   * A child binding, not a view. Its fields are resolved by ToolbarLayoutBinding.bind on the
   * toolbar view, so that view must contain whatever that method requires.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  /**
   * Held as an ImageView, unlike the three TextView fields that follow, so code using it gets only
   * ImageView methods.
   */
  @NonNull
  public final ImageView tvDauHoi;

  @NonNull
  public final TextView tvGuideDoiSo;

  @NonNull
  public final TextView tvHuongDatSan;

  @NonNull
  public final TextView tvSoDangGiu;

  /**
   * Declared only as View, so any view type under this ID is accepted and no cast can fail.
   */
  @NonNull
  public final View viewDivide;

  private FragmentDoiSoGiuSimMainBinding(@NonNull RelativeLayout rootView,
      @NonNull InstantAutoComplete etDauSo, @NonNull AutoCompleteTextView etSearch,
      @NonNull ImageView ivSearch, @NonNull RelativeLayout lnSearch,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull ImageView tvDauHoi,
      @NonNull TextView tvGuideDoiSo, @NonNull TextView tvHuongDatSan,
      @NonNull TextView tvSoDangGiu, @NonNull View viewDivide) {
    this.rootView = rootView;
    this.etDauSo = etDauSo;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.lnSearch = lnSearch;
    this.toolbar = toolbar;
    this.tvDauHoi = tvDauHoi;
    this.tvGuideDoiSo = tvGuideDoiSo;
    this.tvHuongDatSan = tvHuongDatSan;
    this.tvSoDangGiu = tvSoDangGiu;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoiSoGiuSimMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoiSoGiuSimMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off gives the root layout params from parent while still
    // returning the inflated view itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_doi_so_giu_sim_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoiSoGiuSimMainBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.etDauSo;
      InstantAutoComplete etDauSo_ = rootView.findViewById(R.id.etDauSo);
      if (etDauSo_ == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AutoCompleteTextView etSearch_ = rootView.findViewById(R.id.etSearch);
      if (etSearch_ == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch_ = rootView.findViewById(R.id.ivSearch);
      if (ivSearch_ == null) {
        break missingId;
      }

      id = R.id.lnSearch;
      RelativeLayout lnSearch_ = rootView.findViewById(R.id.lnSearch);
      if (lnSearch_ == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because only ToolbarLayoutBinding.bind works with its contents.
      View toolbar_ = rootView.findViewById(R.id.toolbar);
      if (toolbar_ == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarLayoutBinding.bind propagates unchanged and skips the
      // missing-ID message below, even though id currently holds R.id.toolbar.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar_);

      // Lookups resume after the nested bind. If both etDauSo and tvDauHoi were absent, the search
      // would already have stopped at etDauSo and named only it.
      id = R.id.tvDauHoi;
      ImageView tvDauHoi_ = rootView.findViewById(R.id.tvDauHoi);
      if (tvDauHoi_ == null) {
        break missingId;
      }

      id = R.id.tvGuideDoiSo;
      TextView tvGuideDoiSo_ = rootView.findViewById(R.id.tvGuideDoiSo);
      if (tvGuideDoiSo_ == null) {
        break missingId;
      }

      id = R.id.tvHuongDatSan;
      TextView tvHuongDatSan_ = rootView.findViewById(R.id.tvHuongDatSan);
      if (tvHuongDatSan_ == null) {
        break missingId;
      }

      id = R.id.tvSoDangGiu;
      TextView tvSoDangGiu_ = rootView.findViewById(R.id.tvSoDangGiu);
      if (tvSoDangGiu_ == null) {
        break missingId;
      }

      id = R.id.viewDivide;
      View viewDivide_ = rootView.findViewById(R.id.viewDivide);
      if (viewDivide_ == null) {
        break missingId;
      }

      // Reached only after all ten IDs are found. The cast here throws ClassCastException if the
      // root is not a RelativeLayout, after the toolbar binding has already been built.
      return new FragmentDoiSoGiuSimMainBinding((RelativeLayout) rootView, etDauSo_, etSearch_,
          ivSearch_, lnSearch_, binding_toolbar, tvDauHoi_, tvGuideDoiSo_, tvHuongDatSan_,
          tvSoDangGiu_, viewDivide_);
    }
    // Converts the failed id to its resource name for the message. The exception is thrown
    // explicitly, not raised by dereferencing null.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
