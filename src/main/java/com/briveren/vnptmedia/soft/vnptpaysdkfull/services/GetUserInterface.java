package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit view of the wallet user-info call (user/getUserInfo, v3.0.0). The caller signs it:
 * secureCode = sha256(phoneNumber|requestDate|wallet secret), both already URL-encoded.
 */
public interface GetUserInterface {

    @FormUrlEncoded
    @POST("v3.0.0/user/getUserInfo")
    Observable<WalletUserResponse> getUserInforMation(@Field("phoneNumber") String phoneNumber,
                                                      @Field(value = "requestDate", encoded = true) String requestDate,
                                                      @Field(value = "secureCode", encoded = true) String secureCode);
}
