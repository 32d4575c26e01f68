/*
 * Wraps the views of the fragment_menu layout in typed, non-null public fields so callers do not
 * have to call findViewById themselves. Callers get an instance in one of two ways: they call
 * inflate to build the view tree from the layout, or they call bind on a view tree that already
 * exists. In both cases bind looks up every ID once, in a fixed order, and stops at the first one
 * that is absent. It then throws with that ID's resource name, so no instance ever exists with an
 * unresolved view. The instance keeps those references for its whole life and never looks them up
 * again.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

/**
 * Instances come only from the static factories, because the constructor is private, and every
 * field is final. A binding therefore always points at the single view tree it was made from. If
 * the layout is inflated again, a new binding must be created for the new tree.
 */
public final class FragmentMenuBinding implements ViewBinding {
  /**
   * This is the layout's top-level view and is returned by getRoot. The field that bind fills in
   * as popupElement refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is exposed directly rather than through a getter. Its declared type is the
   * class that bind requires at lookup, so changing a widget's class in the layout means changing
   * both the field type and the matching lookup in bind.
   */
  @NonNull
  public final Button btnAbout;

  @NonNull
  public final Button btnApps;

  @NonNull
  public final Button btnCapNhatTTTB;

  @NonNull
  public final Button btnChangePass;

  @NonNull
  public final Button btnCuocRoaming;

  @NonNull
  public final Button btnDkyCVQT;

  @NonNull
  public final Button btnDoiSim;

  @NonNull
  public final Button btnDoiSimEZcom;

  @NonNull
  public final Button btnDoiSo;

  @NonNull
  public final Button btnDoiSoGiuSim;

  @NonNull
  public final Button btnFamily;

  @NonNull
  public final Button btnFaq;

  @NonNull
  public final Button btnGroupCVQT;

  @NonNull
  public final Button btnGroupHistory;

  @NonNull
  public final Button btnGroupPhanAnh;

  @NonNull
  public final Button btnGroupSetting;

  @NonNull
  public final Button btnHistory;

  @NonNull
  public final Button btnHistoryNapThe;

  @NonNull
  public final Button btnHotbill;

  @NonNull
  public final Button btnManageSession;

  @NonNull
  public final Button btnNews;

  @NonNull
  public final Button btnNotificationSetting;

  @NonNull
  public final Button btnPhanAnhClm;

  @NonNull
  public final Button btnPhanAnhCuaToi;

  @NonNull
  public final Button btnPhanAnhKhac;

  @NonNull
  public final Button btnQRCode;

  @NonNull
  public final Button btnRateApp;

  @NonNull
  public final Button btnRoaming;

  @NonNull
  public final Button btnSelfPack;

  @NonNull
  public final Button btnSoDangGiu;

  @NonNull
  public final Button btnStoreAddress;

  @NonNull
  public final Button btnThanhToan;

  @NonNull
  public final Button canhan;

  @NonNull
  public final LinearLayout canhanItem;

  @NonNull
  public final LinearLayout closeMenu;

  @NonNull
  public final Button exitMenu;

  @NonNull
  public final ImageView icCvqtStatus;

  @NonNull
  public final ImageView icHistoryStatus;

  @NonNull
  public final ImageView icPhanAnh;

  @NonNull
  public final ImageView icSettingStatus;

  @NonNull
  public final Button langEn;

  @NonNull
  public final Button langVi;

  /**
   * This field is typed as plain View, so callers get only the View API on it, for example
   * visibility changes, whatever widget the layout uses.
   */
  @NonNull
  public final View lineDoiMatKhau;

  @NonNull
  public final LinearLayout listCvqtAction;

  @NonNull
  public final LinearLayout listHistoryAction;

  @NonNull
  public final LinearLayout listPhanAnhAction;

  @NonNull
  public final LinearLayout listSettingAction;

  @NonNull
  public final LinearLayout lnCVQTGroup;

