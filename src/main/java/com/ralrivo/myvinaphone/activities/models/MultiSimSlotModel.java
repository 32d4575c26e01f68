/*
 * Pairs a serial string with a slot string; it has no Gson annotations, and its only constructor
 * requires both values, though null is accepted.
 */
package com.ralrivo.myvinaphone.activities.models;

public class MultiSimSlotModel {
    private String serial;
    private String slot;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public MultiSimSlotModel(String serial, String slot) {
        this.serial = serial;
        this.slot = slot;
    }
}
