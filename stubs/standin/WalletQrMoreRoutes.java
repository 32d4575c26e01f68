package standin;

import static standin.WalletServiceRoutes.body;
import static standin.WalletServiceRoutes.join;
import static standin.WalletServiceRoutes.map;
import static standin.WalletServiceRoutes.signed;
import static standin.WalletServiceRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Response;

/**
 * Stand-in endpoints of the wallet/payment SDK's back end for its scanned bill and event QRs (QR bill payment, event gifts).
 *  - collection v1.0.6 inquire_province_local: the VNPT provinces (provinceId, provinceName) that bills are collected
 *    for, as {RESPONSE_CODE, DESCRIPTION, PROVINCES}; signed with the collection key over
 *    ACTION|VERSION|PARTNER_ID|STATUS|CREATE_DATE ("-4" otherwise), another ACTION "01".
 *  - appgw bill/inquireWithMnp for a VNPT bill code or a Vinaphone postpaid number (service "1"/"2", what a scanned
 *    VIETINBANK/VINAPHONE bill QR asks): answered by {@link WalletServiceRoutes} (customer, amount, "09" for an unknown
 *    code, amount 0 once paid), which hands the bill here for its months ({@link #telecomBill}): billDetails, two months
 *    making up the amount, none once paid.
 *  - appgw voucher/checkRQREvent: the gift of an event QR ("FENBENO|QREVENT|ctkm_id:..|code:..|expire_date:yyyyMMdd")
 *    for a wallet's phone: the event's gift ({@link #EVENTS}) credited to the wallet (history RECEIVE_GIFT), the QR's code
 *    used up ("walletQrMore.usedCodes"); a wrong signature
 *    "-4", an event that does not run "01", expired "02", a code already used "03", a phone with no wallet "05", a wallet
 *    that already had this event's gift (in its history) "04".
 */
final class WalletQrMoreRoutes {
    static final String USED_CODES = "walletQrMore.usedCodes";
    /** The events running: id, name, gift (đ). */
    static final List<String[]> EVENTS = List.of(
            new String[]{"TET2027", "Lì xì Tết Đinh Mùi 2027", "20000"},
            new String[]{"VNPT80", "Mừng sinh nhật VNPT", "10000"});
    /** The provinces that bills are collected for. */
    static final String[][] PROVINCES = {{"HNI", "Hà Nội"}, {"HCM", "Hồ Chí Minh"}, {"DNG", "Đà Nẵng"}, {"HPG", "Hải Phòng"}};

    private WalletQrMoreRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/rest/collection/v1\\.0\\.6/inquire_province_local", (req, state) -> {
            JsonObject in = body(req);
            JsonObject out = new JsonObject();
            if (!signed(join(in, "ACTION", "VERSION", "PARTNER_ID", "STATUS", "CREATE_DATE"), str(in, "SECURE_CODE"),
                    "hidingutil.getSecretKeyCollection")) {
                out.addProperty("RESPONSE_CODE", "-4");
                out.addProperty("DESCRIPTION", "Sai chữ ký");
            } else if (!"INQUIRE_PROVINCE".equals(str(in, "ACTION"))) {
                out.addProperty("RESPONSE_CODE", "01");
                out.addProperty("DESCRIPTION", "Yêu cầu không hợp lệ");
            } else {
                JsonArray list = new JsonArray();
                for (String[] p : PROVINCES) {
                    JsonObject province = new JsonObject();
                    province.addProperty("provinceId", p[0]);
                    province.addProperty("provinceName", p[1]);
                    list.add(province);
                }
                out.addProperty("RESPONSE_CODE", "00");
                out.addProperty("DESCRIPTION", "Thành công");
                out.add("PROVINCES", list);
            }
            return Response.json(out.toString());
        });
        server.route(".*/appgw/v1\\.0\\.0/voucher/checkRQREvent", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "phoneNumber", "ctkmId"), str(in, "secureCode"))) {
                return answer("-4", "Sai chữ ký");
            }
            String[] event = EVENTS.stream().filter(e -> e[0].equals(str(in, "ctkmId"))).findFirst().orElse(null);
            if (event == null) {
                return answer("01", "Mã QR không thuộc chương trình nào đang diễn ra.");
            }
            if (expired(str(in, "expireDate"))) {
                return answer("02", "Chương trình " + event[1] + " đã kết thúc.");
            }
            Map<String, String> used = map(state, USED_CODES);
            String code = event[0] + ":" + str(in, "code");
            if (str(in, "code").isEmpty() || used.containsKey(code)) {
                return answer("03", "Mã QR đã được sử dụng.");
            }
            Map<String, Object> account = WalletRoutes.account(state, str(in, "phoneNumber"));
            if (account == null) {
                return answer("05", "Số điện thoại chưa đăng ký Ví điện tử.");
            }
            if (WalletRoutes.list(account, "history").stream().anyMatch(h -> "RECEIVE_GIFT".equals(h.get("type"))
                    && ("Quà tặng " + event[1]).equals(h.get("description")))) {
                return answer("04", "Bạn đã nhận quà của chương trình " + event[1] + ".");
            }
            long gift = Long.parseLong(event[2]);
            account.put("balance", WalletRoutes.balance(account) + gift);
            WalletRoutes.record(account, "RECEIVE_GIFT", gift, 0, "Quà tặng " + event[1]);
            used.put(code, str(in, "phoneNumber"));
            return answer("00", "Chúc mừng! Bạn nhận được " + String.format(java.util.Locale.US, "%,d", gift).replace(',', '.') + " đ từ chương trình "
                    + event[1] + ".");
        });
    }

    /** A VNPT bill code or Vinaphone postpaid number's bill (service "1"/"2"): its customer and months (billDetails) making up the amount. */
    static void telecomBill(JsonObject out, String service, String customer, long amount) {
        if (!"1".equals(service) && !"2".equals(service)) {
            return;
        }
        String name = "1".equals(service) ? "Cước dịch vụ VNPT" : "Cước di động trả sau";
        out.addProperty("customerName", "KHACH HANG " + customer);   // the V2 answer's names (InquireResponseV2)
        out.addProperty("customerAddress", "Số " + (customer.hashCode() & 0xff) + " Trần Duy Hưng, Hà Nội");
        out.addProperty("billDetails", amount <= 0 ? "[]" : "[{\"BILL_AMOUNT\":\"" + (amount - amount / 2)
                + "\",\"BILL_MONTH\":\"11/2026\",\"SERVICE_ID\":\"" + service + "\",\"SERVICE_NAME\":\"" + name + "\"},"
                + "{\"BILL_AMOUNT\":\"" + amount / 2 + "\",\"BILL_MONTH\":\"12/2026\",\"SERVICE_ID\":\"" + service
                + "\",\"SERVICE_NAME\":\"" + name + "\"}]");
    }

    /** Whether the event QR's expiry day (yyyyMMdd) has passed; an unreadable day counts as passed. */
    static boolean expired(String day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            format.setLenient(false);
            return format.parse(day).before(format.parse(format.format(new Date())));
        } catch (ParseException e) {
            return true;
        }
    }

    static Response answer(String code, String text) {
        JsonObject out = new JsonObject();
        out.addProperty("errorCode", code);
        out.addProperty("errorDescription", text);
        return Response.json(out.toString());
    }
}
