package com.briveren.egov.vnptid.sdk.account;

/**
 * Presenter of the profile screen. setView comes first; results reach the view on the main thread.
 */
public interface VnptIdAccountPresenter {
    interface AccountView {
        void showUserInfor(VnptIdUserInforResponse userInfor);

        void loadingFailed(String message);
    }

    void setView(AccountView view);

    void getUserInfor(String code);

    void destroy();
}
