package standin;

import static standin.WalletRoutes.envelope;
import static standin.WalletRoutes.json;
import static standin.WalletRoutes.list;
import static standin.WalletRoutes.sessionAccount;
import static standin.WalletServiceRoutes.join;
import static standin.WalletServiceRoutes.signed;
import static standin.WalletServiceRoutes.str;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in endpoints of the wallet/payment SDK's back end for the wallet's transaction history and its own gift
 * vouchers (appgw https://api.wallet.example/rest/appgw/v1.0.0/...), answered from the wallet accounts of
 * {@link WalletRoutes} ("wallet.accounts"; each account's "vouchers": a List of maps id, voucherCode, title,
 * serviceCode, status (ACTIVE, GIFT, PROCESSING, NEED_ACTIVE), expiredDate (yyyy-MM-dd), as voucher/getVoucherByStatus
 * lists them). The history list, its filter (a new date range asked of transaction/getHistory; the groups and
 * states are sorted out on the phone) and a transaction's detail (drawn from the listed item) are served by
 * WalletRoutes' transaction/getHistory and bank/getList: no history route of its own here. Requests are signed as
 * the SDK signs them (SHA-256 over the fields joined by '|' and the MAS key of the run's HidingUtil stand-in).
 *  - voucher/activateVoucher (My gifts, "Kích hoạt" on a NEED_ACTIVE voucher): the wallet's voucher voucherId becomes
 *    ACTIVE, answered {errorCode, errorDescription}; a wrong signature "-4", no session or another wallet's
 *    walletUserId "111", a voucher the wallet does not hold "01", one not waiting for activation "02", one past its
 *    expiredDate "03".
 */
final class WalletHistoryRoutes {
    private WalletHistoryRoutes() {
    }

    static void register(StandInServer server) {
        server.route(".*/appgw/v1\\.0\\.0/voucher/activateVoucher", (r, s) -> {
            JsonObject in = json(r);
            if (!signed(join(in, "voucherId", "walletUserId"), str(in, "secureCode"))) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !str(in, "walletUserId").equals(String.valueOf(account.get("id")))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            Map<String, Object> voucher = null;
            for (Map<String, Object> mine : list(account, "vouchers")) {
                if (String.valueOf(mine.get("id")).equals(str(in, "voucherId"))) {
                    voucher = mine;
                }
            }
            if (voucher == null) {
                return envelope("01", "Thẻ quà tặng không thuộc ví của bạn", null, null);
            }
            if (!"NEED_ACTIVE".equals(voucher.get("status"))) {
                return envelope("02", "Thẻ quà tặng không ở trạng thái chờ kích hoạt", null, null);
            }
            Object expired = voucher.get("expiredDate");
            if (expired != null && String.valueOf(expired).compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) {
                return envelope("03", "Thẻ quà tặng đã hết hạn kích hoạt", null, null);
            }
            voucher.put("status", "ACTIVE");
            return envelope("00", "Kích hoạt thành công " + voucher.get("title") + ". Bạn có thể dùng thẻ quà ngay.", null, null);
        });
    }
}
