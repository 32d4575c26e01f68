/*
 * Binds the views of the fragment_service_detail_inside layout to typed fields, so callers do not
 * have to look them up themselves. Both inflate overloads end in bind. bind looks up ten required
 * child views in a fixed order and passes them, with the root, to the private constructor. If any
 * lookup returns null, bind throws a NullPointerException naming that view's resource, so an
 * instance exists only when every field is non-null.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public final class FragmentServiceDetailInsideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwinklingRefreshLayout allRefressLayout;

  @NonNull
  public final Button btnCompare;

  @NonNull
  public final CheckBox cbCompare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RecyclerView recyclerViewServiceDetail;

  @NonNull
  public final RelativeLayout rlTitleCompare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCompare;

  @NonNull
  public final View view;

  /**
   * Private, so an instance can come only from bind, which has already null-checked each argument.
   */
  private FragmentServiceDetailInsideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwinklingRefreshLayout allRefressLayout, @NonNull Button btnCompare,
      @NonNull CheckBox cbCompare, @NonNull ImageView ivClose, @NonNull ImageView ivContent,
      @NonNull RecyclerView recyclerViewServiceDetail, @NonNull RelativeLayout rlTitleCompare,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleCompare, @NonNull View view) {
    this.rootView = rootView;
    this.allRefressLayout = allRefressLayout;
    this.btnCompare = btnCompare;
    this.cbCompare = cbCompare;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.recyclerViewServiceDetail = recyclerViewServiceDetail;
    this.rlTitleCompare = rlTitleCompare;
    this.tvTitle = tvTitle;
    this.tvTitleCompare = tvTitleCompare;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceDetailInsideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to build params
    // from, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDetailInsideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens through addView below. With attachToParent true, the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_service_detail_inside, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDetailInsideBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each break jumps past the return to the exception code. Lookups run in field order, so if
    // allRefressLayout and btnCompare are both missing, only allRefressLayout is reported.
    missingId: {
      id = R.id.allRefressLayout;
      TwinklingRefreshLayout allRefressLayout = rootView.findViewById(id);
      if (allRefressLayout == null) {
        break missingId;
      }

      id = R.id.btnCompare;
      Button btnCompare = rootView.findViewById(id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.cbCompare;
      CheckBox cbCompare = rootView.findViewById(id);
      if (cbCompare == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.recyclerViewServiceDetail;
      RecyclerView recyclerViewServiceDetail = rootView.findViewById(id);
      if (recyclerViewServiceDetail == null) {
        break missingId;
      }

      id = R.id.rlTitleCompare;
      RelativeLayout rlTitleCompare = rootView.findViewById(id);
      if (rlTitleCompare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCompare;
      TextView tvTitleCompare = rootView.findViewById(id);
      if (tvTitleCompare == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown here instead.
      return new FragmentServiceDetailInsideBinding((ConstraintLayout) rootView, allRefressLayout,
          btnCompare, cbCompare, ivClose, ivContent, recyclerViewServiceDetail, rlTitleCompare,
          tvTitle, tvTitleCompare, view);
    }
    // Converts the numeric ID into its full resource name, so the message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
