/*
 * Describes one gift card: identity, owner phone, status and type codes, dates, texts, links and
 * three numeric value fields, plus a flag for whether it is selected. Four constructors fill more
 * or fewer fields, and the other fields are reachable only through setters. No method reads one
 * field to compute another.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

public class GiftCard implements Serializable {
    private String action;
    private String actiontitle;
    private String createDate;
    private String description;
    private String expiredDateActiveStatus;
    private String expiredDateInactiveStatus;
    /**
     * A long. The single-argument constructor still accepts only an int.
     */
    private long id;
    private String imageUrl;
    private String lastUpdate;
    private String linkUrl;
    private String name;
    private String phoneNumber;
    /**
     * status and type are stored as ints, and this class gives no meaning to particular values.
     */
    private int status;
    private String title;
    private int type;
    /**
     * value is a long, valueMax is an int and valuePercent is a float. The code never combines or
     * checks them against each other, so any relation between them has to be enforced outside this
     * class.
     */
    private long value;
    private int valueMax;
    private float valuePercent;
    /**
     * A String kept next to the numeric value field, with no conversion between the two.
     */
    private String voucherValue;
    /**
     * Serialized along with the card data because it is not marked transient. The isSelected() and
     * setSelected() accessors expose it as the bean property "selected".
     */
    private boolean isSelected;

    public GiftCard() {
    }

    /**
     * The int argument widens to the long id. For example, new GiftCard(5) sets id to 5L and
     * leaves every other field at its default.
     */
    public GiftCard(int id) {
        this.id = id;
    }

    /**
     * Sets nine fields. valuePercent and valueMax stay 0, and voucherValue stays null.
     */
    public GiftCard(long id, String phoneNumber, String name, int status, String createDate, String lastUpdate, long value, String title, String description) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.status = status;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
        this.value = value;
        this.title = title;
        this.description = description;
    }

    /**
     * Adds valuePercent and valueMax to the nine-argument field set. It assigns every field itself
     * rather than calling the shorter constructor.
     */
    public GiftCard(long id, String phoneNumber, String name, int status, String createDate, String lastUpdate, long value, String title, String description, float valuePercent, int valueMax) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.status = status;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
        this.value = value;
        this.title = title;
        this.description = description;
        this.valuePercent = valuePercent;
        this.valueMax = valueMax;
    }

    /**
     * Takes twelve parameters, the eleven above plus voucherValue. None of the constructors sets
     * action, actiontitle, the two expiry strings, imageUrl, linkUrl, type or the selected flag.
     */
    public GiftCard(long id, String phoneNumber, String name, int status, String createDate, String lastUpdate, long value, String title, String description, float valuePercent, int valueMax, String voucherValue) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.status = status;
        this.createDate = createDate;
        this.lastUpdate = lastUpdate;
        this.value = value;
        this.title = title;
        this.description = description;
        this.valuePercent = valuePercent;
        this.valueMax = valueMax;
        this.voucherValue = voucherValue;
    }

    public String getAction() {
        return action;
    }

    public String getActiontitle() {
        return actiontitle;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getExpiredDateActiveStatus() {
        return expiredDateActiveStatus;
    }

    public String getExpiredDateInactiveStatus() {
        return expiredDateInactiveStatus;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getValue() {
        return value;
    }

    public int getValueMax() {
        return valueMax;
    }

    public float getValuePercent() {
        return valuePercent;
    }

    public String getVoucherValue() {
        return voucherValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActiontitle(String actiontitle) {
        this.actiontitle = actiontitle;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiredDateActiveStatus(String expiredDateActiveStatus) {
        this.expiredDateActiveStatus = expiredDateActiveStatus;
    }

    public void setExpiredDateInactiveStatus(String expiredDateInactiveStatus) {
        this.expiredDateInactiveStatus = expiredDateInactiveStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setValueMax(int valueMax) {
        this.valueMax = valueMax;
    }

    public void setValuePercent(float valuePercent) {
        this.valuePercent = valuePercent;
    }

    public void setVoucherValue(String voucherValue) {
        this.voucherValue = voucherValue;
    }
}
