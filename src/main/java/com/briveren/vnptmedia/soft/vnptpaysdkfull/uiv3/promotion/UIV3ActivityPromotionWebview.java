/*
 * Shows a promotion page in a WebView, with a single continue button underneath whose label,
 * visibility and destination depend on one of two inputs: an ACTION intent extra, or, when that is
 * empty, the voucher action of the promotion passed under "promotion". Actions of the form
 * "SERVICE_<code>" are resolved through a code-to-HomeItem map built lazily from the service
 * configuration JSON cached in the session. getButtonTitle reads that map for labels, and
 * handleServiceCode uses it to pick a screen to open. Features that need a signed-in user start a
 * login with request codes 25, 26, 27 or 30, and onActivityResult and onLoginSucces resume the
 * interrupted flow. State carried across that round trip lives in currentCode and in the detail
 * stored with setDetail.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.webview.FragmentWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogTwoButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.gamencovi.UIV3KhuyenMaiGameNCovi;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.QRPromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.text.WordUtils;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Relies on showLogin, getDetail, setDetail and onLoginSucces from BaseActivity; the request code
 * passed to showLogin decides which flow resumes after login.
 */
public class UIV3ActivityPromotionWebview extends BaseActivity {

    private static final String TAG = FragmentWebview.class.getSimpleName();
    private WebView browser;
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Starts as the URL extra, but is replaced by the promotion's description whenever a promotion
     * is passed; it is loaded once, at the end of onCreate.
     */
    private String url;
    private String title = "";
    /**
     * Read from the ACTION extra; null or empty selects the voucher-action path in both the button
     * setup and the click handler.
     */
    private String action = "";

    private ArrayList<VoucherConfigDetail> details;
    /**
     * The promotion read from the "promotion" extra; it may be null, so every use on the no-ACTION
     * path checks it first.
     */
    private VoucherConfigDetail currentDetail;
    /**
     * Container of the continue button; onCreate hides it whenever no usable label is found.
     */
    private View llContinue;
    /**
     * Full code last handed to handleServiceCode, for example "SERVICE_PVI"; it is kept so that a
     * login started with request code 30 can reopen the same service afterwards.
     */
    private String currentCode = null;

    /**
     * Called only as the last step of onCreate, after the WebView clients and cache settings are
     * in place, so the first load already uses them.
     */
    private void openURL() {
        browser.loadUrl(url);
    }

    /**
     * Lazily filled cache from a bare service code to its HomeItem, shared by getButtonTitle and
     * handleServiceCode; whichever runs first builds it, and it is rebuilt whenever it is null or
     * empty.
     */
    private Map<String, HomeItem> map;

    /**
     * Turns an action such as "SERVICE_TOPUP" into the configured service name in title case, or
     * returns null when no name can be found.
     */
    public String getButtonTitle(String action) {
        SessionManager session = new SessionManager(this);
        ConfigServiceResponse config = new ConfigServiceResponse();
        Gson gson = new Gson();
        // The session JSON is parsed on every call, even when the map is already filled and the
        // parsed list goes unused.
        config = gson.fromJson(session.getConfigService(), ConfigServiceResponse.class);
        List<ServiceGroup> obj = config.getListServiceGroup();

        // Rebuilds only when the map is null or empty, so a configuration with no services leaves
        // it empty and it is rebuilt on the next call.
        if (map == null || map != null && map.size() <= 0) {
            map = new HashMap<>();
            for (ServiceGroup object : obj) {
                // Groups without services are skipped, so only listed services become keys.
                if (object.getListService() != null && object.getListService().size() > 0) {
                    for (ServiceConfig sub : object.getListService()) {
                        // A TELEVISION entry is not stored itself. Its config string is a JSON
                        // array of TV services, and each one is stored under its own code, with
                        // the parent's subgroup id and name but its own priority.
                        if (sub.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                            Type listType = new TypeToken<List<TvAllServiceItem>>() {
                            }.getType();
                            List<TvAllServiceItem> tv = new Gson().fromJson(sub.getConfig(), listType);
                            for (int i = 0; i < tv.size(); i++) {
                                TvAllServiceItem item = tv.get(i);
                                HomeItem itemn = new HomeItem(item.getImgUrl(), item.getServiceName(), item.getServiceCode());
                                itemn.setSubGroupId(sub.getSubGroupId());
                                itemn.setSubGroupName(sub.getSubGroupName());
                                itemn.setSubGroupPriority(item.getPriority());
                                // put replaces any earlier entry with the same code, so for
                                // duplicate codes the last one in configuration order wins.
                                map.put(item.getServiceCode(), itemn);
                            }
                        } else {
                            // Non-TV services keep their raw config string, which
                            // handleServiceCode later parses for OLALA and NCOVI_GAME.
                            HomeItem item = new HomeItem(sub.getImgUrl(), sub.getServiceName(), sub.getServiceCode());
                            item.setConfig(sub.getConfig());
                            item.setSubGroupId(sub.getSubGroupId());
                            item.setSubGroupName(sub.getSubGroupName());
                            item.setSubGroupPriority(sub.getSubGroupPriority());
                            map.put(sub.getServiceCode(), item);
                        }
                    }
                }
            }
        }

        try {
            // Splits only at the first underscore, so "SERVICE_BILLING_PAYMENT" yields
            // "BILLING_PAYMENT". A value with no underscore throws on index 1, and the catch turns
            // that into null.
            String code = action.split("_", 2)[1];
            // A code missing from the map makes get return null, and the resulting exception is
            // caught, so the method returns null as well.
            String name = map.get(code).getName();
            // capitalizeFully lowercases the name and then capitalizes each word: "SUPER deal"
            // becomes "Super Deal".
            return WordUtils.capitalizeFully(name);
        } catch (Exception e) {
        }

        // Reached only when the lookup failed; onCreate treats a null or empty title as a reason
        // to hide the button.
        return null;
    }

