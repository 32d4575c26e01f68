/*
 * Serializable Code and Name string pair with pass-through accessors; both start null, and
 * DataStation keeps a list of these.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class NhomCho implements Serializable {

	private String	Code;
	private String	Name;

	public NhomCho() {
	}

	public String getCode() {
		return Code;
	}

	public String getName() {
		return Name;
	}

	public void setCode(String code) {
		Code = code;
	}

	public void setName(String name) {
		Name = name;
	}

}
