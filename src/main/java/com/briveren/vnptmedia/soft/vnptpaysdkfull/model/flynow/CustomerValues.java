/*
 * Holds one customer's name, sex, date of birth, title, an expand flag and an int error value, all
 * set together by the six-argument constructor and changed later through setters.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

public class CustomerValues {
    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly and bypass the setters.
     */
    String name, sex, dob, title;
    boolean isExpand;
    int error;

    public CustomerValues(String name, String sex, String dob, String title, boolean isExpand, int error) {
        this.name = name;
        this.sex = sex;
        this.dob = dob;
        this.title = title;
        this.isExpand = isExpand;
        this.error = error;
    }

    public String getDob() {
        return dob;
    }

    public int getError() {
        return error;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The getter keeps the field's name isExpand, while the matching setter is named setExpand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
