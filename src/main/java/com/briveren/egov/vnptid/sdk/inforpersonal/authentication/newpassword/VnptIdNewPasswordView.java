/*
 * Callbacks the password-change presenter uses to report either a failure message or the server
 * response.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

interface VnptIdNewPasswordView {

    void loadingFailed(String message);

    void updateNewPassWord(VnptIdResponse response);
}
