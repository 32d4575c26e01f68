package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import standin.StandInServer.Request;
import standin.StandInServer.Response;

/**
 * Stand-in endpoints of the wallet back end for the shared checkout's payment sources (linked bank, ATM card,
 * international card, saved card, gift card), answered from the stand-in server's state (keys "walletCheckout.*"):
 *  - payment inquire_bank: the banks and card schemes a card payment can go through (signed with the PAY key over
 *    ACTION|VERSION|MERCHANT_SERVICE_ID|STATUS|CREATE_DATE; a wrong signature answers "-4");
 *  - appgw paymentToken/getPaymentToken: the card the wallet session's owner saved at an earlier card payment
 *    ("walletCheckout.tokens", by phone), "01" when none; removePaymentToken forgets it;
 *  - appgw payment/initLocalWithCard, initLocalWithOTP: a linked bank account's payment of an order: the first asks
 *    the bank for an OTP (sent to the wallet's phone) and answers the bank's OTP page (atm_otp), the second takes
 *    that OTP ("05" for another one) and marks the order paid; checkTransactionStatus answers an order's status
 *    ("2" paid, "1" waiting);
 *  - the card gateway's page (paygate/pay, the REDIRECT_URL of a card order): GET shows its card form, POST (the
 *    card's number and holder, or nothing more for an order paid with a saved card's token) pays the order and sends
 *    the browser on to the gateway's paymentgw/success.html; a card order without a card number stays unpaid
 *    (paymentgw/fail.html).
 * Orders are the service helper's ({@link WalletServiceRoutes#orders}); signatures as it checks them.
 */
final class WalletCheckoutRoutes {
    static final String TOKENS = "walletCheckout.tokens";
    static final String BANK_OTPS = "walletCheckout.bankOtps";
    /** The card gateway's page (the bank's page) of an order. */
    static final String GATEWAY = "https://api.payment-gateway.example/paygate/";
    /** Where the card gateway's page sends the browser when it is done. */
    static final String RETURN = "https://api.payment-gateway.example/paymentgw/";

    private WalletCheckoutRoutes() {
    }

