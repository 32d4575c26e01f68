/*
 * Dagger subcomponent whose single inject method fills the profile fragment's presenter field from
 * the account module.
 */
package com.briveren.egov.vnptid.sdk.account;

import dagger.Subcomponent;

/**
 * Serves the profile screen.
 */
@Subcomponent(modules = {VnptIdAccountModule.class})
public interface VnptIdAccountComponent {
    void inject(VnptIdAccountFragment vnptIdAccountFragment);
}
