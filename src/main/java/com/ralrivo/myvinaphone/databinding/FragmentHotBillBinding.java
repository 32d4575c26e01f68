/*
 * Binds the fragment_hot_bill layout to typed references: its RelativeLayout root and seven child
 * views, among them a NestedScrollView, a RecyclerView and four TextViews. Both inflate overloads
 * build the view tree and pass it to bind, which looks up every child by ID before the private
 * constructor runs. If any child is absent, binding stops with a NullPointerException naming it,
 * so a returned object never holds a null view.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentHotBillBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvChiTiet;

  @NonNull
  public final TextView tvTitleChuKy;

  @NonNull
  public final TextView tvTongCuocDBfinal;

  @NonNull
  public final TextView tvTongCuocFinal;

  private FragmentHotBillBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewService, @NonNull NestedScrollView nestScroll,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvChiTiet,
      @NonNull TextView tvTitleChuKy, @NonNull TextView tvTongCuocDBfinal,
      @NonNull TextView tvTongCuocFinal) {
    this.rootView = rootView;
    this.cardViewService = cardViewService;
    this.nestScroll = nestScroll;
    this.recyclerView = recyclerView;
    this.tvChiTiet = tvChiTiet;
    this.tvTitleChuKy = tvTitleChuKy;
    this.tvTongCuocDBfinal = tvTongCuocDBfinal;
    this.tvTongCuocFinal = tvTongCuocFinal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would then return the parent instead of the
    // layout root; passing parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.fragment_hot_bill, parent, false);
    if (attachToParent) {
      // Adding the root by hand keeps it the object that gets bound; parent must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotBillBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block past the return, with id still holding the
    // view just sought: if nestScroll is absent, id ends as R.id.nestScroll and the message names
    // nestScroll.
    missingId: {
      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(R.id.cardViewService);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = rootView.findViewById(R.id.nestScroll);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvChiTiet;
      TextView tvChiTiet = rootView.findViewById(R.id.tvChiTiet);
      if (tvChiTiet == null) {
        break missingId;
      }

      id = R.id.tvTitleChuKy;
      TextView tvTitleChuKy = rootView.findViewById(R.id.tvTitleChuKy);
      if (tvTitleChuKy == null) {
        break missingId;
      }

      id = R.id.tvTongCuocDBfinal;
      TextView tvTongCuocDBfinal = rootView.findViewById(R.id.tvTongCuocDBfinal);
      if (tvTongCuocDBfinal == null) {
        break missingId;
      }

      id = R.id.tvTongCuocFinal;
      TextView tvTongCuocFinal = rootView.findViewById(R.id.tvTongCuocFinal);
      if (tvTongCuocFinal == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the bound view itself to be
      // a RelativeLayout.
      return new FragmentHotBillBinding((RelativeLayout) rootView, cardViewService, nestScroll,
          recyclerView, tvChiTiet, tvTitleChuKy, tvTongCuocDBfinal, tvTongCuocFinal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
