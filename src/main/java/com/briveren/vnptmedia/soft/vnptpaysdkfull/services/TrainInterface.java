/*
 * Declares Retrofit POST calls that send a raw JSON RequestBody with a per-call Authorization
 * header to the relative path bill/inquireWithMnp. Replies are parsed into
 * InquirePartnerElectricResponse and delivered through an RxJava Observable.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TrainInterface {
    @Headers({
            "Content-Type:application/json",
            "Accept: application/json"
    })
    @POST("bill/inquireWithMnp")
    Observable<InquirePartnerElectricResponse> searchSeatByWagon(@Header("Authorization") String userAccess, @Body RequestBody data);

    /**
     * Uses the same path, headers, parameters and response type as searchSeatByWagon, so both
     * methods send identical requests.
     */
    @Headers({
            "Content-Type:application/json",
            "Accept: application/json"
    })
    @POST("bill/inquireWithMnp")
    Observable<InquirePartnerElectricResponse> getVimoKhuyenMai(@Header("Authorization") String userAccess, @Body RequestBody data);
}
