/*
 * Gives typed access to the views of the fragment_help_mytv layout, so callers can use them
 * without repeated lookups. The inflate overloads inflate the layout and forward the root to bind;
 * bind can also be called directly on a view that is already inflated. bind resolves sixteen
 * required ids in a fixed order and passes all of them to the private constructor. Every field is
 * final and set once there, and getRoot returns the LinearLayout at the top of the layout.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.widgets.InstantAutoComplete;

public final class FragmentHelpMytvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final EditText etMyTv;

  @NonNull
  public final InstantAutoComplete etNhapTinhMyTV;

  @NonNull
  public final EditText etPhoneNumber1MyTV;

  @NonNull
  public final EditText etPhoneNumber2MyTv;

  @NonNull
  public final FrameLayout expandL;

  @NonNull
  public final GridView gridViewMyTv;

  @NonNull
  public final TextView ivSendRequestMyTv;

  @NonNull
  public final LinearLayout lnRequestNumberConfirmMyTv;

  @NonNull
  public final LinearLayout lnRequestNumberMyTv;

  @NonNull
  public final RelativeLayout rlChatOnline;

  @NonNull
  public final Button tvChatOnline;

  @NonNull
  public final Button tvGoiTongDai;

  @NonNull
  public final TextView tvNoiDungYeuCau;

  /**
   * Here the scrolling container is a NestedScrollView, while the root itself is still a
   * LinearLayout.
   */
  @NonNull
  public final NestedScrollView valueMytv;

  /**
   * Private, so an instance exists only when bind has found every view.
   */
  private FragmentHelpMytvBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService, @NonNull EditText etMyTv,
      @NonNull InstantAutoComplete etNhapTinhMyTV, @NonNull EditText etPhoneNumber1MyTV,
      @NonNull EditText etPhoneNumber2MyTv, @NonNull FrameLayout expandL,
      @NonNull GridView gridViewMyTv, @NonNull TextView ivSendRequestMyTv,
      @NonNull LinearLayout lnRequestNumberConfirmMyTv, @NonNull LinearLayout lnRequestNumberMyTv,
      @NonNull RelativeLayout rlChatOnline, @NonNull Button tvChatOnline,
      @NonNull Button tvGoiTongDai, @NonNull TextView tvNoiDungYeuCau,
      @NonNull NestedScrollView valueMytv) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.etMyTv = etMyTv;
    this.etNhapTinhMyTV = etNhapTinhMyTV;
    this.etPhoneNumber1MyTV = etPhoneNumber1MyTV;
    this.etPhoneNumber2MyTv = etPhoneNumber2MyTv;
    this.expandL = expandL;
    this.gridViewMyTv = gridViewMyTv;
    this.ivSendRequestMyTv = ivSendRequestMyTv;
    this.lnRequestNumberConfirmMyTv = lnRequestNumberConfirmMyTv;
    this.lnRequestNumberMyTv = lnRequestNumberMyTv;
    this.rlChatOnline = rlChatOnline;
    this.tvChatOnline = tvChatOnline;
    this.tvGoiTongDai = tvGoiTongDai;
    this.tvNoiDungYeuCau = tvNoiDungYeuCau;
    this.valueMytv = valueMytv;
  }

  /**
   * Returns the view given to bind, as ViewBinding requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static FragmentHelpMytvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only used to resolve the root's layout params during inflation; addView performs
   * the attach afterwards when requested. With a null parent and attachToParent true, addView
   * throws a NullPointerException.
   */
  @NonNull
  public static FragmentHelpMytvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_mytv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so any failed check can break out of the
   * labeled block with the missing id still in hand.
   */
  @NonNull
  public static FragmentHelpMytvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are absent: the first
      // missing one wins, and the rest are not searched.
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

      id = R.id.etMyTv;
      EditText etMyTv = rootView.findViewById(id);
      if (etMyTv == null) {
        break missingId;
      }

      id = R.id.etNhapTinhMyTV;
      InstantAutoComplete etNhapTinhMyTV = rootView.findViewById(id);
      if (etNhapTinhMyTV == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber1MyTV;
      EditText etPhoneNumber1MyTV = rootView.findViewById(id);
      if (etPhoneNumber1MyTV == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber2MyTv;
      EditText etPhoneNumber2MyTv = rootView.findViewById(id);
      if (etPhoneNumber2MyTv == null) {
        break missingId;
      }

      id = R.id.expandL;
      FrameLayout expandL = rootView.findViewById(id);
      if (expandL == null) {
        break missingId;
      }

      id = R.id.gridViewMyTv;
      GridView gridViewMyTv = rootView.findViewById(id);
      if (gridViewMyTv == null) {
        break missingId;
      }

      id = R.id.ivSendRequestMyTv;
      TextView ivSendRequestMyTv = rootView.findViewById(id);
      if (ivSendRequestMyTv == null) {
        break missingId;
      }

      id = R.id.lnRequestNumberConfirmMyTv;
      LinearLayout lnRequestNumberConfirmMyTv = rootView.findViewById(id);
      if (lnRequestNumberConfirmMyTv == null) {
        break missingId;
      }

      id = R.id.lnRequestNumberMyTv;
      LinearLayout lnRequestNumberMyTv = rootView.findViewById(id);
      if (lnRequestNumberMyTv == null) {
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

      // valueMytv is looked up as a NestedScrollView; a view with this id of an incompatible type
      // fails with a ClassCastException at the assignment.
      id = R.id.valueMytv;
      NestedScrollView valueMytv = rootView.findViewById(id);
      if (valueMytv == null) {
        break missingId;
      }

      // Runs only if no check broke out, so every argument is non-null.
      return new FragmentHelpMytvBinding((LinearLayout) rootView, appBarLayout, cardViewService,
          etMyTv, etNhapTinhMyTV, etPhoneNumber1MyTV, etPhoneNumber2MyTv, expandL, gridViewMyTv,
          ivSendRequestMyTv, lnRequestNumberConfirmMyTv, lnRequestNumberMyTv, rlChatOnline,
          tvChatOnline, tvGoiTongDai, tvNoiDungYeuCau, valueMytv);
    }
    // Converts the numeric id to its full name for the message, for example
    // com.ralrivo.myvinaphone:id/gridViewMyTv.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails rather than building a binding with null views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
