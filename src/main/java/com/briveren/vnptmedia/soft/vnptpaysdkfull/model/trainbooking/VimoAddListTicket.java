/*
 * Wraps a single list of VimoTicket in a Serializable holder. The field has package access, so
 * same-package code can bypass the getter and setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class VimoAddListTicket implements Serializable {
    ArrayList<VimoTicket> ListVe;

    public ArrayList<VimoTicket> getListVe() {
        return ListVe;
    }

    public void setListVe(ArrayList<VimoTicket> listVe) {
        ListVe = listVe;
    }
}
