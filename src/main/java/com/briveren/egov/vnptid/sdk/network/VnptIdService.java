/*
 * Declares the account API as a Retrofit interface whose methods each return an RxJava Observable.
 * With Retrofit's RxJava call adapter, the HTTP request is made when the Observable is subscribed,
 * not when the method is called. Arguments marked @Body are serialized by the converter of the
 * Retrofit instance that creates the service. @FormUrlEncoded methods send their @Field arguments
 * as form-encoded body fields instead. Path and query values are filled in from the arguments on
 * each call, and most write calls answer with the shared VnptIdResponse type.
 */
package com.briveren.egov.vnptid.sdk.network;

import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkDataInfoWrapper;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdCheckAccountRequest;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdListAccountLinkWrapper;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdListServiceAccountLinkWrapper;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticator;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdChangePassBody;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdChangePhoneBody;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdAttributesRequestWrapper;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdAttributesWrapper;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdProvince;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Account API of the identity server. Every call carries the session's ID token (added by
 * VnptIdRequestInterceptor); a 401 makes VnptIdTokenAuthenticator refresh it once.
 */
public interface VnptIdService {

    /*** Identity attributes */
    @GET("api/user/attributes")
    Observable<VnptIdAttributesWrapper> attributesUser();

    /**
     * Same path as attributesUser, where the HTTP verb decides. The PUT here sends the wrapper as
     * the request body.
     */
    @PUT("api/user/attributes")
    Observable<VnptIdResponse> updateAttributes(@Body VnptIdAttributesRequestWrapper wrapper);

    /*** Provinces: the states, then the districts or wards under a parent id */
    @GET("api/provinces/states")
    Observable<List<VnptIdProvince>> provinceListTesst();

    /**
     * Both ints become query parameters, so provinceList(2, 10) requests
     * api/provinces?type=2&parentId=10. provinceListTesst takes no arguments and hits a separate
     * path.
     */
    @GET("api/provinces")
    Observable<List<VnptIdProvince>> provinceList(@Query("type") int type, @Query("parentId") int parentId);

    /*** Authenticators */
    @GET("api/user/authenticators")
    Observable<VnptIdAuthenticator> getAuthenticator();

    /**
     * The id replaces {id} in the path, so id 7 gives api/user/authenticators/7/default. This PUT
     * sends no body.
     */
    @PUT("api/user/authenticators/{id}/default")
    Observable<VnptIdResponse> setDefautAuthent(@Path("id") int id);

    /**
     * Same path shape without the /default suffix. This DELETE removes one authenticator by its
     * numeric id.
     */
    @DELETE("api/user/authenticators/{id}")
    Observable<VnptIdResponse> deleteAuthById(@Path("id") int id);

    /**
     * The path segment here is a string type, not an id. Retrofit URL-encodes it, so a value
     * containing a slash is sent as %2F rather than as a new segment.
     */
    @DELETE("api/user/authenticators/group/{type}")
    Observable<VnptIdResponse> deleteGroupAuthById(@Path("type") String type);

    /*** Fingerprint login: registers the biometric authenticator after checking the password */
    @FormUrlEncoded
    @POST("api/user/authenticators/biometric")
    Observable<VnptIdResponse> openTouchId(@Field("password") String password);

    /*** Password, username and phone */
    @POST("api/user/password")
    Observable<VnptIdResponse> changePassword(@Body VnptIdChangePassBody body);

    /**
     * Form-encoded, so username and password travel in the request body as
     * username=...&password=..., not in the URL.
     */
    @FormUrlEncoded
    @POST("api/user/username")
    Observable<VnptIdResponse> changeusername(@Field("username") String username, @Field("password") String password);

    /**
     * A GET with no parameters, answered in the shared VnptIdResponse wrapper.
     */
    @GET("api/user/phone/captcha")
    Observable<VnptIdResponse> generateCaptcha();

    /**
     * Sends three form fields in the body. changePhoneNumber, by contrast, posts a serialized body
     * object.
     */
    @FormUrlEncoded
    @POST("api/user/phone/otp")
    Observable<VnptIdResponse> getOtpChangePhone(@Field("captcha") String captcha, @Field("phone") String phone,
                                                 @Field("purpose") String purpose);

    @POST("api/user/phone")
    Observable<VnptIdResponse> changePhoneNumber(@Body VnptIdChangePhoneBody body);

    /*** Linked accounts */
    @GET("api/account-link")
    Observable<VnptIdListAccountLinkWrapper> getListAccoutLink();

    /**
     * A sibling path under api/account-link, returning a different wrapper type from the list
     * call.
     */
    @GET("api/account-link/services")
    Observable<VnptIdListServiceAccountLinkWrapper> getListServiceAccoutLink();

    /**
     * A PUT on the same path that checkAccountLink POSTs to, so the verb alone tells the two calls
     * apart.
     */
    @PUT("api/account-link")
    Observable<VnptIdResponse> updateFromAccoutLink(@Body VnptIdAccountLinkDataInfoWrapper body);

    /**
     * Checks and links an account. Status 206 means the service already has another linked
     * account; deleteAccAndaddAccountLinkNew then replaces it.
     */
    @POST("api/account-link")
    Observable<VnptIdAccountLinkDataInfoWrapper> checkAccountLink(@Body VnptIdCheckAccountRequest body);

    /**
     * Takes the same request type as checkAccountLink and returns the same wrapper, but posts to
     * the replace path.
     */
    @POST("api/account-link/replace")
    Observable<VnptIdAccountLinkDataInfoWrapper> deleteAccAndaddAccountLinkNew(@Body VnptIdCheckAccountRequest body);

    /**
     * Unlike the authenticator ids, this id is a String. It is inserted into the path and
     * URL-encoded.
     */
    @DELETE("api/account-link/{id}")
    Observable<VnptIdResponse> deleteAccountLink(@Path("id") String id);
}
