/*
 * Presenter contract for the username change: setView attaches the view, changeUserName submits
 * the request, and destroy releases the view.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

/**
 * Presenter of the username change.
 */
public interface VnptIdNewUsernamePresenter {
    void changeUserName(String username, String password);

    void setView(VnptIdNewUsernameView view);

    void destroy();
}
