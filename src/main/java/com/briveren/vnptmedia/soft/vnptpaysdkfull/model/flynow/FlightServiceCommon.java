/*
 * Builds signed JSON requests for a flight-booking web service, posts them over HTTP and returns
 * each raw response body as a string; it also wraps a local air-ticket store and builds a fixed,
 * grouped list of domestic airports. Every request method follows the same order: take the current
 * time in compact form, join selected request fields with that time and a HidingUtil key into a
 * pipe-separated string, store the Util.sha256 output and the time on the request, serialize the
 * request with Jackson, post it and read the body through convertInputStreamToString. Failures
 * become an empty string instead of an exception. The methods share no mutable state, and each one
 * creates and shuts down its own HTTP client.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.AirTicketService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.AirTicketWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import vn.fenbeno.utils.HidingUtil;

/**
 * Every member is static and the only fields are constants, so concurrent callers share nothing
 * mutable. Each network method blocks its caller until the server answers, a timeout fires or an
 * error is thrown. Callers must therefore run them off Android's main thread, where the platform
 * rejects network access by default. Callers get back plain strings and must parse and check the
 * JSON themselves.
 */
public class FlightServiceCommon {
    /**
     * The fully qualified class name, used as the tag for the PLog calls. Several methods log
     * through android.util.Log with literal tags instead, so filtering log output on this value
     * will not show everything this class writes.
     */
    private static final String TAG = FlightServiceCommon.class.getName();
    /**
     * Reads a whole response stream as text and returns it as one string. IOException from reading
     * is thrown to the caller. In every caller it lands in a broad catch, so a read failure
     * surfaces as an empty result rather than as partial text. An empty stream returns an empty
     * string.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        // The charset is fixed at UTF-8 whatever charset the response headers declare. The bytes
        // are always decoded as UTF-8, and a body sent in another encoding would yield different
        // characters for anything outside ASCII, such as accented place names.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line = "";
        // The text grows by plain string concatenation, one new String per line read. If the
        // stream has no lines the loop never runs and this empty starting value is what comes
        // back.
        String result = "";
        try {
            // readLine removes the "\n", "\r" or "\r\n" terminator and returns null only at end of
            // stream. A body whose last line has no trailing newline still has that line read and
            // appended.
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined with no separator, so line breaks disappear. For example, a
                // body of "{", "  \"a\": 1", "}" on three lines comes back as "{  \"a\": 1}". JSON
                // stays parseable because whitespace between tokens carries no meaning, but
                // multi-line plain-text bodies run together.
                result += line;
            }
        } finally {
            /* Close Stream */
            if (null != inputStream) {
                // The finally block closes the source stream whether the loop ended normally or
                // readLine threw, so the response content is released before the caller shuts down
                // its connection manager. Closing the source is enough because the
                // InputStreamReader and BufferedReader only wrap it.
                inputStream.close();
            }
        }
        // The result is the full body text, minus line terminators, or an empty string when the
        // body had no content.
        return result;
    }

    /**
     * A canned response body with the same envelope the service calls hand back as raw text:
     * responseCode, description, tranDateTime, a nested data object and a secureCode. The inner
     * data object holds error, errorCode, isError and a data list of itinerary groups. Each group
     * has outbound and inbound option lists, departure and arrival places, and empty per-day price
     * lists. Each option has segments with places, times, ticket class and flight number, a prices
     * list, a totalPrice and a priceDetail split by passenger type. Inside the methods below,
     * locals also named result hide this field.
     */
    public static final String result = "{\n" +
            "    \"responseCode\": \"101\",\n" +
            "    \"description\": \"Transaction done\",\n" +
            "    \"tranDateTime\": \"20180313074731\",\n" +
            "    \"data\": {\n" +
            "        \"error\": null,\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"ruleCombine\": {},\n" +
            "                \"outbound\": [\n" +
            "                    {\n" +
            "                        \"id\": 13345026,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"V_SBoss\",\n" +
            "                                \"departureTime\": \"2018-03-13T12:10:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060553,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T13:25:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ511\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 5928500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060552,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 5928500,\n" +
            "                            \"ticketClass\": \"V_SBoss\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 2250000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 2250000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345027,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"V_SBoss\",\n" +
            "                                \"departureTime\": \"2018-03-13T15:15:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060555,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T16:30:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ513\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 5928500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060554,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 5928500,\n" +
            "                            \"ticketClass\": \"V_SBoss\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 2250000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 2250000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345028,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"M_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T16:05:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060557,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 3310500,\n" +
            "                                        \"ticketClass\": \"M_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 1060000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 1060000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060558,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T17:20:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ517\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 3310500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060556,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 3310500,\n" +
            "                            \"ticketClass\": \"M_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 1060000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 1060000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345029,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"N_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T17:15:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060560,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 3596500,\n" +
            "                                        \"ticketClass\": \"N_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 1190000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 1190000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060561,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T18:30:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ519\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 3596500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060559,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 3596500,\n" +
            "                            \"ticketClass\": \"N_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 1190000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 1190000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345030,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"H_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T22:10:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060563,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 2628500,\n" +
            "                                        \"ticketClass\": \"H_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 750000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 750000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060564,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T23:25:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ505\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 2628500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060562,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 2628500,\n" +
            "                            \"ticketClass\": \"H_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 750000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 750000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345031,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"H_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T22:25:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060566,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 2628500,\n" +
            "                                        \"ticketClass\": \"H_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 750000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 750000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060567,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 5928500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 2250000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 2250000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T23:40:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ525\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 2628500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060565,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 2628500,\n" +
            "                            \"ticketClass\": \"H_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 750000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 750000\n" +
            "                        }\n" +
            "                    }\n" +
            "                ],\n" +
            "                \"inbound\": [\n" +
            "                    {\n" +
            "                        \"id\": 13345032,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"U_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T10:55:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060569,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"U_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060570,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T12:10:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ510\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1856300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060568,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1856300,\n" +
            "                            \"ticketClass\": \"U_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 399000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 399000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345033,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"U_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T12:20:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060572,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"U_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060573,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T13:35:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ512\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1856300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060571,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1856300,\n" +
            "                            \"ticketClass\": \"U_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 399000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 399000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345034,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"U_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T14:00:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060575,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"U_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060576,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T15:15:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ514\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1856300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060574,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1856300,\n" +
            "                            \"ticketClass\": \"U_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 399000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 399000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345035,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"U_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T17:05:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060578,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"U_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060579,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1856300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 399000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 399000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T18:20:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ516\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1856300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060577,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1856300,\n" +
            "                            \"ticketClass\": \"U_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 399000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 399000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345036,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"J_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-13T17:55:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060581,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 2034500,\n" +
            "                                        \"ticketClass\": \"J_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 480000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 480000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060582,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 2034500,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 480000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 480000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-13T19:10:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ518\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 2034500,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060580,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 2034500,\n" +
            "                            \"ticketClass\": \"J_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 480000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 480000\n" +
            "                        }\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"id\": 13345037,\n" +
            "                        \"segments\": [\n" +
            "                            {\n" +
            "                                \"departure\": {\n" +
            "                                    \"cityCode\": \"DAD\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                                    \"airportCode\": \"DAD\",\n" +
            "                                    \"airportName\": \"Da Nang\"\n" +
            "                                },\n" +
            "                                \"ticketClass\": \"Z_Eco\",\n" +
            "                                \"departureTime\": \"2018-03-14T00:00:00\",\n" +
            "                                \"prices\": [\n" +
            "                                    {\n" +
            "                                        \"id\": 505060584,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1416300,\n" +
            "                                        \"ticketClass\": \"Z_Eco\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 199000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 199000\n" +
            "                                    },\n" +
            "                                    {\n" +
            "                                        \"id\": 505060585,\n" +
            "                                        \"feeAdult\": 154000,\n" +
            "                                        \"basePriceInf\": 0,\n" +
            "                                        \"totalPrice\": 1416300,\n" +
            "                                        \"ticketClass\": \"V_SBoss\",\n" +
            "                                        \"feeChild\": 154000,\n" +
            "                                        \"feeInf\": 154000,\n" +
            "                                        \"airportFeeInf\": 0,\n" +
            "                                        \"discount\": 0,\n" +
            "                                        \"serviceFeeInf\": 110000,\n" +
            "                                        \"totalTaxPrice\": 560500,\n" +
            "                                        \"airportFeeChild\": 47500,\n" +
            "                                        \"airportFeeAdult\": 95000,\n" +
            "                                        \"basePriceChild\": 199000,\n" +
            "                                        \"serviceFeeChild\": 132000,\n" +
            "                                        \"serviceFeeAdult\": 132000,\n" +
            "                                        \"basePriceAdult\": 199000\n" +
            "                                    }\n" +
            "                                ],\n" +
            "                                \"arrive\": {\n" +
            "                                    \"cityCode\": \"HAN\",\n" +
            "                                    \"countryCode\": \"VN\",\n" +
            "                                    \"countryName\": \"\",\n" +
            "                                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                                    \"airportCode\": \"HAN\",\n" +
            "                                    \"airportName\": \"Noibai\"\n" +
            "                                },\n" +
            "                                \"arriveTime\": \"2018-03-14T01:15:00\",\n" +
            "                                \"layOver\": null,\n" +
            "                                \"airlineName\": null,\n" +
            "                                \"duration\": null,\n" +
            "                                \"status\": null,\n" +
            "                                \"airline\": \"VJ\",\n" +
            "                                \"flightNo\": \"VJ9506\"\n" +
            "                            }\n" +
            "                        ],\n" +
            "                        \"uid\": 53654464,\n" +
            "                        \"totalPrice\": 1416300,\n" +
            "                        \"groupCode\": 0,\n" +
            "                        \"totalDiscount\": 0,\n" +
            "                        \"totalTime\": \"1h 15m\",\n" +
            "                        \"priceDetail\": {\n" +
            "                            \"id\": 505060583,\n" +
            "                            \"feeAdult\": 154000,\n" +
            "                            \"basePriceInf\": 0,\n" +
            "                            \"totalPrice\": 1416300,\n" +
            "                            \"ticketClass\": \"Z_Eco\",\n" +
            "                            \"feeChild\": 154000,\n" +
            "                            \"feeInf\": 154000,\n" +
            "                            \"airportFeeInf\": 0,\n" +
            "                            \"discount\": 0,\n" +
            "                            \"serviceFeeInf\": 110000,\n" +
            "                            \"totalTaxPrice\": 0,\n" +
            "                            \"airportFeeChild\": 47500,\n" +
            "                            \"airportFeeAdult\": 95000,\n" +
            "                            \"basePriceChild\": 199000,\n" +
            "                            \"serviceFeeChild\": 132000,\n" +
            "                            \"serviceFeeAdult\": 132000,\n" +
            "                            \"basePriceAdult\": 199000\n" +
            "                        }\n" +
            "                    }\n" +
            "                ],\n" +
            "                \"sourcePrice\": \"VJ\",\n" +
            "                \"maxTransit\": 0,\n" +
            "                \"departure\": {\n" +
            "                    \"cityCode\": \"HAN\",\n" +
            "                    \"countryCode\": \"VN\",\n" +
            "                    \"countryName\": \"\",\n" +
            "                    \"cityName\": \"H\u00c3\u00a0 N\u00e1\u00bb\u2122i\",\n" +
            "                    \"airportCode\": \"HAN\",\n" +
            "                    \"airportName\": \"Noibai\"\n" +
            "                },\n" +
            "                \"arrival\": {\n" +
            "                    \"cityCode\": \"DAD\",\n" +
            "                    \"countryCode\": \"VN\",\n" +
            "                    \"countryName\": \"\",\n" +
            "                    \"cityName\": \"\u00c4\\ufffd\u00c3\u00a0 N\u00e1\u00ba\u00b5ng\",\n" +
            "                    \"airportCode\": \"DAD\",\n" +
            "                    \"airportName\": \"Da Nang\"\n" +
            "                },\n" +
            "                \"listPriceDayOutbound\": [],\n" +
            "                \"listPriceDayInbound\": []\n" +
            "            }\n" +
            "        ],\n" +
            "        \"errorCode\": \"0\",\n" +
            "        \"isError\": false\n" +
            "    },\n" +
            "    \"secureCode\": \"508a202ddaf9efaadf98f8fca9b39a12a91271d8ca1fea593d03cb56c7a91e29\"\n" +
            "}";

    /**
     * Sends a booking-status query for one transaction and hold and returns the raw response text.
     * The signed string is
     * action|version|partnerId|serviceCode|transactionId|holdId|createtime|key. For example,
     * action "A", version "1", partner "P", service "S", transaction "T" and hold "H" give
     * "A|1|P|S|T|H|" followed by the compact time, a pipe and the HidingUtil value. This is the
     * only call whose address carries the v1.0.7 segment. Like most calls here, it uses a client
     * with default timeouts.
     */
    public static String getBookingStatus(GetBookingStatusRequest getBookingStatusRequest) {
        long timest = System.currentTimeMillis();
        // DateProc supplies the current time as text, and the next line strips it to digits. The
        // time is read once here, and that single value feeds both the signed string and the
        // request's createDate. The two always agree only because they share this one read of the
        // clock.
        String createDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        // Removing every dash, space and colon turns a value shaped like yyyy-MM-dd HH:mm:ss into
        // the 14-character yyyyMMddHHmmss. If DateProc returned some other separator it would
        // survive into both the body and the signed string. trim only matters for leading or
        // trailing whitespace other than plain spaces, since plain spaces are already gone.
        String createtime = createDate.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        // This value is what the method returns whenever anything in the try throws. An empty
        // string therefore means the call failed before a body was read. "Did not work!" means a
        // response arrived but its entity gave no content stream. Any other text is the server's
        // body, successful or not.
        String result = "";
        // The pipe-joined string is built by Java string concatenation, so a null field
        // contributes the text "null" and an empty field yields two adjacent pipes. Field order
        // defines the string; swapping two fields changes the Util.sha256 output entirely.
        // HidingUtil is instantiated twice just to fetch the key collection and decrypt it, and
        // that value always comes last.
        String inquireRequest = getBookingStatusRequest.getAction() + "|" + getBookingStatusRequest.getVersion() + "|" + getBookingStatusRequest.getPartnerId() + "|"
                + getBookingStatusRequest.getServiceCode() + "|" + getBookingStatusRequest.getTransactionId() + "|" + getBookingStatusRequest.getHoldId() + "|" + createtime + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // createDate has to be set before serialization further down, or the body would carry a
        // different time than the one inside the signed string. The same rule applies to the
        // secure code on the next line.
        getBookingStatusRequest.setCreateDate(createtime);
        // Only the Util.sha256 output goes onto the request. The joined string itself, which
        // includes the HidingUtil value, is never placed on the request or sent.
        getBookingStatusRequest.setSecureCode(Util.sha256(inquireRequest));
        // The computed code is logged at error level under a literal tag, not TAG.
        Log.e("----inquireRequest: ", Util.sha256(inquireRequest));
        /* Make HTTP connection */
        HttpClient httpClient = new DefaultHttpClient();
        // The try covers building the post, serializing, sending and reading the body. A network
        // error, a timeout, a response without an entity or a serialization problem all end in the
        // catch below with result still empty. The finally block still shuts the client down in
        // every case.
        try {

            // The endpoint address is a literal in each method, not a shared constant. Moving to
            // another host or API version means editing every method, and this one already differs
            // from the others in its version segment.
            HttpPost httpPost = new HttpPost("https://api.flights.example/rest/flights_service/v1.0.7/get_booking_status");
            Log.e("------API", "https://api.flights.example/rest/flights_service/v1.0.7/get_booking_status");
            /* Post data as Json */
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            // json starts as null. If Jackson throws an IOException, the inner catch only logs it
            // and json stays null. The dereference two steps later then throws, and the outer
            // catch takes over, so a request object Jackson cannot write ends the method with an
            // empty result.
            String json = null;
            try {
                // Jackson's ObjectMapper writes the request's bean properties, including the
                // createDate and secure code just set. The pretty printer adds line breaks and
                // indentation, so the body sent is multi-line JSON.
                json = ow.writeValueAsString(getBookingStatusRequest);
            } catch (IOException ex) {
                Log.e("------EX", ex.getMessage());
            }
            // JSON is first set to an empty string and then overwritten; after the next line it
            // holds exactly the serialized text, because toString on a String returns the same
            // string.
            String JSON = "";
            JSON = json.toString();
            // The whole serialized body is logged at error level, including the secure code and
            // every request field.
            Log.e("FLIGHTLOG", "====JSON: " + JSON);
            // StringEntity built without a charset argument encodes with the HttpClient default,
            // ISO-8859-1 in this library family, and issueTicket passes "UTF-8" explicitly.
            // Characters that the default charset cannot represent cannot reach the server as
            // written.
            StringEntity se = new StringEntity(JSON);
            httpPost.setEntity(se);
            // setHeader replaces any header of the same name already on the request. The Accept
            // and Content-type values declare JSON both ways, and the Content-type here names no
            // charset.
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            // Every request in this class sends this same Authorization literal. Changing it means
            // editing each method.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");

            /* Execute POST request to the given URL */
            HttpResponse httpResponse = httpClient.execute(httpPost);
            /* Receive responses from the Server */
            InputStream inputStream = httpResponse.getEntity().getContent();
            // The HTTP status code is never inspected. An error page or a JSON error body is
            // returned exactly like a success, so callers must look at responseCode or isError in
            // the text. A response with no entity throws before this check and ends with an empty
            // result.
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception e) {
            // Only the exception message is logged; the stack trace and the exception type are
            // dropped, and the method keeps returning normally with an empty result.
            Log.e("InputStream", e.getMessage());
        } finally {
            // Shutting down the connection manager in finally frees its connections whether the
            // call worked or failed. Each call builds a fresh client and discards it here, so no
            // connection is reused across calls and each call pays full connection setup.
            httpClient.getConnectionManager().shutdown();
        }
        /* Return result */
        return result;
    }

    /**
     * Asks the service to issue a ticket and returns the raw response text. This has the longest
     * signed string in the class:
     * action|version|partnerId|serviceCode|transactionId|partnerTransId|holdId|additionalInfo|createtime|key.
     * For example, transaction "T", partner transaction "PT", hold "H" and additional info "X" put
     * "T|PT|H|X|" between the service code and the time. Together with searchFlight it is one of
     * two calls that set explicit timeouts, and it sends the body as UTF-8.
     */
    public static String issueTicket(IssueTicketFlyNowRequest issueTicketFlyNowRequest) {
        long timest = System.currentTimeMillis();
        String createDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        // Same stripping as in the other calls; the compact time is shared by the signed string
        // and the request's createDate.
        String createtime = createDate.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        String result = "";
        // additionalInfo is signed as its string form. If it is an object rather than text, its
        // toString output is what enters the joined string. That is a different thing from how
        // Jackson later writes the same field into the body, so the two can look unlike each
        // other.
        String inquireRequest = issueTicketFlyNowRequest.getAction() + "|" + issueTicketFlyNowRequest.getVersion() + "|" + issueTicketFlyNowRequest.getPartnerId() + "|"
                + issueTicketFlyNowRequest.getServiceCode() + "|" + issueTicketFlyNowRequest.getTransactionId() + "|" + issueTicketFlyNowRequest.getPartnerTransId() + "|" + issueTicketFlyNowRequest.getHoldId() + "|" + issueTicketFlyNowRequest.getAdditionalInfo() + "|" + createtime + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Must run before writeValueAsString so the serialized body carries the signed time.
        issueTicketFlyNowRequest.setCreateDate(createtime);
        issueTicketFlyNowRequest.setSecureCode(Util.sha256(inquireRequest));
        Log.e("----inquireRequest: ", Util.sha256(inquireRequest));
        // BasicHttpParams gathers the client settings before the client exists. Once the client is
        // built, the timeouts below apply to every request it makes.
        HttpParams httpParameters = new BasicHttpParams();
        // The connection timeout of 30000 ms gives the TCP connection up to 30 seconds to be
        // established. Past that, execute throws, the catch runs and the method returns an empty
        // string.
        int timeoutConnection = 30000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        // The socket timeout of 60000 ms is the longest wait for data between reads, not a cap on
        // the whole exchange. A server that keeps sending a byte every 50 seconds never trips it,
        // while one silent for 61 seconds does.
        int timeoutSocket = 60000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        /* Make HTTP connection */
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        try {

            // The issue-ticket address carries the v1.0.6 segment.
            HttpPost httpPost = new HttpPost("https://api.flights.example/rest/flights_service/v1.0.6/issue_ticket");
            Log.e("------API", "https://api.flights.example/rest/flights_service/v1.0.6/issue_ticket");
            /* Post data as Json */
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                // Serializing after the createDate and secure code are set puts both on the wire.
                // A failure here leaves json null, with the empty-result outcome described for
                // getBookingStatus.
                json = ow.writeValueAsString(issueTicketFlyNowRequest);
            } catch (IOException ex) {
                Log.e("------EX", ex.getMessage());
            }
            String JSON = "";
            JSON = json.toString();
            Log.e("FLIGHTLOG", "====JSON: " + JSON);
            // With "UTF-8" given, non-ASCII passenger names or addresses are encoded as UTF-8
            // bytes, matching the charset named in the Content-type header set below.
            StringEntity se = new StringEntity(JSON, "UTF-8");
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            // Here the header names the charset explicitly, consistent with the entity encoding
            // chosen above.
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");

            /* Execute POST request to the given URL */
            HttpResponse httpResponse = httpClient.execute(httpPost);
            /* Receive responses from the Server */
            InputStream inputStream = httpResponse.getEntity().getContent();
            // A body is returned whatever the HTTP status, so a rejected issue request comes back
            // as the server's own text and the caller has to read its response code.
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception e) {
            // Timeouts from the parameters above end up here as exceptions and leave the result
            // empty.
            Log.e("InputStream", e.getMessage());
        } finally {
            // Frees the connection even when the socket timeout fired mid-response.
            httpClient.getConnectionManager().shutdown();
        }
        /* Return result */
        return result;
    }

    /**
     * Fetches the additional information the service needs before issuing a ticket, keyed by a
     * booking code, and returns the raw response. The signed string is
     * action|version|partnerId|serviceCode|bookingCode|createtime|key. For example, booking code
     * "BC" gives "A|1|P|S|BC|" followed by the time and key. The body is UTF-8, but the client
     * uses default timeouts, unlike issueTicket.
     */
    public static String getAddInfoTicket(GetAddInfoIssueTicketFlyNowRequest getAddInfoIssueTicketFlyNowRequest) {
        long timest = System.currentTimeMillis();
        String createDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        String createtime = createDate.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        String result = "";
        // Only the booking code identifies the booking in the signed string. A null booking code
        // is signed as the text "null", while Jackson writes it in the body as a JSON null or
        // leaves it out, depending on the request class's mapping.
        String inquireRequest = getAddInfoIssueTicketFlyNowRequest.getAction() + "|" + getAddInfoIssueTicketFlyNowRequest.getVersion() + "|" + getAddInfoIssueTicketFlyNowRequest.getPartnerId() + "|"
                + getAddInfoIssueTicketFlyNowRequest.getServiceCode() + "|" + getAddInfoIssueTicketFlyNowRequest.getBookingCode() + "|" + createtime + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Same ordering rule as the other calls: set before serialization.
        getAddInfoIssueTicketFlyNowRequest.setCreateDate(createtime);
        getAddInfoIssueTicketFlyNowRequest.setSecureCode(Util.sha256(inquireRequest));
        Log.e("----inquireRequest: ", Util.sha256(inquireRequest));
        /* Make HTTP connection */
        HttpClient httpClient = new DefaultHttpClient();
        try {

            // This address also uses the v1.0.6 segment. The body is posted with the same headers
            // as issueTicket, charset included.
            HttpPost httpPost = new HttpPost("https://api.flights.example/rest/flights_service/v1.0.6/get_add_info_issue_ticket");
            Log.e("------API", "https://api.flights.example/rest/flights_service/v1.0.6/get_add_info_issue_ticket");
            /* Post data as Json */
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                // A Jackson failure here empties the result just as in the other methods.
                json = ow.writeValueAsString(getAddInfoIssueTicketFlyNowRequest);
            } catch (IOException ex) {
                Log.e("------EX", ex.getMessage());
            }
            String JSON = "";
            JSON = json.toString();
            Log.e("FLIGHTLOG", "====JSON: " + JSON);
            // The body is encoded as UTF-8 and the Content-type header below declares the same
            // charset.
            StringEntity se = new StringEntity(JSON, "UTF-8");
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");

            /* Execute POST request to the given URL */
            HttpResponse httpResponse = httpClient.execute(httpPost);
            /* Receive responses from the Server */
            InputStream inputStream = httpResponse.getEntity().getContent();
            // A null content stream yields "Did not work!" while an exception yields an empty
            // string, so callers can tell those two failure kinds apart only by this text.
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception e) {
            Log.e("InputStream", e.getMessage());
        } finally {
            // The client and its connections are discarded after this single call.
            httpClient.getConnectionManager().shutdown();
        }
        /* Return result */
        return result;
    }

    /**
     * Creates an order with the service and returns the raw response text. The signed string is
     * action|version|partnerId|serviceCode|partnerTransId|createtime|key; for example, partner
     * transaction "PT" gives "A|1|P|S|PT|" followed by the time and key. It logs through PLog with
     * TAG in the UI category instead of android.util.Log. It sends a UTF-8 body with a
     * Content-type header that names no charset, and it uses default timeouts.
     */
    public static String createOrderRequestFlight(CreateOrderRequest createOrderRequest) {
        long timest = System.currentTimeMillis();
        String createDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        String createtime = createDate.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        String result = "";
        // partnerTransId is the only per-order value in the signed string. Other order fields
        // travel in the body but do not affect the secure code.
        String inquireRequest = createOrderRequest.getAction() + "|" + createOrderRequest.getVersion() + "|" + createOrderRequest.getPartnerId() + "|"
                + createOrderRequest.getServiceCode() + "|" + createOrderRequest.getPartnerTransId() + "|" + createtime + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Same ordering rule: createDate and the secure code are set before serialization.
        createOrderRequest.setCreateDate(createtime);
        createOrderRequest.setSecureCode(Util.sha256(inquireRequest));
        // The PLog calls concatenate a prefix and a value without a separator; this one includes a
        // ": " in the prefix, but the address log below runs the prefix straight into the address.
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(inquireRequest));
        /* Make HTTP connection */
        HttpClient httpClient = new DefaultHttpClient();
        try {
            // This address also uses the v1.0.6 segment; every network call here repeats its host
            // in its own literal.
            HttpPost httpPost = new HttpPost("https://api.flights.example/rest/flights_service/v1.0.6/create_order");
            PLog.e(TAG, PLog.LogCategory.UI, "------API" +
                    "https://api.flights.example/rest/flights_service/v1.0.6/create_order");
            /* Post data as Json */
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                // The serialized order includes every property the request class exposes, plus the
                // createDate and secure code set above.
                json = ow.writeValueAsString(createOrderRequest);
            } catch (IOException ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX" + ex.getMessage());
            }
            String JSON = "";
            JSON = json.toString();
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + JSON);
            // The entity is UTF-8, but the header set below says only application/json, so a
            // server that reads the charset from the header alone has to assume one.
            StringEntity se = new StringEntity(JSON, "UTF-8");
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            /* Execute POST request to the given URL */
            HttpResponse httpResponse = httpClient.execute(httpPost);
            /* Receive responses from the Server */
            InputStream inputStream = httpResponse.getEntity().getContent();
            // The HTTP status is not checked; the body text is handed back as-is for the caller to
            // interpret.
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception e) {
            // Failures are logged through PLog under TAG and leave the empty result.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream" + e.getMessage());
        } finally {
            // Shutdown in finally, as in the other calls.
            httpClient.getConnectionManager().shutdown();
        }
        /* Return result */
        return result;
    }

    /**
     * Searches for flights and returns the raw response text. The signed string holds only
     * action|version|partnerId|serviceCode|createtime|key, so the search criteria in the body do
     * not affect the secure code. This is the second call with explicit 30-second connect and
     * 60-second socket timeouts. Before posting, it renames a JSON key in the serialized text.
     */
    public static String searchFlight(SearchFlyRequest searchFlyRequest) {

        long timest = System.currentTimeMillis();
        String createDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        // The compact time is computed once and shared by createDate and the signed string.
        String createtime = createDate.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        String result = "";
        // With no route, date or passenger fields in it, two searches by the same partner in the
        // same second with different criteria produce the same secure code.
        String inquireRequest = searchFlyRequest.getAction() + "|" + searchFlyRequest.getVersion() + "|" + searchFlyRequest.getPartnerId() + "|"
                + searchFlyRequest.getServiceCode() + "|" + createtime + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Set before serialization so the renamed body still carries the signed time.
        searchFlyRequest.setCreateDate(createtime);
        searchFlyRequest.setSecureCode(Util.sha256(inquireRequest));
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(inquireRequest));
        // Same timeout setup as issueTicket: 30000 ms to connect and 60000 ms of read inactivity.
        // A slow search past either limit returns an empty string.
        HttpParams httpParameters = new BasicHttpParams();
        int timeoutConnection = 30000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        int timeoutSocket = 60000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        /* Make HTTP connection */
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        try {

            // The search address uses the v1.0.6 segment. Its address is logged through
            // android.util.Log while the rest of this method uses PLog.
            HttpPost httpPost = new HttpPost("https://api.flights.example/rest/flights_service/v1.0.6/search_flights");
            Log.e("------API", "https://api.flights.example/rest/flights_service/v1.0.6/search_flights");
            /* Post data as Json */
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                // Jackson writes the request, including a property named searchFlightInput, which
                // the rename below relies on.
                json = ow.writeValueAsString(searchFlyRequest);
            } catch (IOException ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX" + ex.getMessage());
            }
            String JSON = "";
            JSON = json.toString();
            // String.replace swaps every literal occurrence, not only the key. For example,
            // {"searchFlightInput": {...}} becomes {"data": {...}}, but a field value containing
            // that word would also change. If the request class ever stops producing this property
            // name, nothing is renamed and the body goes out with the original key.
            JSON = JSON.replace("searchFlightInput", "data");
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + JSON);
            // No charset is passed, so the body is encoded with the library default, unlike
            // issueTicket's explicit UTF-8.
            StringEntity se = new StringEntity(JSON);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");

            /* Execute POST request to the given URL */
            HttpResponse httpResponse = httpClient.execute(httpPost);
            /* Receive responses from the Server */
            InputStream inputStream = httpResponse.getEntity().getContent();
            // The returned text is the raw search response for the caller to parse; it is neither
            // parsed nor checked here.
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception e) {
            // Unlike the other calls, failures here are logged at debug level, so they may not
            // appear where error-level output is collected.
            PLog.d(TAG, PLog.LogCategory.UI, "InputStream" + e.getMessage());
        } finally {
            // Shutdown in finally also covers the timeout path.
            httpClient.getConnectionManager().shutdown();
        }
        /* Return result */
        return result;
    }

    /**
     * Requests the list of add-on services and returns the raw response text. Its signed string
     * has the same shape as searchFlight's, action|version|partnerId|serviceCode|createtime|key,
     * so any selection fields in the body are not signed. It uses a client with default timeouts
     * and the default-charset entity, and it logs through PLog under TAG.
     */
    public static String getAddonServiceRequestFlight(GetAddonServiceFlyNowRequest getAddonServiceFlyNowRequest) {
        long timest = System.currentTimeMillis();
        String createDate = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        // Same compact time as everywhere else, shared by the body and the signed string.
        String createtime = createDate.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
        String result = "";
        // For action "A", version "1", partner "P" and service "S" the joined string is "A|1|P|S|"
        // followed by the time, a pipe and the HidingUtil value.
        String inquireRequest = getAddonServiceFlyNowRequest.getAction() + "|" + getAddonServiceFlyNowRequest.getVersion() + "|" + getAddonServiceFlyNowRequest.getPartnerId() + "|"
                + getAddonServiceFlyNowRequest.getServiceCode() + "|" + createtime + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // Ordering rule as before: the time and secure code must be on the request before it is
        // written out.
        getAddonServiceFlyNowRequest.setCreateDate(createtime);
        getAddonServiceFlyNowRequest.setSecureCode(Util.sha256(inquireRequest));
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(inquireRequest));
        /* Make HTTP connection */
        HttpClient httpClient = new DefaultHttpClient();
        try {
            // The add-on address uses the v1.0.6 segment.
            HttpPost httpPost = new HttpPost("https://api.flights.example/rest/flights_service/v1.0.6/get_addon_service");
            PLog.e(TAG, PLog.LogCategory.UI, "------API" +
                    "https://api.flights.example/rest/flights_service/v1.0.6/get_addon_service");
            /* Post data as Json */
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                // A serialization failure leaves json null and, as elsewhere, the method returns
                // an empty string.
                json = ow.writeValueAsString(getAddonServiceFlyNowRequest);
            } catch (IOException ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX" + ex.getMessage());
            }
            String JSON = "";
            JSON = json.toString();
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + JSON);
            // Default charset here too; any non-ASCII text in this request depends on that
            // charset.
            StringEntity se = new StringEntity(JSON);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            /* Execute POST request to the given URL */
            HttpResponse httpResponse = httpClient.execute(httpPost);
            /* Receive responses from the Server */
            InputStream inputStream = httpResponse.getEntity().getContent();
            // Returns whatever the server sent, error bodies included.
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream" + e.getMessage());
        } finally {
            // The per-call client is shut down here.
            httpClient.getConnectionManager().shutdown();
        }
        /* Return result */
        return result;
    }

    /**
     * Removes stored air tickets that match a code from the local store behind AirTicketWrapper
     * and returns the int that AirTicketWrapper.deleteAirTicketByCode reports. A fresh wrapper is
     * built from the given Context on every call. How an unmatched or null code is handled is left
     * to the wrapper.
     */
    public static int deleteAirTicketByCode(Context context, String code) {
        AirTicketWrapper airTicketWrapper = new AirTicketWrapper(context);
        // The int from the wrapper is returned unchanged after being logged.
        int deleted = airTicketWrapper.deleteAirTicketByCode(code);
        Log.e("flightlog", "===========: " + deleted);
        return deleted;
    }

    /**
     * Looks up stored air tickets by code through a wrapper built from the given Context and
     * returns the wrapper's list as-is. The empty ArrayList created first is always replaced by
     * the wrapper's result, so if the wrapper returns null, the caller gets null, not an empty
     * list.
     */
    public static List<AirTicketService> getAirTicketByCode(Context context, String code) {
        List<AirTicketService> airTicketServices = new ArrayList<>();
        AirTicketWrapper airTicketWrapper = new AirTicketWrapper(context);
        // The result of AirTicketWrapper.getAirTicketByCode replaces the initial empty list
        // outright.
        airTicketServices = airTicketWrapper.getAirTicketByCode(code);
        // Logging the list uses its toString, which shows each AirTicketService through that
        // class's own toString.
        Log.e("flightlog", "===========: " + airTicketServices);
        return airTicketServices;
    }

    /**
     * Returns whatever AirTicketWrapper.getAllAirTicket24h supplies for the given Context,
     * unchanged. As with getAirTicketByCode, the initial empty list is discarded, and a null from
     * the wrapper reaches the caller as null.
     */
    public static List<AirTicketService> getAllAirTicket24h(Context context) {
        List<AirTicketService> airTicketServices = new ArrayList<>();
        AirTicketWrapper airTicketWrapper = new AirTicketWrapper(context);
        // The filtering behind this result lives in the wrapper; this method adds only logging.
        airTicketServices = airTicketWrapper.getAllAirTicket24h();
        Log.e("flightlog", "===========: " + airTicketServices);
        return airTicketServices;
    }

    /**
     * Builds, on every call, three headed groups of destinations, each a display name with its
     * three-letter airport code, for a grouped picker. The result pairs keys[i] with
     * listData.get(i). The lists are added to listData in an order different from their variable
     * numbering, so each header lines up with the list its section comment describes. Every call
     * returns new, resizable lists, and callers may change them without affecting later calls.
     */
    public static List<Pair<String, List<SearchFlightDestination>>> getListFlightDestination() {
        List<Pair<String, List<SearchFlightDestination>>> groups = new ArrayList<>();
        List<List<SearchFlightDestination>> listData = new ArrayList<>();

        // The header order here fixes the group order in the result: index 0 gets 4 airports,
        // index 1 gets 11 and index 2 gets 6. Reordering these strings without also reordering the
        // listData.add calls below would attach headers to the wrong airports.
        String[] keys = new String[]{
                "Miền Bắc", "Miền Nam", "Miền Trung"
        };
             /*Miền Bắc*/
        SearchFlightDestination searchFlightDestination = new SearchFlightDestination("Hà Nội", "HAN");
        // Each entry pairs a display name with an airport code; the code is the value a search
        // would carry, the name is for display.
        SearchFlightDestination searchFlightDestination1 = new SearchFlightDestination("Hải Phòng", "HPH");
        SearchFlightDestination searchFlightDestination2 = new SearchFlightDestination("Điện Biên", "DIN");
        SearchFlightDestination searchFlightDestination3 = new SearchFlightDestination("Thanh Hóa", "THD");

        // This empty list is replaced on the next statement by the fixed-size view Arrays.asList
        // returns; the copy made further down is what ends up in the result.
        List<SearchFlightDestination> searchFlightDestinationList = new ArrayList<>();
        // Arrays.asList gives a fixed-size list backed by an array: set works on it, but add and
        // remove throw UnsupportedOperationException.
        searchFlightDestinationList = Arrays.asList(
                searchFlightDestination,
                searchFlightDestination1,
                searchFlightDestination2,
                searchFlightDestination3
        );
        // Copying into an ArrayList makes the first group resizable, so a caller can add or remove
        // entries in the returned group.
        List<SearchFlightDestination> searchFlightDestinationList1 = new ArrayList<>(searchFlightDestinationList);
             /*Miền Trung*/
        SearchFlightDestination searchFlightDestinationList1Item = new SearchFlightDestination("Vinh", "VII");
        // Six entries for the section commented above; they become searchFlightDestinationList2,
        // the group placed last in the result.
        SearchFlightDestination searchFlightDestinationList1Item2 = new SearchFlightDestination("Huế", "HUI");
        SearchFlightDestination searchFlightDestinationList1Item3 = new SearchFlightDestination("Đồng Hới", "VDH");
        SearchFlightDestination searchFlightDestinationList1Item4 = new SearchFlightDestination("Đà Nẵng", "DAD");
        SearchFlightDestination searchFlightDestinationList1Item5 = new SearchFlightDestination("Pleiku", "PXU");
        SearchFlightDestination searchFlightDestinationList1Item6 = new SearchFlightDestination("Tuy Hòa", "TBB");

        // Fixed-size for now; it is copied into an ArrayList two steps later.
        List<SearchFlightDestination> searchFlightDestinationList2 = Arrays.asList(
                searchFlightDestinationList1Item,
                searchFlightDestinationList1Item2,
                searchFlightDestinationList1Item3,
                searchFlightDestinationList1Item4,
                searchFlightDestinationList1Item5,
                searchFlightDestinationList1Item6
        );
        // The variable is reassigned to a resizable copy, so the list placed in listData supports
        // add and remove.
        searchFlightDestinationList2 = new ArrayList<>(searchFlightDestinationList2);

        /*Miền Nam*/
        SearchFlightDestination searchFlightDestinationList2Item = new SearchFlightDestination("Hồ Chí Minh", "SGN");
        // Eleven entries in this section including the one above; they form the group placed
        // second in the result.
        SearchFlightDestination searchFlightDestinationList2Item2 = new SearchFlightDestination("Nha Trang", "CXR");
        SearchFlightDestination searchFlightDestinationList2Item3 = new SearchFlightDestination("Đà Lạt", "DLI");
        SearchFlightDestination searchFlightDestinationList2Item4 = new SearchFlightDestination("Phú Quốc", "PQC");
        SearchFlightDestination searchFlightDestinationList2Item5 = new SearchFlightDestination("Tam Kỳ", "VCL");
        SearchFlightDestination searchFlightDestinationList2Item6 = new SearchFlightDestination("Qui Nhơn", "UIH");
        SearchFlightDestination searchFlightDestinationList2Item7 = new SearchFlightDestination("Cần Thơ", "VCA");
        SearchFlightDestination searchFlightDestinationList2Item8 = new SearchFlightDestination("Côn Đảo", "VCS");
        SearchFlightDestination searchFlightDestinationList2Item9 = new SearchFlightDestination("Ban Mê Thuột", "BMV");
        SearchFlightDestination searchFlightDestinationList2Item10 = new SearchFlightDestination("Rạch Giá", "VKG");
        SearchFlightDestination searchFlightDestinationList2Item11 = new SearchFlightDestination("Cà Mau", "CAH");

        // The eleven entries in declaration order, which is also their display order within the
        // group.
        List<SearchFlightDestination> searchFlightDestinationList3 = Arrays.asList(
                searchFlightDestinationList2Item,
                searchFlightDestinationList2Item2,
                searchFlightDestinationList2Item3,
                searchFlightDestinationList2Item4,
                searchFlightDestinationList2Item5,
                searchFlightDestinationList2Item6,
                searchFlightDestinationList2Item7,
                searchFlightDestinationList2Item8,
                searchFlightDestinationList2Item9,
                searchFlightDestinationList2Item10,
                searchFlightDestinationList2Item11
        );
        // Reassigned to a resizable copy, like the other two groups.
        searchFlightDestinationList3 = new ArrayList<>(searchFlightDestinationList3);

        // add with an explicit index on an initially empty list builds it in order, with indices
        // 0, 1 and 2. Adding index 2 before index 1 would throw IndexOutOfBoundsException.
        listData.add(0, searchFlightDestinationList1);
        // The 11-airport list goes to index 1 and the 6-airport list to index 2. That swap against
        // the variable numbering is what pairs each one with the matching header in keys.
        listData.add(1, searchFlightDestinationList3);
        listData.add(2, searchFlightDestinationList2);

        // The loop walks keys, so listData must hold at least keys.length lists. With 3 keys and 3
        // lists, each index from 0 to 2 finds a list.
        for (int i = 0; i < keys.length; i++) {
            String header = keys[i];
            // The group list is placed into the Pair as-is, not copied, so the Pair and any caller
            // holding childItem share the same list.
            List<SearchFlightDestination> childItem = listData.get(i);

            // android.util.Pair stores header and list in its first and second fields, which
            // callers read directly.
            groups.add(new Pair<String, List<SearchFlightDestination>>(header, childItem));
        }

        // The returned outer list is an ArrayList of three pairs, in the header order set by keys.
        return groups;

    }
}
