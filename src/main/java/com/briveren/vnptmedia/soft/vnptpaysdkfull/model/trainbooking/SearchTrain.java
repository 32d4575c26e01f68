/*
 * Serializable, mutable state for one train search and booking flow, filled field by field through
 * setters and read through getters that return the live objects, not copies. isValidSearchTrain
 * decides whether enough search input is present, and getStartDateInFormat and getEndDateInFormat
 * turn the two Calendar fields into yyyy-MM-dd strings with a fixed midnight suffix. The passenger
 * list, both VimoWay objects, the booking person and the one-way and round-trip info start
 * non-null. The promotion lists and the save result stay null until set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Class để quản lý thông tin mua về chuyến tàu cần book
 */
public class SearchTrain implements Serializable {

	/**
	 * The value -1 marks numberWay, numberPassenger and Ngay as unset; only numberPassenger is
	 * ever checked, and isValidSearchTrain needs it above 0.
	 */
	private int									numberWay				= -1;
	private int									numberPassenger			= -1;
	private String								startStation			= null;
	private String								endStation				= null;
	private Calendar							startDate1				= null;
	private Calendar							startDate2				= null;
	/**
	 * Defaults to false, so a fresh object takes the isValidSearchTrain branch that also requires
	 * startDate2.
	 */
	private boolean								isOneWay;
	private String								BookingCode				= null;
	private int									Ngay					= -1;
	/**
	 * Created eagerly so callers can add passengers without a null check; calling the setter with
	 * null removes that guarantee.
	 */
	private ArrayList<VimoHanhKhach>			vimoHanhKhachArrayList	= new ArrayList<VimoHanhKhach>();
	private VimoWay								goWay					= new VimoWay();
	private VimoWay								backWay					= new VimoWay();
	private ArrayList<DoiTuongKH>				doiTuongKHArrayList		= new ArrayList<>();
	/**
	 * Unlike the lists above, both promotion lists start null, so readers must handle null.
	 */
	private ArrayList<VimoCalcListKhuyenMai>	khuyenMaiChieuDiArrayList;
	private ArrayList<VimoCalcListKhuyenMai>	khuyenMaiChieuVeArrayList;
	private boolean								isChieuDi				= false;
	private String								BookingCodeBack			= null;
	private String								phoneCompany;
	private long								startAddTicketTime;
	private VimoBookingPersion					vimoBookingPersion		= new VimoBookingPersion();

	private String								tenGaDen;
	private String								tenGaDi;
	private VimoSaveBookingResult				vimoSaveBookingResult;

	public VimoWay getBackWay() {
		return backWay;
	}

	public String getBookingCode() {
		return BookingCode;
	}

	public String getBookingCodeBack() {
		return BookingCodeBack;
	}

	public ArrayList<DoiTuongKH> getDoiTuongKHArrayList() {
		return doiTuongKHArrayList;
	}

	/**
	 * Formats startDate2 with the default time zone and locale, drops the time of day and appends
	 * the constant T00:00:00Z, giving 10 + 10 = 20 characters. It throws NullPointerException when
	 * startDate2 is null, which isValidSearchTrain allows whenever isOneWay is true.
	 */
	public String getEndDateInFormat() {
		String strDate = "";
		// A new SimpleDateFormat is built on each call because that class is not thread-safe; a
		// shared instance would need locking.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		strDate = sdf.format(startDate2.getTime());
		strDate += "T00:00:00Z";
		return strDate;
	}

	public String getEndStation() {
		return endStation;
	}

	public VimoWay getGoWay() {
		return goWay;
	}

	public ArrayList<VimoCalcListKhuyenMai> getKhuyenMaiChieuDiArrayList() {
		return khuyenMaiChieuDiArrayList;
	}

	public ArrayList<VimoCalcListKhuyenMai> getKhuyenMaiChieuVeArrayList() {
		return khuyenMaiChieuVeArrayList;
	}

	public int getNgay() {
		return Ngay;
	}

	/**
	 * Uses the same yyyy-MM-dd pattern without the time suffix and formats the argument rather
	 * than a field; a null argument throws NullPointerException.
	 */
	public String getNgayXuatPhat(Calendar dateTime) {
		String strDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		strDate = sdf.format(dateTime.getTime());
		return strDate;
	}

	public int getNumberPassenger() {
		return numberPassenger;
	}

	public int getNumberWay() {
		return numberWay;
	}

	public String getPhoneCompany() {
		return phoneCompany;
	}

	public long getStartAddTicketTime() {
		return startAddTicketTime;
	}

	public Calendar getStartDate1() {
		return startDate1;
	}

	public Calendar getStartDate2() {
		return startDate2;
	}

	/**
	 * Mirror of getEndDateInFormat for startDate1; once isValidSearchTrain has passed, startDate1
	 * is non-null, so this cannot fail on a null date.
	 */
	public String getStartDateInFormat() {
		String strDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		strDate = sdf.format(startDate1.getTime());
		strDate += "T00:00:00Z";
		return strDate;
	}

	/**
	 * Uses a day-first dd/MM/yyyy pattern on the argument, unlike the year-first formatters; day 5
	 * of month 3 comes out as 05/03/ followed by the four-digit year.
	 */
	public String getStartDateInfoFormat(Calendar dateTime) {
		String strDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		strDate = sdf.format(dateTime.getTime());
		return strDate;
	}

