/*
 * Builds the lookup tables and tile lists that the payment screens show for each service. Fixed
 * maps turn numeric service keys into titles, descriptions and icon names, and turn service codes
 * into promotion ids. The list builders pair parallel arrays of titles, drawable ids and
 * PROMOTION_SERVICE constants by index. The config-driven builders take ServiceGroup lists, either
 * passed in or parsed with Gson from the session's stored config JSON. They keep only services
 * whose promotion id appears as a "|id#" token in a filter string, and append a QR tile last. No
 * state is kept between calls, and every method returns a newly built collection.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.PromotionService.PROMOTION_SERVICE;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Holds only static builders and caches nothing, so a caller may change a returned collection
 * without affecting later calls.
 */
public class ListServices {
    /**
     * Maps numeric service keys, held as strings, to display titles. The keys are not contiguous:
     * there is no "18", and the list jumps to "53" and "100", so a get for an absent key returns
     * null. Some keys share a title, for example "11" and "53", and also "21" and "100".
     */
    public static HashMap<String, String> getServices() {
        HashMap<String, String> results = new HashMap<>();
        results.put("1", "Thanh toán cước viễn thông");
        results.put("2", "Thanh toán di động trả sau");
        results.put("3", "Nạp tiền điện thoại");
        results.put("4", "Truyền hình K+");
        results.put("5", "Truyền hình VTVCab");
        results.put("6", "Shinhan Finance");
        results.put("7", "Điện thoại cố định");
        results.put("8", "Internet");
        results.put("9", "Truyền hình MyTVNet");
        results.put("10", "Mua mã thẻ di động");
        results.put("11", "Mua vé máy bay");
        results.put("12", "Mua vé xe rẻ");
        results.put("13", "Mua vé xem phim");
        results.put("14", "Thanh toán tiền nước");
        results.put("15", "Thanh toán QrCode VNPAY");
        results.put("16", "MyData");
        results.put("17", "Đặt phòng khách sạn");
        results.put("19", "Bảo hiểm PVI");
        results.put("20", "Thu hộ tài chính");
        results.put("21", "Thanh toán tiền điện");
        results.put("22", "Thanh toán học phí");
        results.put("53", "Mua vé máy bay");
        results.put("54", "Thanh toán vé tàu");
        results.put("55", "Truyền hình MyTV");
        results.put("100", "Thanh toán tiền điện");
        results.put("102", "Thanh toán đơn hàng");
        return results;
    }

    /**
     * Builds four tiles from three parallel arrays: entry i takes imageRess[i], titles[i] and
     * services[i]. The three arrays must keep the same length and order. The loop is bounded by
     * imageRess, so a shorter titles or services array would throw ArrayIndexOutOfBoundsException.
     */
    public static List<PromotionService> getServicesForAuptoPay() {
        List<PromotionService> results = new ArrayList<>();
        String[] titles = {"Nạp tiền điện thoại", "Thanh toán hóa đơn", "Thanh toán tiền điện", "Thanh toán tiền nước"};
        int[] imageRess = {R.drawable.icon_topup, R.drawable.icon_payment_bill, R.drawable.ic_electric, R.drawable.icon_nuoc};
        PROMOTION_SERVICE[] services = new PROMOTION_SERVICE[] {PROMOTION_SERVICE.TOPUP, PROMOTION_SERVICE.BILLPAYMENT, PROMOTION_SERVICE.ELECTRIC, PROMOTION_SERVICE.WATER};
        for (int i = 0; i < imageRess.length; i++) {
            results.add(new PromotionService(imageRess[i], titles[i], services[i]));
        }
        return results;
    }

