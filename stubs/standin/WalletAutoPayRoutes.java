package standin;

import static standin.WalletRoutes.account;
import static standin.WalletRoutes.accounts;
import static standin.WalletRoutes.envelope;
import static standin.WalletRoutes.json;
import static standin.WalletRoutes.list;
import static standin.WalletServiceRoutes.join;
import static standin.WalletServiceRoutes.signed;
import static standin.WalletServiceRoutes.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in endpoints of the wallet/payment SDK's back end for its auto-pay (appgw
 * https://api.payment.example/rest/appgw/v1.0.0/autopay/...): the periodic debit of a wallet for a telecom, electricity
 * or water bill or a top-up. Each wallet account of {@link WalletRoutes} ("wallet.accounts") keeps its registrations
 * in "autopay": a List of maps id, customerCode (the bill code or topped-up number), customerName, serviceName (the
 * service id: "33" top-up, "2" telecom bill, "100" electricity, "32" water), serviceProvider, optional (what a row
 * shows: a bill's open amount as {@link WalletServiceRoutes#billAmount} gives it, 0 once paid; a top-up's
 * "amount|Dưới ngưỡng"), packages (the package ids registered); ids are counted in "walletAutoPay.nextId". The
 * subscriber's prepaid / postpaid type is the operator's ({@link HostHomeRoutes#stateOf}: "postpaid").
 * Requests are signed as the SDK signs them (SHA-256 over the fields joined by '|' and the run's MAS key); a wrong
 * signature "-4".
 *  - autopay/getListReceiver: the registrations of a wallet's phone number (ListReceiverResponse, data the list);
 *    a number with no wallet "111".
 *  - autopay/checkSubType: the subscriber type of a VinaPhone number, data.subType "0" prepaid (auto top-up allowed),
 *    "1" postpaid; not a 10-digit number "01", a number of another operator "02".
 *  - autopay/checkBill (packageId, receiver, walletId): "00" the receiver can be registered for the package, "34" this
 *    wallet already has it, "35" another wallet has it (registering then takes it over); no wallet of that id "111".
 *  - autopay/getListPackage: the packages (data.listApPackage): 2 top-up under 5.000 đ, 3 top-up on a golden day,
 *    6 telecom bill, 7 electricity, 8 water.
 *  - autopay/registerMemberListPackageV2: registers the receiver for the packages (listPackageId "2,3" ...) from the
 *    wallet sourceId of phoneNumber; no receiver "01", a top-up without an amount "02", a package not served "03",
 *    already registered in this wallet "34", phone and wallet not one account "111".
 *  - autopay/removeMemberListPackageV2 (id): drops the registration; an id no wallet has "01".
 */
final class WalletAutoPayRoutes {
    /** The last registration id given. */
    static final String NEXT_ID = "walletAutoPay.nextId";
    /** Package id -> name, as the back end serves them. */
    static final Map<String, String> PACKAGES = new LinkedHashMap<>();

    static {
        PACKAGES.put("2", "Nạp tiền khi tài khoản dưới ngưỡng 5.000 đ");
        PACKAGES.put("3", "Nạp tiền ngày vàng");
        PACKAGES.put("6", "Thanh toán cước viễn thông");
        PACKAGES.put("7", "Thanh toán tiền điện");
        PACKAGES.put("8", "Thanh toán tiền nước");
    }

    /** VinaPhone's mobile prefixes. */
    private static final List<String> VINAPHONE = Arrays.asList("081", "082", "083", "084", "085", "088", "091", "094");

    private WalletAutoPayRoutes() {
    }

    static void register(StandInServer server) {
        String autopay = ".*/appgw/v1\\.0\\.0/autopay/";
        server.route(autopay + "getListReceiver", (r, s) -> {
            JsonObject in = json(r);
            if (!signed(join(in, "phoneNumber"), str(in, "secureCode"))) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            Map<String, Object> account = account(s, str(in, "phoneNumber"));
            if (account == null) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> registration : list(account, "autopay")) {
                Map<String, Object> row = new LinkedHashMap<>(registration);
                row.remove("packages");
                rows.add(row);
            }
            return envelope("00", "Thành công", rows, null);
        });
        server.route(autopay + "checkSubType", (r, s) -> {
            JsonObject in = json(r);
            String phone = str(in, "phoneNumber");
            if (!signed(join(in, "phoneNumber"), str(in, "secureCode"))) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            if (!phone.matches("0\\d{9}")) {
                return envelope("01", "Số thuê bao không hợp lệ", null, null);
            }
            if (!VINAPHONE.contains(phone.substring(0, 3))) {
                return envelope("02", "Dịch vụ chỉ áp dụng cho thuê bao VinaPhone", null, null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("subType", Boolean.TRUE.equals(HostHomeRoutes.stateOf(s, "84" + phone.substring(1)).get("postpaid")) ? "1" : "0");
            return envelope("00", "Thành công", data, null);
        });
        server.route(autopay + "checkBill", (r, s) -> {
            JsonObject in = json(r);
            if (!signed(join(in, "packageId", "receiver", "walletId"), str(in, "secureCode"))) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            Map<String, Object> wallet = null;
            for (Map<String, Object> account : accounts(s).values()) {
                if (String.valueOf(account.get("id")).equals(str(in, "walletId"))) {
                    wallet = account;
                }
            }
            if (wallet == null) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            String[] packages = {str(in, "packageId")};
            for (Map<String, Object> account : accounts(s).values()) {
                if (registration(account, str(in, "receiver"), packages) != null) {
                    return account == wallet
                            ? envelope("34", "Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động trong ví của bạn.", null, null)
                            : envelope("35", "Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động từ một ví khác.", null, null);
                }
            }
            return envelope("00", "Thành công", null, null);
        });
        server.route(autopay + "getListPackage", (r, s) -> {
            JsonObject in = json(r);
            if (!signed(join(in, "requestId"), str(in, "secureCode"))) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            List<Map<String, Object>> packages = new ArrayList<>();
            for (Map.Entry<String, String> entry : PACKAGES.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", Long.parseLong(entry.getKey()));
                item.put("name", entry.getValue());
                item.put("nameAscii", java.text.Normalizer.normalize(entry.getValue(), java.text.Normalizer.Form.NFD)
                        .replaceAll("\\p{M}", "").replace('đ', 'd').replace('Đ', 'D'));
                item.put("status", 1);
                item.put("type", Long.parseLong(entry.getKey()) < 6 ? 1 : 2);
                item.put("amountToActive", "2".equals(entry.getKey()) ? 5000 : 0);
                item.put("description", entry.getValue());
                packages.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("listApPackage", packages);
            return envelope("00", "Thành công", data, null);
        });
        server.route(autopay + "registerMemberListPackageV2", (r, s) -> {
            JsonObject in = json(r);
            if (!signed(join(in, "requestId", "requestDate", "phoneNumber", "listPackageId", "sourceId", "receiver", "amount"),
                    str(in, "secureCode"))) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            Map<String, Object> account = account(s, str(in, "phoneNumber"));
            if (account == null || !String.valueOf(account.get("id")).equals(str(in, "sourceId"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            String receiver = str(in, "receiver").trim();
            String service = str(in, "serviceId");
            String[] packages = str(in, "listPackageId").split(",");
            long amount = in.has("amount") ? in.get("amount").getAsLong() : 0;
            if (receiver.isEmpty()) {
                return envelope("01", "Bạn vui lòng nhập thuê bao/mã khách hàng", null, null);
            }
            if ("33".equals(service) && amount <= 0) {
                return envelope("02", "Bạn vui lòng chọn mệnh giá nạp", null, null);
            }
            for (String id : packages) {
                if (!PACKAGES.containsKey(id.trim())) {
                    return envelope("03", "Gói thanh toán tự động không tồn tại", null, null);
                }
            }
            if (registration(account, receiver, packages) != null) {
                return envelope("34", "Thuê bao/Hoá đơn này đã được đăng ký thanh toán tự động trong ví của bạn.", null, null);
            }
            for (Map<String, Object> other : accounts(s).values()) {
                list(other, "autopay").remove(registration(other, receiver, packages)); // taken over from another wallet
            }
            Map<String, Object> registration = new LinkedHashMap<>();
            registration.put("id", ((AtomicLong) s.values.computeIfAbsent(NEXT_ID, k -> new AtomicLong(7000))).incrementAndGet());
            registration.put("customerCode", receiver);
            registration.put("customerName", "33".equals(service) ? "" : "KHACH HANG " + receiver.toUpperCase());
            registration.put("serviceName", service);
            registration.put("serviceProvider", str(in, "serviceProviderId"));
            boolean paid = WalletServiceRoutes.map(s, WalletServiceRoutes.PAID).containsKey(service + ":" + receiver.toUpperCase());
            registration.put("optional", "33".equals(service) ? amount + "|Dưới ngưỡng"
                    : String.valueOf(paid ? 0 : WalletServiceRoutes.billAmount(receiver.toUpperCase())));
            registration.put("packages", String.join(",", packages));
            list(account, "autopay").add(registration);
            return envelope("00", "Thành công", null, null);
        });
        server.route(autopay + "removeMemberListPackageV2", (r, s) -> {
            JsonObject in = json(r);
            if (!signed(join(in, "id"), str(in, "secureCode"))) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            for (Map<String, Object> account : accounts(s).values()) {
                for (Map<String, Object> registration : list(account, "autopay")) {
                    if (String.valueOf(registration.get("id")).equals(str(in, "id"))) {
                        list(account, "autopay").remove(registration);
                        return envelope("00", "Thành công", null, null);
                    }
                }
            }
            return envelope("01", "Không tìm thấy đăng ký thanh toán tự động", null, null);
        });
    }

    /** The account's registration of this receiver for any of these packages, or null. */
    static Map<String, Object> registration(Map<String, Object> account, String receiver, String[] packages) {
        for (Map<String, Object> registration : list(account, "autopay")) {
            if (String.valueOf(registration.get("customerCode")).equalsIgnoreCase(receiver.trim())) {
                for (String id : packages) {
                    if (Arrays.asList(String.valueOf(registration.get("packages")).split(",")).contains(id.trim())) {
                        return registration;
                    }
                }
            }
        }
        return null;
    }
}
