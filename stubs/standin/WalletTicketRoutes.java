package standin;

import static standin.WalletServiceRoutes.body;
import static standin.WalletServiceRoutes.signed;
import static standin.WalletServiceRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import standin.StandInServer.Response;

/**
 * Stand-in endpoints of the wallet/payment SDK's ticket partners (the bus-ticket service that BusServiceCommon calls,
 * https://api.payment.example/rest/bus_service/v1.0.6/<action>), answered from the stand-in server's state (keys
 * "walletTickets.*"). Every request is signed as BusServiceCommon signs it: SHA-256 over its fields joined by '|'
 * and the collection key of the run's HidingUtil stand-in; a wrong signature gets responseCode "-4".
 *  - get_destination: the places served (cities and districts), errorCode "101";
 *  - search_route: the day's trips between two known places (two companies), "101"; unknown or equal places "102";
 *  - get_seat_map: the coach of a trip, the seats of paid bookings no longer available, its pickup at the departure's
 *    coach station and its drop-off at the arrival's; an unknown trip "102";
 *  - check_coupon: the coupon VXR10 (10 %, at most 50,000đ, at most 4 tickets) of a known trip; another code "102";
 *  - pay: issues the tickets of the wallet's paid bus order (appgw createTransaction's transactionDetail: its
 *    trip and seats, see {@link WalletServiceRoutes}); the seats then show as taken. No paid order: "102".
 * And of the film-ticket service that FilmServiceCommon calls (https://api.payment-service.example/rest/
 * film_ticket_service/v1.0.6/<action>, keys "walletTickets.film*"; errorCode "101" success, "-4" a wrong signature):
 *  - get_list_film: two films showing (status 2), one coming soon (1); get_location: the cities with cinemas;
 *  - get_list_session: a showing film's sessions on the day asked at the city's cinemas (each kept); else "102";
 *  - get_list_ticket_type / get_seat_data: a session's ticket types (standard, VIP, couple) / its room, the seats of
 *    film orders sold (status 1); an unknown session "102";
 *  - add_ticket: holds the tickets asked (a user session) and answers the room; more than the free seats of an area "103";
 *  - create_order: an order of the seats chosen (invoice), its seats sold from then; a seat already sold "104";
 *  - confirm_order: the order of that invoice confirmed, its ticket code; an unknown invoice "105". The wallet's paid
 *    film payment (serviceId 42) is confirmed the same way: {@link #confirmFilm(State, String, Map)}.
 */
final class WalletTicketRoutes {
    static final String TAKEN = "walletTickets.busTaken";
    static final String TICKETED = "walletTickets.busTicketed";
    /** The bus service's places: id, name, whether a city. */
    static final Object[][] PLACES = {{1L, "Hà Nội", true}, {2L, "Hải Phòng", true}, {3L, "Đà Nẵng", true},
            {101L, "Quận Hoàn Kiếm", false}, {102L, "Quận Cầu Giấy", false}};
    /** The two companies running each route: name, departure hour, fare. */
    static final Object[][] COMPANIES = {{"Hoàng Long", 7, 250_000}, {"Phương Trang", 13, 220_000}};
    static final String FILM_SESSIONS = "walletTickets.filmSessions";
    static final String FILM_HOLDS = "walletTickets.filmHolds";
    static final String FILM_ORDERS = "walletTickets.filmOrders";
    /** The film service's films: id, name, status (2 showing, 1 coming soon), genre, director, release, IMDb. */
    static final Object[][] FILMS = {{2101, "Mắt Biếc", 2, "Tâm lý, tình cảm", "Victor Vũ", "2026-12-01", 7.5},
            {2102, "Bố Già", 2, "Hài, gia đình", "Trấn Thành", "2026-12-05", 6.8},
            {2103, "Lật Mặt 9", 1, "Hành động", "Lý Hải", "2027-01-20", 0.0}};
    /** Cities: location id, name, latitude, longitude. */
    static final Object[][] CITIES = {{1, "Hồ Chí Minh", "10.779466", "106.699922"}, {2, "Hà Nội", "21.026896", "105.853689"}};
    /** Cinemas: location id, cinema id, cinema group (FILM_CINEMA_NAME), name, address, latitude, longitude. */
    static final Object[][] CINEMAS = {{2, 301, 1, "Lotte Cinema Ba Đình", "54 Liễu Giai, Ba Đình", "21.0318", "105.8123"},
            {2, 302, 16, "Cinestar Hai Bà Trưng", "135 Hai Bà Trưng, Hà Nội", "21.0245", "105.8512"},
            {1, 101, 2, "Galaxy Nguyễn Du", "116 Nguyễn Du, Q.1", "10.7730", "106.6933"}};
    /** Seat areas: id, name, ticket price (a couple ticket is for two). */
    static final Object[][] AREAS = {{2, "Thường", 75_000}, {3, "VIP", 95_000}, {4, "Couple", 180_000}};

