/*
 * Plain holder for three strings, listAccount, productLine and userId, set through one of two
 * constructors or the setters; it carries no Gson annotations.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.ralrivo.myvinaphone.activities.base.BaseModel;

public class ManageAccountModel extends BaseModel {

	private String userId;
	private String listAccount;
	private String productLine;

	/**
	 * Leaves userId null; use the three-argument constructor or setUserId when a user id is
	 * needed.
	 */
	public ManageAccountModel(String listAccount, String productLine) {
	        super();
	        this.listAccount = listAccount;
		   this.productLine = productLine;
	    }

	public ManageAccountModel(String listAccount, String productLine, String userId) {
		super();
		this.listAccount = listAccount;
		this.productLine = productLine;
		this.userId = userId;
	}
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getListAccount() {
		return listAccount;
	}

	public void setListAccount(String listAccount) {
		this.listAccount = listAccount;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

}
