/*
 * Personal info for an insured person, adding a relation code that defaults to 2.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person.PersonalInforPVI;

public class HospitalInforSubPVI extends PersonalInforPVI {
    public int relation = 2;
}
