/*
 * Gives typed access to the four required views of the fragment_lantoa_rule layout plus its root.
 * The inflate overloads inflate the layout and finish in bind, which looks up each view by id
 * under the root. bind returns an instance only when every view exists and throws a
 * NullPointerException naming the first missing id otherwise.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentLantoaRuleBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to RelativeLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button lantoaInviteBtn;

  @NonNull
  public final TextView lantoaRuleTv;

  /**
   * Typed as a LinearLayout, although it is found under the id toolbar.
   */
  @NonNull
  public final LinearLayout toolbar;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private FragmentLantoaRuleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button lantoaInviteBtn,
      @NonNull TextView lantoaRuleTv, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.lantoaInviteBtn = lantoaInviteBtn;
    this.lantoaRuleTv = lantoaRuleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLantoaRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not applied, and attaching it to a
    // hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLantoaRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching is handled separately below, so the parent only shapes
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_lantoa_rule, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides the message: if both lantoa_rule_tv and toolbar are missing,
   * only lantoa_rule_tv is reported, because it is checked first.
   */
  @NonNull
  public static FragmentLantoaRuleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.lantoa_invite_btn;
      Button lantoaInviteBtn = rootView.findViewById(id);
      if (lantoaInviteBtn == null) {
        break missingId;
      }

      id = R.id.lantoa_rule_tv;
      TextView lantoaRuleTv = rootView.findViewById(id);
      if (lantoaRuleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLantoaRuleBinding((RelativeLayout) rootView, appBarLayout,
          lantoaInviteBtn, lantoaRuleTv, toolbar);
    }
    // Gives the resource name, not the raw number, so the message reads as the id written in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
