/*
 * Gives typed access to the views of the fragment_help layout, whose root is a LinearLayout.
 * Callers either inflate the layout with one of the two inflate methods, both of which end in
 * bind, or pass an already inflated root straight to bind. bind looks up fourteen child views by
 * ID, in the same order as the fields, and builds the object only when every one is found.
 * Otherwise it throws NullPointerException naming the first ID it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentHelpBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned only through getRoot; every child reference is a public
   * final field assigned once in the private constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final CardView cardViewService2;

  @NonNull
  public final LinearLayout expand;

  @NonNull
  public final LinearLayout expandCD;

  @NonNull
  public final LinearLayout expandHomeBundle;

  @NonNull
  public final LinearLayout expandHomeTV;

  @NonNull
  public final LinearLayout expandIT;

  @NonNull
  public final LinearLayout expandMytv;

  @NonNull
  public final RelativeLayout rlChatOnline;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final Button tvChatOnline;

  @NonNull
  public final Button tvGoiTongDai;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking that
   * it is not null.
   */
  private FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewService,
      @NonNull CardView cardViewService2, @NonNull LinearLayout expand,
      @NonNull LinearLayout expandCD, @NonNull LinearLayout expandHomeBundle,
      @NonNull LinearLayout expandHomeTV, @NonNull LinearLayout expandIT,
      @NonNull LinearLayout expandMytv, @NonNull RelativeLayout rlChatOnline, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull Button tvChatOnline,
      @NonNull Button tvGoiTongDai) {
    this.rootView = rootView;
    this.cardViewService = cardViewService;
    this.cardViewService2 = cardViewService2;
    this.expand = expand;
    this.expandCD = expandCD;
    this.expandHomeBundle = expandHomeBundle;
    this.expandHomeTV = expandHomeTV;
    this.expandIT = expandIT;
    this.expandMytv = expandMytv;
    this.rlChatOnline = rlChatOnline;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvChatOnline = tvChatOnline;
    this.tvGoiTongDai = tvGoiTongDai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the root are ignored because there is no
   * container to build layout params from.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params of the
    // right type for the root, and the view is attached by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated and requires it to be the LinearLayout root of
   * fragment_help.
   */
  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its ID is then reported.
    int id;
    missingId: {
      id = R.id.cardViewService;
      // findViewById searches rootView and all its descendants. Assigning its generic result to a
      // CardView local means a view of another class under this ID throws ClassCastException here
      // instead of yielding null.
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.cardViewService2;
      CardView cardViewService2 = rootView.findViewById(id);
      if (cardViewService2 == null) {
        break missingId;
      }

      id = R.id.expand;
      LinearLayout expand = rootView.findViewById(id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.expandCD;
      LinearLayout expandCD = rootView.findViewById(id);
      if (expandCD == null) {
        break missingId;
      }

      id = R.id.expandHomeBundle;
      LinearLayout expandHomeBundle = rootView.findViewById(id);
      if (expandHomeBundle == null) {
        break missingId;
      }

      id = R.id.expandHomeTV;
      LinearLayout expandHomeTV = rootView.findViewById(id);
      if (expandHomeTV == null) {
        break missingId;
      }

      id = R.id.expandIT;
      LinearLayout expandIT = rootView.findViewById(id);
      if (expandIT == null) {
        break missingId;
      }

      id = R.id.expandMytv;
      LinearLayout expandMytv = rootView.findViewById(id);
      if (expandMytv == null) {
        break missingId;
      }

      id = R.id.rlChatOnline;
      RelativeLayout rlChatOnline = rootView.findViewById(id);
      if (rlChatOnline == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvChatOnline;
      Button tvChatOnline = rootView.findViewById(id);
      if (tvChatOnline == null) {
        break missingId;
      }

      id = R.id.tvGoiTongDai;
      Button tvGoiTongDai = rootView.findViewById(id);
      if (tvGoiTongDai == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new FragmentHelpBinding((LinearLayout) rootView, cardViewService, cardViewService2,
          expand, expandCD, expandHomeBundle, expandHomeTV, expandIT, expandMytv, rlChatOnline,
          tv1, tv2, tv3, tvChatOnline, tvGoiTongDai);
    }
    // Example: if only tv2 is absent, id still holds R.id.tv2 at the break, so the message ends
    // with a name of the form package:id/tv2. With several absent views only the earliest in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
