/*
 * One element of the route search result list: a Route with its Company, both null until set and
 * returned as the same stored references.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class Datum implements Serializable {

    private Route route;
    private Company company;

    public Company getCompany() {
        return company;
    }

    public Route getRoute() {
        return route;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setRoute(Route route) {
        this.route = route;
    }
}
