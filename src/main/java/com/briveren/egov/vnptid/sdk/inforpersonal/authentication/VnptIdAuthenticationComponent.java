/*
 * Dagger subcomponent, scoped to VnptIdAuthenticationScope and built from four modules, that
 * injects the authentication fragment and the fragments of the new-username, new-password and
 * new-phone flows. Bindings marked with this scope are created once per component instance.
 * Fragments injected by the same instance therefore share them, while separate instances each get
 * their own copies.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.authentication;

import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdNewPasswordFragment;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newpassword.VnptIdNewPasswordModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhoneInputOTPFragment;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhoneInputPhoneFragment;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newphone.VnptIdNewPhoneModule;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser.VnptIdNewUsernameFragment;
import com.briveren.egov.vnptid.sdk.inforpersonal.authentication.newuser.VnptIdNewUsernameModule;

import dagger.Subcomponent;

@VnptIdAuthenticationScope
@Subcomponent(modules = {VnptIdAuthenticationModule.class, VnptIdNewUsernameModule.class, VnptIdNewPasswordModule.class, VnptIdNewPhoneModule.class})
public interface VnptIdAuthenticationComponent {

    // Each inject method fills the given fragment's @Inject members from the combined modules and
    // returns that same fragment.
    VnptIdAuthenticationFragment inject(VnptIdAuthenticationFragment fragment);

    VnptIdNewUsernameFragment inject(VnptIdNewUsernameFragment vnptIdNewUsernameFragment);

    VnptIdNewPasswordFragment inject(VnptIdNewPasswordFragment vnptIdNewPasswordFragment);

    VnptIdNewPhoneInputPhoneFragment inject(VnptIdNewPhoneInputPhoneFragment vnptIdNewPhoneFragment);
    // The phone-entry and OTP fragments are injected separately. They share a scoped binding only
    // when the same component instance injects both.
    VnptIdNewPhoneInputOTPFragment inject(VnptIdNewPhoneInputOTPFragment vnptIdNewPhoneInputOTPFragment);
}
