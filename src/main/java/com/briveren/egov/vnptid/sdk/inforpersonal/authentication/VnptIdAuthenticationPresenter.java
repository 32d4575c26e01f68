package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdResponse;
import java.util.List;

/**
 * Presenter of the authentication list. setView comes first; destroy detaches the view and
 * disposes the pending requests.
 */
public interface VnptIdAuthenticationPresenter {
    void getDataLogin();

    void getAuthenticator();

    void setDefautAuthent(int id);

    void deleteAuthById(int id);

    void deleteGroupAuthById(String grId);

    void setView(VnptIdAuthenticationView view);

    void destroy();
}
