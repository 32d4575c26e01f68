package com.briveren.egov.vnptid.sdk.accountlink;

/**
 * Implemented by the account-link activity; its fragments call it to switch screens or finish.
 */
public interface VnptIdCallbackAccountLink {
    void onGotoAddAccountLink();

    void enableHomeAsUp(boolean enable);

    void onUpdateFromAccountLink(VnptIdAccountLinkDataInfoWrapper attr);

    void onGotoListAccontLink();

    void onGotoLogout();
}
