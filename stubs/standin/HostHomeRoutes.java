package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in endpoints of the host app's back end for its home, account, packages and roaming jobs (C, D, E), answered from
 * the stand-in server's state. Each subscriber's state lives in one map, State.values "hostHome.sub.&lt;msisdn&gt;"
 * (made on first use): "balance" (main account, VND), "postpaid" (Boolean), "name", "gender" ("male"/"female"), "data" (code of each registered data
 * package -> MB left), "roaming" (Boolean, international roaming on), "roamingBlocked" (Boolean: not eligible, status 405),
 * "mobile" (the numbers linked to the account), "fiber"/"mytv"/"phone" (linked fixed-service accounts), "isSubs"
 * (numbers the account manages as sub-subscribers), "refills" (its top-ups: amount, comments, date_time, day), "rx" (registered
 * roaming packages: code -> remain, start), "bundles" (the month's minutes and messages: voice, sms), "notices" (the
 * subscriber's notifications), "usage" (its calls, messages, data
 * and services), "historyOtp" (the OTP that opened its usage history) and "selfPacks" (its self-made packages). A test
 * may put values first: they are kept.
 */
final class HostHomeRoutes {
    private static final String OPERATOR = "api\\.(telecom|carrier)\\.example";
    private static final Gson GSON = new Gson();
    /** Mobile data packages the operator sells: id, code, name, price (VND), MB, days. */
    private static final String[][] DATA_PACKAGES = {
            {"2001", "D30", "Gói D30", "30000", "7168", "30"},
            {"2002", "D60G", "Gói D60G", "60000", "61440", "30"},
            {"2003", "BIG90", "Gói BIG90", "90000", "30720", "30"},
            {"2004", "MAX100", "Gói MAX100", "100000", "30720", "30"}};

    /** Roaming (RX) packages: id, code, name, price (VND), MB, days. */
    private static final String[][] RX_PACKAGES = {
            {"3001", "RX7", "Gói RX7", "150000", "3072", "7"},
            {"3002", "RX15", "Gói RX15", "250000", "6144", "15"},
            {"3003", "RX30", "Gói RX30", "450000", "12288", "30"}};

    /** Roaming partners: country, partner code, partner name, then VND per minute (calls O, T, I), per SMS (N, M), per MB (G). */
    private static final String[][] PARTNERS = {
            {"Nhật Bản", "JPNDO", "NTT Docomo", "15000", "40000", "10000", "3000", "0", "60000"},
            {"Nhật Bản", "JPNKD", "KDDI", "18000", "45000", "12000", "3500", "0", "65000"},
            {"Hàn Quốc", "KORSK", "SK Telecom", "12000", "38000", "9000", "2500", "0", "55000"},
            {"Singapore", "SGPST", "SingTel", "10000", "35000", "8000", "2500", "0", "50000"}};
    private static final String CALL_TYPES = "OTINMG";

    private HostHomeRoutes() {
    }

