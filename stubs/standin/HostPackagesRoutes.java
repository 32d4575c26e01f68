package standin;

import static standin.HostSupportRoutes.map;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in endpoints of the host app's back end for its package jobs D3-D14 (packages and services tab), answered from the
 * stand-in server's state. A number's own state (HostHomeRoutes: session, main balance) is read as HostHomeRoutes keeps it;
 * what these jobs add lives in State.values "hostPackages.sub.&lt;msisdn&gt;": the codes of the registered combo ("kmcb"),
 * value-added ("vas") and DigiLife ("digilife") packages; the 1800 orders are in "hostPackages.orders", a Home Combo
 * registration (D10) in "hostPackages.homeCombo.&lt;msisdn&gt;"; the "for you" list (D7) is what a number has not registered.
 */
final class HostPackagesRoutes {
    private static final String OPERATOR = "api\\.(telecom|carrier)\\.example";
    private static final Gson GSON = new Gson();
    /** A home package's Internet speed, as its description gives it. */
    private static final Pattern SPEED = Pattern.compile("\\d+ Mbps");

    /** Combo (KMCB) packages: id, code, name, price (VND), package type, period code, description. */
    private static final String[][] KMCB = {
            {"4001", "VD89", "Gói VD89", "89000", "2", "3", "2 GB/ngày, miễn phí gọi nội mạng dưới 20 phút"},
            {"4002", "VD149", "Gói VD149", "149000", "2", "3", "4 GB/ngày, miễn phí gọi nội mạng dưới 30 phút"},
            {"4003", "D159V", "Gói D159V", "159000", "2", "3", "6 GB/ngày, 200 phút gọi ngoại mạng"},
            {"4004", "TK135", "Gói TK135", "135000", "2", "3", "1 GB/ngày, miễn phí gọi nội mạng dưới 10 phút"}};
    /** Value-added services: type 6 information, 7 utilities, 5 entertainment. */
    private static final String[][] VAS = {
            {"5001", "TIN24", "Tin tức 24h", "2000", "6", "1", "Tin nóng trong ngày qua SMS"},
            {"5002", "THOITIET", "Thời tiết", "1000", "6", "1", "Dự báo thời tiết mỗi sáng"},
            {"5003", "CHANCG", "Chặn cuộc gọi", "5000", "7", "3", "Chặn cuộc gọi từ số không mong muốn"},
            {"5004", "RBT", "Nhạc chờ Ringtunes", "9000", "7", "3", "Nhạc chờ theo ý thích"},
            {"5005", "MCLIP", "MClip", "3000", "5", "1", "Xem video clip không giới hạn"},
            {"5006", "GAMEVUI", "Game vui", "2000", "5", "1", "Chơi game trên di động"}};
    private static final String[][] DIGILIFE = {
            {"6001", "DL_VIEON", "VieON VIP", "50000", "16", "3", "Xem phim, truyền hình trên VieON"},
            {"6002", "DL_MYTV", "MyTV DigiLife", "30000", "16", "3", "Hơn 150 kênh truyền hình"},
            {"6003", "DL_FPLAY", "Nhạc số DigiLife", "15000", "16", "3", "Nghe nhạc không giới hạn"},
            {"6004", "DL_EDU", "Học tiếng Anh", "20000", "16", "3", "Khóa học tiếng Anh trực tuyến"}};
    /** Home internet, TV, MyTV, MyTV Net, fixed-line, family and home-bundle packages (ordered through the 1800 form). */
    private static final String[][] FIBER = {
            {"7001", "FIBER80", "Home Internet 80 Mbps", "165000", "17", "3", "Cáp quang 80 Mbps"},
            {"7002", "FIBER150", "Home Internet 150 Mbps", "220000", "17", "3", "Cáp quang 150 Mbps"},
            {"7003", "FIBER300", "Home Internet 300 Mbps", "300000", "17", "3", "Cáp quang 300 Mbps"},
            {"7004", "FIBER500", "Home Internet 500 Mbps", "450000", "17", "3", "Cáp quang 500 Mbps"}};
    private static final String[][] HOMETV = {
            {"7101", "HTV1", "Home TV 1", "195000", "18", "3", "Internet 80 Mbps + MyTV"},
            {"7102", "HTV2", "Home TV 2", "245000", "18", "3", "Internet 150 Mbps + MyTV"},
            {"7103", "HTV3", "Home TV 3", "320000", "18", "3", "Internet 300 Mbps + MyTV nâng cao"},
            {"7104", "HTV4", "Home TV 4", "400000", "18", "3", "Internet 500 Mbps + MyTV VIP"}};
    private static final String[][] MYTV = {
            {"7201", "MYTVCB", "MyTV Chuẩn", "80000", "3", "3", "Hơn 150 kênh truyền hình"},
            {"7202", "MYTVNC", "MyTV Nâng cao", "105000", "3", "3", "Hơn 170 kênh, phim truyện"},
            {"7203", "MYTVVIP", "MyTV VIP", "150000", "3", "3", "Hơn 190 kênh, K+ và phim"},
            {"7204", "MYTVTT", "MyTV Thể thao", "120000", "3", "3", "Các kênh thể thao"}};
    private static final String[][] MYTVNET = {
            {"7301", "M1", "MyTV Net ngày", "5000", "20", "1", "Xem MyTV trên mọi mạng 1 ngày"},
            {"7302", "M7", "MyTV Net tuần", "20000", "20", "2", "Xem MyTV trên mọi mạng 7 ngày"},
            {"7303", "M30", "MyTV Net tháng", "60000", "20", "3", "Xem MyTV trên mọi mạng 30 ngày"},
            {"7304", "M90", "MyTV Net 3 tháng", "160000", "20", "3", "Xem MyTV trên mọi mạng 90 ngày"}};
    private static final String[][] PHONE = {
            {"7401", "CD1", "Cố định Gia đình", "20000", "9", "3", "Gọi nội hạt không giới hạn"},
            {"7402", "CD2", "Cố định Doanh nghiệp", "40000", "9", "3", "Gọi liên tỉnh ưu đãi"},
            {"7403", "CD3", "Cố định Gọi xa", "60000", "9", "3", "Gọi quốc tế ưu đãi"},
            {"7404", "CD4", "Cố định Cơ bản", "15000", "9", "3", "Thuê bao cơ bản"}};
    private static final String[][] FAMILY = {
            {"7501", "FAMILY1", "Gói Family 1", "229000", "4", "5", "Internet 80 Mbps + 2 thuê bao di động"},
            {"7502", "FAMILY2", "Gói Family 2", "299000", "4", "5", "Internet 150 Mbps + 3 thuê bao di động"},
            {"7503", "FAMILY3", "Gói Family 3", "399000", "4", "5", "Internet 300 Mbps + 4 thuê bao di động"},
            {"7504", "FAMILY4", "Gói Family 4", "499000", "4", "5", "Internet 500 Mbps + 5 thuê bao di động"}};
    private static final String[][] HOMEBUNDLE = {
            {"7601", "HM_1", "Home Combo 1", "239000", "19", "3", "Internet 80 Mbps + MyTV + di động"},
            {"7602", "HM_2", "Home Combo 2", "289000", "19", "3", "Internet 150 Mbps + MyTV + di động"},
            {"7603", "HM_3", "Home Combo 3", "349000", "19", "3", "Internet 300 Mbps + MyTV + di động"},
            {"7604", "HM_4", "Home Combo 4", "429000", "19", "3", "Internet 500 Mbps + MyTV + di động"}};

