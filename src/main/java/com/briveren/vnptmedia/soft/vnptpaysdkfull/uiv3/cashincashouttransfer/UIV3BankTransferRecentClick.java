/*
 * Callback through which UIV3BankTransferRecentAdapter reports the tapped recent recipient.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;

public interface UIV3BankTransferRecentClick {
    void onClickBank(TransferIBFTBank bank);
}
