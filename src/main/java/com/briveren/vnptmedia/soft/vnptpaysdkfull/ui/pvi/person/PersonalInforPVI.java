package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person;

import java.io.Serializable;

/**
 * One insured person of a PVI policy as typed on the form. Fields are public and read directly by
 * the legacy screens; the uiv3 screens use the accessors. gender is 1 for male; birthday is in
 * milliseconds and strBirthday its dd/MM/yyyy text; isMain marks the policy holder.
 */
public class PersonalInforPVI implements Serializable {
    public String id;
    public String name;
    public int gender;
    public long birthday;
    public String strBirthday;
    public String address;
    public String email;
    public String phone;
    public boolean isMain;
    public boolean isShowContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getStrBirthday() {
        return strBirthday;
    }

    public void setStrBirthday(String strBirthday) {
        this.strBirthday = strBirthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