    /**
     * Opens the screen for a "SERVICE_<code>" value, or starts a login first for services that
     * need one. All failures inside the try block are swallowed, so an unknown or malformed code
     * simply opens nothing.
     */
    public void handleServiceCode(String code) {
        // Two SessionManager classes are in play: the auth one supplies the login state and phone
        // number, and the other supplies the cached service configuration.
        com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager sessionManager = com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(this);
        SessionManager session = new SessionManager(this);
        ConfigServiceResponse config = new ConfigServiceResponse();
        Gson gson = new Gson();
        config = gson.fromJson(session.getConfigService(), ConfigServiceResponse.class);
        List<ServiceGroup> obj = config.getListServiceGroup();

        // Same lazy build of the shared map as in getButtonTitle, so either method may be the one
        // that fills it.
        if (map == null || map != null && map.size() <= 0) {
            map = new HashMap<>();
            for (ServiceGroup object : obj) {
                if (object.getListService() != null && object.getListService().size() > 0) {
                    for (ServiceConfig sub : object.getListService()) {
                        if (sub.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                            Type listType = new TypeToken<List<TvAllServiceItem>>() {
                            }.getType();
                            List<TvAllServiceItem> tv = new Gson().fromJson(sub.getConfig(), listType);
                            for (int i = 0; i < tv.size(); i++) {
                                TvAllServiceItem item = tv.get(i);
                                HomeItem itemn = new HomeItem(item.getImgUrl(), item.getServiceName(), item.getServiceCode());
                                itemn.setSubGroupId(sub.getSubGroupId());
                                itemn.setSubGroupName(sub.getSubGroupName());
                                itemn.setSubGroupPriority(item.getPriority());
                                map.put(item.getServiceCode(), itemn);
                            }
                        } else {
                            HomeItem item = new HomeItem(sub.getImgUrl(), sub.getServiceName(), sub.getServiceCode());
                            item.setConfig(sub.getConfig());
                            item.setSubGroupId(sub.getSubGroupId());
                            item.setSubGroupName(sub.getSubGroupName());
                            item.setSubGroupPriority(sub.getSubGroupPriority());
                            map.put(sub.getServiceCode(), item);
                        }
                    }
                }
            }
        }

        // Everything below runs inside the try block. A code without an underscore, or a missing
        // map entry where one is dereferenced, ends the method with nothing opened.
        try {
            // Same split as getButtonTitle: "SERVICE_PVI" gives "PVI", and the switch compares
            // this part exactly, including case.
            String code2 = code.split("_", 2)[1];
            Intent intent = null;
            // Stored before any login check, so onActivityResult and onLoginSucces can retry the
            // same code with request code 30.
            currentCode = code;
            // May be null for codes absent from the map; only the KPLUS, VTVCAB and MYTVNET cases
            // read it.
            HomeItem item = map.get(code2);
            switch (code2) {
                case "BUYCARD":
                    intent = new Intent(this, UIV3BuyCardActivity.class);
                    break;
                case "TOPUP":
                    intent = new Intent(this, UIV3TopupActivity.class);
                    break;
                case "MYDATA":
                    // MYDATA needs a signed-in user. Once signed in, the operator derived from the
                    // phone number decides whether the screen opens directly or a notice appears
                    // first.
                    if (sessionManager.isLoggedIn()) {
                        String CARD_TYPE = Util.buildMobileOperator(sessionManager.getPhoneNumber());
                        if (CARD_TYPE.equalsIgnoreCase("GPC")) {
                            intent = new Intent(this, UIV3MydataActivity.class);
                        } else {
                            // For any operator result other than "GPC", a one-button notice is
                            // shown, and its button also opens the MYDATA screen.
                            new UIV3AlertDialogOneButton(this)
                                    .setTitle("Thông Báo")
                                    .setContent("Dịch vụ này chỉ dành cho thuê bao Vinaphone")
                                    .setButtonTitle("Đã Hiểu")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent1 = new Intent(UIV3ActivityPromotionWebview.this, UIV3MydataActivity.class);
                                            startActivity(intent1);
                                        }
                                    })
                                    .show();
                            // Returns so the shared startActivity at the end is not called with a
                            // null intent.
                            return;
                        }
                    } else {
                        // Login with request code 30: on success the callbacks call this method
                        // again with currentCode.
                        showLogin(30, true);
                        return;
                    }
                    break;
                case "BILLPAYMENT":
                    intent = new Intent(this, UIV3BillPaymentActivity.class);
                    break;
                case "BUSTICKET":
                    intent = new Intent(this, BookingBusTicketActivity.class);
                    break;
                case "FILM":
                    intent = new Intent(this, FilmActivity.class);
                    break;
                case "TELEVISION":
                    intent = new Intent(this, TvServiceActivity.class);
                    break;
                case "PLANE":
                    intent = new Intent(this, BookingFlightMainActivity.class);
                    break;
                case "PRUDENTIAL":
                    intent = new Intent(this, PrudentialActivity.class);
                    break;
                case "WATER":
                    intent = new Intent(this, UIV3WaterActivity.class);
                    break;
                case "DEALTODAY":
                    intent = new Intent(this, WebviewBankActivity.class);
                    // WebviewBankActivity is reused for partner pages, with the page chosen by
                    // which extra key is set, here dealToday and ticketGo further down.
                    intent.putExtra("dealToday", "fenbeno://partner.dealtoday.vn/fenbeno/");
                    break;
                case "VNTRIP":
                    intent = new Intent(this, VnTripActivity.class);
                    break;
                case "FECREDIT":
                    intent = new Intent(this, FinanceServiceActivity.class);
                    // Passes the map entry for this code to the finance screen.
                    intent.putExtra("serviceItem", map.get(code2));
                    break;
                // AUTOPAY, PVI and QR_LIXI follow the same pattern: open directly when signed in,
                // otherwise log in with request code 30 and retry afterwards.
                case "AUTOPAY":
                    if (sessionManager.isLoggedIn()) {
                        intent = new Intent(this, UIV3AutoPayActivity.class);
                    } else {
                        showLogin(30, true);
                        return;
                    }
                    break;
                case "TICKETGO":
                    intent = new Intent(this, WebviewBankActivity.class);
                    intent.putExtra("ticketGo", "fenbeno://ticketgo.vn/vnpt");
                    break;
                case "PVI":
                    if (sessionManager.isLoggedIn()) {
                        intent = new Intent(this, PVIActivity.class);
                    } else {
                        showLogin(30, true);
                        return;
                    }
                    break;
                case "ELECTRIC":
                    intent = new Intent(this, UIV3EVNActivity.class);
                    break;
                case "VNEDU":
                    intent = new Intent(this, UIV3VnEduActivity.class);
                    break;
                case "OLALA":
                    // OLALA opens only when its config string is non-empty. That JSON is parsed
                    // into OlalaInstance and its url is passed under "URL"; an empty config
                    // returns without opening anything.
                    if (!TextUtils.isEmpty(map.get(code2).getConfig())) {
                        OlalaInstance olala = new OlalaInstance();
                        Gson gson2 = new Gson();
                        olala = gson2.fromJson(map.get(code2).getConfig(), OlalaInstance.class);

                        intent = new Intent(this, OlalaActivity.class);
                        intent.putExtra("URL", olala.url);
                    } else {
                        return;
                    }
                    break;
                case "KPLUS":
                    intent = new Intent();
                    intent.setClass(this, TvServiceDetailActivity.class);
                    // The three TV detail cases build a TvServiceItem from a fixed drawable and
                    // the configured name, start the screen themselves and return, instead of
                    // breaking to the shared startActivity.
                    TvServiceItem tvServiceItem = new TvServiceItem(R.drawable.kplus, item.getName());
                    intent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(intent);
                    return;
                case "VTVCAB":
                    intent = new Intent();
                    intent.setClass(this, TvServiceDetailActivity.class);
                    TvServiceItem tvVTCab = new TvServiceItem(R.drawable.vtcab, item.getName());
                    intent.putExtra("tvServiceItem", tvVTCab);
                    startActivity(intent);
                    return;
                case "MYTVNET":
                    intent = new Intent();
                    intent.setClass(this, TvServiceDetailActivity.class);
                    TvServiceItem tvmytvnet = new TvServiceItem(R.drawable.icon_mytvnet, item.getName());
                    intent.putExtra("tvServiceItem", tvmytvnet);
                    startActivity(intent);
                    return;
                case "VIMO":
                    intent = new Intent(this, BookingTrainTicketActivity.class);
                    break;
                case "BILLING_PAYMENT":
                    intent = new Intent(this, UIV3ActivityBillOrder.class);
                    break;
                case "QR_LIXI":
                    if (sessionManager.isLoggedIn()) {
                        intent = new Intent(this, QRPromotionActivity.class);
                    } else {
                        showLogin(30, true);
                        return;
                    }
                    break;
                // NCOVI_GAME needs both a login and a non-empty config; the game screen receives
                // the configured name and the url parsed from that config.
                case "NCOVI_GAME":
                    if (sessionManager.isLoggedIn()) {
                        if (!TextUtils.isEmpty(map.get(code2).getConfig())) {
                            OlalaInstance olala = new OlalaInstance();
                            Gson gson2 = new Gson();
                            olala = gson2.fromJson(map.get(code2).getConfig(), OlalaInstance.class);

                            intent = new Intent(this, UIV3KhuyenMaiGameNCovi.class);
                            intent.putExtra("name", map.get(code2).getName());
                            intent.putExtra("url", olala.url);
                        } else {
                            return;
                        }
                    } else {
                        showLogin(30, true);
                        return;
                    }
                    break;
                default:
                    // Codes not listed here are ignored without any feedback.
                    return;
            }
            // Reached only by cases that break with an intent set; every branch that has no intent
            // returns before this line.
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Always answers true to the BaseActivity hook isSetFlag.
     */
    @Override
    public boolean isSetFlag() {
        return true;
    }

    /**
     * Acts only on RESULT_OK. Codes 100, 25, 26 and 27 each do their step and then finish this
     * page. Code 30 retries the stored service without finishing, and any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // Passes success back to whoever started this page, then falls through to finish.
                setResult(RESULT_OK, new Intent());
            } else if (requestCode == 25) {
                // Code 25 resumes the referral-code flow, attaching the promotion saved with
                // setDetail before the login when one was saved.
                Intent intent = new Intent(this, UIV3ActivityEnterCode.class);
                intent.putExtra("NEED_GET_VOUCHER", true);
                intent.putExtra("NEED_REQUEST_FOCUS", true);
                if (getDetail() != null) {
                    intent.putExtra("promotion", getDetail());
                }
                startActivity(intent);
                // Clearing the stored detail stops a later login from reusing this promotion.
                setDetail(null);
            } else if (requestCode == 26) {
                ManagerClassUtil.goToCurrentActivity(this);
            } else if (requestCode == 27) {
                startActivity(new Intent(getApplicationContext(), UIV3KhuyenMaiGameNCovi.class));
            } else {
                // Retries only when the user is now signed in. currentCode was set by the
                // handleServiceCode call that asked for the login.
                if (requestCode == 30 && com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(this).isLoggedIn()) {
                    handleServiceCode(currentCode);
                }
                // Returns so that codes 30 and unknown codes leave this page open.
                return;
            }

            finish();
        }
    }

    /**
     * Reads the extras, fixes the page URL and title, configures the WebView, picks the button
     * label and visibility, wires the click handler, and loads the page last. getExtras() must not
     * be null, since it is dereferenced without a check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "promotions" list is cast straight to ArrayList, so the sender must put an ArrayList
        // there, or null.
        details = (ArrayList<VoucherConfigDetail>) getIntent().getExtras().getSerializable("promotions");
        currentDetail = (VoucherConfigDetail) getIntent().getExtras().getSerializable("promotion");
        setContentView(R.layout.activity_promotion_webview_uiv3);
        url = getIntent().getExtras().getString("URL");
        action = getIntent().getExtras().getString("ACTION");

        // A non-empty BUTTON_TITLE overrides the derived label only on the ACTION path; on the
        // no-ACTION path it is kept only for voucher actions that set no label of their own.
        String buttonTitle = getIntent().getExtras().getString("BUTTON_TITLE");
        String dealTitle = getIntent().getExtras().getString("TITLE");

        // When a promotion is given, its description is loaded as the page URL, ignoring the URL
        // extra.
        if (currentDetail != null) {
            url = currentDetail.getDescription();
        }

        // The default title is used unless the TITLE extra is non-empty.
        title = "Khuyến mãi";

        if (!TextUtils.isEmpty(dealTitle)) {
            title = dealTitle;
        }

        // Title case is applied to either source: "HOT deals" becomes "Hot Deals".
        title = WordUtils.capitalizeFully(title);

        UIV3NavigationBar nbTitle = (UIV3NavigationBar) findViewById(R.id.nbTitle);
        nbTitle.setTittle(title);
        // The navigation bar's back control behaves like the system back button.
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        browser = (WebView) findViewById(R.id.webkit);
        // Setting a WebViewClient keeps navigation inside this WebView instead of handing links to
        // an external browser.
        browser.setWebChromeClient(new WebChromeClient());
        // DOM storage and JavaScript are enabled so script-driven promotion pages can run.
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setJavaScriptEnabled(true);

        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.setWebViewClient(new WebViewClient());

        // The container, not the button alone, is shown or hidden, so the whole bottom bar
        // disappears when there is no label.
        llContinue = findViewById(R.id.llContinue);
        UIV3Button button = (UIV3Button) findViewById(R.id.bthContinue);
        button.setButtonState(true, true);

        if(TextUtils.isEmpty(action)) {
            // With no ACTION, the button is hidden when there is no promotion, its voucher action
            // is empty, or the action is none of GIOITHIEU, QUATANG, SUPERV, DIEN, DONHANG or
            // HOADONVNPT and does not start with "SERVICE_". Any other value reaches the title
            // branch below.
            if (currentDetail == null || (TextUtils.isEmpty(currentDetail.getVoucherAction()) || (!currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("GIOITHIEU")
                    && !currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")
                    && !currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV")
                    && !currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("DIEN")
                    && !currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("DONHANG")
                    && !currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("HOADONVNPT")
                    && (currentDetail != null
                    && !currentDetail.getVoucherAction().toUpperCase().startsWith("SERVICE_"))))) {
                llContinue.setVisibility(View.GONE);
            } else {
                // Within this branch only a SERVICE_ action can hide the button, which happens
                // when getButtonTitle finds no name. The other six actions always get a fixed
                // label.
                boolean isShow = true;
                if (currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("GIOITHIEU")) {
                    buttonTitle = "Nhập Mã Giới Thiệu";
                } else if (currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")) {
                    buttonTitle = "Quà Của Tôi";
                } else if (currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV")) {
                    buttonTitle = "Chạm Super V";
                } else if (currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("DIEN")) {
                    buttonTitle = "Thanh Toán Tiền Điện";
                } else if (currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("DONHANG")) {
                    buttonTitle = "Thanh Toán Đơn Hàng";
                } else if (currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("HOADONVNPT")) {
                    buttonTitle = "Hóa Đơn Viễn Thông";
                } else if (currentDetail.getVoucherAction().toUpperCase().startsWith("SERVICE_")) {
                    // For example, "SERVICE_TOPUP" shows the configured name of the TOPUP service.
                    buttonTitle = getButtonTitle(currentDetail.getVoucherAction());
                    if (TextUtils.isEmpty(buttonTitle)) {
                        isShow = false;
                    }
                }

                if (isShow) {
                    llContinue.setVisibility(View.VISIBLE);
                } else {
                    llContinue.setVisibility(View.GONE);
                }
            }

            // The text is set even when the container is hidden, so it may be null or a leftover
            // BUTTON_TITLE.
            button.setText(buttonTitle);
        } else {
            // Derives a label only when BUTTON_TITLE is empty. An action matching none of these
            // leaves the label empty, and the button is hidden below.
            if(TextUtils.isEmpty(buttonTitle)) {
                if (action.equalsIgnoreCase("TOPUP")) {
                    buttonTitle = "Nạp Tiền Di Động";
                } else if (action.equalsIgnoreCase("VNTRIP")) {
                    buttonTitle = "Đặt Phòng Ngay";
                } else if (action.toUpperCase().equalsIgnoreCase("OLALA")) {
                    buttonTitle = "Mua Vé Máy Bay";
                }else if(action.toUpperCase().equalsIgnoreCase("GIOITHIEU")){
                    buttonTitle = "Nhập Mã Giới Thiệu";
                }else if(action.toUpperCase().equalsIgnoreCase("DONHANG")){
                    buttonTitle = "Thanh Toán Đơn Hàng";
                }else if(action.equalsIgnoreCase("HOADONVNPT")){
                    buttonTitle = "Hóa Đơn Viễn Thông";
                }else if(action.toUpperCase().equalsIgnoreCase("QUATANG")){
                    buttonTitle = "Quà Của Tôi";
                }else if(action.toUpperCase().equalsIgnoreCase("SUPERV")){
                    buttonTitle = "Chạm Super V";
                }else if(action.toUpperCase().equalsIgnoreCase("DIEN")){
                    buttonTitle = "Thanh Toán Tiền Điện";
                }else if (action.toUpperCase().startsWith("SERVICE_")) {
                    // The label comes from the service map; a failed lookup returns null, which
                    // hides the button.
                    buttonTitle = getButtonTitle(action);
                }
            }

            button.setText(buttonTitle);

            // On this path visibility depends only on whether a label was resolved.
            if(TextUtils.isEmpty(buttonTitle)) {
                llContinue.setVisibility(View.GONE);
            } else {
                llContinue.setVisibility(View.VISIBLE);
            }
        }

        // Follows the same two paths as the label setup. A start that succeeds finishes this page,
        // while service codes, login prompts and unknown actions return and keep it open.
        findViewById(R.id.bthContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                if(TextUtils.isEmpty(action)) {
                    // True when there is no promotion, the voucher action is empty, or the action
                    // is not one of the three login-gated ones (GIOITHIEU, QUATANG, SUPERV); those
                    // three go to the else branch.
                    if (currentDetail == null || (TextUtils.isEmpty(currentDetail.getVoucherAction()) || (!currentDetail.getVoucherAction().equalsIgnoreCase("GIOITHIEU")
                            && !currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")
                            && !currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV")
                    ))) {
                        // Each check repeats the null and empty guards because this branch is also
                        // entered when currentDetail is null.
                        if (currentDetail != null && !TextUtils.isEmpty(currentDetail.getVoucherAction()) && currentDetail.getVoucherAction().equalsIgnoreCase("DONHANG")) {
                            intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityBillOrder.class);
                        } else if (currentDetail != null && !TextUtils.isEmpty(currentDetail.getVoucherAction()) && currentDetail.getVoucherAction().equalsIgnoreCase("HOADONVNPT")) {
                            intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3BillPaymentActivity.class);
                        } else if (currentDetail != null && !TextUtils.isEmpty(currentDetail.getVoucherAction()) && currentDetail.getVoucherAction().equalsIgnoreCase("DIEN")) {
                            intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3EVNActivity.class);
                        } else if (currentDetail != null && !TextUtils.isEmpty(currentDetail.getVoucherAction()) && currentDetail.getVoucherAction().startsWith("SERVICE_")) {
                            // Service codes are handled elsewhere and return early, so this page
                            // is not finished.
                            handleServiceCode(currentDetail.getVoucherAction());
                            return;
                        } else {
                            // No promotion, an empty action, or an unrecognized action does
                            // nothing on click.
                            return;
                        }

                        // Then falls to the finish at the end of the listener.
                        startActivity(intent);
                    } else {
                        if (currentDetail.getVoucherAction().equalsIgnoreCase("GIOITHIEU")) {
                            // When signed out, a two-button dialog offers a login. Cancelling does
                            // nothing; accepting saves the promotion and logs in with request code
                            // 25, and the login callbacks then open the code-entry screen.
                            if (!com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(UIV3ActivityPromotionWebview.this).isLoggedIn()) {
                                new UIV3AlertDialogTwoButton(UIV3ActivityPromotionWebview.this)
                                        .setTitle(getString(R.string.phone_ban_dialog_title))
                                        .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                        .setNegativeTitle("Bỏ qua")
                                        .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                        .setNegativeClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        })
                                        .setPositiveClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                setDetail(currentDetail);
                                                showLogin(25, false);
                                            }
                                        }).show();
                                // Returning keeps the page open behind the dialog, and the login
                                // result finishes it later.
                                return;
                            } else {
                                // Already signed in: the code-entry screen opens directly with the
                                // promotion and both flags set to true.
                                intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityEnterCode.class);
                                intent.putExtra("promotion", currentDetail);
                                intent.putExtra("NEED_GET_VOUCHER", true);
                                intent.putExtra("NEED_REQUEST_FOCUS", true);

                                startActivity(intent);
                            }
                        } else if (currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")) {
                            if (!com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(UIV3ActivityPromotionWebview.this).isLoggedIn()) {
                                new UIV3AlertDialogTwoButton(UIV3ActivityPromotionWebview.this)
                                        .setTitle(getString(R.string.phone_ban_dialog_title))
                                        .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                        .setNegativeTitle("Bỏ qua")
                                        .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                        .setNegativeClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        })
                                        .setPositiveClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // QUATANG uses request code 26; on success the
                                                // callbacks call goToCurrentActivity and finish.
                                                showLogin(26, false);
                                            }
                                        }).show();
                                return;
                            } else {
                                // With no intent to start, navigation is left to ManagerClassUtil
                                // before the finish below.
                                ManagerClassUtil.goToCurrentActivity(getApplicationContext());
                            }
                        } else if (currentDetail.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV")) {
                            if (!com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(UIV3ActivityPromotionWebview.this).isLoggedIn()) {
                                new UIV3AlertDialogTwoButton(UIV3ActivityPromotionWebview.this)
                                        .setTitle(getString(R.string.phone_ban_dialog_title))
                                        .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                        .setNegativeTitle("Bỏ qua")
                                        .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                        .setNegativeClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        })
                                        .setPositiveClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // SUPERV uses request code 27; on success the
                                                // callbacks open the game screen.
                                                showLogin(27, false);
                                            }
                                        }).show();
                                return;
                            } else {
                                intent = new Intent(getApplicationContext(), UIV3KhuyenMaiGameNCovi.class);
                                startActivity(intent);
                            }
                        } else {
                            return;
                        }
                    }
                } else {
                    // ACTION path: the action alone decides the destination, and currentDetail is
                    // used only to pass a promotion to the code-entry screen.
                    if (action.equalsIgnoreCase("TOPUP")) {
                        intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3TopupActivity.class);
                    } else if (action.equalsIgnoreCase("VNTRIP")) {
                        intent = new Intent(UIV3ActivityPromotionWebview.this, VnTripActivity.class);
                    }else if(action.toUpperCase().equalsIgnoreCase("OLALA")) {
                        // OLALA looks up its config directly from the session JSON rather than
                        // from the shared map. Any parse error is swallowed and leaves intent
                        // null.
                        try {
                            ConfigServiceResponse config = new ConfigServiceResponse();
                            Gson gson = new Gson();
                            config = gson.fromJson(new SessionManager(UIV3ActivityPromotionWebview.this).getConfigService(), ConfigServiceResponse.class);

                            if(config != null && config.getListServiceGroup() != null && config.getListServiceGroup().size() > 0) {
                                for (ServiceGroup object: config.getListServiceGroup()) {
                                    if(object != null && object.getListService() != null && object.getListService().size() > 0) {
                                        for (ServiceConfig sub: object.getListService()) {
                                            // The code is compared ignoring case here, unlike the
                                            // exact match in handleServiceCode.
                                            if (sub.getServiceCode().equalsIgnoreCase("OLALA")) {
                                                try {
                                                    if(sub.getConfig() != null) {
                                                        OlalaInstance olala = new OlalaInstance();
                                                        Gson gson2 = new Gson();
                                                        olala = gson2.fromJson(sub.getConfig(), OlalaInstance.class);

                                                        intent = new Intent(UIV3ActivityPromotionWebview.this, OlalaActivity.class);
                                                        intent.putExtra("URL", olala.url);
                                                        // break leaves only the inner loop, so a matching
                                                        // entry in a later group would replace this intent.
                                                        break;
                                                    }
                                                }catch (Exception e){}
                                            }
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){}
                    } else if (action.toUpperCase().equalsIgnoreCase("GIOITHIEU")) {
                        // Unlike the other ACTION cases, this one finishes explicitly and always
                        // returns, so the finish at the end of the listener is never reached from
                        // here.
                        if (!com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(UIV3ActivityPromotionWebview.this).isLoggedIn()) {
                            new UIV3AlertDialogTwoButton(UIV3ActivityPromotionWebview.this)
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                    .setNegativeTitle("Bỏ qua")
                                    .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .setPositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // currentDetail may be null on this path; the login
                                            // callbacks then open the code-entry screen without a
                                            // promotion extra.
                                            setDetail(currentDetail);
                                            showLogin(25, false);
                                        }
                                    }).show();
                        } else {
                            intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityEnterCode.class);
                            intent.putExtra("promotion", currentDetail);
                            intent.putExtra("NEED_GET_VOUCHER", true);
                            intent.putExtra("NEED_REQUEST_FOCUS", true);

                            startActivity(intent);
                            finish();
                        }
                        return;
                    } else if (action.toUpperCase().equalsIgnoreCase("QUATANG")) {
                        // Same dialog pattern as GIOITHIEU, with request code 26; the signed-in
                        // path navigates and finishes immediately.
                        if (!com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(UIV3ActivityPromotionWebview.this).isLoggedIn()) {
                            new UIV3AlertDialogTwoButton(UIV3ActivityPromotionWebview.this)
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                    .setNegativeTitle("Bỏ qua")
                                    .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .setPositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            setDetail(currentDetail);
                                            showLogin(26, false);
                                        }
                                    }).show();
                        } else {
                            ManagerClassUtil.goToCurrentActivity(getApplicationContext());
                            finish();
                        }
                        return;
                    } else if (action.toUpperCase().equalsIgnoreCase("SUPERV")) {
                        // Same dialog pattern, with request code 27; the signed-in path opens the
                        // game screen and finishes.
                        if (!com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(UIV3ActivityPromotionWebview.this).isLoggedIn()) {
                            new UIV3AlertDialogTwoButton(UIV3ActivityPromotionWebview.this)
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setContent("Bạn vui lòng đăng nhập để sử dụng tính năng")
                                    .setNegativeTitle("Bỏ qua")
                                    .setPositiveTitle(getString(R.string.bus_exceed_choose_accept))
                                    .setNegativeClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .setPositiveClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showLogin(27, false);
                                        }
                                    }).show();
                        } else {
                            intent = new Intent(getApplicationContext(), UIV3KhuyenMaiGameNCovi.class);
                            startActivity(intent);
                            finish();
                        }
                        return;
                    } else if (action.equalsIgnoreCase("DONHANG")) {
                        intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityBillOrder.class);
                    } else if (action.equalsIgnoreCase("HOADONVNPT")) {
                        intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3BillPaymentActivity.class);
                    } else if (action.equalsIgnoreCase("DIEN")) {
                        intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3EVNActivity.class);
                    } else if (action.startsWith("SERVICE_")) {
                        // Returns without finishing, so this page is still there when the user
                        // comes back from the service screen.
                        handleServiceCode(action);
                        return;
                    } else {
                        // An action matching none of the cases does nothing on click.
                        return;
                    }

                    // No OLALA config found
                    if (intent == null) {
                        return;
                    }
                    // Only reached with a non-null intent from TOPUP, VNTRIP, DONHANG, HOADONVNPT,
                    // DIEN, or an OLALA config that was found.
                    startActivity(intent);
                }

                // Closes the promotion page after a destination has been opened.
                finish();
            }
        });

        // Caching is disabled so the page is fetched again on every visit; these settings come
        // before openURL so the first load uses them.
        browser.getSettings().setAppCacheEnabled(false);
        browser.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        openURL();
    }

    /**
     * Login callback with the same dispatch as onActivityResult, minus request code 100 and the
     * result check. Codes 25, 26 and 27 finish the page, while 30 and unknown codes keep it open.
     */
    @Override
    public void onLoginSucces(int requestCode) {
        if(requestCode == 25) {
            // Resumes the referral-code flow with the promotion stored before the login; when none
            // was stored, the extra is simply left out.
            Intent intent = new Intent(UIV3ActivityPromotionWebview.this, UIV3ActivityEnterCode.class);
            intent.putExtra("NEED_GET_VOUCHER", true);
            intent.putExtra("NEED_REQUEST_FOCUS", true);
            if (getDetail() != null) {
                intent.putExtra("promotion", getDetail());
            }
            startActivity(intent);
            // The stored detail is cleared once used, so it cannot leak into a later login.
            setDetail(null);
        } else if (requestCode == 26) {
            ManagerClassUtil.goToCurrentActivity(this);
        } else if (requestCode == 27) {
            Intent intent = new Intent(getApplicationContext(), UIV3KhuyenMaiGameNCovi.class);
            startActivity(intent);
        } else {
            // Retries the remembered service code after a login started from handleServiceCode, if
            // the user is now signed in.
            if (requestCode == 30 && com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager.getInstance(this).isLoggedIn()) {
                handleServiceCode(currentCode);
            }
            return;
        }
        // Finishing after codes 25 to 27 means going back skips this promotion page.
        finish();
    }
}
