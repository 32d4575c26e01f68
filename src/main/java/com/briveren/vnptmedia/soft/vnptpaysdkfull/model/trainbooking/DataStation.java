/*
 * Serializable bean bundling a DataVersion string with four lists (ListDoiTuongKH, ListGaBacNam,
 * ListLoaiCho, ListNhomCho). Getters and setters pass the list objects through by reference, so a
 * caller editing a returned list edits this object's data. Every field is null until its setter
 * runs.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataStation implements Serializable {

	private String				DataVersion;
	/**
	 * Typed as ArrayList rather than List, so setListDoiTuongKH accepts only an ArrayList, unlike
	 * the other three list setters.
	 */
	private ArrayList<DoiTuongKH>	ListDoiTuongKH;
	private List<Station>			ListGaBacNam;
	private List<LoaiCho>			ListLoaiCho;
	private List<NhomCho>			ListNhomCho;

	public DataStation() {
	}

	public String getDataVersion() {
		return DataVersion;
	}

	public ArrayList<DoiTuongKH> getListDoiTuongKH() {
		return ListDoiTuongKH;
	}

	public List<Station> getListGaBacNam() {
		return ListGaBacNam;
	}

	public List<LoaiCho> getListLoaiCho() {
		return ListLoaiCho;
	}

	public List<NhomCho> getListNhomCho() {
		return ListNhomCho;
	}

	public void setDataVersion(String dataVersion) {
		DataVersion = dataVersion;
	}

	public void setListDoiTuongKH(ArrayList<DoiTuongKH> listDoiTuongKH) {
		ListDoiTuongKH = listDoiTuongKH;
	}

	public void setListGaBacNam(List<Station> listGaBacNam) {
		ListGaBacNam = listGaBacNam;
	}

	public void setListLoaiCho(List<LoaiCho> listLoaiCho) {
		ListLoaiCho = listLoaiCho;
	}

	public void setListNhomCho(List<NhomCho> listNhomCho) {
		ListNhomCho = listNhomCho;
	}

}
