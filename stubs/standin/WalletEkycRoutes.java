package standin;

import static standin.WalletRoutes.accounts;
import static standin.WalletRoutes.empty;
import static standin.WalletRoutes.envelope;
import static standin.WalletRoutes.json;
import static standin.WalletRoutes.sessionAccount;
import static standin.WalletServiceRoutes.join;
import static standin.WalletServiceRoutes.signed;
import static standin.WalletServiceRoutes.str;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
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
 *  - file/uploadAvatar_V10 (legacy ID photos, IdentificationFragmentAvatar; multipart over OkHttp, the session in
 *    X-Auth-Token): the identity form (fullName, idNumber, birthDate, sex, idNumberType CMND/CCCD/HO_CHIEU, its issue
 *    date, expiry and place, idNumber2..., nationality, address) with the portrait (imgAvatar) and the ID card's front
 *    and back (imgFrontIdCard, imgBackIdCard; a passport sends no back), each picture's file name beside it
 *    (img...Name), signed over requestDate|requestId|walletId|walletUserId|phoneNumber|fullName|idNumber|birthDate|sex
 *    with the WAL key. The upload is kept as the wallet's "idPhotos" (the form's fields and the pictures' bytes) and
 *    its verification waits ("verifyStatus" 0, as user/getVerifyUserInfo_V10 lists it); answers the pictures' paths
 *    (pathAvatar, pathImgFrontId, pathImgBackId). No session or another wallet's ids "111", a wrong signature "-4", a
 *    field or picture missing "-4", a wallet already verified (verifyStatus 1, or walletLevel 3 or more) "198", an ID
 *    number already held by three other wallets "711".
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

        server.route(".*/wallet/v3\\.0\\.0/file/uploadAvatar_V10/?", (r, s) -> {
            Map<String, byte[]> parts = parts(r);
            Map<String, Object> account = sessionAccount(r, s);
            if (account == null || !String.valueOf(account.get("id")).equals(text(parts, "walletId"))
                    || !String.valueOf(account.get("id")).equals(text(parts, "walletUserId"))) {
                return envelope("111", "Token bị sai", null, null);
            }
            StringBuilder joined = new StringBuilder();
            for (String name : new String[] {"requestDate", "requestId", "walletId", "walletUserId", "phoneNumber", "fullName",
                    "idNumber", "birthDate", "sex"}) {
                joined.append(joined.length() == 0 ? "" : "|").append(text(parts, name));
            }
            if (!signed(joined.toString(), text(parts, "secureCode"), "hidingutil.getSecretKeyWallet")) {
                return envelope("-4", "Sai chữ ký", null, null);
            }
            boolean passport = "HO_CHIEU".equals(text(parts, "idNumberType"));
            for (String name : new String[] {"fullName", "idNumber", "birthDate", "idNumberType", "idNumberIssuedDate",
                    "idNumberIssuedPlace", "imgAvatar", "imgFrontIdCard", "imgBackIdCard"}) {
                if (empty(text(parts, name)) && !(passport && name.equals("imgBackIdCard"))) {
                    return envelope("-4", "Thiếu thông tin " + name, null, null);
                }
            }
            if (Integer.valueOf(1).equals(account.get("verifyStatus")) || ((Number) account.getOrDefault("level", 1)).intValue() >= 3) {
                return envelope("198", "CMND đã được xác thực", null, null);
            }
            int holders = 0;
            for (Map<String, Object> other : accounts(s).values()) {
                Object photos = other.get("idPhotos");
                if (other != account && (text(parts, "idNumber").equals(other.get("idNumber"))
                        || photos != null && text(parts, "idNumber").equals(((Map<?, ?>) photos).get("idNumber")))) {
                    holders++;
                }
            }
            if (holders >= 3) {
                return envelope("711", "Một CMND chỉ được đăng ký tối đa 3 tài khoản", null, null);
            }
            Map<String, Object> photos = new LinkedHashMap<>();
            for (Map.Entry<String, byte[]> part : parts.entrySet()) {
                photos.put(part.getKey(), part.getKey().startsWith("img") && !part.getKey().endsWith("Name")
                        ? part.getValue() : new String(part.getValue(), StandardCharsets.UTF_8));
            }
            account.put("idPhotos", photos);
            account.put("verifyStatus", 0);
            String folder = "/kyc/" + account.get("id") + "/";
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pathAvatar", folder + text(parts, "imgAvatarName"));
            data.put("pathImgFrontId", folder + text(parts, "imgFrontIdCardName"));
            data.put("pathImgBackId", passport ? "" : folder + text(parts, "imgBackIdCardName"));
            return envelope("00", "Thành công", data, null);
        });
    }

    /** A multipart/form-data body's parts, by name, as the bytes sent (the pictures are binary). */
    static Map<String, byte[]> parts(StandInServer.Request r) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = r.header("content-type");
        if (type == null || !type.startsWith("multipart/") || !type.contains("boundary=")) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2; // past the boundary line's CRLF (or the closing "--")
            int next = indexOf(body, boundary, start);
            if (next < 0) {
                break;
            }
            String part = new String(body, start, next - start, StandardCharsets.ISO_8859_1);
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split >= 0 && nameAt >= 0 && nameAt < split) {
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                parts.put(name, Arrays.copyOfRange(body, start + split + 4, next - 2)); // less the CRLF before the boundary
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }
}
