/*
 * Serializable bean of two ints (MaPT, TyLe) and two strings, with pass-through getters and
 * setters; ints start at 0 and strings at null, and no setter checks its argument. DataStation and
 * SearchTrain each keep an ArrayList of these.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class DoiTuongKH implements Serializable {

	private int		MaPT;
	private String	Nhom;
	private String	TenPTOnline;
	private int		TyLe;

	public DoiTuongKH() {
	}

	public int getMaPT() {
		return MaPT;
	}

	public String getNhom() {
		return Nhom;
	}

	public String getTenPTOnline() {
		return TenPTOnline;
	}

	public int getTyLe() {
		return TyLe;
	}

	public void setMaPT(int maPT) {
		MaPT = maPT;
	}

	public void setNhom(String nhom) {
		Nhom = nhom;
	}

	public void setTenPTOnline(String tenPTOnline) {
		TenPTOnline = tenPTOnline;
	}

	public void setTyLe(int tyLe) {
		TyLe = tyLe;
	}

}
