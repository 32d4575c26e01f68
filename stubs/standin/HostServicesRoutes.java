package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the host app's back end for its payment, home services, SIM, e-contract and eKYC entry jobs, answered from
 * the stand-in server's state. State keys (State.values): hostServices.sim4g.&lt;msisdn&gt; (Map: the 4G SIM swap order the subscriber
 * placed), hostServices.sim4gDone.&lt;msisdn&gt; (Boolean: already on a 4G SIM, so the check refuses), hostServices.multisim.&lt;msisdn&gt;
 * (List of IMSIs), hostServices.ezcom.&lt;msisdn&gt; (Boolean: swapped to an EZCOM SIM), hostServices.family.&lt;msisdn&gt; (Map: the Home
 * Combo group the subscriber leads: family_id, package, members), hostServices.memberOf.&lt;msisdn&gt; (the leader of the group the
 * subscriber is a member of), hostServices.left.&lt;msisdn&gt; (Boolean: left the group, no longer in one),
 * hostServices.familyShare.&lt;member&gt; (Integer: the MB the leader shared to a member), hostServices.familyAsks.&lt;leader&gt; (List of
 * the members that asked the leader for data),
 * hostServices.phones.&lt;msisdn&gt; (List of the fixed-phone accounts added to the subscriber's), hostServices.subInfo.&lt;msisdn&gt; (Map: the subscriber's data held
 * under Decree 49: subtype, personal_info fields; a missing entry is a prepaid subscriber with complete data),
 * hostServices.fcm.&lt;msisdn&gt; (the push OTP service the subscriber's app registered), hostServices.card.&lt;card code&gt; (Integer: the face
 * value of an issued scratch card), hostServices.cardUsed.&lt;card code&gt; (the number it topped up), hostServices.balance.&lt;msisdn&gt;
 * (Integer: what cards added to the number), hostServices.sim.&lt;serial&gt; (Map: a SIM in stock, SIM_SN, AC_STATE, SIM_TYPE...),
 * hostServices.province.&lt;account&gt; (the province code of an account's invoice, HNI if unset), hostServices.dktt.&lt;msisdn&gt; (the OTP
 * the Decree 49 update's check accepted), hostServices.dkttWrong.&lt;msisdn&gt; (Integer: wrong OTPs; 3 stop the OTP),
 * hostServices.dkttImages.&lt;msisdn&gt; (Integer: the photos received), hostServices.dkttInfo.&lt;msisdn&gt; (Map: the data updated),
 * hostServices.order.&lt;order id&gt; (Map: a prepaid-to-postpaid contract order), hostServices.ccbs.&lt;order id&gt; (the signed contract entered
 * for it), hostServices.plan.&lt;account&gt; (the plan code of a fixed-service account), hostServices.softSim.&lt;imsi&gt; (the number of a
 * soft SIM waiting for its owner's registration), hostServices.vinUpload.&lt;imsi&gt; (Map: the owner's registration sent for it, its
 * fields and the byte sizes of its pictures).
 */
final class HostServicesRoutes {
    private static final String OPERATOR = "api\\.(telecom|carrier|mobileportal)\\.example";
    private static final Gson GSON = new Gson();
    /** What a member of a Home Combo group has used of the data shared to it (MB). */
    private static final int MEMBER_USED = 1024;
    /** Extra data packs for a Home Combo group (code, MB, price). */
    private static final String[][] EXTRA_PACKS = {{"HCDATA5", "5120", "50000"}, {"HCDATA10", "10240", "90000"}};
    /** Home Combo packages (id, name, monthly price, description, minutes in the group, minutes out, data shared MB, fiber, MyTV). */
    private static final String[][] COMBO_PACKS = {
            {"HOME_COMBO_1", "Home Combo 1", "239000", "Internet 80 Mbps + MyTV + di động", "1000", "50", "1024", "80", "MyTV Chuẩn"},
            {"HOME_COMBO_2", "Home Combo 2", "299000", "Internet 150 Mbps + MyTV + di động", "1500", "100", "2048", "150", "MyTV Chuẩn"},
            {"HOME_COMBO_3", "Home Combo 3", "399000", "Internet 300 Mbps + MyTV Nâng cao + 2 di động", "2000", "200", "4096", "300", "MyTV Nâng cao"},
            {"HOME_COMBO_4", "Home Combo 4", "499000", "Internet 500 Mbps + MyTV VIP + 4 di động", "3000", "300", "8192", "500", "MyTV VIP"}};
    /** Fixed-service plans by line (code, name, fiber speed Mbps or "", monthly charge VND); an account's is kept in hostServices.plan.&lt;account&gt;. */
    private static final Map<String, String[][]> PLANS = Map.of(
            "fiber", new String[][]{{"FIBER80", "Fiber80", "80", "165000"}, {"FIBER150", "Fiber150", "150", "220000"}, {"FIBER300", "Fiber300", "300", "300000"}},
            "mytv", new String[][]{{"MYTVCB", "MyTV Chuẩn", "", "80000"}, {"MYTVNC", "MyTV Nâng cao", "", "105000"}, {"MYTVVIP", "MyTV VIP", "", "150000"}},
            "phone", new String[][]{{"CD4", "Cố định Cơ bản", "", "15000"}, {"CD1", "Cố định Gia đình", "", "20000"}, {"CD2", "Cố định Doanh nghiệp", "", "40000"}});
    /** CCBS agents (provinces) of the e-contract form (id, name, short name). */
    private static final String[][] AGENTS = {{"1", "Hà Nội", "HNI"}, {"2", "Hồ Chí Minh", "HCM"}, {"3", "Đà Nẵng", "DNG"}};
    /** The Decree 49 form's districts (parent: a province of AGENTS) and wards (parent: a district): parent id, id, name. */
    private static final String[][] DKTT_AREAS = {{"1", "101", "Quận Ba Đình"}, {"1", "102", "Quận Hoàn Kiếm"}, {"2", "201", "Quận 1"},
            {"2", "202", "Quận 3"}, {"3", "301", "Quận Hải Châu"}, {"3", "302", "Quận Thanh Khê"}, {"101", "10101", "Phường Điện Biên"},
            {"101", "10102", "Phường Kim Mã"}, {"102", "10201", "Phường Hàng Bạc"}, {"102", "10202", "Phường Tràng Tiền"}, {"201", "20101", "Phường Bến Nghé"},
            {"201", "20102", "Phường Đa Kao"}, {"202", "20201", "Phường Võ Thị Sáu"}, {"202", "20202", "Phường 9"}, {"301", "30101", "Phường Hải Châu I"},
            {"301", "30102", "Phường Thạch Thang"}, {"302", "30201", "Phường Tam Thuận"}, {"302", "30202", "Phường Xuân Hà"}};
    /** Postpaid packages a prepaid subscriber can move to (id, name, price, description, commitment months). */
    private static final String[][] POSTPAID_PACKS = {{"101", "VinaXtra 199", "199000", "4GB/ngày, 1500 phút nội mạng", "12"},
            {"102", "VinaXtra 299", "299000", "6GB/ngày, 2000 phút nội mạng", "6"}};

    /** The 11 to 10 digit prefix changes of VinaPhone numbers (old prefix, new prefix, cut-over day). */
    private static final String[][] PREFIX_CHANGES = {{"0123", "083", "2018-09-15"}, {"0124", "084", "2018-09-15"},
            {"0125", "085", "2018-09-15"}, {"0127", "081", "2018-09-15"}, {"0129", "082", "2018-09-15"}};

    private HostServicesRoutes() {
    }

    static void register(StandInServer server) {
        // ---- H1 4G SIM swap
        operator(server, "mobile_change_sim_req_check", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (Boolean.TRUE.equals(state.values.get("hostServices.sim4gDone." + msisdn))) {
                return result("2", "Thuê bao đang sử dụng SIM 4G");
            }
            if (state.values.containsKey("hostServices.sim4g." + msisdn)) {
                return result("3", "Quý khách đã có yêu cầu đổi SIM 4G đang được xử lý");
            }
            return result("0", "Thuê bao đủ điều kiện đổi SIM 4G");
        });
        operator(server, "mobile_change_sim_accepted", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Map<String, String> order = new LinkedHashMap<>();
            for (String name : new String[]{"province_code", "district", "commune", "address", "contact", "name", "date"}) {
                String value = field(req, name);
                if (empty(value)) {
                    return result("2", "Vui lòng nhập đầy đủ thông tin giao SIM");
                }
                order.put(name, value);
            }
            state.values.put("hostServices.sim4g." + msisdn, order);
            return result("0", "Đăng ký đổi SIM 4G thành công");
        });
        // the address lists of the delivery form (help_get_provinces_1800, _districts_1800, _precinct_1800) are HostSupportRoutes'

        // ---- H2 MultiSIM: the IMSIs linked to the number
        operator(server, "multisim_query", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            List<String> imsis = multiSim(state, msisdn);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            for (int i = 0; i < 3; i++) {
                out.put("imsi" + (i + 1), i < imsis.size() ? imsis.get(i) : "");
            }
            return json(out);
        });

        operator(server, "multisim_reg", (req, state) -> {
            String msisdn = subscriber(req, state);
            String number = field(req, "reg_number");
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            for (String name : new String[]{"reg_number", "province_code", "district", "commune", "address", "contact", "name"}) {
                if (empty(field(req, name))) {
                    return result("2", "Vui lòng nhập đầy đủ thông tin đăng ký");
                }
            }
            if (!state.acceptOtp(number, field(req, "otp"))) {
                return result("3", "Mã OTP không đúng hoặc đã hết hạn");
            }
            List<String> imsis = multiSim(state, number);
            if (imsis.size() >= 3) {
                return result("4", "Thuê bao đã có đủ 3 SIM");
            }
            imsis.add("45202" + number.substring(number.length() - 9) + imsis.size());
            return result("0", "Đăng ký MultiSIM thành công");
        });

        // ---- H3 EZCOM SIM: the check sends the OTP, the change takes it
        operator(server, "mobile_check_ezsim", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (Boolean.TRUE.equals(state.values.get("hostServices.ezcom." + msisdn))) {
                return result("2", "Thuê bao đã sử dụng SIM EZCOM");
            }
            state.sendOtp(msisdn);
            return result("0", "Mã OTP đã được gửi tới số " + msisdn);
        });
        operator(server, "mobile_change_sim_ezcom", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (!state.acceptOtp(msisdn, field(req, "otp"))) {
                return result("2", "Mã OTP không đúng hoặc đã hết hạn");
            }
            state.values.put("hostServices.ezcom." + msisdn, true);
            return result("0", "Đổi SIM EZCOM thành công");
        });

        // ---- G1 Home Combo: the group the subscriber leads
        operator(server, "family_check_family_status", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null || !msisdn.equals(field(req, "account"))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (Boolean.TRUE.equals(state.values.get("hostServices.left." + msisdn))) {
                return result("1", "Thuê bao chưa tham gia gói Home Combo");
            }
            Object leader = state.values.get("hostServices.memberOf." + msisdn);
            Map<String, Object> family = family(state, leader == null ? msisdn : leader.toString());
            @SuppressWarnings("unchecked")
            List<String> others = (List<String>) family.get("members");
            if (leader != null && !others.contains(msisdn)) {
                others.add(msisdn);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("family_id", family.get("family_id"));
            info.put("package_id", family.get("package_id"));
            info.put("package_name", family.get("package_name"));
            info.put("pro_id", "792");
            info.put("time_start", "01/12/2026");
            info.put("time_end", "31/12/2026");
            List<Map<String, Object>> members = new ArrayList<>();
            members.add(member(leader == null ? msisdn : leader.toString(), "1"));
            for (String other : others) {
                members.add(member(other, "0"));
            }
            Map<String, Object> fiber = new LinkedHashMap<>();
            fiber.put("account", family.get("fiber"));
            fiber.put("account_mytv", family.get("mytv"));
            fiber.put("agent", "HNI");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("message", "Thành công");
            out.put("package_info", info);
            out.put("fiber", fiber);
            out.put("member", members);
            return json(out);
        });
        // ---- G2 the leader adds or removes a member with the OTP sent to the leader's number
        operator(server, "family_master_add_member", (req, state) -> changeMember(req, state, true));
        operator(server, "family_master_del_member", (req, state) -> changeMember(req, state, false));

        // ---- G3 extra data for the group
        operator(server, "family_master_list_extra_pack", (req, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : EXTRA_PACKS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("service_code", p[0]);
                item.put("volume", String.valueOf(Long.parseLong(p[1]) << 20)); // in bytes, as the pack list shows it
                item.put("price", p[2]);
                list.add(item);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("message", "Thành công");
            out.put("result", list);
            return json(out);
        });
        operator(server, "family_master_buy_extra_pack", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (state.values.containsKey("hostServices.memberOf." + msisdn)) {
                return result("2", "Chỉ trưởng nhóm được mua thêm dung lượng");
            }
            for (String[] p : EXTRA_PACKS) {
                if (p[0].equals(field(req, "package_id"))) {
                    Map<String, Object> family = family(state, msisdn);
                    family.put("total_volume", String.valueOf(Long.parseLong(family.get("total_volume").toString()) + Long.parseLong(p[1])));
                    family.put("remain_volume", String.valueOf(Long.parseLong(family.get("remain_volume").toString()) + Long.parseLong(p[1])));
                    return result("0", "Quý khách đã mua thành công gói " + p[0]);
                }
            }
            return result("3", "Gói cước không tồn tại");
        });

        // ---- F3 scratch-card top-up: the app registers its push token for the recharge OTP, then sends the card for a number
        operator(server, "otp_fcm", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (empty(field(req, "otp_service"))) {
                return result("2", "Thiếu dịch vụ nhận OTP");
            }
            state.values.put("hostServices.fcm." + msisdn, field(req, "otp_service"));
            return result("0", "Đăng ký nhận OTP thành công");
        });
        operator(server, "mobile_payment_recharge", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (!"mobile_payment_recharge".equals(state.values.get("hostServices.fcm." + msisdn))) {
                return result("2", "Quý khách vui lòng thử lại sau ít phút");
            }
            String phone = field(req, "phone_number");
            if (phone == null || !phone.matches("84\\d{9,10}")) {
                return result("3", "Số thuê bao không hợp lệ");
            }
            String card = field(req, "card_id");
            synchronized (state) {
                Object value = state.values.get("hostServices.card." + card);
                if (!(value instanceof Integer)) {
                    return result("4", "Mã thẻ cào không đúng");
                }
                if (state.values.putIfAbsent("hostServices.cardUsed." + card, phone) != null) {
                    return result("5", "Thẻ cào đã được sử dụng");
                }
                state.values.merge("hostServices.balance." + phone, value, (a, b) -> (Integer) a + (Integer) b);
                return result("0", String.format("Nạp thành công thẻ %,dđ cho thuê bao 0%s", (Integer) value, phone.substring(2)).replace(',', '.'));
            }
        });
        // ---- F6 a scanned SIM serial: the SIM's stock data (hostServices.sim.<serial>), none for a serial the stock does not hold
        operator(server, "mobile_inv_sim_info", (req, state) -> {
            if (subscriber(req, state) == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            Object sim = state.values.get("hostServices.sim." + field(req, "sim_sn"));
            if (!(sim instanceof Map)) {
                return result("1", "Không có thông tin SIM " + field(req, "sim_sn"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("message", "Thành công");
            out.put("result", sim);
            return json(out);
        });
        // ---- F4 the invoice of an account (mobile by default; mytv, fiber, phone): its payment code and province
        operator(server, "cust_get_invoice_by_sub", (req, state) -> {
            String msisdn = subscriber(req, state);
            String account = field(req, "account");
            Map<String, Object> out = new LinkedHashMap<>();
            if (msisdn == null || empty(account)) {
                out.put("error", msisdn == null ? "1" : "2");
                out.put("message", msisdn == null ? "Phiên đăng nhập không hợp lệ" : "Không tìm thấy hóa đơn");
                return json(out);
            }
            Object province = state.values.get("hostServices.province." + account);
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("province_code", province != null ? province : "HNI");
            invoice.put("payment_code", (province != null ? province : "HNI") + account.substring(Math.max(0, account.length() - 8)));
            out.put("error", "0");
            out.put("result", List.of(invoice));
            return json(out);
        });

        // ---- G4 the leader moves the group to a higher Home Combo package
        operator(server, "family_master_list_advanced_pack", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null || state.values.containsKey("hostServices.memberOf." + msisdn)) {
                return result("1", msisdn == null ? "Phiên đăng nhập không hợp lệ" : "Chỉ trưởng nhóm được nâng cấp gói");
            }
            int price = Integer.parseInt(String.valueOf(family(state, msisdn).get("price")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : COMBO_PACKS) {
                if (Integer.parseInt(p[2]) > price) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("ID", p[0]);
                    item.put("CODE", p[0]);
                    item.put("NAME", p[1]);
                    item.put("DESCRIPTION", p[3]);
                    item.put("PRICE", p[2]);
                    item.put("PERIOD", "1");
                    item.put("PACKAGE_TYPE", "HOME_COMBO");
                    item.put("ACTIVATED", false);
                    list.add(item);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("result", list);
            return json(out);
        });
        operator(server, "family_master_upgrade_pack", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Map<String, Object> family = family(state, msisdn);
            String old = field(req, "package_old");
            if (old == null || !(old.equals(family.get("package_name")) || old.equals(family.get("package_id")))) {
                return result("2", "Gói cước hiện tại không đúng");
            }
            for (String[] p : COMBO_PACKS) {
                if (p[0].equals(field(req, "package_new"))) {
                    if (Integer.parseInt(p[2]) <= Integer.parseInt(String.valueOf(family.get("price")))) {
                        return result("3", "Chỉ được nâng cấp lên gói cao hơn");
                    }
                    family.put("package_id", p[0]);
                    family.put("package_name", p[1]);
                    family.put("price", p[2]);
                    return result("0", "Quý khách đã nâng cấp thành công lên gói " + p[1]);
                }
            }
            return result("4", "Gói cước không tồn tại");
        });

        // ---- H5 the numbers registered to the subscriber's ID number (the subscribers whose Decree 49 data holds the same number)
        operator(server, "mobile_get_subs_by_idnumber", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            String id = idNumber(subInfo(state, msisdn));
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(Map.of("MSISDN", msisdn));
            for (Map.Entry<String, Object> e : new ArrayList<>(state.values.entrySet())) {
                String other = e.getKey().startsWith("hostServices.subInfo.") ? e.getKey().substring("hostServices.subInfo.".length()) : null;
                if (other != null && !other.equals(msisdn) && e.getValue() instanceof Map && id != null && id.equals(idNumber((Map<?, ?>) e.getValue()))) {
                    list.add(Map.of("MSISDN", other));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("message", "Thành công");
            out.put("customertype", "CN");
            out.put("idnumber", id);
            out.put("result", list);
            return json(out);
        });

        // ---- G10 a fixed-phone account: the OTP is read out by a call to the line, then the account joins the subscriber's
        operator(server, "otp_voice_send", (req, state) -> {
            String line = field(req, "msisdn");
            if (line == null || !line.matches("02\\d{8,9}")) {
                return result("1", "Số máy cố định không hợp lệ");
            }
            state.sendOtp(line);
            return result("0", "Hệ thống sẽ gọi tới số " + line + " để đọc mã xác thực");
        });
        operator(server, "phone_add_account", (req, state) -> {
            String msisdn = subscriber(req, state);
            String line = field(req, "new_account");
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (empty(line) || !state.acceptOtp(line, field(req, "otp"))) {
                return result("2", "Mã xác thực không đúng hoặc đã hết hạn");
            }
            @SuppressWarnings("unchecked")
            List<String> lines = (List<String>) state.values.computeIfAbsent("hostServices.phones." + msisdn, k -> new ArrayList<String>());
            if (!lines.contains(line)) {
                lines.add(line);
            }
            return result("0", "Thêm tài khoản cố định " + line + " thành công");
        });

        // ---- G5 a member leaves the group
        operator(server, "family_member_leave", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Object leader = state.values.remove("hostServices.memberOf." + msisdn);
            if (leader == null) {
                return result("2", "Trưởng nhóm không thể rời nhóm");
            }
            ((List<?>) family(state, leader.toString()).get("members")).remove(msisdn);
            state.values.put("hostServices.left." + msisdn, true);
            return result("0", "Quý khách đã rời nhóm Home Combo");
        });
        operator(server, "family_master_list_members", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Map<String, Object> family = family(state, msisdn);
            List<Map<String, Object>> members = new ArrayList<>();
            for (Object other : (List<?>) family.get("members")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("member", other.toString());
                m.put("total_volume", "2048");
                m.put("remain_volume", "1024");
                m.put("total_volume_call", "100");
                m.put("remain_volume_call", "60");
                members.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("msisdn", msisdn);
            out.put("family_id", family.get("family_id"));
            out.put("package_id", family.get("package_id"));
            out.put("total_members", String.valueOf(members.size()));
            out.put("members", members);
            return json(out);
        });
        operator(server, "family_member_data_remain", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Map<String, Object> family = family(state, msisdn);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("msisdn", field(req, "msisdn"));
            out.put("family_id", family.get("family_id"));
            out.put("master", msisdn);
            out.put("total_volume", family.get("total_volume"));
            out.put("remain_volume", family.get("remain_volume"));
            if (((List<?>) family.get("members")).contains(field(req, "msisdn"))) { // G6 a member of the group: the data shared to it
                int share = share(state, field(req, "msisdn"));
                out.put("total_volume", String.valueOf(share));
                out.put("remain_volume", String.valueOf(Math.max(0, share - MEMBER_USED)));
            }
            out.put("total_volume_call", "1500");
            out.put("remain_volume_call", "1320");
            return json(out);
        });
        operator(server, "home_combo_get_remain_info", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Map<String, Object> family = family(state, msisdn);
            String[] pack = COMBO_PACKS[1];
            for (String[] p : COMBO_PACKS) {
                pack = p[0].equals(family.get("package_id")) ? p : pack;
            }
            // the minutes the group used this month (hostServices.family: voice_in_used, voice_out_used; none until a test sets them)
            int usedIn = Integer.parseInt(String.valueOf(family.getOrDefault("voice_in_used", "0")));
            int usedOut = Integer.parseInt(String.valueOf(family.getOrDefault("voice_out_used", "0")));
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("CODE", pack[0]);
            home.put("NAME", pack[1]);
            home.put("PRICE", pack[2]);
            home.put("DATA_SHARE", pack[6]);
            home.put("VOICE_IN", pack[4]);
            home.put("VOICE_OUT", pack[5]);
            home.put("FIBER", "Internet cáp quang " + pack[7] + " Mbps");
            home.put("MYTV", pack[8]);
            List<Map<String, Object>> voice = new ArrayList<>();
            voice.add(voice("VOICE_IN", pack[4], String.valueOf(Math.max(0, Integer.parseInt(pack[4]) - usedIn))));
            voice.add(voice("VOICE_OUT", pack[5], String.valueOf(Math.max(0, Integer.parseInt(pack[5]) - usedOut))));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("home_info", home);
            out.put("voice_remain", voice);
            return json(out);
        });
        operator(server, "family_check_subs_status", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Object leader = state.values.get("hostServices.memberOf." + msisdn); // G6 a member sees the group it belongs to
            Map<String, Object> family = family(state, leader == null ? msisdn : leader.toString());
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("type", leader == null ? "MASTER" : "MEMBER");
            out.put("msisdn", msisdn);
            out.put("family_id", family.get("family_id"));
            out.put("package_name", family.get("package_name"));
            out.put("package_volume", family.get("total_volume"));
            out.put("package_remain", family.get("remain_volume"));
            return json(out);
        });

        // ---- G6 the leader moves data of the group to a member (a negative amount takes it back); a member asks the leader for data
        operator(server, "family_master_add_volume_member", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null || !msisdn.equals(field(req, "master"))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Map<String, Object> family = family(state, msisdn);
            String member = field(req, "member");
            if (!family.get("family_id").equals(field(req, "family_id")) || !((List<?>) family.get("members")).contains(member)) {
                return result("2", "Thuê bao không phải thành viên của nhóm");
            }
            String amount = field(req, "amount");
            if (amount == null || !amount.matches("-?\\d+")) {
                return result("3", "Dung lượng không hợp lệ");
            }
            synchronized (state) {
                int share = share(state, member) + Integer.parseInt(amount);
                long remain = Long.parseLong(family.get("remain_volume").toString()) - Integer.parseInt(amount);
                if (share < MEMBER_USED || remain < 0) {
                    return result("4", "Dung lượng của nhóm không đủ");
                }
                state.values.put("hostServices.familyShare." + member, share);
                family.put("remain_volume", String.valueOf(remain));
            }
            return result("0", "Thành công");
        });
        operator(server, "family_member_request_data", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Object leader = state.values.get("hostServices.memberOf." + msisdn);
            if (leader == null || !family(state, leader.toString()).get("family_id").equals(field(req, "family_id"))) {
                return result("2", "Thuê bao không phải thành viên của nhóm");
            }
            @SuppressWarnings("unchecked")
            List<String> asks = (List<String>) state.values.computeIfAbsent("hostServices.familyAsks." + leader, k -> new ArrayList<String>());
            asks.add(msisdn);
            return result("0", "Đã gửi yêu cầu thêm dung lượng tới chủ nhóm 0" + leader.toString().substring(2));
        });

        // ---- I1/I2 e-contract: the subscriber's data held under Decree 49
        operator(server, "get_sub_info", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Map<String, Object> sub = subInfo(state, msisdn);
            Map<String, Object> inner = new LinkedHashMap<>();
            inner.put("result", sub);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", 0);
            out.put("result", inner);
            return json(out);
        });

        // ---- H4 change the number but keep the SIM: numbers of the stock held (hostServices.kept.<number> = holder) for an hour with an
        // OTP, then taken with another OTP (hostServices.changedOver.<old number> = new number; a number changed once is refused again)
        operator(server, "msisdn_changeover_precheck", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (state.values.containsKey("hostServices.changedOver." + msisdn)) {
                return result("2", "Thuê bao đã đổi số, chưa đủ 90 ngày để đổi tiếp");
            }
            return result("0", "Thuê bao đủ điều kiện đổi số");
        });
        operator(server, "msisdn_changeover_search_isdn", (req, state) -> {
            String isdn = field(req, "p_isdn");
            String prefix = field(req, "p_prefix"); // the prefix typed (091), with the country code the app adds (84091)
            prefix = prefix == null ? null : prefix.replaceFirst("^84", "");
            if (subscriber(req, state) == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (empty(isdn) || empty(prefix) || !prefix.matches("0\\d{2}") || !isdn.matches("\\d{1,7}")) {
                return result("2", "Số tìm kiếm không hợp lệ");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 3; i++) { // numbers of the prefix that end with the digits asked for, less the ones held
                String number = "84" + prefix.substring(1) + String.valueOf(i).repeat(7 - isdn.length()) + isdn;
                if (!state.values.containsKey("hostServices.kept." + number)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("msisdn", number);
                    item.put("status", "1");
                    item.put("khoso_id", field(req, "p_stock_id"));
                    item.put("kieuso_id", "1");
                    item.put("kieuso_name", "Số thường");
                    item.put("cuoc_camket", "0");
                    item.put("tg_camket", "0");
                    item.put("matinh", "HNI");
                    list.add(item);
                }
            }
            return listResult("result", list);
        });
        operator(server, "msisdn_changeover_get_otp", (req, state) -> {
            String msisdn = subscriber(req, state);
            String number = field(req, "msisdn");
            if (msisdn == null || number == null || !msisdn.equals(number.replaceFirst("^0", "84"))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            state.sendOtp(msisdn);
            return result("0", "Mã OTP đã được gửi tới số 0" + msisdn.substring(2));
        });
        operator(server, "msisdn_changeover_keep_isdn_hours", (req, state) -> {
            String msisdn = subscriber(req, state);
            String number = field(req, "p_isdn");
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (!state.acceptOtp(msisdn, field(req, "p_otp"))) {
                return result("2", "Mã OTP không đúng hoặc đã hết hạn");
            }
            if (empty(number) || state.values.containsKey("hostServices.kept." + number)) {
                return result("3", "Số đã được giữ hoặc không còn trong kho");
            }
            state.values.put("hostServices.kept." + number, msisdn);
            return result("0", "Giữ số 0" + number.substring(2) + " thành công trong " + field(req, "p_time") + " giờ");
        });
        operator(server, "msisdn_changeover_transaction", (req, state) -> {
            String msisdn = field(req, "msisdn");
            String number = field(req, "new_msisdn");
            if (empty(msisdn) || empty(number)) {
                return result("1", "Vui lòng nhập số hiện tại và số mới");
            }
            msisdn = msisdn.replaceFirst("^0", "84");
            number = number.replaceFirst("^0", "84");
            if (!state.acceptOtp(msisdn, field(req, "p_otp"))) {
                return result("2", "Mã OTP không đúng hoặc đã hết hạn");
            }
            if (!msisdn.equals(state.values.get("hostServices.kept." + number))) {
                return result("3", "Số mới chưa được giữ cho thuê bao");
            }
            state.values.remove("hostServices.kept." + number);
            state.values.put("hostServices.changedOver." + msisdn, number);
            return result("0", "Đổi số thành công");
        });

        // ---- H6 the 11 to 10 digit number change: the prefixes' schedule, and the log of a subscriber's contacts converted
        // (hostServices.uxLog.<msisdn>: the actions logged)
        operator(server, "help_change_prefix_msisdn_schedule", (req, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] change : PREFIX_CHANGES) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("IS_ENABLED", "true");
                item.put("OLD_AREA_CODE", change[0]);
                item.put("NEW_AREA_CODE", change[1]);
                item.put("CUTOVER_DATE", change[2]);
                item.put("NETWORK", "VinaPhone");
                list.add(item);
            }
            return listResult("result", list);
        });
        operator(server, "sms_u2u", (req, state) -> { // the new number told to friends (hostServices.smsU2U.<msisdn>: who got it)
            String msisdn = subscriber(req, state);
            String to = field(req, "to_msisdns");
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (empty(to) || !to.startsWith("[") || JsonParser.parseString(to).getAsJsonArray().size() == 0 || empty(field(req, "message"))) {
                return result("2", "Vui lòng chọn số nhận và nội dung tin nhắn");
            }
            @SuppressWarnings("unchecked")
            List<String> sent = (List<String>) state.values.computeIfAbsent("hostServices.smsU2U." + msisdn, k -> new ArrayList<String>());
            for (JsonElement number : JsonParser.parseString(to).getAsJsonArray()) {
                sent.add(number.getAsString());
            }
            return result("0", "Đã gửi tin nhắn tới " + JsonParser.parseString(to).getAsJsonArray().size() + " thuê bao");
        });
        operator(server, "ux_logging", (req, state) -> {
            String msisdn = field(req, "msisdn");
            if (empty(msisdn) || empty(field(req, "action"))) {
                return result("1", "Thiếu thông tin ghi nhận");
            }
            @SuppressWarnings("unchecked")
            List<String> log = (List<String>) state.values.computeIfAbsent("hostServices.uxLog." + msisdn, k -> new ArrayList<String>());
            log.add(field(req, "action"));
            return result("0", "Ghi nhận thành công");
        });

        // ---- J2 soft-SIM owner registration: the SIM check before the eKYC SDK
        operator(server, "vin_check_ime", (req, state) -> {
            String imsi = field(req, "imsi");
            String imei = field(req, "imei");
            String transId = field(req, "trans_id");
            Map<String, Object> sim = new LinkedHashMap<>();
            sim.put("imsi", imsi);
            sim.put("imei", imei);
            Object msisdn = imsi == null ? null : state.values.get("hostServices.softSim." + imsi);
            if (empty(imsi) || empty(imei) || empty(transId)
                    || !sha256(transId + "<SIM_INFO_SALT>" + imsi + imei).equalsIgnoreCase(String.valueOf(field(req, "authen")))) {
                sim.put("error_code", "2");
                sim.put("message", "Chữ ký không hợp lệ");
            } else if (msisdn == null) {
                sim.put("error_code", "1");
                sim.put("message", "SIM không tồn tại hoặc đã được đăng ký");
            } else {
                sim.put("error_code", "0");
                sim.put("message", "SIM hợp lệ");
                sim.put("msisdn", msisdn);
                // the registration window starts now; the app refuses it 5 minutes later
                sim.put("expiry_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0".equals(sim.get("error_code")) ? "0" : "1");
            out.put("message", sim.get("message"));
            out.put("request_id", transId);
            out.put("result", sim);
            return json(out);
        });

        // ---- J2: the registration form's provinces (the CCBS agents), then the registration with its pictures
        operator(server, "vin_list_city", (req, state) -> {
            if (!sha256("_API_SECRET_" + field(req, "agent_short_name") + field(req, "channel")).equals(field(req, "authen"))) {
                return result("2", "Chữ ký không hợp lệ");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : AGENTS) {
                list.add(Map.of("id", p[0], "name", p[1], "short_name", p[2]));
            }
            return listResult("data", list);
        });
        operator(server, "vin_upload_img", (req, state) -> {
            Map<String, byte[]> parts = WalletEkycRoutes.parts(req);
            Map<String, Object> form = new LinkedHashMap<>();
            for (String name : new String[]{"msisdn", "imsi", "imei", "service_class", "tttb_tinh_thanhpho", "tttb_solienhe", "tttb_gioitinh",
                    "tttb_loai_gt", "tttb_noicap_gt", "ekyc_data", "ekyc_sign", "ekyc_fake_data", "ekyc_face_data", "active_type"}) {
                form.put(name, String.valueOf(req.param(name)));
            }
            String signed = form.get("msisdn") + "_API_SECRET_" + form.get("imsi") + form.get("imei") + form.get("tttb_tinh_thanhpho")
                    + form.get("tttb_solienhe") + form.get("tttb_gioitinh") + form.get("tttb_loai_gt") + form.get("tttb_noicap_gt")
                    + form.get("ekyc_data") + form.get("ekyc_sign");
            if (!sha256(signed).equals(req.param("authen"))) {
                return result("2", "Chữ ký không hợp lệ");
            }
            if (!form.get("msisdn").equals(state.values.get("hostServices.softSim." + form.get("imsi")))) {
                return result("1", "SIM không tồn tại hoặc đã được đăng ký");
            }
            if (empty(req.param("tttb_solienhe")) || empty(req.param("tttb_tinh_thanhpho")) || empty(req.param("tttb_noicap_gt"))) {
                return result("3", "Vui lòng nhập đủ thông tin thuê bao");
            }
            for (String picture : new String[]{"frontGT", "backGT", "portrait", "requestForm"}) {
                if (parts.get(picture) == null || parts.get(picture).length == 0) {
                    return result("4", "Vui lòng chọn đủ ảnh giấy tờ");
                }
                form.put(picture, parts.get(picture).length);
            }
            state.values.put("hostServices.vinUpload." + form.get("imsi"), form);
            return result("0", "REGISTERED");
        });

        // ---- I1 prepaid to postpaid: the contract form's lists, then the contract order
        operator(server, "ccbs_list_agent", (req, state) -> {
            if (subscriber(req, state) == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : AGENTS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", Integer.parseInt(p[0]));
                item.put("name", p[1]);
                item.put("short_name", p[2]);
                list.add(item);
            }
            return listResult("data", list);
        });
        operator(server, "ccbs_list_district", (req, state) -> {
            String agent = field(req, "agent_short_name");
            if (subscriber(req, state) == null || agentId(agent) == null) {
                return dataResult(1, new ArrayList<>());
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("district_id", agentId(agent) + "0" + i);
                item.put("district_name", "Quận " + agent + " " + i);
                list.add(item);
            }
            return listResult("result", list);
        });
        operator(server, "ccbs_list_precinct", (req, state) -> {
            String agent = field(req, "agent_short_name");
            String district = field(req, "quan_id");
            if (subscriber(req, state) == null || agentId(agent) == null || empty(district)) {
                return dataResult(1, new ArrayList<>());
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("PRECINCT_ID", district + "0" + i);
                item.put("PROVINCE_ID", agentId(agent));
                item.put("DISTRICT_ID", district);
                item.put("PRECINCT_NAME", "Phường " + district + "0" + i);
                list.add(item);
            }
            return listResult("result", list);
        });
        operator(server, "ccbs_list_ds_goicuoc", (req, state) -> {
            if (subscriber(req, state) == null) {
                return dataResult(1, new ArrayList<>());
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : POSTPAID_PACKS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("GOI_ID", Integer.parseInt(p[0]));
                item.put("TEN_GOI", p[1]);
                item.put("GIA_GOI", p[2]);
                item.put("MO_TA", p[3]);
                item.put("THANG_CK", Integer.parseInt(p[4]));
                list.add(item);
            }
            return dataResult(0, list);
        });
        operator(server, "ccbs_list_hinhthuc_TT", (req, state) -> idNames(req, state, "Tiền mặt tại nhà", "Trừ tiền qua ví điện tử"));
        operator(server, "ccbs_list_hinhthuc_TBC", (req, state) -> idNames(req, state, "Email", "SMS"));
        operator(server, "econtract_insert", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            JsonObject body = JsonParser.parseString(req.body()).getAsJsonObject();
            JsonObject input = body.has("input") && body.get("input").isJsonObject() ? body.getAsJsonObject("input") : new JsonObject();
            String idNumber = text(input, "soGT");
            Map<String, Object> sub = subInfo(state, msisdn);
            Object expected = ((Map<?, ?>) sub.get("personal_info")).get("identity_number");
            if (empty(text(input, "tenKH")) || empty(idNumber) || empty(text(body, "goicuocId")) || empty(text(body, "xaId"))) {
                return result("2", "Vui lòng nhập đầy đủ thông tin hợp đồng");
            }
            if (!idNumber.equals(expected) || !Integer.valueOf(0).equals(sub.get("subtype"))) {
                return result("3", "Thông tin giấy tờ không khớp với thuê bao trả trước");
            }
            String orderId = "ORD" + msisdn.substring(msisdn.length() - 6) + (state.values.size() % 1000);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("order_id", orderId);
            order.put("msisdn", msisdn);
            order.put("so_gt", idNumber);
            order.put("ten_kh", text(input, "tenKH"));
            order.put("ngay_sinh", text(input, "ngaySinh"));
            order.put("ngaycap_gt", text(input, "ngayCapGT"));
            order.put("noicap_gt_code", text(body, "noicapGtCode"));
            order.put("diachi_kh", text(input, "diaChiKH"));
            order.put("email", text(input, "email"));
            order.put("tinh_code", text(body, "tinhCode"));
            order.put("quan_id", text(body, "quanId"));
            order.put("xa_id", text(body, "xaId"));
            order.put("goicuoc", text(body, "goicuocId"));
            for (String[] way : new String[][]{{"hinhthuc_tt", "hinhThucThanhToan"}, {"hinhthuc_tbc", "hinhThucTBCuoc"}}) { // the first chosen
                order.put(way[0], input.has(way[1]) && input.get(way[1]).isJsonArray() && input.getAsJsonArray(way[1]).size() > 0
                        ? input.getAsJsonArray(way[1]).get(0).getAsString() : null);
            }
            order.put("img_shk", text(body, "imgShk"));
            order.put("url", "https://api.carrier.example/mapi/services/econtract_preview/" + orderId + ".pdf");
            state.values.put("hostServices.order." + orderId, order);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("message", "Tạo hợp đồng thành công");
            out.put("order_id", orderId);
            out.put("url", order.get("url"));
            return json(out);
        });
        // ---- I1/I2 after signing: the order of the contract the e-contract module signed (EContractRoutes' econtract.contracts), then
        // its entry in the billing system (CCBS), which makes the number postpaid (hostServices.ccbs.<order id>: the contract entered)
        operator(server, "econtract_get_order", (req, state) -> {
            String msisdn = subscriber(req, state);
            Map<String, Object> order = signedOrder(state, msisdn, field(req, "contract_id"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", order == null ? 1 : 0);
            out.put("message", order == null ? "Không tìm thấy hợp đồng đã ký của thuê bao" : "Thành công");
            out.put("data", order == null ? List.of() : List.of(order));
            return json(out);
        });
        operator(server, "ccbs_themmoi_hopdong", (req, state) -> {
            String msisdn = subscriber(req, state);
            if (msisdn == null || !msisdn.equals(field(req, "SO_TB"))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Map<String, Object> order = signedOrder(state, msisdn, field(req, "CONTRACTID"));
            if (order == null || !order.get("order_id").equals(field(req, "ORDERID"))) {
                return result("2", "Hợp đồng chưa được ký hoặc không thuộc thuê bao");
            }
            for (String name : new String[]{"SO_GT", "GOI_CUOC_ID", "HOTEN_KH", "DIACHI_KH", "ID_TINH_DCKH", "ID_QUAN_DCKH", "ID_XA_DCKH"}) {
                if (empty(field(req, name))) {
                    return result("3", "Thiếu thông tin hợp đồng: " + name);
                }
            }
            if (!field(req, "SO_GT").equals(order.get("so_gt")) || !field(req, "GOI_CUOC_ID").equals(order.get("goicuoc"))) {
                return result("4", "Thông tin hợp đồng không khớp với đơn hàng");
            }
            if (state.values.putIfAbsent("hostServices.ccbs." + order.get("order_id"), field(req, "CONTRACTID")) != null) {
                return result("5", "Hợp đồng " + field(req, "CONTRACTID") + " đã được cập nhật trước đó");
            }
            subInfo(state, msisdn).put("subtype", 1);
            HostHomeRoutes.stateOf(state, msisdn).put("postpaid", true);
            String pack = String.valueOf(order.get("goicuoc"));
            for (String[] p : POSTPAID_PACKS) {
                pack = p[0].equals(order.get("goicuoc")) ? p[1] : pack;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("message", "Thuê bao 0" + msisdn.substring(2) + " đã chuyển sang trả sau, gói " + pack + " (hợp đồng " + field(req, "CONTRACTID") + ")");
            out.put("order_id", order.get("order_id"));
            out.put("url", order.get("url"));
            return json(out);
        });
        // ---- J1 update subscriber info (Decree 49): the OTP sent to the number, then the number's registration looked up with it
        operator(server, "send_otp_dktt", (req, state) -> {
            String msisdn = field(req, "msisdn");
            if (msisdn == null || !msisdn.matches("84\\d{9,10}")) {
                return result("1", "Số thuê bao không hợp lệ");
            }
            Object wrong = state.values.get("hostServices.dkttWrong." + msisdn);
            if (wrong != null && (Integer) wrong >= 3) {
                return result("107", "Nhập sai OTP quá số lần cho phép");
            }
            if (state.otpOf(msisdn) != null) { // the OTP sent before still holds: it is not sent again
                return result("4", "Mã OTP đã được gửi tới số " + msisdn + " trước đó");
            }
            state.sendOtp(msisdn);
            return result("0", "Mã OTP đã được gửi tới số " + msisdn);
        });
        operator(server, "query_info_dktt", (req, state) -> {
            String msisdn = field(req, "msisdn");
            if (msisdn == null || !msisdn.equals(subscriber(req, state))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (!state.acceptOtp(msisdn, field(req, "otp")) && !String.valueOf(field(req, "otp")).equals(state.values.get("hostServices.dktt." + msisdn))) {
                state.values.merge("hostServices.dkttWrong." + msisdn, 1, (a, b) -> (Integer) a + (Integer) b);
                return result("2", "Mã OTP không đúng hoặc đã hết hạn");
            }
            state.values.put("hostServices.dktt." + msisdn, field(req, "otp")); // the update's later calls carry the same OTP
            state.values.remove("hostServices.dkttWrong." + msisdn);
            return result("0", "Thuê bao " + msisdn + " chưa đủ thông tin theo Nghị định 49. Vui lòng chụp ảnh giấy tờ để cập nhật.");
        });
        // the form's lists: provinces (AGENTS), their districts and wards (DKTT_AREAS), the kinds of ID document
        operator(server, "list_province_dktt_smcs", (req, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : AGENTS) {
                list.add(Map.of("ID_TINH", p[0], "TEN_TINH", p[1], "MA_TINH", p[2]));
            }
            return listResult("result", list);
        });
        operator(server, "list_district_dktt_smcs", (req, state) -> areas(field(req, "area_id")));
        operator(server, "list_village_dktt_smcs", (req, state) -> areas(field(req, "state_id")));
        operator(server, "list_loaigiayto_dktt", (req, state) -> listResult("result", List.of(Map.of("LOAIGT_ID", "1", "TENLOAI", "Chứng minh nhân dân"),
                Map.of("LOAIGT_ID", "2", "TENLOAI", "Hộ chiếu"), Map.of("LOAIGT_ID", "3", "TENLOAI", "Chứng minh quân đội"),
                Map.of("LOAIGT_ID", "45", "TENLOAI", "Căn cước công dân")))); // the form's OCR prefill picks the citizen ID card at position 3
        // the photos (front, back, portrait, signed form), then the data, each with the OTP the number's check accepted
        operator(server, "merge_image_sub_new", (req, state) -> {
            String msisdn = dkttSubscriber(req, state, "msisdn");
            if (msisdn == null) {
                return result("1", "Phiên làm việc không hợp lệ");
            }
            if (empty(field(req, "img1")) || empty(field(req, "img2"))) {
                return result("2", "Thiếu ảnh mặt trước hoặc mặt sau giấy tờ");
            }
            int count = 0;
            for (String name : new String[]{"img1", "img2", "img3", "img4"}) {
                count += empty(field(req, name)) ? 0 : 1;
            }
            state.values.put("hostServices.dkttImages." + msisdn, count);
            return result("0", "Đã nhận " + count + " ảnh");
        });
        operator(server, "update_subs_self", (req, state) -> {
            String msisdn = dkttSubscriber(req, state, "so_tb");
            if (msisdn == null || !state.values.containsKey("hostServices.dkttImages." + msisdn)) {
                return result("103", "Chưa nhận được ảnh giấy tờ của thuê bao");
            }
            Map<String, String> info = new LinkedHashMap<>();
            for (String name : new String[]{"hoten", "ngaysinh", "cmnd_hochieu", "loaigt", "noicap", "diachi", "matinh", "quan_id", "phuong_id", "gioitinh"}) {
                if (empty(field(req, name))) {
                    return result("103", "Thiếu thông tin " + name);
                }
                info.put(name, field(req, name));
            }
            String id = info.get("cmnd_hochieu");
            if (("1".equals(info.get("loaigt")) && !id.matches("\\d{9}|\\d{12}")) || ("45".equals(info.get("loaigt")) && !id.matches("\\d{12}"))) {
                return result("104", "Số giấy tờ không khớp loại giấy tờ");
            }
            state.values.put("hostServices.dkttInfo." + msisdn, info);
            return result("0", "Cập nhật thông tin thuê bao thành công");
        });
        fixedLine(server);
    }

    /**
     * G7/G9 a fiber or MyTV account of the subscriber's (HostHomeRoutes' state: the accounts it lists, added by invoice):
     * its info (name, province and payment code for the bill payment), the debt of a billing month and the fiber line's speed.
     * An account the session's subscriber does not have gets error "1".
     */
    private static void fixedLine(StandInServer server) {
        operator(server, "fiber_get_info", (req, state) -> fixedInfo(req, state, "fiber"));
        operator(server, "mytv_get_info", (req, state) -> fixedInfo(req, state, "mytv"));
        operator(server, "cust_nonmobile_lichsu_no", (req, state) -> {
            String account = field(req, "account");
            String line = lineOf(req, state, account);
            if (line == null) {
                return result("1", "Tài khoản không thuộc thuê bao đang đăng nhập");
            }
            java.time.format.DateTimeFormatter month = java.time.format.DateTimeFormatter.ofPattern("MMyyyy");
            java.time.YearMonth period;
            try {
                period = java.time.YearMonth.parse(field(req, "period"), month);
            } catch (RuntimeException e) {
                return result("2", "Kỳ cước không hợp lệ");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < 3; i++) { // the month asked for and the two before it
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("ACCOUNT", account);
                item.put("CHARGED", plan(state, line, account)[3]); // the monthly charge of the account's plan
                item.put("PERIOD", period.minusMonths(i).format(month));
                list.add(item);
            }
            return listResult("result", list);
        });
        operator(server, "gnms", HostServicesRoutes::gnms);
        operator(server, "fiber_hni_info_by_mencode", (req, state) -> {
            String account = field(req, "account");
            if (!"fiber".equals(lineOf(req, state, account))) {
                return result("1", "Tài khoản không thuộc thuê bao đang đăng nhập");
            }
            String[] province = fixedInvoice(state, account);
            if (!province[0].equals("HNI")) {
                return result("2", "Tài khoản không thuộc Hà Nội");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("ERROR_CODE", "0");
            detail.put("MESSAGE", "Thành công");
            String[] plan = plan(state, "fiber", account);
            detail.put("TEN_GOICUOC", plan[1]);
            detail.put("TOCDO", plan[2]);
            detail.put("CUOC_THUEBAO", plan[3]);
            detail.put("GOI_TANGKEM", ((List<?>) HostHomeRoutes.subscriber(req, state, null).get("mytv")).isEmpty() ? "" : "MyTV");
            detail.put("GIA_UUDAI", String.valueOf(Long.parseLong(plan[3]) * 9 / 10)); // 10% off when paid a year ahead
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("message", "Thành công");
            out.put("result", detail);
            return json(out);
        });
    }

    /**
     * G8 ~/gnms, the modem of a fiber account of the subscriber's: GetOnuSerialByAccount gives its serial (optical), device/getListWlan
     * its Wi-Fi networks (State.values hostServices.wifi.&lt;optical&gt;: a list made on first use, main and guest), device/updateWifi
     * renames a network or changes its password (the one of the type sent). A serial or account not the subscriber's: no optical / result.
     */
    private static StandInServer.Response gnms(StandInServer.Request req, State state) {
        JsonObject body = JsonParser.parseString(req.body()).getAsJsonObject();
        String action = text(body, "action");
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> sub = HostHomeRoutes.subscriber(req, state, null);
        if (sub == null) {
            return json(out);
        }
        if ("GetOnuSerialByAccount".equals(action)) {
            String account = text(body.getAsJsonObject("action_params"), "account");
            if (((List<?>) sub.get("fiber")).contains(account)) {
                out.put("optical", "VNPT" + Integer.toHexString(account.hashCode()).toUpperCase());
                out.put("result", "1");
            }
            return json(out);
        }
        String optical = null;
        for (String query : new String[]{"action_query_params", "cmd_query_parms"}) {
            if (body.has(query) && body.get(query).isJsonObject() && optical == null) {
                optical = text(body.getAsJsonObject(query), "optical");
            }
        }
        boolean own = false;
        for (Object account : (List<?>) sub.get("fiber")) {
            own |= ("VNPT" + Integer.toHexString(account.hashCode()).toUpperCase()).equals(optical);
        }
        if (!own) {
            return "device/getListWlan".equals(action) ? json(new ArrayList<>()) : json(out);
        }
        String tail = ((String) sub.get("msisdn")).substring(((String) sub.get("msisdn")).length() - 4);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> wifi = (List<Map<String, Object>>) state.values.computeIfAbsent("hostServices.wifi." + optical, k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String type : new String[]{"main_wifi", "guest_wifi"}) {
                Map<String, Object> net = new LinkedHashMap<>();
                net.put("type", type);
                net.put("ssid", "VNPT_" + tail + (type.equals("main_wifi") ? "" : "_Guest"));
                net.put("password", "vnpt" + tail + tail);
                net.put("auth_mode", "WPA2-PSK");
                net.put("encrypt", "AES");
                net.put("enable", true);
                list.add(net);
            }
            return list;
        });
        if ("device/getListWlan".equals(action)) {
            return json(wifi);
        }
        if ("device/khoidonglai".equals(action)) { // the modem restarts: the count of its restarts goes up
            state.values.merge("hostServices.reboots." + optical, 1, (a, b) -> (Integer) a + (Integer) b);
            out.put("result", "1");
        }
        if ("device/updateWifi".equals(action) && body.has("action_params_update_wifi")) {
            for (JsonElement change : body.getAsJsonArray("action_params_update_wifi")) {
                JsonObject c = change.getAsJsonObject();
                for (Map<String, Object> net : wifi) {
                    if (net.get("type").equals(text(c, "type")) && !empty(text(c, "ssid")) && !empty(text(c, "password"))) {
                        net.put("ssid", text(c, "ssid"));
                        net.put("password", text(c, "password"));
                        out.put("result", "Cập nhật Wi-Fi " + net.get("ssid") + " thành công");
                    }
                }
            }
        }
        return json(out);
    }

    /** ~/fiber_get_info and ~/mytv_get_info: the holder's data and the account's invoice (province, payment code). */
    private static StandInServer.Response fixedInfo(StandInServer.Request req, State state, String line) {
        String account = field(req, "account");
        Map<String, Object> out = new LinkedHashMap<>();
        if (!line.equals(lineOf(req, state, account))) {
            out.put("error", "1");
            out.put("message", "Tài khoản không thuộc thuê bao đang đăng nhập");
            return json(out);
        }
        Map<String, Object> sub = HostHomeRoutes.subscriber(req, state, null);
        String[] invoice = fixedInvoice(state, account);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ten_tb", sub.get("name"));
        info.put("diachi", sub.get("address"));
        info.put("email", "");
        info.put("ngay_sinh", "01/01/1990");
        info.put("ma_tinh", invoice[0]);
        info.put("bill_code", invoice[1]);
        info.put("province_id", invoice[2]);
        info.put("so_gt", "0010900" + ((String) sub.get("msisdn")).substring(6));
        info.put("quoc_tich_ten", "Việt Nam");
        out.put("error", "0");
        out.put("message", "Thành công");
        out.put("result", info);
        return json(out);
    }

    /** Which of the session's subscriber's lists (fiber, mytv, phone) holds the account, or null. */
    private static String lineOf(StandInServer.Request req, State state, String account) {
        Map<String, Object> sub = HostHomeRoutes.subscriber(req, state, null);
        if (sub == null || empty(account)) {
            return null;
        }
        for (String line : new String[]{"fiber", "mytv", "phone"}) {
            if (((List<?>) sub.get(line)).contains(account)) {
                return line;
            }
        }
        Object phones = state.values.get("hostServices.phones." + sub.get("msisdn"));
        return phones instanceof List && ((List<?>) phones).contains(account) ? "phone" : null;
    }

    /**
     * The province code, payment (bill) code and province id of an account: those of the invoice it was added by
     * (HostHomeRoutes' hostHome.invoice.&lt;province id&gt;:&lt;bill code&gt;), else as cust_get_invoice_by_sub gives them.
     */
    private static String[] fixedInvoice(State state, String account) {
        Object code = state.values.get("hostServices.province." + account);
        String province = code != null ? code.toString() : "HNI";
        synchronized (state) {
            for (Map.Entry<String, Object> entry : state.values.entrySet()) {
                if (entry.getKey().startsWith("hostHome.invoice.") && entry.getValue() instanceof List) {
                    for (Object item : (List<?>) entry.getValue()) {
                        if (item instanceof Map && account.equals(((Map<?, ?>) item).get("ACCOUNT"))) {
                            String[] key = entry.getKey().substring("hostHome.invoice.".length()).split(":", 2);
                            return new String[]{province, key[1], key[0]};
                        }
                    }
                }
            }
        }
        return new String[]{province, province + account.substring(Math.max(0, account.length() - 8)), agentId(province) != null ? agentId(province) : "1"};
    }

    /**
     * The plan of a fixed-service account (a row of PLANS for its line): the one kept in hostServices.plan.&lt;account&gt; (a plan
     * code), else the one its account number's digits pick, kept from then on.
     */
    static String[] plan(State state, String line, String account) {
        String[][] plans = PLANS.getOrDefault(line, PLANS.get("fiber"));
        Object code = state.values.computeIfAbsent("hostServices.plan." + account,
                k -> plans[account.chars().map(c -> Character.isDigit(c) ? c - '0' : 0).sum() % plans.length][0]);
        for (String[] plan : plans) {
            if (plan[0].equals(code)) {
                return plan;
            }
        }
        return plans[0];
    }

    @SuppressWarnings("unchecked")
    static List<String> multiSim(State state, String msisdn) {
        return (List<String>) state.values.computeIfAbsent("hostServices.multisim." + msisdn, k -> new ArrayList<String>());
    }

    /** The Home Combo group that the subscriber leads (made on first use: two members). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> family(State state, String msisdn) {
        return (Map<String, Object>) state.values.computeIfAbsent("hostServices.family." + msisdn, k -> {
            Map<String, Object> family = new LinkedHashMap<>();
            String tail = msisdn.substring(msisdn.length() - 4);
            family.put("family_id", "HC" + tail);
            family.put("package_id", "HOME_COMBO_2");
            family.put("package_name", "Home Combo 2");
            family.put("price", "299000");
            family.put("total_volume", "30720");
            family.put("remain_volume", "12800");
            family.put("fiber", "fiber_" + tail);
            family.put("mytv", "mytv_" + tail);
            List<String> members = new ArrayList<>();
            members.add("8491" + tail + "001");
            members.add("8491" + tail + "002");
            family.put("members", members);
            return family;
        });
    }

    /** The data (MB) the leader shared to a member of the group (2048 until the leader changes it). */
    private static int share(State state, String member) {
        Object share = state.values.get("hostServices.familyShare." + member);
        return share instanceof Integer ? (Integer) share : 2048;
    }

    /**
     * The order (as econtract_insert keeps it, with the contract's id and file) of a contract that the e-contract module signed for
     * this subscriber's phone; null for an unknown or unsigned contract, another's, or one of no order.
     */
    private static Map<String, Object> signedOrder(State state, String msisdn, String contractId) {
        Object contracts = state.values.get("econtract.contracts");
        Object contract = msisdn == null || contractId == null || !(contracts instanceof Map) ? null : ((Map<?, ?>) contracts).get(contractId);
        if (!(contract instanceof Map) || !"LC_SIGNED".equals(((Map<?, ?>) contract).get("stage"))
                || !("0" + msisdn.substring(2)).equals(((Map<?, ?>) contract).get("phone"))) {
            return null;
        }
        Object order = state.values.get("hostServices.order." + ((Map<?, ?>) contract).get("orderId"));
        if (!(order instanceof Map) || !msisdn.equals(((Map<?, ?>) order).get("msisdn"))) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> info = new LinkedHashMap<>((Map<String, Object>) order);
        info.remove("msisdn");
        info.put("contract_id", contractId);
        info.put("url", ((Map<?, ?>) contract).get("url"));
        return info;
    }

    /**
     * The subscriber's data: prepaid (subtype 0) with complete Decree 49 data unless a test stored otherwise; the name, gender
     * ("male"/"female", as the e-contract form reads it) and address are those of the subscriber's record (HostHomeRoutes).
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> subInfo(State state, String msisdn) {
        Map<String, Object> record = HostHomeRoutes.stateOf(state, msisdn);
        return (Map<String, Object>) state.values.computeIfAbsent("hostServices.subInfo." + msisdn, k -> {
            Map<String, Object> personal = new LinkedHashMap<>();
            personal.put("sub_name", record.get("name"));
            personal.put("sub_birthday", "15/04/1990");
            personal.put("gender", record.get("gender"));
            personal.put("identity_type", 1);
            personal.put("identity_number", "0010900" + msisdn.substring(msisdn.length() - 5));
            personal.put("identity_date", "20/05/2021");
            personal.put("place_of_issue", "HNI");
            personal.put("address", record.get("address"));
            personal.put("sub_img_count", 3);
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("subtype", 0);
            sub.put("subclass", "VinaXtra");
            sub.put("msin", "8984020" + msisdn.substring(msisdn.length() - 6));
            sub.put("begin_date", "01/01/2020");
            sub.put("active_date", "01/01/2020");
            sub.put("lock_status", 0);
            sub.put("personal_info", personal);
            return sub;
        });
    }

    /** The ID number in a subscriber's Decree 49 data, or null. */
    private static String idNumber(Map<?, ?> sub) {
        Object personal = sub.get("personal_info");
        Object id = personal instanceof Map ? ((Map<?, ?>) personal).get("identity_number") : null;
        return id == null ? null : id.toString();
    }

    private static Map<String, Object> member(String msisdn, String master) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("TYPE", "MOBILE");
        m.put("IS_MASTER", master);
        m.put("SUBSCRIBER_NUMBER", msisdn);
        return m;
    }

    private static Map<String, Object> voice(String code, String total, String remain) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("CODE", code);
        v.put("TOTAL", total);
        v.put("REMAIN", remain);
        v.put("UNIT_VALUE", "phút");
        v.put("START_DATE", "01/12/2026");
        v.put("EXP_DATE", "31/12/2026");
        return v;
    }

    private static void operator(StandInServer server, String name, StandInServer.Route route) {
        server.route(OPERATOR, "/mapi/services/" + name, route);
    }

    /** The subscriber of the request's session ("session" or "session_id"), or null. */
    private static String subscriber(StandInServer.Request req, State state) {
        String session = field(req, "session");
        return state.subscriberOf(session != null ? session : field(req, "session_id"));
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

    /** Adds or removes a member of the group the session's subscriber leads, with the OTP sent to the leader. */
    private static StandInServer.Response changeMember(StandInServer.Request req, State state, boolean add) {
        String msisdn = subscriber(req, state);
        String member = field(req, "member");
        if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
            return result("1", "Phiên đăng nhập không hợp lệ");
        }
        if (state.values.containsKey("hostServices.memberOf." + msisdn)) {
            return result("2", "Chỉ trưởng nhóm được quản lý thành viên");
        }
        if (member == null || !member.replaceFirst("^0", "84").matches("84\\d{9,10}")) {
            return result("3", "Số thuê bao không hợp lệ");
        }
        if (!state.acceptOtp(msisdn, field(req, "otp"))) {
            return result("4", "Mã OTP không đúng hoặc đã hết hạn");
        }
        member = member.replaceFirst("^0", "84");
        @SuppressWarnings("unchecked")
        List<String> members = (List<String>) family(state, msisdn).get("members");
        if (add == members.contains(member)) {
            return result("5", add ? "Thuê bao đã là thành viên của nhóm" : "Thuê bao không phải thành viên của nhóm");
        }
        if (add) {
            members.add(member);
        } else {
            members.remove(member);
        }
        return result("0", (add ? "Đã thêm thuê bao " : "Đã xóa thuê bao ") + member + (add ? " vào nhóm" : " khỏi nhóm"));
    }

    /** The districts of a province and the wards of a district (DKTT_AREAS rows whose parent it is), error "1" for none. */
    private static StandInServer.Response areas(String parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] area : DKTT_AREAS) {
            if (area[0].equals(parent)) {
                list.add(Map.of("area_id", area[1], "area_name", area[2]));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error_code", list.isEmpty() ? "1" : "0");
        out.put("result", list);
        return json(out);
    }

    /** The number of a Decree 49 update (this field) when the session is its own and the OTP the one its check accepted, else null. */
    private static String dkttSubscriber(StandInServer.Request req, State state, String name) {
        String msisdn = String.valueOf(field(req, name)).replaceFirst("^0", "84");
        String otp = field(req, "otp");
        return msisdn.equals(subscriber(req, state)) && otp != null && otp.equals(state.values.get("hostServices.dktt." + msisdn)) ? msisdn : null;
    }

    private static String agentId(String shortName) {
        for (String[] p : AGENTS) {
            if (p[2].equals(shortName)) {
                return p[0];
            }
        }
        return null;
    }

    private static StandInServer.Response idNames(StandInServer.Request req, State state, String... names) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (subscriber(req, state) != null) {
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(i + 1));
                item.put("name", names[i]);
                list.add(item);
            }
        }
        return dataResult(list.isEmpty() ? 1 : 0, list);
    }

    private static StandInServer.Response dataResult(int code, List<Map<String, Object>> list) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error_code", code);
        out.put("data", list);
        return json(out);
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static StandInServer.Response listResult(String key, List<Map<String, Object>> list) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error_code", "0");
        out.put(key, list);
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
