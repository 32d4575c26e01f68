package standin;

import static standin.WalletServiceRoutes.body;
import static standin.WalletServiceRoutes.signed;
import static standin.WalletServiceRoutes.str;
import static standin.WalletTicketRoutes.join;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer.Response;

/**
 * Stand-in endpoints of the wallet/payment SDK's domestic flight partner (FlightServiceCommon,
 * https://api.flights.example/rest/flights_service/v1.0.6|7/<action>), answered from the stand-in server's state (keys
 * "walletFlights.*"). Every request is signed as FlightServiceCommon signs it: SHA-256 over its fields joined by '|'
 * (createDate included) and the collection key of the run's HidingUtil stand-in; a wrong signature gets "-4".
 *  - search_flights: the day's flights between two served airports (Vietnam Airlines and Vietjet Air, the airline
 *    code narrowing them), priced for the passengers asked; no flight on the route "100", a day in the past "104",
 *    more than 9 passengers "102". The flights given out are kept: only they can be ordered.
 *  - get_addon_service: extra baggage of a Vietjet flight given out; a Vietnam Airlines fare carries its baggage:
 *    "10" (no add-on), after which the SDK creates the order straight away.
 *  - create_order: holds seats on flights given out for the guests (an order with its hold id, transaction id,
 *    booking code and price); a flight not given out "107", no guest or no contact "07".
 *  - get_booking_status (v1.0.7): the order of this hold and transaction: held "3" with its expiry, ticketed "113";
 *    another "10".
 *  - get_add_info_issue_ticket: the hold and transaction of a booking code; an unknown code "202".
 *  - issue_ticket: tickets the order of this hold once the wallet has paid it (a paid appgw order naming the hold
 *    id, see {@link WalletServiceRoutes}); an unpaid order "111".
 */
final class WalletFlightRoutes {
    static final String FLIGHTS = "walletFlights.flights";
    static final String ORDERS = "walletFlights.orders";
    /** The airports the partner serves: code, city, airport. */
    static final String[][] AIRPORTS = {{"HAN", "Hà Nội", "Noi Bai"}, {"SGN", "Hồ Chí Minh", "Tan Son Nhat"},
            {"DAD", "Đà Nẵng", "Da Nang"}, {"HPH", "Hải Phòng", "Cat Bi"}, {"CXR", "Nha Trang", "Cam Ranh"},
            {"PQC", "Phú Quốc", "Phu Quoc"}};
    /** The airlines flying every route between them: code, name, departure time, flight time (min), adult base fare. */
    static final Object[][] AIRLINES = {{"VN", "Vietnam Airlines", "07:00", 125, 1_500_000L},
            {"VJ", "Vietjet Air", "13:30", 130, 990_000L}};
    /** Fees per passenger besides the fare's 10 % tax: fee, airport fee, service fee (a child pays half the airport fee). */
    static final long FEE = 154_000, AIRPORT_FEE = 95_000, SERVICE_FEE = 132_000;

    private WalletFlightRoutes() {
    }

