/*
 * Gives typed, final references to the views of the fragment_menu_ver3 layout, so callers reach
 * each widget as a field after a single lookup pass instead of calling findViewById themselves.
 * Both inflate overloads build the tree from R.layout.fragment_menu_ver3, optionally attach it to
 * a parent, and pass the root to bind; bind can also be called directly on a tree inflated
 * elsewhere. bind walks a fixed sequence of IDs with findViewById, stops at the first ID that
 * yields null, and otherwise passes the root and all results to the private constructor. A missing
 * view ends in a NullPointerException that names the resource, and a wrong view class ends in a
 * ClassCastException. The instance holds nothing but these references and does not follow later
 * changes to the tree.
 */
package com.ralrivo.myvinaphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.ralrivo.myvinaphone.R;

/**
 * A view binding class for the layout {@code fragment_menu_ver3.xml}.
 */
public final class FragmentMenuVer3Binding implements ViewBinding {
  /**
   * Outer view of the inflated layout, returned by getRoot. It is declared as LinearLayout because
   * bind casts the root it receives to that class, so the top element of the layout must be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field from here on is final and is set once by the constructor from the bind
   * lookups. The declared class of each field fixes which element type the layout may use for that
   * ID, because the generic findViewById result is cast to it on assignment.
   */
  @NonNull
  public final LinearLayout blockLoginMenu;

  /**
   * Declared as Button, unlike most btn fields, which are TextView. The view with ID btn_about
   * must therefore be a Button or a subclass of it, and the field name drops the underscore of
   * that ID.
   */
  @NonNull
  public final Button btnAbout;

  @NonNull
  public final TextView btnApps;

  @NonNull
  public final TextView btnCapNhatTTTB;

  @NonNull
  public final TextView btnChangePass;

  @NonNull
  public final TextView btnCreateContract;

  @NonNull
  public final TextView btnCuocRoaming;

  @NonNull
  public final TextView btnDieuKhoan;

  @NonNull
  public final TextView btnDkyCVQT;

  @NonNull
  public final TextView btnDoiSim;

  @NonNull
  public final TextView btnDoiSimEZcom;

  @NonNull
  public final TextView btnDoiSo;

  @NonNull
  public final TextView btnDoiSoGiuSim;

  @NonNull
  public final TextView btnFamily;

  /**
   * Bound from R.id.btn_faq, because snake_case IDs in the layout become camelCase fields here.
   * When searching the layout for this view, look for btn_faq, not btnFaq.
   */
  @NonNull
  public final TextView btnFaq;

  @NonNull
  public final TextView btnGroupCVQT;

  @NonNull
  public final TextView btnGroupInfo;

  @NonNull
  public final TextView btnGroupPhanAnh;

  @NonNull
  public final TextView btnGroupSetting;

  @NonNull
  public final TextView btnGroupSupport;

  @NonNull
  public final TextView btnHistory;

  @NonNull
  public final TextView btnHistoryNapThe;

  @NonNull
  public final TextView btnHotbill;

  @NonNull
  public final TextView btnLantoa;

  @NonNull
  public final TextView btnLantoaTop;

  /**
   * One of the Button fields among mostly TextView entries. Turning its element in the layout into
   * a plain TextView would make the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final Button btnLoginMenu;

  @NonNull
  public final TextView btnMultiSim;

  @NonNull
  public final TextView btnNapTien;

  @NonNull
  public final TextView btnNews;

  @NonNull
  public final TextView btnNotificationSetting;

  @NonNull
  public final TextView btnPhanAnhClm;

  @NonNull
  public final TextView btnPhanAnhCuaToi;

  @NonNull
  public final TextView btnPhanAnhKhac;

  @NonNull
  public final TextView btnQRCode;

  @NonNull
  public final TextView btnRateApp;

  @NonNull
  public final TextView btnRoaming;

  @NonNull
  public final TextView btnSelfPack;

  @NonNull
  public final TextView btnSignContract;

  /**
   * Third btn field typed as Button, after btnAbout and btnLoginMenu. The TextView-typed btn
   * fields accept a Button as well, since Button extends TextView, so only these three tie the
   * layout to one narrower class.
   */
  @NonNull
  public final Button btnSignUpMenu;

  @NonNull
  public final TextView btnSoDangGiu;

  /**
   * Bound from R.id.btn_store_address, which is another snake_case ID mapped to a camelCase field.
   */
  @NonNull
  public final TextView btnStoreAddress;

  @NonNull
  public final TextView btnThanhToan;

  @NonNull
  public final TextView btnTuongTac;

  @NonNull
  public final TextView btnVNPTHome;

  @NonNull
  public final TextView btnVinaphonePlus;

  @NonNull
  public final TextView btnWebViewMyTV;

  @NonNull
  public final TextView canhan;

