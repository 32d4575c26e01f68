/*
 * Binds the views of the fragment_faq_list layout to typed fields: three buttons, a card, a search
 * view, a button group, a back image, two linear layouts, an expandable list and a swipe-refresh
 * container, all under a FrameLayout root. Both inflate overloads funnel into bind. bind resolves
 * the eleven children in a fixed order and builds the binding only if every one is found.
 * Otherwise it throws a NullPointerException naming the first ID that could not be resolved. The
 * binding holds the views it received and performs no further lookups after construction.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentFaqListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btAsk and btAsk1 are looked up under two separate IDs, so they are distinct views that can be
   * wired independently.
   */
  @NonNull
  public final Button btAsk;

  @NonNull
  public final Button btAsk1;

  @NonNull
  public final Button btnMyAsk;

  @NonNull
  public final CardView cvFAQ;

  /**
   * In this layout the etSeach ID is a SearchView. The same ID is bound as an AutoCompleteTextView
   * in FragmentFaqListOutBinding and as an EditText in FragmentFaqSearchBinding, so its type
   * depends on which layout was inflated.
   */
  @NonNull
  public final SearchView etSeach;

  @NonNull
  public final RelativeLayout groupBtnAction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lnCauHoiSDN;

  @NonNull
  public final LinearLayout lnCauHoiTDN;

  @NonNull
  public final ExpandableListView lvFAQ;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshSupport;

  private FragmentFaqListBinding(@NonNull FrameLayout rootView, @NonNull Button btAsk,
      @NonNull Button btAsk1, @NonNull Button btnMyAsk, @NonNull CardView cvFAQ,
      @NonNull SearchView etSeach, @NonNull RelativeLayout groupBtnAction,
      @NonNull ImageView ivBack, @NonNull LinearLayout lnCauHoiSDN,
      @NonNull LinearLayout lnCauHoiTDN, @NonNull ExpandableListView lvFAQ,
      @NonNull SwipeRefreshLayout swipeRefreshSupport) {
    this.rootView = rootView;
    this.btAsk = btAsk;
    this.btAsk1 = btAsk1;
    this.btnMyAsk = btnMyAsk;
    this.cvFAQ = cvFAQ;
    this.etSeach = etSeach;
    this.groupBtnAction = groupBtnAction;
    this.ivBack = ivBack;
    this.lnCauHoiSDN = lnCauHoiSDN;
    this.lnCauHoiTDN = lnCauHoiTDN;
    this.lvFAQ = lvFAQ;
    this.swipeRefreshSupport = swipeRefreshSupport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching is done by the
    // addView below. A null parent with attachToParent true is therefore not allowed.
    View root = inflater.inflate(R.layout.fragment_faq_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, then breaks out on null. The code after the block
    // therefore reports exactly the first missing view, and lookups after it are skipped.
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
      SearchView etSeach = rootView.findViewById(R.id.etSeach);
      if (etSeach == null) {
        break missingId;
      }

      // The resource ID uses underscores (group_btn_action) while the field uses camel case;
      // changing the layout ID requires changing this lookup.
      id = R.id.group_btn_action;
      RelativeLayout groupBtnAction = rootView.findViewById(R.id.group_btn_action);
      if (groupBtnAction == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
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

      // As with group_btn_action, the field name is derived from the underscored ID
      // swipe_refresh_support.
      id = R.id.swipe_refresh_support;
      SwipeRefreshLayout swipeRefreshSupport = rootView.findViewById(R.id.swipe_refresh_support);
      if (swipeRefreshSupport == null) {
        break missingId;
      }

      // Only reached after all eleven lookups returned non-null. The cast requires the root of the
      // layout to be a FrameLayout.
      return new FragmentFaqListBinding((FrameLayout) rootView, btAsk, btAsk1, btnMyAsk, cvFAQ,
          etSeach, groupBtnAction, ivBack, lnCauHoiSDN, lnCauHoiTDN, lvFAQ, swipeRefreshSupport);
    }
    // getResourceName gives the full name behind the numeric ID, making the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
