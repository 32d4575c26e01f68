/*
 * Binds item_datapackage_compare: a RelativeLayout root holding the ltItem LinearLayout and three
 * required TextViews. The inflate overloads inflate the layout, attach it if asked, and hand the
 * root to bind. bind resolves the four children and stores them through the private constructor. A
 * binding exists only when every child was found, so its fields are never null.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemDatapackageCompareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ltItem;

  @NonNull
  public final TextView tvLeftItem;

  @NonNull
  public final TextView tvRightItem;

  @NonNull
  public final TextView tvTitle;

  private ItemDatapackageCompareBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ltItem, @NonNull TextView tvLeftItem, @NonNull TextView tvRightItem,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ltItem = ltItem;
    this.tvLeftItem = tvLeftItem;
    this.tvRightItem = tvRightItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root without a parent and without parent-derived layout params.
   */
  @NonNull
  public static ItemDatapackageCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; addView then places the root as the
   * parent's last child.
   */
  @NonNull
  public static ItemDatapackageCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_datapackage_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ltItem and then the three TextViews, breaking out at the first null. The
   * RelativeLayout cast comes only after all four are found, so a wrong root type shows up as
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ItemDatapackageCompareBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ltItem;
      LinearLayout ltItem = rootView.findViewById(id);
      if (ltItem == null) {
        break missingId;
      }

      id = R.id.tvLeftItem;
      TextView tvLeftItem = rootView.findViewById(id);
      if (tvLeftItem == null) {
        break missingId;
      }

      id = R.id.tvRightItem;
      TextView tvRightItem = rootView.findViewById(id);
      if (tvRightItem == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDatapackageCompareBinding((RelativeLayout) rootView, ltItem, tvLeftItem,
          tvRightItem, tvTitle);
    }
    // Example: if tvRightItem is absent, id is R.id.tvRightItem here, tvTitle is never looked up,
    // and the exception names tvRightItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
