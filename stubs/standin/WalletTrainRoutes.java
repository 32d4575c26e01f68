package standin;

import static standin.WalletServiceRoutes.body;
import static standin.WalletServiceRoutes.inquireError;
import static standin.WalletServiceRoutes.join;
import static standin.WalletServiceRoutes.signed;
import static standin.WalletServiceRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer.Response;

/**
 * Stand-in endpoints of the wallet/payment SDK's back end for its train tickets (VIMO, through appgw bill/inquireWithMnp).
 * WalletServiceRoutes' bill/inquireWithMnp hands it every request of provider VIMO (service 54), signed as the other
 * inquiries (SHA-256 of action|version|customerId|serviceId and the MAS key; a wrong one "-4"). The customerId is the
 * railway partner's request {mc_request_id, func_name, request_content (JSON text), publisher, service_code}; the answer
 * is an inquiry {responseCode "00", options: {errorCode, errorDescription, data (the partner's JSON as text)}}, its
 * state kept under "walletTrain.*":
 *  - GetDataStation: the stations of the North-South line (MaGa, TenGa, SKeys), the passenger types (MaPT, TenPTOnline,
 *    TyLe: the share of the fare paid) and the seat groups.
 *  - SearchTrain {MaGaDi, MaGaDen, NgayDi, BookingCode}: a booking code (a new one, or the one sent for a return leg) and
 *    the trains leaving MaGaDi that day towards MaGaDen (SE1/SE3 southbound, SE2/SE4 northbound; times from the
 *    distance), each with its two wagons (soft seats, layout 5: 32 seats; 4-berth sleeper, layout 23: 20 berths).
 *    Tickets are sold 30 days ahead: a later day lists no train; a train of today that has left is not listed. An
 *    unknown station "03", the same station twice "04", a past day "05".
 *  - SearchSeatByWagon {BookingCode, DMTauId, DMToaVLId}: the wagon's seats (ChoChinhs) with their ticket id, price in
 *    thousands VND (from the distance and the wagon's class) and Status: 3 free, 2 held by another booking, 1 sold
 *    (a third of the upper half of each wagon is sold from the start). An unknown train or wagon "06".
 *  - AddListTicket {ListVe}: holds each free seat for its booking code (Result: Status 1, Duration 600 s); a seat held by
 *    another booking or sold answers Status 2 / 1 and is not held.
 *  - DeleteListTicket {ListVe}: frees the seats its booking code holds; a seat whose booking was saved stays sold.
 *  - GetKhuyenMai: the promotion of each ticket: 10% off ("Đặt vé sớm") for a train leaving 10 days or more ahead,
 *    none otherwise.
 *  - SaveBooking {BookingPerson, HanhKhachs}: books the held tickets of the booking code for the passengers: every
 *    ticket must be held by it and every passenger named with an id paper (else Status 0, ErrorMsg); the total
 *    (TongTien, thousands VND) is each fare times the passenger type's share; the seats are sold from then on; a
 *    PaymentId for the payment (walletTrain.bookings).
 */
final class WalletTrainRoutes {
    static final String BOOKING_CODES = "walletTrain.bookingCodes";
    static final String TRAINS = "walletTrain.trains";
    static final String TICKETS = "walletTrain.tickets";
    static final String SEATS = "walletTrain.seats";
    static final String BOOKINGS = "walletTrain.bookings";

