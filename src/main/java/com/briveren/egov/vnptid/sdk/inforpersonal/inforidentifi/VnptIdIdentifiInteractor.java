/*
 * Contract for loading a user's attribute list and sending an updated list back, each as an
 * Observable.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import io.reactivex.Observable;

import java.util.List;

public interface VnptIdIdentifiInteractor {
    Observable<List<VnptIdAttributes>> getAttributes();

    Observable<VnptIdResponse> updateAttributes(List<VnptIdAttributes> attributesList);
}
