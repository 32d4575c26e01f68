/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoCustomer implements Serializable {
}
