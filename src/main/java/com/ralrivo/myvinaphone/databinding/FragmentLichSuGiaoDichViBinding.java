/*
 * Gives typed access to the eleven required views of the fragment_lich_su_giao_dich_vi layout,
 * whose root is a LinearLayout. Among them are two EditTexts with their calendar ImageViews and
 * labels, a search ImageView and a RecyclerView. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up each view by id in a fixed order and builds the binding only
 * when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentLichSuGiaoDichViBinding implements ViewBinding {
  /**
   * Root of the layout; unlike the RelativeLayout roots of the other bindings here, it is a
   * LinearLayout, and bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * etDenNgay and etTuNgay are two distinct EditTexts; this binding only exposes them and adds no
   * listeners or input rules.
   */
  @NonNull
  public final EditText etDenNgay;

  @NonNull
  public final EditText etTuNgay;

  /**
   * icCalenderFrom and icCalenderTo are separate ImageViews; no click handling is wired here.
   */
  @NonNull
  public final ImageView icCalenderFrom;

  @NonNull
  public final ImageView icCalenderTo;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A plain RecyclerView with no adapter or layout manager set by this class.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * rlFromDate and rlToDate are RelativeLayouts found by their own ids, distinct from the root.
   */
  @NonNull
  public final RelativeLayout rlFromDate;

  @NonNull
  public final RelativeLayout rlToDate;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTo;

  /**
   * Private; bind calls it only after all eleven lookups succeed.
   */
  private FragmentLichSuGiaoDichViBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText etDenNgay, @NonNull EditText etTuNgay,
      @NonNull ImageView icCalenderFrom, @NonNull ImageView icCalenderTo,
      @NonNull ImageView ivSearch, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlFromDate, @NonNull RelativeLayout rlToDate, @NonNull TextView tvFrom,
      @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etDenNgay = etDenNgay;
    this.etTuNgay = etTuNgay;
    this.icCalenderFrom = icCalenderFrom;
    this.icCalenderTo = icCalenderTo;
    this.ivSearch = ivSearch;
    this.recyclerview = recyclerview;
    this.rlFromDate = rlFromDate;
    this.rlToDate = rlToDate;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLichSuGiaoDichViBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLichSuGiaoDichViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every call; the parent, when given, only contributes layout params
    // here.
    View root = inflater.inflate(R.layout.fragment_lich_su_giao_dich_vi, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven lookups run in order: if etTuNgay is the first missing view, only appBarLayout and
   * etDenNgay were found before it, and the remaining eight are skipped.
   */
  @NonNull
  public static FragmentLichSuGiaoDichViBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.etDenNgay;
      EditText etDenNgay = rootView.findViewById(id);
      if (etDenNgay == null) {
        break missingId;
      }

      id = R.id.etTuNgay;
      EditText etTuNgay = rootView.findViewById(id);
      if (etTuNgay == null) {
        break missingId;
      }

      id = R.id.icCalenderFrom;
      ImageView icCalenderFrom = rootView.findViewById(id);
      if (icCalenderFrom == null) {
        break missingId;
      }

      id = R.id.icCalenderTo;
      ImageView icCalenderTo = rootView.findViewById(id);
      if (icCalenderTo == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rlFromDate;
      RelativeLayout rlFromDate = rootView.findViewById(id);
      if (rlFromDate == null) {
        break missingId;
      }

      id = R.id.rlToDate;
      RelativeLayout rlToDate = rootView.findViewById(id);
      if (rlToDate == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      // The cast to LinearLayout means a root of another view type throws ClassCastException here,
      // even though every lookup succeeded.
      return new FragmentLichSuGiaoDichViBinding((LinearLayout) rootView, appBarLayout, etDenNgay,
          etTuNgay, icCalenderFrom, icCalenderTo, ivSearch, recyclerview, rlFromDate, rlToDate,
          tvFrom, tvTo);
    }
    // Converts the held id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