    static void register(StandInServer server) {
        String appgw = "/rest/appgw/v1\\.0\\.0/";
        server.route("/rest/payment/v1\\.0\\.5/inquire_bank", (req, state) -> {
            JsonObject in = WalletServiceRoutes.body(req);
            JsonObject out = new JsonObject();
            if (!WalletServiceRoutes.signed(WalletServiceRoutes.join(in, "ACTION", "VERSION", "MERCHANT_SERVICE_ID", "STATUS",
                    "CREATE_DATE"), WalletServiceRoutes.str(in, "SECURE_CODE"), "hidingutil.getSecretKeyPayment")) {
                out.addProperty("RESPONSE_CODE", "-4");
                out.addProperty("DESCRIPTION", "Sai chữ ký");
                return Response.json(out.toString());
            }
            JsonArray banks = new JsonArray();
            for (String[] bank : BANKS) {
                JsonObject item = new JsonObject();
                item.addProperty("BANK_CODE", bank[0]);
                item.addProperty("BANK_NAME", bank[1]);
                item.addProperty("BANK_LOGO", "");
                banks.add(item);
            }
            out.addProperty("RESPONSE_CODE", "00");
            out.addProperty("DESCRIPTION", "Thành công");
            out.add("BANK_LIST", banks);
            return Response.json(out.toString());
        });
        server.route(appgw + "paymentToken/getPaymentToken", (req, state) -> {
            JsonObject in = WalletServiceRoutes.body(req);
            if (!WalletServiceRoutes.signed(WalletServiceRoutes.str(in, "tokenRefresh"), WalletServiceRoutes.str(in, "secureCode"))) {
                return WalletServiceRoutes.error("-4");
            }
            String phone = WalletServiceRoutes.subscriber(state, WalletServiceRoutes.str(in, "tokenRefresh"));
            if (phone == null) {
                return WalletServiceRoutes.error(ended(state, WalletServiceRoutes.str(in, "tokenRefresh")));
            }
            Map<String, String> card = WalletServiceRoutes.<String, Map<String, String>>map(state, TOKENS).get(phone);
            if (card == null) {
                return WalletServiceRoutes.error("01");
            }
            JsonObject out = WalletServiceRoutes.ok();
            out.addProperty("token", card.get("token"));
            out.addProperty("accountId", card.get("cardNumber"));
            out.addProperty("paymentMethod", card.get("paymentMethod"));
            return Response.json(out.toString());
        });
        server.route(appgw + "paymentToken/removePaymentToken", (req, state) -> {
            JsonObject in = WalletServiceRoutes.body(req);
            String token = WalletServiceRoutes.str(in, "token");
            if (!WalletServiceRoutes.signed(WalletServiceRoutes.str(in, "tokenRefresh") + "|" + token, WalletServiceRoutes.str(in, "secureCode"))) {
                return WalletServiceRoutes.error("-4");
            }
            String phone = WalletServiceRoutes.subscriber(state, WalletServiceRoutes.str(in, "tokenRefresh"));
            Map<String, Map<String, String>> tokens = WalletServiceRoutes.map(state, TOKENS);
            if (phone == null || tokens.get(phone) == null || !token.equals(tokens.get(phone).get("token"))) {
                return WalletServiceRoutes.error("01");
            }
            tokens.remove(phone);
            return Response.json(WalletServiceRoutes.ok().toString());
        });
        // a linked bank account pays an order: the bank sends its OTP to the wallet's phone (its OTP page: atm_otp)
        server.route(appgw + "payment/initLocalWithCard", (req, state) -> {
            JsonObject in = WalletServiceRoutes.body(req);
            if (!WalletServiceRoutes.signed(WalletServiceRoutes.join(in, "firstTime", "merchantOrderId", "paymentType", "cardName",
                    "cardNumber", "accountNumber", "identifier", "expireDate", "createDate"), WalletServiceRoutes.str(in, "secureCode"))) {
                return WalletServiceRoutes.error("-4");
            }
            String orderId = WalletServiceRoutes.str(in, "merchantOrderId");
            Map<String, String> order = WalletServiceRoutes.orders(state).get((int) WalletServiceRoutes.number(orderId));
            if (order == null || !"CREATED".equals(order.get("status"))) {
                return WalletServiceRoutes.error("-3");
            }
            String phone = order.get("subscriber");
            if (phone == null || linkedCard(state, phone, WalletServiceRoutes.str(in, "cardNumber")) == null) {
                return WalletServiceRoutes.error("09");
            }
            state.sendOtp(phone);
            WalletServiceRoutes.<String, String>map(state, BANK_OTPS).put(orderId, phone);
            order.put("status", "WAIT_BANK_OTP");
            JsonObject out = WalletServiceRoutes.ok();
            out.addProperty("merchantOrderId", orderId);
            out.addProperty("transactionId", "TX" + orderId);
            out.addProperty("redirectUrl", GATEWAY + "atm_otp?transactionId=TX" + orderId + "&merchantOrderId=" + orderId);
            return Response.json(out.toString());
        });
        server.route(appgw + "payment/initLocalWithOTP", (req, state) -> {
            JsonObject in = WalletServiceRoutes.body(req);
            if (!WalletServiceRoutes.signed(WalletServiceRoutes.join(in, "merchantOrderId", "cardName", "cardNumber", "accountNumber",
                    "otp", "createDate"), WalletServiceRoutes.str(in, "secureCode"))) {
                return WalletServiceRoutes.error("-4");
            }
            String orderId = WalletServiceRoutes.str(in, "merchantOrderId");
            String phone = WalletServiceRoutes.<String, String>map(state, BANK_OTPS).get(orderId);
            Map<String, String> order = WalletServiceRoutes.orders(state).get((int) WalletServiceRoutes.number(orderId));
            if (phone == null || order == null) {
                return WalletServiceRoutes.error("15");
            }
            if (!state.acceptOtp(phone, WalletServiceRoutes.str(in, "otp"))) {
                // the OTP stays valid for another try
                return WalletServiceRoutes.error("05");
            }
            WalletServiceRoutes.map(state, BANK_OTPS).remove(orderId);
            order.put("status", "PAID");
            JsonObject out = WalletServiceRoutes.ok();
            out.addProperty("merchantOrderId", orderId);
            out.addProperty("transactionId", "TX" + orderId);
            return Response.json(out.toString());
        });
        server.route(appgw + "payment/checkTransactionStatus", (req, state) -> {
            JsonObject in = WalletServiceRoutes.body(req);
            String orderId = WalletServiceRoutes.str(in, "merchantOrderId");
            if (!WalletServiceRoutes.signed(orderId, WalletServiceRoutes.str(in, "secureCode"))) {
                return WalletServiceRoutes.error("-4");
            }
            Map<String, String> order = WalletServiceRoutes.orders(state).get((int) WalletServiceRoutes.number(orderId));
            if (order == null) {
                return WalletServiceRoutes.error("-3");
            }
            JsonObject data = new JsonObject();
            data.addProperty("transactionId", "TX" + orderId);
            JsonObject out = WalletServiceRoutes.ok();
            out.addProperty("transactionId", "TX" + orderId);
            out.addProperty("status", "PAID".equals(order.get("status")) ? "2" : "1");
            out.addProperty("responseData", data.toString());
            return Response.json(out.toString());
        });
        server.route("/paygate/pay", (req, state) -> {
            String orderId = String.valueOf(req.param("merchantOrderId"));
            Map<String, String> order = WalletServiceRoutes.orders(state).get((int) WalletServiceRoutes.number(orderId));
            if (order == null || !"CREATED".equals(order.get("status"))) {
                return page("Đơn hàng không hợp lệ", "");
            }
            if (!"POST".equals(req.method)) {
                return page("Thanh toán " + order.get("amount") + " VND qua " + req.param("bank"), "<form method=\"post\">"
                        + "<input type=\"hidden\" name=\"merchantOrderId\" value=\"" + orderId + "\"><input name=\"cardNumber\">"
                        + "<input name=\"cardName\"><button type=\"submit\">Thanh toán</button></form>");
            }
            String number = card(req);
            boolean token = String.valueOf(order.get("paymentAction")).startsWith("PAYMENT_TOKEN,");
            if (!token && number == null) {
                return outcome(false, "merchantOrderId=" + orderId);
            }
            order.put("status", "PAID");
            order.put("card", token ? order.get("paymentAction").substring("PAYMENT_TOKEN,".length()) : number);
            return outcome(true, "merchantOrderId=" + orderId);
        });
        server.route("/paymentgw/(success|fail)\\.html", (req, state) -> page("Kết quả giao dịch", ""));
    }

