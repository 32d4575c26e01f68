/*
 * Wraps a list of VimoAddedTicket. The getter returns the held list itself, and the list is null
 * until setResult is called.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.util.ArrayList;

public class VimoAddListTicketResult {
    private ArrayList<VimoAddedTicket> Result;

    public ArrayList<VimoAddedTicket> getResult() {
        return Result;
    }

    public void setResult(ArrayList<VimoAddedTicket> result) {
        Result = result;
    }
}
