/*
 * Binds the views of the frag_personal_info_layout_v3 layout, whose root is a SwipeRefreshLayout,
 * to typed final fields so callers can reach them without doing their own lookups. Both inflate
 * overloads create the view tree and hand it to bind. bind looks up each required id in a fixed
 * order, wraps the included toolbar in its own binding, and only then calls the private
 * constructor. Because an instance exists only after every lookup has succeeded, every field is
 * non-null for the life of the object. A missing view stops bind at the first failed lookup with a
 * NullPointerException that names that view's resource id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

/**
 * Holds only the references set once in the constructor and never observes or updates the views,
 * so keeping an instance alive keeps the whole inflated view tree reachable.
 */
public final class FragPersonalInfoLayoutV3Binding implements ViewBinding {
  /**
   * The same object as refreshHome, so both names refer to one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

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
  public final CardView cardViewService;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout feeBenefit;

  @NonNull
  public final LinearLayout feePackage;

  @NonNull
  public final ImageView icPackageBenefit;

  @NonNull
  public final ImageView icVplusTitle;

  @NonNull
  public final ImageView imageView4;

  /**
   * Unlike the other fields, this is a nested binding for the included toolbar layout, not a View.
   * bind builds it from the view found under the include2 id.
   */
  @NonNull
  public final ToolbarLayoutBinding include2;

  @NonNull
  public final ConstraintLayout infoContent;

  @NonNull
  public final RelativeLayout itemLevelVnpplus;

  @NonNull
  public final ImageView ivAvaMenu;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final ImageView ivIconGoi;

  @NonNull
  public final ImageView ivIconHang;

  @NonNull
  public final LinearLayout lineBlockInfo;

  @NonNull
  public final LinearLayout lineLevelDetail;

  @NonNull
  public final RelativeLayout ll1;

  @NonNull
  public final TextView mobilePackageBenefit;

  @NonNull
  public final TextView mobilePackageTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout packageBenefit;

  @NonNull
  public final LinearLayout rateBenefit;

  @NonNull
  public final LinearLayout ratePackage;

  /**
   * Not a child view: bind assigns the root itself here, so a refresh listener set on this field
   * or on getRoot() acts on the same view.
   */
  @NonNull
  public final SwipeRefreshLayout refreshHome;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGoiCuoc;

  @NonNull
  public final TextView tvHangHoiVien;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvText3;

  @NonNull
  public final TextView vnplusTxtTitle;