    static void register(StandInServer server) {
        String flights = "/rest/flights_service/v1\\.0\\.[67]/";
        server.route(flights + "search_flights", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode", "createDate"), str(in, "secureCode"),
                    "hidingutil.getSecretKeyCollection")) {
                return refused("-4", "Sai chữ ký");
            }
            JsonObject ask = in.has("data") && in.get("data").isJsonObject() ? in.getAsJsonObject("data") : new JsonObject();
            String[] from = airport(str(ask, "departureCode"));
            String[] to = airport(str(ask, "arrivalCode"));
            int adults = (int) WalletServiceRoutes.number(str(ask, "adults"));
            int child = (int) WalletServiceRoutes.number(str(ask, "child"));
            int inf = (int) WalletServiceRoutes.number(str(ask, "inf"));
            LocalDate depart = day(str(ask, "departTime"));
            boolean round = "true".equals(str(ask, "isRoundTrip"));
            LocalDate back = round ? day(str(ask, "returnTime")) : depart;
            if (adults + child + inf > 9) {
                return refused("102", "Số lượng hành khách vượt quá 9 người.");
            }
            if (depart == null || back == null || depart.isBefore(LocalDate.now()) || back.isBefore(depart)) {
                return refused("104", "Thời gian không đúng.");
            }
            if (from == null || to == null || from == to || adults + child < 1) {
                return refused("100", "Không tìm thấy chuyến bay nào phù hợp.");
            }
            JsonArray list = new JsonArray();   // one entry per airline (its code as the source of its prices)
            for (Object[] airline : AIRLINES) {
                String code = (String) airline[0];
                if (str(ask, "airlineCode").isEmpty() || str(ask, "airlineCode").equals(code)) {
                    JsonObject datum = new JsonObject();
                    datum.add("ruleCombine", new JsonObject());
                    datum.addProperty("sourcePrice", code);
                    datum.add("outbound", legs(state, from, to, depart, code, adults, child, inf));
                    datum.add("inbound", round ? legs(state, to, from, back, code, adults, child, inf) : new JsonArray());
                    list.add(datum);
                }
            }
            JsonObject data = new JsonObject();
            data.add("error", null);
            data.add("data", list);
            JsonObject out = answer();
            out.add("data", data);
            return Response.json(out.toString());
        });
        server.route(flights + "get_addon_service", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode", "createDate"), str(in, "secureCode"),
                    "hidingutil.getSecretKeyCollection")) {
                return refused("-4", "Sai chữ ký");
            }
            Map<String, String> flight = flightById(state, str(in, "outboundID"));
            if (flight == null || !"VJ".equals(flight.get("airline"))) {
                return refused("10", "Giá vé đã bao gồm hành lý, không có dịch vụ bổ sung.");
            }
            JsonArray bags = new JsonArray();
            for (int kg : new int[]{15, 20}) {
                JsonObject bag = new JsonObject();
                bag.addProperty("code", "BAG" + kg);
                bag.addProperty("description", "Hành lý ký gửi " + kg + "kg");
                bag.addProperty("amount", kg * 11_000);
                bag.addProperty("currencyCode", "VND");
                bag.addProperty("category", "BAGGAGE");
                bag.addProperty("available", "true");
                bags.add(bag);
            }
            JsonObject data = new JsonObject();
            data.add("departAddons", bags);
            data.add("returnAddons", "2".equals(str(in, "itineraryType")) ? bags : new JsonArray());
            JsonObject out = answer();
            out.add("data", data);
            return Response.json(out.toString());
        });
        server.route(flights + "create_order", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode", "partnerTransId", "createDate"),
                    str(in, "secureCode"), "hidingutil.getSecretKeyCollection")) {
                return refused("-4", "Sai chữ ký");
            }
            JsonObject order = in.has("data") && in.get("data").isJsonObject() ? in.getAsJsonObject("data") : new JsonObject();
            JsonArray guests = order.has("guestInfor") && order.get("guestInfor").isJsonArray()
                    ? order.getAsJsonArray("guestInfor") : new JsonArray();
            JsonObject contact = order.has("contactInfo") && order.get("contactInfo").isJsonObject()
                    ? order.getAsJsonObject("contactInfo") : new JsonObject();
            if (guests.size() == 0 || str(contact, "phone").isEmpty() || str(contact, "name").isEmpty()) {
                return refused("07", "Thiếu thông tin hành khách hoặc người liên hệ.");
            }
            JsonArray legs = in.has("flightInfo") && in.get("flightInfo").isJsonArray()
                    ? in.getAsJsonArray("flightInfo") : new JsonArray();
            long price = 0;
            String airline = "";
            for (int i = 0; i < legs.size(); i++) {
                JsonObject leg = legs.get(i).getAsJsonObject();
                if (i > 0 && !"2".equals(str(leg, "type"))) {
                    break;   // a one-way order names its only flight twice
                }
                Map<String, String> flight = WalletServiceRoutes.<String, Map<String, String>>map(state, FLIGHTS)
                        .get(str(leg, "flightNo") + "|" + str(leg, "dateDeparture"));
                if (flight == null) {
                    return refused("107", "Vé không thể đặt, vui lòng thử lại sau.");
                }
                airline = airline.isEmpty() ? flight.get("airline") : airline;
                for (JsonElement guest : guests) {
                    price += fare(flight, (int) WalletServiceRoutes.number(str(guest.getAsJsonObject(), "type")));
                }
            }
            if (legs.size() == 0) {
                return refused("107", "Vé không thể đặt, vui lòng thử lại sau.");
            }
            Map<String, Map<String, String>> orders = WalletServiceRoutes.map(state, ORDERS);
            int n = orders.size() + 1;
            Map<String, String> held = new LinkedHashMap<>();
            held.put("holdId", "HOLD" + (5000 + n));
            held.put("transactionId", "FLY" + (8000 + n));
            held.put("bookingCode", "PNR" + (char) ('A' + n % 26) + (100 + n));
            held.put("orderId", String.valueOf(7000 + n));
            held.put("price", String.valueOf(price));
            held.put("airline", airline);
            held.put("phone", str(contact, "phone"));
            held.put("expireDate", LocalDate.now().plusDays(1).toString() + "T23:59:00");
            held.put("status", "3");
            orders.put(held.get("holdId"), held);
            JsonObject data = new JsonObject();
            data.addProperty("holdId", held.get("holdId"));
            data.addProperty("orderId", held.get("orderId"));
            data.addProperty("statusCode", "1");
            data.addProperty("errorMessages", "");
            JsonArray priceDetail = new JsonArray();
            JsonObject total = new JsonObject();
            total.addProperty("airline", airline);
            total.addProperty("price", price);
            priceDetail.add(total);
            data.add("priceDetail", priceDetail);
            JsonObject out = answer();
            out.addProperty("transactionId", held.get("transactionId"));
            out.add("data", data);
            return Response.json(out.toString());
        });
        server.route(flights + "get_booking_status", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode", "transactionId", "holdId", "createDate"),
                    str(in, "secureCode"), "hidingutil.getSecretKeyCollection")) {
                return refused("-4", "Sai chữ ký");
            }
            Map<String, String> held = WalletServiceRoutes.<String, Map<String, String>>map(state, ORDERS).get(str(in, "holdId"));
            if (held == null || !held.get("transactionId").equals(str(in, "transactionId"))) {
                return refused("10", "Không tìm thấy dữ liệu.");
            }
            JsonObject out = answer();
            out.addProperty("holdBookingStatus", held.get("status"));
            out.addProperty("bookingCode", held.get("bookingCode"));
            out.addProperty("price", held.get("price"));
            out.addProperty("airline", held.get("airline"));
            out.addProperty("expireDate", held.get("expireDate"));
            out.addProperty("isExpired", false);
            return Response.json(out.toString());
        });
        server.route(flights + "get_add_info_issue_ticket", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode", "bookingCode", "createDate"),
                    str(in, "secureCode"), "hidingutil.getSecretKeyCollection")) {
                return refused("-4", "Sai chữ ký");
            }
            for (Map<String, String> held : WalletServiceRoutes.<String, Map<String, String>>map(state, ORDERS).values()) {
                if (held.get("bookingCode").equalsIgnoreCase(str(in, "bookingCode").trim())) {
                    JsonObject out = answer();
                    out.addProperty("holdBookingStatus", held.get("status"));
                    out.addProperty("holdId", held.get("holdId"));
                    out.addProperty("transId", held.get("transactionId"));
                    return Response.json(out.toString());
                }
            }
            return refused("202", "Không tìm thấy mã đặt chỗ.");
        });
        server.route(flights + "issue_ticket", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(join(in, "action", "version", "partnerId", "serviceCode", "transactionId", "partnerTransId",
                    "holdId", "additionalInfo", "createDate"), str(in, "secureCode"), "hidingutil.getSecretKeyCollection")) {
                return refused("-4", "Sai chữ ký");
            }
            Map<String, String> held = WalletServiceRoutes.<String, Map<String, String>>map(state, ORDERS).get(str(in, "holdId"));
            if (held == null || !held.get("transactionId").equals(str(in, "transactionId"))) {
                return refused("10", "Không tìm thấy dữ liệu.");
            }
            if (!paid(state, held.get("holdId"))) {
                return refused("111", "Đơn hàng chưa được thanh toán.");
            }
            held.put("status", "113");
            JsonObject ticket = new JsonObject();
            ticket.addProperty("bookingCode", held.get("bookingCode"));
            ticket.addProperty("statusCode", "1");
            ticket.addProperty("orderDetail", "Vé " + held.get("airline") + " " + held.get("bookingCode"));
            ticket.addProperty("errorMessages", "");
            JsonObject out = answer();
            out.addProperty("transactionId", held.get("transactionId"));
            out.add("issueTicket", ticket);
            return Response.json(out.toString());
        });
    }

    /** The flights of the airlines asked (all for an empty code) between two airports on a day, kept as given out. */
    private static JsonArray legs(State state, String[] from, String[] to, LocalDate day, String airlineCode, int adults,
                                  int child, int inf) {
        JsonArray legs = new JsonArray();
        Map<String, Map<String, String>> given = WalletServiceRoutes.map(state, FLIGHTS);
        for (int a = 0; a < AIRLINES.length; a++) {
            Object[] airline = AIRLINES[a];
            if (!airlineCode.isEmpty() && !airlineCode.equals(airline[0])) {
                continue;
            }
            int route = index(from) * 10 + index(to);
            String flightNo = airline[0] + String.valueOf(200 + route * 2 + a);
            long id = 13_000_000L + day.getDayOfYear() * 1000L + route * 10L + a;
            String departs = day + "T" + airline[2] + ":00";
            java.time.LocalDateTime at = java.time.LocalDateTime.parse(departs);
            String arrives = at.plusMinutes((Integer) airline[3]).toString() + ":00";
            Map<String, String> flight = new LinkedHashMap<>();
            flight.put("id", String.valueOf(id));
            flight.put("airline", (String) airline[0]);
            flight.put("base", String.valueOf(airline[4]));
            given.put(flightNo + "|" + departs, flight);
            long total = adults * fare(flight, 1) + child * fare(flight, 2) + inf * fare(flight, 3);
            JsonObject price = price(id + 500_000_000L, flight, total);
            JsonObject segment = new JsonObject();
            segment.add("departure", place(from));
            segment.addProperty("ticketClass", a == 0 ? "Y_Eco" : "E_Eco");
            segment.addProperty("departureTime", departs);
            JsonArray prices = new JsonArray();
            prices.add(price);
            segment.add("prices", prices);
            segment.add("arrive", place(to));
            segment.addProperty("arriveTime", arrives);
            segment.addProperty("airlineName", (String) airline[1]);
            segment.addProperty("airline", (String) airline[0]);
            segment.addProperty("flightNo", flightNo);
            JsonArray segments = new JsonArray();
            segments.add(segment);
            JsonObject leg = new JsonObject();
            leg.addProperty("id", id);
            leg.add("segments", segments);
            leg.addProperty("uid", 53_000_000L + route);
            leg.addProperty("totalPrice", total);
            leg.addProperty("groupCode", 0);
            leg.addProperty("totalDiscount", 0);
            int minutes = (Integer) airline[3];
            leg.addProperty("totalTime", minutes / 60 + "h " + minutes % 60 + "m");
            leg.add("priceDetail", price(id + 400_000_000L, flight, total));
            legs.add(leg);
        }
        return legs;
    }

    /** The fare of one passenger of this type (1 adult, 2 child, 3 infant) on a flight. */
    static long fare(Map<String, String> flight, int type) {
        long base = Long.parseLong(flight.get("base"));
        if (type == 3) {
            return FEE + 110_000;
        }
        long fare = type == 2 ? base * 3 / 4 : base;   // with its 10 % tax
        return fare + fare / 10 + FEE + (type == 2 ? AIRPORT_FEE / 2 : AIRPORT_FEE) + SERVICE_FEE;
    }

    private static JsonObject price(long id, Map<String, String> flight, long total) {
        long base = Long.parseLong(flight.get("base"));
        JsonObject price = new JsonObject();
        price.addProperty("id", id);
        price.addProperty("ticketClass", "VN".equals(flight.get("airline")) ? "Y_Eco" : "E_Eco");
        price.addProperty("basePriceAdult", base);
        price.addProperty("basePriceChild", base * 3 / 4);
        price.addProperty("basePriceInf", 0);
        price.addProperty("feeAdult", FEE);
        price.addProperty("feeChild", FEE);
        price.addProperty("feeInf", FEE);
        price.addProperty("airportFeeAdult", AIRPORT_FEE);
        price.addProperty("airportFeeChild", AIRPORT_FEE / 2);
        price.addProperty("airportFeeInf", 0);
        price.addProperty("serviceFeeAdult", SERVICE_FEE);
        price.addProperty("serviceFeeChild", SERVICE_FEE);
        price.addProperty("serviceFeeInf", 110_000);
        price.addProperty("discount", 0);
        price.addProperty("totalTaxPrice", base / 10);
        price.addProperty("totalPrice", total);
        return price;
    }

    private static JsonObject place(String[] airport) {
        JsonObject place = new JsonObject();
        place.addProperty("cityCode", airport[0]);
        place.addProperty("countryCode", "VN");
        place.addProperty("countryName", "Việt Nam");
        place.addProperty("cityName", airport[1]);
        place.addProperty("airportCode", airport[0]);
        place.addProperty("airportName", airport[2]);
        return place;
    }

    /** The flight given out under this id, or null. */
    private static Map<String, String> flightById(State state, String id) {
        for (Map<String, String> flight : WalletServiceRoutes.<String, Map<String, String>>map(state, FLIGHTS).values()) {
            if (flight.get("id").equals(id)) {
                return flight;
            }
        }
        return null;
    }

    /** Whether a paid appgw order of the wallet names this hold id. */
    private static boolean paid(State state, String holdId) {
        for (Map<String, String> order : WalletServiceRoutes.orders(state).values()) {
            if ("PAID".equals(order.get("status")) && order.toString().contains(holdId)) {
                return true;
            }
        }
        return false;
    }

    private static String[] airport(String code) {
        for (String[] airport : AIRPORTS) {
            if (airport[0].equals(code)) {
                return airport;
            }
        }
        return null;
    }

    private static int index(String[] airport) {
        for (int i = 0; i < AIRPORTS.length; i++) {
            if (AIRPORTS[i] == airport) {
                return i;
            }
        }
        return -1;
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.length() >= 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static JsonObject answer() {
        JsonObject out = new JsonObject();
        out.addProperty("responseCode", "101");
        out.addProperty("description", "Giao dịch thành công.");
        out.addProperty("tranDateTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter
                .ofPattern("yyyyMMddHHmmss")));
        return out;
    }

    private static Response refused(String code, String text) {
        JsonObject out = new JsonObject();
        out.addProperty("responseCode", code);
        out.addProperty("description", text);
        out.addProperty("tranDateTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter
                .ofPattern("yyyyMMddHHmmss")));
        return Response.json(out.toString());
    }
}