    /** Why a wallet session's token is refused: "112" when the server still knows its session but the token's time (exp) has
     *  run out, "111" for an unknown or closed session. */
    static String ended(State state, String token) {
        String[] parts = token.split("\\.");
        return parts.length == 3 && state.subscriberOf(parts[2]) != null ? "112" : "111";
    }

    /** A page of the card gateway. */
    static Response page(String title, String body) {
        return new Response(200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title>" + body
                + "</head><body>" + title + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The card number that a gateway form posts (spaces left out), or null when it is not 16 to 19 digits. */
    static String card(Request req) {
        String number = req.param("cardNumber") == null ? "" : req.param("cardNumber").replace(" ", "");
        return number.matches("\\d{16,19}") ? number : null;
    }

    /** The gateway's page after a card: it sends the browser on to paymentgw/success.html or fail.html with this query. */
    static Response outcome(boolean paid, String query) {
        return page(paid ? "Thanh toán thành công" : "Thẻ không hợp lệ", "<meta http-equiv=\"refresh\" content=\"0;url=" + RETURN
                + (paid ? "success" : "fail") + ".html?" + query + "\">");
    }

    /** The wallet owner (phone) an order is for: the session's (tokenRefresh), else the wallet's (walletId); null when neither. */
    static String payer(State state, JsonObject in) {
        String phone = WalletServiceRoutes.subscriber(state, WalletServiceRoutes.str(in, "tokenRefresh"));
        String wallet = WalletServiceRoutes.str(in, "walletId");
        return phone != null ? phone : WalletRoutes.accounts(state).entrySet().stream()
                .filter(a -> wallet.equals(String.valueOf(a.getValue().get("id")))).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /**
     * The card gateway's part of a new order (createTransaction's "data", for its route to hand on): a linked bank
     * account of the paying wallet (channel 2; see {@link #payer}) pays with the account's details (PAYMENT_TYPE
     * "1"); a domestic card (channel 2) or an international card (channel 3) is paid on the gateway's page
     * (PAYMENT_TYPE "2", its REDIRECT_URL); null for a wallet payment (channel 1).
     */
    static String initData(State state, JsonObject in, int orderId) {
        String channel = WalletServiceRoutes.str(in, "channelId");
        if (!"2".equals(channel) && !"3".equals(channel)) {
            return null;
        }
        String phone = payer(state, in);
        String bank = WalletServiceRoutes.str(in, "bankCode");
        boolean linked = "2".equals(channel) && phone != null && WalletRoutes.account(state, phone) != null
                && WalletRoutes.list(WalletRoutes.account(state, phone), "banks").stream().anyMatch(b -> bank.equals(b.get("code")));
        JsonObject data = new JsonObject();
        data.addProperty("RESPONSE_CODE", "00");
        data.addProperty("DESCRIPTION", "Thành công");
        data.addProperty("PAYMENT_TYPE", linked ? "1" : "2");
        data.addProperty("REDIRECT_URL", linked ? "" : GATEWAY + "pay?bank=" + bank + "&merchantOrderId=" + orderId);
        return data.toString();
    }

    /** The linked bank account of this card / account number of the wallet of this phone, or null. */
    static Map<String, Object> linkedCard(State state, String phone, String number) {
        Map<String, Object> account = WalletRoutes.account(state, phone);
        return account == null ? null : WalletRoutes.list(account, "banks").stream()
                .filter(b -> number.equalsIgnoreCase(String.valueOf(b.get("cardNumber")))).findFirst().orElse(null);
    }

    /** Banks of the card gateway: domestic (ATM / account) ones and the international card schemes. */
    static final String[][] BANKS = {
            {"VCB", "Ngân hàng TMCP Ngoại thương Việt Nam"},
            {"BIDV", "Ngân hàng TMCP Đầu tư và Phát triển Việt Nam"},
            {"AGRIBANK", "Ngân hàng Nông nghiệp và Phát triển Nông thôn"},
            {"TCB", "Ngân hàng TMCP Kỹ thương Việt Nam"},
            {"VISA", "Thẻ quốc tế Visa"},
            {"MASTERCARD", "Thẻ quốc tế MasterCard"},
            {"JCB", "Thẻ quốc tế JCB"}};
}
