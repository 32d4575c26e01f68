/*
 * Registers HTTP routes for an operator's customer-care, game, referral and loyalty services on a
 * StandInServer, answering from fixed tables or from the values map of the shared State. Most
 * handlers turn the request's session into a subscriber number with subscriberOf and check the
 * fields they need, read by field from the JSON body first and then from form or query parameters.
 * They then read or add to per-subscriber lists that list creates on first use, so later calls see
 * what earlier ones wrote. Replies are Gson-serialized insertion-ordered maps: error_code and
 * message for operator routes, ErrorCode and ErrorDesc for loyalty routes. Some flows need a call
 * order: loyalty sign-up takes one call that sends an OTP and a second that carries it, and member
 * lookups only succeed for tokens that media_vplus_authen stored.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in endpoints of the host app's back end for its loyalty, games, referral and support jobs (K, L, M, N), answered from the
 * stand-in server's state. State keys (State.values): hostSupport.troubles.&lt;msisdn&gt; (List of fault reports sent),
 * hostSupport.feedback.&lt;msisdn&gt; (List of questions whose contact number is that subscriber), hostSupport.rate.&lt;report id&gt;
 * (the rating given to a handled report), hostSupport.vplus.member.&lt;msisdn&gt; (Map: a loyalty member's sign-up data),
 * hostSupport.vplus.token.&lt;token&gt; (the subscriber of a loyalty member token), hostSupport.vplus.claims.&lt;msisdn&gt; (List of offer ids
 * claimed), hostSupport.lantoa.&lt;msisdn&gt; (List of referrals sent), hostSupport.lixi.&lt;msisdn&gt; (List of the lucky money opened),
 * hostSupport.ccos.&lt;msisdn&gt; (List of network quality reports: MaPhanAnh, TrangThai 0-3, DanhGiaValue once voted),
 * hostSupport.staff.&lt;msisdn&gt; (the mail of a subscriber who is one of the operator's staff),
 * hostSupport.roulette.&lt;msisdn&gt; (List of the
 * subscriber's roulette codes: gift_code, the prize it draws, date_create once listed, date_quay_thuong once spun), hostSupport.gameClosed.&lt;msisdn&gt; (the code of a game that
 * is closed for that subscriber).
 */
final class HostSupportRoutes {
    private static final String OPERATOR = "api\\.(telecom|carrier)\\.example";
    private static final String LOYALTY = "loyalty\\.(partner|telecom)\\.example";
    private static final Gson GSON = new Gson();
    private static final String BAD_SESSION = "Phiên đăng nhập không hợp lệ";
    /** Frequent errors (code, description, product line, category). */
    private static final String[][] ERRORS = {
            {"DD01", "Không gọi được", "mobile", "support"}, {"DD02", "Không truy cập được Internet 3G/4G", "mobile", "support"},
            {"DD03", "Sóng yếu, rớt cuộc gọi", "mobile", "support"}, {"CD01", "Mất tín hiệu điện thoại cố định", "phone", "support"},
            {"NET01", "Mất kết nối Internet", "fiber", "support"}, {"TV01", "Mất tín hiệu MyTV", "mytv", "support"}};
    /** Frequently asked questions (id, group, question, answer). */
    private static final String[][] FAQ = {
            {"1", "Tài khoản", "Làm thế nào để kiểm tra tài khoản?", "Vào Trang chủ để xem số dư tài khoản chính và khuyến mãi."},
            {"2", "Tài khoản", "Làm sao đổi mật khẩu đăng nhập?", "Vào Cài đặt, chọn Đổi mật khẩu và nhập mã OTP được gửi tới số."},
            {"3", "Gói cước", "Làm thế nào để đăng ký gói cước?", "Vào Dịch vụ, chọn gói cước và bấm Đăng ký."}};
    /** News (id, group id: 4 news, 1 promotions, title, content, published at). */
    private static final String[][] NEWS = {
            {"101", "4", "Mở rộng vùng phủ sóng 5G", "Mạng 5G đã có mặt tại 20 tỉnh thành.", "12/12/2026 08:30:00"},
            {"102", "4", "Ra mắt ứng dụng phiên bản mới", "Phiên bản mới có giao diện thân thiện hơn.", "10/12/2026 14:00:00"},
            {"201", "1", "Tặng 50% giá trị thẻ nạp", "Nạp thẻ trong ngày vàng nhận thêm 50% giá trị.", "14/12/2026 07:00:00"},
            {"202", "1", "Ưu đãi data cuối tuần", "Gói data cuối tuần chỉ 10.000đ/ngày.", "11/12/2026 09:15:00"}};
    /** Games (id, code, name, rule). */
    private static final String[][] GAMES = {
            {"1", "VONG_QUAY", "Vòng quay may mắn", "<p>Mỗi ngày quý khách có 1 lượt quay miễn phí.</p>"},
            {"2", "SUPER_V", "Super V", "<p>Hoàn thành màn chơi để nhận quà.</p>"},
            {"3", "LI_XI", "Lì xì đầu năm", "<p>Mỗi thuê bao có 2 lượt mở lì xì.</p>"}};
    /** Lucky money gifts (code, description), given in turn. */
    private static final String[][] LIXI_GIFTS = {{"LIXI_10K", "Lì xì 10.000đ vào tài khoản chính"}, {"LIXI_1GB", "Lì xì 1GB data"}};
    /** The lucky-money turns each subscriber has. */
    private static final int LIXI_TURNS = 2;
    /** Loyalty offers (id, name, offer type LoaiUuDaiId, group NhomUuDaiId, points, programme type 1 gift / 2 points, remaining). */
    private static final Object[][] OFFERS = {
            {11, "Giảm 20% tại nhà hàng", 1, 1, 200, 2, 50}, {12, "Voucher mua sắm 100.000đ", 2, 2, 500, 2, 20},
            {13, "Tặng 1GB data", 2, 1, 100, 2, 100}, {21, "Quà tặng sinh nhật", 2, 2, 0, 1, 10}, {22, "Quà tặng thành viên mới", 1, 1, 0, 1, 5}};

    /** The roulette's slices (gift code, name). */
    private static final String[][] ROULETTE_PRIZES = {{"666K", "Giải nhất 666.000đ"}, {"CHUC_BAN_MAY_MAN", "Chúc bạn may mắn"},
            {"66K", "Giải nhì 66.000đ"}, {"6K", "Giải ba 6.000đ"}};

    private HostSupportRoutes() {
    }

