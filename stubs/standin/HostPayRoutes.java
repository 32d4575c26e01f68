package standin;

import static standin.HostHomeRoutes.field;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the host app's back end for its in-app payment jobs F5, F7, F9 and F10 (wallet and bank-card
 * payment, MyTV QR payment, utility bills, invoice detail), answered from the stand-in server's state.
 * <p>
 * State (State.values): "hostPay.invoice.&lt;bill code&gt;" an invoice the operator billed: a map with "province" (province
 * id), "customer" (name), "charges" (list of [name, amount]) and "mobile" (list of [name, amount]); "hostPay.paid.&lt;bill
 * code&gt;" once it is paid; "hostPay.wallet.&lt;phone 0...&gt;" a wallet its registration opened: a map with "token" and
 * "balance"; "hostPay.txn.&lt;transaction id&gt;" a wallet payment waiting for its OTP; "hostPay.topup.&lt;number&gt;" the money
 * topped up to a number; "hostPay.card.&lt;code&gt;" a scratch card's value, "hostPay.cardUsed.&lt;code&gt;" once used;
 * "hostPay.used.(total|other).&lt;msisdn&gt;" the card top-ups a subscriber sent (for the free ones left).
 */
final class HostPayRoutes {
    private static final String OPERATOR = "api\\.(telecom|carrier)\\.example";
    private static final Gson GSON = new Gson();
    /** The packages offered after a top-up: code, name, price, description. */
    private static final String[][] HOT_PACKS = {{"D15", "D15", "15000", "3GB tốc độ cao trong 3 ngày"},
            {"BIG70", "BIG70", "70000", "5GB tốc độ cao trong 30 ngày"}};

    private HostPayRoutes() {
    }

