package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

/**
 * Callbacks the presenter uses to report request results back to the screen.
 */
interface VnptIdNewPhoneView {
    void loadingFailed(String err);
    void updatePhoneNumber(VnptIdResponse response);
}
