/*
 * View binding for `fragment_gioi_thieu_thong_tin`, holding a `LinearLayout` root and fifteen
 * child views. `inflate` inflates the layout detached, optionally adds it to a parent, then passes
 * it to `bind`. `bind` looks up every id in a fixed order and builds the object only when all are
 * present. Otherwise it throws `NullPointerException` naming the first id not found. Because the
 * constructor is private, every instance comes from `bind`, so every field is non-null.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentGioiThieuThongTinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final Button btnCapNhatThongTin;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final TextView tvGiaiThich1;

  @NonNull
  public final TextView tvGiaiThich2;

  @NonNull
  public final TextView tvGiaiThich3;

  @NonNull
  public final TextView tvGiaiThich4;

  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvNumber3;

  @NonNull
  public final TextView tvNumber4;

  /**
   * The constructor is only reached after `bind` has found every view, which is why all parameters
   * can be non-null.
   */
  private FragmentGioiThieuThongTinBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView arrow1, @NonNull ImageView arrow2,
      @NonNull ImageView arrow3, @NonNull Button btnCapNhatThongTin,
      @NonNull CardView cardViewService, @NonNull NestedScrollView nestScroll,
      @NonNull TextView tvGiaiThich1, @NonNull TextView tvGiaiThich2, @NonNull TextView tvGiaiThich3,
      @NonNull TextView tvGiaiThich4, @NonNull TextView tvNumber1, @NonNull TextView tvNumber2,
      @NonNull TextView tvNumber3, @NonNull TextView tvNumber4) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.btnCapNhatThongTin = btnCapNhatThongTin;
    this.cardViewService = cardViewService;
    this.nestScroll = nestScroll;
    this.tvGiaiThich1 = tvGiaiThich1;
    this.tvGiaiThich2 = tvGiaiThich2;
    this.tvGiaiThich3 = tvGiaiThich3;
    this.tvGiaiThich4 = tvGiaiThich4;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGioiThieuThongTinBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGioiThieuThongTinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always false here, so the inflater returns the layout itself rather than
    // `parent`. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_gioi_thieu_thong_tin, parent, false);
    if (attachToParent) {
      // Passing `attachToParent` as true with a null parent throws `NullPointerException` here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGioiThieuThongTinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // `id` is assigned before each lookup, so a `break` leaves it holding the failing id. For
    // example, if `arrow2` is absent, `id` is `R.id.arrow2` and the lookups after it are skipped.
    missingId: {
      id = R.id.appBarLayout;
      // `findViewById` searches `rootView` and all its descendants.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.arrow1;
      ImageView arrow1 = rootView.findViewById(id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = rootView.findViewById(id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow3;
      ImageView arrow3 = rootView.findViewById(id);
      if (arrow3 == null) {
        break missingId;
      }

      // The button is looked up like the image views; a null result here reports
      // `btnCapNhatThongTin`.
      id = R.id.btnCapNhatThongTin;
      Button btnCapNhatThongTin = rootView.findViewById(id);
      if (btnCapNhatThongTin == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(id);
      if (nestScroll == null) {
        break missingId;
      }

      // The four explanation texts are checked in numeric order before the four number texts.
      id = R.id.tvGiaiThich1;
      TextView tvGiaiThich1 = rootView.findViewById(id);
      if (tvGiaiThich1 == null) {
        break missingId;
      }

      id = R.id.tvGiaiThich2;
      TextView tvGiaiThich2 = rootView.findViewById(id);
      if (tvGiaiThich2 == null) {
        break missingId;
      }

      id = R.id.tvGiaiThich3;
      TextView tvGiaiThich3 = rootView.findViewById(id);
      if (tvGiaiThich3 == null) {
        break missingId;
      }

      id = R.id.tvGiaiThich4;
      TextView tvGiaiThich4 = rootView.findViewById(id);
      if (tvGiaiThich4 == null) {
        break missingId;
      }

      id = R.id.tvNumber1;
      TextView tvNumber1 = rootView.findViewById(id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tvNumber2;
      TextView tvNumber2 = rootView.findViewById(id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tvNumber3;
      TextView tvNumber3 = rootView.findViewById(id);
      if (tvNumber3 == null) {
        break missingId;
      }

      // This is the last lookup, and passing it means every one of the fifteen views was found.
      id = R.id.tvNumber4;
      TextView tvNumber4 = rootView.findViewById(id);
      if (tvNumber4 == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the root is not a `LinearLayout`.
      return new FragmentGioiThieuThongTinBinding((LinearLayout) rootView, appBarLayout, arrow1,
          arrow2, arrow3, btnCapNhatThongTin, cardViewService, nestScroll, tvGiaiThich1,
          tvGiaiThich2, tvGiaiThich3, tvGiaiThich4, tvNumber1, tvNumber2, tvNumber3, tvNumber4);
    }
    // This is reached only through a `break`, so `id` names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
