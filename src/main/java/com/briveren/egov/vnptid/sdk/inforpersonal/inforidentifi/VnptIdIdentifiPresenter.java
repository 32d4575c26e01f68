/*
 * Presenter contract for the identity attribute screen. It loads the user's attributes, saves an
 * edited list, resets the province data and applies an address chosen in the province picker.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi.province.VnptIdProvinceInteractor;
import java.util.List;

/**
 * Presenter of the identity attribute screen.
 */
public interface VnptIdIdentifiPresenter {
    void attributesUser();

    void resetProvince();

    void updateAttributes(List<VnptIdAttributes> list);

    void updateAttributesProvince(int type, String village,
                                         String district,
                                         String province, String address);

    void setView(VnptIdIdentifiView view);

    void destroy();
}
