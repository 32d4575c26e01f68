/*
 * Binds a chart entry of the home combo bundle: two text views and two plain views, viewBackground
 * and viewData, inside a ConstraintLayout root. Callers inflate through either overload or bind an
 * existing view. bind must find all four children by id, in field order, before it constructs the
 * binding. Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class ItemHomebundleHomecomboChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewBackground and viewData are typed as View, so only View members are reachable without a
   * cast.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewData;

  private ItemHomebundleHomecomboChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View viewBackground,
      @NonNull View viewData) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
    this.viewData = viewData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomebundleHomecomboChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomebundleHomecomboChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned is always the item view; adding it to parent happens below only when
    // asked.
    View root = inflater.inflate(R.layout.item_homebundle_homecombo_chart, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomebundleHomecomboChartBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its resource name.
    int id;
    // Lookups run tvContent, tvTitle, viewBackground, viewData, and stop at the first absent one.
    missingId: {
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        id = R.id.tvContent;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }
      // A plain View lookup accepts any view type with this id.
      View viewBackground = rootView.findViewById(R.id.viewBackground);
      if (viewBackground == null) {
        id = R.id.viewBackground;
        break missingId;
      }
      View viewData = rootView.findViewById(R.id.viewData);
      if (viewData == null) {
        id = R.id.viewData;
        break missingId;
      }
      // Needs a ConstraintLayout root for the cast to succeed.
      return new ItemHomebundleHomecomboChartBinding((ConstraintLayout) rootView, tvContent,
          tvTitle, viewBackground, viewData);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
