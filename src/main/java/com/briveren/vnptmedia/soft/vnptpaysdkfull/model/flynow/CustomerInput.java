/*
 * Holds a public, final, initially empty list of CustomerValues; the reference cannot be
 * reassigned, but entries can be added or removed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.util.ArrayList;
import java.util.List;

public class CustomerInput {
    public final List<CustomerValues> children = new ArrayList<CustomerValues>();

    public CustomerInput() {

    }
}
