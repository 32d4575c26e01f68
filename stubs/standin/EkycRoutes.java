package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in endpoints of the eKYC SDK's OCR, liveness and face API (api.identity.example), answered
 * from the stand-in server's state. Uploaded files are kept under their hash; every check decodes
 * the uploaded image and reads its answer from the pixels:
 *  - blank (no contrast) or undecodable image: refused with "IDG-00010003" and an error text;
 *  - card: the region that differs from the corner colour, card-shaped (ratio 1.3..1.9) and
 *    covering at least 15% of the image; the OCR values are derived from that region's pixels;
 *  - card liveness: a card without colour (grey copy) is "failure";
 *  - face: skin-toned pixels (as the face-detector stand-in counts them) over 2% of the image;
 *    eyes open when dark pixels lie in both halves of the upper face; a mask when, under the skin,
 *    the middle of the face is covered by something that is neither skin nor background; compare/verify match faces by their mean skin colour.
 */
final class EkycRoutes {
    static final String OK = "IDG-00000000";
    static final String INVALID = "IDG-00010003";
    static final String FILES = "ekyc.files";
    static final String FACES = "ekyc.faces";
    /** Set in the state: an OCR reply with nothing to warn of carries an empty warning_msg list (as the service may send it). */
    static final String EMPTY_WARNINGS = "ekyc.emptyWarnings";

    private EkycRoutes() {
    }

