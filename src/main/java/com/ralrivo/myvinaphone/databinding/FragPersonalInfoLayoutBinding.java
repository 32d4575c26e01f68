/*
 * Gives typed, final references to the views of the frag_personal_info_layout layout, whose root
 * must be a LinearLayout. The inflate methods inflate that layout and hand its root to bind. bind
 * resolves 18 ids under the root and takes the root itself for infoContent without any lookup. It
 * builds the object only when every lookup succeeds; otherwise it throws with the first missing
 * id. fee_benefit, fee_package, rate_benefit and rate_package are the same id constants that
 * FragPersonalBenefitLayoutBinding looks up, each resolved here within this layout's own tree.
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

public final class FragPersonalInfoLayoutBinding implements ViewBinding {
  /**
   * Kept private behind getRoot. It is the same object as the public infoContent field, because
   * bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout accountBenefitVnplus;

  @NonNull
  public final LinearLayout accountInfoContent;

  @NonNull
  public final RelativeLayout accountLevelVnplus;

  @NonNull
  public final TextView accountVnplusBenefit;

  @NonNull
  public final LinearLayout benefitPackageDetail;

  @NonNull
  public final LinearLayout feeBenefit;

  @NonNull
  public final LinearLayout feePackage;

  @NonNull
  public final ImageView icPackageBenefit;

  @NonNull
  public final ImageView icVplusTitle;

  /**
   * Unlike the other fields, infoContent is not found by id. It is the root cast to LinearLayout,
   * so it is always the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout infoContent;

  @NonNull
  public final RelativeLayout itemLevelVnpplus;

  @NonNull
  public final LinearLayout lineBlockInfo;

  @NonNull
  public final LinearLayout lineLevelDetail;

  @NonNull
  public final TextView mobilePackageBenefit;

  @NonNull
  public final TextView mobilePackageTitle;

  @NonNull
  public final RelativeLayout packageBenefit;

  @NonNull
  public final LinearLayout rateBenefit;

  @NonNull
  public final LinearLayout ratePackage;

  @NonNull
  public final TextView vnplusTxtTitle;

  /**
   * Private, so that only bind builds instances. Of its 20 arguments, rootView and infoContent are
   * the same view.
   */
  private FragPersonalInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountBenefitVnplus, @NonNull LinearLayout accountInfoContent,
      @NonNull RelativeLayout accountLevelVnplus, @NonNull TextView accountVnplusBenefit,
      @NonNull LinearLayout benefitPackageDetail, @NonNull LinearLayout feeBenefit,
      @NonNull LinearLayout feePackage, @NonNull ImageView icPackageBenefit,
      @NonNull ImageView icVplusTitle, @NonNull LinearLayout infoContent,
      @NonNull RelativeLayout itemLevelVnpplus, @NonNull LinearLayout lineBlockInfo,
      @NonNull LinearLayout lineLevelDetail, @NonNull TextView mobilePackageBenefit,
      @NonNull TextView mobilePackageTitle, @NonNull RelativeLayout packageBenefit,
      @NonNull LinearLayout rateBenefit, @NonNull LinearLayout ratePackage,
      @NonNull TextView vnplusTxtTitle) {
    this.rootView = rootView;
    this.accountBenefitVnplus = accountBenefitVnplus;
    this.accountInfoContent = accountInfoContent;
    this.accountLevelVnplus = accountLevelVnplus;
    this.accountVnplusBenefit = accountVnplusBenefit;
    this.benefitPackageDetail = benefitPackageDetail;
    this.feeBenefit = feeBenefit;
    this.feePackage = feePackage;
    this.icPackageBenefit = icPackageBenefit;
    this.icVplusTitle = icVplusTitle;
    this.infoContent = infoContent;
    this.itemLevelVnpplus = itemLevelVnpplus;
    this.lineBlockInfo = lineBlockInfo;
    this.lineLevelDetail = lineLevelDetail;
    this.mobilePackageBenefit = mobilePackageBenefit;
    this.mobilePackageTitle = mobilePackageTitle;
    this.packageBenefit = packageBenefit;
    this.rateBenefit = rateBenefit;
    this.ratePackage = ratePackage;
    this.vnplusTxtTitle = vnplusTxtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPersonalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPersonalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root. Because attachToRoot is false, the layout's
    // root is returned and bind sees it, not the parent. Attaching, which needs a non-null parent,
    // is done just below.
    View root = inflater.inflate(R.layout.frag_personal_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view whose subtree holds the 18 required ids. It inflates and attaches
   * nothing.
   */
  @NonNull
  public static FragPersonalInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so it names the missing view on break.
    int id;
    // Each lookup breaks out of this block on a null, with id set to the constant that failed, and
    // lookups follow the field names in character order. For example, if ic_vplus_title is absent,
    // the first eight lookups have passed and id holds R.id.ic_vplus_title at the break.
    missingId: {
      id = R.id.account_benefit_vnplus;
      RelativeLayout accountBenefitVnplus = (RelativeLayout) rootView.findViewById(id);
      if (accountBenefitVnplus == null) {
        break missingId;
      }

      id = R.id.account_info_content;
      LinearLayout accountInfoContent = (LinearLayout) rootView.findViewById(id);
      if (accountInfoContent == null) {
        break missingId;
      }

      id = R.id.account_level_vnplus;
      RelativeLayout accountLevelVnplus = (RelativeLayout) rootView.findViewById(id);
      if (accountLevelVnplus == null) {
        break missingId;
      }

      id = R.id.account_vnplus_benefit;
      TextView accountVnplusBenefit = (TextView) rootView.findViewById(id);
      if (accountVnplusBenefit == null) {
        break missingId;
      }

      id = R.id.benefit_package_detail;
      LinearLayout benefitPackageDetail = (LinearLayout) rootView.findViewById(id);
      if (benefitPackageDetail == null) {
        break missingId;
      }

      // Looked up within this root only, so matching ids in another layout do not affect this
      // result.
      id = R.id.fee_benefit;
      LinearLayout feeBenefit = (LinearLayout) rootView.findViewById(id);
      if (feeBenefit == null) {
        break missingId;
      }

      id = R.id.fee_package;
      LinearLayout feePackage = (LinearLayout) rootView.findViewById(id);
      if (feePackage == null) {
        break missingId;
      }

      id = R.id.ic_package_benefit;
      ImageView icPackageBenefit = (ImageView) rootView.findViewById(id);
      if (icPackageBenefit == null) {
        break missingId;
      }

      id = R.id.ic_vplus_title;
      ImageView icVplusTitle = (ImageView) rootView.findViewById(id);
      if (icVplusTitle == null) {
        break missingId;
      }

      // The root view itself serves as infoContent.
      LinearLayout infoContent = (LinearLayout) rootView;

      // The root was cast to LinearLayout just above without setting id, so infoContent can never
      // be the reported missing view. A root of another type throws ClassCastException there,
      // before the remaining nine lookups run.
      id = R.id.item_level_vnpplus;
      RelativeLayout itemLevelVnpplus = (RelativeLayout) rootView.findViewById(id);
      if (itemLevelVnpplus == null) {
        break missingId;
      }

      id = R.id.line_block_info;
      LinearLayout lineBlockInfo = (LinearLayout) rootView.findViewById(id);
      if (lineBlockInfo == null) {
        break missingId;
      }

      id = R.id.line_level_detail;
      LinearLayout lineLevelDetail = (LinearLayout) rootView.findViewById(id);
      if (lineLevelDetail == null) {
        break missingId;
      }

      id = R.id.mobile_package_benefit;
      TextView mobilePackageBenefit = (TextView) rootView.findViewById(id);
      if (mobilePackageBenefit == null) {
        break missingId;
      }

      id = R.id.mobile_package_title;
      TextView mobilePackageTitle = (TextView) rootView.findViewById(id);
      if (mobilePackageTitle == null) {
        break missingId;
      }

      id = R.id.package_benefit;
      RelativeLayout packageBenefit = (RelativeLayout) rootView.findViewById(id);
      if (packageBenefit == null) {
        break missingId;
      }

      id = R.id.rate_benefit;
      LinearLayout rateBenefit = (LinearLayout) rootView.findViewById(id);
      if (rateBenefit == null) {
        break missingId;
      }

      id = R.id.rate_package;
      LinearLayout ratePackage = (LinearLayout) rootView.findViewById(id);
      if (ratePackage == null) {
        break missingId;
      }

      // vnplus_txt_title is the last lookup, so passing its check means all 18 ids were found.
      id = R.id.vnplus_txt_title;
      TextView vnplusTxtTitle = (TextView) rootView.findViewById(id);
      if (vnplusTxtTitle == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as infoContent. The cast here always succeeds
      // because the same cast already passed earlier.
      return new FragPersonalInfoLayoutBinding((LinearLayout) rootView, accountBenefitVnplus,
          accountInfoContent, accountLevelVnplus, accountVnplusBenefit, benefitPackageDetail,
          feeBenefit, feePackage, icPackageBenefit, icVplusTitle, infoContent, itemLevelVnpplus,
          lineBlockInfo, lineLevelDetail, mobilePackageBenefit, mobilePackageTitle, packageBenefit,
          rateBenefit, ratePackage, vnplusTxtTitle);
    }
    // Reached only by a break, so id is always the constant that failed. getResourceName renders
    // it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
