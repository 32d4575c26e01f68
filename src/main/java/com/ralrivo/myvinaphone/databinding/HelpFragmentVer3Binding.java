/*
 * Binds the help_fragment_ver3 layout, a RelativeLayout root with a TabLayout and a CustomPager.
 * The inflate overloads inflate the layout, attach it on request and pass it to bind, which
 * resolves lytabTopBtns, then vpContent.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.CustomPager;

public final class HelpFragmentVer3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout lytabTopBtns;

  /**
   * Typed as the app's CustomPager; a view with this ID of another type makes the cast in bind
   * throw ClassCastException.
   */
  @NonNull
  public final CustomPager vpContent;

  private HelpFragmentVer3Binding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout lytabTopBtns, @NonNull CustomPager vpContent) {
    this.rootView = rootView;
    this.lytabTopBtns = lytabTopBtns;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentVer3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFragmentVer3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as this layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.help_fragment_ver3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentVer3Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.lytabTopBtns;
      TabLayout lytabTopBtns = (TabLayout) rootView.findViewById(id);
      if (lytabTopBtns == null) {
        break missingId;
      }

      id = R.id.vpContent;
      CustomPager vpContent = (CustomPager) rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      return new HelpFragmentVer3Binding((RelativeLayout) rootView, lytabTopBtns, vpContent);
    }
    // Reached only when a lookup returned null; id then names that view, for example a message
    // ending in id/vpContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
