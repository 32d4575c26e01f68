/*
 * Finds the views of the comparison layout by id once and keeps them in final fields, so callers
 * reach them without further findViewById calls. The inflate methods inflate the layout and pass
 * the root to bind. bind either finds every required view or throws, naming the first id it could
 * not find. The constructor is private, so bind is the only way to create an instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ralrivo.myvinaphone.R;

/**
 * Holds the views of R.layout.fragment_datapackage_compare_new: two packages side by side (names, register buttons), the comparison rows and the close button.
 */
public final class FragmentDatapackageCompareNewBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a layout with a root of another type fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeftRegister;

  @NonNull
  public final Button btnRightRegister;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLeftItem;

  @NonNull
  public final TextView tvRightItem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so no field is null.
   */
  private FragmentDatapackageCompareNewBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeftRegister, @NonNull Button btnRightRegister, @NonNull ImageView ivClose, @NonNull ImageView ivContent, @NonNull RecyclerView recyclerView, @NonNull TextView tvLeftItem, @NonNull TextView tvRightItem, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeftRegister = btnLeftRegister;
    this.btnRightRegister = btnRightRegister;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.recyclerView = recyclerView;
    this.tvLeftItem = tvLeftItem;
    this.tvRightItem = tvRightItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatapackageCompareNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatapackageCompareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, so the parent only supplies layout params;
    // the view is added by hand below when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_datapackage_compare_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatapackageCompareNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break the id still names the view that was
    // missing. Example: if the layout has no ivClose, the first two lookups pass, the third
    // breaks, and the exception names ivClose.
    missingId: {
      id = R.id.btnLeftRegister;
      Button btnLeftRegister = (Button) rootView.findViewById(id);
      if (btnLeftRegister == null) {
        break missingId;
      }

      id = R.id.btnRightRegister;
      Button btnRightRegister = (Button) rootView.findViewById(id);
      if (btnRightRegister == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = (ImageView) rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvLeftItem;
      TextView tvLeftItem = (TextView) rootView.findViewById(id);
      if (tvLeftItem == null) {
        break missingId;
      }

      id = R.id.tvRightItem;
      TextView tvRightItem = (TextView) rootView.findViewById(id);
      if (tvRightItem == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDatapackageCompareNewBinding((LinearLayout) rootView, btnLeftRegister, btnRightRegister, ivClose, ivContent, recyclerView, tvLeftItem, tvRightItem, tvTitle);
    }
    // getResourceName returns the full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
