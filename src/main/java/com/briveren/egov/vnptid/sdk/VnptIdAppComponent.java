/*
 * Declares the @Singleton Dagger root graph, whose bindings come from the app, network and
 * province modules. Each plus method builds a child that can also use the root's bindings, so the
 * single Context reaches every group of screens.
 */
package com.briveren.egov.vnptid.sdk;

import com.briveren.egov.vnptid.sdk.account.VnptIdAccountComponent;
import com.briveren.egov.vnptid.sdk.account.VnptIdAccountModule;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkComponent;
import com.briveren.egov.vnptid.sdk.accountlink.VnptIdAccountLinkModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationComponent;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.VnptIdAuthenticationModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchComponent;
import com.briveren.egov.vnptid.sdk.inforpersonal.biometric.VnptIdBiometricTouchModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdIdentifiComponent;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdIdentifiModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProvinceModule;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebComponent;
import com.briveren.egov.vnptid.sdk.login.VnptIdLoginWebModule;
import com.briveren.egov.vnptid.sdk.network.VnptIdNetworkModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Root of the SDK graph, built once by VnptIdBaseApplication. Each plus() opens a child component
 * for one group of screens.
 */
@Singleton
@Component(modules = {VnptIdAppModule.class, VnptIdNetworkModule.class, VnptIdProvinceModule.class})
public interface VnptIdAppComponent {
    // Each call builds a new child; VnptIdBaseApplication keeps the latest one in a field until
    // its matching release method clears it.
    VnptIdLoginWebComponent plus(VnptIdLoginWebModule vnptIdLoginWebModule);

    // releaseAccountComponent clears this child together with the account-link child.
    VnptIdAccountComponent plus(VnptIdAccountModule vnptIdAccountModule);

    // getIdentifiComponent hands out the latest child of this kind, so the province dialog is
    // injected from the one its screen created.
    VnptIdIdentifiComponent plus(VnptIdIdentifiModule vnptIdIdentifiModule);

    VnptIdAuthenticationComponent plus(VnptIdAuthenticationModule vnptIdAuthenticationModule);

    VnptIdBiometricTouchComponent plus(VnptIdBiometricTouchModule vnptIdBiometricTouchModule);

    VnptIdAccountLinkComponent plus(VnptIdAccountLinkModule vnptIdAccountLinkModule);
}
