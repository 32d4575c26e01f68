/*
 * Gallery item model holding a file path and a selection flag. Both are public fields that also
 * have getters and setters.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class CustomGallery extends BaseModel{
	@Expose
	@SerializedName("sdcardPath")
	public  String sdCardPath;

	/**
	 * Bound to the JSON key "isSeleted" exactly as spelled there; items start unselected.
	 */
	@Expose
	@SerializedName("isSeleted")
	public  boolean isSelected = false;

	public String getSdCardPath() {
		return sdCardPath;
	}

	public void setSdCardPath(String sdCardPath) {
		this.sdCardPath = sdCardPath;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
