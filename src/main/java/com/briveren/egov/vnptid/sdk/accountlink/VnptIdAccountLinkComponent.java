/*
 * Dagger subcomponent for the linked-account screens. Its inject methods fill the list, add and
 * update fragments, and bindings marked with VnptIdAccountLinkScope are held once per component
 * instance and shared by all of them.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import com.briveren.egov.vnptid.sdk.accountlink.fragment.VnptIdAccountLinkAddFragment;
import com.briveren.egov.vnptid.sdk.accountlink.fragment.VnptIdAccountLinkListFragment;
import com.briveren.egov.vnptid.sdk.accountlink.fragment.VnptIdAccountLinkUpdateFragment;

import dagger.Subcomponent;

/**
 * One instance serves the list, add and update screens, which share its presenter.
 */
@VnptIdAccountLinkScope
@Subcomponent(modules = {VnptIdAccountLinkModule.class})
public interface VnptIdAccountLinkComponent {
    // Each inject returns the fragment it received, so a call can be chained.
    VnptIdAccountLinkListFragment inject(VnptIdAccountLinkListFragment vnptIdAccountLinkListFragment);

    VnptIdAccountLinkAddFragment inject(VnptIdAccountLinkAddFragment vnptIdAccountLinkAddFragment);

    VnptIdAccountLinkUpdateFragment inject(VnptIdAccountLinkUpdateFragment vnptIdAccountLinkUpdateFragment);
}