  /**
   * LinearLayout bound from canhan_item, whereas canhan above is a TextView bound from its own ID.
   * The two IDs differ only by a suffix, and each must keep its own element type.
   */
  @NonNull
  public final LinearLayout canhanItem;

  @NonNull
  public final LinearLayout closeMenu;

  /**
   * Button bound from exit_menu. The closeMenu field above is a LinearLayout from close_menu, so
   * the two are not interchangeable in calling code.
   */
  @NonNull
  public final Button exitMenu;

  /**
   * The five ic fields are ImageView and come from snake_case IDs such as ic_cvqt_status. Any
   * ImageView subclass in the layout passes the cast in bind.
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
  public final RelativeLayout infoMsisdn;

  @NonNull
  public final ImageView ivAvaMenu;

  @NonNull
  public final ImageView ivIconHang;

  /**
   * langEn and langVi are both Button, bound from lang_en and lang_vi.
   */
  @NonNull
  public final Button langEn;

  @NonNull
  public final Button langVi;

  @NonNull
  public final LinearLayout lantoaMenu;

  /**
   * Typed only as View, so the layout may use any element class for this ID without breaking bind.
   * Callers get View methods such as setVisibility without a cast.
   */
  @NonNull
  public final View lineDoiMatKhau;

  /**
   * The five list fields come from IDs of the form list_..._action and must all be LinearLayout
   * elements in the layout.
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
  public final LinearLayout llBocongthuong;

  @NonNull
  public final LinearLayout llCaidat;

  @NonNull
  public final LinearLayout llHotro;

  @NonNull
  public final LinearLayout llKhuyenMai;

  @NonNull
  public final LinearLayout llNapTien;

  @NonNull
  public final LinearLayout llNapTienNew;

  @NonNull
  public final LinearLayout llTuongTac;

  @NonNull
  public final LinearLayout llvinaphonePlus;

  @NonNull
  public final LinearLayout lnCVQTGroup;

  @NonNull
  public final LinearLayout lnDangKyDoiSim;

  @NonNull
  public final LinearLayout lnDangKySimEZcom;

  @NonNull
  public final LinearLayout lnDieuKhoan;

  /**
   * Unlike the other ln fields, which are LinearLayout, this one is a RelativeLayout. Calling code
   * that expects LinearLayout methods or params on it will not compile.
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
  public final LinearLayout lnLantoa;

  @NonNull
  public final LinearLayout lnMultiSim;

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
   * RelativeLayout bound from popup_element.
   */
  @NonNull
  public final RelativeLayout popupElement;

  @NonNull
  public final TextView quanLyTk;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlAvaMenu;

  @NonNull
  public final RelativeLayout rlCVQT;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlInfoGroup;

  @NonNull
  public final RelativeLayout rlInfoLoginFacebook;

  @NonNull
  public final RelativeLayout rlNotify;

  @NonNull
  public final RelativeLayout rlPhanAnhCLM;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlSupportGroup;

  /**
   * ScrollView bound from the scrlMain ID. A ScrollView accepts at most one direct child, which
   * limits how the layout can nest content directly inside it.
   */
  @NonNull
  public final ScrollView scrlMain;

  /**
   * SwitchCompat comes from the AppCompat library and is a separate class from the platform
   * Switch. A platform Switch element with this ID would fail the cast in bind.
   */
  @NonNull
  public final SwitchCompat switchCVQT;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvAccountFacebook;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvChaoMung;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHangHoiVien;

  @NonNull
  public final TextView tvManageSession;

  @NonNull
  public final TextView tvText3;

  /**
   * Bound from tv_thueBao, an ID that mixes an underscore with camel case. The field name joins
   * the parts.
   */
  @NonNull
  public final TextView tvThueBao;

  @NonNull
  public final TextView txtVersion;

  /**
   * This field and the next three are plain View, so their elements in the layout can be of any
   * class. bind only checks that each is present.
   */
  @NonNull
  public final View viewDangKyDoiSim;

  @NonNull
  public final View viewDangKyDoiSimEZcom;

  @NonNull
  public final View viewRateApp;

  @NonNull
  public final View viewWhite;

