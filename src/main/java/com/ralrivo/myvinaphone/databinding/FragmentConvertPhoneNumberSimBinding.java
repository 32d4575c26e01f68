/*
 * Gives typed access to the views of the fragment_convert_phone_number_sim layout. It holds the
 * same six child view fields and root type as the non-SIM binding beside it, but inflates a
 * different layout resource. The inflate overloads create the tree and hand the root to bind. bind
 * looks the views up by ID and either returns the populated holder or throws a
 * NullPointerException for the first ID it cannot find.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentConvertPhoneNumberSimBinding implements ViewBinding {
  /**
   * Reached only through getRoot. Its type must match the layout's root element, because bind
   * casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final LinearLayout lnNavDoiSo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDoiSo;

  @NonNull
  public final TextView tvSMSContact;

  private FragmentConvertPhoneNumberSimBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull LinearLayout lnNavDoiSo, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDoiSo, @NonNull TextView tvSMSContact) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.lnNavDoiSo = lnNavDoiSo;
    this.recyclerView = recyclerView;
    this.tvDoiSo = tvDoiSo;
    this.tvSMSContact = tvSMSContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConvertPhoneNumberSimBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root has no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertPhoneNumberSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The explicit addView afterwards requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_convert_phone_number_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvertPhoneNumberSimBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // The label lets every lookup share one failure path. After a break, id is the ID that came
    // back null, and only IDs earlier in this order are known to be present.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.lnNavDoiSo;
      LinearLayout lnNavDoiSo = rootView.findViewById(id);
      if (lnNavDoiSo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDoiSo;
      TextView tvDoiSo = rootView.findViewById(id);
      if (tvDoiSo == null) {
        break missingId;
      }

      id = R.id.tvSMSContact;
      TextView tvSMSContact = rootView.findViewById(id);
      if (tvSMSContact == null) {
        break missingId;
      }

      return new FragmentConvertPhoneNumberSimBinding((LinearLayout) rootView, appBarLayout,
          cardViewService, lnNavDoiSo, recyclerView, tvDoiSo, tvSMSContact);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // An ID that has no resource name would throw here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
