/*
 * Loads and updates user attributes through VnptIdService. It unwraps the response wrapper on load
 * and wraps the list in a request wrapper on update.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProvinceInteractor;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import io.reactivex.Observable;

import java.util.List;

public class VnptIdIdentifiInteractorImpl implements VnptIdIdentifiInteractor {
    VnptIdService vnptIdService;
    VnptIdProvinceInteractor provinceInteractor;

    public VnptIdIdentifiInteractorImpl(VnptIdService vnptIdService, VnptIdProvinceInteractor provinceInteractor) {
        this.vnptIdService = vnptIdService;
        this.provinceInteractor = provinceInteractor;
    }

    @Override
    public Observable<List<VnptIdAttributes>> getAttributes() {
        // Emits only the list inside the wrapper, so callers never see the wrapper itself.
        return vnptIdService.attributesUser()
                .map(VnptIdAttributesWrapper::getAttributesList);
    }

    @Override
    public Observable<VnptIdResponse> updateAttributes(List<VnptIdAttributes> attributesList) {
        VnptIdAttributesRequestWrapper wrapper =
                new VnptIdAttributesRequestWrapper();
        wrapper.setAttributesList(attributesList);

        // The service's response comes back as is, with no mapping.
        return vnptIdService.updateAttributes(wrapper);
    }
}
