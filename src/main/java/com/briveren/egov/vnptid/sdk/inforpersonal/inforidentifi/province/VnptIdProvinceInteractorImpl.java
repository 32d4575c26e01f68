/*
 * Chooses the source of a province list by type: type 1 calls the service's full list, types 2 and
 * 3 call provinceList with the parent level, and every other type emits the stored list.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdProvince;
import com.briveren.egov.vnptid.sdk.network.VnptIdService;

import io.reactivex.Observable;

import java.util.List;

class VnptIdProvinceInteractorImpl implements VnptIdProvinceInteractor {

    VnptIdService vnptIdService;
    VnptIdProvinceStore provinceStore;

    VnptIdProvinceInteractorImpl(VnptIdService vnptIdService, VnptIdProvinceStore provinceStore)
    {
        this.vnptIdService = vnptIdService;
        this.provinceStore = provinceStore;
    }

    @Override
    public void setProvinceList(List<VnptIdProvince> listProvinceState) {
        // Writes through to the store, which persists the list as JSON.
        this.provinceStore.setList(listProvinceState);
    }

    @Override
    public Observable<List<VnptIdProvince>> getProvinceList(int type, int level) {
        if (type == 1) {
            return vnptIdService.provinceListTesst();
        }
        if (type == 2 || type == 3)
            return this.vnptIdService.provinceList(type, level);
        // The store is read when this method runs, not on subscription, so the emitted list is the
        // one stored at call time.
        return Observable.just(this.provinceStore.getProvince());
    }
}
