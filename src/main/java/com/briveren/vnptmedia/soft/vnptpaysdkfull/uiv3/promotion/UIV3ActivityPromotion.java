/*
 * Hosts the promotion screen in a fragment and routes a promotion's service code to the screen for
 * that service. handleServiceCode parses the service configuration JSON from the session into a
 * code-to-HomeItem map. It then takes the part of the code after the first underscore and starts
 * the matching activity. Services that need a signed-in user call showLogin with request code 30.
 * Both onActivityResult and onLoginSucces answer code 30 by calling handleServiceCode again with
 * the stored currentCode, which resumes the service that was asked for. The two login callbacks
 * share the same handling for codes 26, 27 and 2020.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.gamencovi.UIV3KhuyenMaiGameNCovi;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.QRPromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3ActivityPromotion extends BaseActivity {
    /**
     * The last full code that handleServiceCode parsed. It is kept so that a successful login
     * (request code 30) can retry the same service.
     */
    private String currentCode = null;
    /**
     * The signed-in state comes from this ui.auth SessionManager singleton, while the
     * configuration JSON comes from a separate session.SessionManager made inside
     * handleServiceCode.
     */
    private SessionManager mSessionManager;
    /**
     * Maps each service code to its HomeItem. It is built on the first call to handleServiceCode
     * and reused until it is empty again.
     */
    private Map<String, HomeItem> map;

    /**
     * Expects a code of the form prefix_SERVICE, for example one whose second part is TOPUP. It
     * needs onCreate to have run first, because several cases read mSessionManager.
     */
    public void handleServiceCode(String currentCode) {
        com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager sessionManager = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(this);
        ConfigServiceResponse configModel = new ConfigServiceResponse();
        // This parse and getListServiceGroup run outside the try below, so a missing or malformed
        // configuration throws from this method instead of being ignored.
        configModel = new Gson().fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
        List<ServiceGroup> group = configModel.getListServiceGroup();
        // The map is filled only once, so later calls skip re-reading every service group.
        if (map == null || map.size() <= 0) {
            map = new HashMap<>();
            for (ServiceGroup item : group) {
                if (item.getListService() != null && item.getListService().size() > 0) {
                    for (ServiceConfig itemService : item.getListService()) {
                        // A TELEVISION entry holds a JSON list of sub-services in its config. Each
                        // sub-service becomes its own map entry under its own code, such as the
                        // KPLUS, MYTVNET and VTVCAB cases below. Each entry takes the parent's
                        // subgroup id and name but its own priority.
                        if (itemService.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                            Type type = new TypeToken<List<TvAllServiceItem>>() {
                            }.getType();
                            List<TvAllServiceItem> home_items = new Gson().fromJson(itemService.getConfig(), type);
                            for (int index = 0; index < home_items.size(); index++) {
                                TvAllServiceItem record = home_items.get(index);
                                HomeItem serviceItem = new HomeItem(record.getImgUrl(), record.getServiceName(), record.getServiceCode());
                                serviceItem.setSubGroupId(itemService.getSubGroupId());
                                serviceItem.setSubGroupName(itemService.getSubGroupName());
                                serviceItem.setSubGroupPriority(record.getPriority());
                                // If two services share a code, the later put replaces the earlier
                                // entry.
                                map.put(record.getServiceCode(), serviceItem);
                            }
                        } else {
                            HomeItem serviceItem = new HomeItem(itemService.getImgUrl(), itemService.getServiceName(), itemService.getServiceCode());
                            // Only non-TELEVISION entries keep their raw config, which OLALA and
                            // NCOVI_GAME later parse for a URL.
                            serviceItem.setConfig(itemService.getConfig());
                            serviceItem.setSubGroupId(itemService.getSubGroupId());
                            serviceItem.setSubGroupName(itemService.getSubGroupName());
                            serviceItem.setSubGroupPriority(itemService.getSubGroupPriority());

                            map.put(itemService.getServiceCode(), serviceItem);
                        }
                    }
                }
            }
        }
        // Every exception from here on is caught, so a malformed code, a missing map entry or a
        // failing parse ends the dispatch without opening any screen.
        try {
            // The split is limited to two parts, so only the first underscore divides the code: a
            // code ending in _BILLING_PAYMENT keeps BILLING_PAYMENT whole. A code with no
            // underscore has no index 1 and throws, which the catch handles.
            String serviceCode = currentCode.split("_", 2)[1];
            // The code is stored only after the split succeeds, so a login retry always reuses a
            // code that parsed.
            this.currentCode = currentCode;
            HomeItem item = map.get(serviceCode);
            // A service code with no matching case falls through the switch and does nothing.
            switch (serviceCode) {
                case "TOPUP":
                    startActivity(new Intent(this, UIV3TopupActivity.class));
                    break;
                case "BUYCARD":
                    startActivity(new Intent(this, UIV3BuyCardActivity.class));
                    break;
                case "BILLPAYMENT":
                    startActivity(new Intent(this, UIV3BillPaymentActivity.class));
                    break;
                case "TELEVISION":
                    startActivity(new Intent(this, TvServiceActivity.class));
                    break;
                case "PLANE":
                    startActivity(new Intent(this, BookingFlightMainActivity.class));
                    break;
                case "BUSTICKET":
                    startActivity(new Intent(this, BookingBusTicketActivity.class));
                    break;
                case "PRUDENTIAL":
                    startActivity(new Intent(this, PrudentialActivity.class));
                    break;
                case "FILM":
                    startActivity(new Intent(this, FilmActivity.class));
                    break;
                case "WATER":
                    startActivity(new Intent(UIV3ActivityPromotion.this, UIV3WaterActivity.class));
                    break;
                case "DEALTODAY": {
                    // A braced block keeps this intent local, so the TICKETGO case can declare its
                    // own variable named intent.
                    Intent intent = new Intent(UIV3ActivityPromotion.this, WebviewBankActivity.class);
                    intent.putExtra("dealToday", "fenbeno://partner.dealtoday.vn/fenbeno/");
                    startActivity(intent);
                }
                break;
                case "MYDATA":
                    // MYDATA, AUTOPAY, PVI, QR_LIXI and NCOVI_GAME require sign-in. When signed
                    // out they call showLogin(30, true), and the login callbacks then re-run this
                    // method.
                    if (mSessionManager.isLoggedIn()) {
                        String provider = Util.buildMobileOperator(mSessionManager.getPhoneNumber());
                        // Only an operator code of GPC, as returned by Util.buildMobileOperator
                        // for the stored phone number, opens the screen directly. Any other
                        // operator first gets a notice dialog, and its button then opens the same
                        // screen.
                        if (provider.equalsIgnoreCase("GPC")) {
                            startActivity(new Intent(UIV3ActivityPromotion.this, UIV3MydataActivity.class));
                        } else {
                            UIV3AlertDialogOneButton uiv3AlertDialogOneButton = new UIV3AlertDialogOneButton(UIV3ActivityPromotion.this);
                            uiv3AlertDialogOneButton.setTitle("Thông Báo")
                                    .setContent("Dịch vụ này chỉ dành cho thuê bao Vinaphone")
                                    .setButtonTitle("Đã Hiểu")
                                    .setButtonClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(UIV3ActivityPromotion.this, UIV3MydataActivity.class));
                                        }
                                    }).show();
                        }
                    } else {
                        showLogin(30, true);
                    }
                    break;
                case "VNTRIP":
                    startActivity(new Intent(UIV3ActivityPromotion.this, VnTripActivity.class));
                    break;
                case "FECREDIT":
                    Intent intentCredit = new Intent(this, FinanceServiceActivity.class);
                    // The whole HomeItem for this code is passed as an extra, so the finance
                    // screen gets the name, config and subgroup fields built above.
                    intentCredit.putExtra("serviceItem", map.get(serviceCode));
                    startActivity(intentCredit);
                    break;
                case "AUTOPAY":
                    if (mSessionManager.isLoggedIn()) {
                        startActivity(new Intent(UIV3ActivityPromotion.this, UIV3AutoPayActivity.class));
                    } else {
                        showLogin(30, true);
                    }
                    break;
                case "TICKETGO":
                    Intent intent = new Intent(this, WebviewBankActivity.class);
                    intent.putExtra("ticketGo", "fenbeno://ticketgo.vn/vnpt");
                    startActivity(intent);
                    break;
                case "PVI":
                    if (mSessionManager.isLoggedIn()) {
                        startActivity(new Intent(this, PVIActivity.class));
                    } else {
                        showLogin(30, true);
                    }
                    break;
                case "ELECTRIC":
                    startActivity(new Intent(this, UIV3EVNActivity.class));
                    break;
                case "VNEDU":
                    startActivity(new Intent(this, UIV3VnEduActivity.class));
                    break;
                case "OLALA":
                    // The service's config is parsed as an OlalaInstance only when it is not
                    // empty, and only its url is forwarded. When the config is empty, nothing
                    // opens.
                    if (!TextUtils.isEmpty(map.get(serviceCode).getConfig())) {
                        OlalaInstance instance = new OlalaInstance();
                        instance = new Gson().fromJson(map.get(serviceCode).getConfig(), OlalaInstance.class);
                        Intent intentOlala = new Intent(this, OlalaActivity.class);
                        intentOlala.putExtra("URL", instance.url);
                        startActivity(intentOlala);
                    }
                    break;
                case "KPLUS":
                    Intent intentKPLus = new Intent();
                    intentKPLus.setClass(UIV3ActivityPromotion.this, TvServiceDetailActivity.class);
                    // item is the map entry that came from the TELEVISION config. Its display name
                    // is paired with a local drawable, and the pair is sent to the shared TV
                    // detail screen, as the next two cases also do.
                    TvServiceItem tvServiceItem4 = new TvServiceItem(R.drawable.kplus, item.getName());
                    intentKPLus.putExtra("tvServiceItem", tvServiceItem4);
                    startActivity(intentKPLus);
                    break;
                case "MYTVNET":
                    Intent intentMyTv = new Intent();
                    intentMyTv.setClass(UIV3ActivityPromotion.this, TvServiceDetailActivity.class);
                    TvServiceItem tvServiceItem1 = new TvServiceItem(R.drawable.icon_mytvnet, item.getName());
                    intentMyTv.putExtra("tvServiceItem", tvServiceItem1);
                    startActivity(intentMyTv);
                    break;
                case "VTVCAB":
                    Intent intentVTVCab = new Intent();
                    intentVTVCab.setClass(UIV3ActivityPromotion.this, TvServiceDetailActivity.class);
                    TvServiceItem tvServiceItem2 = new TvServiceItem(R.drawable.vtcab, item.getName());
                    intentVTVCab.putExtra("tvServiceItem", tvServiceItem2);
                    startActivity(intentVTVCab);
                    break;
                case "VIMO":
                    startActivity(new Intent(UIV3ActivityPromotion.this, BookingTrainTicketActivity.class));
                    break;
                case "BILLING_PAYMENT":
                    startActivity(new Intent(this, UIV3ActivityBillOrder.class));
                    break;
                case "QR_LIXI": {
                    if (mSessionManager.isLoggedIn()) {
                        startActivity(new Intent(UIV3ActivityPromotion.this, QRPromotionActivity.class));
                    } else {
                        showLogin(30, true);
                    }
                }
                break;
                case "NCOVI_GAME": {
                    if (mSessionManager.isLoggedIn()) {
                        // Reads the config JSON in the same shape as OLALA and passes the item's
                        // name and URL on to the game screen.
                        if (!TextUtils.isEmpty(item.getConfig())) {
                            OlalaInstance instance = new OlalaInstance();
                            instance = new Gson().fromJson(item.getConfig(), OlalaInstance.class);
                            Intent intentNCoVi = new Intent(this, UIV3KhuyenMaiGameNCovi.class);
                            intentNCoVi.putExtra("name", item.getName());
                            intentNCoVi.putExtra("url", instance.url);
                            startActivity(intentNCoVi);
                        }
                    } else {
                        showLogin(30, true);
                    }
                }
                break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 26) {
                startActivity(new Intent(this, QRPromotionActivity.class));
            } else if (requestCode == 2020) {
                startActivity(new Intent(this, UIV3KhuyenMaiGameNCovi.class));
            } else if (requestCode == 27) {
                // Opens the code-entry screen with flags that ask it to fetch the voucher and
                // focus the input. It attaches the pending promotion from getDetail() when there
                // is one. The promotion is then cleared with setDetail(null), so a later result
                // does not send it again.
                Intent intent = new Intent(this, UIV3ActivityEnterCode.class);
                intent.putExtra("NEED_GET_VOUCHER", true);
                intent.putExtra("NEED_REQUEST_FOCUS", true);
                if (getDetail() != null) {
                    intent.putExtra("promotion", getDetail());
                }
                startActivity(intent);
                setDetail(null);
            } else if (requestCode == 30) {
                // Sign-in is checked again before retrying the stored service, because this result
                // alone does not prove the session is now signed in.
                if (mSessionManager.isLoggedIn()) {
                    handleServiceCode(currentCode);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the activity outright instead of handing the back press to the default handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion);
        // Set before the fragment is added, so handleServiceCode calls coming from the fragment
        // can read the login state.
        mSessionManager = SessionManager.getInstance(this);
        // replace, rather than add, leaves a single promotion fragment in R.id.frame each time
        // onCreate runs, including after the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, new PromotionFragmentUIV3()).commit();

    }

    @Override
    public void onLoginSucces(int requestCode) {
        if (requestCode == 27) {
            Intent intent = new Intent(this, UIV3ActivityEnterCode.class);
            intent.putExtra("NEED_GET_VOUCHER", true);
            intent.putExtra("NEED_REQUEST_FOCUS", true);
            if (getDetail() != null) {
                intent.putExtra("promotion", getDetail());
            }
            startActivity(intent);
            setDetail(null);
        } else if (requestCode == 26) {
            startActivity(new Intent(this, QRPromotionActivity.class));
        } else if (requestCode == 2020) {
            startActivity(new Intent(this, UIV3KhuyenMaiGameNCovi.class));
        } else if (requestCode == 30) {
            if (mSessionManager.isLoggedIn()) {
                handleServiceCode(currentCode);
            }
        }
    }
}
