/*
 * Serializable seat record whose fields are public and also wrapped by getters and setters, so
 * direct writes and setter calls change the same state. It holds int ids and amounts, string wagon
 * and seat descriptors, and a SeatStatus object. SeatStatus also implements Serializable, so a
 * Seat can be serialized with its status attached.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class Seat implements Serializable {
	public int				Id;
	public int				TicketId;
	public int				DMLoaiChoId;
	public int				NguyenGia;	// gia
	public int				GiaVe;	// gia web
	public int				BaoHiem;
	public int				TienThu;	// truong nay de thanh toan
	public int				DMToaXeVatLyId;
	public int				ToaXeLayout;
	public int				GiamGiaTG;
	public String			ToaXe;
	public String			ToaSo;
	public int				ChoSo;
	public String			LoaiCho;
	/**
	 * May be null; getStatus returns it as is, so code reading its fields must check for null
	 * first.
	 */
	public SeatStatus		Status;
	public String			LyDo;
	public String			VeVatLyKeys;
	/**
	 * Only field whose name starts in lowercase, which is why setSeatDesc needs this. to separate
	 * it from its same-named parameter.
	 */
	public String			seatDesc;	// mo ta cho

	/**
	 * Leaves every int at 0 and every reference, Status included, null.
	 */
	public Seat() {
	}

	public int getBaoHiem() {
		return BaoHiem;
	}

	public int getChoSo() {
		return ChoSo;
	}

	public int getDMLoaiChoId() {
		return DMLoaiChoId;
	}

	public int getDMToaXeVatLyId() {
		return DMToaXeVatLyId;
	}

	public int getGiaVe() {
		return GiaVe;
	}

	public int getGiamGiaTG() {
		return GiamGiaTG;
	}

	public int getId() {
		return Id;
	}

	public String getLoaiCho() {
		return LoaiCho;
	}

	public String getLyDo() {
		return LyDo;
	}

	public int getNguyenGia() {
		return NguyenGia;
	}

	public String getSeatDesc() {
		return seatDesc;
	}

	/**
	 * Returns the shared SeatStatus object, so writing to its public fields changes this seat's
	 * status without a setter call.
	 */
	public SeatStatus getStatus() {
		return Status;
	}
	public int getTicketId() {
		return TicketId;
	}

	public int getTienThu() {
		return TienThu;
	}

	public String getToaSo() {
		return ToaSo;
	}

	public String getToaXe() {
		return ToaXe;
	}

	public int getToaXeLayout() {
		return ToaXeLayout;
	}

	public String getVeVatLyKeys() {
		return VeVatLyKeys;
	}

	public void setBaoHiem(int baoHiem) {
		BaoHiem = baoHiem;
	}

	public void setChoSo(int choSo) {
		ChoSo = choSo;
	}

	public void setDMLoaiChoId(int dMLoaiChoId) {
		DMLoaiChoId = dMLoaiChoId;
	}

	public void setDMToaXeVatLyId(int dMToaXeVatLyId) {
		DMToaXeVatLyId = dMToaXeVatLyId;
	}

	public void setGiaVe(int giaVe) {
		GiaVe = giaVe;
	}

	public void setGiamGiaTG(int giamGiaTG) {
		GiamGiaTG = giamGiaTG;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setLoaiCho(String loaiCho) {
		LoaiCho = loaiCho;
	}

	public void setLyDo(String lyDo) {
		LyDo = lyDo;
	}

	public void setNguyenGia(int nguyenGia) {
		NguyenGia = nguyenGia;
	}

	public void setSeatDesc(String seatDesc) {
		this.seatDesc = seatDesc;
	}

	/**
	 * Keeps the caller's SeatStatus by reference; two seats given the same instance share one
	 * status.
	 */
	public void setStatus(SeatStatus status) {
		Status = status;
	}

	public void setTicketId(int ticketId) {
		TicketId = ticketId;
	}

	public void setTienThu(int tienThu) {
		TienThu = tienThu;
	}

	public void setToaSo(String toaSo) {
		ToaSo = toaSo;
	}

	public void setToaXe(String toaXe) {
		ToaXe = toaXe;
	}

	public void setToaXeLayout(int toaXeLayout) {
		ToaXeLayout = toaXeLayout;
	}

	public void setVeVatLyKeys(String veVatLyKeys) {
		VeVatLyKeys = veVatLyKeys;
	}

}
