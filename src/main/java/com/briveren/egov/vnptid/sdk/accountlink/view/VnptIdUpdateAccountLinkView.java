/*
 * View contract for the account-link update screen, adding a callback that receives the server's
 * answer.
 */
package com.briveren.egov.vnptid.sdk.accountlink.view;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

public interface VnptIdUpdateAccountLinkView extends VnptIdAccountLinkView {
    void gotoListAccountLink(VnptIdResponse response);
}
