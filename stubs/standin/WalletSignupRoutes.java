package standin;

import static standin.WalletRoutes.account;
import static standin.WalletRoutes.envelope;
import static standin.WalletRoutes.list;
import static standin.WalletRoutes.sessionAccount;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the wallet/payment SDK's back end for its legacy sign-up, PIN and settings screens and online eKYC.
 * The legacy sign-up, the welcome login and the re-login dialog use {@link WalletRoutes}' register, OTP and login routes
 * as they are; the PIN is kept on the device. What is left, answered from the wallet accounts of {@link WalletRoutes}
 * ("wallet.accounts"; each account's "giftCards": a List of maps id, name, title, value, status (0 not yet active,
 * 1 active, 2 used), that the wallet's campaigns gave it):
 *  - wallet/v2.0.0/promotion/getListGiftCard (BEAR; phoneNumber, requestDate, requestId): the gift cards of the session's
 *    wallet, as ListGiftCard {listGiftCard}; no session or another wallet's number "111", no number "01".
 *  - wallet/v2.0.0/user/updatePersonalIdNumber (BEAR; phoneNumber, name, walletUserId, personalIdNumber, requestDate,
 *    requestId): the legacy ID-number screen's number becomes the session wallet's "idNumber"; answers the session's token
 *    as tokenRefresh; no session or another wallet's number "111", no ID number "01", an ID number of another wallet "50".
 */
final class WalletSignupRoutes {
    private WalletSignupRoutes() {
    }

    static void register(StandInServer server) {
        server.route(".*/wallet/v2\\.0\\.0/promotion/getListGiftCard", (r, s) -> {
            String phone = r.param("phoneNumber");
            if (WalletRoutes.empty(phone)) {
                return envelope("01", "Vui lòng nhập số điện thoại", null, null);
            }
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || account != account(s, phone)) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> card : list(account, "giftCards")) {
                Map<String, Object> shown = new LinkedHashMap<>(card);
                shown.put("phoneNumber", phone);
                cards.add(shown);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("listGiftCard", cards);
            return envelope("00", "Thành công", data, null);
        });
        server.route(".*/wallet/v2\\.0\\.0/user/updatePersonalIdNumber", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || account != account(s, r.param("phoneNumber"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            String idNumber = r.param("personalIdNumber");
            if (WalletRoutes.empty(idNumber)) {
                return envelope("01", "Vui lòng nhập số giấy tờ", null, null);
            }
            for (Map<String, Object> other : WalletRoutes.accounts(s).values()) {
                if (other != account && idNumber.equals(other.get("idNumber"))) {
                    return envelope("50", "Số giấy tờ đã được đăng ký cho ví khác", null, null);
                }
            }
            account.put("idNumber", idNumber);
            return envelope("00", "Thành công", null, r.header("x-auth-token"));
        });
    }
}
