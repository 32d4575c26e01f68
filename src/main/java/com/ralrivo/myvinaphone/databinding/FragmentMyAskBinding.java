/*
 * Gives typed access to eight views of a layout whose root is a FrameLayout, including an
 * AutoCompleteTextView, an ExpandableListView and a SwipeRefreshLayout. inflate builds the tree,
 * attaches it only on request, and always passes the inflated root to bind. bind finds each view
 * by ID in a fixed order; the first ID that finds nothing is reported by name in a
 * NullPointerException. Otherwise it returns an instance whose final fields hold the found views,
 * with getRoot returning the FrameLayout.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

/**
 * Unlike a LinearLayout-rooted binding, getRoot returns a FrameLayout here, so code that relies on
 * the root's concrete type must match.
 */
public final class FragmentMyAskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btAsk;

  @NonNull
  public final CardView cvFAQ;

  @NonNull
  public final AutoCompleteTextView etSeach;

  @NonNull
  public final RelativeLayout groupBtnAction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lnCauHoiTDN;

  @NonNull
  public final ExpandableListView lvFAQ;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshSupport;

  /**
   * Private so that bind is the only path to an instance. Its argument order must follow bind's
   * call exactly.
   */
  private FragmentMyAskBinding(@NonNull FrameLayout rootView, @NonNull Button btAsk,
      @NonNull CardView cvFAQ, @NonNull AutoCompleteTextView etSeach,
      @NonNull RelativeLayout groupBtnAction, @NonNull ImageView ivBack,
      @NonNull LinearLayout lnCauHoiTDN, @NonNull ExpandableListView lvFAQ,
      @NonNull SwipeRefreshLayout swipeRefreshSupport) {
    this.rootView = rootView;
    this.btAsk = btAsk;
    this.cvFAQ = cvFAQ;
    this.etSeach = etSeach;
    this.groupBtnAction = groupBtnAction;
    this.ivBack = ivBack;
    this.lnCauHoiTDN = lnCauHoiTDN;
    this.lvFAQ = lvFAQ;
    this.swipeRefreshSupport = swipeRefreshSupport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller places the returned root.
   */
  @NonNull
  public static FragmentMyAskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-based LayoutParams without attaching it, so
    // root is the inflated view itself.
    View root = inflater.inflate(R.layout.fragment_my_ask, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAskBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and lands on the exception code below.
    missingId: {
      id = R.id.btAsk;
      Button btAsk = rootView.findViewById(id);
      if (btAsk == null) {
        break missingId;
      }

      id = R.id.cvFAQ;
      CardView cvFAQ = rootView.findViewById(id);
      if (cvFAQ == null) {
        break missingId;
      }

      id = R.id.etSeach;
      AutoCompleteTextView etSeach = rootView.findViewById(id);
      if (etSeach == null) {
        break missingId;
      }

      // The resource ID is in snake case while the field is in camel case. Renaming the ID in the
      // layout means changing this lookup as well as the field.
      id = R.id.group_btn_action;
      RelativeLayout groupBtnAction = rootView.findViewById(id);
      if (groupBtnAction == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lnCauHoiTDN;
      LinearLayout lnCauHoiTDN = rootView.findViewById(id);
      if (lnCauHoiTDN == null) {
        break missingId;
      }

      id = R.id.lvFAQ;
      ExpandableListView lvFAQ = rootView.findViewById(id);
      if (lvFAQ == null) {
        break missingId;
      }

      // Same snake-case to camel-case mapping as group_btn_action above.
      id = R.id.swipe_refresh_support;
      SwipeRefreshLayout swipeRefreshSupport = rootView.findViewById(id);
      if (swipeRefreshSupport == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root type throws ClassCastException even when all
      // eight children were found.
      return new FragmentMyAskBinding((FrameLayout) rootView, btAsk, cvFAQ, etSeach, groupBtnAction,
          ivBack, lnCauHoiTDN, lvFAQ, swipeRefreshSupport);
    }
    // id still holds the ID of the first failed lookup, which is turned into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
