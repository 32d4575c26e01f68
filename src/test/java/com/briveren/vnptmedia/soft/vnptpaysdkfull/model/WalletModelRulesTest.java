package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import static org.junit.Assert.assertEquals;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTicketInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qrcode.QrResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.Seat;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SeatStatus;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet SDK's reply and booking models, read, kept and sorted as the payment and booking screens do; a number's operator. */
@RunWith(RobolectricTestRunner.class)
public class WalletModelRulesTest {

    /** A partner's inquiry and a QR reply, read by Jackson as their tasks read them: each transaction id in its own field. */
    @Test
    public void transactionIdsLandInTheirOwnFields() throws Exception {
        String reply = "{\"TRANS_REQUEST_ID\":\"RQ100\",\"TRANS_RESPONSE_ID\":\"RS200\"}";
        InquirePartnerResponse inquiry = new ObjectMapper().readValue(reply, InquirePartnerResponse.class);
        assertEquals("RQ100", inquiry.getTransRequestId());
        assertEquals("RS200", inquiry.getTransResponseId());
        QrResponse qr = new ObjectMapper().readValue(reply, QrResponse.class);
        assertEquals("RQ100", qr.getTransRequestId());
        assertEquals("RS200", qr.getTransResponseId());
    }

    /** A 089 number is Mobifone's (VMS), the operator that the top-up and data screens go by, not Vinaphone's (GPC). */
    @Test
    public void prefix089NamesMobifone() {
        assertEquals("VMS", Util.buildMobileOperator("0891234567"));
    }

    /** A train seat with its status, kept by Java serialization. */
    @Test
    public void trainSeatSerializesWithItsStatus() throws Exception {
        Seat seat = new Seat();
        seat.setStatus(new SeatStatus());
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(seat);
    }

    /** Bus tickets sorted by price: the ascending comparator puts the cheapest first, the descending one the dearest. */
    @Test
    public void busTicketsSortByPriceInTheirNamedOrder() {
        List<BusTicketInfo> tickets = new ArrayList<>();
        for (long price : new long[]{250_000, 150_000, 300_000}) {
            BusTicketInfo ticket = new BusTicketInfo();
            ticket.setPrice(price);
            tickets.add(ticket);
        }
        Collections.sort(tickets, BusTicketInfo.COMPARE_BY_SUMAMOUNT_ASC);
        assertEquals(Arrays.asList(150_000L, 250_000L, 300_000L), prices(tickets));
        Collections.sort(tickets, BusTicketInfo.COMPARE_BY_SUMAMOUNT_DESC);
        assertEquals(Arrays.asList(300_000L, 250_000L, 150_000L), prices(tickets));
    }

    private static List<Long> prices(List<BusTicketInfo> tickets) {
        List<Long> prices = new ArrayList<>();
        for (BusTicketInfo ticket : tickets) {
            prices.add(ticket.getPrice());
        }
        return prices;
    }
}