    private HostPackagesRoutes() {
    }

    static void register(StandInServer server) {
        list(server, "mobile_service_kmcb_list", KMCB, "kmcb");
        list(server, "mobile_service_vas_list", VAS, "vas");
        list(server, "mobile_service_digilife_list", DIGILIFE, "digilife");
        list(server, "home_internet_service_list", FIBER, null);
        list(server, "home_tv_service_list", HOMETV, null);
        list(server, "mytv_service_list", MYTV, null);
        list(server, "mobile_get_mytv_net_list", MYTVNET, null);
        list(server, "phone_service_list", PHONE, null);
        list(server, "family_list_package", FAMILY, null);
        list(server, "mobile_service_home_bundle_list", HOMEBUNDLE, null);
        operator(server, "mobile_service_kmcb_reg", (req, state) -> register(req, state, KMCB, "kmcb", true));
        operator(server, "mobile_service_kmcb_unreg", (req, state) -> register(req, state, KMCB, "kmcb", false));
        operator(server, "mobile_service_vas_reg", (req, state) -> register(req, state, VAS, "vas", true));
        operator(server, "mobile_service_vas_unreg", (req, state) -> register(req, state, VAS, "vas", false));
        // one package's detail (D5: a notification or popup names it by id); the request carries no session
        operator(server, "package_detail", (req, state) -> {
            String id = HostHomeRoutes.field(req, "package_id");
            for (String[][] packages : new String[][][]{KMCB, VAS, DIGILIFE, FIBER, HOMETV, MYTV, MYTVNET, PHONE, FAMILY, HOMEBUNDLE}) {
                String[] pack = find(packages, id);
                if (pack != null) {
                    Map<String, Object> out = new LinkedHashMap<>();
                    out.put("error_code", "0");
                    out.put("message", "Thành công");
                    out.put("result", item(pack, false));
                    return json(out);
                }
            }
            return result("2", "Gói cước không tồn tại");
        });
        operator(server, "de_send_otp", (req, state) -> {
            Map<String, Object> sub = HostHomeRoutes.subscriber(req, state, HostHomeRoutes.field(req, "msisdn"));
            if (sub == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            state.sendOtp((String) sub.get("msisdn"));
            return result("0", "Mã OTP đã được gửi tới số " + sub.get("msisdn"));
        });
        // DigiLife: action REG takes the OTP that de_send_otp sent, UNREG none
        operator(server, "de_package_register", (req, state) -> {
            String action = HostHomeRoutes.field(req, "action");
            if (!"REG".equals(action) && !"UNREG".equals(action)) {
                return result("2", "Thao tác không hợp lệ");
            }
            return register(req, state, DIGILIFE, "digilife", "REG".equals(action));
        });
        orders1800(server);
        homeCombo(server);
        // D7: the packages suggested "for you": the combo and value-added ones the number has not registered yet
        operator(server, "mobile_service_for_you", (req, state) -> {
            Map<String, Object> sub = HostHomeRoutes.subscriber(req, state, HostHomeRoutes.field(req, "msisdn"));
            if (sub == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] pack : forYou(state, sub)) {
                list.add(item(pack, false));
            }
            return json(map("error_code", "0", "message", "Thành công", "result", list));
        });
    }

