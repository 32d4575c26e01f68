/*
 * Rx calls behind the linked-account screens: list and service loading, link check, replace,
 * update and delete, plus the token calls that the screens use.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * Server calls of the linked-account screens and the refresh-token state they share.
 */
public interface VnptIdAccountLinkInteractor {
    Observable<List<VnptIdItemListAccountLink>> getListAccoutLink();

    Observable<List<VnptIdItemServiceAccountLink>> getListServiceAccoutLink();

    Observable<VnptIdResponse> updateFromAccoutLink(VnptIdAccountLinkDataInfoWrapper attr);

    Observable<VnptIdAccountLinkDataInfoWrapper> checkAccountLink(VnptIdCheckAccountRequest dataInfo);

    Observable<VnptIdAccountLinkDataInfoWrapper> deleteAccAndAddAccountLinkNew(VnptIdCheckAccountRequest attr);

    Observable<VnptIdResponse> deleteAccountLink(String id);

    /**
     * Emits a token answer of the identity-server type.
     */
    Observable<VnptIdTokenResponse> getRefreshToken();

    /**
     * Exchanges the given token for a new token pair in the refresh-token answer format.
     */
    Observable<VnptIdRefreshTokenResponse> getNewRefreshToken(String token);

    /**
     * Synchronous, unlike the other members, which all return an Observable.
     */
    void resetRefreshToken();
}
