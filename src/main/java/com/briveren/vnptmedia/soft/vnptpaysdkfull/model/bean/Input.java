/*
 * Serializable description of a form field: five String attributes, stored and returned unchanged.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean;

import java.io.Serializable;

/**
 * One input field of a bank's linking form.
 */
public class Input implements Serializable {
    private String name;
    private String label;
    private String hint;
    /**
     * format and type are plain Strings; nothing here applies the format to a value or maps the
     * type to a control, so both are left to callers.
     */
    private String format;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
