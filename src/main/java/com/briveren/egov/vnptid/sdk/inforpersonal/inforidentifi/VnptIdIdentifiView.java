/*
 * Callbacks of the identity screen: a load failure, the attribute list, an update answer, a row
 * click, and four address setters.
 */
package com.briveren.egov.vnptid.sdk.inforpersonal.inforidentifi;

import java.util.List;

/**
 * The presenter calls these on the main thread; the attribute adapter reports row clicks here.
 */
public interface VnptIdIdentifiView {
    void loadingFailed(String errorMessage);

    void showAttributes(List<VnptIdAttributes> attributesList);

    void onAttributesClicked(VnptIdAttributes attributes);

    void updateAttributes(VnptIdResponse response);

    /**
     * The four address callbacks take the same parts in the same order, with village first and the
     * full address last.
     */
    void updateAttributeBirth(String village, String district, String province, String address);

    void updateAttributeHomeTown(String village, String district, String province, String address);

    void updateAttributeAddrees(String village, String district, String province, String address);

    void updateAttributePermanent(String village, String district, String province, String address);
}
