package com.briveren.egov.vnptid.sdk.account;

import io.reactivex.Observable;

/**
 * Data behind the profile screen.
 */
public interface VnptIdAccountInteractor {
    /**
     * Trades the login code the web login handed over for tokens (kept on the application), then
     * loads the user's info.
     */
    Observable<VnptIdUserInforResponse> getUserInfor(String code);
}