	public String getStartStation() {
		return startStation;
	}

	public String getTenGaDen() {
		return tenGaDen;
	}

	public String getTenGaDi() {
		return tenGaDi;
	}

	public VimoBookingPersion getVimoBookingPersion() {
		return vimoBookingPersion;
	}

	public ArrayList<VimoHanhKhach> getVimoHanhKhachArrayList() {
		return vimoHanhKhachArrayList;
	}

	public VimoOneWayInfo getVimoOneWayInfo() {
		return vimoOneWayInfo;
	}

	public VimoRoundTripInfo getVimoRoundTripInfo() {
		return vimoRoundTripInfo;
	}

	public VimoSaveBookingResult getVimoSaveBookingResult() {
		return vimoSaveBookingResult;
	}

	public boolean isChieuDi() {
		return isChieuDi;
	}

	public boolean isOneWay() {
		return isOneWay;
	}

	/**
	 * Returns true only when numberPassenger is positive and startDate1, startStation and
	 * endStation are all non-null, plus startDate2 when isOneWay is false. Example: 2 passengers,
	 * both stations and startDate1 set, isOneWay false and startDate2 null gives false; setting
	 * isOneWay true then gives true. The stations and dates are never compared with each other.
	 */
	public boolean isValidSearchTrain() {
		if (numberPassenger > 0) {
			if (startDate1 != null) {
				if (startStation != null) {
					if (endStation != null) {
						if (isOneWay) {
							return true;
						}
						else {
							if (startDate2 != null) {
								return true;
							}
						}
					}
				}
			}
		}

		return false;
	}

	public void setBackWay(VimoWay backWay) {
		this.backWay = backWay;
	}

	public void setBookingCode(String bookingCode) {
		BookingCode = bookingCode;
	}

	public void setBookingCodeBack(String bookingCodeBack) {
		BookingCodeBack = bookingCodeBack;
	}

	public void setChieuDi(boolean isChieuDi) {
		this.isChieuDi = isChieuDi;
	}

	public void setDoiTuongKHArrayList(ArrayList<DoiTuongKH> doiTuongKHArrayList) {
		this.doiTuongKHArrayList = doiTuongKHArrayList;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}

	public void setGoWay(VimoWay goWay) {
		this.goWay = goWay;
	}

	public void setKhuyenMaiChieuDiArrayList(ArrayList<VimoCalcListKhuyenMai> khuyenMaiChieuDiArrayList) {
		this.khuyenMaiChieuDiArrayList = khuyenMaiChieuDiArrayList;
	}

	public void setKhuyenMaiChieuVeArrayList(ArrayList<VimoCalcListKhuyenMai> khuyenMaiChieuVeArrayList) {
		this.khuyenMaiChieuVeArrayList = khuyenMaiChieuVeArrayList;
	}

	public void setNgay(int ngay) {
		Ngay = ngay;
	}

	public void setNumberPassenger(int numberPassenger) {
		this.numberPassenger = numberPassenger;
	}

	public void setNumberWay(int numberWay) {
		this.numberWay = numberWay;
	}

	public void setOneWay(boolean isOneWay) {
		this.isOneWay = isOneWay;
	}

	public void setPhoneCompany(String phoneCompany) {
		this.phoneCompany = phoneCompany;
	}

	public void setStartAddTicketTime(long startAddTicketTime) {
		this.startAddTicketTime = startAddTicketTime;
	}

	/**
	 * Stores the caller's Calendar itself, so later changes to that Calendar also shift what
	 * getStartDateInFormat returns.
	 */
	public void setStartDate1(Calendar startDate1) {
		this.startDate1 = startDate1;
	}

	public void setStartDate2(Calendar startDate2) {
		this.startDate2 = startDate2;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public void setTenGaDen(String tenGaDen) {
		this.tenGaDen = tenGaDen;
	}

	public void setTenGaDi(String tenGaDi) {
		this.tenGaDi = tenGaDi;
	}

	public void setVimoBookingPersion(VimoBookingPersion vimoBookingPersion) {
		this.vimoBookingPersion = vimoBookingPersion;
	}

	public void setVimoHanhKhachArrayList(ArrayList<VimoHanhKhach> vimoHanhKhachArrayList) {
		this.vimoHanhKhachArrayList = vimoHanhKhachArrayList;
	}

	public void setVimoOneWayInfo(VimoOneWayInfo vimoOneWayInfo) {
		this.vimoOneWayInfo = vimoOneWayInfo;
	}

	public void setVimoRoundTripInfo(VimoRoundTripInfo vimoRoundTripInfo) {
		this.vimoRoundTripInfo = vimoRoundTripInfo;
	}

	public void setVimoSaveBookingResult(VimoSaveBookingResult vimoSaveBookingResult) {
		this.vimoSaveBookingResult = vimoSaveBookingResult;
	}

	/**
	 * Field initializers run before the constructor body regardless of where they sit, so both
	 * objects are non-null right after construction.
	 */
	private VimoOneWayInfo		vimoOneWayInfo		= new VimoOneWayInfo();
	private VimoRoundTripInfo	vimoRoundTripInfo	= new VimoRoundTripInfo();

	/**
	 * Empty constructor: all starting state comes from the field initializers and Java defaults.
	 */
	public SearchTrain() {
	}

}
