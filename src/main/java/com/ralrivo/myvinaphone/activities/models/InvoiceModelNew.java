/*
 * Maps an invoice response onto annotated fields: top-level strings such as PAYMENT_CODE,
 * MaThanhToan, SUM and error_code, plus a result array of InvoiceModelDetail rows. Accessors for
 * the first five fields appear before the nested class and the field declarations, and declaration
 * order has no effect on the mapping. All values are strings, and missing keys leave their fields
 * null.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class InvoiceModelNew extends BaseModel {

	public String getPaymentCode() {
		return paymentCode;
	}

	public void setPaymentCode(String paymentCode) {
		this.paymentCode = paymentCode;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public String getBillMonth() {
		return billMonth;
	}

	public void setBillMonth(String billMonth) {
		this.billMonth = billMonth;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	/**
	 * Non-static inner class filled from each element of the result array; creating one by hand
	 * needs an enclosing InvoiceModelNew instance.
	 */
	public class InvoiceModelDetail extends BaseModel {

		@SerializedName("SERVICE_ID")
		@Expose
		private String serviceId;

		@SerializedName("SERVICE_NAME")
		@Expose
		private String serviceName;

		@SerializedName("BILL_AMOUNT")
		@Expose
		private String billAmount;

		/**
		 * Each row reads its own BILL_MONTH independently of the top-level BILL_MONTH, so the two
		 * can differ, and nothing here reconciles them.
		 */
		@SerializedName("BILL_MONTH")
		@Expose
		private String billMonth;


		public String getServiceId() {
			return serviceId;
		}

		public void setServiceId(String serviceId) {
			this.serviceId = serviceId;
		}

		public String getServiceName() {
			return serviceName;
		}

		public void setServiceName(String serviceName) {
			this.serviceName = serviceName;
		}

		public String getBillAmount() {
			return billAmount;
		}

		public void setBillAmount(String billAmount) {
			this.billAmount = billAmount;
		}

		public String getBillMonth() {
			return billMonth;
		}

		public void setBillMonth(String billMonth) {
			this.billMonth = billMonth;
		}

	}

	@SerializedName("PAYMENT_CODE")
	@Expose
	private String paymentCode;

	@SerializedName("REGION_ID")
	@Expose
	private String regionId;

	@SerializedName("OPTIONS")
	@Expose
	private String options;

	@SerializedName("BILL_MONTH")
	@Expose
	private String billMonth;

	@SerializedName("PROVINCE_ID")
	@Expose
	private String provinceId;

	/**
	 * Stored from the key MaThanhToan, separate from PAYMENT_CODE; neither field is copied into
	 * the other.
	 */
	@SerializedName("MaThanhToan")
	@Expose
	private String maThanhToan;

	@SerializedName("customer_name")
	@Expose
	private String customerName;

	@SerializedName("message")
	@Expose
	private String message;

	/**
	 * SUM arrives as a string and is not recomputed from the BILL_AMOUNT values in result.
	 */
	@SerializedName("SUM")
	@Expose
	private String sum;

	@SerializedName("error_code")
	@Expose
	private String errorCode;

	/**
	 * When read by Gson, an empty result array gives an empty list, while a missing one leaves
	 * this field null.
	 */
	@SerializedName("result")
	@Expose
	private ArrayList<InvoiceModelDetail> result;

	public String getMaThanhToan() {
		return maThanhToan;
	}

	public void setMaThanhToan(String maThanhToan) {
		this.maThanhToan = maThanhToan;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Returns the list held by this model, not a copy.
	 */
	public ArrayList<InvoiceModelDetail> getResult() {
		return result;
	}

	public void setResult(ArrayList<InvoiceModelDetail> result) {
		this.result = result;
	}

}
