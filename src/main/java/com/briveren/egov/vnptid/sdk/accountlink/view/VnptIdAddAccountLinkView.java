/*
 * View of the add screen: it receives the service list for the picker, the data of an account
 * found by the check, and the answer of either token call.
 */
package com.briveren.egov.vnptid.sdk.accountlink.view;

import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkDataInfoWrapper;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdItemServiceAccountLink;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdRefreshTokenResponse;

import java.util.List;

public interface VnptIdAddAccountLinkView extends VnptIdAccountLinkView {
    void showListService(List<VnptIdItemServiceAccountLink> listService);

    void showUpdateAccount(VnptIdAccountLinkDataInfoWrapper accountLinkDataInfoWrapper);

    /**
     * Overloaded by parameter type: this one takes the identity-server token answer, the next one
     * the refresh-endpoint answer.
     */
    void getRefreshToken(VnptIdTokenResponse tokenResponse);

    void getRefreshToken(VnptIdRefreshTokenResponse refreshTokenResponse);
}