    /** Code, name, search keys, km from Hà Nội. */
    static final Object[][] STATIONS = {
            {"HNO", "Hà Nội", "hn ha noi hanoi", 0}, {"NBI", "Ninh Bình", "nb ninh binh", 115},
            {"VIN", "Vinh", "vinh nghe an", 319}, {"HUE", "Huế", "hue", 688}, {"DNA", "Đà Nẵng", "dn da nang", 791},
            {"NTR", "Nha Trang", "nt nha trang", 1315}, {"SGO", "Sài Gòn", "sg sai gon hcm", 1726}};
    /** Train, leaves its first station at (minute of day), southbound. */
    static final Object[][] TRAIN_LINES = {{"SE1", 19 * 60 + 25, true}, {"SE3", 22 * 60 + 20, true},
            {"SE2", 19 * 60 + 25, false}, {"SE4", 22 * 60, false}};
    /** Wagon: name, seat group, layout, seats, price per km (VND). */
    static final Object[][] WAGONS = {{"Ngồi mềm điều hòa", "NGM", 5, 32, 450}, {"Nằm khoang 4 điều hòa", "NAM", 23, 20, 850}};
    /** Passenger type: MaPT, name, share of the fare (%). */
    static final Object[][] PASSENGERS = {{1, "Người lớn", 100}, {2, "Trẻ em", 75}, {3, "Sinh viên", 90}, {13, "Người cao tuổi", 85}};
    static final DateTimeFormatter UTC_TEXT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private WalletTrainRoutes() {
    }

    static void register(StandInServer server) {
        // reached through WalletServiceRoutes' bill/inquireWithMnp (first match), see inquire
    }

    /** A bill/inquireWithMnp request of provider VIMO. */
    static Response inquire(StandInServer.Request req, State state) throws Exception {
        JsonObject in = body(req);
        if (!signed(join(in, "action", "version", "customerId", "serviceId"), str(in, "secureCode"))) {
            return inquireError("-4", "Sai chữ ký");
        }
        JsonObject call;
        JsonObject content;
        try {
            call = JsonParser.parseString(str(in, "customerId")).getAsJsonObject();
            String text = str(call, "request_content");
            content = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException notJson) {
            return inquireError("01", "Yêu cầu không hợp lệ");
        }
        synchronized (state) {
            switch (str(call, "func_name")) {
                case "GetDataStation":
                    return answer(dataStation());
                case "SearchTrain":
                    return searchTrain(state, content);
                case "SearchSeatByWagon":
                    return seats(state, content);
                case "AddListTicket":
                    return addTickets(state, content);
                case "DeleteListTicket":
                    return deleteTickets(state, content);
                case "GetKhuyenMai":
                    return promotions(state, content);
                case "SaveBooking":
                    return saveBooking(state, content);
                default:
                    return inquireError("01", "Yêu cầu không hợp lệ");
            }
        }
    }

    static JsonObject dataStation() {
        JsonObject data = new JsonObject();
        data.addProperty("DataVersion", "2026.12");
        JsonArray stations = new JsonArray();
        for (int i = 0; i < STATIONS.length; i++) {
            JsonObject station = new JsonObject();
            station.addProperty("Id", i + 1);
            station.addProperty("MaGa", (String) STATIONS[i][0]);
            station.addProperty("TenGa", (String) STATIONS[i][1]);
            station.addProperty("SKeys", (String) STATIONS[i][2]);
            stations.add(station);
        }
        data.add("ListGaBacNam", stations);
        JsonArray types = new JsonArray();
        for (Object[] passenger : PASSENGERS) {
            JsonObject type = new JsonObject();
            type.addProperty("MaPT", (Integer) passenger[0]);
            type.addProperty("TenPTOnline", (String) passenger[1]);
            type.addProperty("TyLe", (Integer) passenger[2]);
            type.addProperty("Nhom", "VNR");
            types.add(type);
        }
        data.add("ListDoiTuongKH", types);
        JsonArray groups = new JsonArray();
        for (Object[] wagon : WAGONS) {
            JsonObject group = new JsonObject();
            group.addProperty("Ma", (String) wagon[1]);
            group.addProperty("Ten", (String) wagon[0]);
            groups.add(group);
        }
        data.add("ListLoaiCho", groups);
        data.add("ListNhomCho", groups);
        return data;
    }

