package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer.Response;

/**
 * Stand-in endpoints of the wallet/payment SDK's back end for its telecom, utility, TV, travel, insurance and QR
 * service jobs, answered from the stand-in server's state (keys "walletServices.*"):
 *  - appgw service/createTransaction[Merchant]: an order (merchantOrderId) for the amount and service asked;
 *  - appgw wallet/debitDiscount[Merchant]: checks the order and the balance of the session's wallet account (the
 *    wallet core's "wallet.accounts", see {@link WalletRoutes}), sends a payment OTP to the wallet's phone and
 *    answers its otpId; wallet/debitDiscount[Merchant]WithOtp takes the OTP that was sent ("05" for another one),
 *    takes the amount from the balance, records it in the account's history and settles the order's bill;
 *  - appgw bill/inquireWithMnp: the open bill of a customer code of a service (electricity, water, school fees,
 *    telecom), its amount derived from the code; a paid bill answers amount 0.
 * Requests are signed as the SDK signs them: SHA-256 over the fields joined by '|' and the key that the run's
 * HidingUtil stand-in hands out (system property hidingutil.getSecretKeyMas, empty when unset); a wrong
 * signature is refused ("-4").
 */
final class WalletServiceRoutes {
    static final String ORDERS = "walletServices.orders";
    static final String OTPS = "walletServices.otps";
    static final String PAID = "walletServices.paidBills";

    /** The history type of a payment by its serviceId. */
    static final Map<String, String> SERVICES = Map.of("33", "TOPUP", "37", "BUYCARD");

    private WalletServiceRoutes() {
    }

