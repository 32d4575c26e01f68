/*
 * Adds nothing to ListPriceDayOutboundObject; inbound entries reuse its fields, accessors and
 * toString.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class ListPriceDayInboundObject extends ListPriceDayOutboundObject implements Serializable {

}