    /** The packages "for you" (D7, and the popup's offer, A4): the combo and value-added ones the number has not registered yet. */
    static List<String[]> forYou(State state, Map<String, Object> sub) {
        List<String[]> list = new ArrayList<>();
        for (String[] pack : KMCB) {
            if (!registered(state, sub, "kmcb").contains(pack[1])) {
                list.add(pack);
            }
        }
        for (String[] pack : VAS) {
            if (!registered(state, sub, "vas").contains(pack[1])) {
                list.add(pack);
            }
        }
        return list;
    }

    /** The package the popup (A4) offers a number: its first one "for you", or null. */
    static String[] offer(State state, String msisdn) {
        List<String[]> packages = forYou(state, HostHomeRoutes.stateOf(state, msisdn));
        return packages.isEmpty() ? null : packages.get(0);
    }

    /** The products of the 1800 order form (id, name) and their packages (product id, package id, name). */
    private static final String[][] PRODUCTS_1800 = {{"4", "Internet cáp quang và MyTV"}, {"1", "Điện thoại cố định"}};
    private static final String[][] PACKAGES_1800 = {
            {"4", "58", "Internet cáp quang (Fiber)"}, {"4", "61", "Truyền hình MyTV"}, {"1", "1", "Cố định gia đình"},
            {"1", "2", "Cố định doanh nghiệp"}};

