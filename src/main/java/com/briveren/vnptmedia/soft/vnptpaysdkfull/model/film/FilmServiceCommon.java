/*
 * Sends requests to a film-ticket web service and holds public static JSON strings whose top-level
 * keys match the replies of several of those calls. Each call method follows the same path. It
 * joins fields of the given request object and a key from HidingUtil with pipes, stores
 * Util.sha256 of that text as the request's secure code, serializes the request with Jackson,
 * posts it to a fixed HTTPS endpoint, and returns the response body as a raw string. Calls share
 * no state: each one builds its own HTTP parameters, client and mapper. Two helper methods return
 * fixed maps from integer ids to display labels.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import vn.fenbeno.utils.HidingUtil;

/**
 * Every member is static, so the class is used without instances and keeps no per-call state. The
 * JSON text fields are public and not final, so any code can reassign them, and readers see
 * whatever value was stored last. Java keeps fields and methods in separate namespaces. That lets
 * createOrder, confirmOrder, getListFilm, getListTicketType and getLocation each name both a
 * String field and a method. The session text field carries a Str suffix, while its method is
 * getListSession.
 */
public class FilmServiceCommon {
    /**
     * Log tag passed to every PLog.e call below. getName yields the fully qualified class name
     * with its package, not the short simple name, so log filters must match the long form.
     */
    private static final String TAG = FilmServiceCommon.class.getName();
    /**
     * JSON text for an order-creation reply. At the top level it has errorCode, errorDescription
     * and secureCode, then createOrderResponse.result with an invoice_no string, created_at and
     * expired_at as strings, and price_before and price_after as JSON numbers. In this text the
     * two prices are equal, so a reader comparing them finds no difference. errorCode is a quoted
     * string, so a parser must map it to a String or convert it.
     */
    public static String createOrder = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"createOrderResponse\": {\n" +
            "        \"result\": {\n" +
            "            \"invoice_no\": \"20180622141713079281\",\n" +
            "            \"created_at\": \"2018-06-22 14:17:13\",\n" +
            "            \"expired_at\": \"2018-06-22 14:32:13\",\n" +
            "            \"price_before\": 45000,\n" +
            "            \"price_after\": 45000\n" +
            "        }\n" +
            "    }\n" +
            "}";
    /**
     * JSON text for an order-confirmation reply with the same three top-level keys. Under
     * confirmOrderResponse.result it holds ticket_code, payment_code, created_at, confirmed_at, a
     * qr_code image URL, and an invoice_no equal to the one in the createOrder text. That shared
     * invoice_no lets a reader follow one order from the creation text to the confirmation text.
     */
    public static String confirmOrder = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"confirmOrderResponse\": {\n" +
            "        \"result\": {\n" +
            "            \"invoice_no\": \"20180622141713079281\",\n" +
            "            \"ticket_code\": \"TE853220\",\n" +
            "            \"payment_code\": \"123456789\",\n" +
            "            \"created_at\": \"2018-06-22 14:17:13\",\n" +
            "            \"confirmed_at\": \"2018-06-22 14:18:39\",\n" +
            "            \"qr_code\": \"https://s3img.vcdn.vn/123phim/2018/06/20180622141713079281-eb5826.jpg\"\n" +
            "        }\n" +
            "    }\n" +
            "}";
    /**
     * JSON text for a film-list reply. getListFilmResponse.result is an array of three objects,
     * each with a numeric film_id, several name variants, page, poster and banner URLs, film_age,
     * film_duration, a decimal imdb_point, status_id and a has_session boolean. The third entry
     * has has_session false and the first two true, so filtering on that flag keeps two of three.
     * Unlike the other texts, this string ends with a newline after the closing brace, which JSON
     * parsers treat as whitespace.
     */
    public static String getListFilm = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"getListFilmResponse\": {\n" +
            "        \"result\": [\n" +
            "            {\n" +
            "                \"film_id\": 1631,\n" +
            "                \"film_name\": \"Thế Giới Khủng Long: Vương Quốc Sụp Đổ - Jurassic World: Fallen Kingdom (C13)\",\n" +
            "                \"film_name_en\": \"Jurassic World: Fallen Kingdom\",\n" +
            "                \"film_name_vn\": \"Thế Giới Khủng Long: Vương Quốc Sụp Đổ\",\n" +
            "                \"film_url\": \"http://www.123phim.vn/phim/1631-lich-chieu-the-gioi-khung-long-vuong-quoc-sup-do.html\",\n" +
            "                \"film_poster\": \"https://s3img.vcdn.vn/123phim/2018/06/the-gioi-khung-long-vuong-quoc-sup-do-jurassic-world-fallen-kingdom-c13-15283376537341.jpg\",\n" +
            "                \"film_banner\": \"https://s3img.vcdn.vn/123phim/2018/06/the-gioi-khung-long-vuong-quoc-sup-do-jurassic-world-fallen-kingdom-c13-15282977525863.jpg\",\n" +
            "                \"film_age\": 13,\n" +
            "                \"film_director\": \"J.A. Bayona\",\n" +
            "                \"film_country\": \"Tây Ban Nha, Mỹ\",\n" +
            "                \"film_category\": \"Hành động,viễn tưởng,phiêu lưu\",\n" +
            "                \"film_duration\": 128,\n" +
            "                \"film_language\": \"Tiếng Anh phụ đề Tiếng Việt\",\n" +
            "                \"film_version\": \"2D/Digital\",\n" +
            "                \"film_description\": \"Tất cả những yếu tố kỳ diệu, phiêu lưu, hồi hộp cùng với một trong những thương hiệu nổi tiếng và thành công nhất lịch sự điện ảnh, sự kiện này là một bước chuyển mình về hình ảnh cho thấy sự trở lại của các nhân vật được yêu thích và các loài khủng long đầy cảm hứng và đáng sợ hơn bao giờ hết. Chào mừng đến với Thế Giới Khủng Long: Vương Quốc Sụp Đổ\",\n" +
            "                \"media_id\": \"whixKrf1M_k\",\n" +
            "                \"publish_date\": \"2018-06-08\",\n" +
            "                \"pg_rating\": \"G\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"imdb_point\": 8.2,\n" +
            "                \"has_session\": true,\n" +
            "                \"total_rating\": 0,\n" +
            "                \"avg_point\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"film_id\": 1761,\n" +
            "                \"film_name\": \"Biệt Đội Cún Cưng - Show Dogs\",\n" +
            "                \"film_name_en\": \"Show Dogs\",\n" +
            "                \"film_name_vn\": \"Biệt đội cún cưng\",\n" +
            "                \"film_url\": \"http://www.123phim.vn/phim/1761-biet-doi-cun-cung-showdogs.html\",\n" +
            "                \"film_poster\": \"https://s3img.vcdn.vn/123phim/2018/05/biet-doi-cun-cung-show-dogs-15274747310384.jpg\",\n" +
            "                \"film_banner\": \"https://s3img.vcdn.vn/123phim/2018/06/biet-doi-cun-cung-show-dogs-15280997406493.jpg\",\n" +
            "                \"film_age\": 0,\n" +
            "                \"film_director\": \"Raja Gosnell\",\n" +
            "                \"film_country\": \"Mỹ\",\n" +
            "                \"film_category\": \"Phiêu lưu,Hài,Gia đình\",\n" +
            "                \"film_duration\": 92,\n" +
            "                \"film_language\": \"Tiếng Anh phụ đề Tiếng Việt\",\n" +
            "                \"film_version\": \"2D/Digital\",\n" +
            "                \"film_description\": \"Max – một chú chó cảnh sát và cộng sự là con người đang điều tra về một nhóm tội phạm. Chúng lợi dụng 1 chương trình về chó để thực hiện phi vụ phi pháp của minh. Liệu Max và các cộng sự có phá được vụ án khó nhằn này? Liệu chuyện gì sẽ xảy ra?\",\n" +
            "                \"media_id\": \"w5G0caWE7p8\",\n" +
            "                \"publish_date\": \"2018-06-08\",\n" +
            "                \"pg_rating\": \"G\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"imdb_point\": 2.8,\n" +
            "                \"has_session\": true,\n" +
            "                \"total_rating\": 0,\n" +
            "                \"avg_point\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"film_id\": 1764,\n" +
            "                \"film_name\": \"Ngôi Nhà Quỷ Ám - Wraith\",\n" +
            "                \"film_name_en\": \"Wraith\",\n" +
            "                \"film_name_vn\": \"Ngôi Nhà Quỷ Ám\",\n" +
            "                \"film_url\": \"http://www.123phim.vn/phim/1764-ngoi-nha-quy-am-wraith.html\",\n" +
            "                \"film_poster\": \"https://s3img.vcdn.vn/123phim/2018/06/ngoi-nha-quy-am-wraith-15281086300513.jpg\",\n" +
            "                \"film_banner\": \"https://s3img.vcdn.vn/123phim/2018/06/ngoi-nha-quy-am-wraith-15281086476518.jpg\",\n" +
            "                \"film_age\": 0,\n" +
            "                \"film_director\": \"Michael O. Sajbel\",\n" +
            "                \"film_country\": \"Mỹ\",\n" +
            "                \"film_category\": \"Kinh dị\",\n" +
            "                \"film_duration\": 99,\n" +
            "                \"film_language\": \"Tiếng Anh phụ đề tiếng Việt\",\n" +
            "                \"film_version\": \"2D/Digital\",\n" +
            "                \"film_description\": \"Sau một loại hiện tượng kỳ lạ xảy ra trong ngôi nhà mình, gia đình Lukens bắt đầu tìm kiếm nguyên nhân bằng cách cố gắng giao tiếp với một linh hồn bên kia thế giới. Nhưng mọi cố gắng của họ đều vô vọng\",\n" +
            "                \"media_id\": \"aDWF3YfmAb8\",\n" +
            "                \"publish_date\": \"2018-06-08\",\n" +
            "                \"pg_rating\": \"G\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"imdb_point\": 3.8,\n" +
            "                \"has_session\": false,\n" +
            "                \"total_rating\": 0,\n" +
            "                \"avg_point\": 0\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}\n";
    /**
     * JSON text for a session-list reply under getListSessionCombineResponse.result. It holds
     * eleven session objects, all with film_id 1653 and version_id 2, spread over cinema_id 169
     * and 97. Each session repeats the full cinema_info block, so addresses and coordinates recur,
     * and the coordinates here are strings. Sessions are in ascending session_time order. The last
     * two share a time at different cinemas, so time alone does not identify a session. Only the
     * entry in room 328 has is_dub false.
     */
    public static String getListSessionStr = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"getListSessionCombineResponse\": {\n" +
            "        \"result\": [\n" +
            "            {\n" +
            "                \"session_id\": 367693813,\n" +
            "                \"session_time\": \"2018-06-22 14:40:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 326,\n" +
            "                \"room_name\": \"RẠP 3\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723126,\n" +
            "                \"session_time\": \"2018-06-22 15:45:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693814,\n" +
            "                \"session_time\": \"2018-06-22 15:50:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693815,\n" +
            "                \"session_time\": \"2018-06-22 17:15:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 326,\n" +
            "                \"room_name\": \"RẠP 3\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723127,\n" +
            "                \"session_time\": \"2018-06-22 18:20:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693816,\n" +
            "                \"session_time\": \"2018-06-22 18:25:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723128,\n" +
            "                \"session_time\": \"2018-06-22 20:55:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693817,\n" +
            "                \"session_time\": \"2018-06-22 21:00:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693823,\n" +
            "                \"session_time\": \"2018-06-22 21:30:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": false,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 328,\n" +
            "                \"room_name\": \"RẠP 6\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693818,\n" +
            "                \"session_time\": \"2018-06-22 23:30:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723129,\n" +
            "                \"session_time\": \"2018-06-22 23:30:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}";
    /**
     * JSON text for a ticket-type reply. getListTicketTypeResponse.result lists three types with
     * area_id 2, 3 and 4. Each has a four-digit type_code kept as a string so its leading zero
     * survives, an integer type_price, a type_max of 10 and an empty type_description. Two types
     * share the price 50000 and the third costs 100000, so price is not a key. type_code and
     * area_id are each unique within this list.
     */
    public static String getListTicketType = "{\n" +
            "   \"errorCode\":\"101\",\n" +
            "   \"errorDescription\":\"Giao dịch thành công\",\n" +
            "   \"secureCode\":\"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "   \"getListTicketTypeResponse\":{\n" +
            "      \"result\":[\n" +
            "         {\n" +
            "            \"area_id\":2,\n" +
            "            \"area_name\":\"Thường\",\n" +
            "            \"area_name_en\":\"Standard\",\n" +
            "            \"type_description\":\"\",\n" +
            "            \"type_code\":\"0101\",\n" +
            "            \"type_price\":50000,\n" +
            "            \"type_max\":10,\n" +
            "            \"type_name\":\"Adult Standard 2D\"\n" +
            "         },\n" +
            "         {\n" +
            "            \"area_id\":3,\n" +
            "            \"area_name\":\"VIP\",\n" +
            "            \"area_name_en\":\"VIP\",\n" +
            "            \"type_description\":\"\",\n" +
            "            \"type_code\":\"0102\",\n" +
            "            \"type_price\":50000,\n" +
            "            \"type_max\":10,\n" +
            "            \"type_name\":\"Adult VIP 2D\"\n" +
            "         },\n" +
            "         {\n" +
            "            \"area_id\":4,\n" +
            "            \"area_name\":\"Couple\",\n" +
            "            \"area_name_en\":\"Couple\",\n" +
            "            \"type_description\":\"\",\n" +
            "            \"type_code\":\"0104\",\n" +
            "            \"type_price\":100000,\n" +
            "            \"type_max\":10,\n" +
            "            \"type_name\":\"Adult Couple Pack 2D\"\n" +
            "         }\n" +
            "      ]\n" +
            "   }\n" +
            "}";
    /**
     * JSON text for a location reply with a different envelope from the others: description
     * replaces errorDescription, an extra createDate string appears, and the locations array sits
     * at the top level rather than inside a result object. It holds thirty-seven entries whose
     * location_id values are not in numeric order, so an entry must be found by id, not by index.
     * Latitude and longitude are JSON numbers here. Ids 1 and 14 share one location_name under
     * different city_name values, so names are not unique.
     */
    public static String getLocation = "{\n" +
            "   \"errorCode\":\"101\",\n" +
            "   \"description\":\"thành công\",\n" +
            "   \"createDate\":\"20180529110118\",\n" +
            "   \"secureCode\":\"061cba11b98dfcfeb690bbebf0ff55c1efd54e5c213d9156806b21d42b5274f0\",\n" +
            "   \"locations\":[\n" +
            "      {\n" +
            "         \"location_id\":1,\n" +
            "         \"location_name\":\"Bưu Điện Thành Phố\",\n" +
            "         \"city_name\":\"Hồ Chí Minh\",\n" +
            "         \"latitude\":10.779466,\n" +
            "         \"longitude\":106.699922\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":2,\n" +
            "         \"location_name\":\"Bưu Điện Hà Nội\",\n" +
            "         \"city_name\":\"Hà Nội\",\n" +
            "         \"latitude\":21.026896,\n" +
            "         \"longitude\":105.853689\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":3,\n" +
            "         \"location_name\":\"Bưu Điện Đà Nẵng\",\n" +
            "         \"city_name\":\"Đà Nẵng\",\n" +
            "         \"latitude\":16.071424,\n" +
            "         \"longitude\":108.224835\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":18,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Bến Tre\",\n" +
            "         \"city_name\":\"Bến Tre\",\n" +
            "         \"latitude\":10.241016,\n" +
            "         \"longitude\":106.376961\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":29,\n" +
            "         \"location_name\":\"Bưu điện Cà Mau\",\n" +
            "         \"city_name\":\"Cà Mau\",\n" +
            "         \"latitude\":9.177273,\n" +
            "         \"longitude\":105.150619\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":17,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Bắc Giang\",\n" +
            "         \"city_name\":\"Bắc Giang\",\n" +
            "         \"latitude\":21.274644,\n" +
            "         \"longitude\":106.196305\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":23,\n" +
            "         \"location_name\":\"Bưu điện thành phố Bảo Lộc\",\n" +
            "         \"city_name\":\"Bảo Lộc\",\n" +
            "         \"latitude\":11.538349,\n" +
            "         \"longitude\":107.8178788\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":5,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Đồng Nai\",\n" +
            "         \"city_name\":\"Biên Hoà\",\n" +
            "         \"latitude\":10.955697,\n" +
            "         \"longitude\":106.814206\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":7,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Bình Dương\",\n" +
            "         \"city_name\":\"Bình Dương\",\n" +
            "         \"latitude\":10.981331,\n" +
            "         \"longitude\":106.667294\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":16,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Buôn Ma Thuột\",\n" +
            "         \"city_name\":\"Buôn Ma Thuột\",\n" +
            "         \"latitude\":12.693211,\n" +
            "         \"longitude\":108.053173\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":10,\n" +
            "         \"location_name\":\"Đài phát thanh & truyền hình Cần Thơ\",\n" +
            "         \"city_name\":\"Cần Thơ\",\n" +
            "         \"latitude\":10.017687,\n" +
            "         \"longitude\":105.76654\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":36,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Gia Lai\",\n" +
            "         \"city_name\":\"Gia Lai\",\n" +
            "         \"latitude\":13.974891,\n" +
            "         \"longitude\":107.993229\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":9,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Quảng Ninh\",\n" +
            "         \"city_name\":\"Hạ Long\",\n" +
            "         \"latitude\":20.952101,\n" +
            "         \"longitude\":107.086089\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":37,\n" +
            "         \"location_name\":\"Bưu điện Tỉnh Hà Tĩnh\",\n" +
            "         \"city_name\":\"Hà Tĩnh\",\n" +
            "         \"latitude\":18.3395857,\n" +
            "         \"longitude\":105.8928137\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":35,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Hải Dương\",\n" +
            "         \"city_name\":\"Hải Dương\",\n" +
            "         \"latitude\":20.3814981,\n" +
            "         \"longitude\":105.854416\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":4,\n" +
            "         \"location_name\":\"Bưu Điện Hải Phòng\",\n" +
            "         \"city_name\":\"Hải Phòng\",\n" +
            "         \"latitude\":20.863935,\n" +
            "         \"longitude\":106.681908\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":30,\n" +
            "         \"location_name\":\"Bưu điện Hậu Giang\",\n" +
            "         \"city_name\":\"Hậu Giang\",\n" +
            "         \"latitude\":9.7858421,\n" +
            "         \"longitude\":105.5765767\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":13,\n" +
            "         \"location_name\":\"Đài Phát thanh Truyền hình Huế\",\n" +
            "         \"city_name\":\"Huế\",\n" +
            "         \"latitude\":16.462962,\n" +
            "         \"longitude\":107.595924\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":27,\n" +
            "         \"location_name\":\"Bưu điện tỉnh Kiên Giang\",\n" +
            "         \"city_name\":\"Kiên Giang\",\n" +
            "         \"latitude\":9.984281,\n" +
            "         \"longitude\":105.102439\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":14,\n" +
            "         \"location_name\":\"Bưu Điện Thành Phố\",\n" +
            "         \"city_name\":\"Long Xuyên\",\n" +
            "         \"latitude\":10.387781,\n" +
            "         \"longitude\":105.432832\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":34,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Nam Định\",\n" +
            "         \"city_name\":\"Nam Định\",\n" +
            "         \"latitude\":20.4246466,\n" +
            "         \"longitude\":106.1739215\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":6,\n" +
            "         \"location_name\":\"Đài phát thanh & truyền hình tỉnh Khánh Hòa\",\n" +
            "         \"city_name\":\"Nha Trang\",\n" +
            "         \"latitude\":12.234318,\n" +
            "         \"longitude\":109.197239\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":20,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình, tp. Ninh Bình, Ninh Bình, Việt Nam\",\n" +
            "         \"city_name\":\"Ninh Bình\",\n" +
            "         \"latitude\":20.26466,\n" +
            "         \"longitude\":105.968465\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":8,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Bình Thuận\",\n" +
            "         \"city_name\":\"Phan Thiết\",\n" +
            "         \"latitude\":10.928069,\n" +
            "         \"longitude\":108.110052\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":12,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Bình Định\",\n" +
            "         \"city_name\":\"Quy Nhơn\",\n" +
            "         \"latitude\":13.776357,\n" +
            "         \"longitude\":109.22737\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":31,\n" +
            "         \"location_name\":\"Bưu điện Tây Ninh\",\n" +
            "         \"city_name\":\"Tây Ninh\",\n" +
            "         \"latitude\":11.313842,\n" +
            "         \"longitude\":106.097304\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":21,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình\",\n" +
            "         \"city_name\":\"Thái Bình\",\n" +
            "         \"latitude\":20.459591,\n" +
            "         \"longitude\":106.353836\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":15,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Thái Nguyên\",\n" +
            "         \"city_name\":\"Thái Nguyên\",\n" +
            "         \"latitude\":21.600567,\n" +
            "         \"longitude\":105.844798\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":33,\n" +
            "         \"location_name\":\"Bưu Điện Thanh Hóa\",\n" +
            "         \"city_name\":\"Thanh Hóa\",\n" +
            "         \"latitude\":19.8082585,\n" +
            "         \"longitude\":105.7749456\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":25,\n" +
            "         \"location_name\":\"Đài phát thanh truyền hình Trà Vinh\",\n" +
            "         \"city_name\":\"Trà Vinh\",\n" +
            "         \"latitude\":9.951042,\n" +
            "         \"longitude\":106.342537\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":32,\n" +
            "         \"location_name\":\"Bưu điện Tuyên Quang\",\n" +
            "         \"city_name\":\"Tuyên Quang\",\n" +
            "         \"latitude\":21.81744,\n" +
            "         \"longitude\":105.2049493\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":19,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Tỉnh Phú Thọ\",\n" +
            "         \"city_name\":\"Việt Trì\",\n" +
            "         \"latitude\":21.320496,\n" +
            "         \"longitude\":105.410258\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":22,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Thành Phố Vinh\",\n" +
            "         \"city_name\":\"Vinh\",\n" +
            "         \"latitude\":18.67003,\n" +
            "         \"longitude\":105.682982\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":28,\n" +
            "         \"location_name\":\"Bưu điện tỉnh Vĩnh Long\",\n" +
            "         \"city_name\":\"Vĩnh Long\",\n" +
            "         \"latitude\":10.2550873,\n" +
            "         \"longitude\":105.9708758\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":11,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Tỉnh Bà Rịa Vũng Tàu\",\n" +
            "         \"city_name\":\"Vũng Tàu\",\n" +
            "         \"latitude\":10.491727,\n" +
            "         \"longitude\":107.184629\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":26,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Yên Bái\",\n" +
            "         \"city_name\":\"Yên Bái\",\n" +
            "         \"latitude\":21.707794,\n" +
            "         \"longitude\":104.884159\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":24,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Lâm Đồng\",\n" +
            "         \"city_name\":\"Đà Lạt\",\n" +
            "         \"latitude\":11.934993,\n" +
            "         \"longitude\":108.445811\n" +
            "      }\n" +
            "   ]\n" +
            "}";
    /**
     * Creates an order and returns the service's raw reply. It stamps the request with a secure
     * code, posts the request's JSON form to the create_order path, and returns one of three
     * things: the body text, the literal Did not work! when the entity gives no stream, or null
     * when any exception reaches the outer catch. The request object is changed in place, so its
     * secure code stays set after the call.
     */
    public static String createOrder(CreateOrderFilmRequest request){
        // The digest input joins action, version, partnerId and serviceCode with pipes and puts
        // the HidingUtil key last, so field order is part of what the digest covers. For example,
        // action A, version 1, partner P and service S give the prefix A|1|P|S| followed by the
        // key. Java string concatenation turns a null field into the text null in its slot instead
        // of failing.
        String secure =request.getAction() +"|"+request.getVersion()+"|"+
                request.getPartnerId()+"|"+request.getServiceCode()+"|"+new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // The secure code must be set before the request is serialized further down, because
        // Jackson reads the request's state at that moment. Moving this line below the write would
        // send whatever secure code the request held before. The log line that follows calls
        // Util.sha256 again on the same input, so the digest is computed twice.
        request.setSecureCode(Util.sha256(secure));
        // Traces the digest through PLog.e under the UI category. Every trace in this class goes
        // through PLog.e, success path included, so these entries do not by themselves mean an
        // error happened.
        PLog.e(TAG, PLog.LogCategory.UI,"----inquireRequest: "+Util.sha256(secure) );
        // Declared before the try so the finally block can still close the stream when a later
        // step throws.
        InputStream inputStream = null;
        String result = null;
        // Held outside the try so the finally block can reach it. The block then shuts the client
        // down after both success and failure, and skips that step when the failure came before
        // the client existed.
        DefaultHttpClient httpClient = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            // HttpConnectionParams takes both timeouts in milliseconds, so 30000 allows thirty
            // seconds to connect and thirty seconds of silence between reads. The params object is
            // built fresh per call, so changing these numbers here does not affect the other
            // methods.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

            // A new client is made for this call alone. Its connections are released in the
            // finally block, and no pool is shared with other calls.
            httpClient = new DefaultHttpClient(httpParams);

            // Each method hardcodes its full URL, and the host and version segment repeat in all
            // eight. A change of base path must be made in every method.
            String url = "https://api.payment-service.example/rest/film_ticket_service/v1.0.6/create_order";
            HttpPost httpRequest = new HttpPost(url);
            PLog.e(TAG, PLog.LogCategory.UI,"------API = "+url);
            // Build JSON string
            ObjectMapper mapper = new ObjectMapper();
            // The default pretty printer only adds line breaks and indentation to the posted body.
            // A new ObjectMapper is built per call, so Jackson settings are not shared across
            // methods.
            ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
            String searchInput = null;
            try {
                // Jackson 1.x, from the org.codehaus packages, turns the request's bean properties
                // into JSON keys. That includes the secure code set above. On any of the three
                // caught exceptions the message is logged and searchInput stays null.
                searchInput = ow.writeValueAsString(request);
            } catch (JsonGenerationException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (JsonMappingException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            }
            // If serialization failed, searchInput is null and this toString call throws a
            // NullPointerException. The outer catch turns it into a null return, so a failed
            // serialization never reaches the network. The replace that follows rewrites every
            // occurrence of the text searchFlightInput to data anywhere in the JSON, keys or
            // values alike. When the text is absent, the JSON passes through unchanged.
            String json = searchInput.toString();
            // Rename Object Name before call WebService
            json = json.replace("searchFlightInput", "data");
            // Logs the exact body that will be posted, after the rename.
            PLog.e(TAG, PLog.LogCategory.UI,"====JSON: "+json);
            // Encodes the body as UTF-8, the same charset declared in the Content-type header
            // below, so non-ASCII characters in request fields reach the server intact.
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpRequest.setEntity(se);
            httpRequest.setHeader("Accept", "application/json");
            httpRequest.setHeader("Content-type", "application/json; charset=utf-8");
            // Accept asks for JSON and Content-type declares it. Authorization sends a fixed
            // bearer string, the same in every method here, while the per-request secure code
            // travels inside the body.
            httpRequest.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            org.apache.http.HttpResponse httpResponse = null;

            // execute blocks the caller until the reply headers arrive or a timeout fires. The
            // HTTP status code is never examined, so the body is read whatever the status, and any
            // failure reported by the service has to be read from the returned text.
            httpResponse = httpClient.execute(httpRequest);



            HttpEntity httpEntity = httpResponse.getEntity();
            // The body stream goes to Utility.convertInputStreamToString, and the finally block
            // closes the stream after that. A null stream yields the literal Did not work! rather
            // than null, which keeps it apart from the exception case.
            inputStream = httpEntity.getContent();

            // Xử lý kết quả trả về từ webservice dưới dạng InputStream Ở đây
            // có thể xử lý bình thường
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // Any exception from building the client, serializing, sending or reading the body
            // lands here. Only its message is logged, the stack trace is dropped, and the method
            // returns null.
            PLog.e(TAG, PLog.LogCategory.UI,"InputStream = "+e.getMessage());
            return null;
        } finally {
            // The finally block runs on both the normal return and the null return above. It
            // closes the body stream first, then shuts down the client. A failure while closing is
            // logged and does not change the value returned.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
                }
            }
            // Shutting down the connection manager releases the client's connections. It comes
            // after the body has been read into result, so the text is already held when the
            // connection goes away.
            if (httpClient != null)
                httpClient.getConnectionManager().shutdown();
        }
        // At this point result holds either the body text or the Did not work! literal. Null is
        // returned only from the catch.
        return result;
    }
    /**
     * Confirms an order through the confirm_order path. It uses the same digest recipe as
     * createOrder and returns the body text, the Did not work! literal, or null after any
     * exception. Unlike createOrder, this method has no finally block, and it is the only call
     * here that logs the full reply text.
     */
    public static String confirmOrder(ConfirmOrderFilmRequest request){
        // The field order matches createOrder. Two requests with equal action, version, partnerId
        // and serviceCode therefore get the same digest, whichever order they refer to.
        String secure =request.getAction() +"|"+request.getVersion()+"|"+
                request.getPartnerId()+"|"+request.getServiceCode()+"|"+new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Set before serialization, so the posted JSON carries this digest as the request's secure
        // code.
        request.setSecureCode(Util.sha256(secure));
        // The digest is recomputed only to log it. The value logged equals the one just stored.
        PLog.e(TAG, PLog.LogCategory.UI,"----inquireRequest: "+Util.sha256(secure) );
        // Declared before the try, like the result variable, so both stay in scope for the return
        // statements after the try.
        InputStream inputStream = null;
        String result = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            // Both timeouts are thirty thousand milliseconds, the same as in every other call in
            // this class.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

            // The client is declared inside the try here, so only code within the try block can
            // use it.
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

            // Posts to the confirm_order path under the same host and version segment as the other
            // calls.
            String url = "https://api.payment-service.example/rest/film_ticket_service/v1.0.6/confirm_order";
            HttpPost httpRequest = new HttpPost(url);
            PLog.e(TAG, PLog.LogCategory.UI,"------API = "+url);
            // Build JSON string
            ObjectMapper mapper = new ObjectMapper();
            // A fresh mapper and writer for this call. The output is indented JSON of the
            // confirmation request.
            ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
            String searchInput = null;
            try {
                // A caught serialization error is only logged and leaves searchInput null. That
                // null then fails at the toString call below and ends in a null return.
                searchInput = ow.writeValueAsString(request);
            } catch (JsonGenerationException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (JsonMappingException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            }
            // The rename that follows changes every occurrence of searchFlightInput to data. A
            // request whose JSON lacks that text is posted exactly as serialized.
            String json = searchInput.toString();
            // Rename Object Name before call WebService
            json = json.replace("searchFlightInput", "data");
            // Logs the outgoing body after the rename, the same text that becomes the request
            // entity.
            PLog.e(TAG, PLog.LogCategory.UI,"====JSON: "+json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpRequest.setEntity(se);
            httpRequest.setHeader("Accept", "application/json");
            httpRequest.setHeader("Content-type", "application/json; charset=utf-8");
            // Headers match the other calls: JSON in both directions and the same fixed bearer
            // string.
            httpRequest.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            org.apache.http.HttpResponse httpResponse = null;

            // The status code is not checked, so an error reply's body is returned like a success
            // body.
            httpResponse = httpClient.execute(httpRequest);

            HttpEntity httpEntity = httpResponse.getEntity();
            // The content stream is read into a string, and a null stream gives the Did not work!
            // literal instead.
            inputStream = httpEntity.getContent();

            // Xử lý kết quả trả về từ webservice dưới dạng InputStream Ở đây
            // có thể xử lý bình thường
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
            // Runs only when no exception occurred, because the catch returns before reaching it.
            // It logs the whole reply text, including the literal when there was no stream.
            PLog.e(TAG, PLog.LogCategory.UI,"====RESULT: "+result);
        } catch (Exception e) {
            // Logs the exception message and returns null, so callers cannot tell a network
            // failure from a serialization failure.
            PLog.e(TAG, PLog.LogCategory.UI,"InputStream = "+e.getMessage());
            return null;
        }
        // Returns the reply text or the Did not work! literal.
        return result;
    }
    /**
     * Adds a ticket through the add_ticket path. The digest covers only action, version, partnerId
     * and serviceCode plus the key, the same recipe as createOrder. Whatever ticket details the
     * request holds go in the body but do not enter the secure code. Returns the body text, the
     * Did not work! literal, or null after an exception.
     */
    public static String addTicket(AddTicketFilmRequest request){
        // For action A, version 1, partner P and service S the input is A|1|P|S| followed by the
        // key, identical to what createOrder would compute for the same four values.
        String secure =request.getAction() +"|"+request.getVersion()+"|"+
                request.getPartnerId()+"|"+request.getServiceCode()+"|"+new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Must run before the Jackson write below, so the serialized body includes this secure
        // code.
        request.setSecureCode(Util.sha256(secure));
        PLog.e(TAG, PLog.LogCategory.UI,"----inquireRequest: "+Util.sha256(secure) );
        // Declared outside the try so the return after the try can read result.
        InputStream inputStream = null;
        String result = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            // Thirty thousand milliseconds each for connect and read, built fresh for this call.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

            // A new client per call, declared inside the try.
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

            // Posts to the add_ticket path under the shared host and version segment.
            String url = "https://api.payment-service.example/rest/film_ticket_service/v1.0.6/add_ticket";
            HttpPost httpRequest = new HttpPost(url);
            PLog.e(TAG, PLog.LogCategory.UI,"------API = "+url);
            // Build JSON string
            ObjectMapper mapper = new ObjectMapper();
            // The pretty printer affects only the body's whitespace, not its keys or values.
            ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
            String searchInput = null;
            try {
                // Serializes the ticket request through its bean properties. On a caught exception
                // searchInput stays null.
                searchInput = ow.writeValueAsString(request);
            } catch (JsonGenerationException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (JsonMappingException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            }
            // A null searchInput throws here, and the outer catch returns null. Otherwise the
            // rename to data that follows applies to every matching text in the JSON.
            String json = searchInput.toString();
            // Rename Object Name before call WebService
            json = json.replace("searchFlightInput", "data");
            // Logs the body about to be posted.
            PLog.e(TAG, PLog.LogCategory.UI,"====JSON: "+json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpRequest.setEntity(se);
            httpRequest.setHeader("Accept", "application/json");
            httpRequest.setHeader("Content-type", "application/json; charset=utf-8");
            // Same headers and fixed bearer string as the other calls.
            httpRequest.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            org.apache.http.HttpResponse httpResponse = null;

            // Blocks until the reply arrives or a timeout fires. The status code is not examined.
            httpResponse = httpClient.execute(httpRequest);

            HttpEntity httpEntity = httpResponse.getEntity();
            // Reads the reply through Utility.convertInputStreamToString, or yields the Did not
            // work! literal when there is no stream.
            inputStream = httpEntity.getContent();

            // Xử lý kết quả trả về từ webservice dưới dạng InputStream Ở đây
            // có thể xử lý bình thường
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // Every exception in the try ends here with a logged message and a null return.
            PLog.e(TAG, PLog.LogCategory.UI,"InputStream = "+e.getMessage());
            return null;
        }
        // Reply text or the Did not work! literal.
        return result;
    }
    /**
     * Builds a new map on each call from integer ids to display names: seven entries with keys 1,
     * 2, 4, 6, 16, 17 and 19. Key 16 equals the p_cinema_id of every session in getListSessionStr.
     * An id missing from the map gives null from get. Each call returns a fresh map, so a caller
     * that changes it does not affect later calls.
     */
    public static HashMap<Integer,String> getCinemaName(){
        // A HashMap does not keep insertion order, so iterating it does not list the names in the
        // order they are put.
        HashMap<Integer,String> hashMap = new HashMap<>();
        hashMap.put(1,"Lotte Cinema");
        hashMap.put(2,"Galaxy");
        hashMap.put(4,"BHD Star Cineplex");
        hashMap.put(6,"DDC Cinema");
        hashMap.put(16,"Cinestar Cinema");
        hashMap.put(17,"MegaGS Cinema");
        hashMap.put(19,"Beta");
        return hashMap;
    }
    /**
     * Builds a fresh map from integer ids to format labels, five entries. The keys are not
     * contiguous: 1 through 4, plus 41, which gives a label different from key 4. HashMap
     * iteration order does not follow insertion order, and 41 is inserted before 3 here, so
     * display order must come from the caller.
     */
    public static HashMap<Integer,String> getFilmFormat(){
        // A new map on every call, so changes a caller makes stay local to that caller's copy.
        HashMap<Integer,String> hashMap = new HashMap<>();
        hashMap.put(1, "IMAX");
        hashMap.put(2, "2D");
        hashMap.put(4, "4D");
        hashMap.put(41, "4DX");
        hashMap.put(3, "3D");
        return hashMap;
    }
    /**
     * Fetches the film list from the get_list_film path, adding statusId to the digest. It is one
     * of two calls, with createOrder, that close the stream and shut down the client in a finally
     * block. It is the only one that reads the body through convertInputStreamToStringNewVersion.
     * Returns the body text, the Did not work! literal, or null after an exception.
     */
    public static String getListFilm(GetListFilmRequest request){
        // statusId sits between serviceCode and the key. Action A, version 1, partner P, service S
        // and statusId 1 give A|1|P|S|1| followed by the key. Leaving statusId out, as createOrder
        // does, would yield a different digest for the same other fields.
        String secure =request.getAction() +"|"+request.getVersion()+"|"+
                request.getPartnerId()+"|"+request.getServiceCode()+"|"+request.getStatusId()+"|"+new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Stored before serialization so the posted JSON includes it.
        request.setSecureCode(Util.sha256(secure));
        PLog.e(TAG, PLog.LogCategory.UI,"----inquireRequest: "+Util.sha256(secure) );
        InputStream inputStream = null;
        String result = null;
        // Held outside the try so the finally block can shut the client down on both paths.
        DefaultHttpClient httpClient = null;
        try {
            // Fresh HTTP params for this call, with thirty-second connect and read limits.
            HttpParams httpParams = new BasicHttpParams();
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

            // Assigned to the outer variable, so the finally block can see the client once it
            // exists.
            httpClient = new DefaultHttpClient(httpParams);

            // Posts to the get_list_film path.
            String url = "https://api.payment-service.example/rest/film_ticket_service/v1.0.6/get_list_film";
            HttpPost httpRequest = new HttpPost(url);
            PLog.e(TAG, PLog.LogCategory.UI,"------API = "+url);
            // Build JSON string
            ObjectMapper mapper = new ObjectMapper();
            // New mapper and indented writer for this call only.
            ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
            String searchInput = null;
            try {
                // Serializes the request, statusId included, through its bean properties. A caught
                // error leaves searchInput null.
                searchInput = ow.writeValueAsString(request);
            } catch (JsonGenerationException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (JsonMappingException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            }
            // A null searchInput throws here, and the catch returns null after the finally block
            // runs. The rename to data that follows rewrites every matching text.
            String json = searchInput.toString();
            // Rename Object Name before call WebService
            json = json.replace("searchFlightInput", "data");
            PLog.e(TAG, PLog.LogCategory.UI,"====JSON: "+json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpRequest.setEntity(se);
            httpRequest.setHeader("Accept", "application/json");
            httpRequest.setHeader("Content-type", "application/json; charset=utf-8");
            // Same JSON headers and fixed bearer string as the other calls.
            httpRequest.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            // Uses the imported HttpResponse. The other methods spell out
            // org.apache.http.HttpResponse, which is the same type.
            HttpResponse httpResponse = null;

            // The reply is read whatever its status code.
            httpResponse = httpClient.execute(httpRequest);
            HttpEntity httpEntity = httpResponse.getEntity();
            // The stream is read with Utility.convertInputStreamToStringNewVersion rather than the
            // converter the other calls use, so any difference between the two reading methods
            // affects only this call's result.
            inputStream = httpEntity.getContent();

            // Xử lý kết quả trả về từ webservice dưới dạng InputStream Ở đây
            // có thể xử lý bình thường
            if (inputStream != null)
                result = Utility.convertInputStreamToStringNewVersion(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // Logs the message and returns null. The finally block below still runs before the
            // method exits.
            PLog.e(TAG, PLog.LogCategory.UI,"InputStream = "+e.getMessage());
            return null;
        } finally {
            // Closes the body stream after reading or after a failure. A close error is logged and
            // the chosen return value stands.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
                }
            }
            // Skipped when the failure happened before the client was built. Otherwise it releases
            // the client's connections.
            if (httpClient != null)
                httpClient.getConnectionManager().shutdown();
        }
        // Reply text or the Did not work! literal.
        return result;
    }
    /**
     * Fetches show sessions from the get_list_session path. The digest inserts filmId and then
     * locationId after serviceCode. Returns the body text, the Did not work! literal, or null
     * after any exception. There is no finally block here.
     */
    public static String getListSession(GetListSessionCombineRequest request){
        // For action A, version 1, partner P, service S, filmId 1653 and locationId 1, the input
        // is A|1|P|S|1653|1| followed by the key. Swapping filmId and locationId changes the text
        // and so the digest.
        String secure =request.getAction() +"|"+request.getVersion()+"|"+
                request.getPartnerId()+"|"+request.getServiceCode()+"|"+request.getFilmId()+"|"
                +request.getLocationId()+"|"+new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Stored before serialization so the body carries it.
        request.setSecureCode(Util.sha256(secure));
        PLog.e(TAG, PLog.LogCategory.UI,"----inquireRequest: "+Util.sha256(secure) );
        // Declared outside the try so both stay in scope for the returns.
        InputStream inputStream = null;
        String result = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            // Thirty-second connect and read limits, expressed in milliseconds.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

            // Client local to the try block.
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

            // Posts to the get_list_session path.
            String url = "https://api.payment-service.example/rest/film_ticket_service/v1.0.6/get_list_session";
            HttpPost httpRequest = new HttpPost(url);
            PLog.e(TAG, PLog.LogCategory.UI,"------API = "+url);
            // Build JSON string
            ObjectMapper mapper = new ObjectMapper();
            // A fresh mapper and indenting writer.
            ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
            String searchInput = null;
            try {
                // A caught serialization error is logged and leaves searchInput null, which then
                // fails at the toString call below and ends in a null return.
                searchInput = ow.writeValueAsString(request);
            } catch (JsonGenerationException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (JsonMappingException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            }
            // The rename to data that follows applies to any occurrence of searchFlightInput in
            // the serialized session request.
            String json = searchInput.toString();
            // Rename Object Name before call WebService
            json = json.replace("searchFlightInput", "data");
            PLog.e(TAG, PLog.LogCategory.UI,"====JSON: "+json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpRequest.setEntity(se);
            httpRequest.setHeader("Accept", "application/json");
            httpRequest.setHeader("Content-type", "application/json; charset=utf-8");
            // Same headers and fixed bearer string as the rest of the class.
            httpRequest.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            org.apache.http.HttpResponse httpResponse = null;

            // The status code is not checked before the body is read.
            httpResponse = httpClient.execute(httpRequest);

            HttpEntity httpEntity = httpResponse.getEntity();
            // The body is read with Utility.convertInputStreamToString. A null stream gives the
            // Did not work! literal.
            inputStream = httpEntity.getContent();

            // Xử lý kết quả trả về từ webservice dưới dạng InputStream Ở đây
            // có thể xử lý bình thường
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // Any failure in the try returns null after its message is logged.
            PLog.e(TAG, PLog.LogCategory.UI,"InputStream = "+e.getMessage());
            return null;
        }
        // Reply text or the Did not work! literal.
        return result;
    }
    /**
     * Lists ticket types for a session from the get_list_ticket_type path. The digest adds
     * sessionId after serviceCode. Returns the body text, the Did not work! literal, or null after
     * any exception.
     */
    public static String getListTicketType(GetListTicketTypeRequest request){
        // With sessionId 367693813 and the other fields A, 1, P and S, the input is
        // A|1|P|S|367693813| followed by the key.
        String secure =request.getAction() +"|"+request.getVersion()+"|"+
                request.getPartnerId()+"|"+request.getServiceCode()+"|"+request.getSessionId()+"|"+new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Stored before the Jackson write so the posted JSON includes it.
        request.setSecureCode(Util.sha256(secure));
        PLog.e(TAG, PLog.LogCategory.UI,"----inquireRequest: "+Util.sha256(secure) );
        InputStream inputStream = null;
        String result = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            // Connect timeout in milliseconds; the read timeout two lines below uses the same
            // value.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

            // A new client per call, local to the try.
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

            // Posts to the get_list_ticket_type path.
            String url = "https://api.payment-service.example/rest/film_ticket_service/v1.0.6/get_list_ticket_type";
            HttpPost httpRequest = new HttpPost(url);
            PLog.e(TAG, PLog.LogCategory.UI,"------API = "+url);
            // Build JSON string
            ObjectMapper mapper = new ObjectMapper();
            // Indented JSON from a fresh mapper.
            ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
            String searchInput = null;
            try {
                // Serializes the request, sessionId included. A caught error is logged and leaves
                // searchInput null.
                searchInput = ow.writeValueAsString(request);
            } catch (JsonGenerationException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (JsonMappingException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            }
            // A null searchInput throws here and leads to a null return. Otherwise
            // searchFlightInput is renamed to data everywhere in the text.
            String json = searchInput.toString();
            // Rename Object Name before call WebService
            json = json.replace("searchFlightInput", "data");
            PLog.e(TAG, PLog.LogCategory.UI,"====JSON: "+json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpRequest.setEntity(se);
            httpRequest.setHeader("Accept", "application/json");
            httpRequest.setHeader("Content-type", "application/json; charset=utf-8");
            // JSON headers and the fixed bearer string, as in every call.
            httpRequest.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            org.apache.http.HttpResponse httpResponse = null;

            // The reply is read whatever its status code.
            httpResponse = httpClient.execute(httpRequest);

            HttpEntity httpEntity = httpResponse.getEntity();
            // Read through Utility.convertInputStreamToString, or replaced by the Did not work!
            // literal when there is no stream.
            inputStream = httpEntity.getContent();

            // Xử lý kết quả trả về từ webservice dưới dạng InputStream Ở đây
            // có thể xử lý bình thường
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // Logs the message and returns null for any exception in the try.
            PLog.e(TAG, PLog.LogCategory.UI,"InputStream = "+e.getMessage());
            return null;
        }
        // Reply text or the Did not work! literal.
        return result;
    }
    /**
     * Fetches seat data for a session from the get_seat_data path. Its digest recipe is the same
     * as getListTicketType's, so for equal action, version, partnerId, serviceCode and sessionId
     * the two calls compute the same secure code. Returns the body text, the Did not work!
     * literal, or null after any exception.
     */
    public static String getSeatData(GetSeatDataRequest request){
        // sessionId is the only field past serviceCode. Session 367693813 with A, 1, P and S gives
        // A|1|P|S|367693813| followed by the key.
        String secure =request.getAction() +"|"+request.getVersion()+"|"+
                request.getPartnerId()+"|"+request.getServiceCode()+"|"+request.getSessionId()+"|"+new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Stored before serialization so the seat request body carries it.
        request.setSecureCode(Util.sha256(secure));
        PLog.e(TAG, PLog.LogCategory.UI,"----inquireRequest: "+Util.sha256(secure) );
        InputStream inputStream = null;
        String result = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            // Connect and read limits of thirty thousand milliseconds each.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

            // A new client per call.
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

            // Posts to the get_seat_data path.
            String url = "https://api.payment-service.example/rest/film_ticket_service/v1.0.6/get_seat_data";
            HttpPost httpRequest = new HttpPost(url);
            PLog.e(TAG, PLog.LogCategory.UI,"------API = "+url);
            // Build JSON string
            ObjectMapper mapper = new ObjectMapper();
            // A fresh mapper and indenting writer.
            ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
            String searchInput = null;
            try {
                // A caught serialization error only logs and leaves searchInput null.
                searchInput = ow.writeValueAsString(request);
            } catch (JsonGenerationException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (JsonMappingException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            }
            // A null searchInput fails here and ends in a null return. Otherwise the rename to
            // data that follows is applied.
            String json = searchInput.toString();
            // Rename Object Name before call WebService
            json = json.replace("searchFlightInput", "data");
            PLog.e(TAG, PLog.LogCategory.UI,"====JSON: "+json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpRequest.setEntity(se);
            httpRequest.setHeader("Accept", "application/json");
            httpRequest.setHeader("Content-type", "application/json; charset=utf-8");
            // Same headers and bearer string as the other calls.
            httpRequest.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            org.apache.http.HttpResponse httpResponse = null;

            // The status code is not examined.
            httpResponse = httpClient.execute(httpRequest);

            HttpEntity httpEntity = httpResponse.getEntity();
            // Reads the reply into a string, or yields the Did not work! literal when there is no
            // stream.
            inputStream = httpEntity.getContent();

            // Xử lý kết quả trả về từ webservice dưới dạng InputStream
            // có thể xử lý bình thường
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // Any exception becomes a logged message and a null return.
            PLog.e(TAG, PLog.LogCategory.UI,"InputStream = "+e.getMessage());
            return null;
        }
        // Reply text or the Did not work! literal.
        return result;
    }

    /**
     * Fetches locations from the get_location path. The digest uses only action, version,
     * partnerId and serviceCode plus the key. Returns the body text, the Did not work! literal, or
     * null after any exception.
     */
    public static String getLocation(GetLocationRequest request){
        // For A, 1, P and S the input is A|1|P|S| followed by the key, the same text createOrder,
        // confirmOrder and addTicket would build from those values.
        String secure =request.getAction() +"|"+request.getVersion()+"|"+
                request.getPartnerId()+"|"+request.getServiceCode()+"|"+new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Stored before the request is written out, so it appears in the body.
        request.setSecureCode(Util.sha256(secure));
        PLog.e(TAG, PLog.LogCategory.UI,"----inquireRequest: "+Util.sha256(secure) );
        InputStream inputStream = null;
        String result = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            // Thirty-second connect limit, in milliseconds; the read limit matches.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

            // Client local to the try.
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

            // Posts to the get_location path.
            String url = "https://api.payment-service.example/rest/film_ticket_service/v1.0.6/get_location";
            HttpPost httpRequest = new HttpPost(url);
            PLog.e(TAG, PLog.LogCategory.UI,"------API = "+url);
            // Build JSON string
            ObjectMapper mapper = new ObjectMapper();
            // Fresh mapper and indented writer.
            ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
            String searchInput = null;
            try {
                // A caught serialization error leaves searchInput null after logging.
                searchInput = ow.writeValueAsString(request);
            } catch (JsonGenerationException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (JsonMappingException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI,"------EX = "+e.getMessage());
            }
            // A null searchInput throws here and leads to a null return. Otherwise every
            // searchFlightInput becomes data in the body.
            String json = searchInput.toString();
            // Rename Object Name before call WebService
            json = json.replace("searchFlightInput", "data");
            PLog.e(TAG, PLog.LogCategory.UI,"====JSON: "+json);
            StringEntity se = new StringEntity(json, HTTP.UTF_8);
            httpRequest.setEntity(se);
            httpRequest.setHeader("Accept", "application/json");
            httpRequest.setHeader("Content-type", "application/json; charset=utf-8");
            // JSON headers and the fixed bearer string shared by every call.
            httpRequest.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            org.apache.http.HttpResponse httpResponse = null;

            // The reply is read whatever its status code.
            httpResponse = httpClient.execute(httpRequest);

            HttpEntity httpEntity = httpResponse.getEntity();
            // The body goes through Utility.convertInputStreamToString, or the Did not work!
            // literal stands in for a missing stream.
            inputStream = httpEntity.getContent();

            // Xử lý kết quả trả về từ webservice dưới dạng InputStream Ở đây
            // có thể xử lý bình thường
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
        } catch (Exception e) {
            // Logs the message and returns null for any failure in the try.
            PLog.e(TAG, PLog.LogCategory.UI,"InputStream = "+e.getMessage());
            return null;
        }
        // Reply text or the Did not work! literal.
        return result;
    }
}