  @NonNull
  public final LinearLayout lnDangKyDoiSim;

  @NonNull
  public final LinearLayout lnDangKySimEZcom;

  /**
   * Unlike most ln-prefixed fields, this one is a RelativeLayout. Code that casts it or builds
   * LinearLayout params for its children must use the RelativeLayout type instead.
   */
  @NonNull
  public final RelativeLayout lnDkyCVQT;

  @NonNull
  public final LinearLayout lnDoiDauSo;

  @NonNull
  public final LinearLayout lnDoiMatKhau;

  @NonNull
  public final LinearLayout lnFamily;

  @NonNull
  public final LinearLayout lnHistoryGroup;

  @NonNull
  public final LinearLayout lnPhanAnhGroup;

  @NonNull
  public final LinearLayout lnQLTK;

  @NonNull
  public final LinearLayout lnQRCode;

  @NonNull
  public final LinearLayout lnRateApp;

  @NonNull
  public final LinearLayout lnSelfPack;

  /**
   * This field is not looked up by ID. bind fills it with the root view itself, so it is the same
   * object as rootView and as the result of getRoot.
   */
  @NonNull
  public final RelativeLayout popupElement;

  @NonNull
  public final Button quanLyTk;

  @NonNull
  public final RelativeLayout rlNotify;

  /**
   * This is the AndroidX SwitchCompat and not the platform Switch, so the view at this ID must be
   * a SwitchCompat or one of its subclasses.
   */
  @NonNull
  public final SwitchCompat switchCVQT;

  @NonNull
  public final View viewDangKyDoiSim;

  @NonNull
  public final View viewDangKyDoiSimEZcom;

  @NonNull
  public final View viewRateApp;

