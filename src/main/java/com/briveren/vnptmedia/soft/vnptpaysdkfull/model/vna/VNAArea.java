/*
 * Titled group of VNAAddress entries, held in a public list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vna;

import java.util.List;

public class VNAArea {
    public List<VNAAddress> areas;
    public String title;
}
