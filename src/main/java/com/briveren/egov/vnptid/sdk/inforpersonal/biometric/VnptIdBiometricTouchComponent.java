package com.briveren.egov.vnptid.sdk.inforpersonal.biometric;

import dagger.Subcomponent;

/**
 * Serves the fingerprint setting screen. Nothing in it is scoped.
 */
@Subcomponent(modules = {VnptIdBiometricTouchModule.class})
public interface VnptIdBiometricTouchComponent {
    void inject(VnptIdBiometricTouchFragment vnptIdBiometricTouchFragment);
}
