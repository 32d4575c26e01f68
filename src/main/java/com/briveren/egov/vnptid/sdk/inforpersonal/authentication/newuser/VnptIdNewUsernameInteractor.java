/*
 * Contract for the username change call, which sends the new username with the password and emits
 * the server's status and message.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import io.reactivex.Observable;

/**
 * Server call behind the username change.
 */
public interface VnptIdNewUsernameInteractor {
    Observable<VnptIdResponse> changeUserName(String username, String password);
}
