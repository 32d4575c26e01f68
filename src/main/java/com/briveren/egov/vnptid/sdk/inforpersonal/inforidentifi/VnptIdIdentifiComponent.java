package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProviceDialogFragment;

import dagger.Subcomponent;

/**
 * Serves the identity screen and its province picker. The province bindings come from the root
 * component's VnptIdProvinceModule, so both share the app-wide province store.
 */
@VnptIdIdentifiScope
@Subcomponent(modules = {VnptIdIdentifiModule.class})
public interface VnptIdIdentifiComponent {
    VnptIdInforIndentifiFragment inject(VnptIdInforIndentifiFragment vnptIdInforIndentifiFragment);

    VnptIdProviceDialogFragment inject(VnptIdProviceDialogFragment vnptIdProviceDialogFragment);
}
