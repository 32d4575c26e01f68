/*
 * Gives typed access to the views of the fragment_lantoa_ds_thanhcong layout, whose root is a
 * RelativeLayout. inflate builds the tree from the layout resource and passes its root to bind.
 * bind resolves the eleven child views in a fixed order and fails on the first one it cannot find.
 * Otherwise it creates a holder whose fields are all final.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class FragmentLantoaDsThanhcongBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind requires it to be a RelativeLayout because it casts the root
   * without checking.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * btnDecrease and btnIncrease are bound as ImageView, so the layout must declare them as
   * ImageView or a subclass of it, or the cast in bind fails.
   */
  @NonNull
  public final ImageView btnDecrease;

  @NonNull
  public final ImageView btnIncrease;

  @NonNull
  public final CardView cvTime;

  @NonNull
  public final Button lantoaSearchBtn;

  /**
   * Neither RecyclerView gets an adapter or layout manager here; whatever uses this binding has to
   * set both before items appear.
   */
  @NonNull
  public final RecyclerView rcLantoaResult;

  @NonNull
  public final RecyclerView rcSelectMonth;

  @NonNull
  public final RelativeLayout rlSelectYear;

  /**
   * Bound as a Spinner; the same R.id.spnTinhThanh is bound as an EditText in
   * FragmentLantoaReg22Binding, so code shared between the two screens cannot assume one type for
   * this id.
   */
  @NonNull
  public final Spinner spnTinhThanh;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvYear;

  /**
   * Stores the references unchanged; reachable only from bind.
   */
  private FragmentLantoaDsThanhcongBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnDecrease,
      @NonNull ImageView btnIncrease, @NonNull CardView cvTime, @NonNull Button lantoaSearchBtn,
      @NonNull RecyclerView rcLantoaResult, @NonNull RecyclerView rcSelectMonth,
      @NonNull RelativeLayout rlSelectYear, @NonNull Spinner spnTinhThanh,
      @NonNull LinearLayout toolbar, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.cvTime = cvTime;
    this.lantoaSearchBtn = lantoaSearchBtn;
    this.rcLantoaResult = rcLantoaResult;
    this.rcSelectMonth = rcSelectMonth;
    this.rlSelectYear = rlSelectYear;
    this.spnTinhThanh = spnTinhThanh;
    this.toolbar = toolbar;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller still has to place the result in a container, for
   * example by returning getRoot() from a fragment's onCreateView.
   */
  @NonNull
  public static FragmentLantoaDsThanhcongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLantoaDsThanhcongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is this layout's root even when parent is given;
    // parent then only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_lantoa_ds_thanhcong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLantoaDsThanhcongBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block that acts as a single exit for missing views: each null check breaks here,
    // leaving id set to the id that failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnDecrease;
      ImageView btnDecrease = (ImageView) rootView.findViewById(id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btnIncrease;
      ImageView btnIncrease = (ImageView) rootView.findViewById(id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.cv_time;
      CardView cvTime = (CardView) rootView.findViewById(id);
      if (cvTime == null) {
        break missingId;
      }

      id = R.id.lantoa_search_btn;
      Button lantoaSearchBtn = (Button) rootView.findViewById(id);
      if (lantoaSearchBtn == null) {
        break missingId;
      }

      id = R.id.rc_lantoa_result;
      RecyclerView rcLantoaResult = (RecyclerView) rootView.findViewById(id);
      if (rcLantoaResult == null) {
        break missingId;
      }

      id = R.id.rcSelectMonth;
      RecyclerView rcSelectMonth = (RecyclerView) rootView.findViewById(id);
      if (rcSelectMonth == null) {
        break missingId;
      }

      id = R.id.rlSelectYear;
      RelativeLayout rlSelectYear = (RelativeLayout) rootView.findViewById(id);
      if (rlSelectYear == null) {
        break missingId;
      }

      id = R.id.spnTinhThanh;
      Spinner spnTinhThanh = (Spinner) rootView.findViewById(id);
      if (spnTinhThanh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = (TextView) rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // Every required view was found, so the root cast is the last step that can fail.
      return new FragmentLantoaDsThanhcongBinding((RelativeLayout) rootView, appBarLayout,
          btnDecrease, btnIncrease, cvTime, lantoaSearchBtn, rcLantoaResult, rcSelectMonth,
          rlSelectYear, spnTinhThanh, toolbar, tvYear);
    }
    // The failing id is turned into its resource name, for instance ending in id/rcSelectMonth
    // when that RecyclerView is absent. The lookup stops there without checking the views after
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
