/*
 * Gives typed access to the views of the fragment_homebundle_homecombo_register layout, so callers
 * do not repeat findViewById lookups. Both inflate methods build the view tree from that layout
 * and pass it to bind. bind looks up ten required children by id in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws, naming the first id it could not
 * find. The root passed to bind is kept as a ConstraintLayout and returned by getRoot.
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
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.tkrefreshlayout.TwinklingRefreshLayout;

public final class FragmentHomebundleHomecomboRegisterBinding implements ViewBinding {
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
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitleCompare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCompare;

  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, which guarantees that every argument was found
   * in the same tree as rootView.
   */
  private FragmentHomebundleHomecomboRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwinklingRefreshLayout allRefressLayout, @NonNull Button btnCompare,
      @NonNull CheckBox cbCompare, @NonNull ImageView ivClose, @NonNull ImageView ivContent,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTitleCompare,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleCompare, @NonNull View view) {
    this.rootView = rootView;
    this.allRefressLayout = allRefressLayout;
    this.btnCompare = btnCompare;
    this.cbCompare = cbCompare;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.recyclerView = recyclerView;
    this.rlTitleCompare = rlTitleCompare;
    this.tvTitle = tvTitle;
    this.tvTitleCompare = tvTitleCompare;
    this.view = view;
  }

  @Override
  @UiThread
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a
   * container itself.
   */
  @NonNull
  @UiThread
  public static FragmentHomebundleHomecomboRegisterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @UiThread
  public static FragmentHomebundleHomecomboRegisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; the parent is still
    // passed so it can supply layout params. Attaching happens below as a separate step.
    View root = inflater.inflate(R.layout.fragment_homebundle_homecombo_register, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root fails only if the layout resource lacks one of the ten
    // ids.
    return bind(root);
  }

  @NonNull
  public static FragmentHomebundleHomecomboRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error below,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.allRefressLayout;
      TwinklingRefreshLayout allRefressLayout = rootView.findViewById(R.id.allRefressLayout);
      if (allRefressLayout == null) {
        break missingId;
      }

      id = R.id.btnCompare;
      Button btnCompare = rootView.findViewById(R.id.btnCompare);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.cbCompare;
      CheckBox cbCompare = rootView.findViewById(R.id.cbCompare);
      if (cbCompare == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = rootView.findViewById(R.id.ivContent);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlTitleCompare;
      RelativeLayout rlTitleCompare = rootView.findViewById(R.id.rlTitleCompare);
      if (rlTitleCompare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCompare;
      TextView tvTitleCompare = rootView.findViewById(R.id.tvTitleCompare);
      if (tvTitleCompare == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the root of the given view is a ConstraintLayout; any other root type
      // throws ClassCastException here, even when all ids were found.
      return new FragmentHomebundleHomecomboRegisterBinding((ConstraintLayout) rootView,
          allRefressLayout, btnCompare, cbCompare, ivClose, ivContent, recyclerView,
          rlTitleCompare, tvTitle, tvTitleCompare, view);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