    static Response searchTrain(State state, JsonObject in) {
        Object[] from = station(str(in, "MaGaDi"));
        Object[] to = station(str(in, "MaGaDen"));
        if (from == null || to == null) {
            return inquireError("03", "Ga đi hoặc ga đến không hợp lệ");
        }
        if (from == to) {
            return inquireError("04", "Ga đi và ga đến phải khác nhau");
        }
        LocalDate day;
        try {
            day = LocalDate.parse(str(in, "NgayDi").substring(0, 10));
        } catch (RuntimeException wrong) {
            return inquireError("05", "Ngày đi không hợp lệ");
        }
        if (day.isBefore(LocalDate.now())) {
            return inquireError("05", "Ngày đi không hợp lệ");
        }
        Map<String, String> codes = WalletServiceRoutes.map(state, BOOKING_CODES);
        String code = str(in, "BookingCode");
        if (code.isEmpty() || !codes.containsKey(code)) {
            code = "VNR" + (100000 + codes.size() + 1);
            codes.put(code, str(in, "MaGaDi") + "-" + str(in, "MaGaDen"));
        }
        int kmFrom = (Integer) from[3];
        int kmTo = (Integer) to[3];
        JsonArray list = new JsonArray();
        if (!day.isAfter(LocalDate.now().plusDays(30))) {
            Map<Integer, JsonObject> trains = WalletServiceRoutes.map(state, TRAINS);
            for (int line = 0; line < TRAIN_LINES.length; line++) {
                boolean south = (Boolean) TRAIN_LINES[line][2];
                if (south != kmTo > kmFrom) {
                    continue;
                }
                int fromStart = south ? kmFrom : 1726 - kmFrom;
                LocalDateTime leaves = day.atStartOfDay().plusMinutes(((Integer) TRAIN_LINES[line][1] + minutes(fromStart)) % 1440);
                LocalDateTime arrives = leaves.plusMinutes(minutes(Math.abs(kmTo - kmFrom)));
                if (leaves.isBefore(LocalDateTime.now())) {
                    continue;
                }
                int id = trains.size() + 1;
                int physical = (line + 1) * 100000 + (int) (day.toEpochDay() % 100000);
                JsonObject train = new JsonObject();
                train.addProperty("Id", id);
                train.addProperty("DMTauVatLyId", physical);
                train.addProperty("DMTauVatLy", TRAIN_LINES[line][0] + "-" + day);
                train.addProperty("MacTau", (String) TRAIN_LINES[line][0]);
                train.addProperty("MaGaDi", (String) from[0]);
                train.addProperty("MaGaDen", (String) to[0]);
                train.addProperty("TenGaDi", (String) from[1]);
                train.addProperty("TenGaDen", (String) to[1]);
                train.addProperty("GaDiKM", kmFrom);
                train.addProperty("GaDenKM", kmTo);
                // the partner's times are UTC (the SDK adds 7 hours); NgayGioDi/NgayGioDen the local "dd/MM HH:mm"
                train.addProperty("NgayDi", leaves.minusHours(7).format(UTC_TEXT));
                train.addProperty("NgayDen", arrives.minusHours(7).format(UTC_TEXT));
                train.addProperty("NgayXP", leaves.minusHours(7).format(UTC_TEXT));
                train.addProperty("GioDi", leaves.format(DateTimeFormatter.ofPattern("HH:mm")));
                train.addProperty("GioDen", arrives.format(DateTimeFormatter.ofPattern("HH:mm")));
                train.addProperty("NgayGioDi", leaves.format(DateTimeFormatter.ofPattern("dd/MM HH:mm")));
                train.addProperty("NgayGioDen", arrives.format(DateTimeFormatter.ofPattern("dd/MM HH:mm")));
                train.addProperty("Ngay", Integer.parseInt(day.format(DateTimeFormatter.BASIC_ISO_DATE)));
                JsonArray wagons = new JsonArray();
                int free = 0;
                for (int w = 0; w < WAGONS.length; w++) {
                    JsonObject wagon = new JsonObject();
                    wagon.addProperty("Id", id * 10 + w + 1);
                    wagon.addProperty("DMTauVatLyId", physical);
                    wagon.addProperty("ToaNo", w + 1);
                    wagon.addProperty("ToaSo", String.valueOf(w + 1));
                    wagon.addProperty("ToaSoSX", w + 1);
                    wagon.addProperty("ToaXe", (String) WAGONS[w][1]);
                    wagon.addProperty("ToaXeLayout", (Integer) WAGONS[w][2]);
                    wagon.addProperty("ToaXeDienGiai", (String) WAGONS[w][0]);
                    wagon.addProperty("NhomChoWeb", (String) WAGONS[w][1]);
                    wagon.addProperty("ToaXeStatus", 1);
                    wagons.add(wagon);
                    for (int seat = 1; seat <= (Integer) WAGONS[w][3]; seat++) {
                        free += status(state, physical, w + 1, seat, "") == 3 ? 1 : 0;
                    }
                }
                train.add("ToaXes", wagons);
                train.addProperty("TongChoCon", free);
                train.addProperty("TongChoLock", 0);
                trains.put(id, train);
                list.add(train);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("BookingCode", code);
        data.add("ListTau", list);
        return answer(data);
    }

    static Response seats(State state, JsonObject in) {
        JsonObject train = WalletServiceRoutes.<Integer, JsonObject>map(state, TRAINS).get(in.has("DMTauId") ? in.get("DMTauId").getAsInt() : -1);
        int wagon = in.has("DMToaVLId") ? in.get("DMToaVLId").getAsInt() : -1;
        if (train == null || wagon / 10 != train.get("Id").getAsInt() || wagon % 10 < 1 || wagon % 10 > WAGONS.length
                || !WalletServiceRoutes.map(state, BOOKING_CODES).containsKey(str(in, "BookingCode"))) {
            return inquireError("06", "Không tìm thấy toa xe");
        }
        int physical = train.get("DMTauVatLyId").getAsInt();
        Object[] kind = WAGONS[wagon % 10 - 1];
        int price = price(train, kind);
        JsonArray seats = new JsonArray();
        for (int seat = 1; seat <= (Integer) kind[3]; seat++) {
            int ticket = ticket(state, physical, wagon % 10, seat);
            JsonObject s = new JsonObject();
            s.addProperty("Id", physical % 100000 * 1000 + (wagon % 10) * 100 + seat);
            s.addProperty("TicketId", ticket);
            s.addProperty("DMToaXeVatLyId", wagon);
            s.addProperty("ToaXeLayout", (Integer) kind[2]);
            s.addProperty("ToaXe", (String) kind[1]);
            s.addProperty("ToaSo", String.valueOf(wagon % 10));
            s.addProperty("ChoSo", seat);
            s.addProperty("LoaiCho", (String) kind[1]);
            s.addProperty("NguyenGia", price);
            s.addProperty("GiaVe", price);
            s.addProperty("BaoHiem", 1);
            s.addProperty("TienThu", price);
            JsonObject status = new JsonObject();
            status.addProperty("Status", status(state, physical, wagon % 10, seat, str(in, "BookingCode")));
            status.addProperty("TicketId", ticket);
            status.addProperty("TenGaDi", train.get("TenGaDi").getAsString());
            status.addProperty("TenGaDen", train.get("TenGaDen").getAsString());
            s.add("Status", status);
            seats.add(s);
        }
        JsonObject data = new JsonObject();
        data.add("ChoChinhs", seats);
        data.add("ChoPhus", new JsonArray());
        return answer(data);
    }

    static Response addTickets(State state, JsonObject in) {
        Map<Integer, String[]> held = WalletServiceRoutes.map(state, SEATS);
        JsonArray result = new JsonArray();
        for (JsonElement e : list(in, "ListVe")) {
            JsonObject ve = e.getAsJsonObject();
            int ticket = ve.get("TicketId").getAsInt();
            String code = str(ve, "BookingCode");
            String[] now = held.get(ticket);
            int status;
            if (!WalletServiceRoutes.<Integer, String>map(state, TICKETS + "ById").containsKey(ticket)
                    || !WalletServiceRoutes.map(state, BOOKING_CODES).containsKey(code)) {
                status = 0;
            } else if (now == null || now[0].equals("2") && now[1].equals(code)) {
                held.put(ticket, new String[]{"2", code});
                status = 1;
            } else {
                status = Integer.parseInt(now[0]);
            }
            JsonObject r = new JsonObject();
            r.addProperty("TicketId", ticket);
            r.addProperty("Status", status);
            r.addProperty("Duration", status == 1 ? 600 : 0);
            r.addProperty("LockBD", LocalDateTime.now().format(UTC_TEXT));
            result.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("Result", result);
        return answer(data);
    }

    static Response deleteTickets(State state, JsonObject in) {
        Map<Integer, String[]> held = WalletServiceRoutes.map(state, SEATS);
        JsonArray result = new JsonArray();
        for (JsonElement e : list(in, "ListVe")) {
            JsonObject ve = e.getAsJsonObject();
            int ticket = ve.get("TicketId").getAsInt();
            String[] now = held.get(ticket);
            boolean freed = now != null && now[0].equals("2") && now[1].equals(str(ve, "BookingCode"));
            if (freed) {
                held.remove(ticket);
            }
            JsonObject r = new JsonObject();
            r.addProperty("TicketId", ticket);
            r.addProperty("Status", freed ? 1 : 0);
            result.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("Result", result);
        return answer(data);
    }

    static Response promotions(State state, JsonObject in) {
        JsonArray calc = new JsonArray();
        for (JsonElement e : list(in, "ListInputKhuyenMaiVeDetail")) {
            JsonObject ve = e.getAsJsonObject();
            LocalDate day;
            try {
                day = LocalDate.parse(str(ve, "NgayDi"));
            } catch (RuntimeException wrong) {
                continue;
            }
            if (day.isBefore(LocalDate.now().plusDays(10))) {
                continue;
            }
            int price = ve.has("GiaVe") ? ve.get("GiaVe").getAsInt() : 0;
            JsonObject promotion = new JsonObject();
            promotion.addProperty("MasterID", 1);
            promotion.addProperty("DetailID", 1);
            promotion.addProperty("TenKhuyenMai", "Đặt vé sớm");
            promotion.addProperty("NoiDungKhuyenMai", "Giảm 10% giá vé cho tàu đi sau 10 ngày trở lên");
            promotion.addProperty("SoTienGiam", price / 10);
            JsonObject amount = new JsonObject();
            amount.addProperty("GiaVe", price);
            amount.addProperty("NguyenGia", price);
            amount.addProperty("GiamGiaTG", price / 10);
            amount.addProperty("TienThu", price - price / 10);
            JsonObject r = new JsonObject();
            r.addProperty("TicketID", ve.has("TicketID") ? ve.get("TicketID").getAsInt() : 0);
            r.addProperty("TenKhuyenMai", "Đặt vé sớm");
            JsonArray applied = new JsonArray();
            applied.add(promotion);
            r.add("ListKhuyenMaiIDApDung", applied);
            r.add("CalcKhuyenMai", amount);
            calc.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("CalcListKhuyenMai", calc);
        return answer(data);
    }

    static Response saveBooking(State state, JsonObject in) {
        Map<Integer, String[]> held = WalletServiceRoutes.map(state, SEATS);
        JsonObject person = in.has("BookingPerson") ? in.getAsJsonObject("BookingPerson") : new JsonObject();
        String code = str(person, "BookingCode");
        JsonArray passengers = list(in, "HanhKhachs");
        String refused = null;
        long total = 0;
        if (passengers.size() == 0 || str(person, "HoTen").trim().isEmpty() || str(person, "Mobile").trim().isEmpty()) {
            refused = "Thiếu thông tin người đặt vé";
        }
        for (JsonElement e : passengers) {
            JsonObject p = e.getAsJsonObject();
            String[] now = held.get(p.get("TicketId").getAsInt());
            if (now == null || !now[0].equals("2") || !now[1].equals(code)) {
                refused = refused != null ? refused : "Vé " + p.get("TicketId").getAsInt() + " không còn được giữ chỗ";
            }
            if (str(p, "HoTen").trim().isEmpty() || str(p, "SoGiayTo").trim().isEmpty()) {
                refused = refused != null ? refused : "Thiếu thông tin hành khách";
            }
            int share = 0;
            for (Object[] type : PASSENGERS) {
                share = (Integer) type[0] == p.get("MaPT").getAsInt() ? (Integer) type[2] : share;
            }
            if (share == 0) {
                refused = refused != null ? refused : "Đối tượng hành khách không hợp lệ";
            }
            total += (long) p.get("GiaVe").getAsInt() * share / 100;
        }
        JsonObject data = new JsonObject();
        if (refused != null) {
            data.addProperty("Status", 0);
            data.addProperty("ErrorCode", "07");
            data.addProperty("ErrorMsg", refused);
            return answer(data);
        }
        Map<Integer, JsonObject> bookings = WalletServiceRoutes.map(state, BOOKINGS);
        int paymentId = 700000 + bookings.size() + 1;
        for (JsonElement e : passengers) {
            held.put(e.getAsJsonObject().get("TicketId").getAsInt(), new String[]{"1", code});
        }
        data.addProperty("Status", 1);
        data.addProperty("PaymentId", paymentId);
        data.addProperty("TongTien", total);
        data.addProperty("ThoiGianGiuVeOnline", 15);
        data.addProperty("ThoiGianGiuVeTraSau", 0);
        data.addProperty("Duration", 900);
        JsonObject booking = in.deepCopy();
        booking.addProperty("PaymentId", paymentId);
        booking.addProperty("TongTien", total);
        bookings.put(paymentId, booking);
        return answer(data);
    }

    /** A seat's status for a booking code: 3 free, 2 held by another booking, 1 sold. */
    static int status(State state, int physical, int wagon, int seat, String code) {
        String[] now = WalletServiceRoutes.<Integer, String[]>map(state, SEATS).get(ticket(state, physical, wagon, seat));
        if (now != null) {
            return now[0].equals("1") ? 1 : now[1].equals(code) ? 3 : 2;
        }
        int seats = (Integer) WAGONS[wagon - 1][3];
        return seat > seats / 2 && seat % 3 == 0 ? 1 : 3;
    }

    /** The ticket id of a seat of a train's run (one for every seat, kept once given). */
    static int ticket(State state, int physical, int wagon, int seat) {
        Map<String, Integer> tickets = WalletServiceRoutes.map(state, TICKETS);
        String key = physical + "-" + wagon + "-" + seat;
        Integer id = tickets.get(key);
        if (id == null) {
            id = 50000 + tickets.size() + 1;
            tickets.put(key, id);
            WalletServiceRoutes.<Integer, String>map(state, TICKETS + "ById").put(id, key);
        }
        return id;
    }

    /** The fare in thousands VND of the train's distance in this wagon class. */
    static int price(JsonObject train, Object[] kind) {
        int km = Math.abs(train.get("GaDenKM").getAsInt() - train.get("GaDiKM").getAsInt());
        return (int) Math.round(km * (Integer) kind[4] / 1000.0);
    }

    /** Minutes to run this distance (55 km/h). */
    static int minutes(int km) {
        return km * 60 / 55;
    }

    static Object[] station(String code) {
        for (Object[] s : STATIONS) {
            if (s[0].equals(code)) {
                return s;
            }
        }
        return null;
    }

    static JsonArray list(JsonObject in, String name) {
        return in.has(name) && in.get(name).isJsonArray() ? in.getAsJsonArray(name) : new JsonArray();
    }

    /** The inquiry answer wrapping the partner's data (options: {errorCode, errorDescription, data}). */
    static Response answer(JsonObject data) {
        JsonObject options = new JsonObject();
        options.addProperty("errorCode", "00");
        options.addProperty("errorDescription", "Thành công");
        options.addProperty("data", data.toString());
        JsonObject out = new JsonObject();
        out.addProperty("responseCode", "00");
        out.addProperty("description", "Thành công");
        out.addProperty("serviceId", "54");
        out.addProperty("serviceProviderCode", "VIMO");
        out.addProperty("options", options.toString());
        return Response.json(out.toString());
    }
}
