/*
 * Reply listing banks as Bank objects, together with an error code and description.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.util.List;

public class GetListBankIBFTResponse {
    public String errorCode;
    public String errorDescription;

    public List<Bank> listBank;
    public GetListBankIBFTResponse() {
    }
}
