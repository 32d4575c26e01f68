/*
 * Registers routes on the StandInServer that answer an identity provider's login pages, its OAuth2
 * endpoints, a login over the mobile network and an account API, keeping all server state in maps
 * stored under "identity.*" keys of the shared State. The password, phone OTP, network ticket,
 * biometric and registration-key logins each end in loggedIn, which stores a one-time code;
 * /oauth2/token trades that code once for the tokens made by issue. bearer then looks up those
 * tokens and checks their exp before userinfo, refresh or any account-API call proceeds. For the
 * network login, a transaction must be fetched before its ticket, and the ticket before the post
 * to /commonauth. Accounts are created on the first accounts call, so each new State starts with
 * the two seeded ones.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the identity-account SDK's OAuth pages and API (the identity server id.digilife...,
 * its OAuth base auth.example, the account API registry.example, the mobile-network login idadmin/admin.example
 * and the registration site reg.digilife...), answered from the stand-in server's state under "identity.*":
 * accounts with their passwords and attributes, the login codes it gave in a redirect (a code is traded once), the
 * tokens it issued (an ID token is a JWT whose exp it checks; a token it did not issue, or one past its exp, gets
 * 401), authenticators, captchas and OTPs for a phone change, linked accounts of the services.
 */
final class IdentityRoutes {
    static final String ID_HOST = "id\\.digilife\\.briveren\\.com\\.vn";
    static final String REDIRECT = "https://id.digilife.briveren.com.vn/authenticationendpoint/login-mobile-success.jsp";
    /** Life of an ID token, seconds. */
    static final long TOKEN_LIFE = 3600;

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private IdentityRoutes() {
    }

    /** An account of the identity server. */
    static final class Account {
        String sub;
        String username;
        String password;
        String mobile;
        /** claim -> value */
        final Map<String, String> attributes = new LinkedHashMap<>();
        final List<Map<String, Object>> authenticators = new ArrayList<>();
        /** service code -> [umID, login] */
        final Map<String, String[]> links = new LinkedHashMap<>();
    }

    /** A token the server issued: whose it is and until when (epoch seconds) it is accepted. */
    static final class Token {
        final Account account;
        long expiresAt;

