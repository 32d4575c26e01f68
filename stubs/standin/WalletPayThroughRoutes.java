package standin;

import static standin.WalletServiceRoutes.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Stand-in of the wallet/payment SDK's back end where a wallet payment, once its OTP is taken (appgw
 * wallet/debitDiscount[Merchant]WithOtp, {@link WalletServiceRoutes}), settles the order at the partner, as the
 * wallet's back end does. No endpoint of its own: the OTP route hands it the paid order.
 *  - bus ticket (order serviceId "39", its description, or transactionDetail, the booking: input.trip_code and
 *    input.seats "code|..|..|..,..."): the tickets issued at the bus service ({@link WalletTicketRoutes}, "walletTickets.*"): the
 *    seats of the trip taken from then on (get_seat_map shows them unavailable), the order marked ticketed (the bus
 *    service's `pay` does not issue it again); answers the bus service's pay answer (responseCode "101", data
 *    ticket_code, vxr_transaction_id) that the bus OTP page reads from the debit's responseData. An order without its
 *    booking, or ticketed already: responseCode "102".
 */
final class WalletPayThroughRoutes {
    private WalletPayThroughRoutes() {
    }

    static void register(StandInServer server) {
    }

    /** Issues the tickets of a bus order the wallet just paid (its seats taken); the bus service's answer, as text. */
    static String busTickets(State state, int orderId, Map<String, String> order) {
        Map<Integer, Boolean> done = WalletServiceRoutes.map(state, WalletTicketRoutes.TICKETED);
        // the booking (BookingBusPaymentDetail's createTransaction): its description on the wallet path, else transactionDetail
        String detail = String.valueOf(order.get("description")).startsWith("{\"input\"") ? order.get("description")
                : String.valueOf(order.get("transactionDetail"));
        if (!detail.startsWith("{\"input\"") || done.containsKey(orderId)) {
            JsonObject refused = new JsonObject();
            refused.addProperty("responseCode", "102");
            refused.addProperty("description", "Không tìm thấy giao dịch thanh toán vé xe");
            return refused.toString();
        }
        JsonObject reserve = JsonParser.parseString(detail).getAsJsonObject().getAsJsonObject("input");
        String trip = str(reserve, "trip_code");
        for (String seat : str(reserve, "seats").split(",")) {
            WalletTicketRoutes.taken(state, trip).add(seat.split("\\|")[0]);
        }
        done.put(orderId, true);
        JsonObject out = WalletTicketRoutes.answer();
        JsonObject data = new JsonObject();
        data.addProperty("vxr_transaction_id", "VXR" + orderId);
        data.addProperty("ticket_code", "VE" + orderId + Math.abs(trip.hashCode() % 1000));
        data.addProperty("message", "Đặt vé thành công");
        out.add("data", data);
        return out.toString();
    }
}
