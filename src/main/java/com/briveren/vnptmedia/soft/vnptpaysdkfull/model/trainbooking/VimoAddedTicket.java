/*
 * Holds the Status, Duration, LockBD and TicketId values of one VimoAddedTicket as a Serializable
 * bean. The class does no checks, so an int never set reads 0 and LockBD reads null, and a reader
 * cannot tell a never-set int from one set to 0.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoAddedTicket implements Serializable {
    private int Status;
    private int Duration;
    private String LockBD;
    private int TicketId;

    public int getDuration() {
        return Duration;
    }

    public String getLockBD() {
        return LockBD;
    }

    public int getStatus() {
        return Status;
    }

    public int getTicketId() {
        return TicketId;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setLockBD(String lockBD) {
        LockBD = lockBD;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTicketId(int ticketId) {
        TicketId = ticketId;
    }
}
