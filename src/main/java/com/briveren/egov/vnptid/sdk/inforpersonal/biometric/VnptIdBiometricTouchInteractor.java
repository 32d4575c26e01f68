/*
 * Data operations behind the biometric presenter: two server calls returned as Observables, plus
 * reads and writes of stored login data and keystore alias.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

import io.reactivex.Observable;

public interface VnptIdBiometricTouchInteractor {

    Observable<VnptIdResponse> openTouchId(String password);

    Observable<VnptIdResponse> closeTouchId(int type);

    void saveData(String data);

    String getDataOldKey();

    String getDataLogin();

    void saveKeyStoreData(String data);
}