    static void register(StandInServer server) {
        // ---- N1, N2: fault reports and their rating
        operator(server, "custservice_get_frequently_errors_all", (req, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] e : ERRORS) {
                list.add(map("code", e[0], "description", e[1], "product_line", e[2], "category_code", e[3]));
            }
            return json(map("error_code", "0", "result", list));
        });
        operator(server, "custservice_send_trouble", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            JsonObject body = body(req);
            String account = field(req, "account");
            String contact = field(req, "contact_number");
            JsonArray errors = body.has("list_error") ? body.getAsJsonArray("list_error") : null;
            if (empty(account) || empty(contact) || errors == null || errors.size() == 0) {
                return result("1", "Vui lòng nhập đầy đủ thông tin phản ánh");
            }
            List<String> codes = new ArrayList<>();
            errors.forEach(e -> codes.add(e.getAsString()));
            for (String code : codes) {
                if (describe(code) == null) {
                    return result("2", "Loại lỗi không hợp lệ");
                }
            }
            if (msisdn != null) {
                List<Map<String, Object>> sent = list(state, "hostSupport.troubles." + msisdn);
                sent.add(0, map("id", String.valueOf(1000 + sent.size() + 1), "account", account, "contact_number", contact,
                        "product_line", field(req, "product_line"), "content", field(req, "content"), "codes", codes,
                        "created_time", "14/12/2026 10:00", "status", "SENT", "rates", "", "resolved_message", "", "resolved_time", ""));
            }
            return result("0", "Gửi phản ánh thành công");
        });
        operator(server, "custservice_get_sent_trouble", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null) {
                return result("1", BAD_SESSION);
            }
            return json(map("error_code", "0", "result", list(state, "hostSupport.troubles." + msisdn)));
        });
        operator(server, "rate_post", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            String rate = field(req, "rate");
            if (msisdn == null) {
                return result("1", BAD_SESSION);
            }
            if (empty(rate) || !rate.matches("[1-5]")) {
                return result("2", "Vui lòng chọn mức đánh giá");
            }
            for (Map<String, Object> report : list(state, "hostSupport.troubles." + msisdn)) {
                if (report.get("id").equals(field(req, "obj_id"))) {
                    report.put("rates", rate);
                    return result("0", "Cảm ơn quý khách đã đánh giá");
                }
            }
            return result("3", "Không tìm thấy phản ánh");
        });

        // ---- N7: my network quality reports, their handling history and the vote on a closed one (TrangThai 3)
        operator(server, "mobile_staff_list_ccos", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !msisdn.equals(field(req, "so_dien_thoai"))) {
                return result("1", BAD_SESSION);
            }
            return json(map("error_code", "0", "message", "", "total", list(state, "hostSupport.ccos." + msisdn).size(),
                    "result", list(state, "hostSupport.ccos." + msisdn)));
        });
        operator(server, "mobile_staff_notify_his", (req, state) -> {
            Map<String, Object> report = ccos(state, field(req, "session"), field(req, "ccos_code"), 0);
            if (report == null) {
                return result("1", "Không tìm thấy phản ánh");
            }
            List<Map<String, Object>> history = new ArrayList<>();
            history.add(map("create_at", report.get("NgayTiepNhan"), "message", "Đã tiếp nhận phản ánh"));
            if (!"0".equals(report.get("TrangThai"))) {
                history.add(map("create_at", report.get("NgayTiepNhan"), "message", "Đã chuyển bộ phận kỹ thuật xử lý"));
            }
            return json(map("error_code", "0", "message", "", "result", history));
        });
        operator(server, "mobile_staff_list_category", (req, state) -> json(map("error_code", "0", "result", listOf(
                map("id", "1", "name", "Chất lượng sóng", "childs", listOf(map("id", "11", "name", "Mất sóng"), map("id", "12", "name", "Sóng yếu"))),
                map("id", "2", "name", "Dữ liệu", "childs", listOf(map("id", "21", "name", "Không truy cập được"), map("id", "22", "name", "Truy cập chậm"))),
                map("id", "3", "name", "Cuộc gọi", "childs", listOf(map("id", "31", "name", "Rớt cuộc gọi"), map("id", "32", "name", "Không gọi được")))))));
        operator(server, "mobile_staff_update_vote", (req, state) -> {
            Map<String, Object> report = ccos(state, field(req, "session"), field(req, "khieuNaiId"), 3);
            String key = field(req, "danhGiaKey");
            if (report == null) {
                return result("1", "Không tìm thấy phản ánh");
            }
            if (!"3".equals(report.get("TrangThai")) || !empty((String) report.get("DanhGiaValue"))) {
                return result("2", "Phản ánh chưa đóng hoặc đã được đánh giá");
            }
            if (key == null || !key.matches("HaiLong|KhongHaiLong|YkienKhac") || ("YkienKhac".equals(key) && empty(field(req, "danhGiaGhiChu")))) {
                return result("3", "Vui lòng chọn mức đánh giá");
            }
            report.putAll(map("DanhGiaKey", key, "DanhGiaValue", field(req, "danhGiaValue"), "DanhGiaGhiChu", field(req, "danhGiaGhiChu")));
            return result("0", "Cảm ơn quý khách đã đánh giá");
        });

        // ---- N5, N6: a network quality report or another complaint (it joins the subscriber's reports of N7), the staff check
        operator(server, "mobile_check_vnpt_staff", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            Object mail = msisdn == null ? null : state.values.get("hostSupport.staff." + msisdn);
            return mail == null ? result("1", "Thuê bao không phải nhân viên") : json(map("error_code", "0", "message", "", "email", mail));
        });
        operator(server, "mobile_staff_post_ccos", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !msisdn.equals(field(req, "sodienthoai"))) {
                return result("1", BAD_SESSION);
            }
            for (String name : new String[] {"solienhe", "tenthuebao", "noidungpa", "hotro", "diadiem", "matinh"}) {
                if (empty(field(req, name))) {
                    return result("2", "Vui lòng nhập đầy đủ thông tin phản ánh");
                }
            }
            if (!String.valueOf(field(req, "loaikn")).matches("[123][12]")) { // a child of mobile_staff_list_category's tree
                return result("3", "Loại khiếu nại không hợp lệ");
            }
            List<Map<String, Object>> reports = list(state, "hostSupport.ccos." + msisdn);
            String code = String.format("clm%04d", reports.size() + 1);
            reports.add(0, map("MaPhanAnh", code, "SoThueBao", msisdn, "NgayTiepNhan", "15/12/2026", "NoiDungPA", field(req, "noidungpa"),
                    "TrangThai", "0", "MaTinh", field(req, "matinh"), "DanhGiaValue", "", "LoaiKN", field(req, "loaikn"),
                    "DiaDiem", field(req, "diadiem"), "KinhDo", field(req, "kinhdo"), "ViDo", field(req, "vido")));
            return json(map("error_code", "0", "message", "", "content", code.toUpperCase()));
        });

        // ---- N8: stores of a province, or within a radius (km) of a position
        operator(server, "help_get_stores_by_province", (req, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] s : STORES) {
                if (s[0].equals(field(req, "province_id"))) {
                    list.add(store(s));
                }
            }
            return json(map("error_code", "0", "message", "", "result", list));
        });
        operator(server, "help_get_stores_by_lnglat", (req, state) -> {
            double lat = Double.parseDouble(field(req, "latitude"));
            double lng = Double.parseDouble(field(req, "longitude"));
            double radius = Double.parseDouble(field(req, "radius"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] s : STORES) {
                double dLat = Math.toRadians((double) s[3] - lat);
                double dLng = Math.toRadians((double) s[4] - lng) * Math.cos(Math.toRadians(lat));
                if (6371 * Math.sqrt(dLat * dLat + dLng * dLng) <= radius) {
                    list.add(store(s));
                }
            }
            return json(map("error_code", "0", "message", "", "result", list));
        });

        // ---- N12: the app's configuration (its introduction, the latest version) and the operator's other apps
        operator(server, "help_app_config", (req, state) -> json(map("error_code", "0", "message", "", "result", map("ANDROID_VERSION", "1.0.0",
                "IOS_VERSION", "1.0.0", "MYVNPT_INTRODUCTION", "<p>Ứng dụng chăm sóc khách hàng của nhà mạng: tra cứu, nạp tiền, đăng ký gói cước.</p>"))));
        operator(server, "media_get_app_link_lists", (req, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] app : APPS) {
                list.add(map("android_package", app[0], "name", app[1], "image", "https://images.example/app/" + app[0] + ".png",
                        "web_link", "https://play.google.com/store/apps/details?id=" + app[0]));
            }
            return json(map("error_code", "0", "message", "", "result", list));
        });

        // ---- N4: FAQ, feedback and my questions
        operator(server, "help_get_faq", (req, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] q : FAQ) {
                list.add(map("ID", q[0], "NAME", q[1], "QUESTION", q[2], "ANSWER", q[3], "RELATE_ID", ""));
            }
            return json(map("error_code", "0", "message", "", "result", list));
        });
        operator(server, "help_feedback_send", (req, state) -> {
            String content = field(req, "content");
            String contact = field(req, "contact_no");
            if (empty(content) || empty(contact) || !contact.replaceAll("\\s", "").matches("(0|84)\\d{9,10}")) {
                return result("1", "Nội dung hoặc số liên hệ không hợp lệ");
            }
            String msisdn = contact.replaceAll("\\s", "").replaceFirst("^0", "84");
            list(state, "hostSupport.feedback." + msisdn).add(0, map("ISDN", msisdn, "CONTENT", content, "ANSWER", "", "STATUS", "0"));
            return result("0", "Gửi câu hỏi thành công");
        });
        operator(server, "help_feedback_get_sent", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null) {
                return result("1", BAD_SESSION);
            }
            return json(map("error_code", "0", "message", "", "result", list(state, "hostSupport.feedback." + msisdn)));
        });

        // ---- N11: news and promotions
        operator(server, "help_news_group", (req, state) -> {
            String group = field(req, "group_id");
            List<Map<String, Object>> list = new ArrayList<>();
            int page = parseInt(field(req, "page"), 1);
            for (String[] n : NEWS) {
                if (n[1].equals(group) && page <= 1) {
                    list.add(map("news_id", n[0], "group_id", n[1], "title", n[2], "image", "https://images.example/news/" + n[0] + ".png",
                            "date_time", n[4]));
                }
            }
            return json(map("error_code", "0", "message", "", "result", list));
        });
        operator(server, "help_news_detail", (req, state) -> {
            for (String[] n : NEWS) {
                if (n[0].equals(field(req, "news_id"))) {
                    List<Map<String, Object>> one = new ArrayList<>();
                    one.add(map("title", n[2], "content", "<p>" + n[3] + "</p>", "image", "https://images.example/news/" + n[0] + ".png"));
                    return json(map("error_code", "0", "message", "", "result", one));
                }
            }
            return result("1", "Bài viết không tồn tại");
        });

        // ---- L1: games
        operator(server, "mobile_service_game_list", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null) {
                return json(map("error_code", 1, "message", BAD_SESSION));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] g : GAMES) {
                boolean closed = g[1].equals(state.values.get("hostSupport.gameClosed." + msisdn));
                List<Map<String, Object>> gifts = new ArrayList<>();
                String[][] prizes = g[1].equals("VONG_QUAY") ? ROULETTE_PRIZES
                        : new String[][] {{"DATA_1GB", "1GB data"}, {"CHUC_BAN_MAY_MAN", "Chúc bạn may mắn"}, {"THE_50K", "Thẻ nạp 50.000đ"}};
                for (int i = 0; i < prizes.length; i++) {
                    gifts.add(map("ID", g[0] + i, "GAME_GIFT_CODE", prizes[i][0], "GAME_GIFT_NAME", prizes[i][1], "GAME_GIFT_DESC", prizes[i][1],
                            "GAME_GIFT_STATUS", "1", "GAME_ID", g[0], "GAME_CODE", g[1], "STT", String.valueOf(i + 1)));
                }
                list.add(map("ID", g[0], "GAME_CODE", g[1], "GAME_NAME", g[2], "GAME_AVATAR", "https://images.example/game/" + g[0] + ".png",
                        "GAME_RULE", g[3], "GAME_GIFT", gifts, "IS_START", closed ? "2" : "1",
                        "MSG", closed ? "Chương trình " + g[2] + " đã kết thúc" : ""));
            }
            return json(map("error_code", 0, "result", map("MSG_LIST", "", "BANNER_GAME", "https://images.example/game/banner.png", "data", list)));
        });

        // ---- L2: lucky money: the turns left, and opening one (its gift, with the hash the app checks, salted with its LIXI_CODE)
        operator(server, "mobile_service_get_turn", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null) {
                return result("1", BAD_SESSION);
            }
            int opened = list(state, "hostSupport.lixi." + msisdn).size();
            return json(map("error_code", "0", "message", "", "turn_count", String.valueOf(LIXI_TURNS - opened)));
        });
        operator(server, "myvnpt_lixi_turn", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !"LI_XI".equals(field(req, "game_code"))) {
                return result("ERR-01", BAD_SESSION);
            }
            List<Map<String, Object>> opened = list(state, "hostSupport.lixi." + msisdn);
            if (opened.size() >= LIXI_TURNS) {
                return result("ERR-02", "Quý khách đã hết lượt mở lì xì");
            }
            String[] gift = LIXI_GIFTS[opened.size() % LIXI_GIFTS.length];
            String time = now("dd/MM/yyyy HH:mm:ss");
            opened.add(map("game_gift_code", gift[0], "time_award", time));
            return json(map("error_code", "ERR-00", "message", "", "time_award", time, "turn_count", String.valueOf(LIXI_TURNS - opened.size()),
                    "hash", sha256(msisdn + "!" + gift[0] + "@" + time + "#L1Xi2021"),
                    "result", map("id", String.valueOf(opened.size()), "game_gift_code", gift[0], "game_gift_name", gift[1], "game_gift_desc", gift[1])));
        });

        // L2: the history of the lucky money the subscriber opened (the plays myvnpt_lixi_turn recorded), newest first
        operator(server, "myvnpt_lixi_hist", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !"LI_XI".equals(field(req, "game_code"))) {
                return result("ERR-01", BAD_SESSION);
            }
            List<Map<String, Object>> history = new ArrayList<>();
            for (Map<String, Object> play : list(state, "hostSupport.lixi." + msisdn)) {
                String time = (String) play.get("time_award"); // dd/MM/yyyy HH:mm:ss, as the app reads it here: yyyy-MM-dd HH:mm:ss.S
                history.add(0, map("msisdn", msisdn, "date_create", time.substring(6, 10) + "-" + time.substring(3, 5) + "-" + time.substring(0, 2)
                        + time.substring(10) + ".0", "game_gift_code", play.get("game_gift_code"), "game_gift_name", lixiGift((String) play.get("game_gift_code"))));
            }
            return json(map("error_code", "ERR-00", "message", "", "result", history));
        });

        // ---- L4: roulette codes (type 0 all, 1 unused, 2 used, 3 won; status -1 unspun, 3 won, 1 spun without a prize) and a spin
        // of some of them: each code draws the prize it was issued with; a code is dated when the stand-in first holds it
        operator(server, "myvnpt_lich_su_quay", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null) {
                return result("1", BAD_SESSION);
            }
            String type = field(req, "type");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> code : list(state, "hostSupport.roulette." + msisdn)) {
                boolean used = code.containsKey("date_quay_thuong");
                boolean won = used && !"CHUC_BAN_MAY_MAN".equals(code.get("prize"));
                if ("0".equals(type) || ("1".equals(type) && !used) || ("2".equals(type) && used) || ("3".equals(type) && won)) {
                    out.add(map("msisdn", msisdn, "gift_code", code.get("gift_code"), "date_create", code.computeIfAbsent("date_create",
                            k -> now("dd/MM/yyyy")), "status", !used ? "-1" : won ? "3" : "1",
                            "game_gift_code", used ? code.get("prize") : "", "date_quay_thuong", code.get("date_quay_thuong"),
                            "game_gift_name", used ? prizeName((String) code.get("prize")) : ""));
                }
            }
            return json(map("error_code", "0", "message", "", "result", out));
        });
        operator(server, "myvnpt_quay_thuong", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            String asked = field(req, "listGiftCode");
            if (msisdn == null) {
                return result("1", BAD_SESSION);
            }
            if (empty(asked)) {
                return result("2", "Quý khách chưa chọn mã dự thưởng");
            }
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<Map<String, Object>> codes = list(state, "hostSupport.roulette." + msisdn);
            for (String one : asked.split(",")) {
                Map<String, Object> code = codes.stream().filter(c -> one.trim().equals(c.get("gift_code")) && !c.containsKey("date_quay_thuong"))
                        .findFirst().orElse(null);
                if (code == null) {
                    return result("3", "Mã dự thưởng " + one + " không hợp lệ hoặc đã sử dụng");
                }
                code.put("date_quay_thuong", now("dd/MM/yyyy HH:mm"));
                if (!"CHUC_BAN_MAY_MAN".equals(code.get("prize"))) { // the prizes won: a code that won none is not among them
                    counts.merge((String) code.get("prize"), 1, Integer::sum);
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            counts.forEach((gift, count) -> out.add(map("game_gift_code", gift, "count", count)));
            return json(map("error_code", "0", "message", "", "result", out));
        });

        // ---- L3 (Super V web game and its prizes) and L5 (legacy lucky wheel and media games)
        superVAndLuckyGames(server);

        // ---- M1, M2: Lan Tỏa referrals (provinces, address levels, services, the invitation, search and results)
        operator(server, "help_get_provinces_lantoa", HostSupportRoutes::provinces1800);
        operator(server, "help_get_provinces_1800", HostSupportRoutes::provinces1800);
        operator(server, "help_get_districts_1800", (req, state) -> {
            String province = field(req, "province_id");
            if (empty(province)) {
                return result("1", "Thiếu tỉnh/thành phố");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                list.add(map("district_id", province + "0" + i, "district_name", "Quận " + province + "0" + i));
            }
            return json(map("error_code", "0", "result", list));
        });
        operator(server, "help_get_precinct_1800", (req, state) -> {
            String district = field(req, "district_id");
            if (empty(district)) {
                return result("1", "Thiếu quận/huyện");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                list.add(map("PRECINCT_ID", district + "0" + i, "PROVINCE_ID", field(req, "province_id"), "DISTRICT_ID", district,
                        "PRECINCT_NAME", "Phường " + district + "0" + i));
            }
            return json(map("error_code", "0", "result", list));
        });
        operator(server, "help_get_khu_pho_ap_1800", (req, state) -> {
            String precinct = field(req, "precinct_id");
            if (empty(precinct)) {
                return result("1", "Thiếu phường/xã");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                list.add(map("STREET_ID", precinct + "0" + i, "STREET_NAME", "Đường số " + i, "STREET_TYPE", "1",
                        "PRECINCT_ID", precinct, "PROVINCE_ID", field(req, "province_id")));
            }
            return json(map("error_code", "0", "result", list));
        });
        operator(server, "help_get_dv_services", (req, state) -> json(map("error_code", "0", "result", listOf(
                map("product_id", "58", "product_name", "Internet cáp quang"), map("product_id", "59", "product_name", "Truyền hình MyTV"),
                map("product_id", "60", "product_name", "Combo Internet và MyTV")))));
        operator(server, "custservice_invite_contract_profile_1800", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null) {
                return result("1", BAD_SESSION);
            }
            String contact = field(req, "contact_no");
            if (empty(field(req, "fullname")) || empty(contact) || !contact.matches("84\\d{9,10}") || empty(field(req, "tinh_id"))
                    || empty(field(req, "district_id")) || empty(field(req, "precinct_id")) || empty(field(req, "street_id"))) {
                return result("2", "Thông tin khách hàng được giới thiệu chưa đầy đủ");
            }
            List<Map<String, Object>> sent = list(state, "hostSupport.lantoa." + msisdn);
            for (Map<String, Object> one : sent) {
                if (contact.equals(one.get("SO_DT"))) {
                    return result("3", "Khách hàng này đã được giới thiệu");
                }
            }
            String id = "GT" + (100000 + sent.size() + 1);
            String today = now("dd/MM/yyyy");
            sent.add(0, map("MADONHANG_GT", id, "MAGIOITHIEU", id, "MA_GD", id, "TEN_KH", field(req, "fullname"), "SO_DT", contact,
                    "TENTINH", field(req, "tinh_id"), "DIACHI_LD", field(req, "address"), "LOAIHINH_TB", field(req, "product_package_id"),
                    "NGAY_GT", today, "NGAY_GT1", today, "TRANGTHAI_HD", "Đã tiếp nhận", "TEN_NGUOIGT", field(req, "ten_nguoigt"),
                    "SO_DT_GT", field(req, "so_dt_ngt"), "DIACHI_NGT", field(req, "diachi_nguoigt"), "GHICHU", field(req, "note"),
                    "tinh_id", field(req, "tinh_id")));
            return json(map("error_code", "0", "message", "Gửi giới thiệu thành công", "result", map("TD1800_ID", id,
                    "TD1800_STATUS", "0", "CONTACT_NAME", field(req, "fullname"), "CONTACT_NO", contact, "PROVINCE_ID", field(req, "tinh_id"),
                    "DISTRICT_ID", field(req, "district_id"), "ADDRESS", field(req, "address"), "CREATED_AT", today)));
        });
        operator(server, "search_submit_contract_profile_1800", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null) {
                return result("1", BAD_SESSION);
            }
            // search_type "0": a referral's code, "1": the customer's number; "2" or none (the results screen): the referrer's own
            // code, its number, which lists all its referrals; a province chosen narrows them
            String code = field(req, "magioithieu");
            String type = field(req, "search_type");
            String province = field(req, "tinh_id");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> one : list(state, "hostSupport.lantoa." + msisdn)) {
                boolean mine = empty(code) || ("0".equals(type) ? code.equals(one.get("MAGIOITHIEU")) : "1".equals(type) ? code.equals(one.get("SO_DT"))
                        : code.equals(msisdn) || code.equals(one.get("MAGIOITHIEU")) || code.equals(one.get("SO_DT")));
                if (mine && (empty(province) || province.equals(one.get("tinh_id")))) {
                    found.add(one);
                }
            }
            return found.isEmpty() ? result("1", "Không tìm thấy thông tin giới thiệu") : json(map("error_code", "0", "message", "", "result", found));
        });
        operator(server, "result_submit_contract_profile_1800", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null) {
                return result("1", BAD_SESSION);
            }
            // the referrals of the month asked (date yyyyMM; NGAY_GT dd/MM/yyyy) in the province chosen
            String month = field(req, "date");
            List<Map<String, Object>> done = new ArrayList<>();
            for (Map<String, Object> one : list(state, "hostSupport.lantoa." + msisdn)) {
                String day = String.valueOf(one.get("NGAY_GT"));
                if ((empty(field(req, "tinh_id")) || field(req, "tinh_id").equals(one.get("tinh_id")))
                        && (empty(month) || month.equals(day.substring(6) + day.substring(3, 5)))) {
                    done.add(map("NGAY_GT", one.get("NGAY_GT"), "MA_GT", one.get("MAGIOITHIEU"), "MA_GD", one.get("MA_GD"),
                            "TEN_KH", one.get("TEN_KH"), "DIACHI_KH", one.get("DIACHI_LD"), "TRANGTHAI_HD", one.get("TRANGTHAI_HD"),
                            "TEN_NGUOIGT", one.get("TEN_NGUOIGT"), "SO_DT_GT", one.get("SO_DT_GT"), "QUATANG", "50000", "TEN_DV", "Internet"));
                }
            }
            return json(map("error_code", "0", "message", "", "result", done));
        });

        // ---- K: loyalty (banners, sign-in, lists)
        server.route(OPERATOR, "/mapi/services/media_get_banner", (req, state) -> {
            String type = field(req, "banner_type");
            if (empty(type)) {
                return result("1", "Thiếu loại banner");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                list.add(map("banner_image", "https://images.example/banner/" + type + "_" + i + ".png", "banner_type", type));
            }
            return json(map("error_code", "0", "result", list));
        });
        // ---- D14 the VNPT Home banners (APIServiceNormal.postListBanner): each banner's code says what a tap opens (1 news, 6 top-up,
        // 7 the web page of its hyperlink, 5 the payment form); a guest's set has no top-up
        server.route("api\\.mobileportal\\.example", "/mapi/services/media_get_banner", (req, state) -> {
            String type = field(req, "banner_type");
            if (empty(type)) {
                return result("1", "Thiếu loại banner");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String code : type.endsWith("_guest") ? new String[]{"1", "7", "5"} : new String[]{"1", "7", "6", "5"}) {
                Map<String, Object> banner = map("banner_image", "https://images.example/banner/" + type + "_" + code + ".png",
                        "banner_type", type, "code", code);
                if (code.equals("7")) {
                    banner.put("hyperlink", "https://my.carrier.example/khuyen-mai/" + type);
                }
                list.add(banner);
            }
            return json(map("error_code", "0", "result", list));
        });
        server.route(OPERATOR, "/mapi/services/media_vplus_authen", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", BAD_SESSION);
            }
            String dev = "dev" + Integer.toHexString(msisdn.hashCode());
            state.values.put("hostSupport.vplus.token." + dev, msisdn);
            String member = "";
            if (state.values.containsKey("hostSupport.vplus.member." + msisdn)) {
                member = "hv" + Long.toHexString(Double.doubleToLongBits(Math.random()));
                state.values.put("hostSupport.vplus.token." + member, msisdn);
            }
            return json(map("error_code", "0", "message", "", "result",
                    map("ERRORCODE", "0", "ERRORDESC", "", "SO_TB", msisdn, "TokenDev", dev, "TokenHoiVien", member)));
        });
        // K6: sign-up, first without a code (one is sent to the number: 600), then with it (200)
        loyalty(server, "Api_DangKyHoiVien", (req, state) -> {
            JsonObject body = body(req);
            String phone = text(body, "Phone");
            String msisdn = phone == null ? null : phone.replaceFirst("^0", "84");
            if (empty(text(body, "Name")) || msisdn == null || !msisdn.matches("84\\d{9,10}")) {
                return vplus(400, "Vui lòng nhập đầy đủ họ tên và số điện thoại", null, null);
            }
            if (state.values.containsKey("hostSupport.vplus.member." + msisdn)) {
                return vplus(409, "Số điện thoại đã là hội viên", null, null);
            }
            String code = text(body, "Maxacthucdangky");
            if (empty(code)) {
                state.sendOtp(msisdn);
                return vplus(600, "Mã xác thực đã được gửi tới số " + msisdn, null, null);
            }
            if (!state.acceptOtp(msisdn, code)) {
                return vplus(602, "Mã xác thực không đúng hoặc đã hết hạn", null, null);
            }
            state.values.put("hostSupport.vplus.member." + msisdn, map("TenHoiVien", text(body, "Name"), "Email", text(body, "Email"),
                    "DiaChi", text(body, "Address"), "NgaySinh", text(body, "BirthDay"), "GioiTinh", parseInt(text(body, "Sex"), 0),
                    "giaytodinhdanhId", String.valueOf(parseInt(text(body, "IdTypeGiayTo"), 1)), "sogiaytodinhdanh", text(body, "NoGiayTo"),
                    "TinhId", parseInt(text(body, "IdTinh"), 1), "points", 1000));
            return vplus(200, "Đăng ký hội viên thành công", null, null);
        });
        loyalty(server, "Api_ThongTinHoiVien", (req, state) -> {
            Map<String, Object> member = member(state, req.param("Token"));
            if (member == null) {
                return vplus(401, "Token hội viên không hợp lệ", null, null);
            }
            int points = (int) member.get("points");
            Map<String, Object> data = new LinkedHashMap<>(member);
            data.remove("points");
            data.remove("msisdn");
            data.putAll(map("SoDienThoai", member.get("msisdn"), "TenDangNhap", member.get("msisdn"), "LoaiThueBao", "Di động",
                    "TenHangHoiVien", points >= 2000 ? "Vàng" : "Bạc", "Diem", listOf(map("TenDiem", "Điểm tích lũy", "SoDiem", points)),
                    "NgayDangKy", "14/12/2026", "QuocTich", "Việt Nam"));
            return vplus(200, "OK", "data", data);
        });
        // K5: an offer's details, the eligibility check (sends the claim OTP) and the claim (a gift's with the address to ship it to)
        loyalty(server, "Api_XemThongTinChuongTrinhUuDai", (req, state) -> {
            Object[] o = offerById(req.param("ChuongTrinhUuDaiId"));
            if (o == null) {
                return vplus(404, "Không tìm thấy chương trình ưu đãi", null, null);
            }
            Map<String, Object> details = offer(o);
            details.put("Id", o[0]);
            details.put("GoiUuDaiId", (int) o[0] * 10);
            details.put("MoTa", "<p>" + o[1] + " dành cho hội viên.</p>");
            details.put("NgayBatDau", "01/12/2026");
            details.put("NgayKetThuc", "31/12/2026");
            boolean shipped = (int) o[2] == 2; // a gift (offer type 2) is shipped: claimed through the delivery form
            details.put("HinhThucNhanUuDaiId", shipped ? 2 : 1);
            details.put("DonViVanChuyenId", shipped ? 1 : null);
            Map<String, Object> out = map("ErrorCode", 200, "ErrorDesc", "OK", "Data", listOf(details),
                    "Ds_CuaHang", listOf(map("CuaHangId", 1, "TenDonVi", "Cửa hàng Trần Duy Hưng", "DienThoai", "02437771234", "DiaChi", "1 Trần Duy Hưng, Hà Nội"),
                            map("CuaHangId", 2, "TenDonVi", "Cửa hàng Nguyễn Huệ", "DienThoai", "02838221234", "DiaChi", "5 Nguyễn Huệ, TP HCM")),
                    // a gift (programme type 1) is given without a point package
                    "Ds_GoiUuDai", (int) o[5] == 1 ? listOf() : listOf(map("GoiUuDaiId", (int) o[0] * 10, "TenGoiUuDai", o[1], "DiemQuyDoi", o[4], "SoLuongUuDaiConLai", o[6])));
            return json(out);
        });
        loyalty(server, "api_KiemTraNhanUuDai", (req, state) -> {
            JsonObject body = body(req);
            Map<String, Object> member = member(state, text(body, "Token"));
            Object[] o = offerById(text(body, "ChuongTrinhUuDaiId"));
            if (member == null) {
                return vplus(401, "Quý khách chưa là hội viên", null, null);
            }
            if (o == null) {
                return vplus(404, "Không tìm thấy chương trình ưu đãi", null, null);
            }
            if ((int) member.get("points") < (int) o[4]) {
                return vplus(402, "Quý khách không đủ điểm để nhận ưu đãi", null, null);
            }
            if ("1".equals(text(body, "GuiOTP"))) {
                state.sendOtp((String) member.get("msisdn"));
                return vplus(200, "Mã OTP đã được gửi tới số " + member.get("msisdn"), null, null);
            }
            return vplus(200, "Quý khách đủ điều kiện nhận ưu đãi", null, null);
        });
        loyalty(server, "api_NhanUuDai", (req, state) -> {
            JsonObject body = body(req);
            Map<String, Object> member = member(state, text(body, "Token"));
            Object[] o = offerById(text(body, "ChuongTrinhUuDaiId"));
            if (member == null || o == null) {
                return vplus(401, "Thông tin nhận ưu đãi không hợp lệ", null, null);
            }
            if (!state.acceptOtp((String) member.get("msisdn"), text(body, "OTP"))) {
                return vplus(403, "Mã OTP không đúng hoặc đã hết hạn", null, null);
            }
            if ((int) member.get("points") < (int) o[4]) {
                return vplus(402, "Quý khách không đủ điểm để nhận ưu đãi", null, null);
            }
            JsonObject ship = body.get("ThongTinVanChuyen") instanceof JsonObject ? body.getAsJsonObject("ThongTinVanChuyen") : new JsonObject();
            if ((int) o[2] == 2 && empty(text(ship, "DiaChi"))) {
                return vplus(400, "Vui lòng nhập địa chỉ nhận quà", null, null);
            }
            member.put("points", (int) member.get("points") - (int) o[4]);
            list(state, "hostSupport.vplus.claims." + member.get("msisdn")).add(0, map("TenChuongTrinhUuDai", o[1], "TenGoiUuDai", o[1],
                    "DiemQuyDoi", o[4], "NgayDangKy", now("dd/MM/yyyy"), "ThoiGianNhanUuDai", now("dd/MM/yyyy"), "MaUuDai", "UD" + o[0] + member.get("points"),
                    "TinhTrang", (int) o[2] == 2 ? 0 : 1, "DiaChiNhanQua", text(ship, "DiaChi"))); // a shipped gift is on its way (0), others received (1)
            return vplus(200, "Nhận ưu đãi thành công", null, null);
        });
        // K7: history of the offers a member claimed
        loyalty(server, "Api_LichSuSuDungUuDaiHoiVien", (req, state) -> {
            Map<String, Object> member = member(state, text(body(req), "Token"));
            if (member == null) {
                return vplus(401, "Token hội viên không hợp lệ", null, null);
            }
            List<Map<String, Object>> claims = list(state, "hostSupport.vplus.claims." + member.get("msisdn"));
            return json(map("ErrorCode", 200, "ErrorDesc", "OK", "Ls_UuDai", claims, "Ls_QuaTang", new ArrayList<>(), "Ls_GoiCuoc", new ArrayList<>()));
        });
        loyalty(server, "Api_GioiThieuVer2", (req, state) -> vplus(200, "OK", "Data", listOf(
                map("TenBaiViet", "Giới thiệu chương trình", "NoiDung", "<p>Tích điểm khi sử dụng dịch vụ và đổi lấy ưu đãi.</p>"),
                map("TenBaiViet", "Hạng hội viên", "NoiDung", "<p>Hạng Bạc, Vàng, Titan và Kim cương theo điểm tích lũy.</p>"))));
        loyalty(server, "Api_DSChuongTrinhUuDaiDoiDiem", (req, state) -> offers(req, 2, "LoaiUuDaiId"));
        // a programme type (LoaiChuongTrinhUuDaiId) other than "0" lists that type's offers, "0" the gifts
        loyalty(server, "Api_DSChuongTrinhUuDaiQuaTang", (req, state) -> offers(req,
                parseInt(req.param("LoaiChuongTrinhUuDaiId"), 0) == 0 ? 1 : parseInt(req.param("LoaiChuongTrinhUuDaiId"), 0), null));
        loyalty(server, "Api_DSChuongTrinhUuDaiUuDaiHoiVien", (req, state) -> offers(req, 2, null));
    }

    /** The Super V turns a subscriber has each day. */
    private static final int SUPERV_TURNS = 3;
    /** The lucky wheel's free spins each day, and its gifts (id, code, name), drawn in turn. */
    private static final int LUCKY_DAILY_TURNS = 2;
    private static final String[][] LUCKY_GIFTS = {{"G1", "LUCKY_1GB", "1GB data tốc độ cao"}, {"G2", "LUCKY_10K", "10.000đ vào tài khoản chính"},
            {"G3", "LUCKY_MAYMAN", "Chúc bạn may mắn lần sau"}};
    /** The media games (id, name, description, category id, address; "LUCKY" is the in-app lucky wheel). */
    private static final String[][] MEDIA_GAMES = {
            {"31", "Vòng quay may mắn", "Quay mỗi ngày nhận quà", "1", "LUCKY"},
            {"32", "Diệt virus", "Bắn hạ virus, giành điểm cao", "1", "https://game.example/minigame/dietvirus/"},
            {"33", "Xếp hình", "Xếp khối gọn gàng", "2", "https://game.example/minigame/xephinh/"}};

    /**
     * L3: the Super V web game. State: hostSupport.superv.&lt;msisdn&gt; (List of the subscriber's plays as the game leaves them: ID, SCORE,
     * PLAY_TIME yyyy-MM-dd HH:mm:ss, TITLE of the prize won or "", RECIEVED "0"/"1"), hostSupport.superv.trans.&lt;msisdn&gt; (List of the
     * transaction ids issued: one per play), hostSupport.superv.expired.&lt;msisdn&gt; (present once the programme has ended for that subscriber).
     * L5: hostSupport.lucky.&lt;msisdn&gt; (List of wheel spins: history_id, gift_id, gift_code, gift_name, create_time, reward_status),
     * hostSupport.lucky.giftTurns.&lt;msisdn&gt; (Integer: extra spins given), hostSupport.mediaPlays.&lt;game id&gt; (Integer: plays recorded).
     */
    private static void superVAndLuckyGames(StandInServer server) {
        operator(server, "gameservice_get_regulations", (req, state) -> {
            String rule = "<p>Mỗi ngày quý khách có " + SUPERV_TURNS + " lượt chơi Super V. Điểm cao đổi được quà data.</p>";
            return json(map("error_code", "0", "message", "", "link_game", "https://game.example/minigame/superV/", "regulations", rule,
                    "note", rule, "short_desc", "Chơi Super V, nhận ngay data tốc độ cao", "link_banner", "https://images.example/game/superv_banner.png"));
        });
        operator(server, "gameservice_gen_transid", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", BAD_SESSION);
            }
            if (state.values.containsKey("hostSupport.superv.expired." + msisdn)) {
                return result("3", "Chương trình Super V đã kết thúc");
            }
            List<Map<String, Object>> issued = list(state, "hostSupport.superv.trans." + msisdn);
            if (issued.size() >= SUPERV_TURNS) {
                return result("4", "Quý khách đã hết lượt chơi hôm nay");
            }
            String transId = "SV" + Integer.toHexString((msisdn + "#" + issued.size()).hashCode());
            issued.add(map("transId", transId));
            return json(map("error_code", "0", "message", "", "transId", transId));
        });
        operator(server, "gameservice_list_player_prize", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", BAD_SESSION);
            }
            int best = 0;
            List<Map<String, Object>> prizes = new ArrayList<>();
            for (Map<String, Object> play : list(state, "hostSupport.superv." + msisdn)) {
                best = Math.max(best, parseInt((String) play.get("SCORE"), 0));
                if (!empty((String) play.get("TITLE"))) {
                    Map<String, Object> prize = new LinkedHashMap<>(play);
                    prize.putAll(map("MSISDN", msisdn, "PRIZE_ID", play.get("ID"), "NAME_CTKM", "Super V", "POINT", play.get("SCORE"),
                            "IMAGE_LINK", "https://images.example/game/prize_" + play.get("ID") + ".png"));
                    prizes.add(prize);
                }
            }
            return json(map("error_code", "0", "message", "", "high_score", String.valueOf(best), "result", prizes));
        });
        operator(server, "gameservice_recieve_priz", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", BAD_SESSION);
            }
            for (Map<String, Object> play : list(state, "hostSupport.superv." + msisdn)) {
                if (play.get("ID").equals(field(req, "prize_id")) && !empty((String) play.get("TITLE"))) {
                    if ("1".equals(play.get("RECIEVED"))) {
                        return result("4", "Giải thưởng " + play.get("TITLE") + " đã được nhận trước đó");
                    }
                    play.put("RECIEVED", "1");
                    play.put("RECIEVED_TIME", now("yyyy-MM-dd HH:mm:ss"));
                    return result("0", "Nhận giải thưởng thành công");
                }
            }
            return result("2", "Không tìm thấy giải thưởng");
        });
        operator(server, "gameservice_list_player_history", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", BAD_SESSION);
            }
            List<Map<String, Object>> plays = new ArrayList<>();
            for (Map<String, Object> play : list(state, "hostSupport.superv." + msisdn)) {
                plays.add(map("ID", play.get("ID"), "MSISDN", msisdn, "SCORES", play.get("SCORE"), "PLAY_TIME", play.get("PLAY_TIME"),
                        "DEVICE_TYPE", "android"));
            }
            return json(map("error_code", "0", "message", "", "result", plays));
        });

        // L5: categories (the row at position 1 is the banner slider), games of a category (order 1: most played first), plays
        operator(server, "media_get_game_cate_lists", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", BAD_SESSION);
            }
            return json(map("error_code", "0", "message", "", "result", listOf(map("cate_id", "1", "cate_name", "Game hay"),
                    map("cate_id", "0", "cate_name", "BANNER"), map("cate_id", "2", "cate_name", "Game chơi nhiều"))));
        });
        operator(server, "media_get_game_lists", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", BAD_SESSION);
            }
            String cate = field(req, "cate_id");
            List<Map<String, Object>> games = new ArrayList<>();
            for (String[] g : MEDIA_GAMES) {
                if (empty(cate) || "0".equals(cate) || cate.equals(g[3])) {
                    games.add(map("game_id", g[0], "game_name", g[1], "game_desc", g[2], "game_img", "https://images.example/game/" + g[0] + ".png",
                            "game_url", g[4]));
                }
            }
            if ("1".equals(field(req, "order"))) {
                games.sort((a, b) -> Integer.compare(plays(state, b.get("game_id")), plays(state, a.get("game_id"))));
            }
            return json(map("error_code", "0", "message", "", "result", games));
        });
        operator(server, "media_record_game", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            String game = field(req, "game_id");
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", BAD_SESSION);
            }
            for (String[] g : MEDIA_GAMES) {
                if (g[0].equals(game)) {
                    state.values.put("hostSupport.mediaPlays." + game, plays(state, game) + 1);
                    return result("0", "");
                }
            }
            return result("2", "Trò chơi không tồn tại");
        });
        // L5: the lucky wheel: turns left today, a spin (each draws the next gift), taking or leaving the gift, the history
        operator(server, "media_get_lucky_turn", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", BAD_SESSION);
            }
            int spun = list(state, "hostSupport.lucky." + msisdn).size();
            int gift = (int) state.values.getOrDefault("hostSupport.lucky.giftTurns." + msisdn, 0);
            int daily = Math.max(0, LUCKY_DAILY_TURNS - spun);
            return json(map("error_code", "0", "message", "", "result", map("daily_turn", String.valueOf(daily),
                    "gift_turn", String.valueOf(Math.max(0, gift - Math.max(0, spun - LUCKY_DAILY_TURNS))))));
        });
        operator(server, "media_run_lucky_wheel", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", BAD_SESSION);
            }
            List<Map<String, Object>> spins = list(state, "hostSupport.lucky." + msisdn);
            int gift = (int) state.values.getOrDefault("hostSupport.lucky.giftTurns." + msisdn, 0);
            if (spins.size() >= LUCKY_DAILY_TURNS + gift) {
                return result("2", "Quý khách đã hết lượt quay hôm nay");
            }
            String[] prize = LUCKY_GIFTS[spins.size() % LUCKY_GIFTS.length];
            Map<String, Object> spin = map("history_id", "LH" + msisdn.substring(msisdn.length() - 4) + (spins.size() + 1), "gift_id", prize[0],
                    "gift_code", prize[1], "gift_name", prize[2], "create_time", now("dd/MM/yyyy HH:mm"), "reward_status", "0");
            spins.add(0, spin);
            return json(map("error_code", "0", "message", "", "result", spin));
        });
        operator(server, "media_get_lucky_game_reward", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            String status = field(req, "reward_status");
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", BAD_SESSION);
            }
            if (!"1".equals(status) && !"-1".equals(status)) {
                return result("2", "Trạng thái nhận quà không hợp lệ");
            }
            for (Map<String, Object> spin : list(state, "hostSupport.lucky." + msisdn)) {
                if (spin.get("history_id").equals(field(req, "history_id")) && "0".equals(spin.get("reward_status"))) {
                    spin.put("reward_status", status);
                    return result("0", "1".equals(status) ? "Nhận quà thành công" : "");
                }
            }
            return result("3", "Không tìm thấy lượt quay");
        });
        operator(server, "media_get_lucky_game_history", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null || !msisdn.equals(field(req, "msisdn"))) {
                return result("1", BAD_SESSION);
            }
            int size = parseInt(field(req, "item_per_page"), 10);
            List<Map<String, Object>> spins = list(state, "hostSupport.lucky." + msisdn);
            return json(map("error_code", "0", "message", "", "result", new ArrayList<>(spins.subList(0, Math.min(size, spins.size())))));
        });
    }

    private static int plays(State state, Object game) {
        return (int) state.values.getOrDefault("hostSupport.mediaPlays." + game, 0);
    }

    /** The operator's other apps (package, name). */
    private static final String[][] APPS = {{"vn.operator.tv", "Truyền hình MyTV"}, {"vn.operator.pay", "Ví điện tử VNPT Pay"},
            {"vn.operator.smartca", "Chữ ký số SmartCA"}};

    /** The operator's stores (province id as help_get_provinces gives it, name, phone, latitude, longitude). */
    private static final Object[][] STORES = {
            {"1", "Cửa hàng VinaPhone Tràng Tiền", "(024) 3.825.1234", 21.0245, 105.8553}, {"1", "Cửa hàng VinaPhone Cầu Giấy", "(024) 3.767.5678", 21.0362, 105.7906},
            {"2", "Cửa hàng VinaPhone Nguyễn Huệ", "(028) 3.822.1234", 10.7743, 106.7036}, {"2", "Cửa hàng VinaPhone Quận 3", "(028) 3.930.5678", 10.7830, 106.6868},
            {"3", "Cửa hàng VinaPhone Hải Châu", "(0236) 3.822.123", 16.0678, 108.2208}, {"3", "Cửa hàng VinaPhone Sơn Trà", "(0236) 3.933.456", 16.0717, 108.2340}};

    private static Map<String, Object> store(Object[] s) {
        return map("address_name", s[1], "address_phone", s[2], "latitude", s[3], "longitude", s[4]);
    }

    /** Provinces of the 1800 ordering system (and of Lan Tỏa): at least two. */
    private static StandInServer.Response provinces1800(StandInServer.Request req, State state) {
        return json(map("error_code", 0, "result", listOf(map("PROVINCE_ID", "1", "PROVINCE_NAME", "Hà Nội"),
                map("PROVINCE_ID", "2", "PROVINCE_NAME", "Hồ Chí Minh"), map("PROVINCE_ID", "3", "PROVINCE_NAME", "Đà Nẵng"))));
    }

    /** A page of the offers of one programme type, filtered by offer type (when named) and group (NhomUuDaiId, "0" = all). */
    private static StandInServer.Response offers(StandInServer.Request req, int programme, String typeParam) {
        if (empty(req.param("Token")) && empty(req.param("TokenHV"))) {
            return vplus(401, "Token không hợp lệ", "Data", null);
        }
        String type = typeParam == null ? null : req.param(typeParam);
        String group = req.param("NhomUuDaiId");
        int start = parseInt(req.param("StartIndex"), 0);
        int size = parseInt(req.param("PageSize"), 10);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] o : OFFERS) {
            if ((int) o[5] != programme || (type != null && !type.equals("0") && !type.equals(String.valueOf(o[2])))
                    || (group != null && !group.equals("0") && !group.equals(String.valueOf(o[3])))) {
                continue;
            }
            list.add(offer(o));
        }
        List<Map<String, Object>> page = list.subList(Math.min(start, list.size()), Math.min(start + size, list.size()));
        return vplus(200, "OK", "Data", new ArrayList<>(page));
    }

    private static Map<String, Object> offer(Object[] o) {
        return map("ChuongTrinhUuDaiId", o[0], "TenChuongTrinhUuDai", o[1], "Slogan", o[1], "LoaiUuDaiId", o[2], "NhomUuDaiId", o[3],
                "DiemQuyDoi", o[4], "DiemQuyDoiVpoint", o[4], "LoaiChuongTrinhUuDaiId", o[5], "SoLuongUuDaiConLai", o[6],
                "SoLuongUuDaiChuongTrinh", 100, "GioiHanSoLuongUuDai", 1, "HinhThucUuDai", 1, "ApDungTren", 1, "TyLeUuDai", 20,
                "HienThiTheo", 1, "LoaiDiemSuDung", 1, "UuDaiDacQuyen", 0, "DuongDanAnh", "offer/" + o[0] + ".png",
                "NoiDungQuyDinh", "<p>Áp dụng cho hội viên.</p>");
    }

    /** The member (with its number under "msisdn") whose member token this is, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> member(State state, String token) {
        Object msisdn = token == null ? null : state.values.get("hostSupport.vplus.token." + token);
        Map<String, Object> member = msisdn == null ? null : (Map<String, Object>) state.values.get("hostSupport.vplus.member." + msisdn);
        if (member != null) {
            member.put("msisdn", msisdn);
        }
        return member;
    }

    /** The network quality report that the session's subscriber sent whose code, less its first skip characters (the complaint id drops
     * its 3-letter prefix), is this one, or null. */
    private static Map<String, Object> ccos(State state, String session, String code, int skip) {
        String msisdn = state.subscriberOf(session);
        if (msisdn == null || code == null) {
            return null;
        }
        return list(state, "hostSupport.ccos." + msisdn).stream().filter(r -> code.equals(((String) r.get("MaPhanAnh")).substring(skip))).findFirst().orElse(null);
    }

    private static Object[] offerById(String id) {
        for (Object[] o : OFFERS) {
            if (String.valueOf(o[0]).equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String sha256(String text) {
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

    private static String lixiGift(String code) {
        for (String[] gift : LIXI_GIFTS) {
            if (gift[0].equals(code)) {
                return gift[1];
            }
        }
        return "";
    }

    private static String prizeName(String code) {
        for (String[] p : ROULETTE_PRIZES) {
            if (p[0].equals(code)) {
                return p[1];
            }
        }
        return "";
    }

    private static String describe(String code) {
        for (String[] e : ERRORS) {
            if (e[0].equals(code)) {
                return e[1];
            }
        }
        return null;
    }

    private static void operator(StandInServer server, String name, StandInServer.Route route) {
        server.route(OPERATOR, "/mapi/services/" + name, route);
    }

    private static void loyalty(StandInServer server, String name, StandInServer.Route route) {
        server.route(LOYALTY, "/api/APIForAppMobile/" + name, route);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(State state, String key) {
        return (List<Map<String, Object>>) state.values.computeIfAbsent(key, k -> new ArrayList<Map<String, Object>>());
    }

    private static JsonObject body(StandInServer.Request req) {
        String body = req.body().trim();
        return body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
    }

    /** A field of the JSON body (the app's Gson models), or a form/query parameter. */
    private static String field(StandInServer.Request req, String name) {
        JsonElement value = body(req).get(name);
        if (value != null) {
            return value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        return req.param(name);
    }

    /** The time now, in the pattern given: a play, claim, spin or referral is dated when it happens. */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static int parseInt(String text, int otherwise) {
        return text != null && text.matches("-?\\d+") ? Integer.parseInt(text) : otherwise;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }

    @SafeVarargs
    private static List<Map<String, Object>> listOf(Map<String, Object>... items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items) {
            out.add(item);
        }
        return out;
    }

    private static StandInServer.Response vplus(int code, String desc, String key, Object data) {
        Map<String, Object> out = map("ErrorCode", code, "ErrorDesc", desc);
        if (data != null) {
            out.put(key, data);
        }
        return json(out);
    }

    private static StandInServer.Response result(String code, String message) {
        return json(map("error_code", code, "message", message));
    }

    private static StandInServer.Response json(Object value) {
        return StandInServer.Response.json(GSON.toJson(value));
    }
}
