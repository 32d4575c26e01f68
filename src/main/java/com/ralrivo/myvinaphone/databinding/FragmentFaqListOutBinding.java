/*
 * Binds the views of the fragment_faq_list_out layout: three buttons, a card, an auto-complete
 * search field, a button group, two linear layouts, an expandable list, a swipe-refresh container
 * and a toolbar, under a FrameLayout root. It shares most IDs with FragmentFaqListBinding but has
 * a toolbar instead of a back image, and treats etSeach as an AutoCompleteTextView. The inflate
 * overloads inflate the layout and delegate to bind. bind checks the eleven children in order and
 * throws, naming the first missing ID, unless all are present.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentFaqListOutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btAsk;

  @NonNull
  public final Button btAsk1;

  @NonNull
  public final Button btnMyAsk;

  @NonNull
  public final CardView cvFAQ;

  /**
   * The etSeach ID resolves to an AutoCompleteTextView here, unlike the SearchView in
   * FragmentFaqListBinding, so code using this field must not assume SearchView methods.
   */
  @NonNull
  public final AutoCompleteTextView etSeach;

  @NonNull
  public final RelativeLayout groupBtnAction;

  @NonNull
  public final LinearLayout lnCauHoiSDN;

  @NonNull
  public final LinearLayout lnCauHoiTDN;

  @NonNull
  public final ExpandableListView lvFAQ;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshSupport;

  /**
   * The toolbar is required; a layout lacking R.id.toolbar makes bind throw rather than leave this
   * field null.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentFaqListOutBinding(@NonNull FrameLayout rootView, @NonNull Button btAsk,
      @NonNull Button btAsk1, @NonNull Button btnMyAsk, @NonNull CardView cvFAQ,
      @NonNull AutoCompleteTextView etSeach, @NonNull RelativeLayout groupBtnAction,
      @NonNull LinearLayout lnCauHoiSDN, @NonNull LinearLayout lnCauHoiTDN,
      @NonNull ExpandableListView lvFAQ, @NonNull SwipeRefreshLayout swipeRefreshSupport,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btAsk = btAsk;
    this.btAsk1 = btAsk1;
    this.btnMyAsk = btnMyAsk;
    this.cvFAQ = cvFAQ;
    this.etSeach = etSeach;
    this.groupBtnAction = groupBtnAction;
    this.lnCauHoiSDN = lnCauHoiSDN;
    this.lnCauHoiTDN = lnCauHoiTDN;
    this.lvFAQ = lvFAQ;
    this.swipeRefreshSupport = swipeRefreshSupport;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqListOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqListOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent is used for layout parameters only, and the
    // optional addView attaches afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_faq_list_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqListOutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a null result breaks out of the block, id
    // still holds the ID that failed. For instance, if only the toolbar is missing, all ten
    // earlier views resolve and id is R.id.toolbar.
    missingId: {
      id = R.id.btAsk;
      Button btAsk = rootView.findViewById(R.id.btAsk);
      if (btAsk == null) {
        break missingId;
      }

      id = R.id.btAsk1;
      Button btAsk1 = rootView.findViewById(R.id.btAsk1);
      if (btAsk1 == null) {
        break missingId;
      }

      id = R.id.btnMyAsk;
      Button btnMyAsk = rootView.findViewById(R.id.btnMyAsk);
      if (btnMyAsk == null) {
        break missingId;
      }

      id = R.id.cvFAQ;
      CardView cvFAQ = rootView.findViewById(R.id.cvFAQ);
      if (cvFAQ == null) {
        break missingId;
      }

      id = R.id.etSeach;
      AutoCompleteTextView etSeach = rootView.findViewById(R.id.etSeach);
      if (etSeach == null) {
        break missingId;
      }

      id = R.id.group_btn_action;
      RelativeLayout groupBtnAction = rootView.findViewById(R.id.group_btn_action);
      if (groupBtnAction == null) {
        break missingId;
      }

      id = R.id.lnCauHoiSDN;
      LinearLayout lnCauHoiSDN = rootView.findViewById(R.id.lnCauHoiSDN);
      if (lnCauHoiSDN == null) {
        break missingId;
      }

      id = R.id.lnCauHoiTDN;
      LinearLayout lnCauHoiTDN = rootView.findViewById(R.id.lnCauHoiTDN);
      if (lnCauHoiTDN == null) {
        break missingId;
      }

      id = R.id.lvFAQ;
      ExpandableListView lvFAQ = rootView.findViewById(R.id.lvFAQ);
      if (lvFAQ == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_support;
      SwipeRefreshLayout swipeRefreshSupport = rootView.findViewById(R.id.swipe_refresh_support);
      if (swipeRefreshSupport == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when no lookup failed. The cast to FrameLayout fails with ClassCastException if
      // the layout root is another view type.
      return new FragmentFaqListOutBinding((FrameLayout) rootView, btAsk, btAsk1, btnMyAsk, cvFAQ,
          etSeach, groupBtnAction, lnCauHoiSDN, lnCauHoiTDN, lvFAQ, swipeRefreshSupport, toolbar);
    }
    // The resource name replaces the raw integer ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
