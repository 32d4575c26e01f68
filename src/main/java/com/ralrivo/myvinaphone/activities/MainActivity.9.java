package com.ralrivo.myvinaphone.activities;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.activity.BaseActivity;
import com.ralrivo.myvinaphone.activities.activity.LoginActivity;
import com.ralrivo.myvinaphone.activities.api.APIService;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.fragments.AboutFragment;
import com.ralrivo.myvinaphone.activities.fragments.ApplicationFragment;
import com.ralrivo.myvinaphone.activities.fragments.BaoCaoChatLuongKhacFragment;
import com.ralrivo.myvinaphone.activities.fragments.BaoCaoChatLuongMangFragment;
import com.ralrivo.myvinaphone.activities.fragments.ChangePasswordFragment;
import com.ralrivo.myvinaphone.activities.fragments.ConvertPhoneNumberFragment;
import com.ralrivo.myvinaphone.activities.fragments.ConvertPhoneNumberSIMFragment;
import com.ralrivo.myvinaphone.activities.fragments.CuocNongRoamingFragment;
import com.ralrivo.myvinaphone.activities.fragments.DanhSachBaoCaoCLM;
import com.ralrivo.myvinaphone.activities.fragments.DoiSoGiuSimMain;
import com.ralrivo.myvinaphone.activities.fragments.FAQFragmentMenu;
import com.ralrivo.myvinaphone.activities.fragments.FamilyPackageFragment;
import com.ralrivo.myvinaphone.activities.fragments.FragmentVNPTHome;
import com.ralrivo.myvinaphone.activities.fragments.HistoryFragment;
import com.ralrivo.myvinaphone.activities.fragments.HistoryNapTheFragment;
import com.ralrivo.myvinaphone.activities.fragments.HotbillFragment;
import com.ralrivo.myvinaphone.activities.fragments.ListGoiCuocTuTaoFragment;
import com.ralrivo.myvinaphone.activities.fragments.ManageAccountFragment;
import com.ralrivo.myvinaphone.activities.fragments.NewsListDetailFragment;
import com.ralrivo.myvinaphone.activities.fragments.NotificationSettingFragment;
import com.ralrivo.myvinaphone.activities.fragments.PaymentLoginFragment;
import com.ralrivo.myvinaphone.activities.fragments.PersonalInfoFragment;
import com.ralrivo.myvinaphone.activities.fragments.RoamingFragment;
import com.ralrivo.myvinaphone.activities.fragments.SoDangGiuFragment;
import com.ralrivo.myvinaphone.activities.fragments.StoreAddressFragment;
import com.ralrivo.myvinaphone.activities.fragments.WebViewCommon;
import com.ralrivo.myvinaphone.activities.fragments.WebViewListAcceptMyTVFragment;
import com.ralrivo.myvinaphone.activities.fragments.lantoa.QuanLyLanToaFragment;
import com.ralrivo.myvinaphone.activities.interfaces.QRCodeScannerCallback;
import com.ralrivo.myvinaphone.activities.models.EContract.SubInfoResponse;
import com.ralrivo.myvinaphone.activities.models.EContract.SubInfoResult;
import com.ralrivo.myvinaphone.activities.models.LoginMsisdn;
import com.ralrivo.myvinaphone.activities.utils.DialogUtils;
import com.ralrivo.myvinaphone.activities.utils.NetworkStateReceiver;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;
import com.ralrivo.myvinaphone.activities.utils.Utils;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;
import com.ralrivo.myvinaphone.activities.widgets.ScrollableFragmentListener;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen hosts the tab pager and the drop-down menu popup, and it receives QR scan
 * results, network state changes and scroll events from its fragments.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, QRCodeScannerCallback, NetworkStateReceiver.NetworkStateReceiverListener, ScrollableFragmentListener {

    private FragmentManager mFragmentManager;

    /**
     * This is the tab reselected when the menu closes without having opened a page.
     */
    private int currentPage = R.id.navTrangChu;

    /**
     * This is passed to most fragments opened from the menu, through newInstance or the "navId"
     * argument.
     */
    public int currentNav = R.id.navTrangChu;


    private String sessionId;
    private String msisdnLogin = "";

    private View popupView;

    private PopupWindow popupWindow;

    /**
     * Set to true by menu entries that open a page. The case at exit_menu reads it to decide
     * whether to reselect the current tab.
     */
    public boolean page_select_from_menu = false;

    /**
     * Incremented once per menu-opened page by most entries. The about, FAQ, spread-management,
     * MyTV list, number-conversion and terms entries leave it unchanged.
     */
    public int page_select_from_menu_amount = 0;

    ScrollView scrlMain;

    /**
     * Each flag records whether one collapsible group in the popup is expanded. Each group's case
     * toggles its own flag, and exit_menu clears them all.
     */
    private boolean clicked_setting = false;
    /**
     * This flag tracks the group toggled by btnGroupInfo.
     */
    private boolean clicked_history = false;
    private boolean clicked_support = false;
    private boolean clicked_phan_anh = false;
    private boolean clicked_cvqt = false;


    SwitchCompat switchCompat;


    /**
     * Pages for the main pager. The count is the size of the given list, and getItem overrides
     * position 5.
     */
    private class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;


        public VpAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Slot 5 always gets a new FragmentVNPTHome, never data.get(5). FragmentPagerAdapter
            // calls getItem only when it has no fragment for a position yet, so this instance is
            // the one the pager keeps for that slot. The list still needs at least six entries,
            // because getCount returns its size and slot 5 exists only then.
            switch (position) {
                case 5:
                    return new FragmentVNPTHome();
                default:
                    return data.get(position);
            }
        }

        /**
         * Keeps the default id, which equals the position. Fragments stay matched to pager slots
         * by index.
         */
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }
    }


    private APIService apiService;

    /**
     * Together with a non-empty sessionId, this gates every menu entry that needs an account.
     */
    private boolean isLoggedIn = false;

    // Handles the clicks on the items of the drop-down menu popup.
    public class WidgetAction implements View.OnClickListener {
        /**
         * The switch runs on this field, not on the clicked view's id. One instance therefore
         * always behaves as a single menu entry, whichever view it is attached to.
         */
        private int actionId;

        @Override
        public void onClick(View view) {
            // Most entries below follow one pattern. When logged in, the page is added at once and
            // the popup is dismissed 300 ms later. When logged out, the popup is dismissed first
            // and the "not logged in" notice is posted 300 ms later, so it appears after the popup
            // is gone.
            switch (this.actionId) {
                case R.id.btnApps:
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    ApplicationFragment appFragment = ApplicationFragment.newInstance(currentNav);
                    String appTag = appFragment.getClass().getName();
                    addFragmentWithoutBaseFragment(appFragment, appTag);
                    // The fragment is added first, and the popup closes 300 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;
                case R.id.btnCapNhatTTTB:
                    // Both a non-empty sessionId and isLoggedIn are required. Because equals is
                    // called on it, sessionId must not be null when this entry is clicked.
                    if (sessionId.equals("") || !isLoggedIn) {
                        page_select_from_menu = true;
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        // The OTP is sent to AppVNPT.API_MSISDN, not to msisdnLogin.
                        sendOTPDKTT(AppVNPT.API_MSISDN);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    }
                    break;
                case R.id.btnLantoa:
                    // This entry neither checks login nor sets page_select_from_menu, and the
                    // popup is not dismissed here.
                    QuanLyLanToaFragment fragment = new QuanLyLanToaFragment();
                    String fmTag = fragment.getClass().getName();
                    addFragmentWithoutBaseFragment(fragment, fmTag);
                    break;
                case R.id.btn_about:

                    page_select_from_menu = true;
                    AboutFragment aboutFragment = new AboutFragment();
                    String about = aboutFragment.getClass().getName();
                    addFragmentWithoutBaseFragment(aboutFragment, about);
                    new Handler().postDelayed(() -> {
                        popupWindow.dismiss();
                    }, 300);
                    break;
                case R.id.btnDoiSim:
                    if (sessionId == "" || !isLoggedIn) {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        // The condition check starts first, and the popup is dismissed 300 ms
                        // later.
                        checkSim4GCondition();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    }

                    break;
                case R.id.btnMultiSim:
                    if (sessionId == "" || !isLoggedIn) {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        // Unlike the neighbouring entries, this one dismisses the popup at once
                        // instead of after 300 ms.
                        checkMultiSimCondition();
                        popupWindow.dismiss();
                    }

                    break;
                case R.id.btnDoiSimEZcom:
                    if (sessionId == "" || !isLoggedIn) {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        // Continues only when the stored "tra_sau" value is exactly "0". A missing
                        // key reads as "" and falls into the dialog branch.
                        if (SharePref.read("tra_sau", "").equals("0")) {
                            page_select_from_menu = true;
                            page_select_from_menu_amount++;
                            checkSimEZComCondition(AppVNPT.API_MSISDN);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popupWindow.dismiss();
                                }
                            }, 300);
                        } else {
                            // In this branch the popup is not dismissed, and the dialog's listener
                            // does nothing.
                            DialogUtils.showDialogMessage(MainActivity.this, getString(R.string.tv_ezcom_tra_truoc), false, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        }

                    }
                    break;
                case R.id.btnDoiSo:
                    // The popup stays open until one of the two dialog options is chosen. A click
                    // on any other view id in that dialog does nothing.
                    DialogUtils.showDialogSIM(MainActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            int id = clickedView.getId();
                            // tvDoiBoNho and tvDoiSIM open different conversion screens. Neither
                            // one counts toward page_select_from_menu_amount.
                            if (id == R.id.tvDoiBoNho) {
                                page_select_from_menu = true;
                                ConvertPhoneNumberFragment convertFragment = new ConvertPhoneNumberFragment();
                                addFragmentWithoutBaseFragment(convertFragment, convertFragment.getClass().getName());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        popupWindow.dismiss();
                                    }
                                }, 300);
                            } else if (id == R.id.tvDoiSIM) {
                                page_select_from_menu = true;
                                ConvertPhoneNumberSIMFragment convertSimFragment = new ConvertPhoneNumberSIMFragment();
                                addFragmentWithoutBaseFragment(convertSimFragment, convertSimFragment.getClass().getName());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        popupWindow.dismiss();
                                    }
                                }, 300);
                            }
                        }
                    });
                    break;
                case R.id.btnDoiSoGiuSim:
                    if (sessionId != "" && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        DoiSoGiuSimMain doiSoGiuSimMain = DoiSoGiuSimMain.newInstance(currentNav);
                        String doiSoGiuSim = doiSoGiuSimMain.getClass().getName();
                        addFragmentWithoutBaseFragment(doiSoGiuSimMain, doiSoGiuSim);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }
                    break;
                case R.id.btnQRCode:
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    // Camera permission is requested before any scanning. The result comes back
                    // through QRCodeScannerCallback.
                    checkCameraPermission(MainActivity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;
                case R.id.btnWebViewMyTV:
                    page_select_from_menu = true;
                    WebViewListAcceptMyTVFragment web = new WebViewListAcceptMyTVFragment();
                    String appTag1 = web.getClass().getName();
                    addFragmentWithoutBaseFragment(web, appTag1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;
                case R.id.btnNews:
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    NewsListDetailFragment newsListDetailFragment = new NewsListDetailFragment();
                    String newsTag = newsListDetailFragment.getClass().getName();
                    addFragmentWithoutBaseFragment(newsListDetailFragment, newsTag);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;
                case R.id.btnRoaming:
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    RoamingFragment roamingFragment = RoamingFragment.newInstance(currentNav);
                    String roaming = roamingFragment.getClass().getName();
                    addFragmentWithoutBaseFragment(roamingFragment, roaming);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;
                case R.id.btnDieuKhoan:
                    // Both the dismiss and the fragment transaction run inside the delayed task,
                    // so the terms page is added only after the 300 ms delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                            WebViewCommon web = WebViewCommon.newInstance("https://app.example/faq/dieu-khoan.html", "dieukhoan");
                            addFragment(web, AnimationType.Horizontal, true);
                        }
                    }, 300);
                    break;
                case R.id.btnCuocRoaming:
                    if (sessionId == "" || !isLoggedIn) {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        CuocNongRoamingFragment cuocNong = new CuocNongRoamingFragment();
                        String tag = cuocNong.getClass().getName();
                        addFragmentWithoutBaseFragment(cuocNong, tag);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    }
                    break;
                case R.id.btnNotificationSetting:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        NotificationSettingFragment notificationSettingFragment = new NotificationSettingFragment();
                        // This page goes through addFragment with a horizontal animation rather
                        // than addFragmentWithoutBaseFragment.
                        addFragment(notificationSettingFragment, AnimationType.Horizontal, true);
                        new Handler().postDelayed(() -> popupWindow.dismiss(), 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }


                    break;
                case R.id.btnPhanAnhClm:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        BaoCaoChatLuongMangFragment raReportFragment = BaoCaoChatLuongMangFragment.newInstance(currentNav);
                        String raReport = raReportFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(raReportFragment, raReport);
                        new Handler().postDelayed(() -> popupWindow.dismiss(), 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(() -> setNotifyRequired(getString(R.string.tv_not_login_yet)), 300);
                    }
                    break;

                case R.id.btnPhanAnhKhac:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        BaoCaoChatLuongKhacFragment RAKhacFragment = BaoCaoChatLuongKhacFragment.newInstance(currentNav);
                        String raOtherFragment = RAKhacFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(RAKhacFragment, raOtherFragment);
                        new Handler().postDelayed(() -> popupWindow.dismiss(), 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(() -> setNotifyRequired(getString(R.string.tv_not_login_yet)), 300);
                    }
                    break;

                case R.id.btnPhanAnhCuaToi:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        DanhSachBaoCaoCLM danhSachBaoCaoCLM = DanhSachBaoCaoCLM.newInstance(currentNav);
                        String undeveloped = danhSachBaoCaoCLM.getClass().getName();
                        addFragmentWithoutBaseFragment(danhSachBaoCaoCLM, undeveloped);
                        new Handler().postDelayed(() -> popupWindow.dismiss(), 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(() -> setNotifyRequired(getString(R.string.tv_not_login_yet)), 300);
                    }

                    break;

                case R.id.btnHistory:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        HistoryFragment history = HistoryFragment.newInstance(currentNav);
                        String histag = history.getClass().getName();
                        addFragmentWithoutBaseFragment(history, histag);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }
                    break;
                case R.id.btnHistoryNapThe:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        HistoryNapTheFragment historyNapTheFragment = HistoryNapTheFragment.newInstance(currentNav);
                        String name = historyNapTheFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(historyNapTheFragment, name);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }
                    break;
                case R.id.btnHotbill:
                    if (sessionId != "" && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        HotbillFragment hotBillFragment = HotbillFragment.newInstance(currentNav);
                        String hotbill = hotBillFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(hotBillFragment, hotbill);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }
                    break;
                case R.id.btnRateApp:
                    // The rating dialog needs no login and does not mark a page as opened from the
                    // menu.
                    DialogUtils.showDialogRateApp(MainActivity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;
                case R.id.btn_store_address:
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    StoreAddressFragment storeFragment = new StoreAddressFragment();
                    String store = storeFragment.getClass().getName();
                    Bundle bundle = new Bundle();
                    bundle.putString("from_main", "menu");
                    bundle.putInt("navId", currentNav);
                    storeFragment.setArguments(bundle);
                    // The arguments tell the store list it was opened from the menu and which nav
                    // item was current.
                    addFragmentWithoutBaseFragment(storeFragment, store);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;

                case R.id.btnSelfPack:
                    if (sessionId != "" && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        ListGoiCuocTuTaoFragment packageFragment = ListGoiCuocTuTaoFragment.newInstance(currentNav);
                        String pack = packageFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(packageFragment, pack);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }

                    break;

                case R.id.btnFamily:
                    if (sessionId != "" && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        FamilyPackageFragment familyPackageFragment = FamilyPackageFragment.newInstance(currentNav);
                        String familyPackage = familyPackageFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(familyPackageFragment, familyPackage);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }

                    break;
                case R.id.btnChangePass:
                    if (sessionId.equals("") || !isLoggedIn) {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
                        addFragment(changePasswordFragment, AnimationType.Horizontal, true);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    }
                    break;

                case R.id.btnThanhToan:
                    page_select_from_menu = true;
                    page_select_from_menu_amount++;
                    PaymentLoginFragment paymentLoginFragment = new PaymentLoginFragment();
                    addFragment(paymentLoginFragment, AnimationType.Horizontal, true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;


                // Closing the menu rotates each open group's chevron back by -180, so the next
                // opening from the reset state rotates by +180 again. Every group flag is then
                // cleared, so the popup reopens with all groups collapsed and the toggle branches
                // stay in step with the views.
                case R.id.exit_menu:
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
                    clicked_history = clicked_phan_anh = clicked_setting = clicked_cvqt = clicked_support = false;
                    popupWindow.dismiss();
                    System.err.println("-----------------backstack count==" + mFragmentManager.getBackStackEntryCount());
                    // With an empty back stack, the bottom tab is always reselected. With pages on
                    // the stack, it is reselected only when none of them came from the menu, so a
                    // page opened from the menu keeps the tab state it set. page_select_from_menu
                    // stays true once set; nothing in this switch sets it back to false.
                    if (mFragmentManager.getBackStackEntryCount() == 0) {
                        updateTabItemSelected(currentPage);
                    } else {
                        if (!page_select_from_menu) {
                            updateTabItemSelected(currentPage);
                        }
                    }
                    break;

                case R.id.quan_ly_tk:
                    if (sessionId.equals("") || !isLoggedIn) {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    } else {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        ManageAccountFragment manageAccountFragment = ManageAccountFragment.newInstance(currentNav);
                        String account = manageAccountFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(manageAccountFragment, account);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    }
                    break;
                case R.id.btn_faq:
                    page_select_from_menu = true;
                    FAQFragmentMenu fAQFragmentMenu = new FAQFragmentMenu();
                    String faq = fAQFragmentMenu.getClass().getName();
                    addFragmentWithoutBaseFragment(fAQFragmentMenu, faq);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    break;

                // isLoggedIn is read when the delayed task runs, 300 ms after the click, not at
                // click time.
                case R.id.tvManageSession:
                    popupWindow.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isLoggedIn) {
                                DialogUtils.showDialogBeforeAddWithMessageBlue(MainActivity.this, getString(R.string.tv_ask_log_out), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Only the rlButtonLogin button in the confirmation dialog
                                        // logs out. Any other button just closes the dialog.
                                        if (view.getId() == R.id.rlButtonLogin) {
                                            logOutSession();
                                        }
                                    }
                                });
                            } else {
                                // When logged out, this entry opens LoginActivity instead of
                                // showing the "not logged in" notice.
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }
                        }
                    }, 300);

                    break;

                // No break here. Signing and creating a contract share the same eligibility check
                // in the next case.
                case R.id.btnSignContract:


                case R.id.btnCreateContract:
                    if (sessionId != "" && isLoggedIn) {
                        popupWindow.dismiss();
                        // The popup closes before the request is sent. The request carries the
                        // current sessionId and msisdnLogin, read at click time.
                        apiService.getSubInfo(new LoginMsisdn(sessionId,msisdnLogin)).enqueue(new Callback<SubInfoResponse>() {
                            @Override
                            public void onResponse(Call<SubInfoResponse> call, Response<SubInfoResponse> response) {
                                // A null body shows the HTTP status message in a toast. A body
                                // with a nonzero error code, or with a null result, ends the
                                // callback with no toast.
                                if (response != null){
                                    if (response.body() != null){
                                        if (response.body().getErrorCode() == 0){
                                            SubInfoResponse subInfoResponse = response.body();
                                            if (subInfoResponse.getResult()!=null){
                                                SubInfoResult subInfoResult = subInfoResponse.getResult().getResult();
                                                // Only subtype 0 continues to the personal-info
                                                // check. Any other subtype gets the "not eligible to
                                                // create a contract" toast.
                                                if (subInfoResult.getSubtype()==0) {
                                                    // When Utils.checkSub rejects the personal info, the
                                                    // user sees a toast asking them to update subscriber
                                                    // info at a service point.
                                                    if (Utils.checkSub(subInfoResult.getPersonalInfo())) {

                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                            }
                                                        }, 300);

                                                    }else
                                                    Toast.makeText(MainActivity.this, "Thuê bao chưa chuẩn hóa TTTB theo NĐ 49. Mời KH ra điểm giao dịch của ExampleTel để thay đổi TTTB.", Toast.LENGTH_SHORT).show();
                                                }
                                                else Toast.makeText(MainActivity.this, "Thuê bao không đủ điều kiện để tạo hợp đồng.", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    } else {
                                        Toast.makeText(MainActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<SubInfoResponse> call, Throwable t) {
                                // A network or parsing failure is only logged under the
                                // "ContractCheck" tag, and nothing is shown to the user.
                                Log.d("ContractCheck", t.getLocalizedMessage());
                            }
                        });
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }


                    break;

                case R.id.btnSoDangGiu:
                    if (!sessionId.equals("") && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        SoDangGiuFragment soDangGiuFragment = new SoDangGiuFragment();
                        addFragment(soDangGiuFragment, AnimationType.Horizontal, true);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }
                    break;

                case R.id.canhan:
                    if (sessionId != "" && isLoggedIn) {
                        page_select_from_menu = true;
                        page_select_from_menu_amount++;
                        PersonalInfoFragment editPersonInfoFragment = PersonalInfoFragment.newInstance();
                        String editpersoninfo = editPersonInfoFragment.getClass().getName();
                        addFragmentWithoutBaseFragment(editPersonInfoFragment, editpersoninfo);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                            }
                        }, 300);
                    } else {
                        popupWindow.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setNotifyRequired(getString(R.string.tv_not_login_yet));
                            }
                        }, 300);
                    }
                    break;

                case R.id.btnGroupSetting:
                    // Opening a group rotates its chevron by 180, shows the list with slide_down
                    // and highlights the header. Closing reverses all three.
                    int degree_setting = 180;
                    if (clicked_setting == false) {
                        popupView.findViewById(R.id.ic_setting_status).animate().rotationBy(degree_setting);
                        popupView.findViewById(R.id.list_setting_action).setVisibility(View.VISIBLE);
                        Animation bottomUp = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                        popupView.findViewById(R.id.list_setting_action).setAnimation(bottomUp);
                        popupView.findViewById(R.id.rlSetting).setBackground(getDrawable(R.drawable.menu_header_bg_new));


                        // The scroll is posted so it runs after the newly visible list has been
                        // laid out. Called directly, fullScroll would measure the old height and
                        // stop short.
                        scrlMain.post(new Runnable() {
                            @Override
                            public void run() {
                                scrlMain.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });

                    } else {
                        // The degree is negated so the chevron returns to its starting angle.
                        degree_setting = degree_setting * -1;
                        popupView.findViewById(R.id.ic_setting_status).animate().rotationBy(degree_setting);
                        Animation bottomDown = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                        popupView.findViewById(R.id.list_setting_action).setAnimation(bottomDown);
                        // The list is hidden only after 300 ms so the slide_up animation can play.
                        // Setting it to GONE at once would cut the animation off.
                        new Handler().postDelayed(() -> popupView.findViewById(R.id.list_setting_action).setVisibility(View.GONE), 300);
                        popupView.findViewById(R.id.rlSetting).setBackground(getDrawable(R.drawable.menu_header_bg_unselect_new));

                    }
                    // The flag flips after either branch, so it always records whether the group
                    // is now open. The case at exit_menu relies on it to undo the rotation.
                    clicked_setting = !clicked_setting;
                    break;
                case R.id.btnGroupSupport:
                    int degree_support = 180;
                    if (clicked_support == false) {
                        popupView.findViewById(R.id.ic_support_status).animate().rotationBy(degree_support);
                        popupView.findViewById(R.id.list_support_action).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.rlSupportGroup).setBackground(getDrawable(R.drawable.menu_header_bg_new));
                        Animation bottomUp = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                        popupView.findViewById(R.id.list_support_action).setAnimation(bottomUp);
                    } else {
                        degree_support = degree_support * -1;
                        popupView.findViewById(R.id.ic_support_status).animate().rotationBy(degree_support);
                        Animation bottomDown = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                        popupView.findViewById(R.id.list_support_action).setAnimation(bottomDown);
                        popupView.findViewById(R.id.rlSupportGroup).setBackground(getDrawable(R.drawable.menu_header_bg_unselect_new));
                        new Handler().postDelayed(() -> popupView.findViewById(R.id.list_support_action).setVisibility(View.GONE), 300);
                    }
                    clicked_support = !clicked_support;
                    break;
                case R.id.btnGroupPhanAnh:
                    int degree_phan_anh = 180;
                    if (clicked_phan_anh == false) {
                        popupView.findViewById(R.id.ic_phan_anh).animate().rotationBy(degree_phan_anh);
                        popupView.findViewById(R.id.list_phan_anh_action).setVisibility(View.VISIBLE);
                        Animation bottomUp = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                        popupView.findViewById(R.id.list_phan_anh_action).setAnimation(bottomUp);
                        popupView.findViewById(R.id.rlPhanAnhCLM).setBackground(getDrawable(R.drawable.menu_header_bg_new));
                    } else {
                        degree_phan_anh = degree_phan_anh * -1;
                        popupView.findViewById(R.id.ic_phan_anh).animate().rotationBy(degree_phan_anh);
                        Animation bottomDown = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                        popupView.findViewById(R.id.list_phan_anh_action).setAnimation(bottomDown);
                        new Handler().postDelayed(() -> popupView.findViewById(R.id.list_phan_anh_action).setVisibility(View.GONE), 300);
                        popupView.findViewById(R.id.rlPhanAnhCLM).setBackground(getDrawable(R.drawable.menu_header_bg_unselect_new));
                    }
                    clicked_phan_anh = !clicked_phan_anh;
                    break;
                case R.id.btnGroupCVQT:
                    int degree_cvqt = 180;
                    if (clicked_cvqt == false) {
                        popupView.findViewById(R.id.ic_cvqt_status).animate().rotationBy(degree_cvqt);
                        popupView.findViewById(R.id.list_cvqt_action).setVisibility(View.VISIBLE);
                        Animation bottomUp = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                        popupView.findViewById(R.id.list_cvqt_action).setAnimation(bottomUp);
                        popupView.findViewById(R.id.rlCVQT).setBackground(getDrawable(R.drawable.menu_header_bg_new));

                        // The configuration is fetched again every time this group opens, but only
                        // after switchCompat has been assigned.
                        if (switchCompat != null) {
                            getCVQTConfiguration("ir_check_activated", null);
                        }

                    } else {
                        degree_cvqt = degree_cvqt * -1;
                        popupView.findViewById(R.id.ic_cvqt_status).animate().rotationBy(degree_cvqt);
                        Animation bottomDown = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                        popupView.findViewById(R.id.list_cvqt_action).setAnimation(bottomDown);
                        new Handler().postDelayed(() -> popupView.findViewById(R.id.list_cvqt_action).setVisibility(View.GONE), 300);
                        popupView.findViewById(R.id.rlCVQT).setBackground(getDrawable(R.drawable.menu_header_bg_unselect_new));

                    }
                    clicked_cvqt = !clicked_cvqt;
                    break;
                case R.id.btnGroupInfo:
                    int degree_info = 180;
                    if (clicked_history == false) {
                        popupView.findViewById(R.id.ic_info_status).animate().rotationBy(degree_info);
                        popupView.findViewById(R.id.list_info_action).setVisibility(View.VISIBLE);
                        popupView.findViewById(R.id.rlInfoGroup).setBackground(getDrawable(R.drawable.menu_header_bg_new));
                        Animation bottomUp = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_down);
                        popupView.findViewById(R.id.list_info_action).setAnimation(bottomUp);
                    } else {
                        degree_info = degree_info * -1;
                        popupView.findViewById(R.id.ic_info_status).animate().rotationBy(degree_info);
                        Animation bottomDown = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_up);
                        popupView.findViewById(R.id.list_info_action).setAnimation(bottomDown);
                        popupView.findViewById(R.id.rlInfoGroup).setBackground(getDrawable(R.drawable.menu_header_bg_unselect_new));
                        new Handler().postDelayed(() -> popupView.findViewById(R.id.list_info_action).setVisibility(View.GONE), 300);
                    }
                    clicked_history = !clicked_history;
                    break;
                // The event is logged and the popup dismissal scheduled before the confirmation
                // dialog appears. The language is not changed unless the user confirms.
                case R.id.lang_en:
                    AppVNPT.getInstance().sendEventLog("eCaiDat_NgonNgu");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    // Only the rlButtonLogin button in the dialog applies the change. The dialog's
                    // other button leaves the language as it is.
                    DialogUtils.showDialogBeforeAddWithMessageBlue(MainActivity.this, getResources().getString(R.string.sChangeLanguage), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getId() == R.id.rlButtonLogin) {
                                // Both keys are written before onChangeLang, so the stored
                                // language and country already match the new Locale when it is
                                // applied.
                                SharePref.write("setting_lang", "en");
                                SharePref.write("setting_country", "US");
                                AppVNPT.onChangeLang(new Locale("en", "US"), MainActivity.this, true);
                            }
                        }
                    });
                    break;
                case R.id.lang_vi:
                    AppVNPT.getInstance().sendEventLog("eCaiDat_NgonNgu");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.dismiss();
                        }
                    }, 300);
                    DialogUtils.showDialogBeforeAddWithMessageBlue(MainActivity.this, getResources().getString(R.string.sChangeLanguage), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getId() == R.id.rlButtonLogin) {
                                // The same flow as lang_en, with Vietnamese language and country
                                // values.
                                SharePref.write("setting_lang", "vi");
                                SharePref.write("setting_country", "VN");
                                AppVNPT.onChangeLang(new Locale("vi", "VN"), MainActivity.this, true);
                            }
                        }
                    });
                    break;

            }
        }
    }

}