    private WalletTicketRoutes() {
    }

    static void register(StandInServer server) {
        registerFilm(server);
        String bus = "/rest/bus_service/v1\\.0\\.6/";
        server.route(bus + "get_destination", (req, state) -> {
            JsonObject in = body(req);
            JsonObject out = new JsonObject();
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode"), str(in, "secureCode"),
                    "hidingutil.getSecretKeyCollection")) {
                out.addProperty("errorCode", "-4");
                out.addProperty("description", "Sai chữ ký");
                return Response.json(out.toString());
            }
            JsonArray places = new JsonArray();
            for (Object[] place : PLACES) {
                JsonObject item = new JsonObject();
                item.addProperty("id", (Long) place[0]);
                item.addProperty("name", (String) place[1]);
                item.addProperty("isCity", (Boolean) place[2]);
                places.add(item);
            }
            out.addProperty("errorCode", "101");
            out.addProperty("description", "Thành công");
            out.add("destinations", places);
            return Response.json(out.toString());
        });
        server.route(bus + "search_route", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode", "fromPlace", "toPlace", "date"),
                    str(in, "secureCode"), "hidingutil.getSecretKeyCollection")) {
                return refused("-4", "Sai chữ ký");
            }
            Object[] from = place(str(in, "fromPlace"));
            Object[] to = place(str(in, "toPlace"));
            String date = str(in, "date");
            if (from == null || to == null || from == to || !date.matches("\\d{2}/\\d{2}/\\d{4}")) {
                return refused("102", "Không có chuyến xe nào trên tuyến đường này");
            }
            JsonArray data = new JsonArray();
            for (int i = 0; i < COMPANIES.length; i++) {
                data.add(trip(from, to, date, i));
            }
            JsonObject out = answer();
            out.add("data", data);
            return Response.json(out.toString());
        });
        server.route(bus + "get_seat_map", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode", "tripCode"), str(in, "secureCode"),
                    "hidingutil.getSecretKeyCollection")) {
                return refused("-4", "Sai chữ ký");
            }
            String trip = str(in, "tripCode");
            Object[] company = company(trip);
            if (company == null) {
                return refused("102", "Chuyến xe không tồn tại");
            }
            int fare = (Integer) company[2];
            Set<String> taken = taken(state, trip);
            JsonArray seats = new JsonArray();
            for (int row = 1; row <= 2; row++) {
                for (int col = 1; col <= 2; col++) {
                    String code = "A" + ((row - 1) * 2 + col);
                    JsonObject seat = JsonParser.parseString("{\"seat_type\":1,\"row_span\":1,\"col_span\":1,\"seat_group\":"
                            + "\"Giường\",\"seat_group_english\":\"Bed\",\"fares\":{\"original\":" + fare
                            + ",\"operatorDiscount\":0,\"vexereDiscount\":0}}").getAsJsonObject();
                    seat.addProperty("seat_number", (row - 1) * 2 + col);
                    seat.addProperty("seat_code", code);
                    seat.addProperty("row_num", row);
                    seat.addProperty("col_num", col);
                    seat.addProperty("is_available", !taken.contains(code));
                    seat.addProperty("fare", fare);
                    seats.add(seat);
                }
            }
            JsonObject coach = JsonParser.parseString("{\"coach_num\":1,\"coach_name\":\"Tầng 1\",\"num_rows\":2,\"num_cols\":2}")
                    .getAsJsonObject();
            coach.add("seats", seats);
            JsonObject data = JsonParser.parseString("{\"eating_fare\":0,\"total_seats\":4,\"num_coaches\":1,\"deposit_selling\":0,"
                    + "\"transfer_points\":[],\"transfer_points_at_arrive\":[],\"vehicle\":{\"id\":1,\"name\":"
                    + "\"Giường nằm\"}}").getAsJsonObject();
            // the trip's own ends (its code names them): picked up at the departure's coach station, dropped at the arrival's
            String[] ends = trip.split("-");
            data.add("pickup_points", JsonParser.parseString("[{\"id\":" + ends[1] + "1,\"name\":\"Bến xe " + place(ends[1])[1]
                    + "\",\"address\":\"" + place(ends[1])[1] + "\",\"time\":0}]"));
            data.add("drop_off_points_at_arrive", JsonParser.parseString("[{\"id\":" + ends[2] + "2,\"name\":\"Bến xe "
                    + place(ends[2])[1] + "\",\"address\":\"" + place(ends[2])[1] + "\",\"time\":0}]"));
            data.addProperty("departure_time", String.format("%02d:00", (Integer) company[1]));
            data.addProperty("name", (String) company[0]);
            data.addProperty("fare", fare);
            data.addProperty("total_available_seats", 4 - taken.size());
            data.addProperty("company_id", company == COMPANIES[0] ? 1 : 2);
            JsonArray coaches = new JsonArray();
            coaches.add(coach);
            data.add("coach_seat_template", coaches);
            JsonObject out = answer();
            out.add("data", data);
            return Response.json(out.toString());
        });
        server.route(bus + "check_coupon", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode", "tripCode", "code"),
                    str(in, "secureCode"), "hidingutil.getSecretKeyCollection")) {
                return refused("-4", "Sai chữ ký");
            }
            if (company(str(in, "tripCode")) == null || !"VXR10".equals(str(in, "code"))) {
                return refused("102", "Mã khuyến mại không hợp lệ");
            }
            JsonObject out = answer();
            out.add("data", JsonParser.parseString("{\"message\":\"Hợp lệ\",\"info\":{\"unit\":\"%\",\"value\":\"10\","
                    + "\"maxTicketNumber\":\"4\",\"minApplyValue\":\"0\",\"code\":\"VXR10\",\"type\":\"2\",\"name\":"
                    + "\"Giảm 10%\",\"maxDiscountValue\":\"50000\",\"unitDescription\":\"%\",\"fare\":0}}"));
            return Response.json(out.toString());
        });
        server.route(bus + "pay", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode", "transactionId", "code",
                    "additionalInfo"), str(in, "secureCode"), "hidingutil.getSecretKeyCollection")) {
                return refused("-4", "Sai chữ ký");
            }
            Map<Integer, Boolean> done = WalletServiceRoutes.map(state, TICKETED);
            Map.Entry<Integer, Map<String, String>> paid = null;
            for (Map.Entry<Integer, Map<String, String>> order : WalletServiceRoutes.orders(state).entrySet()) {
                Map<String, String> o = order.getValue();
                if ("39".equals(o.get("serviceId")) && "PAID".equals(o.get("status")) && !done.containsKey(order.getKey())
                        && o.get("transactionDetail") != null && !o.get("transactionDetail").isEmpty()) {
                    paid = order;
                }
            }
            if (str(in, "code").isEmpty() || paid == null) {
                return refused("102", "Không tìm thấy giao dịch thanh toán vé xe");
            }
            JsonObject reserve = JsonParser.parseString(paid.getValue().get("transactionDetail")).getAsJsonObject()
                    .getAsJsonObject("input");
            String trip = str(reserve, "trip_code");
            for (String seat : str(reserve, "seats").split(",")) {
                taken(state, trip).add(seat.split("\\|")[0]);
            }
            done.put(paid.getKey(), true);
            JsonObject out = answer();
            JsonObject data = new JsonObject();
            data.addProperty("vxr_transaction_id", "VXR" + paid.getKey());
            data.addProperty("ticket_code", "VE" + paid.getKey() + trip.hashCode() % 1000);
            data.addProperty("message", "Đặt vé thành công");
            out.add("data", data);
            return Response.json(out.toString());
        });
    }

    /** Film ticket service (FilmServiceCommon: film_ticket_service/v1.0.6/<action>, signed with the collection key). */
    static void registerFilm(StandInServer server) {
        String film = "/rest/film_ticket_service/v1\\.0\\.6/";
        server.route(film + "get_list_film", (req, state) -> {
            JsonObject in = body(req);
            if (!filmSigned(in, "statusId")) {
                return filmRefused("-4", "Sai chữ ký");
            }
            JsonArray films = new JsonArray();
            for (Object[] f : FILMS) {
                JsonObject item = JsonParser.parseString("{\"film_age\":13,\"film_duration\":120,\"film_language\":\"Tiếng Anh "
                        + "phụ đề Tiếng Việt\",\"film_version\":\"2D/Digital\",\"pg_rating\":\"C13\",\"total_rating\":120,"
                        + "\"film_actors\":[{\"artist_name\":\"Trấn Thành\"},{\"artist_name\":\"Lê Giang\"}]}").getAsJsonObject();
                item.addProperty("film_id", (Integer) f[0]);
                item.addProperty("film_name", (String) f[1]);
                item.addProperty("film_name_vn", (String) f[1]);
                item.addProperty("film_name_en", (String) f[1]);
                item.addProperty("status_id", (Integer) f[2]);
                item.addProperty("has_session", (Integer) f[2] == 2);
                item.addProperty("film_category", (String) f[3]);
                item.addProperty("film_director", (String) f[4]);
                item.addProperty("film_description", "Phim " + f[1] + " (" + f[3] + ").");
                item.addProperty("publish_date", (String) f[5]);
                item.addProperty("imdb_point", (Double) f[6]);
                item.addProperty("avg_point", 4);
                item.addProperty("film_poster", "https://images.example/film/" + f[0] + "_poster.png");
                item.addProperty("film_banner", "https://images.example/film/" + f[0] + "_banner.png");
                films.add(item);
            }
            JsonObject out = filmAnswer();
            JsonObject result = new JsonObject();
            result.add("result", films);
            out.add("getListFilmResponse", result);
            return Response.json(out.toString());
        });
        server.route(film + "get_location", (req, state) -> {
            JsonObject in = body(req);
            if (!filmSigned(in)) {
                return filmRefused("-4", "Sai chữ ký");
            }
            JsonArray places = new JsonArray();
            for (Object[] city : CITIES) {
                JsonObject item = new JsonObject();
                item.addProperty("locationId", String.valueOf(city[0]));
                item.addProperty("locationName", "Bưu điện " + city[1]);
                item.addProperty("cityName", (String) city[1]);
                item.addProperty("latitude", (String) city[2]);
                item.addProperty("longitude", (String) city[3]);
                places.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("errorCode", "101");
            out.addProperty("description", "Thành công");
            out.addProperty("createDate", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()));
            JsonObject result = new JsonObject();
            result.add("result", places);
            out.add("getLocation", result);
            return Response.json(out.toString());
        });
        server.route(film + "get_list_session", (req, state) -> {
            JsonObject in = body(req);
            if (!filmSigned(in, "filmId", "locationId")) {
                return filmRefused("-4", "Sai chữ ký");
            }
            Object[] f = film(str(in, "filmId"));
            String day = str(in, "startDate").replaceAll("\\D", "");
            if (f == null || (Integer) f[2] != 2 || !day.matches("\\d{8}")) {
                return filmRefused("102", "Phim chưa có lịch chiếu");
            }
            JsonArray sessions = new JsonArray();
            for (int c = 0; c < CINEMAS.length; c++) {
                if (!String.valueOf(CINEMAS[c][0]).equals(str(in, "locationId"))) {
                    continue;
                }
                for (int hour : new int[]{18, 20}) {
                    int id = (Integer) f[0] * 1000 + c * 100 + hour;
                    String time = day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6) + " "
                            + hour + ":30:00";
                    JsonObject session = session(id, time, f, c);
                    WalletServiceRoutes.<String, String>map(state, FILM_SESSIONS).put(String.valueOf(id), session.toString());
                    sessions.add(session);
                }
            }
            JsonObject out = filmAnswer();
            JsonObject result = new JsonObject();
            result.add("result", sessions);
            out.add("getListSessionCombineResponse", result);
            return Response.json(out.toString());
        });
        server.route(film + "get_list_ticket_type", (req, state) -> {
            JsonObject in = body(req);
            if (!filmSigned(in, "sessionId")) {
                return filmRefused("-4", "Sai chữ ký");
            }
            if (filmSession(state, str(in, "sessionId")) == null) {
                return filmRefused("102", "Suất chiếu không tồn tại");
            }
            JsonArray types = new JsonArray();
            for (Object[] area : AREAS) {
                JsonObject type = new JsonObject();
                type.addProperty("area_id", (Integer) area[0]);
                type.addProperty("area_name", (String) area[1]);
                type.addProperty("area_name_en", (String) area[1]);
                type.addProperty("type_description", "");
                type.addProperty("type_code", String.format("01%02d", (Integer) area[0]));
                type.addProperty("type_price", (Integer) area[2]);
                type.addProperty("type_max", 10);
                type.addProperty("type_name", "Người lớn " + area[1] + " 2D");
                types.add(type);
            }
            JsonObject out = filmAnswer();
            JsonObject result = new JsonObject();
            result.add("result", types);
            out.add("getListTicketTypeResponse", result);
            return Response.json(out.toString());
        });
        server.route(film + "get_seat_data", (req, state) -> {
            JsonObject in = body(req);
            if (!filmSigned(in, "sessionId")) {
                return filmRefused("-4", "Sai chữ ký");
            }
            JsonObject session = filmSession(state, str(in, "sessionId"));
            if (session == null) {
                return filmRefused("102", "Suất chiếu không tồn tại");
            }
            JsonObject out = filmAnswer();
            JsonObject result = new JsonObject();
            result.add("result", seatData(state, session));
            out.add("getSeatDataResponse", result);
            return Response.json(out.toString());
        });
        server.route(film + "add_ticket", (req, state) -> {
            JsonObject in = body(req);
            if (!filmSigned(in)) {
                return filmRefused("-4", "Sai chữ ký");
            }
            JsonObject input = in.getAsJsonObject("addTicketInput");
            JsonObject session = input == null ? null : filmSession(state, str(input, "session_id"));
            if (session == null) {
                return filmRefused("102", "Suất chiếu không tồn tại");
            }
            JsonObject seats = seatData(state, session);
            int asked = 0;
            for (com.google.gson.JsonElement ticket : input.getAsJsonArray("tickets")) {
                JsonObject t = ticket.getAsJsonObject();
                int want = t.get("quantity").getAsInt() * (str(t, "area_name").contains("Couple") ? 2 : 1);
                int free = 0;
                for (com.google.gson.JsonElement row : seats.getAsJsonArray("seats")) {
                    for (com.google.gson.JsonElement seat : row.getAsJsonArray()) {
                        JsonObject s = seat.getAsJsonObject();
                        free += s.get("status").getAsInt() == 0
                                && s.getAsJsonObject("data").get("area_id").getAsInt() == t.get("area_id").getAsInt() ? 1 : 0;
                    }
                }
                if (want > free) {
                    return filmRefused("103", "Không đủ ghế trống loại " + str(t, "type_name") + ".");
                }
                asked += want;
            }
            if (asked == 0) {
                return filmRefused("102", "Vui lòng chọn vé");
            }
            String userSession = "US" + str(input, "session_id") + "-" + (WalletServiceRoutes.map(state, FILM_HOLDS).size() + 1);
            WalletServiceRoutes.<String, String>map(state, FILM_HOLDS).put(userSession, input.toString());
            JsonObject out = filmAnswer();
            JsonObject result = new JsonObject();
            result.addProperty("user_session_id", userSession);
            result.add("seatdata", seats);
            JsonObject wrap = new JsonObject();
            wrap.add("result", result);
            out.add("addTicketResponse", wrap);
            return Response.json(out.toString());
        });
        server.route(film + "create_order", (req, state) -> {
            JsonObject in = body(req);
            if (!filmSigned(in)) {
                return filmRefused("-4", "Sai chữ ký");
            }
            JsonObject input = in.getAsJsonObject("createOrderInput");
            String refused = input == null ? "Không tìm thấy đơn hàng" : orderRefused(state, input);
            if (refused != null) {
                return filmRefused("104", refused);
            }
            JsonObject order = filmOrder(state, input, in.get("totalPrice") == null ? 0 : in.get("totalPrice").getAsLong());
            JsonObject out = filmAnswer();
            JsonObject result = new JsonObject();
            for (String key : new String[]{"invoice_no", "created_at", "expired_at"}) {
                result.addProperty(key, str(order, key));
            }
            result.addProperty("price_before", order.get("price").getAsLong());
            result.addProperty("price_after", order.get("price").getAsLong());
            JsonObject wrap = new JsonObject();
            wrap.add("result", result);
            out.add("createOrderResponse", wrap);
            return Response.json(out.toString());
        });
        server.route(film + "confirm_order", (req, state) -> {
            JsonObject in = body(req);
            if (!filmSigned(in)) {
                return filmRefused("-4", "Sai chữ ký");
            }
            JsonObject input = in.getAsJsonObject("confirmOrderInput");
            String invoice = input == null ? "" : str(input, "invoice_no");
            if (!WalletServiceRoutes.map(state, FILM_ORDERS).containsKey(invoice)) {
                return filmRefused("105", "Không tìm thấy đơn hàng " + invoice);
            }
            return Response.json(confirmFilm(state, invoice, str(input, "payment_code")).toString());
        });
    }

    /**
     * The film order of a wallet payment (the order's description: the app's createOrderInput) confirmed at the film
     * service once the wallet took the money: its seats sold, its tickets' codes (confirm_order's answer).
     */
    static String confirmFilm(State state, String transactionId, Map<String, String> paid) {
        JsonObject input = JsonParser.parseString(paid.get("description")).getAsJsonObject();
        JsonObject order = filmOrder(state, input, Long.parseLong(paid.get("amount")));
        JsonObject answer = confirmFilm(state, str(order, "invoice_no"), transactionId);
        answer.addProperty("transactionId", transactionId);
        return answer.toString();
    }

    /** Confirms a film order (its seats stay sold) and answers its tickets as confirm_order does. */
    static JsonObject confirmFilm(State state, String invoice, String paymentCode) {
        JsonObject order = JsonParser.parseString(WalletServiceRoutes.<String, String>map(state, FILM_ORDERS).get(invoice))
                .getAsJsonObject();
        order.addProperty("confirmed_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        order.addProperty("payment_code", paymentCode.isEmpty() ? "PC" + invoice.substring(invoice.length() - 8) : paymentCode);
        WalletServiceRoutes.<String, String>map(state, FILM_ORDERS).put(invoice, order.toString());
        JsonObject result = new JsonObject();
        result.addProperty("invoice_no", invoice);
        result.addProperty("ticket_code", "TE" + invoice.substring(invoice.length() - 6));
        for (String key : new String[]{"payment_code", "created_at", "confirmed_at"}) {
            result.addProperty(key, str(order, key));
        }
        result.addProperty("qr_code", "https://images.example/film/qr/" + invoice + ".png");
        JsonObject wrap = new JsonObject();
        wrap.add("result", result);
        JsonObject out = filmAnswer();
        out.addProperty("errorCodePartner", "0");
        out.addProperty("errorDescriptionPartner", "");
        out.add("confirmOrderResponse", wrap);
        return out;
    }

    /** Why an order's seats can't be sold (a seat unknown or sold already), or null. */
    static String orderRefused(State state, JsonObject input) {
        JsonObject session = filmSession(state, str(input, "session_id"));
        if (session == null) {
            return "Suất chiếu không tồn tại";
        }
        Set<String> sold = soldSeats(state, str(input, "session_id"));
        for (com.google.gson.JsonElement seat : input.getAsJsonObject("booking_data").getAsJsonArray("seats")) {
            String code = str(seat.getAsJsonObject(), "code");
            if (sold.contains(code) || !code.matches("[A-D][1-6]")) {
                return "Ghế " + code + " đã có người đặt";
            }
        }
        return null;
    }

    /** A film order of these seats (they are sold from now on), kept under its invoice number. */
    static JsonObject filmOrder(State state, JsonObject input, long price) {
        Map<String, String> orders = WalletServiceRoutes.map(state, FILM_ORDERS);
        java.util.Date now = new java.util.Date();
        java.text.SimpleDateFormat stamp = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String invoice = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%06d", orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("invoice_no", invoice);
        order.addProperty("created_at", stamp.format(now));
        order.addProperty("expired_at", stamp.format(new java.util.Date(now.getTime() + 15 * 60_000L)));
        order.addProperty("price", price);
        order.add("input", input);
        orders.put(invoice, order.toString());
        return order;
    }

    /** The seats of a session that film orders hold (created or confirmed). */
    static Set<String> soldSeats(State state, String sessionId) {
        Set<String> sold = new LinkedHashSet<>();
        for (String text : WalletServiceRoutes.<String, String>map(state, FILM_ORDERS).values()) {
            JsonObject input = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("input");
            if (sessionId.equals(str(input, "session_id"))) {
                for (com.google.gson.JsonElement seat : input.getAsJsonObject("booking_data").getAsJsonArray("seats")) {
                    sold.add(str(seat.getAsJsonObject(), "code"));
                }
            }
        }
        return sold;
    }

    /** The room of a session: rows A-B standard, C VIP, D couple pairs; 6 seats a row, sold ones status 1. */
    static JsonObject seatData(State state, JsonObject session) {
        Set<String> sold = soldSeats(state, str(session, "session_id"));
        JsonArray rows = new JsonArray();
        for (int r = 0; r < 4; r++) {
            Object[] area = AREAS[Math.max(0, r - 1)];
            JsonArray row = new JsonArray();
            for (int c = 0; c < 6; c++) {
                String code = (char) ('A' + r) + String.valueOf(c + 1);
                JsonObject seat = new JsonObject();
                seat.addProperty("code", code);
                seat.addProperty("type", r == 3 ? 2 : r == 2 ? 1 : 0);
                seat.addProperty("group", r == 3 ? "D" + (c / 2 + 1) : "");
                seat.addProperty("status", sold.contains(code) ? 1 : 0);
                JsonObject data = new JsonObject();
                data.addProperty("area_id", (Integer) area[0]);
                data.addProperty("area_index", Math.max(0, r - 1));
                data.addProperty("row_index", r);
                data.addProperty("col_index", c);
                data.addProperty("price", (Integer) area[2] / (r == 3 ? 2 : 1));
                seat.add("data", data);
                row.add(seat);
            }
            rows.add(row);
        }
        JsonArray summary = new JsonArray();
        for (Object[] area : AREAS) {
            JsonObject item = new JsonObject();
            item.addProperty("area_id", (Integer) area[0]);
            item.addProperty("total_seats", area == AREAS[0] ? 12 : 6);
            summary.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("room_id", session.get("room_id").getAsInt());
        result.addProperty("room_name", str(session, "room_name"));
        result.add("area_summary", summary);
        result.add("seats", rows);
        return result;
    }

    /** A session of a film at a cinema (the cinema's info repeated in it). */
    static JsonObject session(int id, String time, Object[] film, int cinema) {
        Object[] c = CINEMAS[cinema];
        JsonObject info = new JsonObject();
        info.addProperty("cinema_id", (Integer) c[1]);
        info.addProperty("cinema_name", (String) c[3]);
        info.addProperty("cinema_address", (String) c[4]);
        info.addProperty("p_cinema_id", (Integer) c[2]);
        info.addProperty("p_cinema_logo", "https://images.example/film/cinema_" + c[2] + ".png");
        info.addProperty("pricing", "https://images.example/film/pricing_" + c[1] + ".png");
        info.addProperty("booking_service", 4);
        info.addProperty("cinema_latitude", (String) c[5]);
        info.addProperty("cinema_longitude", (String) c[6]);
        JsonObject session = new JsonObject();
        session.addProperty("session_id", id);
        session.addProperty("session_time", time);
        session.addProperty("status_id", 1);
        session.addProperty("version_id", 2);
        session.addProperty("is_dub", false);
        session.addProperty("film_id", (Integer) film[0]);
        session.addProperty("p_cinema_id", (Integer) c[2]);
        session.addProperty("cinema_id", (Integer) c[1]);
        session.addProperty("room_id", (Integer) c[1] * 10 + 1);
        session.addProperty("room_name", "RẠP 1");
        session.addProperty("location_id", (Integer) c[0]);
        session.add("cinema_info", info);
        return session;
    }

    /** A session that get_list_session gave out, or null. */
    static JsonObject filmSession(State state, String id) {
        String session = WalletServiceRoutes.<String, String>map(state, FILM_SESSIONS).get(id);
        return session == null ? null : JsonParser.parseString(session).getAsJsonObject();
    }

    /** The film of this id, or null. */
    static Object[] film(String id) {
        for (Object[] f : FILMS) {
            if (String.valueOf(f[0]).equals(id)) {
                return f;
            }
        }
        return null;
    }

    static boolean filmSigned(JsonObject in, String... fields) throws Exception {
        String[] names = new String[4 + fields.length];
        System.arraycopy(new String[]{"action", "version", "partnerId", "serviceCode"}, 0, names, 0, 4);
        System.arraycopy(fields, 0, names, 4, fields.length);
        return signed(join(in, names), str(in, "secureCode"), "hidingutil.getSecretKeyCollection");
    }

    static JsonObject filmAnswer() {
        JsonObject out = new JsonObject();
        out.addProperty("errorCode", "101");
        out.addProperty("errorDescription", "Giao dịch thành công");
        return out;
    }

    static Response filmRefused(String code, String text) {
        JsonObject out = new JsonObject();
        out.addProperty("errorCode", code);
        out.addProperty("errorDescription", text);
        return Response.json(out.toString());
    }

    /** A trip of a company between two places on a day: its trip code names the places, the day and the company. */
    static JsonObject trip(Object[] from, Object[] to, String date, int company) {
        int hour = (Integer) COMPANIES[company][1];
        int fare = (Integer) COMPANIES[company][2];
        String code = "VXR-" + from[0] + "-" + to[0] + "-" + date.replace("/", "") + "-" + company;
        JsonObject route = JsonParser.parseString("{\"depositSelling\":0,\"distance\":120,\"duration\":150,\"refundable\":1,"
                + "\"totalStages\":1,\"facilities\":[{\"name\":\"Wifi\",\"remark\":\"\"}],\"vehicle_type\":\"Giường nằm 40 chỗ\"}")
                .getAsJsonObject();
        route.addProperty("id", 700 + company);
        route.addProperty("name", from[1] + " - " + to[1]);
        route.addProperty("departure_date", date);
        route.addProperty("departure_place", (String) from[1]);
        JsonObject price = new JsonObject();
        price.addProperty("discount", 0);
        price.addProperty("original", fare);
        route.add("fare", price);
        route.add("from", end(from));
        route.add("to", end(to));
        JsonObject time = new JsonObject();
        time.addProperty("departure_time", String.format("%02d:00", hour));
        time.add("fare", price);
        time.addProperty("hour", hour);
        time.addProperty("minute", 0);
        time.addProperty("pickup_date", date + " " + String.format("%02d:00", hour));
        time.addProperty("trip_code", code);
        JsonArray times = new JsonArray();
        times.add(time);
        route.add("departure_times", times);
        JsonObject datum = new JsonObject();
        datum.add("route", route);
        JsonObject owner = new JsonObject();
        owner.addProperty("id", company + 1);
        owner.addProperty("name", (String) COMPANIES[company][0]);
        datum.add("company", owner);
        return datum;
    }

    private static JsonObject end(Object[] place) {
        JsonObject end = new JsonObject();
        end.addProperty("id", (Long) place[0]);
        end.addProperty("name", (String) place[1]);
        end.addProperty("address", "Bến xe " + place[1]);
        return end;
    }

    /** The place of this id, or null. */
    static Object[] place(String id) {
        for (Object[] place : PLACES) {
            if (String.valueOf(place[0]).equals(id)) {
                return place;
            }
        }
        return null;
    }

    /** The company running a trip code that search_route gives out, or null. */
    static Object[] company(String trip) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("VXR-(\\d+)-(\\d+)-\\d{8}-([01])").matcher(trip);
        return m.matches() && place(m.group(1)) != null && place(m.group(2)) != null
                ? COMPANIES[Integer.parseInt(m.group(3))] : null;
    }

    /** The seats of a trip that paid bookings took. */
    static Set<String> taken(State state, String trip) {
        Map<String, Set<String>> taken = WalletServiceRoutes.map(state, TAKEN);
        return taken.computeIfAbsent(trip, k -> new LinkedHashSet<>());
    }

    static JsonObject answer() {
        JsonObject out = new JsonObject();
        out.addProperty("responseCode", "101");
        out.addProperty("description", "Thành công");
        out.addProperty("errorCodeFromPartner", "0");
        out.addProperty("errorDescFromPartner", "");
        return out;
    }

    static Response refused(String code, String text) {
        JsonObject out = new JsonObject();
        out.addProperty("responseCode", code);
        out.addProperty("description", text);
        out.addProperty("errorCodeFromPartner", code);
        out.addProperty("errorDescFromPartner", text);
        return Response.json(out.toString());
    }

    /** The fields' values joined by '|' (a number as the SDK's long prints it). */
    static String join(JsonObject in, String... names) {
        StringBuilder joined = new StringBuilder();
        for (String name : names) {
            joined.append(joined.length() == 0 ? "" : "|").append(str(in, name));
        }
        return joined.toString();
    }
}
