package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in endpoints of the host app's back end (the operator's telecom and loyalty APIs), answered from the stand-in server's state.
 * Start and login jobs (A1-A4, B1-B13, O2). State keys (State.values): host.password.&lt;msisdn&gt; (MD5 hex of the password an
 * account registered or changed), host.mustChange.&lt;msisdn&gt; (Boolean: the next password login is refused with error 4 until the password
 * is changed), host.otpService.&lt;msisdn&gt; (the service of the last OTP sent), host.mobileLine (the subscriber whose mobile data line
 * this machine uses, for the 3G login), host.points.&lt;msisdn&gt;, host.unread.&lt;msisdn&gt;, host.topics.&lt;msisdn&gt; (Set of topic codes),
 * host.popup.minVersion (versions below it get force_update), host.popup.&lt;msisdn&gt; (a message waiting for that subscriber; none
 * waiting, the popup offers a package "for you" of HostPackagesRoutes),
 * host.linked.&lt;method&gt;:&lt;id&gt; (the number a Google/Facebook account was linked to, B7; such a session's subscriber is
 * "&lt;method&gt;:&lt;id&gt;"), host.facebook.token.&lt;token&gt; (the Graph profile, id and name, of the user Facebook issued a token to).
 */
final class HostRoutes {
    private static final String OPERATOR = "api\\.(telecom|carrier)\\.example";
    private static final String LOYALTY = "loyalty\\.(partner|telecom)\\.example";
    private static final Gson GSON = new Gson();
    /** Notification topics the operator offers (code, name). */
    private static final String[][] TOPICS = {{"PROMOTION", "Khuyến mãi"}, {"NEWS", "Tin tức"}, {"BILL", "Cước và thanh toán"}};
    /** Provinces (name, id, CCBS code, prefix). */
    private static final String[][] PROVINCES = {{"Hà Nội", "1", "HNI", "024"}, {"Hồ Chí Minh", "2", "HCM", "028"}, {"Đà Nẵng", "3", "DNG", "0236"}};

    private HostRoutes() {
    }

