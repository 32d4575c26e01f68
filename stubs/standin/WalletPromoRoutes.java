package standin;

import static standin.WalletRoutes.account;
import static standin.WalletRoutes.envelope;
import static standin.WalletRoutes.json;
import static standin.WalletRoutes.list;
import static standin.WalletRoutes.sessionAccount;
import static standin.WalletServiceRoutes.join;
import static standin.WalletServiceRoutes.signed;
import static standin.WalletServiceRoutes.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the wallet/payment SDK's back end for its notifications and promotions (appgw
 * https://api.payment.example/rest/appgw/v1.0.0/...), answered from the wallet accounts of {@link WalletRoutes}
 * ("wallet.accounts"; each account's "notifications": a List of maps title, content, createdDate (ISO 8601), typeCode,
 * rawData, newest last, that the wallet's back end sent it). Requests are signed as the SDK signs them (SHA-256 over
 * the fields joined by '|' and the MAS key of the run's HidingUtil stand-in).
 *  - voucher/getListNotification: one page (page from 1, limit rows) of the session's wallet's notifications, newest
 *    first, as ListNotification {errorCode, errorDescription, listNotification}; no session or another wallet's number
 *    "111", a wrong signature "-4".
 *  - voucher/getVoucher (the legacy promotions screen): the campaigns running ({@link WalletRoutes#PROMOTIONS}) and all
 *    the vouchers of the session's wallet (accountId); no session or another wallet's id "111".
 *  - voucher/sendVoucher: a gift scanned from a friend's wallet QR (QRPromotionActivity): action GIFT hands the sender's
 *    GIFT voucher voucherId to the receiver, POSTCARD sends a greeting card; either way the receiver gets a notification
 *    (typeCode QUATANG, or POSTCARD with the card's picture as its stepCode). The receiver not a wallet "03", oneself "04", a voucher the sender does not hold as GIFT
 *    "05", a wrong signature "-4".
 *  - payment/v1.0.6/get_promotion_code (legacy lucky draw after a payment): one lucky-draw code per paid order
 *    (MERCHANT_ORDER_ID, "walletPromo.luckyCodes"), signed with the payment key; an order that already has its code
 *    "03", a wrong signature or an empty order/name "02".
 *  - voucher/savePoint: the mini-game's (NCOVI_GAME) score of a wallet, signed over savePoint|phoneNumber and the
 *    game's own secret; the wallet's best score is kept ("gameBest"). No wallet with that number "01".
 */
final class WalletPromoRoutes {
    /** The lucky-draw codes given: paid order id -> code (one per order). */
    static final String LUCKY_CODES = "walletPromo.luckyCodes";
    /** The mini-game's own secret, as the SDK's savePoint call writes it (not a HidingUtil key). */
    static final String SAVE_POINT_SECRET = "<SAVE_POINT_SECRET>";

    private WalletPromoRoutes() {
    }

    static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static void register(StandInServer server) {
        server.route(".*/appgw/v1\\.0\\.0/voucher/getListNotification", (r, s) -> {
            JsonObject in = json(r);
            if (!signed(join(in, "phoneNumber", "page", "limit"), str(in, "secureCode"))) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || account != account(s, str(in, "phoneNumber"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            int page = Math.max(1, in.get("page").getAsInt());
            int limit = Math.max(1, in.get("limit").getAsInt());
            List<Map<String, Object>> newest = new ArrayList<>(list(account, "notifications"));
            java.util.Collections.reverse(newest);
            List<Map<String, Object>> rows = newest.subList(Math.min(newest.size(), (page - 1) * limit),
                    Math.min(newest.size(), page * limit));
            Map<String, Object> body = new java.util.LinkedHashMap<>();
            body.put("errorCode", "00");
            body.put("errorDescription", "Thành công");
            body.put("listNotification", rows);
            return StandInServer.Response.json(new com.google.gson.Gson().toJson(body));
        });
        server.route(".*/appgw/v1\\.0\\.0/voucher/getVoucher", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !str(json(r), "accountId").equals(String.valueOf(account.get("id")))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            Map<String, Object> data = new java.util.LinkedHashMap<>();
            data.put("voucherConfigDetail", WalletRoutes.PROMOTIONS);
            data.put("myVoucherDetail", list(account, "vouchers"));
            return envelope("00", "Thành công", data, null);
        });
        server.route(".*/appgw/v1\\.0\\.0/voucher/sendVoucher", (r, s) -> {
            JsonObject in = json(r);
            if (!signed(join(in, "action", "phoneReceiver", "voucherId", "walletIdSender", "walletUserIdSender"),
                    str(in, "secureCode"))) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            Map<String, Object> sender = null;
            for (Map<String, Object> account : WalletRoutes.accounts(s).values()) {
                if (String.valueOf(account.get("id")).equals(str(in, "walletUserIdSender"))) {
                    sender = account;
                }
            }
            Map<String, Object> receiver = account(s, str(in, "phoneReceiver"));
            if (sender == null || receiver == null) {
                return envelope("03", "Số điện thoại chưa đăng ký ví", null, null);
            }
            if (receiver == sender) {
                return envelope("04", "Bạn không thể tặng quà cho chính mình", null, null);
            }
            String action = str(in, "action");
            String title = "POSTCARD".equals(action) ? "Bạn nhận được thiệp chúc mừng" : "Bạn nhận được quà tặng";
            if ("GIFT".equals(action)) {
                Map<String, Object> voucher = null;
                for (Map<String, Object> mine : list(sender, "vouchers")) {
                    if (String.valueOf(mine.get("id")).equals(str(in, "voucherId")) && "GIFT".equals(mine.get("status"))) {
                        voucher = mine;
                    }
                }
                if (voucher == null) {
                    return envelope("05", "Quà tặng không còn hiệu lực", null, null);
                }
                list(sender, "vouchers").remove(voucher);
                voucher.put("status", "ACTIVE");
                list(receiver, "vouchers").add(voucher);
                title = title + ": " + voucher.get("title");
            } else if (!"POSTCARD".equals(action)) {
                return envelope("05", "Quà tặng không còn hiệu lực", null, null);
            }
            // the card's picture (POSTCARD), or the gift that the receiver's gift list now holds (QUATANG)
            String type = "POSTCARD".equals(action) ? "POSTCARD" : "QUATANG";
            String step = "POSTCARD".equals(action) ? "https://wallet.example/qrpromotion/postcard/" + str(in, "walletUserIdSender") + ".png" : "QUATANG";
            Map<String, Object> notice = new java.util.LinkedHashMap<>();
            notice.put("title", title);
            notice.put("content", sender.get("name") + " đã gửi tặng bạn");
            notice.put("typeCode", type);
            notice.put("createdDate", java.time.Instant.now().toString());
            notice.put("rawData", "{\"typeCode\":\"" + type + "\",\"system\":\"CORE_APP\",\"data\":{\"stepCode\":\"" + step + "\"}}");
            list(receiver, "notifications").add(notice);
            return envelope("00", "Thành công", null, null);
        });
        server.route(".*/rest/payment/v1\\.0\\.6/get_promotion_code", (r, s) -> {
            JsonObject in = json(r);
            Map<String, Object> out = new java.util.LinkedHashMap<>();
            out.put("CREATE_DATE", str(in, "CREATE_DATE"));
            out.put("DESCRIPTION", str(in, "DESCRIPTION"));
            @SuppressWarnings("unchecked")
            Map<String, String> codes = (Map<String, String>) s.values.computeIfAbsent(LUCKY_CODES, k -> new java.util.LinkedHashMap<>());
            String order = str(in, "MERCHANT_ORDER_ID");
            if (!signed(join(in, "ACTION", "MERCHANT_SERVICE_ID", "MERCHANT_ORDER_ID", "CUSTOMER_NAME", "CUSTOMER_ADDRESS",
                    "PHONE_NUMBER", "CUSTOMER_ID", "ID_ISSUE_DATE", "DESCRIPTION", "CREATE_DATE", "CLIENT_IP"), str(in, "SECURE_CODE"),
                    "hidingutil.getSecretKeyPayment") || order.isEmpty() || str(in, "CUSTOMER_NAME").isEmpty()) {
                out.put("RESPONSE_CODE", "02");
            } else if (codes.containsKey(order)) {
                out.put("RESPONSE_CODE", "03");
            } else {
                codes.put(order, "LD" + String.format("%06d", (order + str(in, "CUSTOMER_ID")).hashCode() & 0xfffff));
                out.put("RESPONSE_CODE", "00");
                out.put("PROMOTION_CODE", codes.get(order));
                out.put("TRANSACTION_ID", Long.toString(System.nanoTime()));
            }
            return StandInServer.Response.json(new com.google.gson.Gson().toJson(out));
        });
        server.route(".*/appgw/v1\\.0\\.0/voucher/savePoint", (r, s) -> {
            JsonObject in = json(r);
            String phone = str(in, "phoneNumber");
            if (!sha256(str(in, "savePoint") + "|" + phone + "|" + SAVE_POINT_SECRET).equals(str(in, "secureCode"))) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            Map<String, Object> account = account(s, phone);
            if (account == null) {
                return envelope("01", "Vui lòng đăng nhập Ví để lưu điểm", null, null);
            }
            long point = Long.parseLong(str(in, "savePoint"));
            account.put("gameBest", Math.max(point, ((Number) account.getOrDefault("gameBest", 0L)).longValue()));
            return envelope("00", "Lưu điểm thành công", null, null);
        });
    }
}
