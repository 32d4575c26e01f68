/*
 * Binds the row_personal_account_info layout, a RelativeLayout root holding eleven views found by
 * id: eight text views, one image view, a LinearLayout and a RelativeLayout. Callers get an
 * instance either from inflate or by calling bind on a tree they already hold. bind checks all
 * eleven ids in turn and throws on the first one absent, so every public field of a returned
 * binding is non-null.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class RowPersonalAccountInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountAddress;

  @NonNull
  public final TextView accountBorn;

  @NonNull
  public final TextView accountFullName;

  @NonNull
  public final TextView accountIdentify;

  @NonNull
  public final LinearLayout accountInfoDetail;

  @NonNull
  public final TextView accountMail;

  @NonNull
  public final TextView accountNational;

  @NonNull
  public final ImageView icTitleAccount;

  @NonNull
  public final RelativeLayout itemInfo;

  @NonNull
  public final TextView itemTitleAccount;

  @NonNull
  public final TextView tvTypeAccount;

  /**
   * Private, and bind is its only caller, after checking each of the eleven views, so none of
   * these arguments arrives null.
   */
  private RowPersonalAccountInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountAddress, @NonNull TextView accountBorn,
      @NonNull TextView accountFullName, @NonNull TextView accountIdentify,
      @NonNull LinearLayout accountInfoDetail, @NonNull TextView accountMail,
      @NonNull TextView accountNational, @NonNull ImageView icTitleAccount,
      @NonNull RelativeLayout itemInfo, @NonNull TextView itemTitleAccount,
      @NonNull TextView tvTypeAccount) {
    this.rootView = rootView;
    this.accountAddress = accountAddress;
    this.accountBorn = accountBorn;
    this.accountFullName = accountFullName;
    this.accountIdentify = accountIdentify;
    this.accountInfoDetail = accountInfoDetail;
    this.accountMail = accountMail;
    this.accountNational = accountNational;
    this.icTitleAccount = icTitleAccount;
    this.itemInfo = itemInfo;
    this.itemTitleAccount = itemTitleAccount;
    this.tvTypeAccount = tvTypeAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout the views were found under; this is the view to place on screen.
    return rootView;
  }

  @NonNull
  public static RowPersonalAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPersonalAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView below. That addView throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.row_personal_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPersonalAccountInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching rootView and its descendants, so a break leaves id on the
    // first absent view. If account_mail is missing, five lookups succeed, the sixth breaks, and
    // the message names com.ralrivo.myvinaphone:id/account_mail. The order only decides which
    // absent view gets reported.
    missingId: {
      id = R.id.account_address;
      TextView accountAddress = (TextView) rootView.findViewById(id);
      if (accountAddress == null) {
        break missingId;
      }

      id = R.id.account_born;
      TextView accountBorn = (TextView) rootView.findViewById(id);
      if (accountBorn == null) {
        break missingId;
      }

      id = R.id.account_full_name;
      TextView accountFullName = (TextView) rootView.findViewById(id);
      if (accountFullName == null) {
        break missingId;
      }

      id = R.id.account_identify;
      TextView accountIdentify = (TextView) rootView.findViewById(id);
      if (accountIdentify == null) {
        break missingId;
      }

      id = R.id.account_info_detail;
      LinearLayout accountInfoDetail = (LinearLayout) rootView.findViewById(id);
      if (accountInfoDetail == null) {
        break missingId;
      }

      id = R.id.account_mail;
      TextView accountMail = (TextView) rootView.findViewById(id);
      if (accountMail == null) {
        break missingId;
      }

      id = R.id.account_national;
      TextView accountNational = (TextView) rootView.findViewById(id);
      if (accountNational == null) {
        break missingId;
      }

      id = R.id.ic_title_account;
      ImageView icTitleAccount = (ImageView) rootView.findViewById(id);
      if (icTitleAccount == null) {
        break missingId;
      }

      id = R.id.item_info;
      RelativeLayout itemInfo = (RelativeLayout) rootView.findViewById(id);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.item_title_account;
      TextView itemTitleAccount = (TextView) rootView.findViewById(id);
      if (itemTitleAccount == null) {
        break missingId;
      }

      id = R.id.tvTypeAccount;
      TextView tvTypeAccount = (TextView) rootView.findViewById(id);
      if (tvTypeAccount == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is of
      // another class.
      return new RowPersonalAccountInfoBinding((RelativeLayout) rootView, accountAddress, accountBorn,
          accountFullName, accountIdentify, accountInfoDetail, accountMail, accountNational,
          icTitleAccount, itemInfo, itemTitleAccount, tvTypeAccount);
    }
    // Runs only after a break. getResourceName turns the int id into package:type/name, so the
    // exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
