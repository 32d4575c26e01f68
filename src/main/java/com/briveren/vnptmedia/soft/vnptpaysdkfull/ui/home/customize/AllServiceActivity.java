/*
 * Lists the configured services as sections grouped by sub-group, with a tab strip kept in step
 * with the list and a search box that matches names with or without Vietnamese accents. onCreate
 * parses the service configuration JSON from the session into HomeItem objects and groups them by
 * sub-group id. It sorts them and hands one AllServiceItem per group to AllServiceRecycleAdapter,
 * adding one tab per group in the same order so that tab index and list position match. Taps
 * arrive in onClick, which either offers to send the user to another app or opens the service
 * screen, first recording the code in the shared Constants.CURRENT_CODE. When a login screen
 * returns, onActivityResult or onLoginSucces reads that code to open the screen the user first
 * asked for, and onResume clears it afterwards. The tab listener and the scroll listener each
 * detach the other while they move the view, so the two do not keep setting each other off.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.AllServiceRecycleAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.AllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.gamencovi.UIV3KhuyenMaiGameNCovi;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTvActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.QRPromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TabLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * The activity is passed to AllServiceRecycleAdapter as its click handler, which is how taps on a
 * service tile reach onClick(HomeItem).
 */
public class AllServiceActivity extends BaseActivity implements AllServiceRecycleAdapter.AllServiceGridClick {

    public int currentPosition = -1;
    View view;
    private AllServiceRecycleAdapter allServiceRecycleAdapter;
    /**
     * Created once as fields so the same instances can be removed and re-added by identity each
     * time tabs or the list are moved in code.
     */
    public MyTabSelectListenner myTabSelectListenner = new MyTabSelectListenner(this);
    public MyOnScrollListener myOnScrollListener = new MyOnScrollListener(this);
    private RecyclerView recyclerView;
    private UIV3TabLayout tabLayout;
    /**
     * Holds the unfiltered sections built in onCreate; onFilterAction puts it back into the
     * adapter when the search text becomes empty.
     */
    private ArrayList<AllServiceItem> allServiceItemArrayListRoot;
    private ImageView imageClearSearch, imageBack;
    private EditText editSearch;
    /**
     * Supplies login state and the phone number. It is a different class from the session field
     * below, which only supplies the configuration JSON.
     */
    private SessionManager mSessionManager;
    /**
     * Cached copy of the logged-in phone number, reloaded in onCreate, onActivityResult and
     * onLoginSucces. The MYDATA operator check in onClick reads it.
     */
    private String phone = "";
    private List<ServiceGroup> serviceGroupArrayList = new ArrayList<>();
    private GetListBillServiceTask mAuthTask = null;
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;

    /**
     * Concatenates the seven accent tables into charact. This works even though the arrays are
     * declared further down, because Java runs instance field initializers before the constructor
     * body. The result is 68 characters: a-forms at 0–16, e at 17–27, i at 28–32, o at 33–49, u at
     * 50–60, y at 61–65, 'đ' at 66 and a space at 67. GetAlterChar's index ranges depend on
     * exactly this layout.
     */
    public AllServiceActivity() {
        String a = String.valueOf(charA, 0, charA.length);
        String e = String.valueOf(charE, 0, charE.length);
        String i = String.valueOf(charI, 0, charI.length);
        String o = String.valueOf(charO, 0, charO.length);
        String u = String.valueOf(charU, 0, charU.length);
        String y = String.valueOf(charY, 0, charY.length);
        String d = String.valueOf(charD, 0, charD.length);
        charact = a + e + i + o + u + y + d;
    }

    public void pushEvent(String code, String name) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("serviceCode", code);
            bundle.putString("serviceName", name);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Session and phone are reloaded because the returning screen may have been the login
        // started by showLogin.
        mSessionManager = SessionManager.getInstance(this);
        phone = mSessionManager.getPhoneNumber();

