package standin;

import static standin.WalletRoutes.BANKS;
import static standin.WalletRoutes.account;
import static standin.WalletRoutes.amount;
import static standin.WalletRoutes.envelope;
import static standin.WalletRoutes.record;
import static standin.WalletRoutes.session;
import static standin.WalletRoutes.sessionAccount;
import static standin.WalletServiceRoutes.signed;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in endpoints of the wallet/payment SDK's back end for cash-in without a linked bank (part of the stand-in for
 * the wallet server, https://api.payment-gateway.example/rest/wallet/v2.0.1/...), answered from the wallet accounts of
 * {@link WalletRoutes}. The form is signed as the SDK signs it (SHA-256 over the fields joined by '|' and the WAL key
 * of the run's HidingUtil stand-in, system property hidingutil.getSecretKeyWallet).
 *  - transaction/cashInWithoutLinking (CashInService.cashInWithoutLinking): a top-up of the session's wallet (walletId
 *    and walletUserId its own) by a card of a bank that is not linked (bankId, bankCode among {@link WalletRoutes#BANKS}),
 *    signed over walletId|walletUserId|amount|amountWithFee|bankId|bankName|requestDate|requestId. The cash-in is kept
 *    pending under "walletCashIn.pending" (transactionId -> phone, amount, amountWithFee, bank, bankId, requestId) for
 *    the card gateway to complete and the answer (a CashIn) carries its transactionId, nextStep "WEBVIEW" and the
 *    gateway page to open (redirectUrl, with the transaction id). No session or another wallet's ids "111", a wrong
 *    signature "-4", an amount not above 0 or a bank code not among the banks "09".
 *  - the card gateway's page of a pending cash-in (paygate/cashin, as WalletCheckoutRoutes serves paygate/pay): GET
 *    shows its card form, POST with the card's number completes the cash-in (the wallet credited, a CASH_IN movement
 *    recorded) and sends the browser on to the gateway's paymentgw/success.html; without a card number the cash-in stays
 *    pending (paymentgw/fail.html).
 */
final class WalletCashInRoutes {
    /** The cash-ins waiting for the card gateway: transactionId -> its fields. */
    static final String PENDING = "walletCashIn.pending";
    /** The card gateway's page of a cash-in. */
    static final String GATEWAY = "https://api.payment-gateway.example/paygate/cashin?transactionId=";
    private static final Gson GSON = new Gson();

    private WalletCashInRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(StandInServer server) {
        server.route(".*/wallet/v2\\.0\\.1/transaction/cashInWithoutLinking", (r, s) -> {
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !String.valueOf(account.get("id")).equals(r.param("walletId"))
                    || !String.valueOf(account.get("id")).equals(r.param("walletUserId"))) {
                return envelope("111", "Phiên đăng nhập đã hết hạn", null, null);
            }
            String joined = String.join("|", r.param("walletId"), r.param("walletUserId"), r.param("amount"),
                    r.param("amountWithFee"), r.param("bankId"), r.param("bankCode"), r.param("requestDate"),
                    r.param("requestId"));
            if (!signed(joined, r.param("secureCode"), "hidingutil.getSecretKeyWallet")) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            long amount = amount(r.param("amount"));
            Map<String, Object> bank = null;
            for (Map<String, Object> known : BANKS) {
                if (known.get("code").equals(r.param("bankCode"))) {
                    bank = known;
                }
            }
            if (bank == null || amount <= 0) {
                return envelope("09", "Giao dịch không thành công", null, null);
            }
            String id = "CI" + System.nanoTime();
            Map<String, Object> pending = new LinkedHashMap<>();
            pending.put("phone", s.subscriberOf(session(r)));
            pending.put("amount", amount);
            pending.put("amountWithFee", amount(r.param("amountWithFee")));
            pending.put("bank", bank.get("code"));
            pending.put("bankId", bank.get("id"));
            pending.put("requestId", r.param("requestId"));
            ((Map<String, Object>) s.values.computeIfAbsent(PENDING, k -> new LinkedHashMap<String, Object>())).put(id, pending);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errorCode", "00");
            body.put("errorDescription", "Thành công");
            body.put("transactionId", id);
            body.put("nextStep", "WEBVIEW");
            body.put("redirectUrl", GATEWAY + id);
            body.put("amount", String.valueOf(amount));
            body.put("currenCy", "VND");
            body.put("cusCode", pending.get("phone"));
            return StandInServer.Response.json(GSON.toJson(body));
        });
        server.route("/paygate/cashin", (r, s) -> {
            String id = String.valueOf(r.param("transactionId"));
            Map<String, Object> pending = ((Map<String, Map<String, Object>>) s.values.getOrDefault(PENDING, new LinkedHashMap<>())).get(id);
            if (pending == null) {
                return WalletCheckoutRoutes.page("Giao dịch không hợp lệ", "");
            }
            if (!"POST".equals(r.method)) {
                return WalletCheckoutRoutes.page("Nạp " + pending.get("amountWithFee") + " VND qua " + pending.get("bank"), "<form method=\"post\">"
                        + "<input name=\"cardNumber\"><input name=\"cardName\"><button type=\"submit\">Thanh toán</button></form>");
            }
            if (WalletCheckoutRoutes.card(r) == null) {
                return WalletCheckoutRoutes.outcome(false, "transactionId=" + id);
            }
            ((Map<?, ?>) s.values.get(PENDING)).remove(id);
            Map<String, Object> account = account(s, (String) pending.get("phone"));
            long amount = (Long) pending.get("amount");
            account.put("balance", WalletRoutes.balance(account) + amount);
            record(account, "CASH_IN", amount, 0, "Nạp tiền từ " + pending.get("bank"), "bankId", pending.get("bankId"));
            return WalletCheckoutRoutes.outcome(true, "transactionId=" + id);
        });
    }
}
