package standin;

import static standin.WalletRoutes.account;
import static standin.WalletRoutes.envelope;
import static standin.WalletRoutes.sessionAccount;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the wallet/payment SDK's back end for its legacy lucky draw (the draw a paid order earns, the
 * popup of the legacy payment-success screens), answered from the wallet accounts of {@link WalletRoutes}
 * ("wallet.accounts"), the orders of {@link WalletServiceRoutes} ("walletServices.orders": each order's payer
 * "subscriber" and "status", PAID once settled) and the draw codes handed out by {@link WalletPromoRoutes}'
 * get_promotion_code ("walletPromo.luckyCodes": paid order id -> code); read only.
 *  - wallet/v2.0.0/promotion/getListLuckyDraw (BEAR; phoneNumber, requestDate, requestId): the lucky draws of the session
 *    wallet, one per order it paid, oldest first, as ListLuckyDraw {listLuckyDraw}: id the order id, the order's code
 *    once claimed (type 1, "Mã số quay trúng thưởng"), else the campaign's chance with no code yet (type -1);
 *    no session or another wallet's number "111", no number "01".
 */
final class WalletLuckyRoutes {
    private WalletLuckyRoutes() {
    }

    static void register(StandInServer server) {
        server.route(".*/wallet/v2\\.0\\.0/promotion/getListLuckyDraw", (r, s) -> {
            String phone = r.param("phoneNumber");
            if (WalletRoutes.empty(phone)) {
                return envelope("01", "Vui lòng nhập số điện thoại", null, null);
            }
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || account != account(s, phone)) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            Map<String, String> codes = WalletServiceRoutes.map(s, WalletPromoRoutes.LUCKY_CODES);
            List<Map<String, Object>> draws = new ArrayList<>();
            for (Map.Entry<Integer, Map<String, String>> order : WalletServiceRoutes.orders(s).entrySet()) {
                if (!"PAID".equals(order.getValue().get("status")) || !phone.equals(order.getValue().get("subscriber"))) {
                    continue;
                }
                String code = codes.get(String.valueOf(order.getKey()));
                Map<String, Object> draw = new LinkedHashMap<>();
                draw.put("id", order.getKey());
                draw.put("phoneNumber", phone);
                draw.put("name", "Quay số may mắn");
                draw.put("title", code == null ? "Cơ hội trúng thưởng" : "Mã số quay trúng thưởng");
                draw.put("type", code == null ? -1 : 1);
                draw.put("status", 1);
                draw.put("code", code == null ? "" : code);
                draw.put("value", Long.parseLong(order.getValue().getOrDefault("amount", "0")));
                draws.add(draw);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("listLuckyDraw", draws);
            return envelope("00", "Thành công", data, null);
        });
    }
}
