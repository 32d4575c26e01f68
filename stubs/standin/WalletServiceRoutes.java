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
 *  - appgw service/createTransaction[Merchant]: an order (merchantOrderId) for the amount and service asked, with the
 *    card gateway's part of it (data: {@link WalletCheckoutRoutes#initData});
 *  - appgw wallet/debitDiscount[Merchant]: checks the session ("111" unknown or closed, "112" its token's time run out,
 *    "900" a login of the phone replaced since, see {@link WalletRoutes#replaced}),
 *    the order and the balance of the session's wallet account (the
 *    wallet core's "wallet.accounts", see {@link WalletRoutes}) against what the wallet's ACTIVE vouchers named in
 *    listGiftCard leave of the amount, sends a payment OTP to the wallet's phone and
 *    answers its otpId; wallet/debitDiscount[Merchant]WithOtp takes the OTP that was sent ("05" for another one),
 *    takes what the vouchers left from the balance, marks the vouchers USED, records it in the account's history and settles the order's bill (a bought
 *    card's code and serial are issued then: responseData);
 *  - appgw bill/inquireWithMnp: the open bill of a customer code of a service (electricity, water, school fees,
 *    telecom), its amount derived from the code; a paid bill answers amount 0; an electricity, order or water bill (service
 *    "100", "102", "32") has its periods, a student's school fees (service "32", provider VNEDU) the student and its items, a subscriber number (service "3") answers a postpaid telecom bill with its months;
 *  - appgw qr/check_qrcode: a scanned merchant QR (EMV text: merchant in tag 26, fixed amount in tag 54) and the
 *    amount to pay: the merchant and the amount, "01" for a QR of no merchant, "02" for a wrong amount; a MyTV bill QR
 *    (MYTVSELTCARE) also its collection service, its contract and amount then answering the phone's MyTV inquiry; a
 *    public-service fee QR of a fenbeno merchant (HCC) its collection service 56 and the merchant as collector;
 *  - appgw bill/getRemindList / getRecentInquireList / deleteInquireById: the bills that a wallet user looked up (kept
 *    by inquireWithMnp), grouped by service (the recent ones latest first, of the service asked); one of them dropped;
 *  - mytvnet get_member_info / get_list_product / get_product_info: the MyTV Net member of an email or phone number
 *    ("102" for another text), the two products listed for that member (the one it holds until the year's end: a phone's
 *    the basic one, an email's the sports one, lengthened by its paid packages; an unknown member "102"), a product's
 *    1- and 3-month packages.
 * Requests are signed as the SDK signs them: SHA-256 over the fields joined by '|' and the key that the run's
 * HidingUtil stand-in hands out (system property hidingutil.getSecretKeyMas, empty when unset); a wrong
 * signature is refused ("-4").
 */
final class WalletServiceRoutes {
    static final String ORDERS = "walletServices.orders";
    static final String OTPS = "walletServices.otps";
    static final String PAID = "walletServices.paidBills";
    static final String REMINDERS = "walletServices.reminders";
    static final String MYTV_BILLS = "walletServices.myTvBills";
    /** The MyTV Net members found (member id: the products each holds and until when); under "wallet.", so each test's start empties it. */
    static final String MYTV_MEMBERS = "wallet.myTvMembers";
    /** The reminder group of a bill's service code. */
    static final Map<String, String> GROUPS = Map.of("2", "Cước viễn thông", "3", "Cước viễn thông", "100", "Tiền điện",
            "102", "Hóa đơn", "1", "Cước viễn thông");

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
            order.put("subscriber", WalletCheckoutRoutes.payer(state, in));
            order.put("type", SERVICES.getOrDefault(str(in, "serviceId"), "PAYMENT"));
            order.put("paymentAction", str(in, "paymentAction"));
            order.put("transactionDetail", str(in, "transactionDetail"));
            order.put("status", "CREATED");
            orders.put(orderId, order);
            JsonObject out = ok();
            out.addProperty("merchantOrderId", orderId);
            out.addProperty("data", WalletCheckoutRoutes.initData(state, in, orderId));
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
                return error(WalletCheckoutRoutes.ended(state, str(in, "tokenRefresh")));
            }
            if (WalletRoutes.replaced(state, phone, str(in, "tokenRefresh"))) {
                return error("900");
            }
            Map<String, String> order = orders(state).get((int) number(str(in, "merchantOrderId")));
            if (order == null || !"CREATED".equals(order.get("status"))) {
                return error("-3");
            }
            Map<String, Object> account = WalletRoutes.account(state, phone);
            if (account == null) {
                return error("03");
            }
            // the wallet's ACTIVE vouchers that the order names (listGiftCard: ids joined by ';') pay their value of it
            long gifts = 0;
            long amount = Long.parseLong(order.get("amount"));
            java.util.List<String> named = java.util.Arrays.asList(str(in, "listGiftCard").split("[;,]"));
            java.util.List<String> used = new java.util.ArrayList<>();
            for (Map<String, Object> voucher : WalletRoutes.list(account, "vouchers")) {
                if (named.contains(String.valueOf(voucher.get("id"))) && "ACTIVE".equals(voucher.get("status"))) {
                    gifts += voucherValue(voucher, amount);
                    used.add(String.valueOf(voucher.get("id")));
                }
            }
            order.put("gifts", String.join(";", used));
            order.put("toPay", String.valueOf(Math.max(0, amount - gifts)));
            if (WalletRoutes.balance(account) < Long.parseLong(order.get("toPay"))) {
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
            long paid = Long.parseLong(order.getOrDefault("toPay", order.get("amount")));
            long left = WalletRoutes.balance(account) - paid;
            account.put("balance", left);
            java.util.List<String> gifts = java.util.Arrays.asList(order.getOrDefault("gifts", "").split(";"));
            for (Map<String, Object> voucher : WalletRoutes.list(account, "vouchers")) {
                if (gifts.contains(String.valueOf(voucher.get("id")))) {
                    voucher.put("status", "USED");
                }
            }
            WalletRoutes.record(account, order.get("type"), -paid, 0, order.get("description"), "detail", order.get("transactionDetail"));
            map(state, OTPS).remove(str(in, "otpId"));
            order.put("status", "PAID");
            String[] tv = String.valueOf(order.get("transactionDetail")).split("#");
            if (tv.length > 8 && "9".equals(tv[0]) && "MYTV".equals(tv[2])) {
                // a MyTV Net package paid (9#member#MYTV#name#price#product#type#member#days#...): the member holds the
                // product that many days longer (from today if it had run out)
                Map<String, String> held = WalletServiceRoutes.<String, Map<String, String>>map(state, MYTV_MEMBERS)
                        .computeIfAbsent(tv[1], k -> new LinkedHashMap<>());
                java.time.LocalDate from = java.time.LocalDate.parse(held.getOrDefault(tv[5], java.time.LocalDate.now().toString()));
                held.put(tv[5], (from.isBefore(java.time.LocalDate.now()) ? java.time.LocalDate.now() : from).plusDays(number(tv[8])).toString());
            }
            String bill = order.get("description");
            if (bill != null && bill.startsWith("INQ")) {
                map(state, PAID).put(bill.substring(3), order.get("amount"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("transactionId", "TX" + str(in, "merchantOrderId"));
            if ("BUYCARD".equals(order.get("type"))) {
                // the card bought: its code and serial issued now, kept on the order; valid for a year
                order.put("pin", String.format("%013d", java.util.concurrent.ThreadLocalRandom.current().nextLong(10_000_000_000_000L)));
                order.put("serial", String.format("SR%08d%s", (int) number(str(in, "merchantOrderId")), order.get("pin").substring(9)));
                JsonObject card = new JsonObject();
                card.addProperty("pinCode", order.get("pin"));
                card.addProperty("serial", order.get("serial"));
                card.addProperty("expiredDate", new java.text.SimpleDateFormat("dd/MM/yyyy").format(
                        new java.util.Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000)));
                card.addProperty("productCode", order.get("serviceProviderId") + amount);
                com.google.gson.JsonArray cards = new com.google.gson.JsonArray();
                cards.add(card);
                data.addProperty("responseData", cards.toString());
            }
            String[] ride = String.valueOf(order.get("description")).split(",");
            if ("OLALA".equals(order.get("serviceProviderId")) && ride.length > 2) {
                // the ride's bill settled at the partner: its answer, with the page of the paid ride (OPTIONS)
                JsonObject partner = new JsonObject();
                partner.addProperty("RESPONSE_CODE", "00");
                partner.addProperty("DESCRIPTION", "Thanh toán chuyến đi " + ride[2] + " thành công");
                partner.addProperty("TRANS_REQUEST_ID", "TX" + str(in, "merchantOrderId"));
                partner.addProperty("TRANS_RESPONSE_ID", "OL" + str(in, "merchantOrderId"));
                partner.addProperty("OPTIONS", "https://booking.example/paymentResult?billcode=" + ride[2] + "&trans_id=TX"
                        + str(in, "merchantOrderId") + "&amount=" + amount);
                data.addProperty("responseData", partner.toString());
            }
            if ("42".equals(order.get("serviceId"))) {
                // the movie tickets' order confirmed at the film service (WalletTicketRoutes): its tickets' codes
                data.addProperty("responseData", WalletTicketRoutes.confirmFilm(state, "TX" + str(in, "merchantOrderId"), order));
            }
            if ("39".equals(order.get("serviceId"))) {   // a bus booking's tickets issued (WalletPayThroughRoutes)
                data.addProperty("responseData", WalletPayThroughRoutes.busTickets(state, (int) number(str(in, "merchantOrderId")), order));
            }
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
        // common/getConfig (the legacy home's: no version, signed over requestId alone) answers as getConfigV2
        server.route(appgw + "common/getConfig(V2)?", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(str(in, "requestId") + (in.has("version") ? "|" + str(in, "version") : ""), str(in, "secureCode"))) {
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
                    + "\"idName\":\"Mã danh bộ\",\"status\":\"1\",\"type\":\"1\"}]") + "," + service(10, "VNEDU", "Học phí VnEdu", "") + ","
                    + service(11, "AUTOPAY", "Thanh toán tự động", "") + "]},{\"serviceGroupId\":2,\"name\":\"Viễn thông\",\"priority\":2,"
                    + "\"listService\":[" + service(3, "TOPUP", "Nạp tiền điện thoại", "") + "," + service(5, "BILLPAYMENT", "Cước viễn thông", "")
                    + "," + service(12, "BUYCARD", "Mua mã thẻ", "") + "," + service(13, "MYDATA", "Mua gói data", "") + "]},{\"serviceGroupId\":3,"
                    + "\"name\":\"Di chuyển\",\"priority\":3,\"listService\":[" + service(4, "OLALA", "Đặt xe Olala",
                    "{\"url\":\"https://booking.example/vnpt\"}") + "," + service(14, "PLANE", "Vé máy bay", "") + "," + service(15, "BUSTICKET",
                    "Vé xe khách", "") + "," + service(16, "VIMO", "Vé tàu hỏa", "") + "," + service(17, "VNTRIP", "Đặt phòng khách sạn", "")
                    + "]},{\"serviceGroupId\":4,\"name\":\"Truyền hình\",\"priority\":4,"
                    + "\"listService\":[" + service(6, "TELEVISION", "Truyền hình", "[{\"serviceCode\":\"MYTVNET\","
                    + "\"serviceName\":\"Truyền hình MyTV Net\",\"imgUrl\":\"https://images.example/service/mytvnet.png\",\"priority\":1},"
                    + "{\"serviceCode\":\"KPLUS\",\"serviceName\":\"Truyền hình K+\",\"imgUrl\":\"https://images.example/service/kplus.png\","
                    + "\"priority\":2},{\"serviceCode\":\"VTVCAB\",\"serviceName\":\"Truyền hình VTVCab\",\"imgUrl\":"
                    + "\"https://images.example/service/vtvcab.png\",\"priority\":3}]") + "]},{\"serviceGroupId\":5,\"name\":\"Giải trí\","
                    + "\"priority\":5,\"listService\":[" + service(18, "FILM", "Vé xem phim", "") + "," + service(19, "DEALTODAY", "Deal Today", "")
                    + "," + service(20, "TICKETGO", "Vé sự kiện TicketGo", "") + "]},{\"serviceGroupId\":6,\"name\":\"Bảo hiểm - Tài chính\","
                    + "\"priority\":6,\"listService\":[" + service(21, "PVI", "Bảo hiểm PVI", "") + "," + service(22, "PRUDENTIAL",
                    "Bảo hiểm Prudential", "") + "," + service(23, "FECREDIT", "Vay tiêu dùng FE Credit", "") + "]}]"));
            // the home grid's tiles (type 1 one service, type 2 a category sheet) and its banners
            out.add("listHomeService", JsonParser.parseString("[{\"id\":1,\"name\":\"Ali Taxi\",\"serviceCode\":\"ALITAXI\","
                    + "\"type\":\"1\",\"subGroupId\":\"3\",\"priority\":1,\"status\":1,\"config\":\"\",\"linkIcon\":"
                    + "\"https://images.example/service/alitaxi.png\"},{\"id\":2,\"name\":\"Vận tải\",\"serviceCode\":\"VANTAI\","
                    + "\"type\":\"2\",\"subGroupId\":\"3\",\"priority\":2,\"status\":1,\"config\":\"VANTAI\",\"linkIcon\":"
                    + "\"https://images.example/service/vantai.png\"},{\"id\":3,\"name\":\"Tất cả dịch vụ\",\"serviceCode\":"
                    + "\"ALL_SERVICE\",\"type\":\"1\",\"subGroupId\":\"-100\",\"priority\":3,\"status\":1,\"config\":\"\","
                    + "\"linkIcon\":\"https://images.example/service/all.png\"}]"));
            out.add("listBanner", JsonParser.parseString("[{\"bannerId\":1,\"bannerCode\":\"TOPUP\",\"imgUrl\":"
                    + "\"https://images.example/banner/topup.png\",\"priority\":1,\"status\":1},{\"bannerId\":2,\"bannerCode\":"
                    + "\"VNTRIP\",\"imgUrl\":\"https://images.example/banner/vntrip.png\",\"priority\":2,\"status\":1},{\"bannerId\":3,"
                    + "\"bannerCode\":\"SERVICE_PVI\",\"imgUrl\":\"https://images.example/banner/pvi.png\",\"priority\":3,\"status\":1}]"));
            WalletVnaPviRoutes.addToConfig(out);   // the Vietnam Airlines service and its home tile
            // the services that the all-services screen does not list get their tiles on the home, after Vietnam Airlines'
            out.getAsJsonArray("listHomeService").addAll(JsonParser.parseString("[{\"id\":5,\"name\":\"Mua gói data\",\"serviceCode\":"
                    + "\"MYDATA\",\"type\":\"1\",\"subGroupId\":\"2\",\"priority\":5,\"status\":1,\"config\":\"\",\"linkIcon\":"
                    + "\"https://images.example/service/mydata.png\"},{\"id\":6,\"name\":\"Thanh toán tự động\",\"serviceCode\":\"AUTOPAY\","
                    + "\"type\":\"1\",\"subGroupId\":\"1\",\"priority\":6,\"status\":1,\"config\":\"\",\"linkIcon\":"
                    + "\"https://images.example/service/autopay.png\"}]").getAsJsonArray());
            // each service names its group, as the all-services screen groups, titles and orders its tiles by them
            for (JsonElement group : out.getAsJsonArray("listServiceGroup")) {
                int at = 0;
                for (JsonElement service : group.getAsJsonObject().getAsJsonArray("listService")) {
                    service.getAsJsonObject().add("subGroupId", group.getAsJsonObject().get("serviceGroupId"));
                    service.getAsJsonObject().add("subGroupName", group.getAsJsonObject().get("name"));
                    service.getAsJsonObject().addProperty("subGroupPriority", ++at);
                }
            }
            // the home's promotions: one for each service that its tiles hand off to the wallet app, opening it in the SDK by
            // its action (SERVICE_<code>, without a page to show first)
            com.google.gson.JsonArray vouchers = new com.google.gson.JsonArray();
            for (JsonElement group : out.getAsJsonArray("listServiceGroup")) {
                for (JsonElement service : group.getAsJsonObject().getAsJsonArray("listService")) {
                    String code = str(service.getAsJsonObject(), "serviceCode");
                    if (HANDED_OFF.contains(code)) {
                        JsonObject voucher = new JsonObject();
                        voucher.addProperty("id", vouchers.size() + 1);
                        voucher.addProperty("title", str(service.getAsJsonObject(), "serviceName"));
                        voucher.addProperty("image", "https://images.example/promotion/" + code.toLowerCase() + ".png");
                        voucher.addProperty("voucherAction", "SERVICE_" + code);
                        vouchers.add(voucher);
                    }
                }
            }
            out.add("listVoucherConfigDetail", vouchers);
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
                out.addProperty("RESPONSE_CODE", "09");
                out.addProperty("DESCRIPTION", "Mã khách hàng không tồn tại");
            } else {
                String key = str(in, "SERVICE_ID") + ":" + customer;
                out.addProperty("RESPONSE_CODE", "00");
                out.addProperty("DESCRIPTION", "Thành công");
                long bill = map(state, PAID).containsKey(key) ? 0 : billAmount(customer);
                out.addProperty("BILL_AMOUNT", String.valueOf(bill));
                if ("FEC".equals(str(in, "SERVICE_PROVIDER_ID"))) { // FE Credit's contract: name - ID number - due date - minimum due
                    out.addProperty("OPTIONS", "Họ tên: KHACH HANG " + customer + " - CMND: " + (100_000_000 + Math.floorMod(customer.hashCode(), 900_000_000))
                            + " - Ngày đến hạn: 2026-12-25 - Số tiền tối thiểu: " + String.format(java.util.Locale.US, "%,d", bill / 2000 * 1000) + " VND");
                }
            }
            return Response.json(out.toString());
        });
        // mytvnet (MyTV Net): the member of an email or phone number, its products, a product's packages; signed with
        // the collection key over action|version|partnerId|serviceCode[|member_key]
        String mytv = "/rest/mytvnet/v1\\.0\\.6/";
        server.route(mytv + "get_member_info", (req, state) -> {
            JsonObject in = body(req);
            String key = str(in, "member_key").trim().toLowerCase();
            JsonObject out = new JsonObject();
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode", "member_key"), str(in, "secureCode"),
                    "hidingutil.getSecretKeyCollection")) {
                out.addProperty("errorCodeMessage", "-4");
                out.addProperty("errorDescMessage", "Sai chữ ký");
            } else if (!key.matches("0\\d{9}|[^@\\s]+@[^@\\s]+\\.[a-z]+")) {
                out.addProperty("errorCodeMessage", "102");
                out.addProperty("errorDescMessage", "Tài khoản không tồn tại");
            } else {
                out.addProperty("errorCodeMessage", "101");
                out.addProperty("errorDescMessage", "Thành công");
                String member = "MB" + Math.floorMod(key.hashCode(), 1_000_000);
                // a member first found holds one product until the year's end: a phone number the basic one, an email the sports one
                WalletServiceRoutes.<String, Map<String, String>>map(state, MYTV_MEMBERS).computeIfAbsent(member, k -> {
                    Map<String, String> held = new LinkedHashMap<>();
                    held.put(key.contains("@") ? "P02" : "P01", java.time.Year.now().atMonth(12).atDay(31).toString());
                    return held;
                });
                out.add("getMemberInfoResponse", JsonParser.parseString("{\"result\":1,\"message\":\"OK\",\"data\":{\"id\":\""
                        + member + "\"}}"));
            }
            return Response.json(out.toString());
        });
        server.route(mytv + "get_list_product", (req, state) -> {
            JsonObject in = body(req);
            Map<String, String> held = WalletServiceRoutes.<String, Map<String, String>>map(state, MYTV_MEMBERS).get(str(in, "member_id"));
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode"), str(in, "secureCode"),
                    "hidingutil.getSecretKeyCollection") || held == null) {
                return Response.json("{\"errorCodeMessage\":\"102\",\"errorDescMessage\":\"Không tìm thấy dữ liệu\"}");
            }
            com.google.gson.JsonArray products = new com.google.gson.JsonArray();
            for (String[] p : new String[][]{{"P01", "MyTV Net Cơ bản", "1"}, {"P02", "MyTV Net Thể thao", "2"}}) {
                JsonObject product = new JsonObject();
                product.addProperty("product_id", p[0]);
                product.addProperty("product_name", p[1]);
                product.addProperty("product_type", Integer.parseInt(p[2]));
                product.addProperty("status", held.containsKey(p[0]) ? 1 : 0);
                product.addProperty("expiredate", held.getOrDefault(p[0], ""));
                product.addProperty("is_free", 0);
                products.add(product);
            }
            return Response.json("{\"errorCodeMessage\":\"101\",\"errorDescMessage\":\"Thành công\",\"getProductListResponse\":"
                    + "{\"result\":1,\"message\":\"OK\",\"data\":" + products + "}}");
        });
        server.route(mytv + "get_product_info", (req, state) -> {
            JsonObject in = body(req);
            String product = str(in, "product_id");
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode"), str(in, "secureCode"),
                    "hidingutil.getSecretKeyCollection") || !product.matches("P0[12]")) {
                return Response.json("{\"errorCodeMessage\":\"102\",\"errorDescMessage\":\"Không tìm thấy dữ liệu\"}");
            }
            long month = "P01".equals(product) ? 50_000 : 80_000;
            return Response.json("{\"errorCodeMessage\":\"101\",\"errorDescMessage\":\"Thành công\",\"getProductInfoResponse\":"
                    + "{\"result\":1,\"message\":\"OK\",\"data\":{\"product_id\":\"" + product + "\",\"description\":\"Gói "
                    + product + "\",\"package\":[{\"PACKAGE_ID\":\"" + product + "-30\",\"PACKAGE_NAME\":\"1 tháng\",\"PACKAGE_DAYS\":\"30\","
                    + "\"PACKAGE_PRICE\":\"" + month + "\"},{\"PACKAGE_ID\":\"" + product + "-90\",\"PACKAGE_NAME\":\"3 tháng\","
                    + "\"PACKAGE_DAYS\":\"90\",\"PACKAGE_PRICE\":\"" + month * 3 + "\"}]}}}");
        });
        // bill/getRemindList: the user's reminders grouped by service; bill/getRecentInquireList: the bills that the user
        // looked up, the latest first, grouped by service (of the service asked, where one is); bill/deleteInquireById drops one
        server.route(appgw + "bill/getRemindList", (req, state) -> lookedUp(body(req), state, false));
        server.route(appgw + "bill/getRecentInquireList", (req, state) -> lookedUp(body(req), state, true));
        server.route(appgw + "bill/deleteInquireById", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(str(in, "inquireId"), str(in, "secureCode"))) {
                return error("-4");
            }
            boolean removed = false;
            for (Map<String, Map<String, String>> mine : WalletServiceRoutes.<String, Map<String, Map<String, String>>>map(state,
                    REMINDERS).values()) {
                removed |= mine.remove(str(in, "inquireId")) != null;
            }
            return removed ? Response.json(ok().toString()) : error("01");
        });
        // qr/check_qrcode: a scanned merchant QR (EMV tags) and the amount to pay, signed over voucherCode|mobile|debitAmount
        server.route(appgw + "qr/check_qrcode", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "voucherCode", "mobile", "debitAmount"), str(in, "secureCode"))) {
                return error("-4");
            }
            String qr = in.has("item") && in.getAsJsonArray("item").size() > 0
                    ? str(in.getAsJsonArray("item").get(0).getAsJsonObject(), "qrInfor") : "";
            String merchant = emv(emv(qr, "26"), "01");
            if (!qr.startsWith("000201") || merchant.isEmpty()) {
                return error("01");
            }
            long amount = number(str(in, "debitAmount"));
            String fixed = emv(qr, "54");
            if (amount <= 0 || (!fixed.isEmpty() && number(fixed) != amount)) {
                return error("02");
            }
            JsonObject out = ok();
            out.addProperty("merchantCode", merchant);
            out.addProperty("serviceCode", "43");
            out.addProperty("providerCode", "VNPAY");
            out.addProperty("terminalId", emv(emv(qr, "62"), "07"));
            out.addProperty("customerName", emv(qr, "59"));
            out.addProperty("inquireId", "QR" + merchant + ":" + amount);
            out.addProperty("totalAmount", String.valueOf(amount));
            out.addProperty("promotionValue", "0");
            if ("fenbeno".equals(emv(emv(qr, "26"), "00"))) {
                // a public-service fee QR of a fenbeno merchant (HCC): collected as service 56 for that merchant
                out.addProperty("collectionServiceCode", "56");
                out.addProperty("collectionProviderCode", merchant);
            }
            if ("MYTVSELTCARE".equals(emv(emv(qr, "26"), "00"))) {
                // a MyTV bill QR: its contract (first field of tag 81) and amount kept for the phone's MyTV inquiry
                out.addProperty("collectionServiceCode", "MYTV");
                out.addProperty("collectionProviderCode", "MYTVSELTCARE");
                WalletServiceRoutes.<String, String[]>map(state, MYTV_BILLS).put(str(in, "mobile"),
                        new String[]{emv(emv(qr, "81"), "00").split("#")[0], String.valueOf(amount)});
            }
            return Response.json(out.toString());
        });
        server.route(appgw + "bill/inquireWithMnp", (req, state) -> {
            JsonObject in = body(req);
            if ("VIMO".equalsIgnoreCase(str(in, "serviceProviderId"))) return WalletTrainRoutes.inquire(req, state);   // train tickets
            if (!signed(join(in, "action", "version", "customerId", "serviceId"), str(in, "secureCode"))) {
                return inquireError("-4", "Sai chữ ký");
            }
            String customer = str(in, "customerId").trim().toUpperCase();
            String service = str(in, "serviceId");
            String[] myTv = WalletServiceRoutes.<String, String[]>map(state, MYTV_BILLS).get(str(in, "phoneNumber"));
            if ("MYTV".equals(service) && myTv != null) {
                customer = myTv[0];   // the MyTV contract of the bill QR that this phone had checked
            }
            if (customer.isEmpty()) {
                return inquireError("01", "Bạn vui lòng nhập mã khách hàng");
            }
            if (customer.length() < 6) {
                return inquireError("09", "Thông tin Khách hàng không tồn tại.");
            }
            String key = service + ":" + customer;
            long amount = map(state, PAID).containsKey(key) ? 0 : "MYTV".equals(service) && myTv != null
                    ? number(myTv[1]) : billAmount(customer);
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
            boolean school = "32".equals(service) && "VNEDU".equalsIgnoreCase(str(in, "serviceProviderId"));
            if (school && amount > 0) {
                // school fees (vnEdu): the student and the two items owed, each with its lines
                long meals = amount / 3;
                out.addProperty("options", "{\"hoc_sinh_info\":{\"ten_hoc_sinh\":\"HOC SINH " + customer + "\",\"ten_lop\":\"Lớp "
                        + (1 + Math.floorMod(customer.hashCode(), 12)) + "A\",\"ten_truong\":\"Trường THCS Dịch Vọng\",\"tinh_id\":\"1\","
                        + "\"truong_id\":\"101\"},\"thanh_toan\":[" + schoolItem(customer + "1", "Học phí tháng 12/2026", amount - meals)
                        + "," + schoolItem(customer + "2", "Tiền ăn bán trú tháng 12/2026", meals) + "]}");
            }
            if (("100".equals(service) || "102".equals(service) || "32".equals(service) && !school) && amount > 0) {
                // electricity, an order bill, water: the bill's two periods with their lines
                String what = "32".equals(service) ? "Tiền nước" : "Tiền điện";
                StringBuilder periods = new StringBuilder();
                for (long month = 11, part = amount - amount / 2; month <= 12; month++, part = amount / 2) {
                    periods.append(periods.length() == 0 ? "[" : ",").append("{\"periodId\":\"").append(customer).append(month)
                            .append("\",\"periodMonth\":\"").append(month).append("/2026\",\"periodAmount\":\"").append(part)
                            .append("\",\"moreDetails\":[{\"title\":\"").append(what).append("\",\"amount\":\"").append(part - part / 11)
                            .append("\"},{\"title\":\"Thuế GTGT\",\"amount\":\"").append(part / 11).append("\"}]}");
                }
                out.add("billDetail", JsonParser.parseString(periods + "]"));
            }
            WalletQrMoreRoutes.telecomBill(out, service, customer, amount);   // a VNPT bill code / Vinaphone number (scanned bill QR): its months
            if ("3".equals(service)) {
                // a subscriber number (looked up across operators): a Vinaphone postpaid bill (service code "2"),
                // its months in billDetails (none once paid)
                out.addProperty("serviceCode", "2");
                out.addProperty("serviceProviderCode", "VNP");
                out.addProperty("customerName", "KHACH HANG " + customer);
                out.addProperty("customerAddress", "Số " + (customer.hashCode() & 0xff) + " Trần Duy Hưng, Hà Nội");
                out.addProperty("billDetails", amount == 0 ? "[]" : "[{\"BILL_AMOUNT\":\"" + (amount - amount / 2)
                        + "\",\"BILL_MONTH\":\"11/2026\",\"SERVICE_ID\":\"2\",\"SERVICE_NAME\":\"Cước di động trả sau\"},"
                        + "{\"BILL_AMOUNT\":\"" + amount / 2 + "\",\"BILL_MONTH\":\"12/2026\",\"SERVICE_ID\":\"2\","
                        + "\"SERVICE_NAME\":\"Cước di động trả sau\"}]");
            }
            if (!str(in, "phoneNumber").isEmpty() && amount > 0) {
                // a bill that a wallet user looked up is kept as a reminder of that user, under the service that its answer names
                Map<String, String> remind = new LinkedHashMap<>();
                remind.put("inquireId", "INQ" + key);
                remind.put("customerCode", customer);
                remind.put("customerName", "KHACH HANG " + customer);
                remind.put("amount", String.valueOf(amount));
                remind.put("serviceCode", str(out, "serviceCode"));
                remind.put("serviceProviderCode", str(out, "serviceProviderCode"));
                remind.put("provinceId", str(in, "provinceId"));
                Map<String, Map<String, String>> mine = WalletServiceRoutes.<String, Map<String, Map<String, String>>>map(state, REMINDERS)
                        .computeIfAbsent(str(in, "phoneNumber"), k -> new LinkedHashMap<>());
                mine.remove("INQ" + key);   // a bill looked up again is the latest
                mine.put("INQ" + key, remind);
            }
            return Response.json(out.toString());
        });
        // appgw vntrip/getUrlRedirect (hotel booking): the partner's page for the wallet user, "101" with directUrl
        // carrying a one-time link token kept for the phone; signed over action|version|partnerId|serviceCode
        server.route(appgw + "vntrip/getUrlRedirect", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode"), str(in, "secureCode"))) {
                return error("-4");
            }
            if (!"45".equals(str(in, "serviceCode"))) {
                return error("22");
            }
            JsonObject out = new JsonObject();
            out.addProperty("errorCode", "101");
            out.addProperty("errorDescription", "Chuyển hướng");
            out.addProperty("directUrl", "https://vntrip.example/vnpt?partner_id=" + str(in, "partnerId") + "&user_id="
                    + str(in, "userId") + "&phone=" + str(in, "phoneNumber") + "&token=" + partnerLink(state, str(in, "phoneNumber")));
            return Response.json(out.toString());
        });
        // appgw common/getUrl (ride-hailing: Olala 53, VNTaxi/Ali 52): the partner's booking page for a wallet phone, its
        // link token and expiry in data; "-99" for a phone with no wallet, "04" for another provider; signed over
        // serviceCode|serviceProviderCode|phoneNumber|email
        server.route(appgw + "common/getUrl", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "serviceCode", "serviceProviderCode", "phoneNumber", "email"), str(in, "secureCode"))) {
                return error("-4");
            }
            String page = Map.of("53:OLALA", "https://booking.example/vnpt", "52:VNTAXI", "https://taxi.example/booking")
                    .get(str(in, "serviceCode") + ":" + str(in, "serviceProviderCode"));
            if (page == null) {
                return error("04");
            }
            if (WalletRoutes.account(state, str(in, "phoneNumber")) == null) {
                JsonObject out = new JsonObject();
                out.addProperty("errorCode", "-99");
                out.addProperty("errorDescription", "Số điện thoại chưa đăng ký Ví điện tử.");
                return Response.json(out.toString());
            }
            JsonObject data = new JsonObject();
            data.addProperty("redirectURL", page + "?phone=" + str(in, "phoneNumber") + "&token="
                    + partnerLink(state, str(in, "phoneNumber")));
            data.addProperty("expired", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new java.util.Date(System.currentTimeMillis() + 15 * 60_000L)));
            JsonObject out = ok();
            out.addProperty("data", data.toString());
            return Response.json(out.toString());
        });
        registerPvi(server);
    }

    /**
     * appgw insurance/pvi/getFee (PVI personal accident 1 / hospital cash 2): the premium for 1 to 20 people; personal
     * accident: a cover of 30 or 50 million VND, 0.22% of the cover a person; hospital cash: a cover of 8 or 16 million
     * VND, 93,000 or 175,000 VND for the contract holder and 80% of that for each further person; "03" for another
     * cover or number, "22" for another product; signed over valueMoney|total|feeType.
     */
    static void registerPvi(StandInServer server) {
        server.route("/rest/appgw/v1\\.0\\.0/insurance/pvi/getFee", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "valueMoney", "total", "feeType"), str(in, "secureCode"))) {
                return error("-4");
            }
            long cover = number(str(in, "valueMoney"));
            long people = number(str(in, "total"));
            String product = str(in, "feeType");
            if (!"1".equals(product) && !"2".equals(product)) {
                return error("22");
            }
            boolean hospital = "2".equals(product);
            boolean known = hospital ? cover == 8_000_000L || cover == 16_000_000L : cover == 30_000_000L || cover == 50_000_000L;
            if (!known || people < 1 || people > 20) {
                return error("03");
            }
            long holder = cover == 8_000_000L ? 93_000 : 175_000;
            JsonObject out = ok();
            out.addProperty("feeValue", hospital ? holder + holder * 8 / 10 * (people - 1) : cover * 22 / 10_000 * people);
            return Response.json(out.toString());
        });
    }

    /** The bills that a wallet user looked up (kept by inquireWithMnp), grouped by service: as reminders, or the latest
     *  first and only those of the service asked (serviceCode, serviceProviderCode, where given) as the recent ones. */
    static Response lookedUp(JsonObject in, State state, boolean recent) throws Exception {
        if (!signed(join(in, "walletId", "phoneNumber", "email", "serviceCode", "serviceProviderCode", "customerCode"),
                str(in, "secureCode"))) {
            return error("-4");
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        java.util.List<Map<String, String>> mine = new java.util.ArrayList<>(WalletServiceRoutes.<String, Map<String, Map<String, String>>>map(
                state, REMINDERS).getOrDefault(str(in, "phoneNumber"), new LinkedHashMap<>()).values());
        if (recent) {
            java.util.Collections.reverse(mine);
            mine.removeIf(remind -> !str(in, "serviceCode").isEmpty() && !str(in, "serviceCode").equals(remind.get("serviceCode"))
                    || !str(in, "serviceProviderCode").isEmpty() && !str(in, "serviceProviderCode").equals(remind.get("serviceProviderCode")));
        }
        for (Map<String, String> remind : mine) {
            JsonObject group = groups.computeIfAbsent(remind.get("serviceCode") + "|" + remind.get("serviceProviderCode"), k -> {
                JsonObject g = new JsonObject();
                g.addProperty("serviceCode", remind.get("serviceCode"));
                g.addProperty("serviceProviderCode", remind.get("serviceProviderCode"));
                g.addProperty("groupName", GROUPS.getOrDefault(remind.get("serviceCode"), "Hóa đơn"));
                g.add("listItems", new com.google.gson.JsonArray());
                return g;
            });
            JsonObject item = new JsonObject();
            remind.forEach(item::addProperty);
            item.addProperty("isRemindApp", 1);
            item.addProperty("isRemindEmail", 0);
            group.getAsJsonArray("listItems").add(item);
            group.addProperty("count", String.valueOf(group.getAsJsonArray("listItems").size()));
        }
        JsonObject out = ok();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        groups.values().forEach(list::add);
        out.add("remindGroupItems", list);
        return Response.json(out.toString());
    }

    /** A new one-time token of a partner link for this phone (kept under "walletServices.partnerLinks"). */
    static String partnerLink(State state, String phone) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        map(state, "walletServices.partnerLinks").put(token, phone);
        return token;
    }

    /** An item of a student's school fees as vnEdu lists it: its id, name, total and two lines. */
    static String schoolItem(String id, String name, long total) {
        return "{\"id\":\"" + id + "\",\"ten_thanh_toan\":\"" + name + "\",\"noi_dung\":\"" + name + "\",\"tong_tien\":\"" + total
                + "\",\"chi_tiet\":[{\"code\":\"" + id + "A\",\"ten\":\"" + name + "\",\"tong_tien\":\"" + (total - total / 10)
                + "\"},{\"code\":\"" + id + "B\",\"ten\":\"Quỹ lớp\",\"tong_tien\":\"" + total / 10 + "\"}]}";
    }

        /** The value of a top-level tag of an EMV QR text (tag, two-digit length, value ...), empty when absent. */
    static String emv(String text, String tag) {
        for (int i = 0; i + 4 <= text.length(); ) {
            int length = (int) number(text.substring(i + 2, i + 4));
            if (length < 0 || i + 4 + length > text.length()) {
                return "";
            }
            if (text.startsWith(tag, i)) {
                return text.substring(i + 4, i + 4 + length);
            }
            i += 4 + length;
        }
        return "";
    }

    /** The version of the service configuration the stand-in serves. */
    static final int CONFIG_VERSION = 7;

    /** The services that the SDK home's tiles hand off to the wallet app; its promotions open them in the SDK. */
    static final java.util.Set<String> HANDED_OFF = java.util.Set.of("PLANE", "OLALA", "VIMO", "BUSTICKET", "VNTRIP", "FILM",
            "DEALTODAY", "TICKETGO", "PRUDENTIAL", "PVI", "FECREDIT", "ELECTRIC");

    static String service(int id, String code, String name, String config) {
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("serviceCode", code);
        out.addProperty("serviceName", name);
        out.addProperty("imgUrl", "https://images.example/service/" + code.toLowerCase() + ".png");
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
        for (int i = 0; i < names.length; i++) {
            if (i > 0) {
                out.append('|');
            }
            JsonElement value = in.get(names[i]);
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

    /** What a voucher pays of an order of this amount: its voucherValue, else its fixed value (as the checkout counts it). */
    static long voucherValue(Map<String, Object> voucher, long amount) {
        long value = number(String.valueOf(voucher.getOrDefault("voucherValue", "")));
        if (value <= 0) {
            value = number(String.valueOf(voucher.getOrDefault("voucherValueFixed", "")));
        }
        return Math.max(0, Math.min(value, amount));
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
