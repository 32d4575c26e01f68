/*
 * Binds the toolbar_layout_search layout. Its RelativeLayout root holds a search EditText, two
 * ImageViews, a nested RelativeLayout, an AppCompat Toolbar and a title TextView. The inflate
 * overloads create the layout and delegate to bind. bind resolves the six children by id in order
 * and builds the binding only when all of them are present; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ToolbarLayoutSearchBinding implements ViewBinding {
  /**
   * The root handed to bind; getRoot exposes it so callers can place the whole toolbar in their
   * hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlMenuToolbar;

  /**
   * Typed as the AppCompat Toolbar, so the assignment in bind fails with ClassCastException if the
   * layout uses the framework Toolbar class instead.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitleToolbar;

  private ToolbarLayoutSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout rlMenuToolbar, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitleToolbar) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.rlMenuToolbar = rlMenuToolbar;
    this.toolbar = toolbar;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true it is added with addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order edtSearch, ivBack, ivSearch, rlMenuToolbar, toolbar, tvTitleToolbar decides
   * which id is reported when several are absent, because only the first one is named.
   */
  @NonNull
  public static ToolbarLayoutSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rlMenuToolbar;
      RelativeLayout rlMenuToolbar = rootView.findViewById(id);
      if (rlMenuToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitleToolbar;
      TextView tvTitleToolbar = rootView.findViewById(id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the RelativeLayout cast fails if the layout's
      // root type changes.
      return new ToolbarLayoutSearchBinding((RelativeLayout) rootView, edtSearch, ivBack, ivSearch,
          rlMenuToolbar, toolbar, tvTitleToolbar);
    }
    // Converts the stored id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
