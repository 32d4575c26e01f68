/*
 * Presenter shared by the three linked-account screens. setView attaches the current screen, each
 * action loads or changes data through the interactor, and destroy ends the work.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.briveren.egov.vnptid.sdk.account.VnptIdTokenResponse;
import com.briveren.egov.vnptid.sdk.accountlink.view.VnptIdAccountLinkView;
import com.briveren.egov.vnptid.sdk.accountlink.view.VnptIdAddAccountLinkView;
import com.briveren.egov.vnptid.sdk.accountlink.view.VnptIdListAccountLinkView;
import com.briveren.egov.vnptid.sdk.accountlink.view.VnptIdUpdateAccountLinkView;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import java.util.List;

/**
 * One presenter for the list, add and update screens of linked accounts.
 */
public interface VnptIdAccountLinkPresenter {
    void getListAccoutLink();

    void getListServiceSpinner();

    void updateAccount(VnptIdAccountLinkDataInfoWrapper accountLinkDataInfoWrapper);

    void addAccountLink(VnptIdCheckAccountRequest vnptIdCheckAccountRequest);

    void deleteAccAndAddAccountLinkNew(VnptIdCheckAccountRequest vnptIdCheckAccountRequest);

    void deleteAccountLink(String serviceCode);

    /**
     * Takes the common view type, so the list, add and update screens can each attach.
     */
    void setView(VnptIdAccountLinkView view);

    /**
     * Counterpart of setView, for when the screen goes away.
     */
    void destroy();

    /**
     * Overload without an argument, beside the one that takes a token string.
     */
    void getRefreshToken();

    void getRefreshToken(String refreshToken);
}
