package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in endpoints of the e-contract back end (https://econtract.example/: OAuth, management, template and
 * e-signature services), answered from the stand-in server's state. A draft that the template service renders is
 * the contract that is created, sent to the customer (with a confirmation code to the customer's phone), listed,
 * sent an OTP, verified and signed; its PDF (made here, one page with the contract's text) is served from the
 * contract's own URL and says that it is signed once it is.
 */
final class EContractRoutes {
    static final String HOST = "https://econtract.example/";
    static final String DRAFT = "LC_DRAFT_CREATE";
    static final String WAITING = "LC_CUSTOMER_SIGN";
    static final String SIGNED = "LC_SIGNED";

    private static final Gson GSON = new Gson();

    private EContractRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/oauth/token", EContractRoutes::token);
        server.route("/management-service/lifecycles/check-stage", EContractRoutes::checkStage);
        server.route("/management-service/contracts/check-exist", EContractRoutes::checkExist);
        server.route("/management-service/parties/signer-template-list", EContractRoutes::signerTemplates);
        server.route("/template-service/templates/v1/[^/]+/render", EContractRoutes::render);
        server.route("/management-service/contracts/create-draft-no-file", EContractRoutes::createDraft);
        server.route("/management-service/contracts/[^/]+/submit-draft", EContractRoutes::submitDraft);
        server.route("/management-service/(v2/)?parties/[^/]+/contract-list-no-page", EContractRoutes::contractList);
        server.route("/management-service/contracts/[^/]+/electronic-sign", EContractRoutes::electronicSign);
        server.route("/esignature-service/esign/[^/]+/verify", EContractRoutes::verify);
        server.route("/esignature-service/esign/[^/]+/sign", EContractRoutes::sign);
        server.route("/econtract-files/[^/]+\\.pdf", EContractRoutes::file);
    }

    //region state

    @SuppressWarnings("unchecked")
    private static <T> Map<String, T> map(State state, String name) {
        return (Map<String, T>) state.values.computeIfAbsent("econtract." + name, k -> new LinkedHashMap<String, T>());
    }

    private static Map<String, Map<String, String>> contracts(State state) {
        return map(state, "contracts");
    }

    private static String segment(StandInServer.Request request, int fromEnd) {
        String[] parts = request.path.split("/");
        return parts[parts.length - 1 - fromEnd];
    }

    /** The caller's token id and key (the management and template services need both). */
    private static boolean callerKnown(StandInServer.Request request) {
        return !empty(request.header("Token-id")) && !empty(request.header("Token-key"));
    }

    /** The customer's phone of the bearer token the request carries, or null. */
    private static String customerOf(StandInServer.Request request, State state) {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return (String) map(state, "tokens").get(authorization.substring(7));
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
    }

    //endregion

    //region answers

    private static StandInServer.Response ok(Object object) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "IDG-00000000");
        answer.addProperty("status", "200");
        answer.addProperty("statusCode", "200");
        answer.add("object", GSON.toJsonTree(object));
        return StandInServer.Response.json(answer.toString());
    }

    private static StandInServer.Response error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "IDG-00000" + code);
        answer.addProperty("status", String.valueOf(code));
        answer.addProperty("statusCode", String.valueOf(code));
        JsonArray errors = new JsonArray();
        errors.add(message);
        answer.add("error", errors);
        return new StandInServer.Response(code, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static StandInServer.Response unauthorized() {
        return error(401, "Phiên đăng nhập không hợp lệ");
    }

    //endregion

    //region OAuth

    /** Password grant: the customer's phone and the confirmation code sent with the draft, in the caller's domain. */
    private static StandInServer.Response token(StandInServer.Request request, State state) throws Exception {
        JsonObject param = GSON.fromJson(request.body(), JsonObject.class);
        String phone = text(param, "username");
        String code = text(param, "password");
        if (empty(text(param, "domain")) || !"password".equals(text(param, "grant_type")) || empty(text(param, "client_id"))) {
            return error(400, "Yêu cầu không hợp lệ");
        }
        if (empty(phone) || empty(code) || !code.equals(state.otpOf("econtract-code:" + phone))) {
            return error(400, "Số điện thoại hoặc mã xác nhận không đúng");
        }
        String accessToken = jwt(state, phone);
        map(state, "tokens").put(accessToken, phone);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("refresh_token", UUID.randomUUID().toString());
        answer.addProperty("expires_in", 3600);
        answer.addProperty("scope", "read write");
        return StandInServer.Response.json(answer.toString());
    }

    private static String text(JsonObject object, String name) {
        return object == null || !object.has(name) || object.get(name).isJsonNull() ? null : object.get(name).getAsString();
    }

    static String userIdOf(String phone) {
        return "KH" + phone;
    }

    /** A signed JWT (HS256, the server's own key) whose idUser claim names the customer. */
    private static String jwt(State state, String phone) throws Exception {
        String key = (String) state.values.computeIfAbsent("econtract.jwtKey", k -> UUID.randomUUID().toString());
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", phone);
        payload.addProperty("idUser", userIdOf(phone));
        payload.addProperty("iat", System.currentTimeMillis() / 1000);
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + 3600);
        payload.addProperty("jti", UUID.randomUUID().toString());
        String unsigned = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return unsigned + "." + encoder.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
    }

    //endregion

    //region draft (caller's token id and key)

    /** Signing once a contract waits for the customer's signature, drafting otherwise. */
    private static StandInServer.Response checkStage(StandInServer.Request request, State state) {
        if (!callerKnown(request)) {
            return unauthorized();
        }
        boolean waiting = contracts(state).values().stream().anyMatch(c -> WAITING.equals(c.get("stage")));
        Map<String, Object> stage = new LinkedHashMap<>();
        stage.put("nextStage", waiting ? WAITING : DRAFT);
        stage.put("ekycPassMark", 0.8);
        stage.put("ekycWarningMark", 0.5);
        return ok(stage);
    }

    private static StandInServer.Response checkExist(StandInServer.Request request, State state) {
        if (!callerKnown(request)) {
            return unauthorized();
        }
        String orderId = request.param("orderId");
        Map<String, String> found = null;
        for (Map<String, String> contract : contracts(state).values()) {
            if (!empty(orderId) && orderId.equals(contract.get("orderId"))) {
                found = contract;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("contractExist", found != null);
        answer.put("contractId", found == null ? "" : found.get("contractId"));
        answer.put("contractStatus", found == null ? "" : found.get("stage"));
        answer.put("isSigned", found != null && SIGNED.equals(found.get("stage")));
        answer.put("url", found == null ? "" : found.get("url"));
        return ok(answer);
    }

    /** The provider's signers and contract templates for the province (two of each). */
    private static StandInServer.Response signerTemplates(StandInServer.Request request, State state) {
        if (!callerKnown(request)) {
            return unauthorized();
        }
        String tinhId = empty(request.param("tinhId")) ? "" : request.param("tinhId");
        List<Map<String, Object>> signers = new ArrayList<>();
        signers.add(signer("NV01" + tinhId, "Nguyễn Văn An", "Giám đốc", true));
        signers.add(signer("NV02" + tinhId, "Trần Thị Bình", "Phó giám đốc", false));
        List<Map<String, Object>> templates = new ArrayList<>();
        templates.add(template("TPL-TS", "Hợp đồng dịch vụ trả sau", true));
        templates.add(template("TPL-TT", "Hợp đồng dịch vụ trả trước", false));
        Map<String, Object> party = new LinkedHashMap<>();
        party.put("partyId", "PARTY" + tinhId);
        party.put("tenToChuc", "Trung tâm kinh doanh " + tinhId);
        party.put("maSoThue", "0100684378" + tinhId);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("signers", signers);
        answer.put("templates", templates);
        answer.put("party", party);
        return ok(answer);
    }

    private static Map<String, Object> signer(String userId, String name, String title, boolean isDefault) {
        Map<String, Object> signer = new LinkedHashMap<>();
        signer.put("userId", userId);
        signer.put("ten", name);
        signer.put("chucVu", title);
        signer.put("isDefault", isDefault);
        return signer;
    }

    private static Map<String, Object> template(String id, String title, boolean isDefault) {
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("id", id);
        template.put("name", id);
        template.put("title", title);
        template.put("customerType", "CN");
        template.put("isDefault", isDefault);
        return template;
    }

    /** Renders the template with the customer's input and the chosen signer: a new draft, or the named one again. */
    private static StandInServer.Response render(StandInServer.Request request, State state) {
        if (!callerKnown(request)) {
            return unauthorized();
        }
        JsonObject body = GSON.fromJson(request.body(), JsonObject.class);
        JsonObject input = body == null || !body.has("input") ? new JsonObject() : body.getAsJsonObject("input");
        JsonObject signer = body == null || !body.has("signers") ? null : body.getAsJsonObject("signers");
        if (signer == null || empty(text(signer, "ten"))) {
            return error(400, "Chưa chọn người ký");
        }
        String contractId = request.param("contractId");
        Map<String, String> contract = empty(contractId) ? null : contracts(state).get(contractId);
        if (contract == null) {
            contractId = "HD" + (contracts(state).size() + 1) + "-" + UUID.randomUUID().toString().substring(0, 8);
            contract = new LinkedHashMap<>();
            contract.put("contractId", contractId);
            contract.put("created", now());
            contract.put("url", HOST + "econtract-files/" + contractId + ".pdf");
            contracts(state).put(contractId, contract);
        } else if (!DRAFT.equals(contract.get("stage"))) {
            return error(400, "Hợp đồng đã gửi khách hàng, không thể tạo lại");
        }
        contract.put("stage", DRAFT);
        contract.put("templateId", segment(request, 1));
        contract.put("signer", text(signer, "ten"));
        contract.put("name", text(input, "tenKH"));
        contract.put("phone", text(input, "soDienThoai"));
        contract.put("soGt", text(input, "soGT"));
        contract.put("loaiGtId", text(input, "loaiGTId"));
        contract.put("modified", now());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("contractId", contractId);
        answer.put("url", contract.get("url"));
        return ok(answer);
    }

    /** Creates the draft of a rendered contract for the order, with the chosen template and signer. */
    private static StandInServer.Response createDraft(StandInServer.Request request, State state) {
        if (!callerKnown(request)) {
            return unauthorized();
        }
        JsonObject body = GSON.fromJson(request.body(), JsonObject.class);
        Map<String, String> contract = contracts(state).get(text(body, "contractId"));
        if (contract == null || !DRAFT.equals(contract.get("stage"))) {
            return error(400, "Không tìm thấy hợp đồng nháp");
        }
        if (empty(text(body, "sdt")) || empty(text(body, "templateGroupId")) || empty(text(body, "signerId"))) {
            return error(400, "Thiếu thông tin hợp đồng");
        }
        contract.put("orderId", text(body, "orderId"));
        contract.put("title", text(body, "title"));
        contract.put("contractNumber", text(body, "contractNumber"));
        contract.put("phone", text(body, "sdt"));
        contract.put("email", text(body, "email"));
        contract.put("soGt", text(body, "cmnd"));
        contract.put("loaiGtId", text(body, "loaiGtId"));
        contract.put("signerId", text(body, "signerId"));
        contract.put("modified", now());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("contractId", contract.get("contractId"));
        answer.put("bPartyId", text(body, "partyId"));
        answer.put("signerId", contract.get("signerId"));
        answer.put("templateGroupId", text(body, "templateGroupId"));
        answer.put("contractNumber", contract.get("contractNumber"));
        answer.put("title", contract.get("title"));
        answer.put("orderId", contract.get("orderId"));
        answer.put("currentStage", DRAFT);
        answer.put("created", contract.get("created"));
        answer.put("modified", contract.get("modified"));
        return ok(answer);
    }

    /** Sends the draft to the customer: it now waits for signature, and a confirmation code goes to the phone. */
    private static StandInServer.Response submitDraft(StandInServer.Request request, State state) {
        if (!callerKnown(request)) {
            return unauthorized();
        }
        Map<String, String> contract = contracts(state).get(segment(request, 1));
        if (contract == null || !DRAFT.equals(contract.get("stage")) || empty(contract.get("title"))) {
            return error(400, "Hợp đồng chưa được tạo nháp");
        }
        contract.put("stage", WAITING);
        contract.put("modified", now());
        if (state.otpOf("econtract-code:" + contract.get("phone")) == null) {
            state.sendOtp("econtract-code:" + contract.get("phone"));
        }
        return new StandInServer.Response(200, "application/json", new byte[0]);
    }

    //endregion

    //region signing (customer's bearer token)

    /** The customer's contracts waiting for signature (of the order, when one is named). */
    private static StandInServer.Response contractList(StandInServer.Request request, State state) {
        String phone = customerOf(request, state);
        if (phone == null || !userIdOf(phone).equals(segment(request, 1))) {
            return unauthorized();
        }
        String orderId = request.param("orderId");
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> contract : contracts(state).values()) {
            if (phone.equals(contract.get("phone")) && WAITING.equals(contract.get("stage"))
                    && (empty(orderId) || orderId.equals(contract.get("orderId")))) {
                Map<String, String> item = new LinkedHashMap<>();
                for (String key : new String[]{"contractId", "contractNumber", "title", "created", "modified", "url", "soGt", "loaiGtId"}) {
                    item.put(key, contract.get(key));
                }
                item.put("currentStage", contract.get("stage"));
                list.add(item);
            }
        }
        return ok(list);
    }

    /** Starts signing the customer's contract: an OTP goes to the customer's phone, the answer names the signing. */
    private static StandInServer.Response electronicSign(StandInServer.Request request, State state) {
        String phone = customerOf(request, state);
        if (phone == null) {
            return unauthorized();
        }
        Map<String, String> contract = contracts(state).get(segment(request, 1));
        if (contract == null || !phone.equals(contract.get("phone"))) {
            return error(404, "Không tìm thấy hợp đồng");
        }
        if (!WAITING.equals(contract.get("stage"))) {
            return error(400, "Hợp đồng không ở trạng thái chờ ký");
        }
        String idSign = "SIGN-" + UUID.randomUUID().toString().substring(0, 8);
        map(state, "signs").put(idSign, contract.get("contractId"));
        state.sendOtp("econtract-otp:" + phone);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("idSign", idSign);
        return ok(answer);
    }

    /** Checks the OTP of a signing: a wrong one gets 400 (and may be tried again), the right one is used up. */
    private static StandInServer.Response verify(StandInServer.Request request, State state) {
        String phone = customerOf(request, state);
        String idSign = segment(request, 1);
        String contractId = (String) map(state, "signs").get(idSign);
        if (phone == null || contractId == null) {
            return unauthorized();
        }
        JsonObject body = GSON.fromJson(request.body(), JsonObject.class);
        if (!state.acceptOtp("econtract-otp:" + phone, text(body, "otp"))) {
            return error(400, "Mã OTP không chính xác");
        }
        map(state, "verified").put(idSign, contractId);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("idSign", idSign);
        return ok(answer);
    }

    /** Signs a verified signing's contract with the customer's file (the eKYC portrait): the contract is signed. */
    private static StandInServer.Response sign(StandInServer.Request request, State state) {
        String phone = customerOf(request, state);
        String idSign = segment(request, 1);
        if (phone == null) {
            return unauthorized();
        }
        String contractId = (String) map(state, "verified").get(idSign);
        if (contractId == null) {
            return error(400, "Chưa xác thực OTP");
        }
        String type = request.header("content-type");
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        if (type == null || !type.startsWith("multipart/") || !body.contains("name=\"file\"; filename=")
                || empty(request.param("electronicType"))) {
            return error(400, "Thiếu tệp ký");
        }
        Map<String, String> contract = contracts(state).get(contractId);
        contract.put("stage", SIGNED);
        contract.put("signedBy", phone);
        contract.put("signedAt", now());
        contract.put("modified", contract.get("signedAt"));
        map(state, "verified").remove(idSign);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("message", "Ký hợp đồng " + contractId + " thành công");
        return ok(answer);
    }

    //endregion

    //region PDF

    private static StandInServer.Response file(StandInServer.Request request, State state) {
        String name = segment(request, 0);
        Map<String, String> contract = contracts(state).get(name.substring(0, name.length() - 4));
        if (contract == null) {
            return StandInServer.Response.status(404, "no contract " + name);
        }
        List<String> lines = new ArrayList<>();
        lines.add(empty(contract.get("title")) ? "Hop dong (ban nhap)" : contract.get("title"));
        lines.add("So hop dong: " + contract.get("contractId"));
        lines.add("Khach hang: " + contract.get("name") + " - CMND/CCCD: " + contract.get("soGt"));
        lines.add("So dien thoai: " + contract.get("phone"));
        lines.add("Dai dien ben cung cap: " + contract.get("signer"));
        lines.add("Trang thai: " + contract.get("stage"));
        if (SIGNED.equals(contract.get("stage"))) {
            lines.add("Da ky dien tu boi " + contract.get("signedBy") + " luc " + contract.get("signedAt"));
        }
        return new StandInServer.Response(200, "application/pdf", pdf(lines));
    }

    /** A minimal valid one-page PDF (Helvetica) with the given lines, in ASCII. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL\n");
        for (String line : lines) {
            String ascii = Normalizer.normalize(String.valueOf(line), Normalizer.Form.NFD)
                    .replaceAll("\\p{M}", "").replace('đ', 'd').replace('Đ', 'D').replaceAll("[^\\x20-\\x7E]", "?");
            content.append('(').append(ascii.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        content.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    //endregion
}
