package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdProvince;
import io.reactivex.Observable;
import java.util.List;

/**
 * Province lists: type 1 loads the states from the server, 2 and 3 the districts and wards
 * of a parent level, anything else reads the cached states.
 */
public interface VnptIdProvinceInteractor {
    void setProvinceList(List<VnptIdProvince> listProvinceState);

    Observable<List<VnptIdProvince>> getProvinceList(int type, int level);
}
