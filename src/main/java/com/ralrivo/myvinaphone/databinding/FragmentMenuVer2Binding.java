/*
 * Gives typed, non-null references to the views of the fragment_menu_ver2 layout, so callers do
 * not repeat findViewById lookups. A caller either inflates the layout through one of the inflate
 * overloads, which pass the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up each view by resource id under that root in a fixed order, stops at the first one
 * that is absent, and throws with that view's resource name. When every lookup succeeds, it passes
 * all of them to the private constructor, which stores them in public final fields. The root must
 * be a RelativeLayout, and getRoot returns it.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

public final class FragmentMenuVer2Binding implements ViewBinding {
  /**
   * The inflated layout root that getRoot returns. bind also stores this same object in
   * popupElement, so both names refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found through R.id.btn_about; the field name is the camel-case form, so search the layout for
   * the underscored id, not the field name.
   */
  @NonNull
  public final Button btnAbout;

  /**
   * Like most fields here, this one is looked up by an id spelled exactly as the field name. The
   * exceptions use underscored ids, which are noted on each field.
   */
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

  /**
   * Found through R.id.btn_faq rather than an id matching the field name.
   */
  @NonNull
  public final Button btnFaq;

  @NonNull
  public final Button btnGroupCVQT;

  @NonNull
  public final Button btnGroupInfo;

  @NonNull
  public final Button btnGroupPhanAnh;

  @NonNull
  public final Button btnGroupSetting;

  @NonNull
  public final Button btnGroupSupport;

  @NonNull
  public final Button btnHistory;

  @NonNull
  public final Button btnHistoryNapThe;

  @NonNull
  public final Button btnHotbill;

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

  /**
   * Found through R.id.btn_store_address rather than an id matching the field name.
   */
  @NonNull
  public final Button btnStoreAddress;

  @NonNull
  public final Button btnThanhToan;

  @NonNull
  public final Button btnWebViewMyTV;

  /**
   * Found through R.id.canhan and typed as a Button. canhanItem, just below, is a LinearLayout
   * with a different id, so the two are separate views.
   */
  @NonNull
  public final Button canhan;

  /**
   * Found through R.id.canhan_item. The view with that id must be a LinearLayout or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout canhanItem;

  /**
   * Found through R.id.close_menu and typed as a LinearLayout. exitMenu below is a Button found
   * through R.id.exit_menu; they are distinct views.
   */
  @NonNull
  public final LinearLayout closeMenu;

  @NonNull
  public final Button exitMenu;

  /**
   * The five ic fields come from ic_cvqt_status, ic_info_status, ic_phan_anh, ic_setting_status
   * and ic_support_status. icPhanAnh's id lacks the _status suffix the other four share.
   */
  @NonNull
  public final ImageView icCvqtStatus;

  @NonNull
  public final ImageView icInfoStatus;

  @NonNull
  public final ImageView icPhanAnh;

  @NonNull
  public final ImageView icSettingStatus;

  @NonNull
  public final ImageView icSupportStatus;

  @NonNull
  public final ImageView ivAvaMenu;

  @NonNull
  public final ImageView ivManageSession;

  /**
   * langEn and langVi come from R.id.lang_en and R.id.lang_vi. Both must be Buttons in the layout.
   */
  @NonNull
  public final Button langEn;

  @NonNull
  public final Button langVi;

  /**
   * Typed as plain View, so any widget class carrying the id lineDoiMatKhau satisfies the lookup
   * in bind; only its presence is checked.
   */
  @NonNull
  public final View lineDoiMatKhau;

  /**
   * The five list fields come from underscored ids of the form list_<name>_action, for example
   * R.id.list_cvqt_action for this one. All must be LinearLayouts.
   */
  @NonNull
  public final LinearLayout listCvqtAction;

  @NonNull
  public final LinearLayout listInfoAction;

  @NonNull
  public final LinearLayout listPhanAnhAction;

  @NonNull
  public final LinearLayout listSettingAction;

  @NonNull
  public final LinearLayout listSupportAction;

  @NonNull
  public final LinearLayout lnCVQTGroup;

  @NonNull
  public final LinearLayout lnDangKyDoiSim;

  @NonNull
  public final LinearLayout lnDangKySimEZcom;

  /**
   * Declared as a RelativeLayout, unlike the other ln fields, which are LinearLayouts. Changing
   * that view's class in the layout means changing this type, or bind fails with
   * ClassCastException.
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
  public final LinearLayout lnInfoGroup;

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
   * Not looked up by id. bind casts the root itself into this field, so it is the same object as
   * rootView and cannot be missing.
   */
  @NonNull
  public final RelativeLayout popupElement;

  /**
   * Found through R.id.quan_ly_tk rather than an id matching the field name.
   */
  @NonNull
  public final Button quanLyTk;

  @NonNull
  public final RelativeLayout rlCVQT;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlInfoGroup;

  @NonNull
  public final RelativeLayout rlNotify;

  @NonNull
  public final RelativeLayout rlPhanAnhCLM;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlSupportGroup;

  /**
   * Must be a SwitchCompat or a subclass in the layout. A plain platform Switch under this id
   * would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchCVQT;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvManageSession;

  /**
   * viewDangKyDoiSim, viewDangKyDoiSimEZcom and viewRateApp are typed as plain View, so their
   * lookups only require that something with the id exists.
   */
  @NonNull
  public final View viewDangKyDoiSim;

  @NonNull
  public final View viewDangKyDoiSimEZcom;

  @NonNull
  public final View viewRateApp;

  /**
   * Takes every view positionally, in the same order as the fields. Most parameters share the
   * Button or LinearLayout type, so swapping two arguments still compiles and silently binds the
   * wrong view. A new view needs a field, a parameter here, an assignment, a lookup in bind and an
   * argument in bind's final constructor call, all in matching positions.
   */
  private FragmentMenuVer2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnAbout,
      @NonNull Button btnApps, @NonNull Button btnCapNhatTTTB, @NonNull Button btnChangePass,
      @NonNull Button btnCuocRoaming, @NonNull Button btnDkyCVQT, @NonNull Button btnDoiSim,
      @NonNull Button btnDoiSimEZcom, @NonNull Button btnDoiSo, @NonNull Button btnDoiSoGiuSim,
      @NonNull Button btnFamily, @NonNull Button btnFaq, @NonNull Button btnGroupCVQT,
      @NonNull Button btnGroupInfo, @NonNull Button btnGroupPhanAnh, @NonNull Button btnGroupSetting,
      @NonNull Button btnGroupSupport, @NonNull Button btnHistory, @NonNull Button btnHistoryNapThe,
      @NonNull Button btnHotbill, @NonNull Button btnNews, @NonNull Button btnNotificationSetting,
      @NonNull Button btnPhanAnhClm, @NonNull Button btnPhanAnhCuaToi,
      @NonNull Button btnPhanAnhKhac, @NonNull Button btnQRCode, @NonNull Button btnRateApp,
      @NonNull Button btnRoaming, @NonNull Button btnSelfPack, @NonNull Button btnSoDangGiu,
      @NonNull Button btnStoreAddress, @NonNull Button btnThanhToan, @NonNull Button btnWebViewMyTV,
      @NonNull Button canhan, @NonNull LinearLayout canhanItem, @NonNull LinearLayout closeMenu,
      @NonNull Button exitMenu, @NonNull ImageView icCvqtStatus, @NonNull ImageView icInfoStatus,
      @NonNull ImageView icPhanAnh, @NonNull ImageView icSettingStatus,
      @NonNull ImageView icSupportStatus, @NonNull ImageView ivAvaMenu,
      @NonNull ImageView ivManageSession, @NonNull Button langEn, @NonNull Button langVi,
      @NonNull View lineDoiMatKhau, @NonNull LinearLayout listCvqtAction,
      @NonNull LinearLayout listInfoAction, @NonNull LinearLayout listPhanAnhAction,
      @NonNull LinearLayout listSettingAction, @NonNull LinearLayout listSupportAction,
      @NonNull LinearLayout lnCVQTGroup, @NonNull LinearLayout lnDangKyDoiSim,
      @NonNull LinearLayout lnDangKySimEZcom, @NonNull RelativeLayout lnDkyCVQT,
      @NonNull LinearLayout lnDoiDauSo, @NonNull LinearLayout lnDoiMatKhau,
      @NonNull LinearLayout lnFamily, @NonNull LinearLayout lnInfoGroup,
      @NonNull LinearLayout lnPhanAnhGroup, @NonNull LinearLayout lnQLTK,
      @NonNull LinearLayout lnQRCode, @NonNull LinearLayout lnRateApp,
      @NonNull LinearLayout lnSelfPack, @NonNull RelativeLayout popupElement,
      @NonNull Button quanLyTk, @NonNull RelativeLayout rlCVQT, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlInfoGroup, @NonNull RelativeLayout rlNotify,
      @NonNull RelativeLayout rlPhanAnhCLM, @NonNull RelativeLayout rlSetting,
      @NonNull RelativeLayout rlSupportGroup, @NonNull SwitchCompat switchCVQT,
      @NonNull TextView tvAccountName, @NonNull TextView tvDescription,
      @NonNull TextView tvManageSession, @NonNull View viewDangKyDoiSim,
      @NonNull View viewDangKyDoiSimEZcom, @NonNull View viewRateApp) {
    // Pure assignments with no checks. Non-null values rely on bind having rejected any missing
    // view before this constructor is reached.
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
    this.btnGroupInfo = btnGroupInfo;
    this.btnGroupPhanAnh = btnGroupPhanAnh;
    this.btnGroupSetting = btnGroupSetting;
    this.btnGroupSupport = btnGroupSupport;
    this.btnHistory = btnHistory;
    this.btnHistoryNapThe = btnHistoryNapThe;
    this.btnHotbill = btnHotbill;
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
    this.btnWebViewMyTV = btnWebViewMyTV;
    this.canhan = canhan;
    this.canhanItem = canhanItem;
    this.closeMenu = closeMenu;
    this.exitMenu = exitMenu;
    this.icCvqtStatus = icCvqtStatus;
    this.icInfoStatus = icInfoStatus;
    this.icPhanAnh = icPhanAnh;
    this.icSettingStatus = icSettingStatus;
    this.icSupportStatus = icSupportStatus;
    this.ivAvaMenu = ivAvaMenu;
    this.ivManageSession = ivManageSession;
    this.langEn = langEn;
    this.langVi = langVi;
    this.lineDoiMatKhau = lineDoiMatKhau;
    this.listCvqtAction = listCvqtAction;
    this.listInfoAction = listInfoAction;
    this.listPhanAnhAction = listPhanAnhAction;
    this.listSettingAction = listSettingAction;
    this.listSupportAction = listSupportAction;
    this.lnCVQTGroup = lnCVQTGroup;
    this.lnDangKyDoiSim = lnDangKyDoiSim;
    this.lnDangKySimEZcom = lnDangKySimEZcom;
    this.lnDkyCVQT = lnDkyCVQT;
    this.lnDoiDauSo = lnDoiDauSo;
    this.lnDoiMatKhau = lnDoiMatKhau;
    this.lnFamily = lnFamily;
    this.lnInfoGroup = lnInfoGroup;
    this.lnPhanAnhGroup = lnPhanAnhGroup;
    this.lnQLTK = lnQLTK;
    this.lnQRCode = lnQRCode;
    this.lnRateApp = lnRateApp;
    this.lnSelfPack = lnSelfPack;
    this.popupElement = popupElement;
    this.quanLyTk = quanLyTk;
    this.rlCVQT = rlCVQT;
    this.rlInfo = rlInfo;
    this.rlInfoGroup = rlInfoGroup;
    this.rlNotify = rlNotify;
    this.rlPhanAnhCLM = rlPhanAnhCLM;
    this.rlSetting = rlSetting;
    this.rlSupportGroup = rlSupportGroup;
    this.switchCVQT = switchCVQT;
    this.tvAccountName = tvAccountName;
    this.tvDescription = tvDescription;
    this.tvManageSession = tvManageSession;
    this.viewDangKyDoiSim = viewDangKyDoiSim;
    this.viewDangKyDoiSimEZcom = viewDangKyDoiSimEZcom;
    this.viewRateApp = viewRateApp;
  }

  /**
   * Satisfies ViewBinding by returning the stored RelativeLayout root. The return type is narrowed
   * from View, so callers get the concrete layout class without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers with no container yet.
   */
  @NonNull
  public static FragmentMenuVer2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout parameters from. The
    // root's layout_ attributes from the XML are then not applied until the caller adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_menu_ver2 and binds it in one step. If attachToParent is true, parent must
   * be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentMenuVer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attaching is requested. The inflater then returns the
    // layout root itself rather than the parent, which is what bind needs. The parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_menu_ver2, parent, false);
    // Attachment happens here instead, after inflation. With attachToParent true and a null
    // parent, this line throws NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it is attached, so a missing view still throws even though the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a RelativeLayout containing every required id, because the
   * root is cast for popupElement and for the constructor. Lookups happen in the order written,
   * and the first absent view ends the search. A caller never receives a partly filled binding.
   */
  @NonNull
  public static FragmentMenuVer2Binding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the first missing one aborts with its id.
    int id;
    // Labeled block used as a jump target. Any break skips the return at the end and lands on the
    // throw below, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup, so the error path can name the exact view that was missing.
      id = R.id.btn_about;
      // findViewById searches the root and its descendants. If two views share an id, the first
      // one found is bound. A view of the wrong class under this id throws ClassCastException here
      // rather than taking the missing-view path.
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

      id = R.id.btnGroupInfo;
      Button btnGroupInfo = rootView.findViewById(id);
      if (btnGroupInfo == null) {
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

      id = R.id.btnGroupSupport;
      Button btnGroupSupport = rootView.findViewById(id);
      if (btnGroupSupport == null) {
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

      id = R.id.btnWebViewMyTV;
      Button btnWebViewMyTV = rootView.findViewById(id);
      if (btnWebViewMyTV == null) {
        break missingId;
      }

      id = R.id.canhan;
      Button canhan = rootView.findViewById(id);
      if (canhan == null) {
        break missingId;
      }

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

      id = R.id.ic_info_status;
      ImageView icInfoStatus = rootView.findViewById(id);
      if (icInfoStatus == null) {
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

      id = R.id.ic_support_status;
      ImageView icSupportStatus = rootView.findViewById(id);
      if (icSupportStatus == null) {
        break missingId;
      }

      id = R.id.ivAvaMenu;
      ImageView ivAvaMenu = rootView.findViewById(id);
      if (ivAvaMenu == null) {
        break missingId;
      }

      id = R.id.ivManageSession;
      ImageView ivManageSession = rootView.findViewById(id);
      if (ivManageSession == null) {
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

      id = R.id.list_info_action;
      LinearLayout listInfoAction = rootView.findViewById(id);
      if (listInfoAction == null) {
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

      id = R.id.list_support_action;
      LinearLayout listSupportAction = rootView.findViewById(id);
      if (listSupportAction == null) {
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

      // The only ln lookup typed as RelativeLayout; see the field for the type rule.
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

      id = R.id.lnInfoGroup;
      LinearLayout lnInfoGroup = rootView.findViewById(id);
      if (lnInfoGroup == null) {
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

      // The root is cast here, after all earlier lookups have succeeded. A non-RelativeLayout root
      // therefore fails with ClassCastException only when no earlier view is missing. Otherwise
      // the missing-view exception comes first.
      RelativeLayout popupElement = (RelativeLayout) rootView;

      // Lookups resume after popupElement. Because popupElement needs no lookup, id still holds
      // R.id.lnSelfPack at this point until the next assignment.
      id = R.id.quan_ly_tk;
      Button quanLyTk = rootView.findViewById(id);
      if (quanLyTk == null) {
        break missingId;
      }

      id = R.id.rlCVQT;
      RelativeLayout rlCVQT = rootView.findViewById(id);
      if (rlCVQT == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlInfoGroup;
      RelativeLayout rlInfoGroup = rootView.findViewById(id);
      if (rlInfoGroup == null) {
        break missingId;
      }

      id = R.id.rlNotify;
      RelativeLayout rlNotify = rootView.findViewById(id);
      if (rlNotify == null) {
        break missingId;
      }

      id = R.id.rlPhanAnhCLM;
      RelativeLayout rlPhanAnhCLM = rootView.findViewById(id);
      if (rlPhanAnhCLM == null) {
        break missingId;
      }

      id = R.id.rlSetting;
      RelativeLayout rlSetting = rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rlSupportGroup;
      RelativeLayout rlSupportGroup = rootView.findViewById(id);
      if (rlSupportGroup == null) {
        break missingId;
      }

      id = R.id.switchCVQT;
      // Typed lookup into SwitchCompat; the class check happens on this assignment.
      SwitchCompat switchCVQT = rootView.findViewById(id);
      if (switchCVQT == null) {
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

      id = R.id.tvManageSession;
      TextView tvManageSession = rootView.findViewById(id);
      if (tvManageSession == null) {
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

      // Last lookup. Reaching the return below means every id in this block resolved to a view of
      // the expected class.
      id = R.id.viewRateApp;
      View viewRateApp = rootView.findViewById(id);
      if (viewRateApp == null) {
        break missingId;
      }

      // The root is cast again for the constructor's rootView parameter. Argument order must match
      // the constructor's parameter order exactly, as explained on the constructor.
      return new FragmentMenuVer2Binding((RelativeLayout) rootView, btnAbout, btnApps,
          btnCapNhatTTTB, btnChangePass, btnCuocRoaming, btnDkyCVQT, btnDoiSim, btnDoiSimEZcom,
          btnDoiSo, btnDoiSoGiuSim, btnFamily, btnFaq, btnGroupCVQT, btnGroupInfo, btnGroupPhanAnh,
          btnGroupSetting, btnGroupSupport, btnHistory, btnHistoryNapThe, btnHotbill, btnNews,
          btnNotificationSetting, btnPhanAnhClm, btnPhanAnhCuaToi, btnPhanAnhKhac, btnQRCode,
          btnRateApp, btnRoaming, btnSelfPack, btnSoDangGiu, btnStoreAddress, btnThanhToan,
          btnWebViewMyTV, canhan, canhanItem, closeMenu, exitMenu, icCvqtStatus, icInfoStatus,
          icPhanAnh, icSettingStatus, icSupportStatus, ivAvaMenu, ivManageSession, langEn, langVi,
          lineDoiMatKhau, listCvqtAction, listInfoAction, listPhanAnhAction, listSettingAction,
          listSupportAction, lnCVQTGroup, lnDangKyDoiSim, lnDangKySimEZcom, lnDkyCVQT, lnDoiDauSo,
          lnDoiMatKhau, lnFamily, lnInfoGroup, lnPhanAnhGroup, lnQLTK, lnQRCode, lnRateApp,
          lnSelfPack, popupElement, quanLyTk, rlCVQT, rlInfo, rlInfoGroup, rlNotify, rlPhanAnhCLM,
          rlSetting, rlSupportGroup, switchCVQT, tvAccountName, tvDescription, tvManageSession,
          viewDangKyDoiSim, viewDangKyDoiSimEZcom, viewRateApp);
    }
    // Reached only by a break, so id holds the failed lookup. For example, if btnAbout through
    // btnChangePass are found but btnCuocRoaming is not, id equals R.id.btnCuocRoaming.
    // getResourceName then returns its full name in package:id/btnCuocRoaming form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended. Callers that catch it can
    // read which view the layout lacks from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