    static void register(StandInServer server) {
        // ~/cust_get_current_debt_by_invoice (postInvoice and postCurrentDebtInvoiceNew read the same answer): the invoice's
        // charges (name/charging and SERVICE_*/BILL_AMOUNT), its mobile part and its total with 10% VAT (SUM)
        server.route(OPERATOR, "/mapi/services/cust_get_current_debt_by_invoice", (req, state) -> {
            String code = field(req, "bill_code");
            String province = field(req, "province_id");
            Map<String, Object> invoice = invoice(state, code);
            Map<String, Object> out = new LinkedHashMap<>();
            if (invoice == null || (!empty(province) && !province.equals(invoice.get("province")))) {
                out.put("error_code", "1");
                out.put("message", "Không tìm thấy hóa đơn");
                return json(out);
            }
            if (state.values.containsKey("hostPay.paid." + code)) {
                out.put("error_code", "8");
                out.put("message", "Hóa đơn đã được thanh toán");
                return json(out);
            }
            long sum = 0;
            List<Map<String, Object>> result = new ArrayList<>();
            for (Object charge : (List<?>) invoice.get("charges")) {
                List<?> c = (List<?>) charge;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", c.get(0));
                item.put("charging", String.valueOf(c.get(1)));
                item.put("SERVICE_ID", String.valueOf(result.size() + 1));
                item.put("SERVICE_NAME", c.get(0));
                item.put("BILL_AMOUNT", String.valueOf(c.get(1)));
                item.put("BILL_MONTH", "122026");
                result.add(item);
                sum += Long.parseLong(String.valueOf(c.get(1)));
            }
            List<Map<String, Object>> mobile = new ArrayList<>();
            for (Object line : (List<?>) invoice.getOrDefault("mobile", List.of())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", ((List<?>) line).get(0));
                item.put("value", String.valueOf(((List<?>) line).get(1)));
                mobile.add(item);
            }
            out.put("error_code", "0");
            out.put("message", "Thành công");
            out.put("customer_name", invoice.get("customer"));
            out.put("PAYMENT_CODE", code);
            out.put("REGION_ID", invoice.get("province"));
            out.put("OPTIONS", "1");
            out.put("BILL_MONTH", "122026");
            out.put("SUM", invoice.containsKey("sum") ? invoice.get("sum") : (sum + sum / 10) + ".00"); // a test may give it as the server writes it
            out.put("result", result);
            out.put("result_mobile", mobile);
            return json(out);
        });

        // pay/banks.jsp: the banks and card schemes of the payment gateway (domestic ones and international ones)
        server.route(OPERATOR, "/pay/banks\\.jsp", (req, state) -> {
            List<Map<String, Object>> banks = new ArrayList<>();
            for (String[] b : new String[][]{{"VCB", "false"}, {"BIDV", "false"}, {"VISA", "true"}, {"MASTERCARD", "true"}}) {
                Map<String, Object> bank = new LinkedHashMap<>();
                bank.put("bank_code", b[0]);
                bank.put("img_url", "https://api.carrier.example/pay/img/" + b[0].toLowerCase() + ".png");
                bank.put("international", Boolean.parseBoolean(b[1]));
                banks.add(bank);
            }
            return json(banks);
        });

        // pay/wallet_check_exist.jsp: "01" and the wallet's token when the number has a wallet, "08" when it has none
        server.route(OPERATOR, "/pay/wallet_check_exist\\.jsp", (req, state) -> {
            Map<String, Object> wallet = wallet(state, field(req, "msisdn"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", wallet == null ? "08" : "01");
            out.put("token_refresh", wallet == null ? null : wallet.get("token"));
            return json(out);
        });

        // pay/pay_check_qr.jsp: a MyTV QR code may be paid when the session is valid and the amount is the code's own (tag 54)
        server.route(OPERATOR, "/pay/pay_check_qr\\.jsp", (req, state) -> {
            String qr = field(req, "qr_info");
            String amount = field(req, "amount");
            if (state.subscriberOf(field(req, "token")) == null) {
                return walletResult("112", "Phiên đăng nhập không hợp lệ");
            }
            if (empty(qr) || empty(amount) || !amount.equals(emvField(qr, "54"))) {
                return walletResult("02", "Mã QR không hợp lệ hoặc số tiền không khớp");
            }
            return walletResult("00", "Mã QR hợp lệ");
        });

        // phase 1 (init) of a wallet top-up (v2) or bill payment: the wallet of the token, an OTP sent to its phone, a transaction
        server.route(OPERATOR, "/pay/wallet_(topup_init_v2|paybill_init)\\.jsp", (req, state) -> {
            String token = field(req, "token");
            String phone = walletPhone(state, token);
            if (phone == null) {
                return walletResult("112", "Phiên làm việc của ví đã hết hạn, vui lòng đăng nhập lại ví");
            }
            String amount = field(req, "amount");
            if (empty(amount) || !amount.matches("\\d+") || Long.parseLong(amount) <= 0) {
                return walletResult("91", "Số tiền không hợp lệ");
            }
            boolean bill = req.path.contains("paybill");
            String code = field(req, "ma_tt");
            if (bill && (invoice(state, code) == null || state.values.containsKey("hostPay.paid." + code))) {
                return walletResult("213", "Hóa đơn không tồn tại hoặc đã được thanh toán");
            }
            String transaction = "T" + Long.toString(System.nanoTime(), 36).toUpperCase();
            String otpId = "O" + transaction.substring(1);
            Map<String, Object> txn = new LinkedHashMap<>();
            txn.put("phone", phone);
            txn.put("amount", Long.parseLong(amount));
            txn.put("otpId", otpId);
            txn.put("bill", bill ? code : null);
            txn.put("target", field(req, "targetPhoneNumber"));
            state.values.put("hostPay.txn." + transaction, txn);
            state.sendOtp(phone);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "00");
            out.put("error_description", "Mã OTP đã được gửi tới số " + phone);
            out.put("mer_chant_or_ider", "MYVNPT" + transaction);
            out.put("token_refresh", token);
            if (bill) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("otp_id", otpId);
                data.put("transaction_id", transaction);
                out.put("data", data);
            } else { // the top-up's data is a JSON text
                out.put("data", "{\"otpId\":\"" + otpId + "\",\"transactionId\":\"" + transaction + "\"}");
            }
            return json(out);
        });

        // phase 2 (confirm): the OTP sent for the transaction, then the wallet pays (its balance falls, the bill is paid)
        server.route(OPERATOR, "/pay/wallet_(topup_confirm_v2|paybill_confirm)\\.jsp", (req, state) -> {
            String phone = walletPhone(state, field(req, "token"));
            String transaction = field(req, "transactionId");
            @SuppressWarnings("unchecked")
            Map<String, Object> txn = transaction == null ? null : (Map<String, Object>) state.values.get("hostPay.txn." + transaction);
            if (phone == null || txn == null || !phone.equals(txn.get("phone"))) {
                return walletResult("91", "Giao dịch không tồn tại");
            }
            if (!state.acceptOtp(phone, field(req, "otpValue"))) {
                return walletResult("60", "Mã OTP không đúng");
            }
            Map<String, Object> wallet = wallet(state, phone);
            long amount = (Long) txn.get("amount");
            long balance = Long.parseLong(String.valueOf(wallet.get("balance")));
            state.values.remove("hostPay.txn." + transaction);
            if (balance < amount) {
                return walletResult("06", "Số dư ví không đủ để thanh toán");
            }
            wallet.put("balance", balance - amount);
            if (txn.get("bill") != null) {
                state.values.put("hostPay.paid." + txn.get("bill"), transaction);
            } else {
                state.values.merge("hostPay.topup." + txn.get("target"), amount, (a, b) -> (Long) a + (Long) b);
            }
            return walletResult("00", "Giao dịch thành công");
        });
        // ~/payment_wallet_register (AddViDienTuFragment): opens a wallet for the number with the OTP otp_send sent it for
        // "payment_wallet_register"; the wallet then has a token (its registration page hands it to the app) and no money
        server.route(OPERATOR, "/mapi/services/payment_wallet_register", (req, state) -> {
            String phone = field(req, "msisdn");
            if (state.subscriberOf(field(req, "session")) == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            if (empty(phone) || !phone.matches("(84|0)\\d{9,10}") || empty(field(req, "password")) || empty(field(req, "id_number"))
                    || empty(field(req, "email")) || empty(field(req, "full_name"))) {
                return result("2", "Vui lòng nhập đầy đủ thông tin");
            }
            String local = phone.startsWith("84") ? "0" + phone.substring(2) : phone;
            String msisdn = "84" + local.substring(1);
            if (state.values.containsKey("hostPay.wallet." + local)) {
                return result("3", "Số điện thoại đã đăng ký ví");
            }
            if (!String.valueOf(state.values.get("host.otpService." + msisdn)).contains("payment_wallet_register")
                    || !state.acceptOtp(msisdn, field(req, "otp"))) {
                return result("4", "Mã OTP không đúng hoặc đã hết hạn");
            }
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("token", "W" + Long.toHexString(System.nanoTime()) + Integer.toHexString(local.hashCode()));
            wallet.put("balance", 0L);
            wallet.put("name", field(req, "full_name"));
            wallet.put("idNumber", field(req, "id_number"));
            wallet.put("email", field(req, "email"));
            state.values.put("hostPay.wallet." + local, wallet);
            return result("0", "Đăng ký ví điện tử thành công");
        });

        // ~/mobile_payment_recharge_check_remain: how many card top-ups the subscriber may still send today without an OTP
        // (three in all, one of them for another number)
        server.route(OPERATOR, "/mapi/services/mobile_payment_recharge_check_remain", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("message", "Thành công");
            out.put("total_remain", remain(state, msisdn, "total", 3));
            out.put("other_remain", remain(state, msisdn, "other", 1));
            return json(out);
        });

        // ~/mobile_payment_recharge_v2: a scratch card (hostPay.card.<code> = its value) tops up for_msisdn once; past the
        // free top-ups the OTP sent for "mobile_payment_recharge_v2" is needed
        server.route(OPERATOR, "/mapi/services/mobile_payment_recharge_v2", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            String card = field(req, "card_id");
            String target = field(req, "for_msisdn");
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            Object value = empty(card) ? null : state.values.get("hostPay.card." + card);
            if (value == null) {
                return result("3", "Mã thẻ cào không đúng");
            }
            if (state.values.containsKey("hostPay.cardUsed." + card)) {
                return result("2", "Thẻ cào đã được sử dụng");
            }
            boolean other = !msisdn.equals(target);
            if (remain(state, msisdn, "total", 3) <= 0 && !state.acceptOtp(msisdn, field(req, "otp"))) {
                return result("4", "Mã OTP không đúng hoặc đã hết hạn");
            }
            long amount = Long.parseLong(String.valueOf(value));
            state.values.put("hostPay.cardUsed." + card, target);
            state.values.merge("hostPay.topup." + target, amount, (a, b) -> (Long) a + (Long) b);
            state.values.merge("hostPay.used.total." + msisdn, 1, (a, b) -> (Integer) a + (Integer) b);
            if (other) {
                state.values.merge("hostPay.used.other." + msisdn, 1, (a, b) -> (Integer) a + (Integer) b);
            }
            return result("0", "Nạp thành công thẻ " + String.format("%,d", amount).replace(',', '.') + "đ cho thuê bao " + target);
        });

