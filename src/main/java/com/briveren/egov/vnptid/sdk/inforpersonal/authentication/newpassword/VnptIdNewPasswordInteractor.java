/*
 * Contract for the password change call, emitting the server's status and message for the old and
 * new password.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import io.reactivex.Observable;

/**
 * Server call behind the password change.
 */
public interface VnptIdNewPasswordInteractor {
    Observable<VnptIdResponse> changePassWord(String oldPassWord, String newPassWord);
}
