/*
 * Gives typed access to the views of the fragment_help_di_dong layout, rooted at a LinearLayout.
 * Inflation through either inflate method always finishes in bind, which can also wrap a root
 * inflated elsewhere. bind fetches twelve child views by ID in field order and constructs the
 * binding only when none is null. The first missing view stops the lookups and produces a
 * NullPointerException carrying its resource name.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;

public final class FragmentHelpDiDongBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; the public child fields are final and set
   * once in the private constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  /**
   * Declared as a LinearLayout here, so the view with this ID in fragment_help_di_dong must be a
   * LinearLayout or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout cardViewService2;

  @NonNull
  public final EditText etPhoneNumber1;

  @NonNull
  public final EditText etPhoneNumber2;

  @NonNull
  public final GridView gridViewDiDong;

  /**
   * Typed as a TextView, so any TextView subclass, including a Button, satisfies this field.
   */
  @NonNull
  public final TextView ivSendRequest;

  @NonNull
  public final LinearLayout lnRequestNumber;

  @NonNull
  public final LinearLayout lnRequestNumberConfirm;

  @NonNull
  public final RelativeLayout rlChatOnline;

  @NonNull
  public final Button tvChatOnline;

  @NonNull
  public final Button tvGoiTongDai;

  private FragmentHelpDiDongBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull LinearLayout cardViewService2, @NonNull EditText etPhoneNumber1,
      @NonNull EditText etPhoneNumber2, @NonNull GridView gridViewDiDong,
      @NonNull TextView ivSendRequest, @NonNull LinearLayout lnRequestNumber,
      @NonNull LinearLayout lnRequestNumberConfirm, @NonNull RelativeLayout rlChatOnline,
      @NonNull Button tvChatOnline, @NonNull Button tvGoiTongDai) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.cardViewService2 = cardViewService2;
    this.etPhoneNumber1 = etPhoneNumber1;
    this.etPhoneNumber2 = etPhoneNumber2;
    this.gridViewDiDong = gridViewDiDong;
    this.ivSendRequest = ivSendRequest;
    this.lnRequestNumber = lnRequestNumber;
    this.lnRequestNumberConfirm = lnRequestNumberConfirm;
    this.rlChatOnline = rlChatOnline;
    this.tvChatOnline = tvChatOnline;
    this.tvGoiTongDai = tvGoiTongDai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to produce layout params, so
   * they are ignored.
   */
  @NonNull
  public static FragmentHelpDiDongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpDiDongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case. Passing parent only shapes the root's layout params, and
    // attachment is done below only when requested.
    View root = inflater.inflate(R.layout.fragment_help_di_dong, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, because addView is called on parent
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from fragment_help_di_dong, and that root must be a LinearLayout.
   * Each lookup stores its ID in id before searching, so a break always leaves the failing ID
   * behind.
   */
  @NonNull
  public static FragmentHelpDiDongBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its ID is then reported.
    int id;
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

      id = R.id.cardViewService2;
      LinearLayout cardViewService2 = rootView.findViewById(id);
      if (cardViewService2 == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber1;
      EditText etPhoneNumber1 = rootView.findViewById(id);
      if (etPhoneNumber1 == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber2;
      EditText etPhoneNumber2 = rootView.findViewById(id);
      if (etPhoneNumber2 == null) {
        break missingId;
      }

      id = R.id.gridViewDiDong;
      GridView gridViewDiDong = rootView.findViewById(id);
      if (gridViewDiDong == null) {
        break missingId;
      }

      id = R.id.ivSendRequest;
      TextView ivSendRequest = rootView.findViewById(id);
      if (ivSendRequest == null) {
        break missingId;
      }

      id = R.id.lnRequestNumber;
      LinearLayout lnRequestNumber = rootView.findViewById(id);
      if (lnRequestNumber == null) {
        break missingId;
      }

      id = R.id.lnRequestNumberConfirm;
      LinearLayout lnRequestNumberConfirm = rootView.findViewById(id);
      if (lnRequestNumberConfirm == null) {
        break missingId;
      }

      id = R.id.rlChatOnline;
      RelativeLayout rlChatOnline = rootView.findViewById(id);
      if (rlChatOnline == null) {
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

      // Reached only if all twelve lookups succeeded; the LinearLayout cast throws
      // ClassCastException for a root of another class.
      return new FragmentHelpDiDongBinding((LinearLayout) rootView, appBarLayout, cardViewService,
          cardViewService2, etPhoneNumber1, etPhoneNumber2, gridViewDiDong, ivSendRequest,
          lnRequestNumber, lnRequestNumberConfirm, rlChatOnline, tvChatOnline, tvGoiTongDai);
    }
    // Example: with gridViewDiDong absent, the five earlier lookups succeed and id stays
    // R.id.gridViewDiDong, so the message names package:id/gridViewDiDong. Later missing views are
    // not reported until this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
