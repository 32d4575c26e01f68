/*
 * Serializable bean of an int Id and three strings (MaGa, TenGa, SKeys), built empty or through
 * the four-argument constructor. DataStation keeps these in its ListGaBacNam list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class Station implements Serializable {

	private int		Id;
	private String	MaGa;
	private String	TenGa;
	private String	SKeys;

	public Station() {
	}

	/**
	 * Parameters follow field order id, maGa, tenGa, sKeys; the three strings share a type, so
	 * swapped arguments still compile.
	 */
	public Station(int id, String maGa, String tenGa, String sKeys) {
		super();
		Id = id;
		MaGa = maGa;
		TenGa = tenGa;
		SKeys = sKeys;
	}

	public int getId() {
		return Id;
	}

	public String getMaGa() {
		return MaGa;
	}

	public String getSKeys() {
		return SKeys;
	}

	public String getTenGa() {
		return TenGa;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setMaGa(String maGa) {
		MaGa = maGa;
	}

	public void setSKeys(String sKeys) {
		SKeys = sKeys;
	}

	public void setTenGa(String tenGa) {
		TenGa = tenGa;
	}

}