    static void register(StandInServer server) {
        // the SDK's screens call api.identity.example, its SDKServiceUtils (FaceApiService) explorer.service.example
        String host = "api\\.identity\\.example|explorer\\.service\\.example";
        server.route(host, "/file-service/v1/addFile", (req, state) -> {
            byte[] file = filePart(req);
            if (file == null || file.length == 0) {
                return reply(INVALID, null, "Thieu file");
            }
            String hash = "idg" + hex(MessageDigest.getInstance("SHA-256").digest(file)).substring(0, 40);
            files(state).put(hash, file);
            JsonObject o = new JsonObject();
            o.addProperty("hash", hash);
            o.addProperty("fileName", fileName(req));
            o.addProperty("title", req.param("title"));
            o.addProperty("description", req.param("description"));
            return reply(OK, o, null);
        });
        server.route(host, "/ai/v1/ocr/id/front", (req, state) -> {
            JsonObject in = body(req);
            Img front = image(state, str(in, "img_front"));
            if (front == null || front.card == null) {
                return reply(INVALID, null, "Khong tim thay giay to trong anh mat truoc");
            }
            return reply(OK, warnings(state, ocr(front, null, in.has("type") ? in.get("type").getAsInt() : -1)), null);
        });
        server.route(host, "/ai/v1/ocr/id", (req, state) -> {
            JsonObject in = body(req);
            Img front = image(state, str(in, "img_front"));
            Img back = in.has("img_back") ? image(state, str(in, "img_back")) : null;
            if (front == null || front.card == null || (in.has("img_back") && (back == null || back.card == null))) {
                return reply(INVALID, null, "Khong tim thay giay to trong anh");
            }
            return reply(OK, warnings(state, ocr(front, back, in.has("type") ? in.get("type").getAsInt() : -1)), null);
        });
        server.route(host, "/ai/v1/card/liveness", (req, state) -> {
            Img card = image(state, str(body(req), "img"));
            if (card == null || card.card == null) {
                return reply(INVALID, null, "Khong tim thay giay to trong anh");
            }
            JsonObject o = new JsonObject();
            o.addProperty("liveness", card.coloured ? "success" : "failure");
            o.addProperty("liveness_msg", card.coloured ? "Giay to that" : "Giay to photocopy");
            o.addProperty("face_swapping", false);
            o.addProperty("fake_liveness", !card.coloured);
            return reply(OK, o, null);
        });
        server.route(host, "/ai/v1/face/liveness", (req, state) -> {
            Img face = image(state, str(body(req), "img"));
            if (face == null || face.face == null) {
                return reply(INVALID, null, "Khong tim thay khuon mat");
            }
            JsonObject o = new JsonObject();
            o.addProperty("liveness", face.eyesOpen ? "success" : "failure");
            o.addProperty("liveness_msg", face.eyesOpen ? "Khuon mat that" : "Khong thay mat mo");
            o.addProperty("is_eye_open", face.eyesOpen ? "yes" : "no");
            o.addProperty("blur_face", face.sharp ? "no" : "yes");
            return reply(OK, o, null);
        });
        server.route(host, "/ai/v1/face/mask", (req, state) -> {
            Img face = image(state, str(body(req), "img"));
            if (face == null || face.face == null) {
                return reply(INVALID, null, "Khong tim thay khuon mat");
            }
            JsonObject o = new JsonObject();
            o.addProperty("masked", face.masked ? "yes" : "no");
            return reply(OK, o, null);
        });
        server.route(host, "/ai/v1/face/compare", (req, state) -> {
            JsonObject in = body(req);
            Img front = image(state, str(in, "img_front"));
            Img face = image(state, str(in, "img_face"));
            if (front == null || face == null || front.face == null || face.face == null) {
                return reply(INVALID, null, "Khong tim thay khuon mat");
            }
            return reply(OK, match(front, face, "Khuon mat khop", "Khuon mat khong khop"), null);
        });
        server.route(host, "/ai/v1/postcode/matching", (req, state) -> {
            String addr = str(body(req), "addr");
            if (addr.trim().isEmpty()) {
                return reply(INVALID, null, "Thieu dia chi");
            }
            List<Map<String, Object>> parts = new ArrayList<>();
            String[] names = addr.split(",");
            String[] levels = {"ward", "district", "city"};
            for (int i = 0; i < names.length && i < 3; i++) {
                Map<String, Object> p = new LinkedHashMap<>();
                String name = names[names.length - 1 - i].trim();
                p.put("name", name);
                p.put("id", String.format("%02d", Math.abs(name.hashCode()) % 100));
                parts.add(p);
                p.put("level", levels[2 - i]);
            }
            JsonObject o = new JsonObject();
            o.add("data", new Gson().toJsonTree(parts));
            o.addProperty("address", addr);
            return reply(OK, o, null);
        });
        server.route(host, "/face-service/face/add", (req, state) -> {
            JsonObject in = body(req);
            JsonObject info = in.has("customer_information") && in.get("customer_information").isJsonObject()
                    ? in.getAsJsonObject("customer_information") : new JsonObject();
            Img face = image(state, str(info, "ipfs"));
            String id = firstId(info);
            if (face == null || face.face == null || id.isEmpty()) {
                return reply(INVALID, null, face == null || face.face == null ? "Khong tim thay khuon mat" : "Thieu so giay to");
            }
            faces(state).put(str(in, "unit") + "/" + id, str(info, "ipfs"));
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("unit", str(in, "unit"));
            o.addProperty("result", "Dang ky khuon mat thanh cong");
            return reply(OK, o, null);
        });
        // the faces registered in the unit that match the picture (by its file hash)
        server.route(host, "/face-service/face/search", (req, state) -> {
            JsonObject in = body(req);
            Img face = image(state, str(in, "img"));
            if (face == null || face.face == null) {
                return reply(INVALID, null, "Khong tim thay khuon mat");
            }
            com.google.gson.JsonArray found = new com.google.gson.JsonArray();
            for (Map.Entry<String, String> registered : faces(state).entrySet()) {
                Img other = image(state, registered.getValue());
                JsonObject m = other == null || other.face == null ? null : match(other, face, "Dung nguoi", "Khong dung nguoi");
                if (registered.getKey().startsWith(str(in, "unit") + "/") && m != null && "MATCH".equals(str(m, "msg"))) {
                    m.addProperty("id", registered.getKey().substring(str(in, "unit").length() + 1));
                    found.add(m);
                }
            }
            JsonObject o = new JsonObject();
            o.add("faces", found);
            o.addProperty("unit", str(in, "unit"));
            return reply(OK, o, null);
        });
        server.route(host, "/face-service/face/verify", (req, state) -> {
            JsonObject in = body(req);
            Img face = image(state, str(in, "img"));
            String registered = faces(state).get(str(in, "unit") + "/" + str(in, "id_card"));
            if (face == null || face.face == null) {
                return reply(INVALID, null, "Khong tim thay khuon mat");
            }
            if (registered == null) {
                return reply(INVALID, null, "Chua dang ky khuon mat cho " + str(in, "id_card"));
            }
            JsonObject o = match(image(state, registered), face, "Dung nguoi", "Khong dung nguoi");
            o.addProperty("id_card", str(in, "id_card"));
            o.addProperty("id_type", str(in, "id_type"));
            return reply(OK, o, null);
        });
    }

