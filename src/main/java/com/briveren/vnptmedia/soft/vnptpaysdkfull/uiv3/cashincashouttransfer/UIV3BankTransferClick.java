/*
 * Callback through which UIV3BankTransferAdapter reports the tapped bank.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;

public interface UIV3BankTransferClick {
    void onClickBank(Bank bank);
}