        // ~/mobile_service_hot_list: the packages offered after a top-up, the subscriber's active ones left out
        server.route(OPERATOR, "/mapi/services/mobile_service_hot_list", (req, state) -> {
            String msisdn = state.subscriberOf(field(req, "session"));
            if (msisdn == null) {
                return result("1", "Phiên đăng nhập không hợp lệ");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : HOT_PACKS) {
                Map<String, Object> pack = new LinkedHashMap<>();
                pack.put("ID", p[0]);
                pack.put("CODE", p[0]);
                pack.put("NAME", p[1]);
                pack.put("PRICE", p[2]);
                pack.put("DESCRIPTION", p[3]);
                pack.put("PERIOD", "30");
                pack.put("PACKAGE_TYPE", "DATA");
                pack.put("ACTIVATED", "0");
                list.add(pack);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error_code", "0");
            out.put("message", "Thành công");
            out.put("result", list);
            return json(out);
        });
    }

    /** The subscriber's free card top-ups left (of the limit) of this kind ("total" or "other"). */
    private static int remain(State state, String msisdn, String kind, int limit) {
        Object used = state.values.get("hostPay.used." + kind + "." + msisdn);
        return limit - (used == null ? 0 : (Integer) used);
    }

    private static StandInServer.Response result(String code, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error_code", code);
        out.put("message", message);
        return json(out);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> invoice(State state, String code) {
        return empty(code) ? null : (Map<String, Object>) state.values.get("hostPay.invoice." + code);
    }

    /** The wallet of a number (84... or 0...), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> wallet(State state, String msisdn) {
        if (empty(msisdn)) {
            return null;
        }
        String phone = msisdn.startsWith("84") ? "0" + msisdn.substring(2) : msisdn;
        return (Map<String, Object>) state.values.get("hostPay.wallet." + phone);
    }

    /** The phone of the wallet that the token was given to, or null. */
    private static String walletPhone(State state, String token) {
        if (empty(token)) {
            return null;
        }
        synchronized (state) {
            for (Map.Entry<String, Object> entry : state.values.entrySet()) {
                if (entry.getKey().startsWith("hostPay.wallet.") && token.equals(((Map<?, ?>) entry.getValue()).get("token"))) {
                    return entry.getKey().substring("hostPay.wallet.".length());
                }
            }
        }
        return null;
    }

    /** The value of a top-level field of an EMV QR code (tag, two-digit length, value), or null. */
    private static String emvField(String qr, String tag) {
        for (int i = 0; i + 4 <= qr.length() && qr.substring(i, i + 4).matches("\\d{4}"); ) {
            int length = Integer.parseInt(qr.substring(i + 2, i + 4));
            if (i + 4 + length > qr.length()) {
                return null;
            }
            if (qr.startsWith(tag, i)) {
                return qr.substring(i + 4, i + 4 + length);
            }
            i += 4 + length;
        }
        return null;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static StandInServer.Response walletResult(String code, String description) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error_code", code);
        out.put("error_description", description);
        return json(out);
    }

    private static StandInServer.Response json(Object value) {
        return StandInServer.Response.json(GSON.toJson(value));
    }
}
