package com.ralrivo.myvinaphone.activities;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.BaseActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.activity.RegisterActivityStepOne;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.common.customviews.ToolBar;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.QuanLyLanToaFragment;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.ImageUtils;
import com.ralrivo.myvinaphone.activities.utils.NetworkStateReceiver;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.widgets.ScrollableFragmentListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.FenbeNoSdkManager;

/**
 * This is the main screen behind the bottom navigation. It owns the slide-in side menu built in
 * showPopupMenuBottom.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, QRCodeScannerCallback, NetworkStateReceiver.NetworkStateReceiverListener,
        ScrollableFragmentListener {
    /**
     * This field and mRlHeaderMain are filled by ButterKnife. They are null until binding has run,
     * and mRlHeaderMain is the popup's anchor.
     */
    @BindView(R.id.bottom_navigation)
    BottomNavigationViewEx bottomNavigation;

    private FragmentManager mFragmentManager;

    private boolean isLoggedIn = false;
    /**
     * This is the bottom navigation item reselected whenever the popup closes.
     */
    private int currentPage = R.id.navTrangChu;
    /**
     * This is true only while code itself is reverting the CVQT switch, so that change is not
     * treated as a user action.
     */
    boolean isToogledProgrammatically = false;

    public boolean account_manage_available = true;
    public boolean page_select_from_menu = false;
    /**
     * This counts menu-launched top-ups and is incremented on each launch from the menu.
     */
    public int page_select_from_menu_amount = 0;
    /**
     * These flags track which expandable menu groups are open. The dismiss branch uses them to
     * collapse the groups and then clears them.
     */
    private boolean clicked_setting = false;
    private boolean clicked_history = false;
    private boolean clicked_support = false;
    private boolean clicked_phan_anh = false;
    private boolean clicked_cvqt = false;

    TextView mBtnNotificationSetting, mTvAccountMenu, mTvDescription, mTvRank, txt_version;
    RelativeLayout mRlNotify, mRlInfo, infoMsisdn, rlInfoLoginFacebook;
    LinearLayout blockLoginMenu;
    Button btnLoginMenu, btnSignUpMenu;
    SwitchCompat switchCompat;
    ImageView ivAvaMenu, mIvIconHang;
    ScrollView scrlMain;
    @BindView(R.id.headerMain)
    ToolBar mRlHeaderMain;
    private LinearLayout frame_layout;
    private RelativeLayout main_dashboard;
    private View popupView;
    private PopupWindow popupWindow;
    private String sessionId;
    /**
     * These are the down and up x positions of a swipe on popupView, in that view's own
     * coordinates.
     */
    private float x1;
    private float x2;

    /**
     * This builds the side menu on first use. On each later call it refreshes rows and listeners
     * for the current login and session state, then shows the menu, or closes it if it is already
     * open.
     */
    public void showPopupMenuBottom() {
        // initialize a pop up window type
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.fragment_menu_ver3, null);
            switchCompat = popupView.findViewById(R.id.switchCVQT);

            // WRAP_CONTENT sizes the popup to the inflated menu, because inflating with a null
            // parent ignores the root's layout params.
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            // PopupWindow needs a background for outside touches to dismiss it on older platform
            // versions. With focusable=true above, the back key also dismisses it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            // These two are looked up in the activity layout, not in popupView.
            main_dashboard = findViewById(R.id.main_dashboard);
            frame_layout = findViewById(R.id.frame_layout);

            mBtnNotificationSetting = popupView.findViewById(R.id.btnNotificationSetting);
            mRlNotify = popupView.findViewById(R.id.rlNotify);
            mTvAccountMenu = popupView.findViewById(R.id.tvAccountName);
            mTvDescription = popupView.findViewById(R.id.tvDescription);
            mTvRank = popupView.findViewById(R.id.tvHangHoiVien);
            mRlInfo = popupView.findViewById(R.id.rlInfo);
            mIvIconHang = popupView.findViewById(R.id.ivIconHang);
            infoMsisdn = popupView.findViewById(R.id.infoMsisdn);
            btnLoginMenu = popupView.findViewById(R.id.btnLoginMenu);
            btnSignUpMenu = popupView.findViewById(R.id.btnSignUpMenu);
            blockLoginMenu = popupView.findViewById(R.id.blockLoginMenu);
            rlInfoLoginFacebook = popupView.findViewById(R.id.rlInfoLoginFacebook);

            txt_version = popupView.findViewById(R.id.txt_version);

            // If the package lookup fails, the version stays empty and the label shows without a
            // number.
            String version = "";
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                version = pInfo.versionName;
            } catch (Exception ignored) {
            }
            txt_version.setText("Phi\u00ean b\u1ea3n \n " + version);
            ivAvaMenu = popupView.findViewById(R.id.ivAvaMenu);
            scrlMain = popupView.findViewById(R.id.scrlMain);


            // nếu đã đăng nhập
            if (AppVNPT.isLogin || SharePref.read("isLogined", true)) {
                blockLoginMenu.setVisibility(View.GONE);
                popupView.findViewById(R.id.lnDangKyDoiSim).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnDangKySimEZcom).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnQRCode).setVisibility(View.VISIBLE);
            } else {
                blockLoginMenu.setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnDangKyDoiSim).setVisibility(View.GONE);
                popupView.findViewById(R.id.lnDangKySimEZcom).setVisibility(View.GONE);
                popupView.findViewById(R.id.lnQRCode).setVisibility(View.GONE);
            }

            if (AppVNPT.LOGIN_TYPE_MOBILE && AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
                infoMsisdn.setVisibility(View.VISIBLE);
                rlInfoLoginFacebook.setVisibility(View.GONE);
            } else {
                rlInfoLoginFacebook.setVisibility(View.VISIBLE);
                infoMsisdn.setVisibility(View.GONE);

                btnLoginMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    }
                });

                btnSignUpMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity.this, RegisterActivityStepOne.class));
                    }
                });

                // These groups are hidden only when the popup is built. The account branch further
                // down turns them back on once a number is present.
                popupView.findViewById(R.id.lnInfoGroup).setVisibility(View.GONE);
                popupView.findViewById(R.id.lantoa_menu).setVisibility(View.GONE);
                popupView.findViewById(R.id.vnptHome).setVisibility(View.GONE);
                popupView.findViewById(R.id.lnCVQTGroup).setVisibility(View.GONE);
                popupView.findViewById(R.id.llvinaphonePlus).setVisibility(View.GONE);
                popupView.findViewById(R.id.llKhuyenMai).setVisibility(View.GONE);
                popupView.findViewById(R.id.lnPhanAnhGroup).setVisibility(View.GONE);
                popupView.findViewById(R.id.viewWhite).setVisibility(View.VISIBLE);
            }

        }

        // This runs on every call and depends on the current isLoggedIn and
        // account_manage_available, not on the state when the popup was built.
        if (sessionId != "" && isLoggedIn) {
            if (account_manage_available && isLoggedIn) {
                popupView.findViewById(R.id.rlInfo).setVisibility(View.VISIBLE);

                popupView.findViewById(R.id.canhan_item).setVisibility(View.VISIBLE);
                //show or hide item menu
                popupView.findViewById(R.id.lnQLTK).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnFamily).setVisibility(View.GONE);
                popupView.findViewById(R.id.lnDkyCVQT).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnDangKyDoiSim).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnDangKySimEZcom).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnQRCode).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.lnPhanAnhGroup).setVisibility(View.VISIBLE);

                // This runs after the rows above were made visible, so for a non-mobile login with
                // an empty number it overrides them and hides the SIM, QR and feedback rows again.
                if (!AppVNPT.LOGIN_TYPE_MOBILE && AppVNPT.API_MSISDN.equalsIgnoreCase("")) {
                    popupView.findViewById(R.id.lnDangKyDoiSim).setVisibility(View.GONE);
                    popupView.findViewById(R.id.lnDangKySimEZcom).setVisibility(View.GONE);
                    popupView.findViewById(R.id.lnQRCode).setVisibility(View.GONE);
                    popupView.findViewById(R.id.lnPhanAnhGroup).setVisibility(View.GONE);


                }

            }
        } else {
            rlInfoLoginFacebook.setVisibility(View.VISIBLE);
            infoMsisdn.setVisibility(View.GONE);
            popupView.findViewById(R.id.lnDangKyDoiSim).setVisibility(View.GONE);
            popupView.findViewById(R.id.lnDangKySimEZcom).setVisibility(View.GONE);
            popupView.findViewById(R.id.lnQRCode).setVisibility(View.GONE);
        }

        // show the popup window
        if (!popupWindow.isShowing()) {
            // setAnimationStyle takes effect only the next time the popup is shown, so it is set
            // before showAsDropDown.
            popupWindow.setAnimationStyle(R.style.AnimationPopupLeft);
            popupWindow.showAsDropDown(mRlHeaderMain, 0, 0, Gravity.LEFT);
            // Dismiss the menu when the user swipes right
            popupView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            x1 = event.getX();
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            x2 = event.getX();
                            float deltaX = x2 - x1;
                            // A swipe counts only if the finger moves more than 100 px sideways
                            // between down and up. For example, down at x=50 and up at x=180 gives
                            // deltaX=130, which dismisses the popup. A leftward move of the same
                            // size does nothing. x1 keeps the last ACTION_DOWN even across
                            // gestures.
                            if (Math.abs(deltaX) > 100) {
                                if (x2 > x1) {
                                    // swipe right
                                    popupWindow.dismiss();
                                    // Closing by swipe restores the bottom navigation highlight to
                                    // currentPage.
                                    updateTabItemSelected(currentPage);
                                }
                            }
                            break;
                        }
                    }
                    // Returning false leaves the event to the view's normal touch handling instead
                    // of consuming it here.
                    return false;
                }
            });

            // A non-empty session shows the notification row and fills the account block. An empty
            // one hides the notification row and leaves the account block unchanged.
            if (!sessionId.equals("")) {
                mRlNotify.setVisibility(View.VISIBLE);
                if (popupView != null) {
                    if (AppVNPT.API_MSISDN != null && !AppVNPT.API_MSISDN.equals("")) {
                        mTvAccountMenu.setText(CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                        // Only a stored "tra_sau" equal to "1" (case-insensitive) selects
                        // tv_tra_sau_menu. Any other value, or none, selects tv_tra_truoc_menu.
                        if (SharePref.read("tra_sau", "").equalsIgnoreCase("1")) {
                            mTvDescription.setText(getString(R.string.tv_tra_sau_menu));
                        } else {
                            mTvDescription.setText(getString(R.string.tv_tra_truoc_menu));
                        }

                        // Ranks 0 to 5 each have their own text and icon. Any other value leaves
                        // the rank text and icon as they were from an earlier call or the layout.
                        switch (AppVNPT.CARE_PLUS_RANK) {
                            case 1:
                                mTvRank.setText(getString(R.string.sRankThanThiet));
                                ImageUtils.loadImageFromDrawable(this, getResources().getDrawable(R.drawable.ic_rank_than_thiet), mIvIconHang);
                                break;
                            case 2:
                                mTvRank.setText(getString(R.string.sRankBac));
                                ImageUtils.loadImageFromDrawable(this, getResources().getDrawable(R.drawable.ic_rank_bac), mIvIconHang);
                                break;
                            case 3:
                                mTvRank.setText(getString(R.string.sRankVang));
                                ImageUtils.loadImageFromDrawable(this, getResources().getDrawable(R.drawable.ic_rank_vang), mIvIconHang);
                                break;
                            case 4:
                                mTvRank.setText(getString(R.string.sRankKimCuong));
                                ImageUtils.loadImageFromDrawable(this, getResources().getDrawable(R.drawable.ic_ranh_kim_cuong), mIvIconHang);
                                break;
                            case 5:
                                mTvRank.setText(getString(R.string.sHangTitan));
                                ImageUtils.loadImageFromDrawable(this, getResources().getDrawable(R.drawable.ic_rank_titan), mIvIconHang);
                                break;
                            case 0:
                                mTvRank.setText(getString(R.string.sRankTiemNang));
                                ImageUtils.loadImageFromDrawable(this, getResources().getDrawable(R.drawable.ic_rank_tiem_nang), mIvIconHang);
                                break;
                        }

                        // This shows again the groups hidden when the popup was first built
                        // without a number, and swaps the guest block for the number block.
                        popupView.findViewById(R.id.lnInfoGroup).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.vnptHome).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.lantoa_menu).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.lnCVQTGroup).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.llvinaphonePlus).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.llKhuyenMai).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.lnPhanAnhGroup).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.viewWhite).setVisibility(View.GONE);
                        infoMsisdn.setVisibility(View.VISIBLE);
                        rlInfoLoginFacebook.setVisibility(View.GONE);
                    } else {
                        rlInfoLoginFacebook.setVisibility(View.VISIBLE);
                        infoMsisdn.setVisibility(View.GONE);
                    }

                    // The listener is set again on every show, replacing the earlier one on the
                    // same switch.
                    switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // toggle() below fires this listener again at once. The flag makes
                            // that echo call return without opening a second dialog, and it is
                            // cleared both here and after toggle() so it never stays set.
                            if (isToogledProgrammatically) {
                                isToogledProgrammatically = false;
                                return;
                            }
                            if (isChecked) {
                                // Only a click on rlButtonLogin counts as confirmation and sends
                                // "ir_register". Any other button in the dialog reverts the switch
                                // to unchecked.
                                DialogUtils.showDialogBeforeRegister(MainActivity.this, true, getString(R.string.tv_cvqt_1), AppVNPT.API_MSISDN, getResources().getColor(R.color.end_app_color), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        if (view1.getId() == R.id.rlButtonLogin) { // confirmed
                                            getCVQTConfiguration("ir_register", null);
                                        } else {
                                            isToogledProgrammatically = true;
                                            switchCompat.toggle();
                                            isToogledProgrammatically = false;
                                        }
                                    }
                                });
                            } else {
                                // Same as the checked case, but confirmation sends "ir_deregister"
                                // and cancelling turns the switch back on.
                                DialogUtils.showDialogBeforeRegister(MainActivity.this, false, getString(R.string.tv_cvqt_1), AppVNPT.API_MSISDN, getResources().getColor(R.color.end_app_color), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        if (view1.getId() == R.id.rlButtonLogin) { // confirmed
                                            getCVQTConfiguration("ir_deregister", null);
                                        } else {
                                            isToogledProgrammatically = true;
                                            switchCompat.toggle();
                                            isToogledProgrammatically = false;
                                        }
                                    }
                                });
                            }

                        }
                    });

                }
            } else {
                mRlNotify.setVisibility(View.GONE);
            }

            popupView.findViewById(R.id.btnNews).setOnClickListener(new WidgetAction(R.id.btnNews));
            popupView.findViewById(R.id.btnThanhToan).setOnClickListener(new WidgetAction(R.id.btnThanhToan));
            popupView.findViewById(R.id.btnNapTien).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // The dismiss branch reads this flag. While it is true and fragments are on
                    // the back stack, closing the menu keeps the current tab highlight instead of
                    // resetting it.
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    // The SDK gets MainActivity.class and the number with its country code
                    // removed.
                    FenbeNoSdkManager.getInstance().napTien(getApplicationContext(), MainActivity.class, CommonUtils.removeCountryCode(AppVNPT.API_MSISDN));
                }
            });
            popupView.findViewById(R.id.btnVNPTHome).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();

                    // The action runs 300 ms after dismiss, so the screen change comes after the
                    // popup has started closing, not under it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setSelectedHomeCombo();
                        }
                    }, 300);
                }
            });
            popupView.findViewById(R.id.btnLantoaTop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuanLyLanToaFragment quanLyLanToaFragment = new QuanLyLanToaFragment();
                            addFragmentWithoutBaseFragment(quanLyLanToaFragment, quanLyLanToaFragment.getClass().getName());
                        }
                    }, 300);
                }
            });
            popupView.findViewById(R.id.btnVinaphonePlus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This selects bottom navigation position 2. The next handler uses
                            // position 3.
                            bottomNavigation.setCurrentItem(2);
                        }
                    }, 300);
                }
            });
            popupView.findViewById(R.id.btnTuongTac).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bottomNavigation.setCurrentItem(3);
                        }
                    }, 300);
                }
            });
            popupView.findViewById(R.id.btnChangePass).setOnClickListener(new WidgetAction(R.id.btnChangePass));
            // The change-password row is shown only for a mobile-number login.
            if (AppVNPT.isLogin || SharePref.read("isLogined", true)) {
                if (!AppVNPT.LOGIN_TYPE_MOBILE) {
                    popupView.findViewById(R.id.lnDoiMatKhau).setVisibility(View.GONE);
                } else {
                    popupView.findViewById(R.id.lnDoiMatKhau).setVisibility(View.VISIBLE);
                }
            } else {
                popupView.findViewById(R.id.lnDoiMatKhau).setVisibility(View.GONE);
            }


            // When not logged in, the session row is hidden, but its listener below is still
            // attached.
            if (AppVNPT.isLogin || SharePref.read("isLogined", true)) {
                ((TextView) popupView.findViewById(R.id.tvManageSession)).setText(getResources().getString(R.string.tv_sign_out));
            } else {
                popupView.findViewById(R.id.tvManageSession).setVisibility(View.GONE);
            }
            popupView.findViewById(R.id.tvManageSession).setOnClickListener(new WidgetAction(R.id.tvManageSession));

            popupView.findViewById(R.id.canhan).setOnClickListener(new WidgetAction(R.id.canhan));

            //Đăng ký hợp đồng
            popupView.findViewById(R.id.btnSignContract).setOnClickListener(new WidgetAction(R.id.btnSignContract));
            popupView.findViewById(R.id.btnCreateContract).setOnClickListener(new WidgetAction(R.id.btnCreateContract));

            popupView.findViewById(R.id.btn_store_address).setOnClickListener(new WidgetAction(R.id.btn_store_address));

            //QRCODE
            popupView.findViewById(R.id.btnQRCode).setOnClickListener(new WidgetAction(R.id.btnQRCode));
            //Family
            popupView.findViewById(R.id.btnFamily).setOnClickListener(new WidgetAction(R.id.btnFamily));
            //Selfpack
            popupView.findViewById(R.id.btnSelfPack).setOnClickListener(new WidgetAction(R.id.btnSelfPack));
            //Hotbill
            popupView.findViewById(R.id.btnHotbill).setOnClickListener(new WidgetAction(R.id.btnHotbill));
            //Cước roaming
            popupView.findViewById(R.id.btnCuocRoaming).setOnClickListener(new WidgetAction(R.id.btnCuocRoaming));
            //Đổi số giữ sim
            popupView.findViewById(R.id.btnDoiSoGiuSim).setOnClickListener(new WidgetAction(R.id.btnDoiSoGiuSim));
            //Quản lý tài khoản
            popupView.findViewById(R.id.quan_ly_tk).setOnClickListener(new WidgetAction(R.id.quan_ly_tk));
            //Đăng ký đổi sim
            popupView.findViewById(R.id.btnDoiSim).setOnClickListener(new WidgetAction(R.id.btnDoiSim));
            //Lan tỏa
            popupView.findViewById(R.id.btnLantoa).setOnClickListener(new WidgetAction(R.id.btnLantoa));
            //Đăng ký Multisim
            popupView.findViewById(R.id.btnMultiSim).setOnClickListener(new WidgetAction(R.id.btnMultiSim));
            //Đăng ký đổi sim EZcom
            popupView.findViewById(R.id.btnDoiSimEZcom).setOnClickListener(new WidgetAction(R.id.btnDoiSimEZcom));
            //FAQ
            popupView.findViewById(R.id.btn_faq).setOnClickListener(new WidgetAction(R.id.btn_faq));
            //MyTV Webview
            popupView.findViewById(R.id.btnWebViewMyTV).setOnClickListener(new WidgetAction(R.id.btnWebViewMyTV));
            // cập nhật thông tin thuê bao
            popupView.findViewById(R.id.btnCapNhatTTTB).setOnClickListener(new WidgetAction(R.id.btnCapNhatTTTB));
            //About
            popupView.findViewById(R.id.btn_about).setOnClickListener(new WidgetAction(R.id.btn_about));
            //History
            popupView.findViewById(R.id.btnHistory).setOnClickListener(new WidgetAction(R.id.btnHistory));
            //Top-up history
            popupView.findViewById(R.id.btnHistoryNapThe).setOnClickListener(new WidgetAction(R.id.btnHistoryNapThe));
            //Group info
            popupView.findViewById(R.id.btnGroupInfo).setOnClickListener(new WidgetAction(R.id.btnGroupInfo));
            //Group Support
            popupView.findViewById(R.id.btnGroupSupport).setOnClickListener(new WidgetAction(R.id.btnGroupSupport));
            //Group Setting
            popupView.findViewById(R.id.btnGroupSetting).setOnClickListener(new WidgetAction(R.id.btnGroupSetting));
            //Phản Ánh Popup menu
            popupView.findViewById(R.id.btnGroupPhanAnh).setOnClickListener(new WidgetAction(R.id.btnGroupPhanAnh));
            popupView.findViewById(R.id.btnPhanAnhClm).setOnClickListener(new WidgetAction(R.id.btnPhanAnhClm));
            popupView.findViewById(R.id.btnPhanAnhKhac).setOnClickListener(new WidgetAction(R.id.btnPhanAnhKhac));
            popupView.findViewById(R.id.btnPhanAnhCuaToi).setOnClickListener(new WidgetAction(R.id.btnPhanAnhCuaToi));
            //CVQT Popup menu
            popupView.findViewById(R.id.btnGroupCVQT).setOnClickListener(new WidgetAction(R.id.btnGroupCVQT));
            //Roaming
            popupView.findViewById(R.id.btnRoaming).setOnClickListener(new WidgetAction(R.id.btnRoaming));
            //Rate app
            popupView.findViewById(R.id.btnRateApp).setOnClickListener(new WidgetAction(R.id.btnRateApp));
            //btn setting notice
            popupView.findViewById(R.id.btnNotificationSetting).setOnClickListener(new WidgetAction(R.id.btnNotificationSetting));
            //switch cvqt
            popupView.findViewById(R.id.switchCVQT).setOnClickListener(new WidgetAction(R.id.switchCVQT));
            //Đăng ký giữ số
            popupView.findViewById(R.id.btnSoDangGiu).setOnClickListener(new WidgetAction(R.id.btnSoDangGiu));
            //Apps
            popupView.findViewById(R.id.btnApps).setOnClickListener(new WidgetAction(R.id.btnApps));
            //Điều khoản
            popupView.findViewById(R.id.btnDieuKhoan).setOnClickListener(new WidgetAction(R.id.btnDieuKhoan));
            //Language
            String lang = SharePref.read("setting_lang", "");
            // Listeners are attached but never removed, and the popup persists. A language row
            // that got a listener on an earlier call keeps it.
            if (!lang.equals("en")) {
                popupView.findViewById(R.id.lang_en).setOnClickListener(new WidgetAction(R.id.lang_en));
            }
            // An empty language setting counts as Vietnamese, so lang_vi gets no listener then.
            if (!lang.equals("vi") && !lang.equals("")) {
                popupView.findViewById(R.id.lang_vi).setOnClickListener(new WidgetAction(R.id.lang_vi));
            }
            //Đổi số
            popupView.findViewById(R.id.btnDoiSo).setOnClickListener(new WidgetAction(R.id.btnDoiSo));

            //set default ngôn ngữ

            if (!lang.equals("vi") && !lang.equals("")) {
                // The active language is dimmed to 0.2 and the other shown at full alpha. Any
                // value other than "vi" or empty is treated as English.
                popupView.findViewById(R.id.lang_en).setAlpha(0.2f);
                popupView.findViewById(R.id.lang_vi).setAlpha(1);
            } else {
                popupView.findViewById(R.id.lang_vi).setAlpha(0.2f);
                popupView.findViewById(R.id.lang_en).setAlpha(1);
            }
        } else {
            // Each expanded group has its arrow rotated back by -180 and its list hidden, so the
            // next show opens with every group collapsed and the arrows matching.
            if (clicked_phan_anh) {
                popupView.findViewById(R.id.ic_phan_anh).animate().rotationBy(-180);
                popupView.findViewById(R.id.list_phan_anh_action).setVisibility(View.GONE);
            }
            if (clicked_setting) {
                popupView.findViewById(R.id.ic_setting_status).animate().rotationBy(-180);
                popupView.findViewById(R.id.list_setting_action).setVisibility(View.GONE);
            }
            if (clicked_cvqt) {
                popupView.findViewById(R.id.ic_cvqt_status).animate().rotationBy(-180);
                popupView.findViewById(R.id.list_cvqt_action).setVisibility(View.GONE);
            }
            if (clicked_support) {
                popupView.findViewById(R.id.ic_support_status).animate().rotationBy(-180);
                popupView.findViewById(R.id.list_support_action).setVisibility(View.GONE);
            }
            // clicked_history is reset without an arrow rotation or list hide.
            clicked_history = false;
            clicked_phan_anh = false;
            clicked_setting = false;
            clicked_cvqt = false;
            clicked_support = false;

            popupWindow.dismiss();

            System.err.println("-----------------backstack count==" + mFragmentManager.getBackStackEntryCount());
            // nếu đang không ở fragment nào thì update lại selected item

            if (mFragmentManager.getBackStackEntryCount() == 0) {
                updateTabItemSelected(currentPage);
            } else if (!page_select_from_menu) {
                updateTabItemSelected(currentPage);
            }
        }
    }
}
