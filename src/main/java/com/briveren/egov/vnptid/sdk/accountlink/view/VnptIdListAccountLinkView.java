/*
 * View contract for the linked-account list screen: it extends the common account-link view with
 * callbacks that show the list, handle a reload answer and receive refreshed tokens.
 */
package com.briveren.egov.vnptid.sdk.accountlink.view;

import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdItemListAccountLink;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdRefreshTokenResponse;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

import java.util.List;

public interface VnptIdListAccountLinkView extends VnptIdAccountLinkView {
    void showListAccountLink(List<VnptIdItemListAccountLink> list);

    void reloadListAcountLink(VnptIdResponse response);

    /**
     * This is overloaded with the method below, and the static type of the argument decides which
     * one runs.
     */
    void getRefreshToken(VnptIdTokenResponse tokenResponse);

    void getRefreshToken(VnptIdRefreshTokenResponse refreshTokenResponse);
}
