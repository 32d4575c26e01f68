package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for one parent entry of the EVN province map: the provinces it groups. Fields are
 * public and read directly, with no accessors.
 */
public class EVNParentProvince implements Serializable {

    @SerializedName("provinces")
    public List<EVNProvince> provinces;
}
