/*
 * Holds a title and content string for display, with an optional highlight flag and a text colour.
 * Each constructor sets one optional attribute and leaves the other at its empty default.
 */
package com.ralrivo.myvinaphone.activities.models.vplus_model;

public class ProfileInfo {
    /**
     * A named colour value a caller can pass as textColor; nothing in this class reads it.
     */
    public static final String COLOR_BLUE = "blue";

    private String title;
    private String content;
    private boolean isHighlight = false;
    private String textColor;

    public ProfileInfo(String title, String content) {
        this.title = title;
        this.content = content;
        this.isHighlight = false;
        this.textColor = "";
    }

    /**
     * Leaves isHighlight at its field default of false and stores textColor as given, so a null
     * argument makes getTextColor return null.
     */
    public ProfileInfo(String title, String content, String textColor) {
        this.title = title;
        this.content = content;
        this.textColor = textColor;
    }

    /**
     * Sets textColor to "" like the two-argument constructor, so getTextColor is non-null for
     * objects built here.
     */
    public ProfileInfo(String title, String content, boolean isHighlight) {
        this.title = title;
        this.content = content;
        this.isHighlight = isHighlight;
        this.textColor = "";
    }

    public boolean isHighlight() {
        return isHighlight;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTextColor() {
        return textColor;
    }
}
