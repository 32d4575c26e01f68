/*
 * Operations the fragment calls, with results returned through the view passed to setView.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

public interface VnptIdBiometricTouchPresenter {
    void openTouchId(String password);

    void closeTouchId(int type);

    void saveDataLogin(String data);

    void getOldKeyStore();

    void getDataLogin();

    void saveKeyStore(String data);

    void setView(VnptIdBiometricTouchView view);

    void destroy();
}
