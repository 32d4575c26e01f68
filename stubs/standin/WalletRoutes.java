package standin;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in endpoints of the wallet/payment SDK's back end (wallet core: login, session, OTP, user info, balance,
 * history, cash-in), answered from the stand-in server's state under "wallet.*":
 * <ul>
 * <li>"wallet.accounts": phone -> account (a map: password, name, balance (Long), id (Integer), level (Integer),
 * idNumber, email, devices (Set of Device-Info UUIDs that passed the new-device OTP), history (List of maps),
 * banks (List of maps: bankCode, bankName, accountNumber), avatar (the uploaded picture's bytes), prepaidCard (its number)).
 * A test or the register job puts accounts there.</li>
 * <li>"wallet.otpIds": otpId -> phone (or the email an activation OTP went to), for the OTPs sent (the value itself is kept by {@link State#sendOtp}).</li>
 * <li>"wallet.logins": phone -> the sessions its logins opened, oldest first: a later login (on another device) leaves
 * the earlier ones {@link #replaced} (the payment routes answer them with code 900).</li>
 * </ul>
 * A login opens a {@link State#openSession session}; the token the SDK keeps (tokenRefresh, a JWT whose payload
 * holds sub, iat and exp) ends with the session id, and later calls carry it in X-Auth-Token:
 * {@link #sessionAccount} gives its account (null for an unknown or closed session, answered with code 111).
 * Envelope: {errorCode ("00" = success), errorDescription, data, requestId, tokenRefresh}.
 */
final class WalletRoutes {
    static final String ACCOUNTS = "wallet.accounts";
    static final String OTP_IDS = "wallet.otpIds";
    /** Money movements waiting for their OTP: transactionId -> phone, amount, bank. */
    static final String PENDING = "wallet.pending";
    /** The sessions each phone's logins opened, oldest first. */
    static final String LOGINS = "wallet.logins";
    /** Life of a login token, seconds. */
    static final long TOKEN_LIFE = 3600;

    private static final Gson GSON = new Gson();

    private WalletRoutes() {
    }

    static void register(StandInServer server) {
        // --- login: phone check, password (new device -> OTP), OTP for the new device
        server.route(".*/wallet/v3\\.0\\.0/user/checkPhoneNumberForLogin", (r, s) -> {
            String phone = r.param("phoneNumber");
            if (empty(phone)) {
                return envelope("01", "Vui lòng nhập số điện thoại", null, null);
            }
            Map<String, Object> account = account(s, phone);
            if (account == null) {
                return envelope("03", "Số điện thoại chưa đăng ký ví", null, null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", "1");
            data.put("otpId", "");
            data.put("name", account.get("name"));
            data.put("listAccount", walletInfo(phone, account).get("listWalletAccount"));
            return envelope("00", "Thành công", data, null);
        });
        server.route(".*/wallet/v3\\.0\\.0/user/login", (r, s) -> {
            String phone = r.param("phoneNumber");
            Map<String, Object> account = account(s, phone);
            if (account == null || empty(r.param("password")) || !r.param("password").equals(account.get("password"))) {
                return envelope("09", "Mật khẩu không đúng. Vui lòng nhập lại", null, null);
            }
            if (!devices(account).contains(device(r))) {
                return envelope("902", "Bạn đang đăng nhập trên thiết bị mới", otp(s, phone), null);
            }
            return login(s, phone, account);
        });
        server.route(".*/wallet/v3\\.0\\.0/user/validateOtpForChangeDevice_01", (r, s) -> {
            String phone = r.param("phoneNumber");
            Map<String, Object> account = account(s, phone);
            if (account == null || !phone.equals(otpIds(s).get(r.param("otpId")))
                    || !s.acceptOtp(phone, r.param("otpValue"))) {
                return envelope("06", "Mã OTP không chính xác", null, null);
            }
            otpIds(s).remove(r.param("otpId"));
            devices(account).add(device(r));
            return login(s, phone, account);
        });

        // --- register: a new number gets an OTP; the OTP gives a temporary user id; the password opens the wallet
        server.route(".*/wallet/v3\\.0\\.0/user/checkPhoneNumberForRegister", (r, s) -> {
            String phone = r.param("phoneNumber");
            if (empty(phone)) {
                return envelope("01", "Vui lòng nhập số điện thoại", null, null);
            }
            if (account(s, phone) != null) {
                return envelope("02", "Số điện thoại đã đăng ký ví", null, null);
            }
            return envelope("00", "Thành công", otp(s, phone), null);
        });
        server.route(".*/wallet/v2\\.0\\.0/user/validateOtpForRegister", (r, s) -> {
            String phone = r.param("phoneNumber");
            if (empty(phone) || !phone.equals(otpIds(s).get(r.param("otpId"))) || !s.acceptOtp(phone, r.param("otpValue"))) {
                return envelope("06", "Mã OTP không chính xác", null, null);
            }
            String temp = otpIds(s).remove(r.param("otpId")) == null ? null : Long.toString(System.nanoTime(), 36);
            otpIds(s).put("temp:" + temp, phone);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", "1");
            data.put("otpId", r.param("otpId"));
            data.put("wUserTempId", temp);
            return envelope("00", "Thành công", data, null);
        });
        // the ID number a new wallet gives: refused when another wallet already has it
        server.route(".*/wallet/v3\\.0\\.0/user/checkPersonalIdRequest", (r, s) -> {
            if (empty(r.param("idNumber"))) {
                return envelope("01", "Vui lòng nhập số giấy tờ", null, null);
            }
            for (Map<String, Object> other : accounts(s).values()) {
                if (r.param("idNumber").equals(other.get("idNumber"))) {
                    return envelope("50", "Số giấy tờ đã được đăng ký cho ví khác", null, null);
                }
            }
            return envelope("00", "Thành công", null, null);
        });
        // what the operator knows of a number (nothing for the stand-in's numbers)
        server.route(".*/wallet/v[0-9.]+/common/getInfoByPhoneNumber",
                (r, s) -> envelope("49", "Không có dữ liệu", null, null));
        server.route(".*/wallet/v3\\.0\\.0/user/register", (r, s) -> {
            String phone = r.param("phoneNumber");
            if (empty(phone) || !phone.equals(otpIds(s).get("temp:" + r.param("wUserTempId")))) {
                return envelope("07", "Phiên đăng ký không hợp lệ", null, null);
            }
            if (empty(r.param("fullName")) || empty(r.param("password"))) {
                return envelope("01", "Vui lòng nhập đầy đủ thông tin", null, null);
            }
            otpIds(s).remove("temp:" + r.param("wUserTempId"));
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("password", r.param("password"));
            account.put("name", r.param("fullName"));
            account.put("balance", 0L);
            account.put("id", 1000 + accounts(s).size() + 1);
            account.put("level", 1);
            if (!empty(r.param("idNumber"))) {
                account.put("idNumber", r.param("idNumber"));
            }
            devices(account).add(device(r));
            accounts(s).put(phone, account);
            return login(s, phone, account);
        });

        // --- change password within the session: the old one must match
        server.route(".*/wallet/v2\\.0\\.0/user/changePassword", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || account != account(s, r.param("phoneNumber"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            if (empty(r.param("newPassword"))) {
                return envelope("01", "Vui lòng nhập mật khẩu mới", null, null);
            }
            if (!String.valueOf(r.param("oldPassword")).equals(account.get("password"))) {
                return envelope("09", "Mật khẩu không đúng. Vui lòng nhập lại", null, null);
            }
            account.put("password", r.param("newPassword"));
            return envelope("00", "Thành công", null, null);
        });

        // --- the wallet's user info (balance, level): by phone, signed over phoneNumber|requestDate with the WAL key; within
        // the session when the request names one (its token answered as tokenRefresh), else (GetUserInfoHelper) that phone's info
        server.route(".*/wallet/v3\\.0\\.0/user/getUserInfo", (r, s) -> {
            String phone = r.param("phoneNumber");
            if (!WalletServiceRoutes.signed(phone + "|" + r.param("requestDate"), r.param("secureCode"), "hidingutil.getSecretKeyWallet")) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            Map<String, Object> account = empty(r.header("x-auth-token")) ? account(s, phone) : sessionAccount(r, s);
            if (account == null && !empty(r.header("x-auth-token"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            if (account == null || account != account(s, phone)) {
                return envelope("01", "Thông tin không hợp lệ", null, null);
            }
            return envelope("00", "Thành công", walletInfo(phone, account), r.header("x-auth-token")); // the session's token, kept
        });

        // --- the banks the wallet works with (catalog)
        // walletLinkStatus -99: all of them; another status: those the session's wallet holds in that link status (3 linked)
        server.route(".*/wallet/v2\\.0\\.1/bank/getList", (r, s) -> {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errorCode", "00");
            body.put("errorDescription", "Thành công");
            if ("-99".equals(r.param("walletLinkStatus"))) {
                body.put("listBank", BANKS);
            } else {
                Map<String, Object> account = sessionAccount(r, s);
                Set<Object> codes = new LinkedHashSet<>();
                for (Map<String, Object> linked : account == null ? List.<Map<String, Object>>of() : list(account, "banks")) {
                    if (String.valueOf(linked.get("status")).equals(r.param("walletLinkStatus"))) {
                        codes.add(linked.get("code"));
                    }
                }
                List<Map<String, Object>> held = new ArrayList<>();
                for (Map<String, Object> bank : BANKS) {
                    if (codes.contains(bank.get("code"))) {
                        held.add(bank);
                    }
                }
                body.put("listBank", held);
            }
            return StandInServer.Response.json(GSON.toJson(body));
        });

        // --- the bank accounts linked to the session's wallet
        server.route(".*/walletBankAccount/get", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errorCode", account == null ? "111" : "00");
            body.put("errorDescription", account == null ? "Phiên đăng nhập đã hết hạn" : "Thành công");
            if (account != null) {
                body.put("listWalletBankAccount", list(account, "banks"));
            }
            return StandInServer.Response.json(GSON.toJson(body));
        });

        // --- fees and limits of cash-in/out and transfers, per bank (164: transfer to a bank, 165: other banks)
        server.route(".*/wallet/v3\\.0\\.0/bank/getFeeLimit", (r, s) -> {
            if (empty(r.param("requestDate")) || empty(r.param("secureCode"))) {
                return envelope("01", "Thông tin không hợp lệ", null, null);
            }
            List<Map<String, Object>> fees = new ArrayList<>();
            for (Map<String, Object> bank : BANKS) {
                fees.add(fee(((Number) bank.get("id")).longValue()));
            }
            fees.add(fee(164));
            for (int level : LEVELS) {
                fees.add(levelFee(165, level));
            }
            return envelope("00", "Thành công", fees, null);
        });
        // --- the wallets' limits, one entry per wallet level
        server.route(".*/wallet/v3\\.0\\.0/transaction/getTransactionLimitRequest_v10", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            List<Map<String, Object>> limits = new ArrayList<>();
            for (int level : LEVELS) {
                limits.add(levelFee(0, level));
            }
            return envelope("00", "Thành công", Map.of("listTransactionLimit", limits), null);
        });

        // --- promotions (the campaigns, "voucherConfigDetail") and the vouchers of a wallet ("myVoucherDetail": the
        // account's "vouchers", those whose status is one of the asked ones)
        server.route(".*/appgw/v1\\.0\\.0/voucher/getVoucherByStatus", (r, s) -> {
            com.google.gson.JsonObject in = json(r);
            Map<String, Object> account = sessionAccount(r, s);
            String accountId = in.has("accountId") ? in.get("accountId").getAsString() : "";
            if (account == null || !accountId.equals(String.valueOf(account.get("id")))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            List<String> statuses = List.of((in.has("status") ? in.get("status").getAsString() : "").split(","));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> voucher : list(account, "vouchers")) {
                if (statuses.contains(String.valueOf(voucher.get("status")))) {
                    mine.add(voucher);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("voucherConfigDetail", PROMOTIONS);
            data.put("myVoucherDetail", mine);
            return envelope("00", "Thành công", data, null);
        });

        // --- a promotion code (or a referrer's phone number) entered for a campaign: the right one gives the wallet the
        // campaign's voucher, once
        server.route(".*/appgw/v1\\.0\\.0/voucher/addReference", (r, s) -> {
            com.google.gson.JsonObject in = json(r);
            Map<String, Object> account = sessionAccount(r, s);
            String phone = in.has("phoneNumber") ? in.get("phoneNumber").getAsString() : "";
            if (account == null || account != account(s, phone)) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            String code = in.has("referencePhoneNumber") ? in.get("referencePhoneNumber").getAsString().trim() : "";
            String configId = in.has("voucherConfigId") ? in.get("voucherConfigId").getAsString() : "";
            if (empty(code)) {
                return envelope("01", "Vui lòng nhập mã giới thiệu/ khuyến mại", null, null);
            }
            Map<String, Object> promotion = null;
            for (Map<String, Object> p : PROMOTIONS) {
                if (String.valueOf(p.get("id")).equals(configId)) {
                    promotion = p;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if (promotion == null || !(code.equalsIgnoreCase((String) promotion.get("promotionCode"))
                    || (account(s, code) != null && account(s, code) != account))) {
                data.put("errorCode", "FAIL");
                data.put("title", "Mã không hợp lệ");
                data.put("content", "Mã bạn nhập không đúng với chương trình khuyến mại.");
                return envelope("00", "Thành công", data, null);
            }
            for (Map<String, Object> mine : list(account, "vouchers")) {
                if (configId.equals(String.valueOf(mine.get("voucherConfigId")))) {
                    data.put("errorCode", "FAIL");
                    data.put("title", "Bạn đã nhận ưu đãi");
                    data.put("content", "Mỗi ví chỉ nhận ưu đãi của chương trình một lần.");
                    return envelope("00", "Thành công", data, null);
                }
            }
            Map<String, Object> voucher = new LinkedHashMap<>();
            voucher.put("id", 9000 + list(account, "vouchers").size());
            voucher.put("voucherCode", code.toUpperCase());
            voucher.put("voucherConfigId", configId);
            voucher.put("title", promotion.get("title"));
            voucher.put("serviceCode", promotion.get("serviceCode"));
            voucher.put("status", "ACTIVE");
            voucher.put("expiredDate", promotion.get("expiredDate"));
            list(account, "vouchers").add(voucher);
            data.put("errorCode", "SUCCESS");
            data.put("title", "Nhận ưu đãi thành công");
            data.put("content", "Bạn đã nhận ưu đãi: " + promotion.get("title"));
            data.put("buttonTitle", "Xem quà tặng");
            data.put("stepCode", "QUATANG");
            return envelope("00", "Thành công", data, null);
        });

        // --- cash-in from a linked bank: the request sends an OTP and is kept pending ("wallet.pending"); the OTP the
        // server sent completes it (the amount goes to the balance and the history), through otp/checkOtpForCashIn or, for
        // the banks that take it in the cash-in itself, a second cashIn carrying otpValue and the first one's id
        server.route(".*/wallet/v2\\.0\\.1/transaction/cashIn", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            if (!empty(r.param("otpValue"))) { // the banks that confirm the OTP in a second cashIn, naming the first one
                return cashInConfirmed(r, s, account, r.param("referenceTransactionIdToPartner"));
            }
            Map<String, Object> bank = linkedBank(account, r.param("bankAccountId"));
            long amount = amount(r.param("amount"));
            if (bank == null || amount <= 0) {
                return envelope("09", "Giao dịch không thành công", null, null);
            }
            String phone = s.subscriberOf(session(r));
            s.sendOtp(phone);
            String id = Long.toString(System.nanoTime());
            Map<String, Object> pending = new LinkedHashMap<>();
            pending.put("phone", phone);
            pending.put("amount", amount);
            pending.put("bank", bank.get("code"));
            pending.put("bankId", bank.get("bankId"));
            pending(s).put(id, pending);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errorCode", "00");
            body.put("errorDescription", "Mã OTP đã được gửi đến số điện thoại của bạn");
            body.put("transactionId", id);
            body.put("transactionIdToPartner", id);
            body.put("partnerTransactionId", id);
            body.put("nextStep", "OTP");
            body.put("authMethod", "OTP");
            body.put("amount", String.valueOf(amount));
            body.put("currenCy", "VND");
            body.put("cusCode", phone);
            return StandInServer.Response.json(GSON.toJson(body));
        });
        server.route(".*/wallet/v2\\.0\\.1/otp/checkOtpForCashIn", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            return cashInConfirmed(r, s, account, r.param("transactionId"));
        });

        // --- transfer to another wallet: without otpId the server checks it and sends the sender an OTP; with the OTP
        // it sent, the money moves (both histories record it)
        server.route(".*/wallet/v2\\.0\\.0/transaction/transfer", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !String.valueOf(account.get("id")).equals(r.param("sendWalletId"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            String phone = s.subscriberOf(session(r));
            Map<String, Object> receiver = account(s, r.param("receiveMsisdn"));
            long amount = amount(r.param("transferAmount"));
            if (receiver == null || receiver == account || amount <= 0) {
                return envelope("09", "Giao dịch không thành công", null, null);
            }
            if (amount > balance(account)) {
                return envelope("06", "Số dư tài khoản của bạn không đủ", null, null);
            }
            if (empty(r.param("otpId"))) {
                return envelope("00", "Thành công", otp(s, phone), null);
            }
            if (!phone.equals(otpIds(s).get(r.param("otpId"))) || !s.acceptOtp(phone, r.param("otpValue"))) {
                return envelope("05", "Mã xác thực OTP không chính xác", null, null);
            }
            otpIds(s).remove(r.param("otpId"));
            account.put("balance", balance(account) - amount);
            receiver.put("balance", balance(receiver) + amount);
            Object[] parties = {"sendWalletUser", phone, "receiveWalletUser", r.param("receiveMsisdn"),
                    "sentName", account.get("name"), "receiveName", receiver.get("name")};
            Map<String, Object> sent = record(account, "TRANSFER", -amount, 0, "Chuyển tiền cho " + r.param("receiveMsisdn"), parties);
            record(receiver, "TRANSFER", amount, 0, "Nhận tiền từ " + phone, parties);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("transferId", sent.get("transactionId"));
            data.put("availableBalance", String.valueOf(balance(account)));
            return envelope("00", "Thành công", data, null);
        });

        // --- transaction history of the session's wallet, between fromTime and toTime (yyyyMMddHHmmss)
        server.route(".*/wallet/v3\\.0\\.0/transaction/getHistory", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            String from = r.param("fromTime");
            String to = r.param("toTime");
            if (empty(from) || empty(to)) {
                return envelope("01", "Thời gian không hợp lệ", null, null);
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> item : list(account, "history")) {
                String at = sortable((String) item.get("createDate"));
                if (at.compareTo(from) >= 0 && at.compareTo(to) <= 0) {
                    found.add(0, item);
                }
            }
            if (found.isEmpty()) {
                return envelope("49", "Không có giao dịch", null, null);
            }
            return envelope("00", "Thành công", Map.of("listTransaction", found), null);
        });

        // --- bank linking (walletBank): the banks that can be linked with the fields each asks for; a bank account added
        // to the wallet (status 1), linked with the OTP the server sent (status 3), unlinked (gone from the wallet's list)
        server.route(".*/wallet/v2\\.0\\.0/bank/getListBankMapping", (r, s) -> {
            if (empty(r.param("requestId")) || empty(r.param("requestDate"))) {
                return envelope("01", "Thông tin không hợp lệ", null, null);
            }
            List<Map<String, Object>> mapping = new ArrayList<>();
            for (Map<String, Object> bank : BANKS) {
                Map<String, Object> linkable = new LinkedHashMap<>(bank);
                linkable.put("linkType", 0);
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("id", bank.get("id"));
                config.put("bankId", bank.get("id"));
                config.put("configId", 2);
                config.put("status", 1);
                config.put("data", "[{\"name\":\"accountNumber\",\"label\":\"Số tài khoản\",\"hint\":\"Số tài khoản\",\"format\":\"\",\"type\":\"text\"},"
                        + "{\"name\":\"accountName\",\"label\":\"Tên chủ tài khoản\",\"hint\":\"Tên chủ tài khoản\",\"format\":\"\",\"type\":\"text\"}]");
                mapping.add(Map.of("bank", linkable, "listBankMappingConfig", List.of(config)));
            }
            return envelope("00", "Thành công", Map.of("listBankMapping", mapping), null);
        });
        server.route(".*/walletBankAccount/add", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !String.valueOf(account.get("id")).equals(r.param("walletId"))) {
                return flat("111", "Phiên đăng nhập đã hết hạn", null);
            }
            Map<String, Object> known = null;
            for (Map<String, Object> b : BANKS) {
                if (String.valueOf(b.get("id")).equals(r.param("bankId"))) {
                    known = b;
                }
            }
            if (known == null || empty(r.param("cardNumber")) || empty(r.param("ownerName"))) {
                return flat("09", "Giao dịch không thành công", null);
            }
            Map<String, Object> bank = new LinkedHashMap<>();
            bank.put("id", 600 + list(account, "banks").size() + list(account, "history").size());
            bank.put("bankId", known.get("id"));
            bank.put("code", known.get("code"));
            bank.put("name", known.get("code"));
            bank.put("cardNumber", r.param("cardNumber"));
            bank.put("accountName", r.param("ownerName"));
            bank.put("ownerName", r.param("ownerName"));
            bank.put("accountType", amount(r.param("accountType")));
            bank.put("walletId", account.get("id"));
            bank.put("status", 1);
            list(account, "banks").add(bank);
            return flat("00", "Thành công", null);
        });
        // the wallet's bank account saved again with the form's values, as the link of a bank retried after a refused OTP
        // does (SHB's "Thực hiện lại": the account saved the first time is found and updated, then linked anew)
        server.route(".*/walletBankAccount/update", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !String.valueOf(account.get("id")).equals(r.param("walletId"))) {
                return flat("111", "Phiên đăng nhập đã hết hạn", null);
            }
            Map<String, Object> bank = linkedBank(account, r.param("id"));
            if (bank == null || !String.valueOf(bank.get("bankId")).equals(r.param("bankId")) || empty(r.param("cardNumber"))
                    || empty(r.param("ownerName"))) {
                return flat("09", "Giao dịch không thành công", null);
            }
            bank.put("cardNumber", r.param("cardNumber"));
            bank.put("accountName", r.param("ownerName"));
            bank.put("ownerName", r.param("ownerName"));
            bank.put("accountType", amount(r.param("accountType")));
            return flat("00", "Thành công", null);
        });
        server.route(".*/bank/linkAccount", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null) {
                return flat("111", "Phiên đăng nhập đã hết hạn", null);
            }
            Map<String, Object> bank = linkedBank(account, r.param("walletBankAccountId"));
            if (bank == null || !String.valueOf(account.get("idNumber")).equals(r.param("idNumber"))) {
                return flat("09", "Giao dịch không thành công", null);
            }
            String phone = s.subscriberOf(session(r));
            s.sendOtp(phone);
            Map<String, Object> more = new LinkedHashMap<>();
            more.put("nextStep", "CHECK_OTP");
            more.put("transactionIdToPartner", Long.toString(System.nanoTime()));
            return flat("00", "Mã OTP đã được gửi đến số điện thoại của bạn", more);
        });
        server.route(".*/bank/checkOtpForLink", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null) {
                return flat("111", "Phiên đăng nhập đã hết hạn", null);
            }
            Map<String, Object> bank = linkedBank(account, r.param("walletBankAccountId"));
            if (bank == null) {
                return flat("09", "Giao dịch không thành công", null);
            }
            if (!s.acceptOtp(s.subscriberOf(session(r)), r.param("otpValue"))) {
                return flat("05", "Mã xác thực OTP không chính xác", null);
            }
            bank.put("status", 3);
            return flat("00", "Thành công", null);
        });
        server.route(".*/bank/unlinkAccount", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null) {
                return flat("111", "Phiên đăng nhập đã hết hạn", null);
            }
            Map<String, Object> bank = linkedBank(account, r.param("walletBankAccountId"));
            if (bank == null) {
                return flat("09", "Giao dịch không thành công", null);
            }
            list(account, "banks").remove(bank);
            return flat("00", "Thành công", null);
        });

        // --- cash-out to a linked bank: the fee asked first (1%, at least the bank's minimum); the first cashOut sends an
        // OTP, otp/validate with the OTP sent authorises it, the next cashOut of the same bank and amount takes the money
        server.route(".*/wallet/v3\\.0\\.0/transaction/getCashOutInfoRequest", (r, s) -> {
            com.google.gson.JsonObject in = json(r);
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !in.has("walletId") || !String.valueOf(account.get("id")).equals(in.get("walletId").getAsString())) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            long amount = in.has("amount") ? in.get("amount").getAsLong() : -1;
            long fee = cashOutFee(amount);
            if (amount <= 0) {
                return envelope("09", "Giao dịch không thành công", null, null);
            }
            if (amount + fee > balance(account)) {
                return envelope("06", "Số dư tài khoản của bạn không đủ", null, null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("transactionId", Long.toString(System.nanoTime()));
            data.put("fee", fee);
            return envelope("00", "Thành công", data, null);
        });
        server.route(".*/wallet/v2\\.0\\.1/transaction/cashOut", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null) {
                return flat("111", "Phiên đăng nhập đã hết hạn", null);
            }
            Map<String, Object> bank = linkedBank(account, r.param("bankAccountId"));
            long amount = amount(r.param("amount"));
            if (bank == null || amount <= 0 || !Integer.valueOf(3).equals(bank.get("status"))) {
                return flat("09", "Giao dịch không thành công", null);
            }
            long fee = cashOutFee(amount);
            if (amount + fee > balance(account)) {
                return flat("06", "Số dư tài khoản của bạn không đủ", null);
            }
            String phone = s.subscriberOf(session(r));
            String key = "cashOut:" + phone;
            Map<String, Object> pending = pending(s).get(key);
            if (pending == null || !Boolean.TRUE.equals(pending.get("validated"))
                    || amount != (Long) pending.get("amount") || !bank.get("id").equals(pending.get("bank"))) {
                s.sendOtp(phone);
                Map<String, Object> wait = new LinkedHashMap<>();
                wait.put("amount", amount);
                wait.put("bank", bank.get("id"));
                pending(s).put(key, wait);
                Map<String, Object> more = new LinkedHashMap<>();
                more.put("nextStep", "OTP");
                more.put("amount", String.valueOf(amount));
                more.put("cusCode", phone);
                return flat("00", "Mã OTP đã được gửi đến số điện thoại của bạn", more);
            }
            pending(s).remove(key);
            account.put("balance", balance(account) - amount - fee);
            record(account, "CASH_OUT", -amount, fee, "Rút tiền về " + bank.get("code"), "bankId", bank.get("bankId"));
            Map<String, Object> more = new LinkedHashMap<>();
            more.put("amount", String.valueOf(amount));
            more.put("availableBalance", phone + "|" + balance(account));
            return flat("00", "Thành công", more);
        });
        server.route(".*/wallet/v2\\.0\\.1/otp/validate", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null) {
                return flat("111", "Phiên đăng nhập đã hết hạn", null);
            }
            String phone = s.subscriberOf(session(r));
            Map<String, Object> pending = pending(s).get("cashOut:" + phone);
            if (pending == null) {
                return flat("15", "Mã OTP không tồn tại", null);
            }
            if (!s.acceptOtp(phone, r.param("otp"))) {
                return flat("05", "Mã xác thực OTP không chính xác", null);
            }
            pending.put("validated", true);
            return flat("00", "Thành công", null);
        });

        // --- forgotten password (walletBank): a known number is asked to request its OTP (139); the OTP sent, once
        // validated, lets resetPassword set the new password (and log in)
        server.route(".*/wallet/v3\\.0\\.0/user/checkPhoneNumberForResetPassword", (r, s) -> {
            if (empty(r.param("phoneNumber"))) {
                return envelope("01", "Vui lòng nhập số điện thoại", null, null);
            }
            if (account(s, r.param("phoneNumber")) == null) {
                return envelope("03", "Số điện thoại chưa đăng ký ví", null, null);
            }
            return envelope("139", "Vui lòng yêu cầu mã OTP để đặt lại mật khẩu", null, null);
        });
        server.route(".*/wallet/v2\\.0\\.0/user/createOtpForResetPassword", (r, s) -> {
            String phone = r.param("phoneNumber");
            if (account(s, phone) == null) {
                return envelope("03", "Số điện thoại chưa đăng ký ví", null, null);
            }
            return envelope("00", "Thành công", otp(s, phone), null);
        });
        server.route(".*/wallet/v2\\.0\\.0/user/validateOtpForResetPassword", (r, s) -> {
            String phone = r.param("phoneNumber");
            if (empty(phone) || !phone.equals(otpIds(s).get(r.param("otpId"))) || !s.acceptOtp(phone, r.param("otpValue"))) {
                return envelope("06", "Mã OTP không chính xác", null, null);
            }
            otpIds(s).put("reset:" + r.param("otpId"), otpIds(s).remove(r.param("otpId")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", "1");
            data.put("otpId", r.param("otpId"));
            data.put("wUserTempId", Long.toString(System.nanoTime(), 36));
            return envelope("00", "Thành công", data, null);
        });
        server.route(".*/wallet/v2\\.0\\.0/user/resetPassword", (r, s) -> {
            String phone = r.param("phoneNumber");
            Map<String, Object> account = account(s, phone);
            if (account == null || !phone.equals(otpIds(s).get("reset:" + r.param("otpId")))) {
                return envelope("07", "Phiên đặt lại mật khẩu không hợp lệ", null, null);
            }
            if (empty(r.param("password")) || !r.param("password").equals(r.param("repeatPassword"))) {
                return envelope("01", "Mật khẩu nhập lại không khớp", null, null);
            }
            otpIds(s).remove("reset:" + r.param("otpId"));
            account.put("password", r.param("password"));
            devices(account).add(device(r));
            return login(s, phone, account);
        });

        // --- profile: the email changed (unverified until its OTP), its activation OTP, the profile's own fields
        server.route(".*/wallet/(v[0-9.]+/)?user/updateEmailAddress_V_3_0_0", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            com.google.gson.JsonObject body = json(r);
            String email = body.has("email") ? body.get("email").getAsString().trim() : "";
            if (account == null || !body.has("phoneNumber") || account != account(s, body.get("phoneNumber").getAsString())) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            if (!email.matches("[A-Za-z0-9._]+@[A-Za-z0-9.]+\\.[A-Za-z]+")) {
                return envelope("19", "Địa chỉ email không hợp lệ", null, null);
            }
            for (Map<String, Object> other : accounts(s).values()) {
                if (other != account && email.equalsIgnoreCase(String.valueOf(other.get("email")))) {
                    return envelope("01", "Địa chỉ email này đã có người sử dụng", null, null);
                }
            }
            account.put("email", email);
            account.put("emailVerified", false);
            return envelope("00", "Thành công", null, null);
        });
        // no otpId: sends an OTP to the wallet's email; otpId + otpValue: the OTP sent to that email verifies it
        server.route(".*/wallet/v2\\.0\\.0/user/verifyEmail", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !String.valueOf(account.get("id")).equals(r.param("walletUserId"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            String email = String.valueOf(account.getOrDefault("email", ""));
            if (empty(email)) {
                return envelope("19", "Địa chỉ email không hợp lệ", null, null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("email", email);
            if (empty(r.param("otpId"))) {
                s.sendOtp(email);
                String otpId = Long.toString(System.nanoTime(), 36);
                otpIds(s).put(otpId, email);
                data.put("otpId", otpId);
                return envelope("00", "Thành công", data, null);
            }
            if (!email.equals(otpIds(s).get(r.param("otpId"))) || !s.acceptOtp(email, r.param("otpValue"))) {
                return envelope("05", "Mã xác thực OTP không chính xác. Bạn vui lòng nhập lại.", null, null);
            }
            otpIds(s).remove(r.param("otpId"));
            account.put("emailVerified", true);
            data.put("verifyEmailStatus", 1);
            return envelope("00", "Thành công", data, null);
        });
        server.route(".*/wallet/v3\\.0\\.0/user/updateUserInfo", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || account != account(s, r.param("phoneNumber"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            if (empty(r.param("name"))) {
                return envelope("01", "Vui lòng nhập họ và tên", null, null);
            }
            if (!String.valueOf(r.param("email")).equalsIgnoreCase(String.valueOf(account.getOrDefault("email", "")))) {
                account.put("email", r.param("email"));
                account.put("emailVerified", false);
            }
            for (String field : new String[]{"name", "dateOfBirth", "sex", "address"}) {
                account.put(field, r.param(field));
            }
            Map<String, Object> info = walletInfo(r.param("phoneNumber"), account);
            @SuppressWarnings("unchecked")
            Map<String, Object> user = (Map<String, Object>) info.get("walletUser");
            user.put("sex", Integer.parseInt(r.param("sex")) < 0 ? 1 : Integer.parseInt(r.param("sex")));
            user.put("dateOfBirth", r.param("dateOfBirth"));
            user.put("address", r.param("address"));
            user.put("verifyEmailStatus", Boolean.TRUE.equals(account.get("emailVerified")) ? 1 : 0);
            @SuppressWarnings("unchecked")
            Map<String, Object> customer = (Map<String, Object>) info.get("customerInfo");
            if (customer != null) {
                String dob = String.valueOf(r.param("dateOfBirth"));
                customer.put("sex", user.get("sex"));
                customer.put("birthDay", dob.length() >= 8 ? dob.substring(0, 4) + "-" + dob.substring(4, 6) + "-" + dob.substring(6, 8) : "");
                customer.put("address", r.param("address"));
            }
            return envelope("00", "Thành công", info, r.header("x-auth-token"));
        });

        // --- the wallet's payment-OTP setting ("fast payment": no OTP under limitAmount; "0" = always an OTP), kept in
        // the account's "otpSetting"; none yet: code 49 (the SDK then creates one)
        server.route(".*/wallet/v[0-9.]+/otp/settings/(get|create|update)", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !String.valueOf(account.get("id")).equals(r.param("walletId"))) {
                return flat("111", "Phiên đăng nhập đã hết hạn", null);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> setting = (Map<String, Object>) account.get("otpSetting");
            if (r.path.endsWith("/get")) {
                return setting == null ? flat("49", "Chưa có cài đặt OTP", null) : flat("00", "Thành công", setting);
            }
            if (amount(r.param("amount")) < 0) {
                return flat("01", "Thông tin không hợp lệ", null);
            }
            if (r.path.endsWith("/create")) {
                setting = new LinkedHashMap<>();
                setting.put("id", Long.toString(System.nanoTime(), 36));
                setting.put("walletId", r.param("walletId"));
                setting.put("transactionType", r.param("transactionType"));
                setting.put("status", "1");
                account.put("otpSetting", setting);
            } else if (setting == null || !String.valueOf(setting.get("id")).equals(r.param("otpSettingId"))) {
                return flat("49", "Chưa có cài đặt OTP", null);
            } else {
                setting.put("status", r.param("status"));
            }
            setting.put("limitAmount", String.valueOf(amount(r.param("amount"))));
            return flat("00", "Thành công", setting);
        });

        // --- transfer to a bank account (IBFT): the banks that take it (seabankIbftId: the bank's Napas id), the holder
        // of an account number (an account that a wallet of the stand-in linked at that bank), the check with its fee
        // (cashOutFee), then the transfer: without otpId the server sends the sender an OTP; with the OTP it sent, the
        // amount and the fee leave the wallet (JSON bodies)
        server.route(".*/bank/getListBankIbft", (r, s) -> {
            List<Map<String, Object>> banks = new ArrayList<>();
            for (Map<String, Object> bank : BANKS) {
                Map<String, Object> ibft = new LinkedHashMap<>(bank);
                ibft.put("seabankIbftId", napasId(bank));
                ibft.put("seabankIbftType", 2);
                banks.add(ibft);
            }
            return flat("00", "Thành công", Map.of("listBank", banks));
        });
        server.route(".*/transaction/(queryInfoFundTransferIbft|checkActiveFundTransferIbft_V01|fundTransferIbftRequest)", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            com.google.gson.JsonObject body = json(r);
            if (account == null) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            Map<String, Object> bank = ibftBank(WalletServiceRoutes.str(body, "receiveBankCode"));
            Map<String, Object> holder = bank == null ? null : ibftHolder(s, bank, WalletServiceRoutes.str(body, "receiveAcc"));
            if (holder == null) {
                return envelope("267", "Số tài khoản không tồn tại hoặc chưa đăng ký nhận chuyển khoản", null, null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("receiveFullName", holder.get("accountName"));
            data.put("receiveBankCode", napasId(bank));
            data.put("receiveBankName", bank.get("name"));
            data.put("transactionId", Long.toString(System.nanoTime()));
            if (r.path.endsWith("queryInfoFundTransferIbft")) {
                return envelope("00", "Thành công", data, null);
            }
            long amount = amount(WalletServiceRoutes.str(body, "transferAmount"));
            if (!String.valueOf(account.get("id")).equals(WalletServiceRoutes.str(body, "sendWalletId")) || amount <= 0) {
                return envelope("09", "Giao dịch không thành công", null, null);
            }
            if (amount + cashOutFee(amount) > balance(account)) {
                return envelope("06", "Số dư tài khoản của bạn không đủ", null, null);
            }
            if (r.path.endsWith("checkActiveFundTransferIbft_V01")) {
                data.put("feeAmount", cashOutFee(amount));
                return envelope("00", "Thành công", data, null);
            }
            String phone = s.subscriberOf(session(r));
            if (empty(WalletServiceRoutes.str(body, "otpId"))) {
                data.putAll(otp(s, phone));
                return envelope("00", "Thành công", data, null);
            }
            if (!phone.equals(otpIds(s).get(WalletServiceRoutes.str(body, "otpId"))) || !s.acceptOtp(phone, WalletServiceRoutes.str(body, "otpValue"))) {
                return envelope("05", "Mã xác thực OTP không chính xác", null, null);
            }
            otpIds(s).remove(WalletServiceRoutes.str(body, "otpId"));
            account.put("balance", balance(account) - amount - cashOutFee(amount));
            Map<String, Object> sent = record(account, "TRANSFER_IBFT", -amount, cashOutFee(amount),
                    "Chuyển tiền đến " + bank.get("code") + " " + WalletServiceRoutes.str(body, "receiveAcc"), "sendWalletUser", phone,
                    "moreInfo", WalletServiceRoutes.str(body, "receiveAcc") + "#" + bank.get("code") + "#" + bank.get("name") + "#" + holder.get("accountName"));
            data.put("transactionId", sent.get("transactionId"));
            data.put("referenceId", sent.get("transactionId"));
            data.put("availableBalance", String.valueOf(balance(account)));
            return envelope("00", "Thành công", data, null);
        });

        // --- auto cash-in from the linked SHB account ("autoCashin" of the account: amount, minimum balance, status 1);
        // none: code 49. Registering (ACTIVE) without authValue sends the OTP and answers 124 with its token; with the
        // OTP it sent the registration is kept; INACTIVE cancels it
        server.route(".*/user/getAutoCashInInfo", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !String.valueOf(account.get("id")).equals(r.param("walletId"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            Object info = account.get("autoCashin");
            return info == null ? envelope("49", "Ví chưa đăng ký nạp tiền tự động", null, null)
                    : envelope("00", "Thành công", Map.of("info", info), null);
        });
        server.route(".*/user/registerAutoCashIn", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !String.valueOf(account.get("id")).equals(r.param("walletId"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            String phone = s.subscriberOf(session(r));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("walletId", account.get("id"));
            data.put("phoneNumber", phone);
            data.put("registerType", r.param("registerType"));
            if ("INACTIVE".equalsIgnoreCase(r.param("registerType"))) {
                account.remove("autoCashin");
                return envelope("00", "Thành công", data, null);
            }
            Map<String, Object> shb = null;
            for (Map<String, Object> linked : list(account, "banks")) {
                if ("SHB".equals(linked.get("code")) && Integer.valueOf(3).equals(linked.get("status"))) {
                    shb = linked;
                }
            }
            long cashIn = amount(r.param("cashinAmount"));
            long min = amount(r.param("minBalance"));
            if (shb == null || cashIn <= 0 || min <= 0) {
                return envelope("09", "Giao dịch không thành công", null, null);
            }
            data.put("cashInAmount", cashIn);
            data.put("minBalance", min);
            if (empty(r.param("authValue"))) {
                Map<String, Object> otp = otp(s, phone);
                data.put("authMethod", "OTP");
                data.put("token", otp.get("otpId"));
                data.put("transactionId", otp.get("otpId"));
                return envelope("124", "Vui lòng nhập mã OTP", data, null);
            }
            if (!phone.equals(otpIds(s).get(r.param("token"))) || !s.acceptOtp(phone, r.param("authValue"))) {
                return envelope("05", "Mã xác thực OTP không chính xác", null, null);
            }
            otpIds(s).remove(r.param("token"));
            Map<String, Object> info = new LinkedHashMap<>(data);
            info.put("id", account.get("id"));
            info.put("bankId", shb.get("bankId"));
            info.put("status", 1);
            info.put("registerDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
            account.put("autoCashin", info);
            return envelope("00", "Thành công", data, null);
        });

        // --- the avatar of the session's wallet user ("avatar" of the account: the picture's bytes); an empty file
        // removes it, text that is no Base64 picture is refused (01)
        server.route(".*/wallet/v2\\.0\\.0/file/uploadFile", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !String.valueOf(account.get("id")).equals(r.param("walletUserId"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            if (empty(r.param("file"))) {
                account.remove("avatar");
                return envelope("00", "Thành công", null, null);
            }
            byte[] picture;
            try {
                picture = Base64.getMimeDecoder().decode(r.param("file"));
            } catch (IllegalArgumentException e) {
                picture = new byte[0];
            }
            if (picture.length == 0) {
                return envelope("01", "Ảnh không hợp lệ", null, null);
            }
            account.put("avatar", picture);
            return envelope("00", "Thành công", Map.of("walletUserId", account.get("id")), null);
        });

        // --- the identity verification the wallet user sent ("verifyStatus" of the account: 0 waiting, 1 verified); none
        // sent yet: 49
        server.route(".*/user/getVerifyUserInfo_V10", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !String.valueOf(account.get("id")).equals(r.param("walletUserId"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            if (!account.containsKey("verifyStatus")) {
                return envelope("49", "Ví chưa gửi thông tin định danh", null, null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("walletId", account.get("id"));
            data.put("walletUserId", account.get("id"));
            data.put("phoneNumber", s.subscriberOf(session(r)));
            data.put("fullName", account.get("name"));
            data.put("idNumber", account.get("idNumber"));
            data.put("status", account.get("verifyStatus"));
            return envelope("00", "Thành công", data, null);
        });

        // --- the prepaid card of the session's wallet ("prepaidCard" of the account: its number); none yet: 49. A card
        // is opened in the name and ID number of the wallet (both needed: 01), once (02)
        server.route(".*/prepaidCard/(getPrepaidCardInfo|createPrepaidCard)", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !String.valueOf(account.get("id")).equals(r.param("walletUserId"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            if (r.path.endsWith("/createPrepaidCard")) {
                if (empty(r.param("fullName")) || empty(r.param("idNumber"))) {
                    return envelope("01", "Vui lòng cập nhật họ tên và số giấy tờ", null, null);
                }
                if (account.containsKey("prepaidCard")) {
                    return envelope("02", "Ví đã có thẻ trả trước", null, null);
                }
                account.put("prepaidCard", String.format("970400%010d", ((Number) account.get("id")).longValue()));
            } else if (!account.containsKey("prepaidCard")) {
                return envelope("49", "Ví chưa có thẻ trả trước", null, null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("walletId", account.get("id"));
            data.put("walletUserId", account.get("id"));
            data.put("phoneNumber", s.subscriberOf(session(r)));
            data.put("fullName", account.get("name"));
            data.put("idNumber", account.get("idNumber"));
            data.put("cardToken", account.get("prepaidCard"));
            data.put("cardType", "PREPAID");
            data.put("availableBalance", String.valueOf(balance(account)));
            data.put("status", 1);
            return envelope("00", "Thành công", data, null);
        });
        // --- the owner's full name and ID number, asked before a prepaid card or a bank link (BEAR; phoneNumber, name,
        // walletUserId, personalIdNumber): they become the session wallet's; a name of one word "01", no ID number "01",
        // an ID number of another wallet "50"
        server.route(".*/wallet/v2\\.0\\.0/user/updatePersonalIdNumberWithName", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || account != account(s, r.param("phoneNumber")) || !String.valueOf(account.get("id")).equals(r.param("walletUserId"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            String name = r.param("name") == null ? "" : r.param("name").trim();
            String idNumber = r.param("personalIdNumber");
            if (name.split("\\s+").length < 2) {
                return envelope("01", "Vui lòng nhập đầy đủ họ và tên", null, null);
            }
            if (empty(idNumber)) {
                return envelope("01", "Vui lòng nhập số giấy tờ", null, null);
            }
            for (Map<String, Object> other : accounts(s).values()) {
                if (other != account && idNumber.equals(other.get("idNumber"))) {
                    return envelope("50", "Số giấy tờ đã được đăng ký cho ví khác", null, null);
                }
            }
            account.put("name", name);
            account.put("idNumber", idNumber);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("name", name);
            data.put("idNumber", idNumber);
            return envelope("00", "Thành công", data, r.header("x-auth-token"));
        });
    }

    // ------------------------------------------------------------------ state

    /** The fee of a cash-out of this amount: 1%, at least 3,300 (the stand-in's cashOutFee / minCashOutFeeValue). */
    static long cashOutFee(long amount) {
        return Math.max(3300, amount / 100);
    }

    /** A flat answer (the error fields beside the result's own fields, no "data"), as the bank-link and cash-out calls read it. */
    static StandInServer.Response flat(String code, String description, Map<String, Object> more) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errorCode", code);
        body.put("errorDescription", description);
        if (more != null) {
            body.putAll(more);
        }
        return StandInServer.Response.json(GSON.toJson(body));
    }


    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> accounts(State s) {
        return (Map<String, Map<String, Object>>) s.values.computeIfAbsent(ACCOUNTS, k -> new LinkedHashMap<>());
    }

    static Map<String, Object> account(State s, String phone) {
        return phone == null ? null : accounts(s).get(phone);
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> otpIds(State s) {
        return (Map<String, String>) s.values.computeIfAbsent(OTP_IDS, k -> new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    static Set<String> devices(Map<String, Object> account) {
        return (Set<String>) account.computeIfAbsent("devices", k -> new LinkedHashSet<>());
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> account, String name) {
        return (List<Map<String, Object>>) account.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static long balance(Map<String, Object> account) {
        return ((Number) account.getOrDefault("balance", 0L)).longValue();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> pending(State s) {
        return (Map<String, Map<String, Object>>) s.values.computeIfAbsent(PENDING, k -> new LinkedHashMap<>());
    }

    /** The linked bank account of this id (the SDK's bankAccountId), or null. */
    static Map<String, Object> linkedBank(Map<String, Object> account, String id) {
        for (Map<String, Object> bank : list(account, "banks")) {
            if (String.valueOf(bank.get("id")).equals(id)) {
                return bank;
            }
        }
        return null;
    }

    /** A whole amount of money from a request field, or -1. */
    static long amount(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The session id of the request's X-Auth-Token ("" when it has none). */
    static String session(StandInServer.Request r) {
        String token = r.header("x-auth-token");
        return token == null ? "" : token.substring(token.lastIndexOf('.') + 1);
    }

    /** A pending cash-in of the session's phone completed with the OTP the server sent (otpValue): the balance credited. */
    private static StandInServer.Response cashInConfirmed(StandInServer.Request r, State s, Map<String, Object> account, String id) {
        Map<String, Object> pending = pending(s).get(id);
        String phone = s.subscriberOf(session(r));
        if (pending == null || !phone.equals(pending.get("phone"))) {
            return envelope("15", "Mã OTP không tồn tại", null, null);
        }
        if (!s.acceptOtp(phone, r.param("otpValue"))) {
            return envelope("05", "Mã xác thực OTP không chính xác", null, null);
        }
        pending(s).remove(id);
        long amount = ((Number) pending.get("amount")).longValue();
        account.put("balance", balance(account) + amount);
        record(account, "CASH_IN", amount, 0, "Nạp tiền từ " + pending.get("bank"), "bankId", pending.get("bankId"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errorCode", "00");
        body.put("errorDescription", "Thành công");
        body.put("amount", String.valueOf(amount));
        body.put("currency", "VND");
        body.put("availableBalance", phone + "|" + balance(account));
        return StandInServer.Response.json(GSON.toJson(body));
    }

    /** The account of the session that the request's X-Auth-Token names, or null. */
    static Map<String, Object> sessionAccount(StandInServer.Request r, State s) {
        String token = r.header("x-auth-token");
        if (empty(token)) {
            return null;
        }
        return account(s, s.subscriberOf(token.substring(token.lastIndexOf('.') + 1)));
    }

    /** Whether a login of this phone opened the token's session (its id after the last '.') and a later login opened another. */
    @SuppressWarnings("unchecked")
    static boolean replaced(State s, String phone, String token) {
        List<String> logins = ((Map<String, List<String>>) s.values.getOrDefault(LOGINS, new LinkedHashMap<>())).get(phone);
        String session = token == null ? "" : token.substring(token.lastIndexOf('.') + 1);
        return logins != null && logins.contains(session) && !session.equals(logins.get(logins.size() - 1));
    }

    /** The device id: the first field of the Device-Info header the SDK sends. */
    static String device(StandInServer.Request r) {
        String info = r.header("device-info");
        return info == null ? "" : info.split("\\|", -1)[0];
    }

    /** Sends an OTP to this phone and returns the data the SDK reads (otpId). */
    static Map<String, Object> otp(State s, String phone) {
        s.sendOtp(phone);
        String otpId = Long.toString(System.nanoTime(), 36);
        otpIds(s).put(otpId, phone);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", "1");
        data.put("otpId", otpId);
        return data;
    }

    /**
     * Records a transaction in the account's history (as getHistory lists it: status "0" is success) and returns it; a
     * positive amount is money received. The SDK reads a detail of three or more '#' fields as a service payment
     * ("serviceId#..."), so a movement (transfer, cash-in/out, IBFT) has detail "" and is read by its type and the
     * fields given as key/value pairs: sendWalletUser, receiveWalletUser, sentName, receiveName (transfer), bankId
     * (cash-in/out), moreInfo "account#bankCode#bankName#holder" (IBFT). The service helpers' routes call this for the
     * payments they take from the wallet, with "detail" the transactionDetail the SDK sent for it.
     */
    static Map<String, Object> record(Map<String, Object> account, String type, long amount, long fee, String description,
            Object... fields) {
        Map<String, Object> item = new LinkedHashMap<>();
        String id = Long.toString(System.nanoTime());
        item.put("id", id);
        item.put("transactionId", id);
        item.put("type", type);
        item.put("amount", String.valueOf(Math.abs(amount)));
        item.put("fee", String.valueOf(fee));
        item.put("finalAmount", String.valueOf(Math.abs(amount) + fee));
        item.put("amountWithFee", String.valueOf(Math.abs(amount) + fee));
        item.put("discountAmount", "0");
        item.put("promotionAmount", "0");
        item.put("sendMoney", amount < 0);
        item.put("transactionStatus", "0");
        item.put("description", description);
        item.put("detail", "");
        item.put("createDate", new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(new Date()));
        for (int i = 0; i + 1 < fields.length; i += 2) {
            item.put((String) fields[i], fields[i + 1]);
        }
        list(account, "history").add(item);
        return item;
    }

    /** "HH:mm:ss dd/MM/yyyy" as yyyyMMddHHmmss. */
    static String sortable(String createDate) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").format(new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").parse(createDate));
        } catch (Exception e) {
            return "";
        }
    }

    static final List<Map<String, Object>> BANKS = List.of(
            bank(1, "VIETCOMBANK", "Ngân hàng TMCP Ngoại thương Việt Nam", 1),
            bank(2, "BIDV", "Ngân hàng TMCP Đầu tư và Phát triển Việt Nam", 1),
            bank(3, "AGRIBANK", "Ngân hàng Nông nghiệp và Phát triển Nông thôn", 1),
            bank(4, "SHB", "Ngân hàng TMCP Sài Gòn - Hà Nội", 1));

    private static Map<String, Object> bank(long id, String code, String name, int linkType) {
        Map<String, Object> bank = new LinkedHashMap<>();
        bank.put("id", id);
        bank.put("code", code);
        bank.put("bankCode", code);
        bank.put("name", name);
        bank.put("bankName", name);
        bank.put("nameAscii", code);
        bank.put("swiftCode", code);
        bank.put("logo", "");
        bank.put("status", 1);
        bank.put("linkType", linkType);
        bank.put("typeMapping", 1);
        return bank;
    }

    /** Fees and limits of a bank id (walletLevel null: every level). */
    static Map<String, Object> fee(long bankId) {
        Map<String, Object> fee = new LinkedHashMap<>();
        fee.put("bankId", bankId);
        fee.put("walletAccountType", 1);
        fee.put("cashInFee", 0.0);
        fee.put("cashOutFee", 0.01);
        fee.put("minCashOutFeeValue", 3300);
        fee.put("minCashInPerTrans", 10_000);
        fee.put("maxCashInPerTrans", 20_000_000);
        fee.put("minCashOutPerTrans", 50_000);
        fee.put("maxCashOutPerTrans", 20_000_000);
        fee.put("minTransferPerTrans", 10_000);
        fee.put("maxTransferPerTrans", 20_000_000);
        fee.put("minTransferIbftPerTrans", 10_000);
        fee.put("maxTransferIbftPerTrans", 20_000_000);
        fee.put("maxCashInPerDay", 100_000_000);
        fee.put("maxCashOutPerDay", 100_000_000);
        fee.put("maxPaymentPerDay", 100_000_000);
        fee.put("maxTransferPerDay", 100_000_000);
        return fee;
    }

    /** The wallet levels the limits are set for (2: identified at level 1, 3: level 2, 5: level 3). */
    static final int[] LEVELS = {2, 3, 5};

    /** Fees and limits of a bank id for one wallet level: per day 20 million at level 2, 100 at 3 (and 4), 200 at 5. */
    static Map<String, Object> levelFee(long bankId, int level) {
        Map<String, Object> fee = fee(bankId);
        long perDay = level <= 2 ? 20_000_000L : level <= 4 ? 100_000_000L : 200_000_000L;
        fee.put("walletLevel", String.valueOf(level));
        for (String name : new String[]{"maxCashInPerDay", "maxCashOutPerDay", "maxPaymentPerDay", "maxTransferPerDay"}) {
            fee.put(name, perDay);
        }
        return fee;
    }

    // serviceCode in the form that Util.checkVoucherValid and ListServices.getHomeItemForVoucher read: |serviceId#providerId|
    static final List<Map<String, Object>> PROMOTIONS = List.of(
            promotion(1, "NAPVI50", "Nạp tiền vào ví, hoàn 50.000 đ", "|ALL#ALL|", "CODE"),
            promotion(2, "TOPUP10", "Giảm 10% khi nạp tiền điện thoại", "|33#ALL|", "CODE"));
    // the top-up campaign has its own page: its "description" is the page's URL, which the promotion screens open
    static { PROMOTIONS.get(1).put("description", "https://wallet.example/promotion/topup10.html"); }

    private static Map<String, Object> promotion(long id, String code, String title, String serviceCode, String type) {
        Map<String, Object> promotion = new LinkedHashMap<>();
        promotion.put("id", id);
        promotion.put("promotionCode", code);
        promotion.put("voucherName", title);
        promotion.put("title", title);
        promotion.put("serviceCode", serviceCode);
        promotion.put("voucherType", type);
        promotion.put("promotionType", type);
        promotion.put("status", "ACTIVE");
        promotion.put("voucherGroup", "00");
        promotion.put("image", "");
        promotion.put("startDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        promotion.put("expiredDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 30L * 86_400_000L)));
        return promotion;
    }

    /** The Napas id of a bank of the catalogue (what the IBFT calls name it by: seabankIbftId / receiveBankCode). */
    static String napasId(Map<String, Object> bank) {
        return String.valueOf(970400 + ((Number) bank.get("id")).longValue());
    }

    /** The bank of the catalogue with this Napas id, or null. */
    static Map<String, Object> ibftBank(String napasId) {
        for (Map<String, Object> bank : BANKS) {
            if (napasId(bank).equals(napasId)) {
                return bank;
            }
        }
        return null;
    }

    /** The bank account with this number that a wallet of the stand-in linked at this bank, or null. */
    static Map<String, Object> ibftHolder(State s, Map<String, Object> bank, String number) {
        for (Map<String, Object> account : accounts(s).values()) {
            for (Map<String, Object> linked : list(account, "banks")) {
                if (bank.get("code").equals(linked.get("code")) && !empty(number) && number.equals(linked.get("cardNumber"))) {
                    return linked;
                }
            }
        }
        return null;
    }

    /** The JSON body of a request (an empty object when it has none). */
    static com.google.gson.JsonObject json(StandInServer.Request r) {
        try {
            com.google.gson.JsonElement body = com.google.gson.JsonParser.parseString(r.body());
            return body.isJsonObject() ? body.getAsJsonObject() : new com.google.gson.JsonObject();
        } catch (RuntimeException e) {
            return new com.google.gson.JsonObject();
        }
    }

    // ------------------------------------------------------------------ answers

    /** Opens a session (kept among the phone's logins) and answers with the wallet's info and the session's token. */
    @SuppressWarnings("unchecked")
    static StandInServer.Response login(State s, String phone, Map<String, Object> account) {
        String session = s.openSession(phone);
        ((Map<String, List<String>>) s.values.computeIfAbsent(LOGINS, k -> new LinkedHashMap<>()))
                .computeIfAbsent(phone, k -> new ArrayList<>()).add(session);
        long now = System.currentTimeMillis() / 1000;
        String header = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}");
        String payload = b64("{\"sub\":\"" + phone + "\",\"iat\":" + now + ",\"exp\":" + (now + TOKEN_LIFE) + "}");
        return envelope("00", "Thành công", walletInfo(phone, account), header + "." + payload + "." + session);
    }

    /** WalletInfor as the SDK reads it: walletUser, wallet, listWalletAccount and (identified) customerInfo. */
    static Map<String, Object> walletInfo(String phone, Map<String, Object> account) {
        int id = ((Number) account.getOrDefault("id", 1)).intValue();
        int level = ((Number) account.getOrDefault("level", 1)).intValue();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("phoneNumber", phone);
        user.put("name", account.get("name"));
        user.put("email", account.getOrDefault("email", ""));
        user.put("status", 1);
        user.put("walletId", id);
        user.put("idNumber", account.getOrDefault("idNumber", ""));
        user.put("customerInfoId", String.valueOf(id));
        user.put("numberOfTimesLinkBank", String.valueOf(list(account, "banks").size()));
        user.put("verifyIdNumber", account.containsKey("idNumber") ? 1 : 0);
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("id", id);
        wallet.put("walletUserId", id);
        wallet.put("availableBalance", balance(account));
        wallet.put("walletLevel", level);
        wallet.put("status", 1);
        Map<String, Object> main = new LinkedHashMap<>();
        main.put("walletId", id);
        main.put("availableBalance", balance(account));
        main.put("accountType", 1);
        main.put("status", 1);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("walletUser", user);
        info.put("wallet", wallet);
        info.put("listWalletAccount", List.of(main));
        if (account.containsKey("prepaidCard")) {
            info.put("listPrepaid", List.of(Map.of("cardNumber", account.get("prepaidCard"), "prepaidType", "PREPAID")));
        }
        if (account.containsKey("idNumber")) {
            Map<String, Object> customer = new LinkedHashMap<>();
            customer.put("id", id);
            customer.put("fullNameAscii", account.get("name"));
            customer.put("fullNameVi", account.get("name"));
            customer.put("idNumber", account.get("idNumber"));
            customer.put("idNumberType", "CMND");
            customer.put("identificationLevel", level);
            customer.put("verifyIdNumber", 1);
            customer.put("status", 1);
            info.put("customerInfo", customer);
        }
        return info;
    }

    static StandInServer.Response envelope(String code, String description, Object data, String token) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errorCode", code);
        body.put("errorDescription", description);
        if (data != null) {
            body.put("data", data);
        }
        body.put("requestId", Long.toString(System.nanoTime(), 36));
        body.put("tokenRefresh", token == null ? "" : token);
        return StandInServer.Response.json(GSON.toJson(body));
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String b64(String json) {
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
