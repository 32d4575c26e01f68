/*
 * Data-source contract for the authentication screen. Each remote operation returns an RxJava
 * Observable, while getDataLogin returns a String directly. Groups are deleted by type string;
 * single methods are deleted by numeric id.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

import io.reactivex.Observable;

import java.util.List;

public interface VnptIdAuthenticationInteractor {
    Observable<List<VnptIdAuthenticatorItem>> getAuthenticator();

    String getDataLogin();

    Observable<VnptIdResponse> setDefautAuthent(int idAuth);

    Observable<VnptIdResponse> deleteAuthById(int idAuth);

    Observable<VnptIdResponse> deleteGroupAuthById(String typeAuth);
}
