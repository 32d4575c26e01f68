/*
 * Presenter contract for the password change: setView attaches the view, changeNewPassword submits
 * both passwords, and destroy releases the view.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;

/**
 * Presenter of the password change.
 */
public interface VnptIdNewPasswordPresenter {
    void changeNewPassword(String oldPassWord, String newPassWord);

    void setView(VnptIdNewPasswordView view);

    void destroy();
}
