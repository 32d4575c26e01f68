/*
 * Holds a list of WalletBankCustom accounts together with an error code and description.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;
import java.util.List;

public class ListWalletBankCustom implements Serializable {
    /**
     * The fields have no access modifier, so other classes in this package can read or write them
     * directly without the accessors.
     */
    String errorCode;
    String errorDescription;
    /**
     * The list stays null until set and is returned by reference.
     */
    List<WalletBankCustom> listWalletBankAccount;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public List<WalletBankCustom> getListWalletBankAccount() {
        return listWalletBankAccount;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setListWalletBankAccount(List<WalletBankCustom> listWalletBankAccount) {
        this.listWalletBankAccount = listWalletBankAccount;
    }
}
