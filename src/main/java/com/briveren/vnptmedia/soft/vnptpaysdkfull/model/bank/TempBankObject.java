/*
 * Pairs one Bank with the list of ListBankMappingConfig entries for it. ListBankMapping holds a
 * list of these, and a Bank can point back to one through its tempBankObject field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;
import java.util.ArrayList;

public class TempBankObject implements Serializable {
    private Bank bank;
    /**
     * The config list is null until set and is returned by reference, so a caller's changes show
     * up here.
     */
    private ArrayList<ListBankMappingConfig> listBankMappingConfig;
    /********************************* GETTER *********************************/
    public Bank getBank() {
        return bank;
    }
    public ArrayList<ListBankMappingConfig> getListBankMappingConfig() {
        return listBankMappingConfig;
    }

    /********************************* SETTER *********************************/
    public void setBank(Bank bank) {
        this.bank = bank;
    }
    public void setListBankMappingConfig(ArrayList<ListBankMappingConfig> listBankMappingConfig) {
        this.listBankMappingConfig = listBankMappingConfig;
    }
}
