package standin;

import static standin.WalletRoutes.envelope;
import static standin.WalletRoutes.json;
import static standin.WalletRoutes.sessionAccount;
import static standin.WalletServiceRoutes.join;
import static standin.WalletServiceRoutes.signed;
import static standin.WalletServiceRoutes.str;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in endpoints of the wallet/payment SDK's back end for its identification: online eKYC and ID photos
 * (https://api.wallet.example/rest/wallet/v3.0.0/...), answered from the wallet accounts of {@link WalletRoutes}.
 * Requests are signed as the SDK signs them (SHA-256 over the fields joined by '|' and the WAL key of the run's
 * HidingUtil stand-in, system property hidingutil.getSecretKeyWallet).
 *  - user/registerAuthenticationByEKYC (ActivityIdentifiOnline): opens an eKYC registration for the session's wallet
 *    (walletId and walletUserId its own) and answers its transactionId and the capture SDK's access key,
 *    token id and token key (derived from the request); each registration is kept under "walletEkyc.registrations"
 *    (transactionId -> phone). No session or another wallet's ids "111", a wrong signature "-4", a wallet already
 *    identified above level 2 (walletLevel 3 or more) "-1".
 */
final class WalletEkycRoutes {
    /** The eKYC registrations opened: transactionId -> phone number. */
    static final String REGISTRATIONS = "walletEkyc.registrations";

    private WalletEkycRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(StandInServer server) {
        server.route(".*/wallet/v3\\.0\\.0/user/registerAuthenticationByEKYC", (r, s) -> {
            JsonObject in = json(r);
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !String.valueOf(account.get("id")).equals(str(in, "walletId"))
                    || !String.valueOf(account.get("id")).equals(str(in, "walletUserId"))) {
                return envelope("111", "Token bị sai", null, null);
            }
            if (!signed(join(in, "walletId", "walletUserId", "phoneNumber", "requestDate", "requestId"), str(in, "secureCode"),
                    "hidingutil.getSecretKeyWallet")) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            if (((Number) account.getOrDefault("level", 1)).intValue() >= 3) {
                return envelope("-1", "Ví đã được định danh", null, null);
            }
            String transactionId = "EKYC" + System.nanoTime();
            ((Map<String, Object>) s.values.computeIfAbsent(REGISTRATIONS, k -> new LinkedHashMap<String, Object>()))
                    .put(transactionId, str(in, "phoneNumber"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("transactionId", transactionId);
            data.put("telviRenApiAccessKey", WalletPromoRoutes.sha256("access|" + transactionId + "|" + str(in, "requestId")));
            data.put("telviRenTokenId", str(in, "requestId"));
            data.put("telviRenTokenKey", WalletPromoRoutes.sha256("key|" + transactionId + "|" + str(in, "walletId")));
            return envelope("00", "Thành công", data, null);
        });
    }
}