    /**
     * Builds three reminder tiles: bill, electric and water. Defaults come from the fixed arrays.
     * If the session holds a non-empty config JSON, a matching service code overrides the title of
     * its slot and supplies an image URL for it. With no stored config, each tile's URL stays null
     * and only the drawable identifies it.
     */
    public static List<PromotionService> getServicesForRemind() {
        List<PromotionService> results = new ArrayList<>();
        String[] titles = {"Thanh toán viễn thông", "Thanh toán tiền điện", "Thanh toán tiền nước"};
        int[] imageRess = {R.drawable.icon_payment_bill, R.drawable.ic_electric, R.drawable.icon_nuoc};
        PROMOTION_SERVICE[] services = new PROMOTION_SERVICE[] {PROMOTION_SERVICE.BILLPAYMENT, PROMOTION_SERVICE.ELECTRIC, PROMOTION_SERVICE.WATER};
        // Uses the application object from CustomApplication as the context, so this static method
        // needs no context from the caller.
        SessionManager sessionManager = new SessionManager(CustomApplication.getApplication());
        // Slot order matches the arrays: 0 is bill, 1 is electric and 2 is water. A slot with no
        // matching config code stays null.
        String[] urls = new String[3];
        // A null or empty stored value skips parsing and keeps every default.
        if (sessionManager.getConfigService() != null && !sessionManager.getConfigService().equalsIgnoreCase("")) {
            // Any exception thrown while parsing or scanning is swallowed, such as one from a
            // group whose service list is null or from a service with a null code. Overrides made
            // before the exception stay in place and the remaining slots keep their defaults.
            try {
                ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                Gson gson = new Gson();
                // Parses the stored JSON; the result replaces the empty instance created on the
                // line above.
                configServiceResponse = gson.fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
                List<ServiceGroup> mListServiceGroup = configServiceResponse.getListServiceGroup();
                if (mListServiceGroup == null || mListServiceGroup.isEmpty()) {
                } else {
                    // Override the default titles and icons with the configured ones
                    for (ServiceGroup config : mListServiceGroup) {
                        // Codes are compared ignoring case. When several groups carry the same
                        // code, the last one wins because each match overwrites the slot. Example:
                        // ELECTRIC in group A and then in group B leaves titles[1] and urls[1]
                        // taken from B.
                        for (ServiceConfig item : config.getListService()) {
                            if (item.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                urls[1] = item.getImgUrl();
                                titles[1] = item.getServiceName();
                            } else if (item.getServiceCode().equalsIgnoreCase("WATER")) {
                                urls[2] = item.getImgUrl();
                                titles[2] = item.getServiceName();
                            } else if (item.getServiceCode().equalsIgnoreCase("BILLPAYMENT")) {
                                urls[0] = item.getImgUrl();
                                titles[0] = item.getServiceName();
                            }
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }
        // Assembles the tiles in bill, electric, water order and attaches each slot's URL, which
        // may be null.
        for (int i = 0; i < imageRess.length; i++) {
            PromotionService promotionService = new PromotionService(imageRess[i], titles[i], services[i]);
            if(i < 3) {
                promotionService.setUrl(urls[i]);
            }
            results.add(promotionService);
        }
        return results;
    }

    /**
     * Maps service codes to the promotion ids that are matched against "|id#" tokens in the filter
     * strings below. The get is by exact, case-sensitive key, unlike the ignore-case comparisons
     * elsewhere, so a code written in another case yields null. WATER, PRUDENTIAL and ELECTRIC all
     * map to "32", so a "|32#" token admits all three.
     */
    public static HashMap<String, String> getServiceIdPromotion() {
        HashMap<String, String> results = new HashMap<>();
        results.put("TOPUP", "33");
        results.put("BUYCARD", "37");
        results.put("BILLPAYMENT", "1");
        results.put("TELEVISION", "40");
        results.put("PLANE", "38");
        results.put("BUSTICKET", "39");
        results.put("FILM", "42");
        results.put("WATER", "32");
        results.put("MYDATA", "44");
        results.put("VNTRIP", "45");
        results.put("PRUDENTIAL", "32");
        results.put("ELECTRIC", "32");
        results.put("VIMO", "54");
        results.put("OLALA", "53");
        return results;
    }

    /**
     * Builds the eleven default promotion tiles without server config. titles and imageRess are
     * parallel arrays, and the loop runs over imageRess.length.
     */
    public static List<PromotionService> getPromotionServices() {
        List<PromotionService> results = new ArrayList<>();
        String[] titles = {"Nạp tiền điện thoại", "Mua thẻ cào", "Thanh toán hóa đơn", "Thanh toán truyền hình",
                "Mua vé máy bay", "Mua vé xe rẻ", "Mua vé xem phim", "Thanh toán tiền nước", "MyData", "VnTrip", "Thanh toán tiền điện"};
        int[] imageRess = {R.drawable.icon_topup, R.drawable.icon_buy_card, R.drawable.icon_payment_bill, R.drawable.icon_television, R.drawable.icon_plane,
                R.drawable.icon_bus, R.drawable.film, R.drawable.icon_nuoc, R.drawable.home_mydata, R.drawable.home_vntrip, R.drawable.ic_electric};
        for (int i = 0; i < imageRess.length; i++) {
            // Relies on PROMOTION_SERVICE.values() listing its first 10 constants in the same order
            // as titles and imageRess. The last entry is the electric tile and uses ELECTRIC.
            results.add(new PromotionService(imageRess[i], titles[i], i == 10 ? PROMOTION_SERVICE.ELECTRIC : PROMOTION_SERVICE.values()[i]));
        }
        return results;
    }

    /**
     * Builds promotion tiles from configured service groups, filtered by serviceIdPromotion, a
     * string of "|id#" tokens. A service is kept when the string holds "|ALL#" or the token for
     * its id. Each kept service takes its configured name, the drawable at its codeService index
     * and the PROMOTION_SERVICE constant at that same index, so the enum order must follow
     * codeService. serviceIdPromotion must be non-null, because contains is called on it even when
     * data is empty.
     */
    public static List<PromotionService> getPromotionServices(List<ServiceGroup> data, String serviceIdPromotion) {
        List<PromotionService> results = new ArrayList<>();
        // codeService and imageRess are parallel arrays: index 10 is PRUDENTIAL with its icon and
        // index 11 is ELECTRIC. A configured code absent from codeService never produces a tile.
        String [] codeService = new String[] {"TOPUP", "BUYCARD", "BILLPAYMENT", "TELEVISION", "PLANE", "BUSTICKET",
                "FILM", "WATER", "MYDATA", "VNTRIP", "PRUDENTIAL", "ELECTRIC"};
        int[] imageRess = {R.drawable.icon_topup, R.drawable.icon_buy_card, R.drawable.icon_payment_bill, R.drawable.icon_television, R.drawable.icon_plane,
                R.drawable.icon_bus, R.drawable.film, R.drawable.icon_nuoc, R.drawable.home_mydata, R.drawable.home_vntrip, R.drawable.icon_prudential, R.drawable.ic_electric};
        // Null or empty data skips straight to the QR check below.
        if (data != null && data.size() > 0) {
            for (ServiceGroup serviceGroup : data) {
                if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // For a code missing from the map, serviceId is null and the token
                        // searched for becomes "|null#". Example: code TOPUP gives "33", so the
                        // filter "|1#|33#" keeps it.
                        String serviceId = ListServices.getServiceIdPromotion().get(serviceConfig.getServiceCode());
                        if (serviceConfig.getServiceCode() != null) {
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("BILLPAYMENT")) {
                                // Bill payment also passes on tokens 2 and 32. With the filter
                                // "|32#", this admits bill payment along with water and electric,
                                // which have 32 as their own id.
                                if (serviceIdPromotion.contains("|ALL#") || serviceIdPromotion.contains("|" + serviceId + "#") || serviceIdPromotion.contains("|2#") || serviceIdPromotion.contains("|32#")) {
                                    // Linear search for the code's index; break stops at the first
                                    // match, so each kept service adds exactly one tile.
                                    for (int i = 0; i < codeService.length; i++) {
                                        if (codeService[i].equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                            results.add(new PromotionService(imageRess[i], serviceConfig.getServiceName(), PROMOTION_SERVICE.values()[i]));
                                            break;
                                        }
                                    }
                                }
                            } else if (serviceConfig.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                // Electric passes on its own id, 32, or on 100.
                                if (serviceIdPromotion.contains("|ALL#") || serviceIdPromotion.contains("|" + serviceId + "#") || serviceIdPromotion.contains("|100#")) {
                                    for (int i = 0; i < codeService.length; i++) {
                                        if (codeService[i].equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                            results.add(new PromotionService(imageRess[i], serviceConfig.getServiceName(), PROMOTION_SERVICE.values()[i]));
                                            break;
                                        }
                                    }
                                }
                            } else if (serviceConfig.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                                // Television passes on its own id, 40, or on 32.
                                if (serviceIdPromotion.contains("|ALL#") || serviceIdPromotion.contains("|" + serviceId + "#") || serviceIdPromotion.contains("|32#")) {
                                    for (int i = 0; i < codeService.length; i++) {
                                        if (codeService[i].equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                            results.add(new PromotionService(imageRess[i], serviceConfig.getServiceName(), PROMOTION_SERVICE.values()[i]));
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // Every other code needs ALL or its own id. PRUDENTIAL, for
                                // example, reaches this branch and uses index 10.
                                if (serviceIdPromotion.contains("|ALL#") || serviceIdPromotion.contains("|" + serviceId + "#")) {
                                    for (int i = 0; i < codeService.length; i++) {
                                        if (codeService[i].equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                            results.add(new PromotionService(imageRess[i], serviceConfig.getServiceName(), PROMOTION_SERVICE.values()[i]));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The QR tile is appended after all configured tiles whenever the filter holds ALL or
        // token 56, 43 or 55, even when data is null or empty.
        if (serviceIdPromotion.contains("|ALL#") || serviceIdPromotion.contains("|56#") || serviceIdPromotion.contains("|43#") || serviceIdPromotion.contains("|55#")) {
            results.add(new PromotionService(R.drawable.icon_qrcode, "Quét QR", PROMOTION_SERVICE.QRCODE));
        }
        return results;
    }

    /**
     * Builds HomeItem entries for voucher screens. With "|ALL#", every configured service is kept
     * except AUTOPAY, LIXI, QR_LIXI and NCOVI_GAME, and television is expanded into its
     * sub-services. Otherwise the same id filter as getPromotionServices applies, limited to codes
     * in codeService. A QR item is appended last under the same token rule as there.
     */
    public static List<HomeItem> getHomeItemForVoucher(List<ServiceGroup> data, String serviceIdPromotion) {
        List<HomeItem> results = new ArrayList<>();
        // Used only in the filtered branch. Its entries are distinct, so each kept service yields
        // one item even though the search loop has no break.
        String [] codeService = new String[] {"TOPUP", "BUYCARD", "BILLPAYMENT", "TELEVISION", "PLANE", "BUSTICKET",
                "FILM", "WATER", "MYDATA", "VNTRIP", "PRUDENTIAL", "ELECTRIC", "VNEDU", "OLALA", "VIMO"};
        if (data != null && data.size() > 0) {
            // In the ALL branch there is no codeService lookup, so codes this class does not list
            // are still included, as long as they are not one of the four excluded codes.
            if (serviceIdPromotion.contains("|ALL#")) {
                for (ServiceGroup serviceGroup : data) {
                    if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            if (serviceConfig.getServiceCode() != null
                                    && !serviceConfig.getServiceCode().equalsIgnoreCase("AUTOPAY")
                                    && !serviceConfig.getServiceCode().equalsIgnoreCase("LIXI")
                                    && !serviceConfig.getServiceCode().equalsIgnoreCase("QR_LIXI")
                                    && !serviceConfig.getServiceCode().equalsIgnoreCase("NCOVI_GAME")) {
                                // Television's config field holds a JSON array of sub-services,
                                // and each becomes its own item. Each item carries the parent's
                                // subgroup id and name, but uses its own priority as the subgroup
                                // priority. The parent television entry itself is not added.
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                                    // Television config holds its own list of sub-services
                                    Type type = new TypeToken<List<TvAllServiceItem>>(){}.getType();
                                    List<TvAllServiceItem> serviceItems = new Gson().fromJson(serviceConfig.getConfig(), type);
                                    for (int i=0; i<serviceItems.size();i++) {
                                        TvAllServiceItem item = serviceItems.get(i);
                                        HomeItem homeItem = new HomeItem(item.getImgUrl(), item.getServiceName(), item.getServiceCode());
                                        homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                        homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                        homeItem.setSubGroupPriority(item.getPriority());
                                        results.add(homeItem);
                                    }
                                } else {
                                    // Other services copy config and the three subgroup fields as
                                    // they are; priority and status are not set in this branch.
                                    HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                    homeItem.setConfig(serviceConfig.getConfig());
                                    homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                    homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                    homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                    results.add(homeItem);
                                }
                            }
                        }
                    }
                }
            } else {
                // Filtered branch: the same id tests as in getPromotionServices, but each item
                // carries the image URL, name and code from config rather than a local drawable.
                for (ServiceGroup serviceGroup : data) {
                    if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            String serviceId = ListServices.getServiceIdPromotion().get(serviceConfig.getServiceCode());
                            if (serviceConfig.getServiceCode() != null) {
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("BILLPAYMENT")) {
                                    if (serviceIdPromotion.contains("|ALL#") || serviceIdPromotion.contains("|" + serviceId + "#") || serviceIdPromotion.contains("|2#") || serviceIdPromotion.contains("|32#")) {
                                        for (int i = 0; i < codeService.length; i++) {
                                            if (codeService[i].equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                                // Sets config, priority, status and subgroup id.
                                                // Unlike the ALL branch, it sets neither the
                                                // subgroup name nor the subgroup priority.
                                                HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                                homeItem.setConfig(serviceConfig.getConfig());
                                                homeItem.setPriority(serviceConfig.getPriority());
                                                homeItem.setStatus(serviceConfig.getStatus());
                                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                                results.add(homeItem);
                                            }
                                        }
                                    }
                                } else if (serviceConfig.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                    if (serviceIdPromotion.contains("|ALL#") || serviceIdPromotion.contains("|" + serviceId + "#") || serviceIdPromotion.contains("|100#")) {
                                        for (int i = 0; i < codeService.length; i++) {
                                            if (codeService[i].equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                                HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                                homeItem.setConfig(serviceConfig.getConfig());
                                                homeItem.setPriority(serviceConfig.getPriority());
                                                homeItem.setStatus(serviceConfig.getStatus());
                                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                                results.add(homeItem);
                                            }
                                        }
                                    }
                                } else if (serviceConfig.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                                    if (serviceIdPromotion.contains("|ALL#") || serviceIdPromotion.contains("|" + serviceId + "#") || serviceIdPromotion.contains("|32#")) {
                                        for (int i = 0; i < codeService.length; i++) {
                                            if (codeService[i].equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                                HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                                homeItem.setConfig(serviceConfig.getConfig());
                                                homeItem.setPriority(serviceConfig.getPriority());
                                                homeItem.setStatus(serviceConfig.getStatus());
                                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                                results.add(homeItem);
                                            }
                                        }
                                    }
                                } else {
                                    if (serviceIdPromotion.contains("|ALL#") || serviceIdPromotion.contains("|" + serviceId + "#")) {
                                        for (int i = 0; i < codeService.length; i++) {
                                            if (codeService[i].equalsIgnoreCase(serviceConfig.getServiceCode())) {
                                                HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                                homeItem.setConfig(serviceConfig.getConfig());
                                                homeItem.setPriority(serviceConfig.getPriority());
                                                homeItem.setStatus(serviceConfig.getStatus());
                                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                                results.add(homeItem);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Appended last. Unlike the other items, this one uses a local drawable, and its service
        // code is set again after construction.
        if (serviceIdPromotion.contains("|ALL#") || serviceIdPromotion.contains("|56#") || serviceIdPromotion.contains("|43#") || serviceIdPromotion.contains("|55#")) {
            HomeItem homeItem = new HomeItem(R.drawable.icon_qrcode, "Quét QR", "QRCODE");
            homeItem.setServiceCode("QRCODE");
            results.add(homeItem);
        }
        return results;
    }

    /**
     * Maps the numeric keys to drawable names held as strings, not R.drawable ids. It covers keys
     * "52" and "56", which the title maps lack. Keys 15, 52, 55 and 56 share icon_qrcode, and keys
     * 1, 2, 7 and 8 share icon_payment_bill.
     */
    public static HashMap<String, String> getDrawable() {
        HashMap<String, String> results = new HashMap<>();
        results.put("1", "icon_payment_bill");
        results.put("2", "icon_payment_bill");
        results.put("3", "icon_topup");
        results.put("4", "icon_television");
        results.put("5", "icon_television");
        results.put("6", "icon_prudential");
        results.put("7", "icon_payment_bill");
        results.put("8", "icon_payment_bill");
        results.put("9", "icon_television");
        results.put("10", "icon_buy_card");
        results.put("11", "icon_plane");
        results.put("12", "icon_bus");
        results.put("13", "cinema");
        results.put("14", "icon_nuoc");
        results.put("15", "icon_qrcode");
        results.put("16", "home_mydata");
        results.put("17", "home_vntrip");
        results.put("19", "ic_pvi_draw_small");
        results.put("20", "fe_credit");
        results.put("21", "ic_electric");
        results.put("22", "ic_vnedu");
        results.put("52", "icon_qrcode");
        results.put("56", "icon_qrcode");
        results.put("53", "ic_olala");
        results.put("54", "ic_vimo");
        results.put("55", "icon_qrcode");
        results.put("100", "ic_electric");
        results.put("102", "ic_billorder");
        return results;
    }

    /**
     * Each key maps to itself, so a get returns either the same code or null when the bank is not
     * listed.
     */
    public static HashMap<String, String> getListBankPaymentByBankConnected() {
        HashMap<String, String> result = new HashMap<>();
        result.put("VIETCOMBANK", "VIETCOMBANK");
        result.put("BIDV", "BIDV");
        result.put("SEABANK", "SEABANK");
        result.put("TPBANK", "TPBANK");
        result.put("SCB", "SCB");
        result.put("EXIMBANK", "EXIMBANK");
        result.put("AGRIBANK", "AGRIBANK");
        result.put("SACOMBANK", "SACOMBANK");
        result.put("MSB", "MSB");
        result.put("SHB", "SHB");
        return result;
    }

    /**
     * Holds the same keys and titles as getServices except key "20", whose description differs. A
     * key added to one table is absent from the other unless it is added there too.
     */
    public static HashMap<String, String> getDescServices() {
        HashMap<String, String> results = new HashMap<>();
        results.put("1", "Thanh toán cước viễn thông");
        results.put("2", "Thanh toán di động trả sau");
        results.put("3", "Nạp tiền điện thoại");
        results.put("4", "Truyền hình K+");
        results.put("5", "Truyền hình VTVCab");
        results.put("6", "Shinhan Finance");
        results.put("7", "Điện thoại cố định");
        results.put("8", "Internet");
        results.put("9", "Truyền hình MyTVNet");
        results.put("10", "Mua mã thẻ di động");
        results.put("11", "Mua vé máy bay");
        results.put("12", "Mua vé xe rẻ");
        results.put("13", "Mua vé xem phim");
        results.put("14", "Thanh toán tiền nước");
        results.put("15", "Thanh toán QrCode VNPAY");
        results.put("16", "MyData");
        results.put("17", "Đặt phòng khách sạn");
        results.put("19", "Bảo hiểm PVI");
        results.put("20", "Thanh toán dịch vụ FE Credit");
        results.put("21", "Thanh toán tiền điện");
        results.put("22", "Thanh toán học phí");
        results.put("53", "Mua vé máy bay");
        results.put("54", "Thanh toán vé tàu");
        results.put("55", "Truyền hình MyTV");
        results.put("100", "Thanh toán tiền điện");
        results.put("102", "Thanh toán đơn hàng");
        return results;
    }
}
