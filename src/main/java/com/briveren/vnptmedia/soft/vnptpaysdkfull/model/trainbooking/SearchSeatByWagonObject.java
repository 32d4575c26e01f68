/*
 * Serializable bean carrying a BookingCode, two int ids (DMTauId, DMToaVLId) and an ArrayList of
 * LoaiCho strings. The ints default to 0 and the others to null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchSeatByWagonObject implements Serializable {

	private String				BookingCode;
	private int					DMTauId;
	private int					DMToaVLId;
	/**
	 * A list of plain strings, unrelated in type to the LoaiCho class; the setter keeps the
	 * caller's list by reference rather than copying it.
	 */
	private ArrayList<String>	LoaiCho;

	public SearchSeatByWagonObject() {

	}

	public String getBookingCode() {
		return BookingCode;
	}

	public int getDMTauId() {
		return DMTauId;
	}

	public int getDMToaVLId() {
		return DMToaVLId;
	}

	public ArrayList<String> getLoaiCho() {
		return LoaiCho;
	}

	public void setBookingCode(String bookingCode) {
		BookingCode = bookingCode;
	}

	public void setDMTauId(int dMTauId) {
		DMTauId = dMTauId;
	}

	public void setDMToaVLId(int dMToaVLId) {
		DMToaVLId = dMToaVLId;
	}

	public void setLoaiCho(ArrayList<String> loaiCho) {
		LoaiCho = loaiCho;
	}

}