  /**
   * Last field, and also the last lookup in bind. Lookups, constructor parameters and assignments
   * all follow the same order, so adding a view means adding an entry at the matching position in
   * each of them.
   */
  @NonNull
  public final LinearLayout vnptHome;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null. The
   * parameters are positional and many share a type, so swapping two TextView arguments still
   * compiles but binds two fields to the wrong views.
   */
  private FragmentMenuVer3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockLoginMenu, @NonNull Button btnAbout, @NonNull TextView btnApps,
      @NonNull TextView btnCapNhatTTTB, @NonNull TextView btnChangePass,
      @NonNull TextView btnCreateContract, @NonNull TextView btnCuocRoaming,
      @NonNull TextView btnDieuKhoan, @NonNull TextView btnDkyCVQT, @NonNull TextView btnDoiSim,
      @NonNull TextView btnDoiSimEZcom, @NonNull TextView btnDoiSo, @NonNull TextView btnDoiSoGiuSim,
      @NonNull TextView btnFamily, @NonNull TextView btnFaq, @NonNull TextView btnGroupCVQT,
      @NonNull TextView btnGroupInfo, @NonNull TextView btnGroupPhanAnh,
      @NonNull TextView btnGroupSetting, @NonNull TextView btnGroupSupport,
      @NonNull TextView btnHistory, @NonNull TextView btnHistoryNapThe,
      @NonNull TextView btnHotbill, @NonNull TextView btnLantoa, @NonNull TextView btnLantoaTop,
      @NonNull Button btnLoginMenu, @NonNull TextView btnMultiSim, @NonNull TextView btnNapTien,
      @NonNull TextView btnNews, @NonNull TextView btnNotificationSetting,
      @NonNull TextView btnPhanAnhClm, @NonNull TextView btnPhanAnhCuaToi,
      @NonNull TextView btnPhanAnhKhac, @NonNull TextView btnQRCode, @NonNull TextView btnRateApp,
      @NonNull TextView btnRoaming, @NonNull TextView btnSelfPack, @NonNull TextView btnSignContract,
      @NonNull Button btnSignUpMenu, @NonNull TextView btnSoDangGiu,
      @NonNull TextView btnStoreAddress, @NonNull TextView btnThanhToan,
      @NonNull TextView btnTuongTac, @NonNull TextView btnVNPTHome,
      @NonNull TextView btnVinaphonePlus, @NonNull TextView btnWebViewMyTV, @NonNull TextView canhan,
      @NonNull LinearLayout canhanItem, @NonNull LinearLayout closeMenu, @NonNull Button exitMenu,
      @NonNull ImageView icCvqtStatus, @NonNull ImageView icInfoStatus,
      @NonNull ImageView icPhanAnh, @NonNull ImageView icSettingStatus,
      @NonNull ImageView icSupportStatus, @NonNull RelativeLayout infoMsisdn,
      @NonNull ImageView ivAvaMenu, @NonNull ImageView ivIconHang, @NonNull Button langEn,
      @NonNull Button langVi, @NonNull LinearLayout lantoaMenu, @NonNull View lineDoiMatKhau,
      @NonNull LinearLayout listCvqtAction, @NonNull LinearLayout listInfoAction,
      @NonNull LinearLayout listPhanAnhAction, @NonNull LinearLayout listSettingAction,
      @NonNull LinearLayout listSupportAction, @NonNull LinearLayout llBocongthuong,
      @NonNull LinearLayout llCaidat, @NonNull LinearLayout llHotro,
      @NonNull LinearLayout llKhuyenMai, @NonNull LinearLayout llNapTien,
      @NonNull LinearLayout llNapTienNew, @NonNull LinearLayout llTuongTac,
      @NonNull LinearLayout llvinaphonePlus, @NonNull LinearLayout lnCVQTGroup,
      @NonNull LinearLayout lnDangKyDoiSim, @NonNull LinearLayout lnDangKySimEZcom,
      @NonNull LinearLayout lnDieuKhoan, @NonNull RelativeLayout lnDkyCVQT,
      @NonNull LinearLayout lnDoiDauSo, @NonNull LinearLayout lnDoiMatKhau,
      @NonNull LinearLayout lnFamily, @NonNull LinearLayout lnInfoGroup,
      @NonNull LinearLayout lnLantoa, @NonNull LinearLayout lnMultiSim,
      @NonNull LinearLayout lnPhanAnhGroup, @NonNull LinearLayout lnQLTK,
      @NonNull LinearLayout lnQRCode, @NonNull LinearLayout lnRateApp,
      @NonNull LinearLayout lnSelfPack, @NonNull RelativeLayout popupElement,
      @NonNull TextView quanLyTk, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlAvaMenu,
      @NonNull RelativeLayout rlCVQT, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlInfoGroup, @NonNull RelativeLayout rlInfoLoginFacebook,
      @NonNull RelativeLayout rlNotify, @NonNull RelativeLayout rlPhanAnhCLM,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlSupportGroup,
      @NonNull ScrollView scrlMain, @NonNull SwitchCompat switchCVQT, @NonNull TextView text1,
      @NonNull TextView tvAccountFacebook, @NonNull TextView tvAccountName,
      @NonNull TextView tvChaoMung, @NonNull TextView tvDescription,
      @NonNull TextView tvHangHoiVien, @NonNull TextView tvManageSession,
      @NonNull TextView tvText3, @NonNull TextView tvThueBao, @NonNull TextView txtVersion,
      @NonNull View viewDangKyDoiSim, @NonNull View viewDangKyDoiSimEZcom,
      @NonNull View viewRateApp, @NonNull View viewWhite, @NonNull LinearLayout vnptHome) {
    // Plain assignments with no checks. The non-null guarantee comes from bind, and the androidx
    // @NonNull annotations only inform lint and IDE analysis; they add no runtime check.
    this.rootView = rootView;
    this.blockLoginMenu = blockLoginMenu;
    this.btnAbout = btnAbout;
    this.btnApps = btnApps;
    this.btnCapNhatTTTB = btnCapNhatTTTB;
    this.btnChangePass = btnChangePass;
    this.btnCreateContract = btnCreateContract;
    this.btnCuocRoaming = btnCuocRoaming;
    this.btnDieuKhoan = btnDieuKhoan;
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
    this.btnLantoa = btnLantoa;
    this.btnLantoaTop = btnLantoaTop;
    this.btnLoginMenu = btnLoginMenu;
    this.btnMultiSim = btnMultiSim;
    this.btnNapTien = btnNapTien;
    this.btnNews = btnNews;
    this.btnNotificationSetting = btnNotificationSetting;
    this.btnPhanAnhClm = btnPhanAnhClm;
    this.btnPhanAnhCuaToi = btnPhanAnhCuaToi;
    this.btnPhanAnhKhac = btnPhanAnhKhac;
    this.btnQRCode = btnQRCode;
    this.btnRateApp = btnRateApp;
    this.btnRoaming = btnRoaming;
    this.btnSelfPack = btnSelfPack;
    this.btnSignContract = btnSignContract;
    this.btnSignUpMenu = btnSignUpMenu;
    this.btnSoDangGiu = btnSoDangGiu;
    this.btnStoreAddress = btnStoreAddress;
    this.btnThanhToan = btnThanhToan;
    this.btnTuongTac = btnTuongTac;
    this.btnVNPTHome = btnVNPTHome;
    this.btnVinaphonePlus = btnVinaphonePlus;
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
    this.infoMsisdn = infoMsisdn;
    this.ivAvaMenu = ivAvaMenu;
    this.ivIconHang = ivIconHang;
    this.langEn = langEn;
    this.langVi = langVi;
    this.lantoaMenu = lantoaMenu;
    this.lineDoiMatKhau = lineDoiMatKhau;
    this.listCvqtAction = listCvqtAction;
    this.listInfoAction = listInfoAction;
    this.listPhanAnhAction = listPhanAnhAction;
    this.listSettingAction = listSettingAction;
    this.listSupportAction = listSupportAction;
    this.llBocongthuong = llBocongthuong;
    this.llCaidat = llCaidat;
    this.llHotro = llHotro;
    this.llKhuyenMai = llKhuyenMai;
    this.llNapTien = llNapTien;
    this.llNapTienNew = llNapTienNew;
    this.llTuongTac = llTuongTac;
    this.llvinaphonePlus = llvinaphonePlus;
    this.lnCVQTGroup = lnCVQTGroup;
    this.lnDangKyDoiSim = lnDangKyDoiSim;
    this.lnDangKySimEZcom = lnDangKySimEZcom;
    this.lnDieuKhoan = lnDieuKhoan;
    this.lnDkyCVQT = lnDkyCVQT;
    this.lnDoiDauSo = lnDoiDauSo;
    this.lnDoiMatKhau = lnDoiMatKhau;
    this.lnFamily = lnFamily;
    this.lnInfoGroup = lnInfoGroup;
    this.lnLantoa = lnLantoa;
    this.lnMultiSim = lnMultiSim;
    this.lnPhanAnhGroup = lnPhanAnhGroup;
    this.lnQLTK = lnQLTK;
    this.lnQRCode = lnQRCode;
    this.lnRateApp = lnRateApp;
    this.lnSelfPack = lnSelfPack;
    this.popupElement = popupElement;
    this.quanLyTk = quanLyTk;
    this.rl1 = rl1;
    this.rlAvaMenu = rlAvaMenu;
    this.rlCVQT = rlCVQT;
    this.rlInfo = rlInfo;
    this.rlInfoGroup = rlInfoGroup;
    this.rlInfoLoginFacebook = rlInfoLoginFacebook;
    this.rlNotify = rlNotify;
    this.rlPhanAnhCLM = rlPhanAnhCLM;
    this.rlSetting = rlSetting;
    this.rlSupportGroup = rlSupportGroup;
    this.scrlMain = scrlMain;
    this.switchCVQT = switchCVQT;
    this.text1 = text1;
    this.tvAccountFacebook = tvAccountFacebook;
    this.tvAccountName = tvAccountName;
    this.tvChaoMung = tvChaoMung;
    this.tvDescription = tvDescription;
    this.tvHangHoiVien = tvHangHoiVien;
    this.tvManageSession = tvManageSession;
    this.tvText3 = tvText3;
    this.tvThueBao = tvThueBao;
    this.txtVersion = txtVersion;
    this.viewDangKyDoiSim = viewDangKyDoiSim;
    this.viewDangKyDoiSimEZcom = viewDangKyDoiSimEZcom;
    this.viewRateApp = viewRateApp;
    this.viewWhite = viewWhite;
    this.vnptHome = vnptHome;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower LinearLayout return type. Java allows this as
   * a covariant override of the View return declared in the interface, so callers of this class
   * get the concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment. Without a parent, the inflater does not turn the
   * root element's layout_width and layout_height into LayoutParams, so the caller has to supply
   * params when it later adds the root to a container.
   */
  @NonNull
  public static FragmentMenuVer3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call throws
   * a NullPointerException after inflation has already run. When attachToParent is false, parent
   * may be null and is used only to create the root's LayoutParams.
   */
  @NonNull
  public static FragmentMenuVer3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. Passing parent still lets the inflater build
    // LayoutParams from the root element's layout_ attributes, and with attach false the call
    // returns the inflated root itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_menu_ver3, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same view hierarchy as inflating with attach true,
      // while still keeping a direct reference to the new root.
      parent.addView(root);
    }
    // The binding is built from the root alone, and the parent plays no further part. Lookups
    // therefore find the same views whether or not the tree was attached.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and that contains every ID below, including
   * a tree inflated by a fragment or activity rather than by inflate. findViewById searches the
   * root and its descendants, and if an ID occurs more than once, the first match in that search
   * is the one bound.
   */
  @NonNull
  public static FragmentMenuVer3Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block used as a forward jump. Any null result breaks out to the error path after the
    // block, and only a run that finds every view reaches the return inside it. id is assigned
    // before each lookup, so after a break it holds exactly the ID that failed.
    missingId: {
      // For example, if the layout lacks blockLoginMenu, the break happens at this first check
      // with id still equal to R.id.blockLoginMenu. None of the later IDs are searched, and the
      // exception names that resource.
      id = R.id.blockLoginMenu;
      LinearLayout blockLoginMenu = rootView.findViewById(id);
      if (blockLoginMenu == null) {
        break missingId;
      }

      id = R.id.btn_about;
      // The Button type on the left causes a cast of the generic findViewById result. A view with
      // this ID that is not a Button fails right here with a ClassCastException, which the
      // missingId path does not handle.
      Button btnAbout = rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnApps;
      TextView btnApps = rootView.findViewById(id);
      if (btnApps == null) {
        break missingId;
      }

      id = R.id.btnCapNhatTTTB;
      TextView btnCapNhatTTTB = rootView.findViewById(id);
      if (btnCapNhatTTTB == null) {
        break missingId;
      }

      id = R.id.btnChangePass;
      TextView btnChangePass = rootView.findViewById(id);
      if (btnChangePass == null) {
        break missingId;
      }

      id = R.id.btnCreateContract;
      TextView btnCreateContract = rootView.findViewById(id);
      if (btnCreateContract == null) {
        break missingId;
      }

      id = R.id.btnCuocRoaming;
      TextView btnCuocRoaming = rootView.findViewById(id);
      if (btnCuocRoaming == null) {
        break missingId;
      }

      id = R.id.btnDieuKhoan;
      TextView btnDieuKhoan = rootView.findViewById(id);
      if (btnDieuKhoan == null) {
        break missingId;
      }

      id = R.id.btnDkyCVQT;
      TextView btnDkyCVQT = rootView.findViewById(id);
      if (btnDkyCVQT == null) {
        break missingId;
      }

      id = R.id.btnDoiSim;
      TextView btnDoiSim = rootView.findViewById(id);
      if (btnDoiSim == null) {
        break missingId;
      }

      id = R.id.btnDoiSimEZcom;
      TextView btnDoiSimEZcom = rootView.findViewById(id);
      if (btnDoiSimEZcom == null) {
        break missingId;
      }

      id = R.id.btnDoiSo;
      TextView btnDoiSo = rootView.findViewById(id);
      if (btnDoiSo == null) {
        break missingId;
      }

      id = R.id.btnDoiSoGiuSim;
      TextView btnDoiSoGiuSim = rootView.findViewById(id);
      if (btnDoiSoGiuSim == null) {
        break missingId;
      }

      id = R.id.btnFamily;
      TextView btnFamily = rootView.findViewById(id);
      if (btnFamily == null) {
        break missingId;
      }

      // The lookup uses the snake_case ID btn_faq even though the local variable and field are
      // named btnFaq.
      id = R.id.btn_faq;
      TextView btnFaq = rootView.findViewById(id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btnGroupCVQT;
      TextView btnGroupCVQT = rootView.findViewById(id);
      if (btnGroupCVQT == null) {
        break missingId;
      }

      id = R.id.btnGroupInfo;
      TextView btnGroupInfo = rootView.findViewById(id);
      if (btnGroupInfo == null) {
        break missingId;
      }

      id = R.id.btnGroupPhanAnh;
      TextView btnGroupPhanAnh = rootView.findViewById(id);
      if (btnGroupPhanAnh == null) {
        break missingId;
      }

      id = R.id.btnGroupSetting;
      TextView btnGroupSetting = rootView.findViewById(id);
      if (btnGroupSetting == null) {
        break missingId;
      }

      id = R.id.btnGroupSupport;
      TextView btnGroupSupport = rootView.findViewById(id);
      if (btnGroupSupport == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      TextView btnHistory = rootView.findViewById(id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnHistoryNapThe;
      TextView btnHistoryNapThe = rootView.findViewById(id);
      if (btnHistoryNapThe == null) {
        break missingId;
      }

      id = R.id.btnHotbill;
      TextView btnHotbill = rootView.findViewById(id);
      if (btnHotbill == null) {
        break missingId;
      }

      id = R.id.btnLantoa;
      TextView btnLantoa = rootView.findViewById(id);
      if (btnLantoa == null) {
        break missingId;
      }

      id = R.id.btnLantoaTop;
      TextView btnLantoaTop = rootView.findViewById(id);
      if (btnLantoaTop == null) {
        break missingId;
      }

      id = R.id.btnLoginMenu;
      // Cast to Button, so this element is held to a narrower type than the TextView lookups
      // around it.
      Button btnLoginMenu = rootView.findViewById(id);
      if (btnLoginMenu == null) {
        break missingId;
      }

      id = R.id.btnMultiSim;
      TextView btnMultiSim = rootView.findViewById(id);
      if (btnMultiSim == null) {
        break missingId;
      }

      id = R.id.btnNapTien;
      TextView btnNapTien = rootView.findViewById(id);
      if (btnNapTien == null) {
        break missingId;
      }

      id = R.id.btnNews;
      TextView btnNews = rootView.findViewById(id);
      if (btnNews == null) {
        break missingId;
      }

      id = R.id.btnNotificationSetting;
      TextView btnNotificationSetting = rootView.findViewById(id);
      if (btnNotificationSetting == null) {
        break missingId;
      }

      id = R.id.btnPhanAnhClm;
      TextView btnPhanAnhClm = rootView.findViewById(id);
      if (btnPhanAnhClm == null) {
        break missingId;
      }

      id = R.id.btnPhanAnhCuaToi;
      TextView btnPhanAnhCuaToi = rootView.findViewById(id);
      if (btnPhanAnhCuaToi == null) {
        break missingId;
      }

      id = R.id.btnPhanAnhKhac;
      TextView btnPhanAnhKhac = rootView.findViewById(id);
      if (btnPhanAnhKhac == null) {
        break missingId;
      }

      id = R.id.btnQRCode;
      TextView btnQRCode = rootView.findViewById(id);
      if (btnQRCode == null) {
        break missingId;
      }

      id = R.id.btnRateApp;
      TextView btnRateApp = rootView.findViewById(id);
      if (btnRateApp == null) {
        break missingId;
      }

      id = R.id.btnRoaming;
      TextView btnRoaming = rootView.findViewById(id);
      if (btnRoaming == null) {
        break missingId;
      }

      id = R.id.btnSelfPack;
      TextView btnSelfPack = rootView.findViewById(id);
      if (btnSelfPack == null) {
        break missingId;
      }

      id = R.id.btnSignContract;
      TextView btnSignContract = rootView.findViewById(id);
      if (btnSignContract == null) {
        break missingId;
      }

      id = R.id.btnSignUpMenu;
      Button btnSignUpMenu = rootView.findViewById(id);
      if (btnSignUpMenu == null) {
        break missingId;
      }

      id = R.id.btnSoDangGiu;
      TextView btnSoDangGiu = rootView.findViewById(id);
      if (btnSoDangGiu == null) {
        break missingId;
      }

      // Snake_case ID btn_store_address, stored under the camelCase name btnStoreAddress.
      id = R.id.btn_store_address;
      TextView btnStoreAddress = rootView.findViewById(id);
      if (btnStoreAddress == null) {
        break missingId;
      }

      id = R.id.btnThanhToan;
      TextView btnThanhToan = rootView.findViewById(id);
      if (btnThanhToan == null) {
        break missingId;
      }

      id = R.id.btnTuongTac;
      TextView btnTuongTac = rootView.findViewById(id);
      if (btnTuongTac == null) {
        break missingId;
      }

      id = R.id.btnVNPTHome;
      TextView btnVNPTHome = rootView.findViewById(id);
      if (btnVNPTHome == null) {
        break missingId;
      }

      id = R.id.btnVinaphonePlus;
      TextView btnVinaphonePlus = rootView.findViewById(id);
      if (btnVinaphonePlus == null) {
        break missingId;
      }

      id = R.id.btnWebViewMyTV;
      TextView btnWebViewMyTV = rootView.findViewById(id);
      if (btnWebViewMyTV == null) {
        break missingId;
      }

      id = R.id.canhan;
      TextView canhan = rootView.findViewById(id);
      if (canhan == null) {
        break missingId;
      }

      // Resolves canhan_item, which is a different ID from the canhan lookup just before it.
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
      // Button lookup for exit_menu. A non-Button element here throws a ClassCastException rather
      // than taking the missing-view path.
      Button exitMenu = rootView.findViewById(id);
      if (exitMenu == null) {
        break missingId;
      }

      id = R.id.ic_cvqt_status;
      // First of the five ImageView lookups. Each uses a snake_case ic_ ID.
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

      id = R.id.infoMsisdn;
      RelativeLayout infoMsisdn = rootView.findViewById(id);
      if (infoMsisdn == null) {
        break missingId;
      }

      id = R.id.ivAvaMenu;
      ImageView ivAvaMenu = rootView.findViewById(id);
      if (ivAvaMenu == null) {
        break missingId;
      }

      id = R.id.ivIconHang;
      ImageView ivIconHang = rootView.findViewById(id);
      if (ivIconHang == null) {
        break missingId;
      }

      id = R.id.lang_en;
      // lang_en and lang_vi both resolve to Button, and a missing one is reported through the same
      // break as every other ID.
      Button langEn = rootView.findViewById(id);
      if (langEn == null) {
        break missingId;
      }

      id = R.id.lang_vi;
      Button langVi = rootView.findViewById(id);
      if (langVi == null) {
        break missingId;
      }

      id = R.id.lantoa_menu;
      LinearLayout lantoaMenu = rootView.findViewById(id);
      if (lantoaMenu == null) {
        break missingId;
      }

      id = R.id.lineDoiMatKhau;
      // Assigned to plain View, so only presence is checked for this ID. No element class can make
      // this assignment fail.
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

      id = R.id.ll_bocongthuong;
      // Snake_case ID ll_bocongthuong, while the neighbouring ll IDs are camelCase in the layout.
      LinearLayout llBocongthuong = rootView.findViewById(id);
      if (llBocongthuong == null) {
        break missingId;
      }

      id = R.id.llCaidat;
      LinearLayout llCaidat = rootView.findViewById(id);
      if (llCaidat == null) {
        break missingId;
      }

      id = R.id.llHotro;
      LinearLayout llHotro = rootView.findViewById(id);
      if (llHotro == null) {
        break missingId;
      }

      id = R.id.llKhuyenMai;
      LinearLayout llKhuyenMai = rootView.findViewById(id);
      if (llKhuyenMai == null) {
        break missingId;
      }

      id = R.id.llNapTien;
      LinearLayout llNapTien = rootView.findViewById(id);
      if (llNapTien == null) {
        break missingId;
      }

      id = R.id.llNapTienNew;
      LinearLayout llNapTienNew = rootView.findViewById(id);
      if (llNapTienNew == null) {
        break missingId;
      }

      id = R.id.llTuongTac;
      LinearLayout llTuongTac = rootView.findViewById(id);
      if (llTuongTac == null) {
        break missingId;
      }

      id = R.id.llvinaphonePlus;
      LinearLayout llvinaphonePlus = rootView.findViewById(id);
      if (llvinaphonePlus == null) {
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

      id = R.id.lnDieuKhoan;
      LinearLayout lnDieuKhoan = rootView.findViewById(id);
      if (lnDieuKhoan == null) {
        break missingId;
      }

      id = R.id.lnDkyCVQT;
      // Looked up as a RelativeLayout to match the field type. A LinearLayout with this ID would
      // throw a ClassCastException on this assignment, before the null check below runs.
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

      id = R.id.lnLantoa;
      LinearLayout lnLantoa = rootView.findViewById(id);
      if (lnLantoa == null) {
        break missingId;
      }

      id = R.id.lnMultiSim;
      LinearLayout lnMultiSim = rootView.findViewById(id);
      if (lnMultiSim == null) {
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

      id = R.id.popup_element;
      // RelativeLayout lookup for popup_element.
      RelativeLayout popupElement = rootView.findViewById(id);
      if (popupElement == null) {
        break missingId;
      }

      id = R.id.quan_ly_tk;
      TextView quanLyTk = rootView.findViewById(id);
      if (quanLyTk == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rlAvaMenu;
      RelativeLayout rlAvaMenu = rootView.findViewById(id);
      if (rlAvaMenu == null) {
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

      id = R.id.rlInfoLoginFacebook;
      RelativeLayout rlInfoLoginFacebook = rootView.findViewById(id);
      if (rlInfoLoginFacebook == null) {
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

      id = R.id.scrlMain;
      // ScrollView lookup. Like the other lookups, it searches the whole tree from the root, not
      // just the direct children.
      ScrollView scrlMain = rootView.findViewById(id);
      if (scrlMain == null) {
        break missingId;
      }

      id = R.id.switchCVQT;
      // The result must be a SwitchCompat or a subclass of it; a platform Switch element does not
      // satisfy this cast.
      SwitchCompat switchCVQT = rootView.findViewById(id);
      if (switchCVQT == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tvAccountFacebook;
      TextView tvAccountFacebook = rootView.findViewById(id);
      if (tvAccountFacebook == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvChaoMung;
      TextView tvChaoMung = rootView.findViewById(id);
      if (tvChaoMung == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHangHoiVien;
      TextView tvHangHoiVien = rootView.findViewById(id);
      if (tvHangHoiVien == null) {
        break missingId;
      }

      id = R.id.tvManageSession;
      TextView tvManageSession = rootView.findViewById(id);
      if (tvManageSession == null) {
        break missingId;
      }

      id = R.id.tvText3;
      TextView tvText3 = rootView.findViewById(id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tv_thueBao;
      TextView tvThueBao = rootView.findViewById(id);
      if (tvThueBao == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.viewDangKyDoiSim;
      // The four plain View lookups that start here can fail only by being absent, never by being
      // of the wrong class.
      View viewDangKyDoiSim = rootView.findViewById(id);
      if (viewDangKyDoiSim == null) {
        break missingId;
      }

      id = R.id.viewDangKyDoiSimEZcom;
      View viewDangKyDoiSimEZcom = rootView.findViewById(id);
      if (viewDangKyDoiSimEZcom == null) {
        break missingId;
      }

      id = R.id.viewRateApp;
      View viewRateApp = rootView.findViewById(id);
      if (viewRateApp == null) {
        break missingId;
      }

      id = R.id.viewWhite;
      View viewWhite = rootView.findViewById(id);
      if (viewWhite == null) {
        break missingId;
      }

      id = R.id.vnptHome;
      // Last lookup. Getting past this check means every listed ID was found and each local is
      // non-null.
      LinearLayout vnptHome = rootView.findViewById(id);
      if (vnptHome == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. A wrong root type
      // therefore shows up as a ClassCastException instead of the missing-view error, and only
      // when every child ID is present. The arguments follow the constructor's parameter order one
      // for one.
      return new FragmentMenuVer3Binding((LinearLayout) rootView, blockLoginMenu, btnAbout,
          btnApps, btnCapNhatTTTB, btnChangePass, btnCreateContract, btnCuocRoaming, btnDieuKhoan,
          btnDkyCVQT, btnDoiSim, btnDoiSimEZcom, btnDoiSo, btnDoiSoGiuSim, btnFamily, btnFaq,
          btnGroupCVQT, btnGroupInfo, btnGroupPhanAnh, btnGroupSetting, btnGroupSupport,
          btnHistory, btnHistoryNapThe, btnHotbill, btnLantoa, btnLantoaTop, btnLoginMenu,
          btnMultiSim, btnNapTien, btnNews, btnNotificationSetting, btnPhanAnhClm,
          btnPhanAnhCuaToi, btnPhanAnhKhac, btnQRCode, btnRateApp, btnRoaming, btnSelfPack,
          btnSignContract, btnSignUpMenu, btnSoDangGiu, btnStoreAddress, btnThanhToan, btnTuongTac,
          btnVNPTHome, btnVinaphonePlus, btnWebViewMyTV, canhan, canhanItem, closeMenu, exitMenu,
          icCvqtStatus, icInfoStatus, icPhanAnh, icSettingStatus, icSupportStatus, infoMsisdn,
          ivAvaMenu, ivIconHang, langEn, langVi, lantoaMenu, lineDoiMatKhau, listCvqtAction,
          listInfoAction, listPhanAnhAction, listSettingAction, listSupportAction, llBocongthuong,
          llCaidat, llHotro, llKhuyenMai, llNapTien, llNapTienNew, llTuongTac, llvinaphonePlus,
          lnCVQTGroup, lnDangKyDoiSim, lnDangKySimEZcom, lnDieuKhoan, lnDkyCVQT, lnDoiDauSo,
          lnDoiMatKhau, lnFamily, lnInfoGroup, lnLantoa, lnMultiSim, lnPhanAnhGroup, lnQLTK,
          lnQRCode, lnRateApp, lnSelfPack, popupElement, quanLyTk, rl1, rlAvaMenu, rlCVQT, rlInfo,
          rlInfoGroup, rlInfoLoginFacebook, rlNotify, rlPhanAnhCLM, rlSetting, rlSupportGroup,
          scrlMain, switchCVQT, text1, tvAccountFacebook, tvAccountName, tvChaoMung, tvDescription,
          tvHangHoiVien, tvManageSession, tvText3, tvThueBao, txtVersion, viewDangKyDoiSim,
          viewDangKyDoiSimEZcom, viewRateApp, viewWhite, vnptHome);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name of the
    // form package:type/entry, so the message names the layout ID instead of a number. If the ID
    // had no resource entry, getResourceName would itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a caller gets either a complete instance or this
    // exception, and the views found before the failure are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
