/*
 * Gives typed access to the views of the fragment_help_co_dinh layout, whose root is a
 * LinearLayout. The two inflate methods build the view tree and hand it to bind, and bind can also
 * be called directly on a root inflated elsewhere. bind resolves sixteen child views by ID,
 * including an AppBarLayout, a GridView and an InstantAutoComplete field. The object exists only
 * if every lookup returns a view; the first one that comes back null ends the method with a
 * NullPointerException that names it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class FragmentHelpCoDinhBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; all child references below are set once by the private
   * constructor and never reassigned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  /**
   * In this layout this ID is a LinearLayout, unlike the CardView of the same ID in
   * FragmentHelpBinding, so the declared type must match the view class in fragment_help_co_dinh.
   */
  @NonNull
  public final LinearLayout cardViewService2;

  @NonNull
  public final EditText etCoDinh;

  /**
   * Typed as the app's InstantAutoComplete class, so the view under this ID must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final InstantAutoComplete etNhapTinhCD;

  @NonNull
  public final EditText etPhoneNumber1CD;

  @NonNull
  public final EditText etPhoneNumber2CD;

  @NonNull
  public final FrameLayout expandL;

  @NonNull
  public final GridView gridViewCoDinh;

  /**
   * Declared as a TextView, so the layout view under this ID may be a TextView or any subclass,
   * such as a Button.
   */
  @NonNull
  public final TextView ivSendRequestCD;

  @NonNull
  public final LinearLayout lnRequestNumberCD;

  @NonNull
  public final LinearLayout lnRequestNumberConfirmCD;

  @NonNull
  public final RelativeLayout rlChatOnline;

  @NonNull
  public final Button tvChatOnline;

  @NonNull
  public final Button tvGoiTongDai;

  @NonNull
  public final TextView tvNoiDungYeuCau;

  private FragmentHelpCoDinhBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService,
      @NonNull LinearLayout cardViewService2, @NonNull EditText etCoDinh,
      @NonNull InstantAutoComplete etNhapTinhCD, @NonNull EditText etPhoneNumber1CD,
      @NonNull EditText etPhoneNumber2CD, @NonNull FrameLayout expandL,
      @NonNull GridView gridViewCoDinh, @NonNull TextView ivSendRequestCD,
      @NonNull LinearLayout lnRequestNumberCD, @NonNull LinearLayout lnRequestNumberConfirmCD,
      @NonNull RelativeLayout rlChatOnline, @NonNull Button tvChatOnline,
      @NonNull Button tvGoiTongDai, @NonNull TextView tvNoiDungYeuCau) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.cardViewService2 = cardViewService2;
    this.etCoDinh = etCoDinh;
    this.etNhapTinhCD = etNhapTinhCD;
    this.etPhoneNumber1CD = etPhoneNumber1CD;
    this.etPhoneNumber2CD = etPhoneNumber2CD;
    this.expandL = expandL;
    this.gridViewCoDinh = gridViewCoDinh;
    this.ivSendRequestCD = ivSendRequestCD;
    this.lnRequestNumberCD = lnRequestNumberCD;
    this.lnRequestNumberConfirmCD = lnRequestNumberConfirmCD;
    this.rlChatOnline = rlChatOnline;
    this.tvChatOnline = tvChatOnline;
    this.tvGoiTongDai = tvGoiTongDai;
    this.tvNoiDungYeuCau = tvNoiDungYeuCau;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment; the root's layout_ attributes are
   * then dropped because no container supplies layout params.
   */
  @NonNull
  public static FragmentHelpCoDinhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpCoDinhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A parent, when given, is used only to create
    // matching layout params for the root.
    View root = inflater.inflate(R.layout.fragment_help_co_dinh, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers must pass a container
      // whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the LinearLayout root of fragment_help_co_dinh. The lookups run in field order, and
   * each null result breaks out with id already set to the ID that failed.
   */
  @NonNull
  public static FragmentHelpCoDinhBinding bind(@NonNull View rootView) {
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

      id = R.id.etCoDinh;
      EditText etCoDinh = rootView.findViewById(id);
      if (etCoDinh == null) {
        break missingId;
      }

      id = R.id.etNhapTinhCD;
      // The generic findViewById result is cast to InstantAutoComplete on assignment, so a plain
      // view of another class under this ID throws ClassCastException rather than reaching the
      // null check.
      InstantAutoComplete etNhapTinhCD = rootView.findViewById(id);
      if (etNhapTinhCD == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber1CD;
      EditText etPhoneNumber1CD = rootView.findViewById(id);
      if (etPhoneNumber1CD == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber2CD;
      EditText etPhoneNumber2CD = rootView.findViewById(id);
      if (etPhoneNumber2CD == null) {
        break missingId;
      }

      id = R.id.expandL;
      FrameLayout expandL = rootView.findViewById(id);
      if (expandL == null) {
        break missingId;
      }

      id = R.id.gridViewCoDinh;
      GridView gridViewCoDinh = rootView.findViewById(id);
      if (gridViewCoDinh == null) {
        break missingId;
      }

      id = R.id.ivSendRequestCD;
      TextView ivSendRequestCD = rootView.findViewById(id);
      if (ivSendRequestCD == null) {
        break missingId;
      }

      id = R.id.lnRequestNumberCD;
      LinearLayout lnRequestNumberCD = rootView.findViewById(id);
      if (lnRequestNumberCD == null) {
        break missingId;
      }

      id = R.id.lnRequestNumberConfirmCD;
      LinearLayout lnRequestNumberConfirmCD = rootView.findViewById(id);
      if (lnRequestNumberConfirmCD == null) {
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

      id = R.id.tvNoiDungYeuCau;
      TextView tvNoiDungYeuCau = rootView.findViewById(id);
      if (tvNoiDungYeuCau == null) {
        break missingId;
      }

      // Only reached after all sixteen views were found; casting rootView throws
      // ClassCastException if the given root is some other ViewGroup.
      return new FragmentHelpCoDinhBinding((LinearLayout) rootView, appBarLayout, cardViewService,
          cardViewService2, etCoDinh, etNhapTinhCD, etPhoneNumber1CD, etPhoneNumber2CD, expandL,
          gridViewCoDinh, ivSendRequestCD, lnRequestNumberCD, lnRequestNumberConfirmCD,
          rlChatOnline, tvChatOnline, tvGoiTongDai, tvNoiDungYeuCau);
    }
    // Example: if etNhapTinhCD is missing but appBarLayout through etCoDinh exist, the break
    // leaves id equal to R.id.etNhapTinhCD, and getResourceName turns it into a name of the form
    // package:id/etNhapTinhCD for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
