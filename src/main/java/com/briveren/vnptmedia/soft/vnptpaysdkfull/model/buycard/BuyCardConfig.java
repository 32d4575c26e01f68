/*
 * Groups card providers in one public list that callers assign directly.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard;

import java.util.List;

public class BuyCardConfig {
    public List<BuyCardProvider> listProvider;

}
