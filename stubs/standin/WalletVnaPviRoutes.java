package standin;

import static standin.WalletServiceRoutes.body;
import static standin.WalletServiceRoutes.error;
import static standin.WalletServiceRoutes.ok;
import static standin.WalletServiceRoutes.service;
import static standin.WalletServiceRoutes.signed;
import static standin.WalletServiceRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import standin.StandInServer.Response;

/**
 * Stand-in endpoints of the wallet/payment SDK's back end for its Vietnam Airlines and PVI insurance screens (appgw
 * https://api.payment.example/rest/appgw/v1.0.0/...). Requests are signed as the SDK signs them (SHA-256 over the fields
 * joined by '|' and the MAS key of the run's HidingUtil stand-in).
 *  - common/getVnaConfig (UIV3VNAChosePlaceToGo): the airline's departure map (areas and their airports) at the map's
 *    current version {@link #VNA_VERSION}, for the version the app holds (signed over requestId|version); each call is
 *    counted under "walletVnaPvi.vnaFetches"; a wrong signature "-4".
 *  - the service configuration (WalletServiceRoutes' common/getConfigV2 hands its answer to {@link #addToConfig}): the
 *    service VE_VIETNAM_AIRLINES, its config naming the map's version, and its home tile.
 * The PVI premium (insurance/pvi/getFee, asked by the new PVI screens as by the old ones) is WalletServiceRoutes'.
 */
final class WalletVnaPviRoutes {
    /** The departure map's version on the server (the home config's VE_VIETNAM_AIRLINES config names it). */
    static final int VNA_VERSION = 3;
    /** How many times the departure map was asked for. */
    static final String VNA_FETCHES = "walletVnaPvi.vnaFetches";

    /** The areas of the departure map: name, code and airports (code, city, country). */
    private static final List<String[][]> AREAS = List.of(
            new String[][]{{"Miền Bắc", "MB"}, {"HAN", "Hà Nội", "Việt Nam"}, {"HPH", "Hải Phòng", "Việt Nam"}},
            new String[][]{{"Miền Nam", "MN"}, {"SGN", "Hồ Chí Minh", "Việt Nam"}, {"PQC", "Phú Quốc", "Việt Nam"}},
            new String[][]{{"Châu Á", "CA"}, {"BKK", "Bangkok", "Thái Lan"}, {"ICN", "Seoul", "Hàn Quốc"}});

    private WalletVnaPviRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/rest/appgw/v1\\.0\\.0/common/getVnaConfig", (req, state) -> {
            JsonObject in = body(req);
            if (!signed(str(in, "requestId") + "|" + str(in, "version"), str(in, "secureCode"))) {
                return error("-4");
            }
            state.values.merge(VNA_FETCHES, 1, (a, b) -> (Integer) a + (Integer) b);
            JsonObject out = ok();
            out.addProperty("version", VNA_VERSION);
            JsonArray depart = new JsonArray();
            for (int i = 0; i < AREAS.size(); i++) {
                String[][] area = AREAS.get(i);
                JsonObject areaOut = new JsonObject();
                areaOut.addProperty("id_area", i + 1);
                areaOut.addProperty("name_area", area[0][0]);
                areaOut.addProperty("code_area", area[0][1]);
                areaOut.addProperty("status_area", 1);
                JsonArray locations = new JsonArray();
                for (int j = 1; j < area.length; j++) {
                    JsonObject location = new JsonObject();
                    location.addProperty("id_location", (i + 1) * 10 + j);
                    location.addProperty("code_location", area[j][0]);
                    location.addProperty("name_location", area[j][1]);
                    location.addProperty("country_location", area[j][2]);
                    location.addProperty("status_location", 1);
                    locations.add(location);
                }
                areaOut.add("location", locations);
                depart.add(areaOut);
            }
            out.add("depart", depart);
            return Response.json(out.toString());
        });
    }

    /** Adds the Vietnam Airlines service (a group of its own) and its home tile to a service configuration's answer. */
    static void addToConfig(JsonObject config) {
        config.getAsJsonArray("listServiceGroup").add(JsonParser.parseString("{\"serviceGroupId\":9,\"name\":\"Vé máy bay\","
                + "\"priority\":9,\"listService\":[" + service(9, "VE_VIETNAM_AIRLINES", "Vé Vietnam Airlines",
                "{\"version\":" + VNA_VERSION + "}") + "]}"));
        config.getAsJsonArray("listHomeService").add(JsonParser.parseString("{\"id\":9,\"name\":\"Vietnam Airlines\","
                + "\"serviceCode\":\"VE_VIETNAM_AIRLINES\",\"type\":\"1\",\"subGroupId\":\"9\",\"priority\":4,\"status\":1,"
                + "\"config\":\"\",\"linkIcon\":\"https://images.example/service/vna.png\"}"));
    }
}
