package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

/**
 * the implementaion of the class when doing the authentication function
 */
interface VnptIdBiometricTouchView {

    /**
     * Called on the main thread with the error message of a failed open or close request.
     */
    void loadingFailed(String messages);

    void closeTouchId(VnptIdResponse vnptIdResponse);

    void openTouchId(VnptIdResponse vnptIdResponse);

    void getDataLogin(String dataLogin);

    /**
     * Receives the stored key store value from getOldKeyStore.
     */
    void getOldKeyStore(String keyStore);
}