    // ---- replies and requests

    static StandInServer.Response reply(String message, JsonObject object, String error) {
        JsonObject r = new JsonObject();
        r.addProperty("message", message);
        if (object != null) {
            r.add("object", object);
        }
        if (error != null) {
            com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
            errors.add(error);
            r.add("errors", errors);
        }
        return StandInServer.Response.json(r.toString());
    }

    static JsonObject body(StandInServer.Request req) {
        try {
            return JsonParser.parseString(req.body()).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String firstId(JsonObject info) {
        for (String key : new String[]{"card_id", "passport_id", "driver_license_id", "military_id", "police_id", "other_id", "customer_id"}) {
            if (!str(info, key).isEmpty()) {
                return str(info, key);
            }
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    static Map<String, byte[]> files(State state) {
        return (Map<String, byte[]>) state.values.computeIfAbsent(FILES, k -> new LinkedHashMap<String, byte[]>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> faces(State state) {
        return (Map<String, String>) state.values.computeIfAbsent(FACES, k -> new LinkedHashMap<String, String>());
    }

    /** The bytes of the multipart part that carries a file name. */
    static byte[] filePart(StandInServer.Request req) {
        String type = req.header("content-type");
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String raw = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("filename=")) {
                continue;
            }
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            return value.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    static String fileName(StandInServer.Request req) {
        String raw = new String(req.body, StandardCharsets.ISO_8859_1);
        int at = raw.indexOf("filename=\"");
        return at < 0 ? "" : raw.substring(at + 10, raw.indexOf('"', at + 10));
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---- image reading

    static final class Img {
        BufferedImage image;
        int[] card;      // left, top, right, bottom of the card region, or null
        boolean coloured;
        int[] face;      // bounding box of the skin-toned pixels, or null
        boolean eyesOpen;
        boolean sharp;
        boolean masked;
        int[] skinMean;  // mean r, g, b of the skin-toned pixels
        String digest;   // of the card region
    }

    static Img image(State state, String hash) {
        byte[] bytes = hash == null ? null : files(state).get(hash);
        if (bytes == null) {
            return null;
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (Exception e) {
            return null;
        }
        if (image == null) {
            return null;
        }
        int w = image.getWidth(), h = image.getHeight();
        int minLuma = 255, maxLuma = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int l = luma(image.getRGB(x, y));
                minLuma = Math.min(minLuma, l);
                maxLuma = Math.max(maxLuma, l);
            }
        }
        if (maxLuma - minLuma < 16) {
            return null; // blank
        }
        Img img = new Img();
        img.image = image;
        findCard(img);
        findFace(img);
        return img;
    }

    static void findCard(Img img) {
        BufferedImage im = img.image;
        int w = im.getWidth(), h = im.getHeight();
        int[] corners = {im.getRGB(0, 0), im.getRGB(w - 1, 0), im.getRGB(0, h - 1), im.getRGB(w - 1, h - 1)};
        int br = 0, bg = 0, bb = 0;
        for (int c : corners) {
            br += (c >> 16) & 255;
            bg += (c >> 8) & 255;
            bb += c & 255;
        }
        br /= 4;
        bg /= 4;
        bb /= 4;
        int left = w, top = h, right = -1, bottom = -1, count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = im.getRGB(x, y);
                int d = Math.abs(((c >> 16) & 255) - br) + Math.abs(((c >> 8) & 255) - bg) + Math.abs((c & 255) - bb);
                if (d > 60) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                    count++;
                }
            }
        }
        if (right < 0) {
            return;
        }
        int bw = right - left + 1, bh = bottom - top + 1;
        float ratio = Math.max(bw, bh) / (float) Math.min(bw, bh);
        if (bw * bh < w * h * 15 / 100 || ratio < 1.3f || ratio > 1.9f || count < bw * bh * 7 / 10) {
            return;
        }
        img.card = new int[]{left, top, right, bottom};
        int spread = 0;
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (int y = top; y <= bottom; y += 4) {
            for (int x = left; x <= right; x += 4) {
                int c = im.getRGB(x, y);
                int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                spread = Math.max(spread, Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)));
                md.update((byte) (r >> 4));
                md.update((byte) (g >> 4));
                md.update((byte) (b >> 4));
            }
        }
        img.coloured = spread > 40;
        img.digest = hex(md.digest());
    }

    static void findFace(Img img) {
        BufferedImage im = img.image;
        int w = im.getWidth(), h = im.getHeight();
        int left = w, top = h, right = -1, bottom = -1, skin = 0;
        long sr = 0, sg = 0, sb = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = im.getRGB(x, y);
                int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                if (isSkin(r, g, b)) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                    skin++;
                    sr += r;
                    sg += g;
                    sb += b;
                }
            }
        }
        // on a card, the face photo is a small part of the image: 0.5% is enough there
        if (skin == 0 || skin < w * h * (img.card != null ? 5 : 20) / 1000) {
            return;
        }
        img.face = new int[]{left, top, right, bottom};
        img.skinMean = new int[]{(int) (sr / skin), (int) (sg / skin), (int) (sb / skin)};
        int fh = bottom - top + 1, mid = (left + right) / 2;
        int darkLeft = 0, darkRight = 0, under = 0, covered = 0, edges = 0;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                int c = im.getRGB(x, y);
                int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                if (y < top + fh / 2 && luma(c) < 70) {
                    if (x < mid) {
                        darkLeft++;
                    } else {
                        darkRight++;
                    }
                }
                if (x > left && Math.abs(luma(c) - luma(im.getRGB(x - 1, y))) > 60) {
                    edges++;
                }
            }
        }
        // a mask: right under the skin, across the middle of the face, something that is neither skin nor background
        int bg = im.getRGB(0, 0);
        for (int y = bottom + 1; y < Math.min(h, bottom + 1 + fh / 2); y++) {
            for (int x = left + (right - left) / 4; x < right - (right - left) / 4; x++) {
                int c = im.getRGB(x, y);
                int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                under++;
                if (!isSkin(r, g, b) && Math.abs(r - ((bg >> 16) & 255)) + Math.abs(g - ((bg >> 8) & 255)) + Math.abs(b - (bg & 255)) > 60) {
                    covered++;
                }
            }
        }
        img.eyesOpen = darkLeft > 0 && darkRight > 0;
        img.masked = under > 0 && covered > under / 2;
        img.sharp = edges > 4;
    }

    static JsonObject match(Img a, Img b, String same, String other) {
        int d = 0;
        for (int i = 0; i < 3; i++) {
            d += Math.abs(a.skinMean[i] - b.skinMean[i]);
        }
        float prob = Math.max(0, 100 - d) / 100f;
        JsonObject o = new JsonObject();
        o.addProperty("msg", prob >= 0.8f ? "MATCH" : "NOMATCH");
        o.addProperty("prob", prob);
        o.addProperty("result", prob >= 0.8f ? same : other);
        return o;
    }

    /** The OCR values with an empty warning_msg list where they warn of nothing, when the state asks for it (EMPTY_WARNINGS). */
    static JsonObject warnings(State state, JsonObject ocr) {
        if (state.values.containsKey(EMPTY_WARNINGS) && !ocr.has("warning_msg")) {
            ocr.add("warning_msg", new com.google.gson.JsonArray());
        }
        return ocr;
    }

    /** OCR values read from the card region: the ID number and the values coded in it. */
    static JsonObject ocr(Img front, Img back, int type) {
        String dg = front.digest;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < dg.length() && digits.length() < 12; i++) {
            digits.append(Character.digit(dg.charAt(i), 16) % 10);
        }
        int province = 1 + Integer.parseInt(digits.substring(0, 2)) % 96;
        int year = 1950 + Integer.parseInt(digits.substring(4, 6)) % 55;
        boolean female = digits.charAt(6) % 2 == 1;
        int century = year >= 2000 ? 2 : 0;
        String id = String.format("%03d", province) + (century + (female ? 1 : 0)) + String.format("%02d", year % 100) + digits.substring(6, 12);
        int day = 1 + Integer.parseInt(digits.substring(8, 10)) % 28;
        int month = 1 + Integer.parseInt(digits.substring(10, 12)) % 12;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", "CHU THE " + id.substring(8));
        o.addProperty("birth_day", String.format("%02d/%02d/%d", day, month, year));
        o.addProperty("gender", female ? "Nữ" : "Nam");
        o.addProperty("nationality", "Việt Nam");
        o.addProperty("origin_location", "Tinh " + String.format("%03d", province));
        o.addProperty("recent_location", "Phuong " + day + ", Quan " + month + ", Tinh " + String.format("%03d", province));
        o.addProperty("birth_place", "Tinh " + String.format("%03d", province));
        o.addProperty("valid_date", String.format("%02d/%02d/%d", day, month, year + 60));
        o.addProperty("type_id", type < 0 ? 1 : type);
        o.addProperty("card_type", type == 5 ? "HỘ CHIẾU" : type == 6 ? "GIẤY PHÉP LÁI XE" : type == 7 ? "CHỨNG MINH QUÂN ĐỘI" : "CĂN CƯỚC CÔNG DÂN");
        float prob = front.coloured ? 0.95f : 0.6f;
        for (String key : new String[]{"name_prob", "birth_day_prob", "citizen_id_prob", "gender_prob", "nationality_prob",
                "origin_location_prob", "recent_location_prob", "valid_date_prob"}) {
            o.addProperty(key, prob);
        }
        o.addProperty("id_fake_prob", front.coloured ? 0.02f : 0.9f);
        // one confidence per digit of the ID, sent as one text "[p1,p2,...]"
        StringBuilder idProbs = new StringBuilder("[");
        for (int i = 0; i < id.length(); i++) {
            idProbs.append(i == 0 ? "" : ",").append(front.coloured ? 0.97f : 0.6f);
        }
        o.addProperty("id_probs", idProbs.append("]").toString());
        // warning_msg is sent only when there is something to warn of (the SDK reads its first entry)
        if (!front.coloured) {
            com.google.gson.JsonArray warnings = new com.google.gson.JsonArray();
            warnings.add("anh_giay_to_la_ban_photocopy");
            o.add("warning_msg", warnings);
        }
        boolean expired = java.time.LocalDate.of(year + 60, month, day).isBefore(java.time.LocalDate.now());
        o.addProperty("expire_warning", expired ? "yes" : "no");
        if (back != null) {
            o.addProperty("back_type_id", type < 0 ? 1 : type);
            o.addProperty("issue_date", String.format("%02d/%02d/%d", day, month, year + 18));
            o.addProperty("issue_place", "Cuc Canh sat QLHC ve TTXH");
            o.addProperty("issue_date_prob", back.coloured ? 0.95f : 0.6f);
            com.google.gson.JsonArray dateProbs = new com.google.gson.JsonArray();
            for (int i = 0; i < 3; i++) {
                dateProbs.add(back.coloured ? 0.95f : 0.6f);
            }
            o.add("issue_date_probs", dateProbs);
            o.addProperty("issue_place_prob", back.coloured ? 0.95f : 0.6f);
            o.addProperty("back_expire_warning", expired ? "yes" : "no");
        }
        return o;
    }

    static boolean isSkin(int r, int g, int b) {
        return r > g && g > b && r - b >= 30 && r >= 90;
    }

    static int luma(int c) {
        return (299 * ((c >> 16) & 255) + 587 * ((c >> 8) & 255) + 114 * (c & 255)) / 1000;
    }
}
