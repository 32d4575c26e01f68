/*
 * Empty serializable type with only a no-argument constructor; it carries no fields or behaviour.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class RuleCombine implements Serializable {

    public RuleCombine(){

    }
}