        Token(Account account, long expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    static void register(StandInServer server) {
        // --- the identity server's pages (what the login WebView shows and posts to)
        server.route(ID_HOST, "/oauth2/authorize", (r, s) -> sessionOf(r, s) != null
                ? loggedIn(s, sessionOf(r, s), r.header("cookie")) : html("<form method='post' action='/commonauth'>"
                + "<label for='username'>Tên đăng nhập</label><input id='username' name='username' placeholder='Tên đăng nhập'>"
                + "<label for='password'>Mật khẩu</label><input id='password' name='password' type='password' placeholder='Mật khẩu'>"
                + "<input type='hidden' name='client_id' value='" + r.param("client_id") + "'>"
                + "<button id='btnLoginUsername'>Đăng nhập</button></form>"));
        server.route(ID_HOST, "/commonauth", IdentityRoutes::commonAuth);
        server.route("reg\\.digilife\\.briveren\\.com\\.vn", "/register", IdentityRoutes::registerAccount);
        server.route("reg\\.digilife\\.briveren\\.com\\.vn", "/success", (r, s) -> html("<div>Đăng ký thành công</div>"));

        // --- OAuth2 (auth.example): token, user info, refresh, SSO cookie OTP
        server.route("auth\\.example", "/oauth2/token", IdentityRoutes::token);
        // revocation (RFC 7009): the token is no longer accepted
        server.route("auth\\.example", "/oauth2/revoke", (r, s) -> {
            // Client credentials and token_type_hint are not read here, unlike an RFC 7009 server,
            // which authenticates the client before revoking. Any caller can revoke, and the value
            // is removed from both the ID/access map and the refresh map, whichever kind it is.
            map(s, "identity.tokens").remove(String.valueOf(r.param("token")));
            map(s, "identity.refreshTokens").remove(String.valueOf(r.param("token")));
            return StandInServer.Response.json("{}");
        });
        server.route("auth\\.example", "/oauth2/userinfo", (r, s) -> {
            Account account = bearer(r, s);
            return account == null ? unauthorized() : StandInServer.Response.json(GSON.toJson(userInfo(account)));
        });
        server.route("auth\\.example", "/oauth2/refreshtoken", (r, s) -> {
            Account account = bearer(r, s);
            if (account == null) {
                return json("status", "401", "message", "Phiên đăng nhập đã hết hạn");
            }
            Map<String, String> issued = issue(s, account);
            return json("status", "SUCCESS", "message", "", "token", issued.get("id_token"),
                    "refreshToken", issued.get("refresh_token"));
        });
        server.route("auth\\.example", "/api/oauth2/cookie/send", IdentityRoutes::cookieSend);
        server.route("auth\\.example", "/api/oauth2/cookie/get", IdentityRoutes::cookieGet);

        // --- login over the mobile network: a transaction for the subscriber of the connection, then its ticket.
        // The subscriber is the one whose mobile data line the run uses (host.mobileLine, as the network identifies
        // it; the host's own 3G login reads the same), as 84xxxxxxxxx
        server.route("idadmin\\.vnpt\\.vn|admin\\.example", "/api/login3g/transaction", (r, s) -> {
            Object line = s.values.get("host.mobileLine");
            Account account = null;
            for (Account a : accounts(s).values()) {
                if (line != null && line.toString().replaceFirst("^84", "0").equals(a.mobile)) {
                    account = a;
                }
            }
            if (account == null) {
                return json("status", "FAIL", "message", "Không nhận diện được thuê bao qua mạng 3G/4G", "transactionId", null);
            }
            String transaction = random();
            map(s, "identity.transactions").put(transaction, account);
            return json("status", "SUCCESS", "message", "", "transactionId", transaction);
        });
        server.route("idadmin\\.vnpt\\.vn|admin\\.example", "/api/login3g/ticket", (r, s) -> {
            Object account = map(s, "identity.transactions").remove(String.valueOf(r.param("transactionId")));
            if (account == null) {
                return json("status", "FAIL", "message", "Giao dịch không hợp lệ", "ticket", null);
            }
            String ticket = random();
            map(s, "identity.tickets").put(ticket, account);
            return json("status", "SUCCESS", "message", "", "ticket", ticket);
        });

        // --- account API (registry.example), every call with the session's ID token
        server.route("registry\\.example", "/api/.*", IdentityRoutes::api);
    }

    // ------------------------------------------------------------------ pages

    /**
     * The login form's post: username + password, a phone (acr_values=OTP: first sends the OTP, then checks it), a
     * mobile-network ticket (login5G), a biometric login (FingerPrintAuthenticator with the stored user/password)
     * or a registration key. A good one redirects to the mobile redirect with a fresh code; a bad one back to the
     * login page with authFailure.
     */
    private static StandInServer.Response commonAuth(StandInServer.Request r, State s) {
        Account account = null;
        if (r.param("ticket") != null) {
            account = (Account) map(s, "identity.tickets").remove(r.param("ticket"));
        } else if (r.param("keyLogin") != null) {
            account = (Account) map(s, "identity.registerKeys").remove(r.param("keyLogin"));
        } else if (r.param("phone") != null) {
            Account byPhone = null;
            for (Account a : accounts(s).values()) {
                if (a.mobile.equals(r.param("phone"))) {
                    byPhone = a;
                }
            }
            if (byPhone == null) {
                return redirect("https://id.digilife.briveren.com.vn/authenticationendpoint/login.do?authFailure=true&errorCode=phone");
            }
            if (r.param("otp") == null) {
                s.sendOtp("identity:" + byPhone.mobile);
                return html("<div id='otp-sent'>OTP sent to " + byPhone.mobile + "</div>");
            }
            account = s.acceptOtp("identity:" + byPhone.mobile, r.param("otp")) ? byPhone : null;
        } else if ("FingerPrintAuthenticator".equals(r.param("authenticator"))) {
            // the SDK hands the page the user (its sub) and password it stored when biometric login was turned on
            for (Account a : accounts(s).values()) {
                if (a.sub.equals(r.param("username")) && a.password.equals(r.param("password"))
                        && a.authenticators.stream().anyMatch(item -> "TouchId".equals(item.get("type")))) {
                    account = a;
                }
            }
        } else {
            Account a = accounts(s).get(String.valueOf(r.param("username")));
            if (a != null && a.password.equals(r.param("password"))) {
                account = a;
            }
        }
        if (account == null) {
            return redirect("https://id.digilife.briveren.com.vn/authenticationendpoint/login.do?authFailure=true");
        }
        return loggedIn(s, account, "commonAuthId=" + s.openSession("identity:" + account.username));
    }

    /**
     * Redirects a signed-in browser to the mobile redirect with a fresh login code; the page carries the session
     * cookie the browser keeps for the identity server (the Set-Cookie of a real answer).
     */
    private static StandInServer.Response loggedIn(State s, Account account, String cookie) {
        String code = random();
        map(s, "identity.codes").put(code, account);
        String route = "node" + (1 + RANDOM.nextInt(3));
        return html("<meta name='set-cookie' content='" + cookie + "'>"
                + "<meta http-equiv='refresh' content='0;url=" + REDIRECT + "?code=" + code + "." + route
                + "&session_state=" + random() + "'>");
    }

    /** The account of the browser's identity-server session (its commonAuthId cookie), or null. */
    private static Account sessionOf(StandInServer.Request r, State s) {
        String cookie = r.header("cookie");
        java.util.regex.Matcher m = cookie == null ? null : java.util.regex.Pattern.compile("commonAuthId=([0-9a-f]+)").matcher(cookie);
        String user = m != null && m.find() ? s.subscriberOf(m.group(1)) : null;
        return user == null ? null : accounts(s).get(user.substring("identity:".length()));
    }

    /** The registration site's form: a new account; its success page gives the key the SDK logs in with. */
    private static StandInServer.Response registerAccount(StandInServer.Request r, State s) {
        if (!"POST".equals(r.method) && r.param("keyLogin") != null) {
            return redirect("https://reg.digilife.briveren.com.vn/success");
        }
        if (!"POST".equals(r.method)) {
            return html("<form method='post'><input name='username'><input name='password'><input name='phone'></form>");
        }
        String username = r.param("username");
        if (isEmpty(username) || isEmpty(r.param("password")) || isEmpty(r.param("phone"))) {
            return html("<div class='error'>Vui lòng nhập đủ thông tin</div>");
        }
        if (accounts(s).containsKey(username)) {
            return html("<div class='error'>Tên đăng nhập đã tồn tại</div>");
        }
        Account account = newAccount(s, username, r.param("password"), r.param("phone"), username);
        String key = random();
        map(s, "identity.registerKeys").put(key, account);
        return redirect("https://reg.digilife.briveren.com.vn/register?username=" + username + "&keyLogin=" + key);
    }

    // ------------------------------------------------------------------ OAuth2

    private static StandInServer.Response token(StandInServer.Request r, State s) {
        String clientInfo = r.param("client_id") + ":" + r.param("client_secret");
        if (isEmpty(r.param("client_id")) || isEmpty(r.param("client_secret"))) {
            return StandInServer.Response.status(401, "{\"error\":\"invalid_client\"}");
        }
        Account account = null;
        if ("authorization_code".equals(r.param("grant_type")) && REDIRECT.equals(r.param("redirect_uri"))) {
            account = (Account) map(s, "identity.codes").remove(String.valueOf(r.param("code")));
        } else if ("refresh_token".equals(r.param("grant_type"))) {
            account = (Account) map(s, "identity.refreshTokens").remove(String.valueOf(r.param("refresh_token")));
        }
        if (account == null) {
            return new StandInServer.Response(400, "application/json", "{\"error\":\"invalid_grant\"}".getBytes(StandardCharsets.UTF_8));
        }
        map(s, "identity.clients").put(account.sub, clientInfo);
        return StandInServer.Response.json(GSON.toJson(issue(s, account)));
    }

    /** Issues an SSO cookie OTP for the signed-in session: its cookies and its login code (used up) must be of one account. */
    private static StandInServer.Response cookieSend(StandInServer.Request r, State s) {
        Account account = (Account) map(s, "identity.codes").remove(String.valueOf(r.param("code")));
        String cookie = r.header("cookie");
        if (account == null || sessionOf(r, s) != account) {
            return json("status", "FAIL", "message", "Phiên đăng nhập không hợp lệ", "otp", null, "route", null);
        }
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        map(s, "identity.cookieOtps").put(otp, cookie);
        return json("status", "SUCCESS", "message", "", "otp", otp, "route", "node1");
    }

    /** Trades a cookie OTP (with the client's id and secret) for the session cookies it was issued for; once. */
    private static StandInServer.Response cookieGet(StandInServer.Request r, State s) {
        JsonObject body = JsonParser.parseString(r.body()).getAsJsonObject();
        String otp = text(body, "otp");
        if (isEmpty(text(body, "clientId")) || isEmpty(text(body, "secret"))) {
            return json("status", "FAIL", "message", "Thiếu thông tin ứng dụng", "cookies", null);
        }
        Object cookies = map(s, "identity.cookieOtps").remove(String.valueOf(otp));
        if (cookies == null) {
            return json("status", "FAIL", "message", "Mã OTP không đúng hoặc đã hết hạn", "cookies", null);
        }
        return json("status", "SUCCESS", "message", "", "cookies", cookies);
    }

    // ------------------------------------------------------------------ account API

    private static StandInServer.Response api(StandInServer.Request r, State s) {
        Account a = bearer(r, s);
        if (a == null) {
            return unauthorized();
        }
        String path = r.path.substring("/api/".length());
        String m = r.method;
        if (path.equals("user/attributes") && m.equals("GET")) {
            JsonObject out = status("SUCCESS", "");
            out.add("attributes", attributes(a.attributes));
            return StandInServer.Response.json(out.toString());
        }
        if (path.equals("user/attributes") && m.equals("PUT")) {
            JsonArray list = JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonArray("attributes");
            for (JsonElement e : list) {
                String claim = text(e.getAsJsonObject(), "claim");
                String value = text(e.getAsJsonObject(), "value");
                if ("cn".equals(claim) && isEmpty(value)) {
                    return respond("FAIL", "Họ tên không được để trống");
                }
                if (claim != null && a.attributes.containsKey(claim)) {
                    a.attributes.put(claim, value == null ? "" : value);
                }
            }
            return respond("SUCCESS", "Cập nhật thông tin thành công");
        }
        if (path.equals("provinces/states")) {
            return StandInServer.Response.json(provinces(1, 0).toString());
        }
        if (path.equals("provinces")) {
            return StandInServer.Response.json(provinces(Integer.parseInt(r.param("type")), Integer.parseInt(r.param("parentId"))).toString());
        }
        if (path.equals("user/authenticators") && m.equals("GET")) {
            JsonObject out = status("SUCCESS", "");
            out.add("authenticator", GSON.toJsonTree(a.authenticators));
            return StandInServer.Response.json(out.toString());
        }
        if (path.matches("user/authenticators/\\d+/default")) {
            Map<String, Object> found = authenticator(a, Integer.parseInt(path.split("/")[2]));
            if (found == null) {
                return respond("FAIL", "Không tìm thấy phương thức xác thực");
            }
            for (Map<String, Object> item : a.authenticators) {
                if (item.get("type").equals(found.get("type"))) {
                    item.put("status", item == found ? "Mặc định" : "");
                }
            }
            return respond("SUCCESS", "Đã đặt làm mặc định");
        }
        if (path.matches("user/authenticators/\\d+") && m.equals("DELETE")) {
            Map<String, Object> found = authenticator(a, Integer.parseInt(path.split("/")[2]));
            return found != null && a.authenticators.remove(found) ? respond("SUCCESS", "Xóa thành công")
                    : respond("FAIL", "Không tìm thấy phương thức xác thực");
        }
        if (path.startsWith("user/authenticators/group/")) {
            String type = path.substring("user/authenticators/group/".length());
            return a.authenticators.removeIf(item -> type.equals(item.get("type"))) ? respond("SUCCESS", "Xóa thành công")
                    : respond("FAIL", "Không có phương thức xác thực loại " + type);
        }
        if (path.equals("user/authenticators/biometric")) {
            if (!a.password.equals(r.param("password"))) {
                return respond("FAIL", "Mật khẩu không đúng");
            }
            a.authenticators.removeIf(item -> "TouchId".equals(item.get("type")));
            addAuthenticator(a, "TouchId", "Xác thực bằng vân tay", null, "");
            return respond("SUCCESS", "Đăng ký đăng nhập bằng vân tay thành công");
        }
        if (path.equals("user/password")) {
            JsonObject body = JsonParser.parseString(r.body()).getAsJsonObject();
            String newPassword = text(body, "newPassword");
            if (!a.password.equals(text(body, "oldPassword"))) {
                return respond("FAIL", "Mật khẩu cũ không đúng");
            }
            if (newPassword == null || newPassword.length() < 8) {
                return respond("FAIL", "Mật khẩu mới phải có ít nhất 8 ký tự");
            }
            a.password = newPassword;
            return respond("SUCCESS", "Đổi mật khẩu thành công");
        }
        if (path.equals("user/username")) {
            String username = r.param("username");
            if (!a.password.equals(r.param("password"))) {
                return respond("FAIL", "Mật khẩu không đúng");
            }
            if (isEmpty(username) || accounts(s).containsKey(username)) {
                return respond("FAIL", "Tên đăng nhập đã tồn tại hoặc không hợp lệ");
            }
            accounts(s).remove(a.username);
            a.username = username;
            accounts(s).put(username, a);
            return respond("SUCCESS", "Đổi tên đăng nhập thành công");
        }
        if (path.equals("user/phone/captcha")) {
            String captcha = Integer.toString(10000 + RANDOM.nextInt(90000));
            map(s, "identity.captchas").put(a.sub, captcha);
            // the captcha's text, as the Base64 image the screen decodes and shows
            return respond("SUCCESS", Base64.getEncoder().encodeToString(captchaImage(captcha)));
        }
        if (path.equals("user/phone/otp")) {
            Object captcha = map(s, "identity.captchas").remove(a.sub);
            if (captcha == null || !captcha.equals(r.param("captcha"))) {
                return respond("FAIL", "Mã captcha không đúng");
            }
            if (isEmpty(r.param("phone")) || !r.param("phone").matches("0\\d{9}")) {
                return respond("FAIL", "Số điện thoại không hợp lệ");
            }
            s.sendOtp("identity-phone:" + r.param("phone"));
            return respond("SUCCESS", "Mã OTP đã được gửi tới " + r.param("phone"));
        }
        if (path.equals("user/phone")) {
            JsonObject body = JsonParser.parseString(r.body()).getAsJsonObject();
            String phone = text(body, "phone");
            if (!s.acceptOtp("identity-phone:" + phone, text(body, "otp"))) {
                return respond("FAIL", "Mã OTP không đúng");
            }
            a.mobile = phone;
            a.attributes.put("mobile", phone);
            return respond("SUCCESS", "Đổi số điện thoại thành công");
        }
        if (path.equals("account-link") && m.equals("GET")) {
            JsonObject out = status("SUCCESS", "");
            JsonArray data = new JsonArray();
            for (Map.Entry<String, String[]> link : a.links.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("umID", Integer.parseInt(link.getValue()[0]));
                item.addProperty("username", link.getValue()[1]);
                item.addProperty("serviceCode", link.getKey());
                item.addProperty("serviceName", SERVICES.get(link.getKey()));
                item.addProperty("icon", "https://static.example/icons/" + link.getKey() + ".png");
                data.add(item);
            }
            out.add("data", data);
            return StandInServer.Response.json(out.toString());
        }
        if (path.equals("account-link/services")) {
            JsonObject out = status("SUCCESS", "");
            JsonArray services = new JsonArray();
            for (Map.Entry<String, String> service : SERVICES.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("code", service.getKey());
                item.addProperty("name", service.getValue());
                item.addProperty("icon", "https://media.example/services/" + service.getKey() + ".png");
                services.add(item);
            }
            out.add("services", services);
            return StandInServer.Response.json(out.toString());
        }
        if (path.equals("account-link") && m.equals("POST") || path.equals("account-link/replace")) {
            JsonObject body = JsonParser.parseString(r.body()).getAsJsonObject();
            String key = text(body, "key");
            String login = text(body, "login");
            Map<String, String> serviceAccounts = SERVICE_ACCOUNTS.get(key);
            if (serviceAccounts == null || login == null || !String.valueOf(serviceAccounts.get(login)).equals(text(body, "password"))) {
                return respond("FAIL", "Tài khoản hoặc mật khẩu dịch vụ không đúng");
            }
            if (a.links.containsKey(key) && path.equals("account-link")) {
                return respond("206", "Dịch vụ " + SERVICES.get(key) + " đã liên kết với tài khoản "
                        + a.links.get(key)[1] + ". Bạn có muốn thay thế bằng tài khoản " + login + "?");
            }
            // the SDK reads umID as an int
            a.links.put(key, new String[]{String.valueOf(s.values.merge("identity.lastLinkId", 1, (x, y) -> (Integer) x + (Integer) y)), login});
            JsonObject out = status("SUCCESS", "Liên kết tài khoản thành công");
            out.addProperty("level", 2);
            out.addProperty("profile", key + ":" + login);
            // a service account that keeps a profile offers its values to copy into the identity (the update screen)
            if (SERVICE_PROFILES.containsKey(key + ":" + login)) {
                out.add("attrs", attributes(SERVICE_PROFILES.get(key + ":" + login)));
            }
            return StandInServer.Response.json(out.toString());
        }
        if (path.equals("account-link") && m.equals("PUT")) {
            JsonObject body = JsonParser.parseString(r.body()).getAsJsonObject();
            int copied = 0;
            for (JsonElement e : body.getAsJsonArray("attrs")) {
                JsonObject attr = e.getAsJsonObject();
                if (attr.has("selected") && attr.get("selected").getAsBoolean() && a.attributes.containsKey(text(attr, "claim"))) {
                    a.attributes.put(text(attr, "claim"), text(attr, "value"));
                    copied++;
                }
            }
            return copied == 0 ? respond("FAIL", "Chưa chọn thông tin cần cập nhật") : respond("SUCCESS", "Cập nhật thông tin thành công");
        }
        if (path.startsWith("account-link/") && m.equals("DELETE")) {
            String id = path.substring("account-link/".length());
            Iterator<String[]> links = a.links.values().iterator();
            while (links.hasNext()) {
                if (links.next()[0].equals(id)) {
                    links.remove();
                    return respond("SUCCESS", "Hủy liên kết thành công");
                }
            }
            return respond("FAIL", "Không tìm thấy liên kết");
        }
        return StandInServer.Response.status(404, "no stand-in for " + r.path);
    }

    // ------------------------------------------------------------------ state

    static final Map<String, String> SERVICES = new LinkedHashMap<>();
    static final Map<String, Map<String, String>> SERVICE_ACCOUNTS = new LinkedHashMap<>();
    /** "service:login" -> the profile (claim -> value) the service keeps for that account */
    static final Map<String, Map<String, String>> SERVICE_PROFILES = new LinkedHashMap<>();

    static {
        SERVICES.put("mytv", "MyTV");
        SERVICES.put("vnptpay", "VNPT Pay");
        SERVICE_ACCOUNTS.put("mytv", Map.of("mytv01", "tv123456", "mytv02", "tv654321"));
        SERVICE_ACCOUNTS.put("vnptpay", Map.of("0912345678", "pay123456"));
        Map<String, String> wallet = new LinkedHashMap<>();
        wallet.put("cn", "Nguyễn Văn A");
        wallet.put("mobile", "0912345678");
        SERVICE_PROFILES.put("vnptpay:0912345678", wallet);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(State s, String key) {
        return (Map<String, Object>) s.values.computeIfAbsent(key, k -> new LinkedHashMap<String, Object>());
    }

    /** Accounts by username; two to start with. */
    @SuppressWarnings("unchecked")
    static Map<String, Account> accounts(State s) {
        Map<String, Account> accounts = (Map<String, Account>) s.values.get("identity.accounts");
        if (accounts == null) {
            accounts = new LinkedHashMap<>();
            s.values.put("identity.accounts", accounts);
            newAccount(s, "nguyenvana", "Matkhau@123", "0912345678", "Nguyễn Văn A");
            newAccount(s, "tranthib", "Matkhau@456", "0987654321", "Trần Thị B");
        }
        return accounts;
    }

    private static Account newAccount(State s, String username, String password, String mobile, String name) {
        Account a = new Account();
        a.sub = "sub-" + username;
        a.username = username;
        a.password = password;
        a.mobile = mobile;
        a.attributes.put("cn", name);
        a.attributes.put("mail", username + "@mail.example");
        a.attributes.put("mobile", mobile);
        a.attributes.put("gender", "1"); // 1 = Nam, as the profile screen reads it
        a.attributes.put("dateOfBirth", "01/01/1990");
        a.attributes.put("birthPlace", "Hà Nội");
        a.attributes.put("homeTown", "Hà Nội");
        a.attributes.put("permanentAddress", "1 Tràng Tiền, Hoàn Kiếm, Hà Nội");
        a.attributes.put("currentAddress", "1 Tràng Tiền, Hoàn Kiếm, Hà Nội");
        // grouped on the screen by name: the phone group and the account/password rows can't be deleted as a group
        addAuthenticator(a, "PASSWORD", "Xác thực bằng mật khẩu", null, "Đổi mật khẩu");
        addAuthenticator(a, "SMS", "Xác thực bằng số điện thoại", mobile, "Mặc định");
        addAuthenticator(a, "SMS", "Xác thực bằng số điện thoại", "0900000001", "");
        addAuthenticator(a, "SOFT_OTP", "Xác thực bằng Smart OTP", null, "");
        addAuthenticator(a, "SOFT_OTP", "Xác thực bằng Smart OTP", null, "");
        accounts(s).put(username, a);
        return a;
    }

    private static void addAuthenticator(Account a, String type, String name, String phone, String status) {
        Map<String, Object> item = new LinkedHashMap<>();
        int id = 1;
        for (Map<String, Object> other : a.authenticators) {
            id = Math.max(id, ((Number) other.get("id")).intValue() + 1);
        }
        item.put("id", id);
        item.put("type", type);
        item.put("name", name);
        item.put("phone", phone);
        item.put("status", status);
        item.put("loA", "2");
        item.put("userId", 1);
        item.put("uid", a.sub);
        a.authenticators.add(item);
    }

    private static Map<String, Object> authenticator(Account a, int id) {
        for (Map<String, Object> item : a.authenticators) {
            if (((Number) item.get("id")).intValue() == id) {
                return item;
            }
        }
        return null;
    }

    /** Issues an access token, an ID token (JWT, exp in TOKEN_LIFE seconds) and a refresh token for the account. */
    static Map<String, String> issue(State s, Account a) {
        long exp = System.currentTimeMillis() / 1000 + TOKEN_LIFE;
        JsonObject claims = userInfo(a);
        claims.addProperty("exp", exp);
        claims.addProperty("iss", "https://id.digilife.briveren.com.vn/oauth2/token");
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The header names RS256, but the third segment is random hex rather than a signature over
        // the header and payload, so a client that verifies the JWT against the issuer's keys
        // rejects it. Only the token's presence in identity.tokens and its exp are checked, by
        // bearer.
        String idToken = b64.encodeToString("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "." + random();
        String accessToken = random();
        String refreshToken = random();
        map(s, "identity.tokens").put(idToken, new Token(a, exp));
        map(s, "identity.tokens").put(accessToken, new Token(a, exp));
        map(s, "identity.refreshTokens").put(refreshToken, a);
        Map<String, String> out = new LinkedHashMap<>();
        out.put("access_token", accessToken);
        out.put("refresh_token", refreshToken);
        out.put("id_token", idToken);
        out.put("token_type", "Bearer");
        out.put("scope", "openid");
        // Because out is a map of strings, Gson writes expires_in as the JSON string "3600", not
        // the number that RFC 6749 gives in a token response. A client that reads it strictly as a
        // number sees a different type than from a standard server.
        out.put("expires_in", Long.toString(TOKEN_LIFE));
        return out;
    }

    /** The account of the request's bearer token, or null when the token is unknown or past its exp. */
    static Account bearer(StandInServer.Request r, State s) {
        String auth = r.header("authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        Token token = (Token) map(s, "identity.tokens").get(auth.substring(7));
        return token == null || token.expiresAt <= System.currentTimeMillis() / 1000 ? null : token.account;
    }

    private static JsonObject userInfo(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("sub", a.sub);
        o.addProperty("name", a.attributes.get("cn"));
        o.addProperty("mobile", a.mobile);
        o.addProperty("email", a.attributes.get("mail"));
        o.addProperty("gender", a.attributes.get("gender"));
        o.addProperty("birthdate", a.attributes.get("dateOfBirth"));
        o.addProperty("add", a.attributes.get("currentAddress"));
        o.addProperty("TechID", a.sub);
        o.addProperty("userType", "personal");
        return o;
    }

    /** The attributes (claims) of the values given, as the SDK reads them. */
    private static JsonArray attributes(Map<String, String> values) {
        JsonArray list = new JsonArray();
        String[][] labels = {{"cn", "Họ và tên"}, {"mail", "Email"}, {"mobile", "Số điện thoại"}, {"gender", "Giới tính"},
                {"dateOfBirth", "Ngày sinh"}, {"birthPlace", "Nơi sinh"}, {"homeTown", "Quê quán"},
                {"permanentAddress", "Địa chỉ thường trú"}, {"currentAddress", "Địa chỉ hiện tại"}};
        int id = 1;
        for (String[] label : labels) {
            if (!values.containsKey(label[0])) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id++);
            o.addProperty("name", label[0]);
            o.addProperty("claim", label[0]);
            o.addProperty("label", label[1]);
            o.addProperty("value", values.get(label[0]));
            o.addProperty("visible", "true");
            o.addProperty("type", "text");
            o.addProperty("level", 1);
            o.addProperty("loa", 1);
            o.addProperty("src", "user");
            list.add(o);
        }
        return list;
    }

    /** Provinces (type 1), districts (2) under a province, wards (3) under a district; a placeholder first. */
    private static JsonArray provinces(int type, int parentId) {
        String[] kinds = {"", "Tỉnh/Thành phố", "Quận/Huyện", "Phường/Xã"};
        String[][] names = {{}, {"Hà Nội", "Hồ Chí Minh", "Đà Nẵng"}, {"Quận Hoàn Kiếm", "Quận Ba Đình"}, {"Phường Tràng Tiền", "Phường Hàng Bạc"}};
        JsonArray list = new JsonArray();
        JsonObject placeholder = new JsonObject();
        placeholder.addProperty("id", 0);
        placeholder.addProperty("name", "Chọn " + kinds[type]);
        placeholder.addProperty("parentId", parentId);
        placeholder.addProperty("type", type);
        list.add(placeholder);
        for (int i = 0; i < names[type].length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", parentId * 100 + i + 1);
            o.addProperty("name", names[type][i]);
            o.addProperty("parentId", parentId);
            o.addProperty("type", type);
            list.add(o);
        }
        return list;
    }

    /** A small PNG whose pixels spell nothing: its text is the captcha (tEXt chunk), for a reader to check. */
    private static byte[] captchaImage(String text) throws RuntimeException {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(60, 20, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < text.length(); i++) {
                int digit = text.charAt(i) - '0';
                for (int y = 2; y < 18; y++) {
                    for (int x = 0; x <= digit; x++) {
                        image.setRGB(2 + i * 11 + x, y, 0xFFFFFF);
                    }
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    // ------------------------------------------------------------------ answers

    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static StandInServer.Response respond(String status, String message) {
        return StandInServer.Response.json(status(status, message).toString());
    }

    private static StandInServer.Response json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], pairs[i + 1] == null ? null : GSON.toJsonTree(pairs[i + 1]));
        }
        return StandInServer.Response.json(o.toString());
    }

    private static StandInServer.Response unauthorized() {
        return StandInServer.Response.status(401, "{\"error\":\"invalid_token\"}");
    }

    private static StandInServer.Response html(String body) {
        return new StandInServer.Response(200, "text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** A page that sends the browser on to the URL (what the identity server's redirect does). */
    private static StandInServer.Response redirect(String url) {
        return html("<meta http-equiv='refresh' content='0;url=" + url + "'><a id='next' href='" + url + "'>next</a>");
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static String random() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    static String urlEncode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
