/*
 * Describes one add-on offer as a plain bean: an amount, availability, category, code, currency
 * code, description and a selection flag.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

public class DepartAddonsObject implements Serializable {
    /**
     * As a double, this holds 0.0 until set and can gather rounding error when summed.
     */
    private double Amount;
    /**
     * Available is a String, not a boolean, so callers compare its text rather than test a flag.
     */
    private String Available, Category, Code, CurrencyCode, Description;
    /**
     * No constructor sets this flag; it starts false and changes only through setSelected.
     */
    private boolean isSelected;

    public double getAmount() {
        return Amount;
    }

    public String getAvailable() {
        return Available;
    }

    public String getCategory() {
        return Category;
    }

    public String getCode() {
        return Code;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public String getDescription() {
        return Description;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setAvailable(String available) {
        Available = available;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