    static void register(StandInServer server) {
        operator(server, "cust_get_info", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, null);
            if (sub == null) {
                return session401();
            }
            String msisdn = (String) sub.get("msisdn");
            Map<String, Object> subscribers = new LinkedHashMap<>();
            subscribers.put("mobile", sub.get("mobile"));
            subscribers.put("fiber", sub.get("fiber"));
            subscribers.put("mytv", sub.get("mytv"));
            subscribers.put("phone", sub.get("phone"));
            subscribers.put("is_subs", sub.get("isSubs"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("customer_id", "KH" + msisdn.substring(2));
            result.put("full_name", sub.get("name"));
            result.put("address", sub.get("address"));
            result.put("email", "");
            result.put("birthday", "01/01/1990");
            result.put("subscribers", subscribers);
            return ok("error", result);
        });
        operator(server, "cust_non_mobile_dashboard", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, null);
            if (sub == null) {
                return session401();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String line : new String[]{"fiber", "mytv", "phone"}) {
                for (Object account : (List<?>) sub.get(line)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("account", account);
                    item.put("product_line", line);
                    item.put("charging", HostServicesRoutes.plan(state, line, account.toString())[3]);
                    item.put("description", "Cước tháng này của " + account);
                    list.add(item);
                }
            }
            return ok("error", list);
        });
        operator(server, "mobile_add_account", (req, state) -> {
            // links another number to the account, with the OTP sent to that number
            Map<String, Object> sub = subscriber(req, state, null);
            String number = field(req, "new_account");
            number = number != null && number.matches("0\\d{9,10}") ? "84" + number.substring(1) : number; // as otp_send: 0... too
            if (sub == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            if (number == null || !number.matches("84\\d{9,10}") || empty(field(req, "otp"))) {
                return result("2", "Vui lòng nhập số điện thoại và mã OTP");
            }
            @SuppressWarnings("unchecked")
            List<String> mobile = (List<String>) sub.get("mobile");
            if (mobile.contains(number)) {
                return result("3", "Số " + number + " đã có trong danh sách quản lý");
            }
            if (!state.acceptOtp(number, field(req, "otp"))) {
                return result("1", "Mã OTP không đúng hoặc đã hết hạn");
            }
            mobile.add(number);
            return result("0", "Thêm số " + number + " thành công");
        });
        operator(server, "mobile_get_info", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            if (sub == null) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("error", "401");
                return ok("error", result);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("ten_tb", sub.get("name"));
            result.put("dia_chi", sub.get("address"));
            result.put("email", "");
            result.put("ngay_sinh", "01/01/1990");
            result.put("loai", postpaid(sub) ? "Trả sau" : "Trả trước");
            result.put("ma_tb", sub.get("msisdn"));
            result.put("so_gt", "0010900" + ((String) sub.get("msisdn")).substring(6));
            result.put("quoc_tich_name", "Việt Nam");
            result.put("tra_sau", postpaid(sub) ? "1" : "0");
            return ok("error", result);
        });
        operator(server, "mobile_IN_balances", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            if (sub == null) {
                return session401();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            long balance = ((Number) sub.get("balance")).longValue();
            if (postpaid(sub)) {
                // the last three months' charges, then the main and the two promotion accounts
                Calendar month = Calendar.getInstance();
                for (int i = 0; i < 3; i++) {
                    month.add(Calendar.MONTH, -1);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("text_left", "Cước tháng");
                    item.put("text_right", "Chu kỳ");
                    item.put("text_value", String.valueOf(120000 + 5000 * i));
                    item.put("text_date", new SimpleDateFormat("dd/MM", Locale.US).format(month.getTime()));
                    list.add(item);
                }
                String[] names = {"Tài khoản chính", "Khuyến mại 1", "Khuyến mại 2"};
                for (int i = 0; i < names.length; i++) {
                    long value = i == 0 ? balance : 10000 / i;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("balance_name", names[i]);
                    item.put("balance", String.valueOf(value));
                    item.put("acc_expiration", day(30));
                    item.put("text_left", names[i]);
                    item.put("text_right", "Hạn sử dụng");
                    item.put("text_value", String.valueOf(value));
                    item.put("text_date", day(30));
                    list.add(item);
                }
            } else {
                list.add(prepaidBalance("CORE BALANCE", "Tài khoản chính", balance));
                long topUps = 0; // the promotion account holds 20% of this month's top-ups
                for (Map<String, Object> refill : refills(sub)) {
                    topUps += ((String) refill.get("day")).startsWith(new SimpleDateFormat("yyyy-MM", Locale.US).format(new java.util.Date()))
                            ? Long.parseLong((String) refill.get("amount")) : 0;
                }
                list.add(prepaidBalance("PROMOTION 1", "Khuyến mại 1", topUps / 5));
            }
            return ok("error", list);
        });
        operator(server, "mobile_bundle_remain_amount", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            if (sub == null) {
                return session401();
            }
            // the month's bundles of the number (sub "bundles": minutes, messages; 100 and 50 unless set), less this month's calls and messages
            @SuppressWarnings("unchecked")
            Map<String, Integer> bundles = (Map<String, Integer>) sub.computeIfAbsent("bundles", k -> new LinkedHashMap<>(Map.of("voice", 100, "sms", 50)));
            String month = new SimpleDateFormat("yyyyMM", Locale.US).format(new java.util.Date());
            int minutes = 0;
            int messages = 0;
            for (String[] use : usage(sub)) {
                if (use[0].startsWith(month)) {
                    minutes += "Voice".equals(use[2]) ? (Integer.parseInt(use[4]) + 59) / 60 : 0;
                    messages += "SMS".equals(use[2]) ? Integer.parseInt(use[4]) : 0;
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(bundle("Thoại nội mạng", Math.max(0, bundles.get("voice") - minutes), bundles.get("voice")));
            list.add(bundle("Sms nội mạng", Math.max(0, bundles.get("sms") - messages), bundles.get("sms")));
            return ok("error", list);
        });
        operator(server, "mobile_data_get_high_bandwidth", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            if (sub == null) {
                return session401();
            }
            Map<String, Object> result = new LinkedHashMap<>();
            List<Map<String, Object>> active = new ArrayList<>();
            long remain = 0;
            long total = 0;
            for (Map.Entry<String, Long> data : data(sub).entrySet()) {
                String[] pack = dataPackage(data.getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("service_code", data.getKey());
                item.put("time_end", day(Integer.parseInt(pack[5])) + " 23:59:59");
                active.add(item);
                remain += data.getValue();
                total += Long.parseLong(pack[4]);
            }
            result.put("active_package", active);
            result.put("high_bandwidth_volume_remain", String.valueOf(remain));
            result.put("high_bandwidth_volume_total", String.valueOf(total));
            result.put("text_high_bandwidth_volume_remain", megabytes(remain));
            result.put("text_high_bandwidth_volume_total", megabytes(total));
            return ok("error", result);
        });
        operator(server, "mobile_get_service_active_list", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            if (sub == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (String code : data(sub).keySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("code", code);
                item.put("name", dataPackage(code)[2]);
                data.add(item);
            }
            for (String code : rx(sub).keySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("code", code);
                item.put("name", rxPackage(code)[2]);
                data.add(item);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", data);
            result.put("kmcb", new ArrayList<>());
            result.put("data_kmcb", new ArrayList<>());
            result.put("vas", new ArrayList<>());
            result.put("digilife", new ArrayList<>());
            return ok("error_code", result);
        });
        operator(server, "mobile_service_data_list", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] pack : DATA_PACKAGES) {
                list.add(dataItem(sub, pack));
            }
            return ok("error_code", list);
        });
        operator(server, "mobile_service_data_reg", (req, state) -> registerData(req, state, true));
        operator(server, "mobile_service_data_unreg", (req, state) -> registerData(req, state, false));
        operator(server, "notify_get_recent", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, null);
            if (sub == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            String pointer = field(req, "pointer");
            if (pointer != null && !"1".equals(pointer)) {
                return result("1", "Không còn thông báo");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("pointer", "2");
            out.put("result", notices(sub, state));
            return json(out);
        });
        operator(server, "notify_mark_read", (req, state) -> markNotices(req, state, false));
        operator(server, "notify_mark_delete", (req, state) -> markNotices(req, state, true));
        operator(server, "mobile_prepaid_refill_history", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            if (sub == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            String from = field(req, "start_date");
            String to = field(req, "end_date");
            if (empty(from) || empty(to)) {
                return result("1", "Vui lòng chọn thời gian tra cứu");
            }
            // the top-ups whose day (yyyy-MM-dd) falls within the asked range, newest first
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> refill : refills(sub)) {
                String day = (String) refill.get("day");
                if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    Map<String, Object> item = new LinkedHashMap<>(refill);
                    item.remove("day");
                    list.add(item);
                }
            }
            return ok("error_code", list);
        });
        operator(server, "package_search", (req, state) -> {
            // the data and roaming packages whose code, name or description holds the searched words
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            String search = field(req, "search");
            if (search == null || search.trim().isEmpty()) {
                return result("1", "Vui lòng nhập từ khóa tìm kiếm");
            }
            String words = search.trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] pack : DATA_PACKAGES) {
                Map<String, Object> item = dataItem(sub, pack);
                if ((item.get("CODE") + " " + item.get("NAME") + " " + item.get("DESCRIPTION")).toLowerCase(Locale.ROOT).contains(words)) {
                    list.add(item);
                }
            }
            for (String[] pack : RX_PACKAGES) {
                Map<String, Object> item = rxItem(sub, pack);
                if ((item.get("CODE") + " " + item.get("NAME") + " " + item.get("DESCRIPTION")).toLowerCase(Locale.ROOT).contains(words)) {
                    list.add(item);
                }
            }
            return ok("error_code", list);
        });
        operator(server, "authen_get_linked_social_network", (req, state) -> {
            // the Google/Facebook accounts linked to the session's number (HostRoutes keeps host.linked.<method>:<id>)
            String owner = state.subscriberOf(field(req, "session"));
            if (owner == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map.Entry<String, Object>> values;
            synchronized (state) {
                values = new ArrayList<>(state.values.entrySet());
            }
            for (Map.Entry<String, Object> linked : values) {
                if (linked.getKey().startsWith("host.linked.") && owner.equals(linked.getValue())) {
                    String[] social = linked.getKey().substring("host.linked.".length()).split(":", 2);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("MOBILE_ID", owner);
                    item.put("AUTH_METHOD", social[0]);
                    item.put("AUTH_ID", social.length > 1 ? social[1] : "");
                    list.add(item);
                }
            }
            return ok("error_code", list);
        });
        operator(server, "mobile_service_rx_list", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] pack : RX_PACKAGES) {
                list.add(rxItem(sub, pack));
            }
            return ok("error_code", list);
        });
        operator(server, "mobile_service_rx_register", (req, state) -> registerRoaming(req, state, true));
        operator(server, "mobile_service_rx_unregister", (req, state) -> registerRoaming(req, state, false));
        operator(server, "mobile_service_rx_data_remain", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            String[] pack = rxPackage(field(req, "package_code"));
            Map<String, Object> out = new LinkedHashMap<>();
            if (sub == null || pack == null || !rx(sub).containsKey(pack[1])) {
                out.put("remain", "0");
                out.put("total", "0");
                return json(out);
            }
            Map<String, Object> used = rx(sub).get(pack[1]);
            out.put("remain", String.valueOf(used.get("remain")));
            out.put("total", pack[4]);
            out.put("start_date", used.get("start"));
            return json(out);
        });
        operator(server, "mobile_ir_hotbill", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            if (sub == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            // the roaming charges so far: the RX packages registered, each a line of the hot bill
            List<Map<String, Object>> details = new ArrayList<>();
            long total = 0;
            for (String code : rx(sub).keySet()) {
                String[] pack = rxPackage(code);
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("CALL_TYPE", "Đăng ký gói " + code);
                line.put("SO_CUOC", "1");
                line.put("THOI_LUONG", pack[5] + " ngày");
                line.put("CHARGE", pack[3]);
                details.add(line);
                total += Long.parseLong(pack[3]);
            }
            // then the calls and messages abroad (the state's lines, each by its call type: O, T, I, N, M)
            for (Object call : (List<?>) sub.getOrDefault("irCalls", List.of())) {
                @SuppressWarnings("unchecked") Map<String, Object> line = (Map<String, Object>) call;
                details.add(line);
                total += Long.parseLong(String.valueOf(line.get("CHARGE")));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("total", String.valueOf(total));
            result.put("details", details);
            return ok("error_code", result);
        });
        operator(server, "mobile_ir_country_list", (req, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (String[] partner : PARTNERS) {
                if (!seen.contains(partner[0])) {
                    seen.add(partner[0]);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("country", partner[0]);
                    list.add(item);
                }
            }
            return ok("error_code", list);
        });
        operator(server, "mobile_get_ir_partner", (req, state) -> {
            String country = field(req, "country");
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] partner : PARTNERS) {
                if (partner[0].equals(country)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("code", partner[1]);
                    item.put("name", partner[2]);
                    list.add(item);
                }
            }
            return ok("error_code", list);
        });
        operator(server, "mobile_ir_test_charge", (req, state) -> {
            // duration: seconds for calls, a count for SMS, MB for data
            String type = field(req, "calltype");
            String duration = field(req, "duration");
            String[] partner = null;
            for (String[] p : PARTNERS) {
                if (p[1].equals(field(req, "plmncode"))) {
                    partner = p;
                }
            }
            if (partner == null || type == null || type.length() != 1 || CALL_TYPES.indexOf(type) < 0
                    || duration == null || !duration.matches("\\d+") || empty(field(req, "b_subs"))) {
                return result("1", "Thông tin tính cước không hợp lệ");
            }
            long rate = Long.parseLong(partner[3 + CALL_TYPES.indexOf(type)]);
            long amount = Long.parseLong(duration);
            long charge = "OTI".contains(type) ? (amount * rate + 59) / 60 : amount * rate;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("result", String.format(Locale.US, "%,d", charge).replace(',', '.'));
            return json(out);
        });
        // usage history (C11): the OTP sent for it opens the number's history; prepaid by date range, postpaid by month
        operator(server, "mobile_prepaid_hist_detail", (req, state) -> usageHistory(req, state, false));
        operator(server, "mobile_post_hist_detail", (req, state) -> usageHistory(req, state, true));
        // self-made packages (C13): the number's packages; one is cancelled or taken up again (paid from the main balance)
        operator(server, "mobile_selfpack_list", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            if (sub == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> pack : selfPacks(sub)) {
                list.add(new LinkedHashMap<>(pack));
            }
            return ok("error_code", list);
        });
        operator(server, "mobile_selfpack_unregister", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            if (sub == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            Map<String, Object> pack = selfPack(sub, field(req, "pack_id"));
            if (pack == null) {
                return result("2", "Gói cước không tồn tại");
            }
            if (!"1".equals(pack.get("status"))) {
                return result("3", "Thuê bao chưa đăng ký " + pack.get("name"));
            }
            pack.put("status", "0");
            return result("0", "Hủy " + pack.get("name") + " thành công");
        });
        operator(server, "mobile_selfpack_reactive", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            if (sub == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            Map<String, Object> pack = selfPack(sub, field(req, "pack_id"));
            if (pack == null) {
                return result("2", "Gói cước không tồn tại");
            }
            if ("1".equals(pack.get("status"))) {
                return result("3", "Thuê bao đang sử dụng " + pack.get("name"));
            }
            long price = Long.parseLong((String) pack.get("price"));
            long balance = ((Number) sub.get("balance")).longValue();
            if (balance < price) {
                return result("5", "Tài khoản chính không đủ để đăng ký " + pack.get("name"));
            }
            sub.put("balance", balance - price);
            pack.put("status", "1");
            pack.put("created_date", day(0));
            return result("0", "Đăng ký " + pack.get("name") + " thành công");
        });
        // adding a MyTV or fiber account (C9, C10): the accounts billed on an invoice, an OTP to the invoice's contact number
        operator(server, "cust_get_subscribers_by_invoice", (req, state) -> {
            List<Map<String, Object>> invoice = invoice(state, field(req, "bill_code"), field(req, "province_id"));
            if (invoice == null) {
                return result("1", "Vui lòng nhập mã thanh toán và tỉnh/thành phố");
            }
            // the same reply read as FiberInformationModel (the Home Combo's lookup): the invoice's fiber accounts
            Map<String, Object> sub = subscriber(req, state, null);
            List<Map<String, Object>> fibers = new ArrayList<>();
            for (Map<String, Object> account : invoice) {
                if ("fiber".equals(account.get("PRODUCT_LINE"))) {
                    Map<String, Object> fiber = new LinkedHashMap<>();
                    fiber.put("account", account.get("ACCOUNT"));
                    fiber.put("contact", account.get("CONTACT"));
                    fiber.put("full_name", sub == null ? "" : sub.get("name"));
                    fiber.put("identity", "0010" + ((String) account.get("ACCOUNT")).replaceAll("\\D", ""));
                    fiber.put("address", sub == null ? "" : sub.get("address"));
                    fiber.put("ccbs_provice_code", field(req, "province_id"));
                    fibers.add(fiber);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("message", "Thành công");
            out.put("result", invoice);
            out.put("fiber_informations", fibers);
            return json(out);
        });
        operator(server, "otp_smart", (req, state) -> {
            String contact = field(req, "contact");
            if (empty(contact) || !contact.matches("84\\d{9,10}") || empty(field(req, "otp_service"))) {
                return result("1", "Số điện thoại liên hệ không hợp lệ");
            }
            state.sendOtp(contact);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("message", "Mã OTP đã được gửi tới số " + contact);
            out.put("sms_msisdn", contact);
            out.put("sms_service", field(req, "otp_service"));
            return json(out);
        });
        operator(server, "mytv_add_account", (req, state) -> addFixedAccount(req, state, "mytv"));
        operator(server, "fiber_add_account", (req, state) -> addFixedAccount(req, state, "fiber"));
        operator(server, "mobile_service_irrx_provisioning", (req, state) -> {
            Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
            String method = field(req, "service_method");
            Map<String, Object> out = new LinkedHashMap<>();
            Map<String, Object> result = new LinkedHashMap<>();
            if (sub == null || method == null) {
                out.put("status_code", "401");
            } else if (Boolean.TRUE.equals(sub.get("roamingBlocked"))) {
                out.put("status_code", "405");
            } else {
                if ("ir_register".equals(method)) {
                    sub.put("roaming", true);
                } else if ("ir_deregister".equals(method)) {
                    sub.put("roaming", false);
                }
                out.put("status_code", "200");
            }
            result.put("active", sub != null && Boolean.TRUE.equals(sub.get("roaming")));
            out.put("result", result);
            return json(out);
        });
    }

    /**
     * ~/mobile_prepaid_hist_detail (start_date, end_date: ddMMyyyy) and ~/mobile_post_hist_detail (month: MMyyyy): the
     * number's calls, messages, data and services in the range. The OTP last sent to the number opens its history, and
     * keeps opening it (the app asks again with it when another month is chosen) until another OTP is accepted.
     */
    private static StandInServer.Response usageHistory(StandInServer.Request req, State state, boolean postpaid) {
        Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
        if (sub == null) {
            return result("401", "Phiên đăng nhập không hợp lệ");
        }
        String msisdn = (String) sub.get("msisdn");
        String otp = field(req, "otp");
        if (empty(otp)) {
            return result("504", "Vui lòng nhập mã OTP để xem lịch sử sử dụng");
        }
        if (!otp.equals(sub.get("historyOtp"))) {
            if (!state.acceptOtp(msisdn, otp)) {
                return result("1", "Mã OTP không đúng hoặc đã hết hạn");
            }
            sub.put("historyOtp", otp);
        }
        String from;
        String to;
        try {
            SimpleDateFormat day = new SimpleDateFormat("ddMMyyyy", Locale.US);
            SimpleDateFormat month = new SimpleDateFormat("MMyyyy", Locale.US);
            SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd", Locale.US);
            if (postpaid) {
                Calendar first = Calendar.getInstance();
                first.setTime(month.parse(field(req, "month")));
                from = key.format(first.getTime());
                first.set(Calendar.DAY_OF_MONTH, first.getActualMaximum(Calendar.DAY_OF_MONTH));
                to = key.format(first.getTime());
            } else {
                from = key.format(day.parse(field(req, "start_date")));
                to = key.format(day.parse(field(req, "end_date")));
            }
        } catch (java.text.ParseException | NullPointerException e) {
            return result("2", "Vui lòng chọn thời gian tra cứu");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] use : usage(sub)) {
            if (use[0].compareTo(from) < 0 || use[0].compareTo(to) > 0) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            String type = !postpaid ? use[2] : "Voice".equals(use[2]) ? "MOC" : "SMS".equals(use[2]) ? "SMO" : use[2];
            item.put(postpaid ? "CALL_DATE" : "call_date", use[1]);
            item.put(postpaid ? "CALL_TYPE" : "call_type", type);
            item.put(postpaid ? "CHARGE" : "charge", use[3]);
            item.put(postpaid ? "DURATION" : "duration", use[4]);
            item.put(postpaid ? "B_SUBS" : "b_subs", use[5]);
            item.put(postpaid ? "SERVICE_PROVIDER_ID" : "service_provider_id", use[6]);
            list.add(item);
        }
        return ok("error_code", list);
    }

    /**
     * The number's usage (made on first use): day (yyyyMMdd), call_date, type (Voice, SMS, GPRS, VAS), charge (VND),
     * duration (seconds, messages or KB), other party, provider. This month two calls, a message, data and a service;
     * last month one call.
     */
    @SuppressWarnings("unchecked")
    private static List<String[]> usage(Map<String, Object> sub) {
        return (List<String[]>) sub.computeIfAbsent("usage", k -> {
            List<String[]> usage = new ArrayList<>();
            Calendar when = Calendar.getInstance();
            when.set(Calendar.HOUR_OF_DAY, 9);
            when.set(Calendar.MINUTE, 5);
            usage.add(use(when, "Voice", "1000", "60", "84912000111", "VNP"));
            when.set(Calendar.DAY_OF_MONTH, 1);
            usage.add(use(when, "Voice", "1500", "120", "84913000222", "VNP"));
            usage.add(use(when, "SMS", "350", "1", "84912000111", "VNP"));
            usage.add(use(when, "GPRS", "2000", "51200", "m3-world", "VNP"));
            usage.add(use(when, "VAS", "5000", "1", "9123", "RBT"));
            when.add(Calendar.MONTH, -1);
            when.set(Calendar.DAY_OF_MONTH, 15);
            usage.add(use(when, "Voice", "3000", "180", "84914000333", "VNP"));
            return usage;
        });
    }

    private static String[] use(Calendar when, String type, String charge, String duration, String other, String provider) {
        return new String[]{new SimpleDateFormat("yyyyMMdd", Locale.US).format(when.getTime()),
                new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(when.getTime()), type, charge, duration, other, provider};
    }

    /**
     * The number's self-made packages (made on first use): id, name, status ("1" in use, "0" not), created_date, price.
     * One is in use, one was used before.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> selfPacks(Map<String, Object> sub) {
        return (List<Map<String, Object>>) sub.computeIfAbsent("selfPacks", k -> {
            String tail = ((String) sub.get("msisdn")).substring(6);
            List<Map<String, Object>> packs = new ArrayList<>();
            packs.add(selfPack("SP" + tail + "1", "Gói tự tạo 5 GB + 100 phút", "1", day(-10), "70000"));
            packs.add(selfPack("SP" + tail + "2", "Gói tự tạo 2 GB + 50 phút", "0", day(-60), "40000"));
            return packs;
        });
    }

    private static Map<String, Object> selfPack(String id, String name, String status, String created, String price) {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("id", id);
        pack.put("name", name);
        pack.put("status", status);
        pack.put("created_date", created);
        pack.put("price", price);
        return pack;
    }

    private static Map<String, Object> selfPack(Map<String, Object> sub, String id) {
        for (Map<String, Object> pack : selfPacks(sub)) {
            if (pack.get("id").equals(id)) {
                return pack;
            }
        }
        return null;
    }

    /**
     * The accounts billed on an invoice (bill code + province id), made on first use in State.values
     * "hostHome.invoice.&lt;province&gt;:&lt;bill code&gt;": a MyTV and a fiber account with the customer's contact number;
     * null when either is missing.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> invoice(State state, String billCode, String provinceId) {
        if (empty(billCode) || empty(provinceId)) {
            return null;
        }
        synchronized (state) {
            return (List<Map<String, Object>>) state.values.computeIfAbsent("hostHome.invoice." + provinceId + ":" + billCode, k -> {
                String digits = (billCode.replaceAll("\\D", "") + "000000");
                String tail = digits.substring(0, 6);
                List<Map<String, Object>> accounts = new ArrayList<>();
                for (String line : new String[]{"mytv", "fiber"}) {
                    Map<String, Object> account = new LinkedHashMap<>();
                    account.put("PRODUCT_LINE", line);
                    account.put("ACCOUNT", (line.equals("mytv") ? "mytv_" : "fiber_") + tail);
                    account.put("EMAIL", "");
                    account.put("CONTACT", "84915" + tail);
                    accounts.add(account);
                }
                return accounts;
            });
        }
    }

    /**
     * ~/mytv_add_account and ~/fiber_add_account: links the chosen accounts of an invoice (list_account) to the session's
     * subscriber, with the OTP sent to the invoice's contact number.
     */
    private static StandInServer.Response addFixedAccount(StandInServer.Request req, State state, String line) {
        Map<String, Object> sub = subscriber(req, state, null);
        if (sub == null) {
            return result("401", "Phiên đăng nhập không hợp lệ");
        }
        List<Map<String, Object>> invoice = invoice(state, field(req, "bill_code"), field(req, "province_id"));
        String contact = field(req, "contact");
        String list = field(req, "list_account");
        if (invoice == null || empty(contact) || empty(list) || empty(field(req, "otp"))) {
            return result("2", "Vui lòng nhập đủ mã thanh toán, tỉnh/thành phố, tài khoản và mã OTP");
        }
        List<String> chosen = new ArrayList<>();
        for (JsonElement account : JsonParser.parseString(list).getAsJsonArray()) {
            chosen.add(account.getAsString());
        }
        List<String> billed = new ArrayList<>();
        for (Map<String, Object> account : invoice) {
            if (line.equals(account.get("PRODUCT_LINE")) && contact.equals(account.get("CONTACT"))) {
                billed.add((String) account.get("ACCOUNT"));
            }
        }
        if (!billed.containsAll(chosen)) {
            return result("3", "Tài khoản không thuộc mã thanh toán này");
        }
        if (!state.acceptOtp(contact, field(req, "otp"))) {
            return result("1", "Mã OTP không đúng hoặc đã hết hạn");
        }
        @SuppressWarnings("unchecked")
        List<String> own = (List<String>) sub.get(line);
        for (String account : chosen) {
            if (!own.contains(account)) {
                own.add(account);
            }
        }
        return result("0", "Thêm tài khoản " + String.join(", ", chosen) + " thành công");
    }

    /** ~/mobile_service_data_reg and _unreg: registering asks for an OTP first (504), then takes the one last sent. */
    private static StandInServer.Response registerData(StandInServer.Request req, State state, boolean register) {
        Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
        if (sub == null) {
            return result("401", "Phiên đăng nhập không hợp lệ");
        }
        String[] pack = dataPackage(field(req, "package_id"));
        if (pack == null) {
            return result("2", "Gói cước không tồn tại");
        }
        String msisdn = (String) sub.get("msisdn");
        if (!register) {
            if (data(sub).remove(pack[1]) == null) {
                return result("3", "Thuê bao chưa đăng ký gói " + pack[1]);
            }
            return result("0", "Hủy gói " + pack[1] + " thành công");
        }
        if (data(sub).containsKey(pack[1])) {
            return result("3", "Thuê bao đang sử dụng gói " + pack[1]);
        }
        String otp = field(req, "otp");
        if (otp == null || otp.isEmpty()) {
            return result("504", "Vui lòng nhập mã OTP để xác nhận đăng ký");
        }
        if (!state.acceptOtp(msisdn, otp)) {
            return result("1", "Mã OTP không đúng hoặc đã hết hạn");
        }
        long price = Long.parseLong(pack[3]);
        long balance = ((Number) sub.get("balance")).longValue();
        if (!postpaid(sub)) {
            if (balance < price) {
                return result("5", "Tài khoản chính không đủ để đăng ký gói " + pack[1]);
            }
            sub.put("balance", balance - price);
        }
        data(sub).put(pack[1], Long.parseLong(pack[4]));
        return result("0", "Đăng ký gói " + pack[1] + " thành công");
    }

    /** ~/mobile_service_rx_register and _unregister: roaming must be on; registering asks for an OTP first (504). */
    private static StandInServer.Response registerRoaming(StandInServer.Request req, State state, boolean register) {
        Map<String, Object> sub = subscriber(req, state, field(req, "msisdn"));
        if (sub == null) {
            return result("401", "Phiên đăng nhập không hợp lệ");
        }
        String[] pack = rxPackage(field(req, "rx_id"));
        if (pack == null) {
            return result("2", "Gói cước không tồn tại");
        }
        if (!register) {
            return rx(sub).remove(pack[1]) == null ? result("3", "Thuê bao chưa đăng ký gói " + pack[1])
                    : result("0", "Hủy gói " + pack[1] + " thành công");
        }
        if (!Boolean.TRUE.equals(sub.get("roaming"))) {
            return result("6", "Thuê bao chưa đăng ký dịch vụ chuyển vùng quốc tế");
        }
        if (rx(sub).containsKey(pack[1])) {
            return result("3", "Thuê bao đang sử dụng gói " + pack[1]);
        }
        String otp = field(req, "otp");
        if (otp == null || otp.isEmpty()) {
            return result("504", "Vui lòng nhập mã OTP để xác nhận đăng ký");
        }
        if (!state.acceptOtp((String) sub.get("msisdn"), otp)) {
            return result("1", "Mã OTP không đúng hoặc đã hết hạn");
        }
        long price = Long.parseLong(pack[3]);
        long balance = ((Number) sub.get("balance")).longValue();
        if (!postpaid(sub)) {
            if (balance < price) {
                return result("5", "Subscriber not enough credit balance");
            }
            sub.put("balance", balance - price);
        }
        Map<String, Object> used = new LinkedHashMap<>();
        used.put("remain", Long.parseLong(pack[4]));
        used.put("start", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime()));
        rx(sub).put(pack[1], used);
        return result("0", "Đăng ký gói " + pack[1] + " thành công");
    }

    /** The subscriber's notifications (two waiting on first use); the unread count HostRoutes answers follows them. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> notices(Map<String, Object> sub, State state) {
        List<Map<String, Object>> notices = (List<Map<String, Object>>) sub.get("notices");
        if (notices == null) {
            notices = new ArrayList<>();
            String tail = ((String) sub.get("msisdn")).substring(6);
            notices.add(notice(tail + "01", "2", "", "Ưu đãi data tháng này", "Đăng ký gói D30 nhận 7 GB data tốc độ cao trong 30 ngày"));
            notices.add(notice(tail + "02", "1", "1501", "Thông báo cước tháng", "Cước tháng trước của quý khách đã được cập nhật"));
            sub.put("notices", notices);
            unread(sub, state);
        }
        return notices;
    }

    /** A data package as the package lists give it, marked when the subscriber uses it. */
    private static Map<String, Object> dataItem(Map<String, Object> sub, String[] pack) {
        String volume = megabytes(Long.parseLong(pack[4]));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("ID", pack[0]);
        item.put("CODE", pack[1]);
        item.put("NAME", pack[2]);
        item.put("DESCRIPTION", volume + " tốc độ cao / " + pack[5] + " ngày");
        item.put("FULL_DESCRIPTION", "Gói " + pack[1] + ": " + volume + " data tốc độ cao, " + pack[5] + " ngày");
        item.put("PRICE", pack[3]);
        item.put("PERIOD", pack[5] + " ngày");
        item.put("PACKAGE_TYPE", "3"); // the data type the search and detail screens route to the data registration
        item.put("DATA_AMOUNT", volume);
        item.put("DURATION", pack[5]);
        item.put("TYPE", "data");
        item.put("ACTIVATED", sub != null && data(sub).containsKey(pack[1]) ? "1" : "0");
        return item;
    }

    /** A roaming (RX) package as the package lists give it, marked when the subscriber uses it. */
    private static Map<String, Object> rxItem(Map<String, Object> sub, String[] pack) {
        String volume = megabytes(Long.parseLong(pack[4]));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("ID", pack[0]);
        item.put("CODE", pack[1]);
        item.put("NAME", pack[2]);
        item.put("DESCRIPTION", volume + " data chuyển vùng quốc tế / " + pack[5] + " ngày");
        item.put("FULL_DESCRIPTION", "Gói " + pack[1] + ": " + volume + " data tại các nước đối tác, " + pack[5] + " ngày");
        item.put("PRICE", pack[3]);
        item.put("PERIOD", pack[5] + " ngày");
        item.put("PACKAGE_TYPE", "10"); // the roaming type the search screen routes to the roaming activation check
        item.put("DATA_AMOUNT", volume);
        item.put("DURATION", pack[5]);
        item.put("TYPE", "roaming");
        item.put("ACTIVATED", sub != null && rx(sub).containsKey(pack[1]) ? "1" : "0");
        return item;
    }

    /** The subscriber's top-ups (two this month on first use: a scratch card today, a wallet top-up on the 1st), newest first. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> refills(Map<String, Object> sub) {
        return (List<Map<String, Object>>) sub.computeIfAbsent("refills", k -> {
            List<Map<String, Object>> refills = new ArrayList<>();
            Calendar when = Calendar.getInstance();
            when.set(Calendar.HOUR_OF_DAY, 8);
            when.set(Calendar.MINUTE, 15);
            refills.add(refill(when, "100000", "Nạp thẻ cào"));
            when.set(Calendar.DAY_OF_MONTH, 1);
            when.set(Calendar.HOUR_OF_DAY, 19);
            refills.add(refill(when, "50000", "Nạp tiền qua ví"));
            return refills;
        });
    }

    private static Map<String, Object> refill(Calendar when, String amount, String comments) {
        Map<String, Object> refill = new LinkedHashMap<>();
        refill.put("amount", amount);
        refill.put("comments", comments);
        refill.put("date_time", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(when.getTime()));
        refill.put("day", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(when.getTime()));
        return refill;
    }

    private static Map<String, Object> notice(String id, String category, String ref, String title, String body) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("draft_id", id);
        notice.put("category_id", category);
        notice.put("ref_object_id", ref);
        notice.put("title", title);
        notice.put("body", body);
        notice.put("is_read", "0");
        return notice;
    }

    /** ~/notify_mark_read and _delete: the listed notifications of the session's subscriber. */
    private static StandInServer.Response markNotices(StandInServer.Request req, State state, boolean delete) {
        Map<String, Object> sub = subscriber(req, state, null);
        String ids = field(req, "draft_id_list");
        if (sub == null) {
            return result("401", "Phiên đăng nhập không hợp lệ");
        }
        if (ids == null || ids.isEmpty()) {
            return result("1", "Chưa chọn thông báo");
        }
        List<String> chosen = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(ids).getAsJsonArray()) {
            chosen.add(id.getAsString());
        }
        List<Map<String, Object>> notices = notices(sub, state);
        notices.removeIf(notice -> delete && chosen.contains(notice.get("draft_id")));
        for (Map<String, Object> notice : notices) {
            if (chosen.contains(notice.get("draft_id"))) {
                notice.put("is_read", "1");
            }
        }
        unread(sub, state);
        return result("0", delete ? "Đã xóa thông báo" : "Đã đánh dấu đã đọc");
    }

    @SuppressWarnings("unchecked")
    private static void unread(Map<String, Object> sub, State state) {
        int unread = 0;
        for (Map<String, Object> notice : (List<Map<String, Object>>) sub.get("notices")) {
            if ("0".equals(notice.get("is_read"))) {
                unread++;
            }
        }
        state.values.put("host.unread." + sub.get("msisdn"), unread);
    }

    private static String[] rxPackage(String idCodeOrName) {
        for (String[] pack : RX_PACKAGES) {
            if (pack[0].equals(idCodeOrName) || pack[1].equals(idCodeOrName) || pack[2].equals(idCodeOrName)) {
                return pack;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> rx(Map<String, Object> sub) {
        return (Map<String, Map<String, Object>>) sub.computeIfAbsent("rx", k -> new LinkedHashMap<String, Map<String, Object>>());
    }

    private static Map<String, Object> prepaidBalance(String code, String name, long value) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("bal_name", code);
        item.put("text_left", name);
        item.put("text_right", "Hạn sử dụng");
        item.put("text_value", String.valueOf(value));
        item.put("text_date", day(60));
        return item;
    }

    private static Map<String, Object> bundle(String name, float remain, float total) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("balance_name", name);
        item.put("remain", remain);
        item.put("total", total);
        return item;
    }

    private static String[] dataPackage(String idOrCode) {
        for (String[] pack : DATA_PACKAGES) {
            if (pack[0].equals(idOrCode) || pack[1].equals(idOrCode)) {
                return pack;
            }
        }
        return null;
    }

    private static String megabytes(long mb) {
        return mb >= 1024 && mb % 1024 == 0 ? (mb / 1024) + " GB" : mb + " MB";
    }

    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(day.getTime());
    }

    private static boolean postpaid(Map<String, Object> sub) {
        return Boolean.TRUE.equals(sub.get("postpaid"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Long> data(Map<String, Object> sub) {
        return (Map<String, Long>) sub.get("data");
    }

    /**
     * The state of the number a call is about: the session's own number, or one of the numbers linked to it (the
     * dashboard's number picker); null for an unknown session or a number not linked to it.
     */
    static Map<String, Object> subscriber(StandInServer.Request req, State state, String msisdn) {
        String owner = state.subscriberOf(field(req, "session"));
        if (owner == null) {
            return null;
        }
        Map<String, Object> own = stateOf(state, owner);
        if (msisdn == null || msisdn.isEmpty() || msisdn.equals(owner)) {
            return own;
        }
        return ((List<?>) own.get("mobile")).contains(msisdn) ? stateOf(state, msisdn) : null;
    }

    /**
     * A subscriber's state, completed on first use (a prepaid number with a main balance and one fiber and one MyTV
     * account); values already there (a run's own setting) are kept.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> stateOf(State state, String msisdn) {
        synchronized (state) {
            Map<String, Object> sub = (Map<String, Object>) state.values.computeIfAbsent("hostHome.sub." + msisdn, k -> new LinkedHashMap<>());
            if (sub.containsKey("msisdn")) {
                return sub;
            }
            String tail = msisdn.substring(msisdn.length() - 6);
            sub.put("msisdn", msisdn);
            sub.putIfAbsent("name", "Nguyễn Văn An");
            sub.putIfAbsent("gender", "male");
            sub.putIfAbsent("address", "12 Tràng Tiền, Hoàn Kiếm, Hà Nội");
            sub.putIfAbsent("balance", 150000L);
            sub.putIfAbsent("postpaid", false);
            sub.putIfAbsent("roaming", false);
            sub.putIfAbsent("data", new LinkedHashMap<String, Long>());
            List<String> mobile = new ArrayList<>();
            mobile.add(msisdn);
            sub.putIfAbsent("mobile", mobile);
            List<String> fiber = new ArrayList<>();
            fiber.add("hni_ftth_" + tail);
            sub.putIfAbsent("fiber", fiber);
            List<String> mytv = new ArrayList<>();
            mytv.add("mytv" + tail);
            sub.putIfAbsent("mytv", mytv);
            sub.putIfAbsent("phone", new ArrayList<String>());
            sub.putIfAbsent("isSubs", new ArrayList<String>());
            return sub;
        }
    }

    private static void operator(StandInServer server, String name, StandInServer.Route route) {
        server.route(OPERATOR, "/mapi/services/" + name, route);
    }

    /** A field of the JSON body (the app's Gson models), or a form/query parameter. */
    static String field(StandInServer.Request req, String name) {
        String body = req.body().trim();
        if (body.startsWith("{")) {
            JsonObject object = JsonParser.parseString(body).getAsJsonObject();
            JsonElement value = object.get(name);
            return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        return req.param(name);
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static StandInServer.Response session401() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error", "401");
        out.put("message", "Phiên đăng nhập không hợp lệ");
        out.put("result", new LinkedHashMap<>());
        return json(out);
    }

    private static StandInServer.Response ok(String codeName, Object result) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(codeName, "0");
        out.put("message", "Thành công");
        out.put("result", result);
        return json(out);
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