        if (resultCode == RESULT_OK) {
            // Only the operator code "GPC" opens UIV3MydataActivity at once. For any other
            // operator, an error dialog is shown and its button then opens the same screen with
            // request code 17.
            if (Constants.CURRENT_CODE.equalsIgnoreCase("MYDATA")) {
                String operator = Util.buildMobileOperator(phone);
                if (!operator.equalsIgnoreCase("GPC")) {
                    new AwesomeErrorDialog(AllServiceActivity.this)
                            .setButtonText("Đã Hiểu")
                            .setTitle("Thông Báo")
                            .setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone")
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                    Intent intent = new Intent(AllServiceActivity.this, UIV3MydataActivity.class);
                                    startActivityForResult(intent, 17);
                                }
                            })
                            .show();
                } else {
                    Intent intent = new Intent(AllServiceActivity.this, UIV3MydataActivity.class);
                    startActivityForResult(intent, 17);
                }

            } else if (Constants.CURRENT_CODE.equalsIgnoreCase("AUTOPAY")) {
                Intent intent = new Intent(AllServiceActivity.this, UIV3AutoPayActivity.class);
                startActivityForResult(intent, 19);
            } else if (Constants.CURRENT_CODE.equalsIgnoreCase("PVI")) {
                Intent intent = new Intent(AllServiceActivity.this, PVIActivity.class);
                startActivityForResult(intent, 21);
            } else if (Constants.CURRENT_CODE.equalsIgnoreCase("QR_LIXI")) {
                // Started without a request code, so this screen's result never comes back to
                // onActivityResult.
                startActivity(new Intent(this, QRPromotionActivity.class));
            }
        }
    }

    /**
     * Only lowercase forms are listed; ConvertString lowercases its input first, so uppercase
     * accented letters are covered through that. The lengths 17, 11, 5, 17, 11, 5 and 2 fix every
     * range in GetAlterChar, so adding or removing a letter shifts all later ranges.
     */
    private char charA[] = new char[]{'à', 'á', 'ạ', 'ả', 'ã', 'â', 'ầ', 'ấ', 'ậ', 'ẩ', 'ẫ', 'ă', 'ằ', 'ắ', 'ặ', 'ẳ', 'ẵ'};
    private char charE[] = new char[]{'ê', 'ề', 'ế', 'ệ', 'ể', 'ễ', 'è', 'é', 'ẹ', 'ẻ', 'ẽ'};
    private char charI[] = new char[]{'ì', 'í', 'ị', 'ỉ', 'ĩ'};
    private char charO[] = new char[]{'ò', 'ó', 'ọ', 'ỏ', 'õ', 'ô', 'ồ', 'ố', 'ộ', 'ổ', 'ỗ', 'ơ', 'ờ', 'ớ', 'ợ', 'ở', 'ỡ'};
    private char charU[] = new char[]{'ù', 'ú', 'ụ', 'ủ', 'ũ', 'ư', 'ừ', 'ứ', 'ự', 'ử', 'ữ'};
    private char charY[] = new char[]{'ỳ', 'ý', 'ỵ', 'ỷ', 'ỹ'};
    private char charD[] = new char[]{'đ', ' '};

    String charact;

    // Maps an accented Vietnamese letter to its plain Latin base letter.
    private char GetAlterChar(char character) {

        // A space would be found at index 67, which no range maps, so it would come back unchanged
        // anyway; this return just skips the scan.
        if (character == ' ') return ' ';
        int i = 0;
        while (i < charact.length() && character != charact.charAt(i)) i++;
        // Worked example: 'ệ' is the fourth entry of charE, so it lands at index 17 + 3 = 20,
        // inside 17–27, and becomes 'e'. 'đ' sits at index 66 and becomes 'd'.
        if ((i >= 0) && (i <= 67)) {
            if (i == 66) return 'd';
            if ((i >= 0) && (i <= 16)) return 'a';
            if ((i >= 17) && (i <= 27)) return 'e';
            if ((i >= 28) && (i <= 32)) return 'i';
            if ((i >= 33) && (i <= 49)) return 'o';
            if ((i >= 50) && (i <= 60)) return 'u';
            if ((i >= 61) && (i <= 65)) return 'y';
        }
        return character;
    }

    /**
     * Lowercases the text, then swaps each character outside a–z for its base letter. For example,
     * "Điện" becomes "điện", then 'đ' (index 66) turns into 'd' and 'ệ' (index 20) into 'e',
     * giving "dien". onFilterAction uses it on both service names and the query.
     */
    public String ConvertString(String text) {
        String text_Export = text.toLowerCase();
        Character buff[] = new Character[text_Export.length()];

        for (int i = 0; i < text_Export.length(); i++) {
            char ch = text_Export.charAt(i);
            if (!((ch >= 'a') && (ch <= 'z'))) {
                char ch1 = GetAlterChar(ch);
                if (ch != ' ')
                    text_Export = text_Export.replace(ch, ch1);
            }
        }
        return text_Export;
    }

    private void changeTabsFont() {
    }

    /**
     * Flat list of every tile built in onCreate. It is never filtered itself, and onFilterAction
     * searches it to rebuild the visible sections.
     */
    List<HomeItem> homeItemArrayList = new ArrayList<>();

    /**
     * Hides the soft keyboard for the search field's window; any failure is only logged. The back
     * button calls this before finish so the keyboard does not stay on screen.
     */
    public void onClearEditTextFocus() {
        try {
            InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(editSearch.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(HomeItem homeItem) {
        Log.d("Hoangyy", homeItem.getServiceCode());
        if (homeItem.getServiceCode().equalsIgnoreCase("PLANE") || homeItem.getServiceCode().equalsIgnoreCase("OLALA")
                || homeItem.getServiceCode().equalsIgnoreCase("VIMO")
                || homeItem.getServiceCode().equalsIgnoreCase("BUSTICKET")
                || homeItem.getServiceCode().equalsIgnoreCase("VNTRIP")
                || homeItem.getServiceCode().equalsIgnoreCase("FILM")
                || homeItem.getServiceCode().equalsIgnoreCase("DEALTODAY")
                || homeItem.getServiceCode().equalsIgnoreCase("TICKETGO")
                || homeItem.getServiceCode().equalsIgnoreCase("PRUDENTIAL")
                || homeItem.getServiceCode().equalsIgnoreCase("PVI")
                || homeItem.getServiceCode().equalsIgnoreCase("FECREDIT")
                || homeItem.getServiceCode().equalsIgnoreCase("ELECTRIC")
        ) {
            new UIV3AlertDialogTwoButton(this).setTitle("Thông Báo").setContent("Vui lòng truy cập ứng dụng VNPT Pay để thực hiện tính năng này!").setNegativeTitle("Hủy Bỏ").setBackroundNegative()
                    .setPositiveTitle("Đồng Ý").setNegativeClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).setPositiveClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String appPackageName = "fenbeno.vnptmedia.vnpt.com.fenbeno";

                    // The launch intent is null when that package is not installed, and the store
                    // page is tried instead.
                    Intent intent = getPackageManager().getLaunchIntentForPackage("fenbeno.vnptmedia.vnpt.com.fenbeno");
                    if (null != intent) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        try {
                            // The market: URI is tried first. If no installed app handles it,
                            // ActivityNotFoundException leads to the web page of the same store
                            // listing.
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.setData(Uri.parse("market://details?id=" + appPackageName));
                            startActivity(intent1);
                        } catch (ActivityNotFoundException anfe) {
                            Intent intent2 = new Intent(Intent.ACTION_VIEW);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                            startActivity(intent2);
                        }
                    }
                }
            }).show();
        } else {
            if (homeItem != null) {

                String serviceCode = homeItem.getServiceCode();

                pushEvent(homeItem.getServiceCode(), homeItem.getName());
                // Kept in shared state so that, after a login round trip, onActivityResult or
                // onLoginSucces can open the service that was tapped. onResume clears it.
                Constants.CURRENT_CODE = homeItem.getServiceCode();

                Intent intent = null;
                // 18 is the request code for any case that sets an intent without a code of its
                // own.
                int requestCode = 18;
                // A String switch matches exactly and is case-sensitive, unlike the
                // equalsIgnoreCase checks above. Any code not listed reaches default and nothing
                // opens.
                switch (serviceCode) {
                    case "NCOVI_GAME":
                        // The item's config is JSON parsed into OlalaInstance, and only its url is
                        // passed on, under the extra "url". An empty config opens nothing. A user
                        // who is not logged in is sent to showLogin with request code 26.
                        if (mSessionManager.isLoggedIn()) {
                            if (!TextUtils.isEmpty(homeItem.getConfig())) {
                                OlalaInstance olalaInstance = new OlalaInstance();
                                Gson gson = new Gson();
                                olalaInstance = gson.fromJson(homeItem.getConfig(), OlalaInstance.class);
                                Intent intent1 = new Intent(this, UIV3KhuyenMaiGameNCovi.class);
                                intent1.putExtra("name", homeItem.getName());
                                intent1.putExtra("url", olalaInstance.url);
                                startActivity(intent1);
                            }
                        } else {
                            String message = "Bạn vui lòng đăng nhập để sử dụng tính năng.";
                            showLogin(26, true, message);
                        }
                        break;
                    // This case and the others that call startActivity directly (MYTVNET, QR_LIXI,
                    // KPLUS, BILLING_PAYMENT) leave intent null. The final startActivityForResult
                    // is therefore skipped, and onActivityResult receives nothing from these
                    // screens.
                    case "VTVCAB":
                        if (true) {
                            Intent intent1 = new Intent();
                            intent1.setClass(AllServiceActivity.this, UIV3VTVCabHomePage.class);
                            startActivity(intent1);
                        }
                        break;
                    case "MYTVNET":
                        if (true) {
                            Intent intent1 = new Intent();
                            intent1.setClass(AllServiceActivity.this, UIV3MyTvActivityHome.class);
                            startActivity(intent1);
                        }
                        break;
                    case "FECREDIT":
                        intent = new Intent(AllServiceActivity.this, FinanceServiceActivity.class);
                        intent.putExtra("serviceItem", homeItem);
                        requestCode = 22;
                        break;
                    case "QR_LIXI":
                        // After a login with request code 26 succeeds, the stored code "QR_LIXI"
                        // makes onActivityResult open QRPromotionActivity.
                        if (mSessionManager.isLoggedIn()) {
                            Intent intent1 = new Intent(AllServiceActivity.this, QRPromotionActivity.class);
                            startActivity(intent1);
                        } else {
                            String message = "Bạn vui lòng đăng nhập để sử dụng tính năng.";
                            showLogin(26, true, message);
                        }
                        break;

                    case "AUTOPAY":
                        // A user who is not logged in is asked to log in with request code 1. The
                        // stored code "AUTOPAY" then lets onActivityResult or onLoginSucces open
                        // UIV3AutoPayActivity.
                        if (mSessionManager.isLoggedIn()) {
                            intent = new Intent(AllServiceActivity.this, UIV3AutoPayActivity.class);
                            requestCode = 19;
                        } else {
                            String message = "Bạn vui lòng đăng nhập để sử dụng tính năng.";
                            showLogin(1, true, message);
                        }
                        break;
                    case "MYDATA":
                        if (mSessionManager.isLoggedIn()) {
                            // Uses the phone number cached at creation or after the last login.
                            // Only the operator code "GPC" opens the screen through the normal
                            // intent path with request code 17.
                            if (Util.buildMobileOperator(phone).equalsIgnoreCase("GPC")) {
                                intent = new Intent(AllServiceActivity.this, UIV3MydataActivity.class);
                                requestCode = 17;
                            } else {
                                new AwesomeErrorDialog(AllServiceActivity.this)
                                        .setButtonText("Đã Hiểu")
                                        .setTitle("Thông Báo")
                                        .setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                Intent intent = new Intent(AllServiceActivity.this, UIV3MydataActivity.class);
                                                startActivityForResult(intent, 17);
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            String message = "Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.";
                            showLogin(1, true, message);
                        }

                        break;
                    case "PVI":
                        if (mSessionManager.isLoggedIn()) {
                            intent = new Intent(AllServiceActivity.this, PVIActivity.class);
                            requestCode = 21;
                        } else {
                            new UIV3AlertDialogTwoButton(this)
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                    .setNegativeTitle("Bỏ qua")
                                    .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setPositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showLogin(21, false);
                                        }
                                    })
                                    .show();
                        }
                        break;
                    case "PRUDENTIAL":
                        intent = new Intent(AllServiceActivity.this, PrudentialActivity.class);
                        requestCode = 12;
                        break;
                    // Each of these screens gets its own request code, but onActivityResult
                    // ignores the code. On RESULT_OK it only acts if CURRENT_CODE is MYDATA,
                    // AUTOPAY, PVI or QR_LIXI, so returning from these screens triggers nothing.
                    case "TOPUP":
                        intent = new Intent(AllServiceActivity.this, UIV3TopupActivity.class);
                        requestCode = 3;

                        break;
                    case "BUYCARD":
                        intent = new Intent(AllServiceActivity.this, UIV3BuyCardActivity.class);
                        requestCode = 4;
                        break;
                    case "BILLPAYMENT":
                        intent = new Intent(AllServiceActivity.this, UIV3BillPaymentActivity.class);
                        requestCode = 6;
                        break;
                    case "PLANE":
                        intent = new Intent(AllServiceActivity.this, BookingFlightMainActivity.class);
                        requestCode = 5;
                        break;
                    case "TICKETGO":
                        intent = new Intent(AllServiceActivity.this, WebviewBankActivity.class);
                        intent.putExtra("ticketGo", "fenbeno://ticketgo.vn/vnpt");
                        requestCode = 20;
                        break;
                    case "DEALTODAY":
                        intent = new Intent(AllServiceActivity.this, WebviewBankActivity.class);
                        intent.putExtra("dealToday", "fenbeno://partner.dealtoday.vn/fenbeno/");
                        requestCode = 15;
                        break;
                    case "ELECTRIC":
                        intent = new Intent(AllServiceActivity.this, UIV3EVNActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DATA", homeItem);
                        intent.putExtras(bundle);
                        requestCode = 23;
                        break;
                    case "VNEDU":
                        intent = new Intent(AllServiceActivity.this, UIV3VnEduActivity.class);
                        requestCode = 23;
                        break;
                    case "TELEVISION":
                        intent = new Intent(AllServiceActivity.this, TvServiceActivity.class);
                        requestCode = 8;
                        break;
                    case "WATER":
                        intent = new Intent(AllServiceActivity.this, UIV3WaterActivity.class);
                        requestCode = 14;
                        break;
                    case "FILM":
                        intent = new Intent(AllServiceActivity.this, FilmActivity.class);
                        requestCode = 13;
                        break;
                    case "VNTRIP":
                        intent = new Intent(AllServiceActivity.this, VnTripActivity.class);
                        break;
                    case "BUSTICKET":
                        intent = new Intent(AllServiceActivity.this, BookingBusTicketActivity.class);
                        requestCode = 7;
                        break;

                    case "OLALA":
                        if (!TextUtils.isEmpty(homeItem.getConfig())) {
                            OlalaInstance olalaInstance = new OlalaInstance();
                            Gson gson = new Gson();
                            olalaInstance = gson.fromJson(homeItem.getConfig(), OlalaInstance.class);
                            Intent intent1 = new Intent(AllServiceActivity.this, OlalaActivity.class);
                            intent1.putExtra("URL", olalaInstance.url);
                            AllServiceActivity.this.startActivity(intent1);
                        }
                        break;
                    case "KPLUS":
                        if (true) {
                            Intent intent1 = new Intent();
                            intent1.setClass(AllServiceActivity.this, UIV3KPlusHomeActivity.class);
                            startActivity(intent1);
                        }
                        break;
                    case "VIMO":
                        startActivity(new Intent(AllServiceActivity.this, BookingTrainTicketActivity.class));
                        break;
                    case "BILLING_PAYMENT":
                        startActivity(new Intent(AllServiceActivity.this, UIV3ActivityBillOrder.class));
                        break;
                    // Clearing intent makes sure the startActivityForResult below is skipped for
                    // unknown codes.
                    default:
                        intent = null;
                        requestCode = -1;
                        break;
                }
                // Only reached with a non-null intent by cases that leave the actual start to this
                // line.
                if (intent != null)
                    startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_service);
        Intent intent = getIntent();
        String all_service_data = intent.getStringExtra("all_service_data");
        // When true, the int extra "serviceCode" carries a sub-group id, and the list opens
        // scrolled to that group's section.
        boolean isGroup = intent.getBooleanExtra("isGroup", false);
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(AllServiceActivity.this);

        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
        Gson gson = new Gson();
        // The configuration is stored in the session as JSON and parsed here into groups of
        // ServiceConfig entries.
        configServiceResponse = gson.fromJson(session.getConfigService(), ConfigServiceResponse.class);
        serviceGroupArrayList = configServiceResponse.getListServiceGroup();


        mSessionManager = SessionManager.getInstance(this);
        phone = mSessionManager.getPhoneNumber();

        for (ServiceGroup serviceGroup : serviceGroupArrayList) {

            // Groups whose service list is null or empty add nothing.
            if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                    // Only the codes listed here become tiles, compared ignoring case; every other
                    // configured service is left out of this screen.
                    if (serviceConfig.getServiceCode().equalsIgnoreCase("PLANE")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("OLALA")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("VIMO")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("BUSTICKET")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("VNTRIP")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("FILM")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("DEALTODAY")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("TICKETGO")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("PRUDENTIAL")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("PVI")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("FECREDIT")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("TOPUP")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("BUYCARD")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("BILLPAYMENT")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("ELECTRIC")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("WATER")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("VNEDU")
                            || serviceConfig.getServiceCode().equalsIgnoreCase("TELEVISION")
                    ) {
                        // For TELEVISION, the config is a JSON array of TvAllServiceItem. Each
                        // element becomes its own tile with its own image, name, code and
                        // priority, grouped under the TELEVISION entry's sub-group id and name. No
                        // tile with the code TELEVISION itself is added, and these tiles carry no
                        // config.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                            Gson gsons = new Gson();
                            Type listType = new TypeToken<List<TvAllServiceItem>>() {
                            }.getType();
                            List<TvAllServiceItem> yourClassList = gsons.fromJson(serviceConfig.getConfig(), listType);
                            for (int i = 0; i < yourClassList.size(); i++) {
                                TvAllServiceItem tvAllServiceItem = yourClassList.get(i);
                                HomeItem homeItem = new HomeItem(tvAllServiceItem.getImgUrl(), tvAllServiceItem.getServiceName(), tvAllServiceItem.getServiceCode());
                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                homeItem.setSubGroupPriority(tvAllServiceItem.getPriority());
                                homeItemArrayList.add(homeItem);
                            }
                        } else {
                            // Other entries keep their raw config string, which onClick later
                            // parses for codes such as NCOVI_GAME.
                            HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                            homeItem.setConfig(serviceConfig.getConfig());
                            homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                            homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                            homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                            homeItemArrayList.add(homeItem);
                        }
                    }

                }
            }
        }

        // Buckets tiles by sub-group id, keeping configuration order inside each bucket. For
        // example, tiles with ids 2, 1, 2 give {1: [second], 2: [first, third]}.
        Map<Integer, ArrayList<HomeItem>> maps = new HashMap<Integer, ArrayList<HomeItem>>();
        for (HomeItem homeItem : homeItemArrayList) {
            ArrayList<HomeItem> list = null;
            if (maps.get(homeItem.getSubGroupId()) == null) {
                list = new ArrayList<HomeItem>();
                maps.put(homeItem.getSubGroupId(), list);
            } else {
                list = maps.get(homeItem.getSubGroupId());
            }
            list.add(homeItem);
        }
        ArrayList<ArrayList<HomeItem>> arrayLists = new ArrayList<ArrayList<HomeItem>>();
        // HashMap iteration order is not defined, which is why the sections are sorted by id
        // afterwards. Empty lists cannot occur here, but they are skipped anyway.
        for (ArrayList<HomeItem> arrayList : maps.values()) {
            if (arrayList != null && arrayList.size() > 0) {
                // Collections.sort is stable, so tiles with equal priority keep their
                // configuration order.
                Collections.sort(arrayList, new ServiceGroupComparator());
                arrayLists.add(arrayList);
            }
        }

        // Orders sections by ascending sub-group id; for example, groups with ids 5, 2 and 9
        // become tabs in the order 2, 5, 9.
        Collections.sort(arrayLists, new ServiceGroupArrayComparator());

        tabLayout = (UIV3TabLayout) findViewById(R.id.tablayout_allservice);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_all_service1);

        allServiceItemArrayListRoot = new ArrayList<>();
        for (ArrayList<HomeItem> arrayList : arrayLists) {
            // Each section is titled with its first tile's sub-group name. Its tab is added in the
            // same loop, so tab i and adapter position i always refer to the same group, and both
            // listener classes rely on that.
            AllServiceItem allServiceItem = new AllServiceItem(arrayList.get(0).getSubGroupName(), arrayList, 100);
            allServiceItemArrayListRoot.add(allServiceItem);
            tabLayout.addTab(tabLayout.newTab().setText(arrayList.get(0).getSubGroupName()));
        }


        allServiceRecycleAdapter = new AllServiceRecycleAdapter(allServiceItemArrayListRoot, AllServiceActivity.this, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(myOnScrollListener);
        recyclerView.setAdapter(allServiceRecycleAdapter);

        tabLayout.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) myTabSelectListenner);

        imageClearSearch = (ImageView) findViewById(R.id.image_all_service_clear);
        // Stays hidden until the search text is non-empty; onTextChanged toggles it.
        imageClearSearch.setVisibility(View.INVISIBLE);
        editSearch = (EditText) findViewById(R.id.edit_all_service_search);
        imageClearSearch.setOnClickListener(new ClearSearchButtonClick(this));
        editSearch.addTextChangedListener(new SearchTextChangeListenner(this));
        imageBack = (ImageView) findViewById(R.id.image_back_allservice);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearEditTextFocus();
                finish();
            }
        });
        // currentIndex stays -1 when isGroup is false or when no section's sub-group id matches
        // the extra.
        int currentIndex = -1;
        int serviceCode = -1;
        if (isGroup) {
            serviceCode = intent.getIntExtra("serviceCode", -1);
            for (int i = 0; i < arrayLists.size(); i++) {
                if (arrayLists.get(i).get(0).getSubGroupId() == serviceCode) {
                    currentIndex = i;
                    break;
                }
            }
        }
        // Both listeners are detached during the initial jump, so moving the tab indicator does
        // not scroll the list and scrolling the list does not reselect tabs. They are re-attached
        // right after.
        tabLayout.removeOnTabSelectedListener((TabLayout.OnTabSelectedListener) myTabSelectListenner);
        recyclerView.clearOnScrollListeners();
        tabLayout.setScrollPosition(currentIndex, 0, true);
        recyclerView.scrollToPosition(currentIndex);
        tabLayout.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) myTabSelectListenner);
        recyclerView.addOnScrollListener(myOnScrollListener);

        changeTabsFont();

        // Focus goes to the llFocus view, the same view ClearSearchButtonClick refocuses after
        // emptying the search.
        view = findViewById(R.id.llFocus);
        view.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constants.CURRENT_CODE = "";
        Constants.goToClass.clear();
    }

    /**
     * Empty text restores the full sections, shows the tabs and re-attaches the scroll listener.
     * Any other text hides the tabs and removes scroll listeners, because positions in a filtered
     * list no longer match tab indexes. Sections with no match are dropped, since only matching
     * tiles create map entries.
     */
    public void onFilterAction(String filer) {
        if (filer.isEmpty()) {
            tabLayout.setVisibility(View.VISIBLE);
            allServiceRecycleAdapter.setAllServiceItemArrayList(allServiceItemArrayListRoot);
            recyclerView.addOnScrollListener(myOnScrollListener);
            return;
        }
        recyclerView.clearOnScrollListeners();
        tabLayout.setVisibility(View.GONE);
        String lower = filer.toLowerCase();


        Map<Integer, ArrayList<HomeItem>> maps = new HashMap<Integer, ArrayList<HomeItem>>();
        for (HomeItem homeItem : homeItemArrayList) {
            String name = homeItem.getName();
            // Three tests, any one enough. Query "dien" against "Điện" fails the plain test but
            // matches once the name is converted to "dien". A query with a wrong accent, such as
            // "điên", only matches in the third test, where both sides become "dien".
            if (name.toLowerCase().contains(lower) || ConvertString(name).contains(lower) || ConvertString(name).contains(ConvertString(lower))) {
                ArrayList<HomeItem> list = null;
                if (maps.get(homeItem.getSubGroupId()) == null) {
                    list = new ArrayList<HomeItem>();
                    maps.put(homeItem.getSubGroupId(), list);
                } else {
                    list = maps.get(homeItem.getSubGroupId());
                }
                list.add(homeItem);
            }
        }

        ArrayList<ArrayList<HomeItem>> arrayLists = new ArrayList<ArrayList<HomeItem>>();
        for (ArrayList<HomeItem> arrayList : maps.values()) {
            if (arrayList != null && arrayList.size() > 0) {
                Collections.sort(arrayList, new ServiceGroupComparator());
                arrayLists.add(arrayList);
            }
        }

        Collections.sort(arrayLists, new ServiceGroupArrayComparator());

        // Sections are built the same way as in onCreate, but no tabs are added because the tab
        // strip is hidden while filtering.
        ArrayList<AllServiceItem> allServiceItemArrayList = new ArrayList<>();
        for (ArrayList<HomeItem> arrayList : arrayLists) {
            AllServiceItem allServiceItem = new AllServiceItem(arrayList.get(0).getSubGroupName(), arrayList, 100);
            allServiceItemArrayList.add(allServiceItem);
        }
        allServiceRecycleAdapter.setAllServiceItemArrayList(allServiceItemArrayList);

    }

    @Override
    public void onLoginSucces(int requestCode) {
        mSessionManager = SessionManager.getInstance(this);
        phone = mSessionManager.getPhoneNumber();
        Intent intent;
        if (requestCode == 21) {
            intent = new Intent(AllServiceActivity.this, PVIActivity.class);
            startActivityForResult(intent, 21);
        } else if (Constants.CURRENT_CODE.equalsIgnoreCase("MYDATA")) {
            String operator = Util.buildMobileOperator(phone);
            if (!operator.equalsIgnoreCase("GPC")) {
                new AwesomeErrorDialog(AllServiceActivity.this)
                        .setButtonText("Đã Hiểu")
                        .setTitle("Thông Báo")
                        .setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                Intent intent = new Intent(AllServiceActivity.this, UIV3MydataActivity.class);
                                startActivityForResult(intent, 17);
                            }
                        })
                        .show();
            } else {
                Intent intent1 = new Intent(AllServiceActivity.this, UIV3MydataActivity.class);
                startActivityForResult(intent1, 17);
            }

        } else if (Constants.CURRENT_CODE.equalsIgnoreCase("AUTOPAY")) {
            Intent intent1 = new Intent(AllServiceActivity.this, UIV3AutoPayActivity.class);
            startActivityForResult(intent1, 19);
        } else if (Constants.CURRENT_CODE.equalsIgnoreCase("PVI")) {
            Intent intent1 = new Intent(AllServiceActivity.this, PVIActivity.class);
            startActivityForResult(intent1, 21);
        } else if (Constants.CURRENT_CODE.equalsIgnoreCase("QR_LIXI")) {
            startActivity(new Intent(this, QRPromotionActivity.class));
        }
    }

    /**
     * A stored phone number sends the request to showLoginAgain. Otherwise,
     * LoginInputPhoneWithFragment is started for result with action "LOGIN_V3" under requestCode.
     * When isAsk is true, this happens only after the user accepts a dialog showing content. A
     * successful result comes back through onActivityResult.
     */
    public void showLogin(int requestCode, boolean isAsk, String content) {
        if (!TextUtils.isEmpty(mSessionManager.getPhoneNumber())) {
            showLoginAgain(requestCode);
        } else {
            if (isAsk) {
                new UIV3AlertDialogTwoButton(this).setTitle(getString(R.string.phone_ban_dialog_title)).setContent(content).setNegativeTitle("Bỏ qua").setBackroundNegative()
                        .setPositiveTitle(getString(R.string.bus_exceed_choose_accept)).setNegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AllServiceActivity.this, LoginInputPhoneWithFragment.class);
                        intent.putExtra("action", "LOGIN_V3");
                        startActivityForResult(intent, requestCode);
                    }
                }).show();
            } else {
                Intent intent = new Intent(AllServiceActivity.this, LoginInputPhoneWithFragment.class);
                intent.putExtra("action", "LOGIN_V3");
                startActivityForResult(intent, requestCode);
            }
        }
    }

    public class GetListBillServiceTask extends AsyncTask<String, String, List<CustomerService>> {

        @Override
        protected List<CustomerService> doInBackground(String... params) {
            throw new AbstractMethodError();
        }
    }

    class SearchTextChangeListenner implements TextWatcher {

        final AllServiceActivity allServiceActivity;

        SearchTextChangeListenner(AllServiceActivity allServiceActivity) {

            this.allServiceActivity = allServiceActivity;
        }

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * On every change, the clear icon is toggled, all tab-select listeners are removed and the
         * list is filtered. The tab-select listener only comes back when MyOnScrollListener
         * re-attaches it on a later scroll.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AllServiceActivity.this.imageClearSearch.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            allServiceActivity.tabLayout.clearOnTabSelectedListeners();
            AllServiceActivity.this.onFilterAction(s.toString());
        }
    }

    class ClearSearchButtonClick implements View.OnClickListener {

        final AllServiceActivity allServiceActivity;

        ClearSearchButtonClick(AllServiceActivity allServiceActivity) {
            this.allServiceActivity = allServiceActivity;
        }

        /**
         * Emptying the text fires onTextChanged with length 0, which hides this icon and restores
         * the full list through onFilterAction("").
         */
        public void onClick(View view) {
            allServiceActivity.editSearch.setText("");
            allServiceActivity.view.requestFocus();
        }
    }

    class MyTabSelectListenner implements TabLayout.OnTabSelectedListener {

        final AllServiceActivity allServiceActivity;

        MyTabSelectListenner(AllServiceActivity allServiceActivity) {
            this.allServiceActivity = allServiceActivity;

        }

        public void onTabReselected(TabLayout.Tab tab) {
        }

        public void onTabUnselected(TabLayout.Tab tab) {
        }

        /**
         * Scrolls the list so the section at the tab's position sits at the top, with offset 0.
         * Scroll listeners are removed around the request so that MyOnScrollListener does not
         * respond to it by reselecting tabs. clearOnScrollListeners removes every scroll listener,
         * not only this one.
         */
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();

            allServiceActivity.recyclerView.clearOnScrollListeners();
            LinearLayoutManager llm = (LinearLayoutManager) allServiceActivity.recyclerView.getLayoutManager();
            llm.scrollToPositionWithOffset(position, 0);
            allServiceActivity.recyclerView.addOnScrollListener(allServiceActivity.myOnScrollListener);
        }
    }

    class MyOnScrollListener extends RecyclerView.OnScrollListener {

        final AllServiceActivity allServiceActivity;

        public MyOnScrollListener(AllServiceActivity allServiceActivity) {
            this.allServiceActivity = allServiceActivity;
        }

        /**
         * The first visible adapter position is used directly as a tab index, which holds because
         * onCreate adds exactly one tab per section in the same order. Tab listeners are removed
         * during select() so choosing the tab does not scroll the list back, and
         * myTabSelectListenner is re-attached afterwards.
         */
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstItemPostiton = linearLayoutManager.findFirstVisibleItemPosition();

            Log.d("Lamzz", "" + firstItemPostiton);
            allServiceActivity.tabLayout.clearOnTabSelectedListeners();
            allServiceActivity.tabLayout.getTabAt(firstItemPostiton).select();
            allServiceActivity.tabLayout.setScrollPosition(firstItemPostiton, 0, true);
            allServiceActivity.tabLayout.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) allServiceActivity.myTabSelectListenner);
        }
    }

    class ServiceGroupComparator implements Comparator<HomeItem> {
        @Override
        public int compare(HomeItem a, HomeItem b) {
            if (a.getSubGroupPriority() > b.getSubGroupPriority()) {
                return 1;
            } else {
                return a.getSubGroupPriority() < b.getSubGroupPriority() ? -1 : 0;
            }
        }
    }

    class ServiceGroupArrayComparator implements Comparator<ArrayList<HomeItem>> {
        @Override
        public int compare(ArrayList<HomeItem> a, ArrayList<HomeItem> b) {
            if (a.get(0).getSubGroupId() > b.get(0).getSubGroupId()) {
                return 1;
            } else {
                return a.get(0).getSubGroupId() < b.get(0).getSubGroupId() ? -1 : 0;
            }
        }
    }

}
