/*
 * An empty model that adds only a no-argument constructor to BaseModel.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class FAQModel extends BaseModel {

    public FAQModel() {
    }

}