    static void register(StandInServer server) {
        operator(server, "otp_send", HostRoutes::sendOtp);
        operator(server, "authen_msisdn", HostRoutes::login);
        operator(server, "authen_facebook", (req, state) -> socialLogin(req, state, "facebook"));
        operator(server, "authen_google", (req, state) -> socialLogin(req, state, "google"));
        // Facebook's Graph API: the profile of a token's user (the SDK asks for it after a login)
        server.route("graph\\.facebook\\.com", "/(v[0-9.]+/)?me", (req, state) -> {
            Object user = state.values.get("host.facebook.token." + req.param("access_token"));
            return user == null ? StandInServer.Response.status(400,
                    "{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\",\"code\":190}}")
                    : json(user);
        });
        operator(server, "authen_register", HostRoutes::registerAccount);
        operator(server, "authen_miss_password", HostRoutes::missPassword);
        operator(server, "authen_change_pass", HostRoutes::changePassword);
        operator(server, "authen_logout", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            state.closeSession(field(req, "session"));
            return result("0", "Đăng xuất thành công");
        });
        operator(server, "authen_update_fcm", (req, state) -> state.subscriberOf(field(req, "session")) == null
                ? result("1", "Phiên đăng nhập không hợp lệ") : result("0", "Thành công"));
        operator(server, "help_get_provinces", (req, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : PROVINCES) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("PROVINCE_NAME", p[0]);
                item.put("ID", p[1]);
                item.put("CCBS_CODE", p[2]);
                item.put("CCBS_REGION", p[1]);
                item.put("PREFIX_NUMBER", p[3]);
                item.put("TD1800_ID", p[1]);
                item.put("PAYMENT_CODE", p[2]);
                list.add(item);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", 0);
            out.put("result", list);
            return json(out);
        });
        operator(server, "get_rank_vnp_plus", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            // a loyalty member's points are the ones its claims leave (HostSupportRoutes' hostSupport.vplus.member.<msisdn>)
            Object member = state.values.get("hostSupport.vplus.member." + msisdn);
            Object stored = member instanceof Map ? ((Map<?, ?>) member).get("points") : state.values.get("host.points." + msisdn);
            int points = stored == null ? 0 : Integer.parseInt(stored.toString());
            Map<String, Object> rank = new LinkedHashMap<>();
            rank.put("point", String.valueOf(points));
            rank.put("rank", points >= 4000 ? "Kim cương" : points >= 2000 ? "Vàng" : points >= 500 ? "Bạc" : "Thân Thiết"); // the names the app maps
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("result", rank);
            return json(out);
        });
        operator(server, "notify_get_unread", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Object unread = state.values.get("host.unread." + msisdn);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("count", unread == null ? "0" : unread.toString());
            return json(out);
        });
        operator(server, "notify_get_topic", (req, state) -> topics(state.subscriberOf(field(req, "session")), state));
        operator(server, "notify_subscribe_topic", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            String code = field(req, "topic_code");
            String action = field(req, "action");
            if (msisdn == null || empty(code) || !("subscribe".equals(action) || "unsubscribe".equals(action))) {
                return result("1", "Thông tin không hợp lệ");
            }
            Set<String> subscribed = subscribedTopics(msisdn, state);
            if ("subscribe".equals(action)) {
                subscribed.add(code);
            } else {
                subscribed.remove(code);
            }
            return topics(msisdn, state);
        });
        operator(server, "myvnpt_popup", HostRoutes::popup);
        operator(server, "sync_ggfb_check_show_popup", (req, state) -> {
            // offered while the session's Google/Facebook account has no number linked to it
            String social = state.subscriberOf(field(req, "session"));
            if (social == null || !social.equals(field(req, "auth_method") + ":" + field(req, "auth_id"))) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            return state.values.containsKey("host.linked." + social) ? result("1", "Tài khoản đã liên kết số điện thoại")
                    : result("0", "Liên kết số điện thoại với tài khoản");
        });
        operator(server, "sync_ggfb_check_msisdn", (req, state) -> {
            String msisdn = field(req, "msisdn_merge");
            if (state.subscriberOf(field(req, "session")) == null || !validMsisdn(msisdn)) {
                return result("2", "Số điện thoại không hợp lệ");
            }
            // "0": the number has an account (OTP, then merge); "1": it has none yet (registration)
            return state.values.containsKey("host.password." + msisdn) ? result("0", "Số điện thoại đã có tài khoản")
                    : result("1", "Số điện thoại chưa đăng ký tài khoản");
        });
        operator(server, "sync_ggfb_register_merge", (req, state) -> {
            String social = state.subscriberOf(field(req, "session"));
            String msisdn = field(req, "msisdn_merge");
            if (social == null || !social.equals(field(req, "auth_method") + ":" + field(req, "auth_id")) || !validMsisdn(msisdn)) {
                return result("2", "Thông tin không hợp lệ");
            }
            if (!state.values.containsKey("host.password." + msisdn)) {
                return result("10", "Số điện thoại chưa đăng ký tài khoản");
            }
            if (!"sync_ggfb_register_merge".equals(state.values.get("host.otpService." + msisdn)) || !state.acceptOtp(msisdn, field(req, "otp"))) {
                return result("1", "Mã OTP không đúng hoặc đã hết hạn");
            }
            state.values.put("host.linked." + social, msisdn);
            return result("0", "Liên kết thành công");
        });
        operator(server, "cust_remove_account", (req, state) -> {
            // a number (or fixed/fiber/MyTV account) leaves the list the session's subscriber manages; not the own number
            String owner = state.subscriberOf(field(req, "session"));
            String account = field(req, "account");
            if (owner == null) {
                return result("401", "Phiên đăng nhập không hợp lệ");
            }
            Object list = HostHomeRoutes.stateOf(state, owner).get(field(req, "product_line"));
            if (owner.equals(account) || !(list instanceof List) || !((List<?>) list).remove(account)) {
                return result("1", "Không thể xóa tài khoản " + account);
            }
            return result("0", "Đã xóa " + account + " khỏi danh sách quản lý");
        });
        server.route(LOYALTY, "/api/APIForAppMobile/Api_dulieudanhmuc", (req, state) -> StandInServer.Response.json(
                "{\"ErrorCode\":200,\"ErrorDesc\":\"OK\",\"Data\":{"
                        + "\"dm_GiayToDinhDanh\":[{\"Id\":1,\"TenGiayToDinhDanh\":\"CMND\"},{\"Id\":2,\"TenGiayToDinhDanh\":\"CCCD\"},{\"Id\":3,\"TenGiayToDinhDanh\":\"Hộ chiếu\"}],"
                        + "\"dm_DichVu\":[{\"Id\":1,\"MaDichVu\":\"DD\",\"TenDichVu\":\"Di động\"},{\"Id\":2,\"MaDichVu\":\"FIBER\",\"TenDichVu\":\"Internet\"}],"
                        + "\"dm_HangHoiVien\":[{\"Id\":1,\"TenHangHoiVien\":\"Bạc\",\"URL\":\"\"},{\"Id\":2,\"TenHangHoiVien\":\"Vàng\",\"URL\":\"\"}],"
                        + "\"dm_NhomUuDai\":[{\"Id\":1,\"TenNhomUuDai\":\"Ẩm thực\"},{\"Id\":2,\"TenNhomUuDai\":\"Mua sắm\"}],"
                        + "\"dm_LoaiUuDai\":[{\"Id\":1,\"TenLoaiUuDai\":\"Giảm giá\"},{\"Id\":2,\"TenLoaiUuDai\":\"Quà tặng\"}],"
                        + "\"dm_LoaiChuongTrinhUuDai\":[{\"Id\":1,\"MaLoaiChuongTrinhUuDai\":\"QT\",\"TenLoaiChuongTrinhUuDai\":\"Quà tặng\"},"
                        + "{\"Id\":2,\"MaLoaiChuongTrinhUuDai\":\"DD\",\"TenLoaiChuongTrinhUuDai\":\"Đổi điểm\"}]}}"));
        server.route(LOYALTY, "/api/APIForAppMobile/Api_dmdiaban", (req, state) -> {
            // TinhId "0" lists the provinces; a province id lists its districts (QuanId "0"), a district id its wards.
            String tinh = req.param("TinhId");
            String quan = req.param("QuanId");
            if (tinh == null || quan == null) {
                return StandInServer.Response.json("{\"ErrorCode\":400,\"ErrorDesc\":\"Thiếu TinhId/QuanId\"}");
            }
            // ids nest: a district's id is its province's id * 100 + n, a ward's is its district's id * 100 + n
            long parent = "0".equals(tinh) ? 0 : Long.parseLong("0".equals(quan) ? tinh : quan) * 100;
            String kind = "0".equals(tinh) ? "Tỉnh " : "0".equals(quan) ? "Quận " : "Phường ";
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("Id", parent + i);
                item.put("TenDiaBan", kind + (parent + i));
                list.add(item);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("ErrorCode", 200);
            out.put("ErrorDesc", "OK");
            out.put("DiaBan", list);
            return json(out);
        });
    }

    private static void operator(StandInServer server, String name, StandInServer.Route route) {
        server.route(OPERATOR, "/mapi/services/" + name, route);
    }

    /** ~/otp_send: sends (remembers) an OTP for the number and the service it is for. */
    private static StandInServer.Response sendOtp(StandInServer.Request req, State state) {
        String msisdn = field(req, "msisdn");
        msisdn = msisdn != null && msisdn.matches("0\\d{9,10}") ? "84" + msisdn.substring(1) : msisdn; // the local form (0...) too
        if (!validMsisdn(msisdn)) {
            return result("1", "Số điện thoại không hợp lệ");
        }
        state.sendOtp(msisdn);
        String service = field(req, "otp_service");
        state.values.put("host.otpService." + msisdn, service == null ? "" : service);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error_code", "0");
        out.put("message", "Mã OTP đã được gửi tới số " + msisdn);
        out.put("sms_msisdn", msisdn);
        out.put("sms_service", service);
        return json(out);
    }

    /** ~/authen_msisdn: mode "otp" (the OTP last sent), "password" (the registered one), "3g" (the mobile line), "vnpt_id" (an ID token). */
    private static StandInServer.Response login(StandInServer.Request req, State state) {
        String mode = field(req, "mode");
        String msisdn = field(req, "msisdn");
        String secret = field(req, "password");
        if ("3g".equals(mode)) {
            Object line = state.values.get("host.mobileLine");
            if (line == null) {
                return login(1, "Không nhận diện được thuê bao qua mạng 3G/4G", null, null);
            }
            return login(0, "Đăng nhập thành công", line.toString(), state.openSession(line.toString()));
        }
        if (empty(msisdn) || empty("vnpt_id".equals(mode) ? field(req, "token_id") : secret)) {
            return login(1, "Vui lòng nhập đầy đủ thông tin", null, null);
        }
        if ("otp".equals(mode)) {
            if (!state.acceptOtp(msisdn, secret)) {
                return login(1, "Mã OTP không đúng hoặc đã hết hạn", null, null);
            }
        } else if ("password".equals(mode)) {
            Object stored = state.values.get("host.password." + msisdn);
            if (stored == null || !stored.toString().equalsIgnoreCase(secret)) {
                return login(1, "Số điện thoại hoặc mật khẩu không đúng", null, null);
            }
            if (Boolean.TRUE.equals(state.values.get("host.mustChange." + msisdn))) {
                return login(4, "Quý khách cần đổi mật khẩu trước khi đăng nhập", msisdn, null);
            }
        } else if ("vnpt_id".equals(mode)) {
            // the identity server's ID token (IdentityRoutes), still valid and of an account with this mobile number
            Object token = IdentityRoutes.map(state, "identity.tokens").get(field(req, "token_id"));
            if (!(token instanceof IdentityRoutes.Token) || ((IdentityRoutes.Token) token).expiresAt <= System.currentTimeMillis() / 1000
                    || !msisdn.equals("84" + ((IdentityRoutes.Token) token).account.mobile.replaceFirst("^0", ""))) {
                return login(1, "Tài khoản VNPT ID không hợp lệ", null, null);
            }
        } else {
            return login(1, "Hình thức đăng nhập không được hỗ trợ", null, null);
        }
        return login(0, "Đăng nhập thành công", msisdn, state.openSession(msisdn));
    }

    /**
     * ~/authen_facebook, ~/authen_google: the account id and the token its provider gave the app. A Facebook token is one Facebook
     * issued to that user (host.facebook.token.&lt;token&gt;: the user's Graph profile, id and name); a Google ID token names its account
     * in its "sub" claim. The session's subscriber is "&lt;method&gt;:&lt;id&gt;" (B7 links a number to it).
     */
    private static StandInServer.Response socialLogin(StandInServer.Request req, State state, String method) {
        String id = field(req, "user_id");
        String token = field(req, "access_token");
        if (empty(id) || empty(token)) {
            return login(1, "Vui lòng nhập đầy đủ thông tin", null, null);
        }
        Object user = state.values.get("host.facebook.token." + token);
        if ("facebook".equals(method) ? !(user instanceof Map) || !id.equals(((Map<?, ?>) user).get("id")) : !id.equals(googleSubject(token))) {
            return login(1, "Tài khoản không hợp lệ hoặc đã hết hạn", null, null);
        }
        return login(0, "Đăng nhập thành công", null, state.openSession(method + ":" + id));
    }

    /** The "sub" claim of a Google ID token (a JWT), or null. */
    private static String googleSubject(String idToken) {
        String[] parts = idToken.split("\\.");
        try {
            JsonElement sub = JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(parts[1]),
                    java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().get("sub");
            return parts.length == 3 && sub != null ? sub.getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static StandInServer.Response login(int code, String message, String msisdn, String session) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error_code", code);
        out.put("message", message);
        out.put("msisdn", msisdn);
        out.put("session", session);
        return json(out);
    }

    /** ~/authen_register: the OTP sent for registration, then the password (MD5) becomes the account's. */
    private static StandInServer.Response registerAccount(StandInServer.Request req, State state) {
        String msisdn = field(req, "msisdn");
        String otp = field(req, "pin");
        String password = field(req, "password");
        if (!validMsisdn(msisdn) || empty(otp) || empty(password)) {
            return result("1", "Vui lòng nhập đầy đủ thông tin");
        }
        if (state.values.containsKey("host.password." + msisdn)) {
            return result("2", "Số điện thoại đã được đăng ký");
        }
        String service = String.valueOf(state.values.get("host.otpService." + msisdn));
        boolean accepted = service.contains("payment_wallet_register")
                ? otp.equals(state.otpOf(msisdn)) // kept for the wallet registration that may follow
                : state.acceptOtp(msisdn, otp);
        if (!accepted || !service.contains("authen_register")) {
            return result("1", "Mã OTP không đúng hoặc đã hết hạn");
        }
        state.values.put("host.password." + msisdn, password);
        return result("0", "Đăng ký tài khoản thành công");
    }

    /** ~/authen_miss_password: a new password for a registered number, with the OTP sent to it. */
    private static StandInServer.Response missPassword(StandInServer.Request req, State state) {
        String msisdn = field(req, "msisdn");
        String password = field(req, "password");
        if (empty(msisdn) || empty(password) || empty(field(req, "otp"))) {
            return result("1", "Vui lòng nhập đầy đủ thông tin");
        }
        if (!state.values.containsKey("host.password." + msisdn)) {
            return result("2", "Số điện thoại chưa đăng ký tài khoản");
        }
        if (!state.acceptOtp(msisdn, field(req, "otp"))) {
            return result("1", "Mã OTP không đúng hoặc đã hết hạn");
        }
        state.values.put("host.password." + msisdn, password);
        state.values.remove("host.mustChange." + msisdn);
        return result("0", "Đổi mật khẩu thành công");
    }

    /** ~/authen_change_pass: old password, new password and OTP, for the session's subscriber (or login_msisdn before login). */
    private static StandInServer.Response changePassword(StandInServer.Request req, State state) {
        String msisdn = state.subscriberOf(field(req, "session"));
        if (msisdn == null) {
            msisdn = field(req, "login_msisdn");
        }
        String oldPass = field(req, "pass_old");
        String newPass = field(req, "pass_new");
        if (empty(msisdn) || empty(oldPass) || empty(newPass) || empty(field(req, "otp"))) {
            return result("1", "Vui lòng nhập đầy đủ thông tin");
        }
        Object stored = state.values.get("host.password." + msisdn);
        if (stored == null || !stored.toString().equalsIgnoreCase(oldPass)) {
            return result("2", "Mật khẩu cũ không đúng");
        }
        if (!state.acceptOtp(msisdn, field(req, "otp"))) {
            return result("1", "Mã OTP không đúng hoặc đã hết hạn");
        }
        state.values.put("host.password." + msisdn, newPass);
        state.values.remove("host.mustChange." + msisdn);
        return result("0", "Đổi mật khẩu thành công");
    }

    /**
     * myvnpt_popup: force_update below the minimum version, else a message waiting for the subscriber (shown once), else the offer
     * (PACKAGE, titled with its name) of the first package "for you" that a logged-in number has not registered, else none.
     */
    private static StandInServer.Response popup(StandInServer.Request req, State state) {
        Map<String, Object> out = new LinkedHashMap<>();
        String[] offer;
        Object min = state.values.get("host.popup.minVersion");
        String version = field(req, "version");
        String msisdn = field(req, "msisdn");
        String session = field(req, "session");
        if (session != null && (msisdn == null || !msisdn.equals(state.subscriberOf(session)))) {
            out.put("error", "1");
            out.put("message", "Phiên đăng nhập không hợp lệ");
        } else if (min != null && version != null && version.matches("\\d+") && Long.parseLong(version) < Long.parseLong(min.toString())) {
            out.put("error", "0");
            out.put("popup_type", "force_update");
            out.put("message", "Đã có phiên bản mới, vui lòng cập nhật");
        } else if (msisdn != null && state.values.containsKey("host.popup." + msisdn)) {
            out.put("error", "0");
            out.put("popup_type", "inform");
            out.put("title", "Thông báo");
            out.put("message", String.valueOf(state.values.remove("host.popup." + msisdn)));
        } else if (session != null && (offer = HostPackagesRoutes.offer(state, msisdn)) != null) {
            out.put("error", "0");
            out.put("popup_type", "PACKAGE");
            out.put("title", offer[2]);
            out.put("message", offer[2] + ": " + offer[6]);
        } else {
            out.put("error", "1");
            out.put("message", "Không có thông báo");
        }
        return json(out);
    }

    private static StandInServer.Response topics(String msisdn, State state) {
        if (msisdn == null) {
            return result("1", "Phiên đăng nhập không hợp lệ");
        }
        Set<String> subscribed = subscribedTopics(msisdn, state);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] topic : TOPICS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("CODE", topic[0]);
            item.put("TOPIC_NAME", topic[1]);
            item.put("SUBSCRIBED", subscribed.contains(topic[0]) ? "1" : "0");
            list.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error_code", "0");
        out.put("result", list);
        return json(out);
    }

    @SuppressWarnings("unchecked")
    private static Set<String> subscribedTopics(String msisdn, State state) {
        return (Set<String>) state.values.computeIfAbsent("host.topics." + msisdn, k -> {
            Set<String> all = new LinkedHashSet<>();
            for (String[] topic : TOPICS) {
                all.add(topic[0]);
            }
            return all;
        });
    }

    /** A field of the JSON body (the app's Gson models), or a form/query parameter. */
    private static String field(StandInServer.Request req, String name) {
        String body = req.body().trim();
        if (body.startsWith("{")) {
            JsonObject object = JsonParser.parseString(body).getAsJsonObject();
            JsonElement value = object.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
        return req.param(name);
    }

    private static boolean validMsisdn(String msisdn) {
        return msisdn != null && msisdn.matches("84\\d{9,10}");
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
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