  private FragmentMenuBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAbout,
      @NonNull Button btnApps, @NonNull Button btnCapNhatTTTB, @NonNull Button btnChangePass,
      @NonNull Button btnCuocRoaming, @NonNull Button btnDkyCVQT, @NonNull Button btnDoiSim,
      @NonNull Button btnDoiSimEZcom, @NonNull Button btnDoiSo, @NonNull Button btnDoiSoGiuSim,
      @NonNull Button btnFamily, @NonNull Button btnFaq, @NonNull Button btnGroupCVQT,
      @NonNull Button btnGroupHistory, @NonNull Button btnGroupPhanAnh,
      @NonNull Button btnGroupSetting, @NonNull Button btnHistory, @NonNull Button btnHistoryNapThe,
      @NonNull Button btnHotbill, @NonNull Button btnManageSession, @NonNull Button btnNews,
      @NonNull Button btnNotificationSetting, @NonNull Button btnPhanAnhClm,
      @NonNull Button btnPhanAnhCuaToi, @NonNull Button btnPhanAnhKhac, @NonNull Button btnQRCode,
      @NonNull Button btnRateApp, @NonNull Button btnRoaming, @NonNull Button btnSelfPack,
      @NonNull Button btnSoDangGiu, @NonNull Button btnStoreAddress, @NonNull Button btnThanhToan,
      @NonNull Button canhan, @NonNull LinearLayout canhanItem, @NonNull LinearLayout closeMenu,
      @NonNull Button exitMenu, @NonNull ImageView icCvqtStatus, @NonNull ImageView icHistoryStatus,
      @NonNull ImageView icPhanAnh, @NonNull ImageView icSettingStatus, @NonNull Button langEn,
      @NonNull Button langVi, @NonNull View lineDoiMatKhau, @NonNull LinearLayout listCvqtAction,
      @NonNull LinearLayout listHistoryAction, @NonNull LinearLayout listPhanAnhAction,
      @NonNull LinearLayout listSettingAction, @NonNull LinearLayout lnCVQTGroup,
      @NonNull LinearLayout lnDangKyDoiSim, @NonNull LinearLayout lnDangKySimEZcom,
      @NonNull RelativeLayout lnDkyCVQT, @NonNull LinearLayout lnDoiDauSo,
      @NonNull LinearLayout lnDoiMatKhau, @NonNull LinearLayout lnFamily,
      @NonNull LinearLayout lnHistoryGroup, @NonNull LinearLayout lnPhanAnhGroup,
      @NonNull LinearLayout lnQLTK, @NonNull LinearLayout lnQRCode, @NonNull LinearLayout lnRateApp,
      @NonNull LinearLayout lnSelfPack, @NonNull RelativeLayout popupElement,
      @NonNull Button quanLyTk, @NonNull RelativeLayout rlNotify, @NonNull SwitchCompat switchCVQT,
      @NonNull View viewDangKyDoiSim, @NonNull View viewDangKyDoiSimEZcom,
      @NonNull View viewRateApp) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnApps = btnApps;
    this.btnCapNhatTTTB = btnCapNhatTTTB;
    this.btnChangePass = btnChangePass;
    this.btnCuocRoaming = btnCuocRoaming;
    this.btnDkyCVQT = btnDkyCVQT;
    this.btnDoiSim = btnDoiSim;
    this.btnDoiSimEZcom = btnDoiSimEZcom;
    this.btnDoiSo = btnDoiSo;
    this.btnDoiSoGiuSim = btnDoiSoGiuSim;
    this.btnFamily = btnFamily;
    this.btnFaq = btnFaq;
    this.btnGroupCVQT = btnGroupCVQT;
    this.btnGroupHistory = btnGroupHistory;
    this.btnGroupPhanAnh = btnGroupPhanAnh;
    this.btnGroupSetting = btnGroupSetting;
    this.btnHistory = btnHistory;
    this.btnHistoryNapThe = btnHistoryNapThe;
    this.btnHotbill = btnHotbill;
    this.btnManageSession = btnManageSession;
    this.btnNews = btnNews;
    this.btnNotificationSetting = btnNotificationSetting;
    this.btnPhanAnhClm = btnPhanAnhClm;
    this.btnPhanAnhCuaToi = btnPhanAnhCuaToi;
    this.btnPhanAnhKhac = btnPhanAnhKhac;
    this.btnQRCode = btnQRCode;
    this.btnRateApp = btnRateApp;
    this.btnRoaming = btnRoaming;
    this.btnSelfPack = btnSelfPack;
    this.btnSoDangGiu = btnSoDangGiu;
    this.btnStoreAddress = btnStoreAddress;
    this.btnThanhToan = btnThanhToan;
    this.canhan = canhan;
    this.canhanItem = canhanItem;
    this.closeMenu = closeMenu;
    this.exitMenu = exitMenu;
    this.icCvqtStatus = icCvqtStatus;
    this.icHistoryStatus = icHistoryStatus;
    this.icPhanAnh = icPhanAnh;
    this.icSettingStatus = icSettingStatus;
    this.langEn = langEn;
    this.langVi = langVi;
    this.lineDoiMatKhau = lineDoiMatKhau;
    this.listCvqtAction = listCvqtAction;
    this.listHistoryAction = listHistoryAction;
    this.listPhanAnhAction = listPhanAnhAction;
    this.listSettingAction = listSettingAction;
    this.lnCVQTGroup = lnCVQTGroup;
    this.lnDangKyDoiSim = lnDangKyDoiSim;
    this.lnDangKySimEZcom = lnDangKySimEZcom;
    this.lnDkyCVQT = lnDkyCVQT;
    this.lnDoiDauSo = lnDoiDauSo;
    this.lnDoiMatKhau = lnDoiMatKhau;
    this.lnFamily = lnFamily;
    this.lnHistoryGroup = lnHistoryGroup;
    this.lnPhanAnhGroup = lnPhanAnhGroup;
    this.lnQLTK = lnQLTK;
    this.lnQRCode = lnQRCode;
    this.lnRateApp = lnRateApp;
    this.lnSelfPack = lnSelfPack;
    this.popupElement = popupElement;
    this.quanLyTk = quanLyTk;
    this.rlNotify = rlNotify;
    this.switchCVQT = switchCVQT;
    this.viewDangKyDoiSim = viewDangKyDoiSim;
    this.viewDangKyDoiSimEZcom = viewDangKyDoiSimEZcom;
    this.viewRateApp = viewRateApp;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type RelativeLayout, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument form with no parent and no attaching. Without a parent, the
   * root's XML layout parameters are not turned into real LayoutParams, so the caller must supply
   * them when it adds the root to a container later.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is then called on it
   * directly. If it is false, parent may be null or non-null, and it is used only to build the
   * root's LayoutParams.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach the view, even when attachToParent is true. That
    // way inflate returns the layout's own root view for bind to check, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // Attaching happens here by hand, after the parent's LayoutParams have been applied during
    // inflation. The view is added before bind runs, so if a required ID is missing and bind
    // throws, the view stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated tree goes through the same ID checks as a tree
    // passed straight to bind.
    return bind(root);
  }

  /**
   * Requires rootView to be the root of a fragment_menu tree, or of any tree that holds the same
   * IDs with compatible view classes. findViewById searches rootView and all its descendants, and
   * it also finds views whose visibility is GONE. So "required" means present in the tree, not
   * shown on screen.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // This is declared outside the labeled block so that it still holds the most recently tried ID
    // after a break. The error message after the block uses that value.
    int id;
    // Each lookup either succeeds and falls through to the next one, or breaks out of this labeled
    // block. A break skips the return at the end of the block, so the code after the block runs
    // only when a view is missing.
    missingId: {
      // The ID spelling does not always match the field name. Here btn_about is stored in
      // btnAbout, so search the layout by the ID shown, not by the field name.
      id = R.id.btn_about;
      // findViewById is generic, so this assignment casts the result to Button. If a view with
      // this ID exists but is not a Button, a ClassCastException is thrown here, and the
      // missing-ID path is not taken.
      Button btnAbout = rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnApps;
      Button btnApps = rootView.findViewById(id);
      if (btnApps == null) {
        break missingId;
      }

      id = R.id.btnCapNhatTTTB;
      Button btnCapNhatTTTB = rootView.findViewById(id);
      if (btnCapNhatTTTB == null) {
        break missingId;
      }

      id = R.id.btnChangePass;
      Button btnChangePass = rootView.findViewById(id);
      if (btnChangePass == null) {
        break missingId;
      }

      id = R.id.btnCuocRoaming;
      Button btnCuocRoaming = rootView.findViewById(id);
      if (btnCuocRoaming == null) {
        break missingId;
      }

      id = R.id.btnDkyCVQT;
      Button btnDkyCVQT = rootView.findViewById(id);
      if (btnDkyCVQT == null) {
        break missingId;
      }

      id = R.id.btnDoiSim;
      Button btnDoiSim = rootView.findViewById(id);
      if (btnDoiSim == null) {
        break missingId;
      }

      id = R.id.btnDoiSimEZcom;
      Button btnDoiSimEZcom = rootView.findViewById(id);
      if (btnDoiSimEZcom == null) {
        break missingId;
      }

      id = R.id.btnDoiSo;
      Button btnDoiSo = rootView.findViewById(id);
      if (btnDoiSo == null) {
        break missingId;
      }

      id = R.id.btnDoiSoGiuSim;
      Button btnDoiSoGiuSim = rootView.findViewById(id);
      if (btnDoiSoGiuSim == null) {
        break missingId;
      }

      id = R.id.btnFamily;
      Button btnFamily = rootView.findViewById(id);
      if (btnFamily == null) {
        break missingId;
      }

      // Here the snake_case ID btn_faq fills the camelCase field btnFaq.
      id = R.id.btn_faq;
      Button btnFaq = rootView.findViewById(id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btnGroupCVQT;
      Button btnGroupCVQT = rootView.findViewById(id);
      if (btnGroupCVQT == null) {
        break missingId;
      }

      id = R.id.btnGroupHistory;
      Button btnGroupHistory = rootView.findViewById(id);
      if (btnGroupHistory == null) {
        break missingId;
      }

      id = R.id.btnGroupPhanAnh;
      Button btnGroupPhanAnh = rootView.findViewById(id);
      if (btnGroupPhanAnh == null) {
        break missingId;
      }

      id = R.id.btnGroupSetting;
      Button btnGroupSetting = rootView.findViewById(id);
      if (btnGroupSetting == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      Button btnHistory = rootView.findViewById(id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnHistoryNapThe;
      Button btnHistoryNapThe = rootView.findViewById(id);
      if (btnHistoryNapThe == null) {
        break missingId;
      }

      id = R.id.btnHotbill;
      Button btnHotbill = rootView.findViewById(id);
      if (btnHotbill == null) {
        break missingId;
      }

      id = R.id.btnManageSession;
      Button btnManageSession = rootView.findViewById(id);
      if (btnManageSession == null) {
        break missingId;
      }

      id = R.id.btnNews;
      Button btnNews = rootView.findViewById(id);
      if (btnNews == null) {
        break missingId;
      }

      id = R.id.btnNotificationSetting;
      Button btnNotificationSetting = rootView.findViewById(id);
      if (btnNotificationSetting == null) {
        break missingId;
      }

      id = R.id.btnPhanAnhClm;
      Button btnPhanAnhClm = rootView.findViewById(id);
      if (btnPhanAnhClm == null) {
        break missingId;
      }

      id = R.id.btnPhanAnhCuaToi;
      Button btnPhanAnhCuaToi = rootView.findViewById(id);
      if (btnPhanAnhCuaToi == null) {
        break missingId;
      }

      id = R.id.btnPhanAnhKhac;
      Button btnPhanAnhKhac = rootView.findViewById(id);
      if (btnPhanAnhKhac == null) {
        break missingId;
      }

      id = R.id.btnQRCode;
      Button btnQRCode = rootView.findViewById(id);
      if (btnQRCode == null) {
        break missingId;
      }

      id = R.id.btnRateApp;
      Button btnRateApp = rootView.findViewById(id);
      if (btnRateApp == null) {
        break missingId;
      }

      id = R.id.btnRoaming;
      Button btnRoaming = rootView.findViewById(id);
      if (btnRoaming == null) {
        break missingId;
      }

      id = R.id.btnSelfPack;
      Button btnSelfPack = rootView.findViewById(id);
      if (btnSelfPack == null) {
        break missingId;
      }

      id = R.id.btnSoDangGiu;
      Button btnSoDangGiu = rootView.findViewById(id);
      if (btnSoDangGiu == null) {
        break missingId;
      }

      // Here the ID btn_store_address is stored in btnStoreAddress.
      id = R.id.btn_store_address;
      Button btnStoreAddress = rootView.findViewById(id);
      if (btnStoreAddress == null) {
        break missingId;
      }

      id = R.id.btnThanhToan;
      Button btnThanhToan = rootView.findViewById(id);
      if (btnThanhToan == null) {
        break missingId;
      }

      id = R.id.canhan;
      Button canhan = rootView.findViewById(id);
      if (canhan == null) {
        break missingId;
      }

      // The LinearLayout with ID canhan_item is distinct from the Button found just above under
      // canhan. Both IDs must exist.
      id = R.id.canhan_item;
      LinearLayout canhanItem = rootView.findViewById(id);
      if (canhanItem == null) {
        break missingId;
      }

      id = R.id.close_menu;
      LinearLayout closeMenu = rootView.findViewById(id);
      if (closeMenu == null) {
        break missingId;
      }

      id = R.id.exit_menu;
      Button exitMenu = rootView.findViewById(id);
      if (exitMenu == null) {
        break missingId;
      }

      id = R.id.ic_cvqt_status;
      ImageView icCvqtStatus = rootView.findViewById(id);
      if (icCvqtStatus == null) {
        break missingId;
      }

      id = R.id.ic_history_status;
      ImageView icHistoryStatus = rootView.findViewById(id);
      if (icHistoryStatus == null) {
        break missingId;
      }

      id = R.id.ic_phan_anh;
      ImageView icPhanAnh = rootView.findViewById(id);
      if (icPhanAnh == null) {
        break missingId;
      }

      id = R.id.ic_setting_status;
      ImageView icSettingStatus = rootView.findViewById(id);
      if (icSettingStatus == null) {
        break missingId;
      }

      id = R.id.lang_en;
      Button langEn = rootView.findViewById(id);
      if (langEn == null) {
        break missingId;
      }

      id = R.id.lang_vi;
      Button langVi = rootView.findViewById(id);
      if (langVi == null) {
        break missingId;
      }

      // Because this lookup asks for a View, any widget class at this ID passes the type check.
      // Only a missing ID fails.
      id = R.id.lineDoiMatKhau;
      View lineDoiMatKhau = rootView.findViewById(id);
      if (lineDoiMatKhau == null) {
        break missingId;
      }

      id = R.id.list_cvqt_action;
      LinearLayout listCvqtAction = rootView.findViewById(id);
      if (listCvqtAction == null) {
        break missingId;
      }

      id = R.id.list_history_action;
      LinearLayout listHistoryAction = rootView.findViewById(id);
      if (listHistoryAction == null) {
        break missingId;
      }

      id = R.id.list_phan_anh_action;
      LinearLayout listPhanAnhAction = rootView.findViewById(id);
      if (listPhanAnhAction == null) {
        break missingId;
      }

      id = R.id.list_setting_action;
      LinearLayout listSettingAction = rootView.findViewById(id);
      if (listSettingAction == null) {
        break missingId;
      }

      id = R.id.lnCVQTGroup;
      LinearLayout lnCVQTGroup = rootView.findViewById(id);
      if (lnCVQTGroup == null) {
        break missingId;
      }

      id = R.id.lnDangKyDoiSim;
      LinearLayout lnDangKyDoiSim = rootView.findViewById(id);
      if (lnDangKyDoiSim == null) {
        break missingId;
      }

      id = R.id.lnDangKySimEZcom;
      LinearLayout lnDangKySimEZcom = rootView.findViewById(id);
      if (lnDangKySimEZcom == null) {
        break missingId;
      }

      // The view at this ID must be a RelativeLayout. A LinearLayout here would fail with a
      // ClassCastException, even though neighbouring ln IDs are LinearLayouts.
      id = R.id.lnDkyCVQT;
      RelativeLayout lnDkyCVQT = rootView.findViewById(id);
      if (lnDkyCVQT == null) {
        break missingId;
      }

      id = R.id.lnDoiDauSo;
      LinearLayout lnDoiDauSo = rootView.findViewById(id);
      if (lnDoiDauSo == null) {
        break missingId;
      }

      id = R.id.lnDoiMatKhau;
      LinearLayout lnDoiMatKhau = rootView.findViewById(id);
      if (lnDoiMatKhau == null) {
        break missingId;
      }

      id = R.id.lnFamily;
      LinearLayout lnFamily = rootView.findViewById(id);
      if (lnFamily == null) {
        break missingId;
      }

      id = R.id.lnHistoryGroup;
      LinearLayout lnHistoryGroup = rootView.findViewById(id);
      if (lnHistoryGroup == null) {
        break missingId;
      }

      id = R.id.lnPhanAnhGroup;
      LinearLayout lnPhanAnhGroup = rootView.findViewById(id);
      if (lnPhanAnhGroup == null) {
        break missingId;
      }

      id = R.id.lnQLTK;
      LinearLayout lnQLTK = rootView.findViewById(id);
      if (lnQLTK == null) {
        break missingId;
      }

      id = R.id.lnQRCode;
      LinearLayout lnQRCode = rootView.findViewById(id);
      if (lnQRCode == null) {
        break missingId;
      }

      id = R.id.lnRateApp;
      LinearLayout lnRateApp = rootView.findViewById(id);
      if (lnRateApp == null) {
        break missingId;
      }

      id = R.id.lnSelfPack;
      LinearLayout lnSelfPack = rootView.findViewById(id);
      if (lnSelfPack == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, so this step cannot fail the null
      // check. If the root is not a RelativeLayout, the cast throws ClassCastException at this
      // point, and the later lookups never run.
      RelativeLayout popupElement = (RelativeLayout) rootView;

      id = R.id.quan_ly_tk;
      Button quanLyTk = rootView.findViewById(id);
      if (quanLyTk == null) {
        break missingId;
      }

      id = R.id.rlNotify;
      RelativeLayout rlNotify = rootView.findViewById(id);
      if (rlNotify == null) {
        break missingId;
      }

      id = R.id.switchCVQT;
      // The view at this ID must be a SwitchCompat or a subclass of it. A platform Switch at this
      // ID fails the cast.
      SwitchCompat switchCVQT = rootView.findViewById(id);
      if (switchCVQT == null) {
        break missingId;
      }

      id = R.id.viewDangKyDoiSim;
      View viewDangKyDoiSim = rootView.findViewById(id);
      if (viewDangKyDoiSim == null) {
        break missingId;
      }

      id = R.id.viewDangKyDoiSimEZcom;
      View viewDangKyDoiSimEZcom = rootView.findViewById(id);
      if (viewDangKyDoiSimEZcom == null) {
        break missingId;
      }

      // This is the last check. Only once it passes is every local non-null, and the return below
      // can run.
      id = R.id.viewRateApp;
      View viewRateApp = rootView.findViewById(id);
      if (viewRateApp == null) {
        break missingId;
      }

      // This is reached only when every lookup returned a view of the required type. rootView is
      // cast again here to fill the private root field, so rootView and popupElement end up
      // referring to the same object.
      return new FragmentMenuBinding((RelativeLayout) rootView, btnAbout, btnApps, btnCapNhatTTTB,
          btnChangePass, btnCuocRoaming, btnDkyCVQT, btnDoiSim, btnDoiSimEZcom, btnDoiSo,
          btnDoiSoGiuSim, btnFamily, btnFaq, btnGroupCVQT, btnGroupHistory, btnGroupPhanAnh,
          btnGroupSetting, btnHistory, btnHistoryNapThe, btnHotbill, btnManageSession, btnNews,
          btnNotificationSetting, btnPhanAnhClm, btnPhanAnhCuaToi, btnPhanAnhKhac, btnQRCode,
          btnRateApp, btnRoaming, btnSelfPack, btnSoDangGiu, btnStoreAddress, btnThanhToan, canhan,
          canhanItem, closeMenu, exitMenu, icCvqtStatus, icHistoryStatus, icPhanAnh, icSettingStatus,
          langEn, langVi, lineDoiMatKhau, listCvqtAction, listHistoryAction, listPhanAnhAction,
          listSettingAction, lnCVQTGroup, lnDangKyDoiSim, lnDangKySimEZcom, lnDkyCVQT, lnDoiDauSo,
          lnDoiMatKhau, lnFamily, lnHistoryGroup, lnPhanAnhGroup, lnQLTK, lnQRCode, lnRateApp,
          lnSelfPack, popupElement, quanLyTk, rlNotify, switchCVQT, viewDangKyDoiSim,
          viewDangKyDoiSimEZcom, viewRateApp);
    }
    // Lookups stop at the first missing view. For example, if both btnApps and btnNews are absent,
    // id still holds R.id.btnApps and only that name is reported. getResourceName gives the full
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException with the ID name added to the message. No partial
    // binding is returned, so callers never see a half-filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
