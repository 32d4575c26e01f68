package com.briveren.egov.vnptid.sdk.accountlink.view;

/**
 * Common part of the three account-link screens. The presenter calls it on the main thread.
 */
public interface VnptIdAccountLinkView {
    void loadingFailed(String message);
}
