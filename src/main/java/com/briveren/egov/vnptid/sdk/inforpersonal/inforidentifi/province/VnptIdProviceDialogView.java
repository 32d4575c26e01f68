package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.VnptIdProvince;

import java.util.List;

/**
 * Fills the three spinners of the picker: states, districts of a state, wards of a district.
 */
interface VnptIdProviceDialogView {
    void updateStateProvince(List<VnptIdProvince> listProvince);

    void updateDistProvince(List<VnptIdProvince> listProvince);

    void updateWradProvince(List<VnptIdProvince> listProvince);
}