    /**
     * D9: the 1800 order form's address levels below the ward (streets, areas, hamlets: two of each per ward), its products
     * and their packages per province, and the order itself, kept in "hostPackages.orders" (a list) once every field the
     * form sends is there and at least one of street, area or hamlet is named.
     */
    private static void orders1800(StandInServer server) {
        addressLevel(server, "help_get_street_1800", "Đường Lê Lợi", "Đường Trần Phú");
        addressLevel(server, "help_get_area_1800", "Khu 1", "Khu 2");
        addressLevel(server, "help_get_incubation_1800", "Ấp Đông", "Ấp Tây");
        operator(server, "help_get_product_1800", (req, state) -> {
            if (empty(HostHomeRoutes.field(req, "province_id"))) {
                return result("1", "Thiếu tỉnh/thành phố");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] product : PRODUCTS_1800) {
                list.add(map("product_id", product[0], "product_name", product[1]));
            }
            return json(map("error_code", "0", "result", list));
        });
        operator(server, "help_get_product_package_1800", (req, state) -> {
            String province = HostHomeRoutes.field(req, "province_id");
            String product = HostHomeRoutes.field(req, "product_id");
            if (empty(province) || empty(product)) {
                return result("1", "Thiếu tỉnh/thành phố hoặc loại dịch vụ");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] pack : PACKAGES_1800) {
                if (pack[0].equals(product)) {
                    list.add(map("PACKAGE_ID", pack[1], "PROVINCE_ID", province, "PRODUCT_ID", product, "PACKAGE_NAME", pack[2]));
                }
            }
            return json(map("error_code", "0", "result", list));
        });
        operator(server, "custservice_submit_contract_profile_1800", (req, state) -> {
            if (HostHomeRoutes.subscriber(req, state, null) == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            for (String name : new String[]{"province_id", "district_id", "prec_inct_id", "street_id", "code_khu", "code_ap",
                    "address", "name", "contact_number", "product_id", "package_id", "product_name", "note", "user_contact"}) {
                order.put(name, HostHomeRoutes.field(req, name));
            }
            for (String name : new String[]{"province_id", "district_id", "prec_inct_id", "address", "name", "contact_number",
                    "product_id", "package_id"}) {
                if (empty((String) order.get(name))) {
                    return result("2", "Vui lòng nhập đủ thông tin đơn hàng");
                }
            }
            if (empty((String) order.get("street_id")) && empty((String) order.get("code_khu")) && empty((String) order.get("code_ap"))) {
                return result("3", "Vui lòng chọn đường phố, khu hoặc ấp của địa chỉ lắp đặt");
            }
            synchronized (state) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> orders = (List<Map<String, Object>>) state.values.computeIfAbsent("hostPackages.orders",
                        k -> new ArrayList<Map<String, Object>>());
                order.put("TD1800_ID", String.valueOf(1800000 + orders.size() + 1));
                order.put("TD1800_STATUS", "0");
                orders.add(order);
                return json(map("error_code", "0", "message", "Đăng ký thành công", "result", map("TD1800_ID", order.get("TD1800_ID"))));
            }
        });
    }

    /** One address level below a ward: two entries (street_id, street_name) per ward. */
    private static void addressLevel(StandInServer server, String name, String first, String second) {
        operator(server, name, (req, state) -> {
            String precinct = HostHomeRoutes.field(req, "precinct_id");
            if (empty(precinct) || empty(HostHomeRoutes.field(req, "province_id"))) {
                return result("1", "Thiếu phường/xã");
            }
            return json(map("error_code", "0", "result", java.util.Arrays.asList(map("street_id", precinct + "01", "street_name", first),
                    map("street_id", precinct + "02", "street_name", second))));
        });
    }

    /**
     * D10: Home Combo on an existing fiber account (CCBS). The packages are the home-bundle ones; an account's detail comes
     * from the invoice that bills it (HostHomeRoutes keeps the invoices looked up by payment code in "hostHome.invoice.*"),
     * its MyTV account being the invoice's other account; a registration takes the OTP that otp_smart sent to msisdn_otp
     * and is kept in "hostPackages.homeCombo.&lt;msisdn&gt;" (package id, account pair).
     */
    private static void homeCombo(StandInServer server) {
        operator(server, "mobile_home_combo_package_ccbs_list", (req, state) -> {
            if (HostHomeRoutes.subscriber(req, state, null) == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] pack : HOMEBUNDLE) {
                list.add(map("PACKAGE_ID", pack[0], "NAME_PKG", pack[2]));
            }
            return json(map("error_code", "0", "result", list));
        });
        operator(server, "fiber_search_info", (req, state) -> {
            Map<String, Object> sub = HostHomeRoutes.subscriber(req, state, null);
            if (sub == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            String account = HostHomeRoutes.field(req, "account");
            List<?> invoice = empty(account) ? null : invoiceOf(state, account);
            if (invoice == null) {
                return json(map("error_code", "1", "message", "Không tìm thấy tài khoản " + account, "result", new ArrayList<>()));
            }
            String myTv = "";
            for (Object other : invoice) {
                if ("mytv".equals(((Map<?, ?>) other).get("PRODUCT_LINE"))) {
                    myTv = (String) ((Map<?, ?>) other).get("ACCOUNT");
                }
            }
            String speed = HostServicesRoutes.plan(state, "fiber", account)[2] + " Mbps"; // the speed of the account's plan
            return json(map("error_code", "0", "result", java.util.Collections.singletonList(map("MA_TB", account, "TEN_TB", sub.get("name"),
                    "DIACHI_TB", sub.get("address"), "SO_GT", "0010" + account.replaceAll("\\D", ""), "TOCDO", speed, "TOCDOTHUC", speed,
                    "NGAY_HC", "01/01/2025", "DS_MYTV", myTv, "MEGA2FIBER", "0", "TRANGTHAI_TB", "1", "DICHVU", "fiber"))));
        });
        operator(server, "mobile_home_combo_ccbs_reg", (req, state) -> {
            Map<String, Object> sub = HostHomeRoutes.subscriber(req, state, null);
            if (sub == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            String packageId = HostHomeRoutes.field(req, "packageid");
            String[] pack = find(HOMEBUNDLE, packageId);
            String account = HostHomeRoutes.field(req, "account");
            String contact = HostHomeRoutes.field(req, "msisdn_otp");
            if (pack == null || empty(account) || !account.matches("1\\|.+2\\|.+") || empty(contact)) {
                return result("2", "Vui lòng chọn gói cước và tài khoản Internet");
            }
            String otp = HostHomeRoutes.field(req, "otp");
            if (empty(otp) || !state.acceptOtp(contact, otp)) {
                return result("1", "Mã OTP không đúng hoặc đã hết hạn");
            }
            state.values.put("hostPackages.homeCombo." + sub.get("msisdn"), map("packageid", pack[0], "account", account));
            return result("0", "Đăng ký " + pack[2] + " thành công");
        });
    }

    /** The accounts of the invoice that bills this account, or null. */
    private static List<?> invoiceOf(State state, String account) {
        synchronized (state) {
            for (Map.Entry<String, Object> entry : state.values.entrySet()) {
                if (entry.getKey().startsWith("hostHome.invoice.") && entry.getValue() instanceof List) {
                    for (Object line : (List<?>) entry.getValue()) {
                        if (line instanceof Map && account.equals(((Map<?, ?>) line).get("ACCOUNT"))) {
                            return (List<?>) entry.getValue();
                        }
                    }
                }
            }
        }
        return null;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    /** A package list; a kind given marks the packages the number has registered (ACTIVATED). */
    private static void list(StandInServer server, String name, String[][] packages, String kind) {
        operator(server, name, (req, state) -> {
            Map<String, Object> sub = HostHomeRoutes.subscriber(req, state, HostHomeRoutes.field(req, "msisdn"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] pack : packages) {
                list.add(item(pack, kind != null && sub != null && registered(state, sub, kind).contains(pack[1])));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("message", "Thành công");
            out.put("result", list);
            return json(out);
        });
    }

    private static Map<String, Object> item(String[] pack, boolean activated) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("ID", pack[0]);
        item.put("CODE", pack[1]);
        item.put("NAME", pack[2]);
        item.put("DESCRIPTION", pack[6]);
        item.put("FULL_DESCRIPTION", pack[2] + ": " + pack[6]);
        item.put("PRICE", pack[3]);
        item.put("PERIOD", pack[5]);
        item.put("PACKAGE_TYPE", pack[4]);
        item.put("ACTIVATED", activated);
        Matcher speed = SPEED.matcher(pack[6]);
        if (speed.find()) {
            item.put("INTERNET_SPEED", speed.group());
        }
        return item;
    }

    /**
     * Registers (asking for an OTP first: 504, then taking the one last sent to the number) or cancels a package given by
     * package_id or package_code; a prepaid number pays the price from its main balance.
     */
    private static StandInServer.Response register(StandInServer.Request req, State state, String[][] packages, String kind,
                                                   boolean register) {
        Map<String, Object> sub = HostHomeRoutes.subscriber(req, state, HostHomeRoutes.field(req, "msisdn"));
        if (sub == null) {
            return result("401", "Phiên đăng nhập không hợp lệ");
        }
        String[] pack = find(packages, HostHomeRoutes.field(req, "package_id"));
        if (pack == null) {
            pack = find(packages, HostHomeRoutes.field(req, "package_code"));
        }
        if (pack == null) {
            return result("2", "Gói cước không tồn tại");
        }
        Set<String> codes = registered(state, sub, kind);
        if (!register) {
            return codes.remove(pack[1]) ? result("0", "Hủy " + pack[2] + " thành công")
                    : result("3", "Thuê bao chưa đăng ký gói " + pack[2]);
        }
        if (codes.contains(pack[1])) {
            return result("3", "Thuê bao đang sử dụng gói " + pack[2]);
        }
        String otp = HostHomeRoutes.field(req, "otp");
        if (otp == null || otp.isEmpty()) {
            return result("504", "Vui lòng nhập mã OTP để xác nhận đăng ký");
        }
        if (!state.acceptOtp((String) sub.get("msisdn"), otp)) {
            return result("1", "Mã OTP không đúng hoặc đã hết hạn");
        }
        long price = Long.parseLong(pack[3]);
        long balance = ((Number) sub.get("balance")).longValue();
        if (!Boolean.TRUE.equals(sub.get("postpaid"))) {
            if (balance < price) {
                return result("5", "Tài khoản chính không đủ để đăng ký gói " + pack[2]);
            }
            sub.put("balance", balance - price);
        }
        codes.add(pack[1]);
        return result("0", "Đăng ký " + pack[2] + " thành công");
    }

    /** The codes of the packages of one kind that the number has registered. */
    @SuppressWarnings("unchecked")
    static Set<String> registered(State state, Map<String, Object> sub, String kind) {
        Map<String, Object> own = (Map<String, Object>) state.values.computeIfAbsent("hostPackages.sub." + sub.get("msisdn"),
                k -> new LinkedHashMap<String, Object>());
        return (Set<String>) own.computeIfAbsent(kind, k -> new LinkedHashSet<String>());
    }

    private static String[] find(String[][] packages, String idOrCode) {
        for (String[] pack : packages) {
            if (pack[0].equals(idOrCode) || pack[1].equals(idOrCode)) {
                return pack;
            }
        }
        return null;
    }

    private static void operator(StandInServer server, String name, StandInServer.Route route) {
        server.route(OPERATOR, "/mapi/services/" + name, route);
    }

    private static StandInServer.Response result(String code, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error_code", code);
        out.put("message", message);
        return json(out);
    }

    private static StandInServer.Response json(Object value) {
        return StandInServer.Response.json(GSON.toJson(value));
    }
}