  /**
   * Private, so bind is the only way to create an instance. It only stores the references and
   * performs no checks of its own.
   */
  private FragPersonalInfoLayoutV3Binding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout accountBenefitVnplus, @NonNull LinearLayout accountInfoContent,
      @NonNull RelativeLayout accountLevelVnplus, @NonNull TextView accountVnplusBenefit,
      @NonNull LinearLayout benefitPackageDetail, @NonNull CardView cardViewService,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout feeBenefit,
      @NonNull LinearLayout feePackage, @NonNull ImageView icPackageBenefit,
      @NonNull ImageView icVplusTitle, @NonNull ImageView imageView4,
      @NonNull ToolbarLayoutBinding include2, @NonNull ConstraintLayout infoContent,
      @NonNull RelativeLayout itemLevelVnpplus, @NonNull ImageView ivAvaMenu,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivDropDown, @NonNull ImageView ivIconGoi,
      @NonNull ImageView ivIconHang, @NonNull LinearLayout lineBlockInfo,
      @NonNull LinearLayout lineLevelDetail, @NonNull RelativeLayout ll1,
      @NonNull TextView mobilePackageBenefit, @NonNull TextView mobilePackageTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout packageBenefit,
      @NonNull LinearLayout rateBenefit, @NonNull LinearLayout ratePackage,
      @NonNull SwipeRefreshLayout refreshHome, @NonNull TextView tvAccount,
      @NonNull TextView tvAccountName, @NonNull TextView tvDescription, @NonNull TextView tvGoiCuoc,
      @NonNull TextView tvHangHoiVien, @NonNull TextView tvPoint, @NonNull TextView tvText3,
      @NonNull TextView vnplusTxtTitle) {
    this.rootView = rootView;
    this.accountBenefitVnplus = accountBenefitVnplus;
    this.accountInfoContent = accountInfoContent;
    this.accountLevelVnplus = accountLevelVnplus;
    this.accountVnplusBenefit = accountVnplusBenefit;
    this.benefitPackageDetail = benefitPackageDetail;
    this.cardViewService = cardViewService;
    this.constraintLayout = constraintLayout;
    this.feeBenefit = feeBenefit;
    this.feePackage = feePackage;
    this.icPackageBenefit = icPackageBenefit;
    this.icVplusTitle = icVplusTitle;
    this.imageView4 = imageView4;
    this.include2 = include2;
    this.infoContent = infoContent;
    this.itemLevelVnpplus = itemLevelVnpplus;
    this.ivAvaMenu = ivAvaMenu;
    this.ivAvatar = ivAvatar;
    this.ivDropDown = ivDropDown;
    this.ivIconGoi = ivIconGoi;
    this.ivIconHang = ivIconHang;
    this.lineBlockInfo = lineBlockInfo;
    this.lineLevelDetail = lineLevelDetail;
    this.ll1 = ll1;
    this.mobilePackageBenefit = mobilePackageBenefit;
    this.mobilePackageTitle = mobilePackageTitle;
    this.nestedScrollView = nestedScrollView;
    this.packageBenefit = packageBenefit;
    this.rateBenefit = rateBenefit;
    this.ratePackage = ratePackage;
    this.refreshHome = refreshHome;
    this.tvAccount = tvAccount;
    this.tvAccountName = tvAccountName;
    this.tvDescription = tvDescription;
    this.tvGoiCuoc = tvGoiCuoc;
    this.tvHangHoiVien = tvHangHoiVien;
    this.tvPoint = tvPoint;
    this.tvText3 = tvText3;
    this.vnplusTxtTitle = vnplusTxtTitle;
  }

  /**
   * Narrows the ViewBinding return type to SwipeRefreshLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached, and LayoutInflater generates no LayoutParams for the
   * root element. The caller must add the returned view itself.
   */
  @NonNull
  public static FragPersonalInfoLayoutV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The returned binding wraps the root whether or not it was attached. Because bind runs after
   * addView, a missing view is reported only after the root is already inside parent.
   */
  @NonNull
  public static FragPersonalInfoLayoutV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives LayoutParams generated by that parent.
    // attachToRoot is always false because, when LayoutInflater attaches, it returns the parent
    // instead of the inflated root.
    View root = inflater.inflate(R.layout.frag_personal_info_layout_v3, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so rootView must be this layout's root, or
   * at least a SwipeRefreshLayout that has every required id beneath it.
   */
  @NonNull
  public static FragPersonalInfoLayoutV3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // Every null check breaks out of this block and skips the return at its end, so control
    // reaches the throw with id still set to the lookup that failed. Success always leaves through
    // the return. For example, if fee_benefit is absent, the seven lookups before it succeed, id
    // holds R.id.fee_benefit, and no later id is tried.
    missingId: {
      id = R.id.account_benefit_vnplus;
      RelativeLayout accountBenefitVnplus = rootView.findViewById(id);
      if (accountBenefitVnplus == null) {
        break missingId;
      }

      id = R.id.account_info_content;
      LinearLayout accountInfoContent = rootView.findViewById(id);
      if (accountInfoContent == null) {
        break missingId;
      }

      id = R.id.account_level_vnplus;
      RelativeLayout accountLevelVnplus = rootView.findViewById(id);
      if (accountLevelVnplus == null) {
        break missingId;
      }

      id = R.id.account_vnplus_benefit;
      TextView accountVnplusBenefit = rootView.findViewById(id);
      if (accountVnplusBenefit == null) {
        break missingId;
      }

      id = R.id.benefit_package_detail;
      LinearLayout benefitPackageDetail = rootView.findViewById(id);
      if (benefitPackageDetail == null) {
        break missingId;
      }

      id = R.id.cardViewService;
      CardView cardViewService = rootView.findViewById(id);
      if (cardViewService == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fee_benefit;
      LinearLayout feeBenefit = rootView.findViewById(id);
      if (feeBenefit == null) {
        break missingId;
      }

      id = R.id.fee_package;
      LinearLayout feePackage = rootView.findViewById(id);
      if (feePackage == null) {
        break missingId;
      }

      id = R.id.ic_package_benefit;
      ImageView icPackageBenefit = rootView.findViewById(id);
      if (icPackageBenefit == null) {
        break missingId;
      }

      id = R.id.ic_vplus_title;
      ImageView icVplusTitle = rootView.findViewById(id);
      if (icVplusTitle == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      // The include is fetched as a plain View because only its presence is checked here. Typed
      // access to its children comes through the nested binding.
      id = R.id.include2;
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      // Any exception thrown by this call propagates directly and does not go through the
      // missing-view report below.
      ToolbarLayoutBinding binding_include2 = ToolbarLayoutBinding.bind(include2);

      id = R.id.info_content;
      ConstraintLayout infoContent = rootView.findViewById(id);
      if (infoContent == null) {
        break missingId;
      }

      id = R.id.item_level_vnpplus;
      RelativeLayout itemLevelVnpplus = rootView.findViewById(id);
      if (itemLevelVnpplus == null) {
        break missingId;
      }

      id = R.id.ivAvaMenu;
      ImageView ivAvaMenu = rootView.findViewById(id);
      if (ivAvaMenu == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDropDown;
      ImageView ivDropDown = rootView.findViewById(id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.ivIconGoi;
      ImageView ivIconGoi = rootView.findViewById(id);
      if (ivIconGoi == null) {
        break missingId;
      }

      id = R.id.ivIconHang;
      ImageView ivIconHang = rootView.findViewById(id);
      if (ivIconHang == null) {
        break missingId;
      }

      id = R.id.line_block_info;
      LinearLayout lineBlockInfo = rootView.findViewById(id);
      if (lineBlockInfo == null) {
        break missingId;
      }

      id = R.id.line_level_detail;
      LinearLayout lineLevelDetail = rootView.findViewById(id);
      if (lineLevelDetail == null) {
        break missingId;
      }

      id = R.id.ll1;
      RelativeLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.mobile_package_benefit;
      TextView mobilePackageBenefit = rootView.findViewById(id);
      if (mobilePackageBenefit == null) {
        break missingId;
      }

      id = R.id.mobile_package_title;
      TextView mobilePackageTitle = rootView.findViewById(id);
      if (mobilePackageTitle == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.package_benefit;
      RelativeLayout packageBenefit = rootView.findViewById(id);
      if (packageBenefit == null) {
        break missingId;
      }

      id = R.id.rate_benefit;
      LinearLayout rateBenefit = rootView.findViewById(id);
      if (rateBenefit == null) {
        break missingId;
      }

      id = R.id.rate_package;
      LinearLayout ratePackage = rootView.findViewById(id);
      if (ratePackage == null) {
        break missingId;
      }

      // There is no lookup here because the root is the refresh view. If bind is given a root of
      // another type, this cast fails with ClassCastException rather than the missing-view
      // message, after all the earlier lookups have already run.
      SwipeRefreshLayout refreshHome = (SwipeRefreshLayout) rootView;

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvGoiCuoc;
      TextView tvGoiCuoc = rootView.findViewById(id);
      if (tvGoiCuoc == null) {
        break missingId;
      }

      id = R.id.tvHangHoiVien;
      TextView tvHangHoiVien = rootView.findViewById(id);
      if (tvHangHoiVien == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvText3;
      TextView tvText3 = rootView.findViewById(id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.vnplus_txt_title;
      TextView vnplusTxtTitle = rootView.findViewById(id);
      if (vnplusTxtTitle == null) {
        break missingId;
      }

      // Arguments are matched by position only. Many neighbours share a type, so swapping, say,
      // tvAccount and tvAccountName would still compile and would wire the wrong views to the
      // fields.
      return new FragPersonalInfoLayoutV3Binding((SwipeRefreshLayout) rootView,
          accountBenefitVnplus, accountInfoContent, accountLevelVnplus, accountVnplusBenefit,
          benefitPackageDetail, cardViewService, constraintLayout, feeBenefit, feePackage,
          icPackageBenefit, icVplusTitle, imageView4, binding_include2, infoContent,
          itemLevelVnpplus, ivAvaMenu, ivAvatar, ivDropDown, ivIconGoi, ivIconHang, lineBlockInfo,
          lineLevelDetail, ll1, mobilePackageBenefit, mobilePackageTitle, nestedScrollView,
          packageBenefit, rateBenefit, ratePackage, refreshHome, tvAccount, tvAccountName,
          tvDescription, tvGoiCuoc, tvHangHoiVien, tvPoint, tvText3, vnplusTxtTitle);
    }
    // Turns the numeric id into its resource name, so the message names the view instead of an
    // integer. For example, a missing tvPoint is reported as com.ralrivo.myvinaphone:id/tvPoint.
    String missingId = rootView.getResources().getResourceName(id);
    // If several views are absent, only the first in lookup order is named, because the later ids
    // were never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
