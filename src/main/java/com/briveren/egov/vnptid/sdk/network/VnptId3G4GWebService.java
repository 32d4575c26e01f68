package com.briveren.egov.vnptid.sdk.network;

import com.briveren.egov.vnptid.sdk.login.VnptIdGetTicketResponse;
import com.briveren.egov.vnptid.sdk.login.VnptIdGetTransactionResponse;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Login over the mobile network: the operator's server recognises the subscriber from the
 * connection itself, so these calls must go out over 3G/4G.
 */
public interface VnptId3G4GWebService {
    @GET("api/login3g/transaction")
    Call<VnptIdGetTransactionResponse> getTransactionId();

    @GET("api/login3g/ticket")
    Observable<VnptIdGetTicketResponse> getTicket3G4G(@Query("transactionId") String transactionId);
}
