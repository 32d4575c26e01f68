/*
 * Serializable bean of three strings (DienGiai, MaLoaiCho, NhomCho) with pass-through accessors.
 * Its NhomCho field is a plain String, not the NhomCho class. DataStation keeps a list of these.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class LoaiCho implements Serializable {

	private String	DienGiai;
	private String	MaLoaiCho;
	private String	NhomCho;

	public LoaiCho() {
	}

	public String getDienGiai() {
		return DienGiai;
	}

	public String getMaLoaiCho() {
		return MaLoaiCho;
	}

	public String getNhomCho() {
		return NhomCho;
	}

	public void setDienGiai(String dienGiai) {
		DienGiai = dienGiai;
	}

	public void setMaLoaiCho(String maLoaiCho) {
		MaLoaiCho = maLoaiCho;
	}

	public void setNhomCho(String nhomCho) {
		NhomCho = nhomCho;
	}

}
