/*
 * Holds two add-on lists, one of DepartAddonsObject and one of ReturnAddonsObject, with plain
 * getters and setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.List;

public class DataAddOnServiceFlyNowResponse implements Serializable {

    /**
     * Both lists stay null until set, so callers must check for null before iterating.
     */
    private List<DepartAddonsObject> DepartAddons;
    private List<ReturnAddonsObject> ReturnAddons;

    public List<DepartAddonsObject> getDepartAddons() {
        return DepartAddons;
    }

    public List<ReturnAddonsObject> getReturnAddons() {
        return ReturnAddons;
    }

    public void setDepartAddons(List<DepartAddonsObject> departAddons) {
        DepartAddons = departAddons;
    }

    public void setReturnAddons(List<ReturnAddonsObject> returnAddons) {
        ReturnAddons = returnAddons;
    }
}
