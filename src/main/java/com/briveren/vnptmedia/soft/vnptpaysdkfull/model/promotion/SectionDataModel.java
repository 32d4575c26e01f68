/*
 * Groups a header title with a list of VoucherConfigDetail items, storing the caller's list
 * reference as given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.util.ArrayList;

public class SectionDataModel {
    private String headerTitle;
    private ArrayList<VoucherConfigDetail> allItemsInSection;

    /**
     * Leaves both the title and the list null.
     */
    public SectionDataModel() {
    }

    /**
     * Keeps the passed list itself, not a copy, so later changes to it show through
     * getAllItemsInSection.
     */
    public SectionDataModel(String headerTitle, ArrayList<VoucherConfigDetail> allItemsInSection) {
        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
    }

    public ArrayList<VoucherConfigDetail> getAllItemsInSection() {
        return allItemsInSection;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    /**
     * Replaces the reference; the previous list is no longer reachable from this object.
     */
    public void setAllItemsInSection(ArrayList<VoucherConfigDetail> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
}
