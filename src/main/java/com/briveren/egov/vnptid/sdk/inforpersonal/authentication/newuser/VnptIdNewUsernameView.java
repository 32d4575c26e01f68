/*
 * Package-private callbacks through which a screen receives either a failure message or the
 * server's response for a new username.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

interface VnptIdNewUsernameView {

    void loadingFailed(String message);

    void updateNewUserName(VnptIdResponse response);
}
