/*
 * Declares a single callback that receives a DataAddOnServiceFlyNowResponse when a task completes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.DataAddOnServiceFlyNowResponse;

public interface AddonServiceCompleted {
    public void onTaskCompleted(DataAddOnServiceFlyNowResponse addonServiceFlyNowReponse);
}
