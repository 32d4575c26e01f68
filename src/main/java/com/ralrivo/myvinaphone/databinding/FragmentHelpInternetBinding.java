/*
 * Holds typed references to the views of the fragment_help_internet layout, so callers do not need
 * to look them up one by one. A caller starts with an inflate overload, which inflates the layout
 * and passes the new root to bind, or calls bind directly on a view that is already inflated. bind
 * finds each required id under the root in a fixed order and passes all of the views to the
 * private constructor. Every field is final and set once there, and getRoot returns the
 * LinearLayout that the layout was inflated into.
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

public final class FragmentHelpInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewService;

  @NonNull
  public final EditText etIT;

  @NonNull
  public final InstantAutoComplete etNhapTinhIT;

  @NonNull
  public final EditText etPhoneNumber1IT;

  @NonNull
  public final EditText etPhoneNumber2IT;

  @NonNull
  public final FrameLayout expandL;

  @NonNull
  public final GridView gridViewIT;

  @NonNull
  public final TextView ivSendRequestIT;

  @NonNull
  public final LinearLayout lnRequestNumberConfirmIT;

  @NonNull
  public final LinearLayout lnRequestNumberIT;

  @NonNull
  public final RelativeLayout rlChatOnline;

  @NonNull
  public final Button tvChatOnline;

  @NonNull
  public final Button tvGoiTongDai;

  @NonNull
  public final TextView tvNoiDungYeuCau;

  @NonNull
  public final LinearLayout valueIT;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private FragmentHelpInternetBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewService, @NonNull EditText etIT,
      @NonNull InstantAutoComplete etNhapTinhIT, @NonNull EditText etPhoneNumber1IT,
      @NonNull EditText etPhoneNumber2IT, @NonNull FrameLayout expandL,
      @NonNull GridView gridViewIT, @NonNull TextView ivSendRequestIT,
      @NonNull LinearLayout lnRequestNumberConfirmIT, @NonNull LinearLayout lnRequestNumberIT,
      @NonNull RelativeLayout rlChatOnline, @NonNull Button tvChatOnline,
      @NonNull Button tvGoiTongDai, @NonNull TextView tvNoiDungYeuCau,
      @NonNull LinearLayout valueIT) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewService = cardViewService;
    this.etIT = etIT;
    this.etNhapTinhIT = etNhapTinhIT;
    this.etPhoneNumber1IT = etPhoneNumber1IT;
    this.etPhoneNumber2IT = etPhoneNumber2IT;
    this.expandL = expandL;
    this.gridViewIT = gridViewIT;
    this.ivSendRequestIT = ivSendRequestIT;
    this.lnRequestNumberConfirmIT = lnRequestNumberConfirmIT;
    this.lnRequestNumberIT = lnRequestNumberIT;
    this.rlChatOnline = rlChatOnline;
    this.tvChatOnline = tvChatOnline;
    this.tvGoiTongDai = tvGoiTongDai;
    this.tvNoiDungYeuCau = tvNoiDungYeuCau;
    this.valueIT = valueIT;
  }

  /**
   * Implements ViewBinding by returning the same view that was given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentHelpInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater.inflate only so that the root's layout params are
   * resolved against it; attaching is done separately by addView. If parent is null and
   * attachToParent is true, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentHelpInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is only reported once the root is already
    // in the parent.
    return bind(root);
  }

  /**
   * The labeled block lets any failed lookup jump to the error path while id still holds the id
   * that could not be found.
   */
  @NonNull
  public static FragmentHelpInternetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the first missing view, and
      // the later lookups are skipped.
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

      id = R.id.etIT;
      EditText etIT = rootView.findViewById(id);
      if (etIT == null) {
        break missingId;
      }

      id = R.id.etNhapTinhIT;
      InstantAutoComplete etNhapTinhIT = rootView.findViewById(id);
      if (etNhapTinhIT == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber1IT;
      EditText etPhoneNumber1IT = rootView.findViewById(id);
      if (etPhoneNumber1IT == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber2IT;
      EditText etPhoneNumber2IT = rootView.findViewById(id);
      if (etPhoneNumber2IT == null) {
        break missingId;
      }

      id = R.id.expandL;
      FrameLayout expandL = rootView.findViewById(id);
      if (expandL == null) {
        break missingId;
      }

      id = R.id.gridViewIT;
      GridView gridViewIT = rootView.findViewById(id);
      if (gridViewIT == null) {
        break missingId;
      }

      id = R.id.ivSendRequestIT;
      TextView ivSendRequestIT = rootView.findViewById(id);
      if (ivSendRequestIT == null) {
        break missingId;
      }

      id = R.id.lnRequestNumberConfirmIT;
      LinearLayout lnRequestNumberConfirmIT = rootView.findViewById(id);
      if (lnRequestNumberConfirmIT == null) {
        break missingId;
      }

      id = R.id.lnRequestNumberIT;
      LinearLayout lnRequestNumberIT = rootView.findViewById(id);
      if (lnRequestNumberIT == null) {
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

      id = R.id.valueIT;
      LinearLayout valueIT = rootView.findViewById(id);
      if (valueIT == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The root is cast here, not earlier, so a
      // missing id is reported before any cast failure.
      return new FragmentHelpInternetBinding((LinearLayout) rootView, appBarLayout, cardViewService,
          etIT, etNhapTinhIT, etPhoneNumber1IT, etPhoneNumber2IT, expandL, gridViewIT,
          ivSendRequestIT, lnRequestNumberConfirmIT, lnRequestNumberIT, rlChatOnline, tvChatOnline,
          tvGoiTongDai, tvNoiDungYeuCau, valueIT);
    }
    // getResourceName turns the numeric id into its full name for the message, for example
    // com.ralrivo.myvinaphone:id/etIT when etIT is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown as an exception, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