    static void register(StandInServer server) {
        String appgw = "/rest/appgw/v1\\.0\\.0/";
        server.route(appgw + "service/createTransaction(Merchant)?", (req, state) -> {
            JsonObject in = body(req);
            String sign = join(in, "amount", "bankCode", "channelId", "currencyCode", "serviceId", "serviceProviderId",
                    "transactionDetail", "userId", "walletId", "tokenRefresh", "deviceInfo");
            if (!signed(sign, str(in, "secureCode"))) {
                return error("-4");
            }
            long amount = number(str(in, "amount"));
            if (amount <= 0 || str(in, "serviceId").isEmpty()) {
                return error("-4");
            }
            Map<Integer, Map<String, String>> orders = orders(state);
            int orderId = 1000 + orders.size() + 1;
            Map<String, String> order = new LinkedHashMap<>();
            order.put("amount", String.valueOf(amount));
            order.put("serviceId", str(in, "serviceId"));
            order.put("serviceProviderId", str(in, "serviceProviderId"));
            order.put("description", str(in, "description"));
            order.put("subscriber", subscriber(state, str(in, "tokenRefresh")));
            order.put("type", SERVICES.getOrDefault(str(in, "serviceId"), "PAYMENT"));
            order.put("status", "CREATED");
            orders.put(orderId, order);
            JsonObject out = ok();
            out.addProperty("merchantOrderId", orderId);
            out.addProperty("transactionId", "TX" + orderId);
            out.addProperty("fee", "0");
            out.addProperty("discountAmount", "0");
            out.addProperty("finalAmount", String.valueOf(amount));
            out.addProperty("serviceProviderCode", str(in, "serviceProviderId"));
            return Response.json(out.toString());
        });
        server.route(appgw + "wallet/debitDiscount(Merchant)?", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "tokenRefresh", "deviceInfo", "merchantOrderId", "listGiftCard"), str(in, "secureCode"))) {
                return error("-4");
            }
            String phone = subscriber(state, str(in, "tokenRefresh"));
            if (phone == null) {
                return error("111");
            }
            Map<String, String> order = orders(state).get((int) number(str(in, "merchantOrderId")));
            if (order == null || !"CREATED".equals(order.get("status"))) {
                return error("-3");
            }
            Map<String, Object> account = WalletRoutes.account(state, phone);
            if (account == null) {
                return error("03");
            }
            if (WalletRoutes.balance(account) < Long.parseLong(order.get("amount"))) {
                return error("06");
            }
            String otpId = "OTP" + str(in, "merchantOrderId");
            state.sendOtp(phone);
            map(state, OTPS).put(otpId, phone);
            order.put("status", "WAIT_OTP");
            JsonObject data = new JsonObject();
            data.addProperty("otpId", otpId);
            data.addProperty("transactionId", "TX" + str(in, "merchantOrderId"));
            JsonObject out = ok();
            out.addProperty("merchantOrderId", (int) number(str(in, "merchantOrderId")));
            out.addProperty("data", data.toString());
            return Response.json(out.toString());
        });
        server.route(appgw + "wallet/debitDiscount(Merchant)?WithOtp", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "otpId", "otpValue", "merchantOrderId"), str(in, "secureCode"))) {
                return error("-4");
            }
            String phone = WalletServiceRoutes.<String, String>map(state, OTPS).get(str(in, "otpId"));
            Map<String, String> order = orders(state).get((int) number(str(in, "merchantOrderId")));
            if (phone == null || order == null || !"WAIT_OTP".equals(order.get("status"))) {
                return error("15");
            }
            if (!state.acceptOtp(phone, str(in, "otpValue"))) {
                // the OTP stays valid for another try
                return error("05");
            }
            Map<String, Object> account = WalletRoutes.account(state, phone);
            long amount = Long.parseLong(order.get("amount"));
            long left = WalletRoutes.balance(account) - amount;
            account.put("balance", left);
            WalletRoutes.record(account, order.get("type"), -amount, 0, order.get("description"));
            map(state, OTPS).remove(str(in, "otpId"));
            order.put("status", "PAID");
            String bill = order.get("description");
            if (bill != null && bill.startsWith("INQ")) {
                map(state, PAID).put(bill.substring(3), order.get("amount"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("transactionId", "TX" + str(in, "merchantOrderId"));
            JsonObject out = ok();
            out.addProperty("transactionId", "TX" + str(in, "merchantOrderId"));
            out.addProperty("status", "1");
            out.addProperty("responseData", data.toString());
            out.addProperty("availableBalance", phone + "|" + left);
            return Response.json(out.toString());
        });
        // common/*: the service configuration and the EVN province map, signed over requestId[|version]
        server.route(appgw + "common/getConfigVersion", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(str(in, "requestId"), str(in, "secureCode"))) {
                return error("-4");
            }
            JsonObject out = ok();
            out.addProperty("configVersion", CONFIG_VERSION);
            return Response.json(out.toString());
        });
        server.route(appgw + "common/getConfigV2", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(str(in, "requestId") + "|" + str(in, "version"), str(in, "secureCode"))) {
                return error("-4");
            }
            JsonObject out = ok();
            out.addProperty("configVersion", CONFIG_VERSION);
            out.add("listServiceGroup", JsonParser.parseString("[{\"serviceGroupId\":1,\"name\":\"Thanh toán hóa đơn\","
                    + "\"priority\":1,\"listService\":[" + service(1, "ELECTRIC", "Điện", "[{\"code\":\"EVN_HN\",\"name\":"
                    + "\"EVN Hà Nội\",\"version\":\"" + CONFIG_VERSION + "\",\"status\":\"1\"},{\"code\":\"EVN_HCM\",\"name\":"
                    + "\"EVN Hồ Chí Minh\",\"version\":\"" + CONFIG_VERSION + "\",\"status\":\"1\"}]") + ","
                    + service(2, "WATER", "Nước", "[{\"code\":\"NUOC_HN\",\"name\":\"Nước sạch Hà Nội\",\"idName\":"
                    + "\"Mã khách hàng\",\"status\":\"1\",\"type\":\"1\"},{\"code\":\"NUOC_SG\",\"name\":\"Cấp nước Sài Gòn\","
                    + "\"idName\":\"Mã danh bộ\",\"status\":\"1\",\"type\":\"1\"}]") + "]},{\"serviceGroupId\":2,\"name\":\"Viễn thông\",\"priority\":2,"
                    + "\"listService\":[" + service(3, "TOPUP", "Nạp tiền điện thoại", "") + "]}]"));
            return Response.json(out.toString());
        });
        server.route(appgw + "common/getEvnConfig", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(str(in, "requestId") + "|" + str(in, "version"), str(in, "secureCode"))) {
                return error("-4");
            }
            JsonObject out = ok();
            out.addProperty("version", str(in, "version"));
            out.add("data", JsonParser.parseString("[{\"provinces\":[{\"id\":\"1\",\"cProvinceName\":\"Hà Nội\","
                    + "\"serviceProviderCode\":\"HN\",\"provinceCode\":\"PD\"},{\"id\":\"2\",\"cProvinceName\":\"Hồ Chí Minh\","
                    + "\"serviceProviderCode\":\"HCM\",\"provinceCode\":\"PE\"}]}]"));
            return Response.json(out.toString());
        });
        // collection inquire_partner (K+ ...): upper-case fields, signed with the collection key
        server.route("/rest/collection/v1\\.0\\.6/inquire_partner", (req, state) -> {
            JsonObject in = body(req);
            String joined = join(in, "ACTION", "VERSION", "PARTNER_ID", "SERVICE_ID", "SERVICE_PROVIDER_ID", "PAYMENT_CODE",
                    "BILL_MONTH", "CHANNEL_ID", "TRANS_REQUEST_ID", "TRANS_DATE_TIME");
            String customer = str(in, "PAYMENT_CODE").trim().toUpperCase();
            JsonObject out = new JsonObject();
            out.addProperty("TRANS_REQUEST_ID", str(in, "TRANS_REQUEST_ID"));
            out.addProperty("SERVICE_ID", str(in, "SERVICE_ID"));
            out.addProperty("PAYMENT_CODE", customer);
            if (!signed(joined, str(in, "SECURE_CODE"), "hidingutil.getSecretKeyCollection")) {
                out.addProperty("RESPONSE_CODE", "-4");
                out.addProperty("DESCRIPTION", "Sai chữ ký");
            } else if (customer.length() < 6) {
                out.addProperty("RESPONSE_CODE", "02");
                out.addProperty("DESCRIPTION", "Mã khách hàng không tồn tại");
            } else {
                String key = str(in, "SERVICE_ID") + ":" + customer;
                out.addProperty("RESPONSE_CODE", "00");
                out.addProperty("DESCRIPTION", "Thành công");
                out.addProperty("BILL_AMOUNT", String.valueOf(map(state, PAID).containsKey(key) ? 0 : billAmount(customer)));
            }
            return Response.json(out.toString());
        });
        server.route(appgw + "bill/inquireWithMnp", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "action", "version", "customerId", "serviceId"), str(in, "secureCode"))) {
                return inquireError("-4", "Sai chữ ký");
            }
            String customer = str(in, "customerId").trim().toUpperCase();
            String service = str(in, "serviceId");
            if (customer.isEmpty()) {
                return inquireError("01", "Bạn vui lòng nhập mã khách hàng");
            }
            if (customer.length() < 6) {
                return inquireError("02", "Mã khách hàng không tồn tại");
            }
            String key = service + ":" + customer;
            long amount = map(state, PAID).containsKey(key) ? 0 : billAmount(customer);
            JsonObject out = new JsonObject();
            out.addProperty("responseCode", "00");
            out.addProperty("description", "Thành công");
            out.addProperty("serviceId", service);
            out.addProperty("serviceCode", service);
            out.addProperty("serviceProviderCode", str(in, "serviceProviderId"));
            out.addProperty("paymentCode", customer);
            out.addProperty("nameCustomer", "KHACH HANG " + customer);
            out.addProperty("addressCustomer", "Số " + (customer.hashCode() & 0xff) + " Trần Duy Hưng, Hà Nội");
            out.addProperty("billAmount", String.valueOf(amount));
            out.addProperty("inquireId", "INQ" + key);
            out.addProperty("transRequestId", str(in, "transRequestId"));
            return Response.json(out.toString());
        });
    }

    /** The version of the service configuration the stand-in serves. */
    static final int CONFIG_VERSION = 7;

    static String service(int id, String code, String name, String config) {
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("serviceCode", code);
        out.addProperty("serviceName", name);
        out.addProperty("status", 1);
        out.addProperty("config", config);
        return out.toString();
    }

    /** A bill of 50,000 to 1,000,000 VND (whole thousands) that follows from the customer code. */
    static long billAmount(String customer) {
        return 50_000 + Math.floorMod(customer.hashCode(), 951) * 1000L;
    }

    /**
     * The phone of the wallet session that a token (tokenRefresh: a JWT ending with the session id, as the wallet's
     * login gives it) belongs to; null for an unknown, closed or expired session.
     */
    static String subscriber(State state, String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String[] parts = token.split("\\.");
        String phone = state.subscriberOf(parts[parts.length - 1]);
        if (phone != null && parts.length == 3) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(parts[1]),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                if (claims.has("exp") && claims.get("exp").getAsLong() * 1000 < System.currentTimeMillis()) {
                    phone = null;
                }
            } catch (RuntimeException notJwt) {
                phone = null;
            }
        }
        return phone;
    }

    /** Whether secureCode is SHA-256 (hex) of the joined fields and the run's MAS key, as the SDK signs. */
    static boolean signed(String joined, String secureCode) throws Exception {
        return signed(joined, secureCode, "hidingutil.getSecretKeyMas");
    }

    /** The same with the key that the HidingUtil stand-in hands out for this getter (system property). */
    static boolean signed(String joined, String secureCode, String keyProperty) throws Exception {
        String key = System.getProperty(keyProperty, "");
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((joined + "|" + key).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equals(secureCode);
    }

    static String join(JsonObject in, String... names) {
        StringBuilder out = new StringBuilder();
        for (String name : names) {
            if (out.length() > 0) {
                out.append('|');
            }
            JsonElement value = in.get(name);
            out.append(value == null || value.isJsonNull() ? "null" : value.getAsString());
        }
        return out.toString();
    }

    static Map<Integer, Map<String, String>> orders(State state) {
        return map(state, ORDERS);
    }

    @SuppressWarnings("unchecked")
    static <K, V> Map<K, V> map(State state, String key) {
        return (Map<K, V>) state.values.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    static JsonObject body(StandInServer.Request req) {
        String text = req.body();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    static String str(JsonObject in, String name) {
        JsonElement value = in.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("errorCode", "00");
        out.addProperty("errorDescription", "Thành công");
        return out;
    }

    static Response error(String code) {
        JsonObject out = new JsonObject();
        out.addProperty("errorCode", code);
        out.addProperty("errorDescription", "Giao dịch không thành công (" + code + ")");
        return Response.json(out.toString());
    }

    static Response inquireError(String code, String text) {
        JsonObject out = new JsonObject();
        out.addProperty("responseCode", code);
        out.addProperty("description", text);
        return Response.json(out.toString());
    }
}
