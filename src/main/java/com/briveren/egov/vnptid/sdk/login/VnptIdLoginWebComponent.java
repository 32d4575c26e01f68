package com.briveren.egov.vnptid.sdk.login;

import dagger.Subcomponent;

/**
 * Unscoped: each inject() builds a fresh presenter and interactor.
 */
@Subcomponent(modules = {VnptIdLoginWebModule.class})
public interface VnptIdLoginWebComponent {
    VnptIdLoginWebFragment inject(VnptIdLoginWebFragment vnptIdLoginWebFragment);

    VnptIdLoginWebActivity inject(VnptIdLoginWebActivity vnptIdLoginWebActivity);
}
