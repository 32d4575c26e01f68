/*
 * Wraps a single result object, not a list. It reuses the ServiceDetailListModelResult type from
 * ServiceDetailListModel, so one package item is parsed with the same fields as that type.
 */
package com.ralrivo.myvinaphone.activities.models.detail_service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;
import com.ralrivo.myvinaphone.activities.models.ServiceDetailListModel.ServiceDetailListModelResult;

public class ServiceDetailIPackageItemModel extends BaseModel {
    @SerializedName("result")
    @Expose
    private ServiceDetailListModelResult result;

    public ServiceDetailListModelResult getResult() {
        return result;
    }
}
