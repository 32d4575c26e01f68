/*
 * Serializable holder for a single url string, which is null until assigned.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala;

import java.io.Serializable;

public class OlalaInstance implements Serializable {

    public String url;

}
