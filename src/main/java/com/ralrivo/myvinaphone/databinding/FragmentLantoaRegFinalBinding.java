/*
 * Gives typed access to the views of the fragment_lantoa_reg_final layout, so callers need no
 * lookups of their own. Both inflate overloads inflate the layout and then hand the root to bind.
 * A caller that already has an inflated root can call bind directly. bind finds each required view
 * by id under the root and returns an instance only when all six are present; otherwise it throws
 * a NullPointerException that names the first missing id.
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

public final class FragmentLantoaRegFinalBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to RelativeLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button lantoBackHome;

  @NonNull
  public final Button lantoOther;

  @NonNull
  public final Button lantoaKetquaBtn;

  @NonNull
  public final TextView successMsg;

  /**
   * Found under the id toolbar and typed as a LinearLayout, not as a toolbar widget class.
   */
  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private, so bind is the only way to build an instance, and it passes views only after checking
   * each one for null.
   */
  private FragmentLantoaRegFinalBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button lantoBackHome,
      @NonNull Button lantoOther, @NonNull Button lantoaKetquaBtn, @NonNull TextView successMsg,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.lantoBackHome = lantoBackHome;
    this.lantoOther = lantoOther;
    this.lantoaKetquaBtn = lantoaKetquaBtn;
    this.successMsg = successMsg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLantoaRegFinalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied, and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLantoaRegFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested; the parent then only
    // supplies layout params, and the attach is done in the next step.
    View root = inflater.inflate(R.layout.fragment_lantoa_reg_final, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLantoaRegFinalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.lanto_back_home;
      Button lantoBackHome = rootView.findViewById(id);
      if (lantoBackHome == null) {
        break missingId;
      }

      id = R.id.lanto_other;
      Button lantoOther = rootView.findViewById(id);
      if (lantoOther == null) {
        break missingId;
      }

      id = R.id.lantoa_ketqua_btn;
      Button lantoaKetquaBtn = rootView.findViewById(id);
      if (lantoaKetquaBtn == null) {
        break missingId;
      }

      id = R.id.success_msg;
      TextView successMsg = rootView.findViewById(id);
      if (successMsg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new FragmentLantoaRegFinalBinding((RelativeLayout) rootView, appBarLayout,
          lantoBackHome, lantoOther, lantoaKetquaBtn, successMsg, toolbar);
    }
    // Turns the numeric id of the first missing view into its full resource name; a missing
    // success_msg view, for example, gives a name ending in id/success_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
