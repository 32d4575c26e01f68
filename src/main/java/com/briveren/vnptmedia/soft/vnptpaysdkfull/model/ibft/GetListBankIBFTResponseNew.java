/*
 * Reply listing banks as TransferIBFTBank objects, each wrapping a Bank, with error code and
 * description.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.util.List;

public class GetListBankIBFTResponseNew {

    public String errorCode;
    public String errorDescription;

    public List<TransferIBFTBank> listBank;

    public GetListBankIBFTResponseNew() {
    }

}
