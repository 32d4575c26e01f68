/*
 * Wraps a single list of TempBankObject entries, each of which pairs a Bank with its mapping
 * configs.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;
import java.util.ArrayList;

public class ListBankMapping implements Serializable {
    /**
     * The list is null until set, and the getter returns the stored ArrayList itself, not a copy.
     */
    private ArrayList<TempBankObject> listBankMapping;

    /********************************* GETTER *********************************/
    public ArrayList<TempBankObject> getListBankMapping() {
        return listBankMapping;
    }

    /********************************* SETTER *********************************/
    public void setListBankMapping(ArrayList<TempBankObject> listBankMapping) {
        this.listBankMapping = listBankMapping;
    }
}
