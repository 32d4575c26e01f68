/*
 * Gives typed access to the fragment_manage_account layout, a FrameLayout root over seventeen
 * required child views: four ImageViews, a CardView, a TextView, six LinearLayouts, two
 * RecyclerViews, a RelativeLayout and two ImageButtons. Both inflate overloads inflate the tree
 * without letting the inflater attach it and pass it to bind, which can also be used on a tree
 * inflated elsewhere. bind resolves the children one at a time in a fixed order and builds the
 * binding only when none is missing, so callers can use every field without null checks.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentManageAccountBinding implements ViewBinding {
  /**
   * The only private field; callers reach the root through getRoot, which returns it typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addFiberAccount;

  @NonNull
  public final ImageView addMytvAccount;

  @NonNull
  public final ImageView addVinaAccount;

  @NonNull
  public final ImageView addVnptAccount;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView headerManageDecs;

  @NonNull
  public final LinearLayout llSubSubs;

  @NonNull
  public final LinearLayout lnFacebook;

  @NonNull
  public final LinearLayout lnFastLogin;

  @NonNull
  public final LinearLayout lnGoogle;

  @NonNull
  public final LinearLayout manageAccountFrag;

  /**
   * Two separate RecyclerViews are kept; recyclerView and recyclerViewIsSub have distinct IDs and
   * are resolved independently.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewIsSub;

  /**
   * Typed as LinearLayout; the layout must declare rltToolbar as a LinearLayout or a subclass, or
   * the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rltToolbar;

  @NonNull
  public final RelativeLayout titleManageAccount;

  /**
   * Held as ImageButton, so the lookup in bind requires the view with ID tvFacebook to be an
   * ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton tvFacebook;

  @NonNull
  public final ImageButton tvGoogle;

  private FragmentManageAccountBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addFiberAccount, @NonNull ImageView addMytvAccount,
      @NonNull ImageView addVinaAccount, @NonNull ImageView addVnptAccount,
      @NonNull CardView cardView, @NonNull TextView headerManageDecs,
      @NonNull LinearLayout llSubSubs, @NonNull LinearLayout lnFacebook,
      @NonNull LinearLayout lnFastLogin, @NonNull LinearLayout lnGoogle,
      @NonNull LinearLayout manageAccountFrag, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewIsSub, @NonNull LinearLayout rltToolbar,
      @NonNull RelativeLayout titleManageAccount, @NonNull ImageButton tvFacebook,
      @NonNull ImageButton tvGoogle) {
    this.rootView = rootView;
    this.addFiberAccount = addFiberAccount;
    this.addMytvAccount = addMytvAccount;
    this.addVinaAccount = addVinaAccount;
    this.addVnptAccount = addVnptAccount;
    this.cardView = cardView;
    this.headerManageDecs = headerManageDecs;
    this.llSubSubs = llSubSubs;
    this.lnFacebook = lnFacebook;
    this.lnFastLogin = lnFastLogin;
    this.lnGoogle = lnGoogle;
    this.manageAccountFrag = manageAccountFrag;
    this.recyclerView = recyclerView;
    this.recyclerViewIsSub = recyclerViewIsSub;
    this.rltToolbar = rltToolbar;
    this.titleManageAccount = titleManageAccount;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout's root; when attachToParent
    // is true the root is added with addView afterwards, and a null parent at that point throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_manage_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // Each step stores the ID before looking it up, which is what lets the code after the block
      // report which view was absent.
      id = R.id.add_fiber_account;
      ImageView addFiberAccount = rootView.findViewById(id);
      if (addFiberAccount == null) {
        break missingId;
      }

      id = R.id.add_mytv_account;
      ImageView addMytvAccount = rootView.findViewById(id);
      if (addMytvAccount == null) {
        break missingId;
      }

      id = R.id.add_vina_account;
      ImageView addVinaAccount = rootView.findViewById(id);
      if (addVinaAccount == null) {
        break missingId;
      }

      id = R.id.add_vnpt_account;
      ImageView addVnptAccount = rootView.findViewById(id);
      if (addVnptAccount == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.header_manage_decs;
      TextView headerManageDecs = rootView.findViewById(id);
      if (headerManageDecs == null) {
        break missingId;
      }

      id = R.id.llSubSubs;
      LinearLayout llSubSubs = rootView.findViewById(id);
      if (llSubSubs == null) {
        break missingId;
      }

      id = R.id.lnFacebook;
      LinearLayout lnFacebook = rootView.findViewById(id);
      if (lnFacebook == null) {
        break missingId;
      }

      id = R.id.lnFastLogin;
      LinearLayout lnFastLogin = rootView.findViewById(id);
      if (lnFastLogin == null) {
        break missingId;
      }

      id = R.id.lnGoogle;
      LinearLayout lnGoogle = rootView.findViewById(id);
      if (lnGoogle == null) {
        break missingId;
      }

      id = R.id.manage_account_frag;
      LinearLayout manageAccountFrag = rootView.findViewById(id);
      if (manageAccountFrag == null) {
        break missingId;
      }

      // If every earlier view exists but recyclerView does not, the block exits here with id set
      // to R.id.recyclerView, and the exception message names recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewIsSub;
      RecyclerView recyclerViewIsSub = rootView.findViewById(id);
      if (recyclerViewIsSub == null) {
        break missingId;
      }

      id = R.id.rltToolbar;
      LinearLayout rltToolbar = rootView.findViewById(id);
      if (rltToolbar == null) {
        break missingId;
      }

      id = R.id.titleManageAccount;
      RelativeLayout titleManageAccount = rootView.findViewById(id);
      if (titleManageAccount == null) {
        break missingId;
      }

      id = R.id.tvFacebook;
      ImageButton tvFacebook = rootView.findViewById(id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tvGoogle;
      ImageButton tvGoogle = rootView.findViewById(id);
      if (tvGoogle == null) {
        break missingId;
      }

      // Only reachable once all seventeen lookups returned non-null; the root cast assumes a
      // FrameLayout and throws ClassCastException otherwise.
      return new FragmentManageAccountBinding((FrameLayout) rootView, addFiberAccount,
          addMytvAccount, addVinaAccount, addVnptAccount, cardView, headerManageDecs, llSubSubs,
          lnFacebook, lnFastLogin, lnGoogle, manageAccountFrag, recyclerView, recyclerViewIsSub,
          rltToolbar, titleManageAccount, tvFacebook, tvGoogle);
    }
    // getResourceName turns the stored numeric ID into its resource name so the exception shows
    // which view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException carrying that name, not as a null return,
    // so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
