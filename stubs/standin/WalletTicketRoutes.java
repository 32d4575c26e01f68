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
 *  - get_seat_map: the coach of a trip, the seats of paid bookings no longer available; an unknown trip "102";
 *  - check_coupon: the coupon VXR10 (10 %, at most 50,000đ, at most 4 tickets) of a known trip; another code "102";
 *  - pay: issues the tickets of the wallet's paid bus order (appgw createTransaction's transactionDetail: its
 *    trip and seats, see {@link WalletServiceRoutes}); the seats then show as taken. No paid order: "102".
 */
final class WalletTicketRoutes {
    static final String TAKEN = "walletTickets.busTaken";
    static final String TICKETED = "walletTickets.busTicketed";
    /** The bus service's places: id, name, whether a city. */
    static final Object[][] PLACES = {{1L, "Hà Nội", true}, {2L, "Hải Phòng", true}, {3L, "Đà Nẵng", true},
            {101L, "Quận Hoàn Kiếm", false}, {102L, "Quận Cầu Giấy", false}};
    /** The two companies running each route: name, departure hour, fare. */
    static final Object[][] COMPANIES = {{"Hoàng Long", 7, 250_000}, {"Phương Trang", 13, 220_000}};

    private WalletTicketRoutes() {
    }

    static void register(StandInServer server) {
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
                    + "\"pickup_points\":[{\"id\":11,\"name\":\"Bến xe Giáp Bát\",\"address\":\"Giải Phóng, Hà Nội\",\"time\":0}],"
                    + "\"transfer_points\":[],\"drop_off_points_at_arrive\":[{\"id\":21,\"name\":\"Bến xe trung tâm\",\"address\":"
                    + "\"Trung tâm thành phố\",\"time\":0}],\"transfer_points_at_arrive\":[],\"vehicle\":{\"id\":1,\"name\":"
                    + "\"Giường nằm\"}}").getAsJsonObject();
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
